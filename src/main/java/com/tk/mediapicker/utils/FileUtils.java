package com.tk.mediapicker.utils;

import java.io.File;
import java.util.Locale;

/**
 * File helpers of the picker: sizes as text, and telling videos and files that must not be
 * compressed apart by their names.
 */
public final class FileUtils {

    private static final String[] VIDEO_EXTENSIONS = {
            "mp4", "3gp", "3gpp", "mkv", "avi", "mov", "wmv", "flv", "webm", "m4v", "ts", "mpg", "mpeg", "rmvb", "rm"
    };

    private FileUtils() {
    }

    /** The size of the file as text, e.g. "1.5MB"; a missing file reads "0B". */
    public static String formatFileSize(File file) {
        return formatSize(file != null && file.isFile() ? file.length() : 0);
    }

    /** A size in bytes as text: 512 gives "512B", 1536 gives "1.5KB", 3 * 1024 * 1024 gives "3MB". */
    public static String formatSize(long size) {
        if (size < 1024) {
            return Math.max(size, 0) + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size / 1024.0;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        String text = String.format(Locale.US, "%.2f", value);
        // Trailing zeros say nothing: 1.50 reads 1.5 and 3.00 reads 3.
        while (text.endsWith("0")) {
            text = text.substring(0, text.length() - 1);
        }
        if (text.endsWith(".")) {
            text = text.substring(0, text.length() - 1);
        }
        return text + units[unit];
    }

    /**
     * Whether a file of this name is to be passed on as it is: a GIF would lose its animation and
     * a video is not an image at all.
     */
    public static boolean shouldSkipCompress(String name) {
        return name == null || "gif".equals(extension(name)) || isVideo(name);
    }

    /** Whether the name ends in a video extension (mp4, 3gp, mov, ...), in any case. */
    public static boolean isVideo(String name) {
        String extension = extension(name);
        for (String video : VIDEO_EXTENSIONS) {
            if (video.equals(extension)) {
                return true;
            }
        }
        return false;
    }

    private static String extension(String name) {
        if (name == null) {
            return "";
        }
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.US);
    }
}
