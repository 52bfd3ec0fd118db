package taqu.dpz.com.util;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Saves images to external storage.
 */
public class SDCardUtil {

    /**
     * Folder on external storage that holds the saved copies.
     */
    private static final String IMAGE_DIR = "compressed_images";

    private SDCardUtil() {
    }

    /**
     * Writes the bitmap as an 80% JPEG to a new file on external storage and returns its path. The
     * file is named after the original's name and the current time, so "/a/b/photo.png" becomes
     * "photo_1700000000000.jpg". When the bitmap is null or cannot be written, the original path
     * is returned so the caller can go on with the original image.
     */
    public static String saveBitmap(String originalPath, Bitmap bitmap) {
        if (bitmap == null) {
            return originalPath;
        }
        File dir = new File(Environment.getExternalStorageDirectory(), IMAGE_DIR);
        if (!dir.exists() && !dir.mkdirs()) {
            return originalPath;
        }
        String name = originalPath == null ? "image" : new File(originalPath).getName();
        int dot = name.lastIndexOf('.');
        if (dot > 0) {
            name = name.substring(0, dot);
        }
        File file = new File(dir, name + "_" + System.currentTimeMillis() + ".jpg");
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)) {
                return originalPath;
            }
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return originalPath;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
