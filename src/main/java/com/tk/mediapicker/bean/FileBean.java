package com.tk.mediapicker.bean;

import java.io.File;

/**
 * A row of a file list: the entry's name and whether it is a file rather than a folder.
 */
public class FileBean {

    private final String name;
    private final boolean file;

    public FileBean(File source) {
        this.name = source.getName();
        this.file = source.isFile();
    }

    public String getName() {
        return name;
    }

    public boolean isFile() {
        return file;
    }
}
