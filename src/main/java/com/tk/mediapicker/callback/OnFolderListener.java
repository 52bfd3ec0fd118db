package com.tk.mediapicker.callback;

import com.tk.mediapicker.bean.MediaFolderBean;

import java.util.List;

/**
 * Told by AlbumFragment when the device's media have been read and grouped into folders; the
 * first folder holds every media item.
 */
public interface OnFolderListener {

    void onFoldersLoaded(List<MediaFolderBean> folderList);
}
