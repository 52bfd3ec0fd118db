package lantevan.util;

import java.io.File;

/**
 * Size of a file, or of a folder with everything in it, as text (see StringUtils.formatFileSize).
 */
public class FileSizeUtil {

    private FileSizeUtil() {
    }

    public static String formatFileSize(String path) {
        return StringUtils.formatFileSize(getSize(new File(path)));
    }

    private static long getSize(File file) {
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }
}
