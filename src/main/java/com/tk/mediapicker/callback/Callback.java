package com.tk.mediapicker.callback;

import java.io.File;
import java.util.List;

/**
 * Receives what the picker returned, through MediaPicker.dispatchResult: one file for a single
 * pick, or the list of files for a multiple pick.
 */
public interface Callback {

    void compressFile(File file);

    void compressFiles(List<File> files);
}
