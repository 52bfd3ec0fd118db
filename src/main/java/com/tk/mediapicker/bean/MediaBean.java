package com.tk.mediapicker.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An image or a video of the device: its file path, its size in bytes and when it was last
 * modified. Two beans are the same media when their paths are equal, so the checked list keeps
 * working after the beans went through an Intent.
 */
public class MediaBean implements Parcelable {

    private final String path;
    private final long size;
    private final boolean video;
    private final long modified;

    public MediaBean(String path, long size, boolean video, long modified) {
        this.path = path;
        this.size = size;
        this.video = video;
        this.modified = modified;
    }

    protected MediaBean(Parcel in) {
        path = in.readString();
        size = in.readLong();
        video = in.readByte() != 0;
        modified = in.readLong();
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public boolean isVideo() {
        return video;
    }

    public long getModified() {
        return modified;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MediaBean)) {
            return false;
        }
        MediaBean other = (MediaBean) o;
        return path == null ? other.path == null : path.equals(other.path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeLong(size);
        dest.writeByte((byte) (video ? 1 : 0));
        dest.writeLong(modified);
    }

    public static final Creator<MediaBean> CREATOR = new Creator<MediaBean>() {
        @Override
        public MediaBean createFromParcel(Parcel in) {
            return new MediaBean(in);
        }

        @Override
        public MediaBean[] newArray(int size) {
            return new MediaBean[size];
        }
    };
}
