package com.jallavo.taquapi.pojo;

import java.io.Serializable;

/**
 * An upload answer parsed from its JSON text: the data holds the remote url.
 */
public class VideoFileAndFirstBitmpBean implements Serializable {

    private UploadEntity data;

    public UploadEntity getData() {
        return data;
    }
}
