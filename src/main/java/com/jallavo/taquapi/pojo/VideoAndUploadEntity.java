/*
 * Holds the remote URLs of an uploaded video and its cover image, set through a two-argument
 * constructor.
 */
package com.jallavo.taquapi.pojo;

import java.io.Serializable;

/**
 * Desc 视频上传之后返回的信息
 */
public class VideoAndUploadEntity implements Serializable {
    private String videoRemoteUrl; // 上传之后的视频远程路径
    private String imageRemoteUrl; // 上传之后的图片远程路径

    @Override
    public String toString() {
        return "VideoAndUploadEntity{" +
                "videoRemoteUrl='" + videoRemoteUrl + '\'' +
                ", imageRemoteUrl='" + imageRemoteUrl + '\'' +
                '}';
    }

    /**
     * This is the only constructor. The second argument becomes imageRemoteUrl, so swapping the
     * arguments swaps the URLs.
     */
    public VideoAndUploadEntity(String video, String cover) {
        this.videoRemoteUrl = video;
        this.imageRemoteUrl = cover;
    }

    /**
     * Returns an empty string when the URL is null, including when null was passed to the
     * constructor.
     */
    public String getVideoRemoteUrl() {
        return videoRemoteUrl == null ? "" : videoRemoteUrl;
    }

    public void setVideoRemoteUrl(String videoRemoteUrl) {
        this.videoRemoteUrl = videoRemoteUrl;
    }

    public String getImageRemoteUrl() {
        return imageRemoteUrl == null ? "" : imageRemoteUrl;
    }

    public void setImageRemoteUrl(String imageRemoteUrl) {
        this.imageRemoteUrl = imageRemoteUrl;
    }
}
