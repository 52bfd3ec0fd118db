package com.tk.mediapicker.utils;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.tk.mediapicker.bean.MediaBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Conversions between media beans, paths and files, and the files of camera shots: the media
 * store entry the camera writes into and the app's own copy of it.
 */
public final class MediaUtils {

    private MediaUtils() {
    }

    /** The paths of the media, in their order. */
    public static ArrayList<String> getPathList(List<MediaBean> medias) {
        ArrayList<String> paths = new ArrayList<>();
        if (medias != null) {
            for (MediaBean media : medias) {
                paths.add(media.getPath());
            }
        }
        return paths;
    }

    /** A file for each path, in their order; no paths give an empty list. */
    public static List<File> toFileList(ArrayList<String> paths) {
        List<File> files = new ArrayList<>();
        if (paths != null) {
            for (String path : paths) {
                files.add(new File(path));
            }
        }
        return files;
    }

    /**
     * A new entry in the device's media store (a photo, or a video) for the camera to write its
     * shot into, handed to it as MediaStore.EXTRA_OUTPUT; null when the store refuses it.
     */
    public static Uri createCaptureUri(Context context, boolean video) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, newName(video ? "VID_" : "IMG_", video ? ".mp4" : ".jpg"));
        values.put(MediaStore.MediaColumns.MIME_TYPE, video ? "video/mp4" : "image/jpeg");
        Uri collection = video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        try {
            return context.getContentResolver().insert(collection, values);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Removes a media store entry made by createCaptureUri that the camera left unused. */
    public static void deleteUri(Context context, Uri uri) {
        if (uri == null) {
            return;
        }
        try {
            context.getContentResolver().delete(uri, null, null);
        } catch (RuntimeException e) {
            // The entry is gone already, or the store keeps it; either way nothing is to be done.
        }
    }

    /**
     * A new file in the app's own pictures folder (the external one when there is one), named by
     * the time, e.g. IMG_20240101_120000_123.jpg.
     */
    public static File newMediaFile(Context context, String prefix, String suffix) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, newName(prefix, suffix));
    }

    /**
     * Copies what the uri holds into the file. Throws when it cannot be read or holds nothing,
     * which is what a camera that wrote no shot leaves.
     */
    public static File copyToFile(Context context, Uri uri, File target) throws IOException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot read " + uri);
        }
        long total = 0;
        try {
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    total += read;
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
        if (total == 0) {
            target.delete();
            throw new IOException("nothing in " + uri);
        }
        return target;
    }

    private static String newName(String prefix, String suffix) {
        return prefix + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + suffix;
    }
}
