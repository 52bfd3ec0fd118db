package com.jallavo.taquapi.pojo;

import java.io.Serializable;

/**
 * The answer of a file upload: the remote url.
 */
public class UploadEntity implements Serializable {

    private String url;

    public String getUrl() {
        return url == null ? "" : url;
    }
}
