package com.tk.mediapicker.bean;

import java.util.List;

/**
 * A folder of the album: its name and its media, newest first. The newest item is the folder's
 * cover.
 */
public class MediaFolderBean {

    private final String name;
    private final List<MediaBean> mediaList;

    public MediaFolderBean(String name, List<MediaBean> mediaList) {
        this.name = name;
        this.mediaList = mediaList;
    }

    public String getName() {
        return name;
    }

    public List<MediaBean> getMediaList() {
        return mediaList;
    }

    /** The path of the newest item, or null for an empty folder. */
    public String getCoverPath() {
        return mediaList.isEmpty() ? null : mediaList.get(0).getPath();
    }

    /** Whether the cover is a video, so the folder row marks it as one. */
    public boolean isVideoCover() {
        return !mediaList.isEmpty() && mediaList.get(0).isVideo();
    }
}
