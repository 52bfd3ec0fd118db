package com.tk.mediapicker;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowContentResolver;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

/**
 * The device's media store, as the test (the host) fills it: image and video files on external
 * storage, listed with their times; entries a camera app writes into. Test code only.
 */
public class DeviceMedia extends ContentProvider {

    private final List<Object[]> rows = new ArrayList<>(); // id, file, video, modified
    private long lastId;

    public static DeviceMedia install() {
        return Robolectric.setupContentProvider(DeviceMedia.class, MediaStore.AUTHORITY);
    }

    /** A JPEG of noise (so it stays large) at this path of external storage, listed in the store. */
    public File addImage(String path, int side, long modified) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        OutputStream out = new FileOutputStream(file);
        try {
            writeJpeg(side, out);
        } finally {
            out.close();
        }
        rows.add(new Object[]{++lastId, file, false, modified});
        return file;
    }

    /** A real JPEG (written the desktop way, as a camera would) of noise, so it stays large. */
    public static void writeJpeg(int side, OutputStream out) throws IOException {
        Random random = new Random(side);
        BufferedImage image = new BufferedImage(side, side, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                image.setRGB(x, y, random.nextInt(0xFFFFFF));
            }
        }
        ImageIO.write(image, "jpg", out);
    }

    public int size() {
        return rows.size();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /** Rows of the uri's table (or the one entry) that hold something, newest first. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        MatrixCursor cursor = new MatrixCursor(projection);
        for (int i = rows.size() - 1; i >= 0; i--) {
            Object[] row = rows.get(i);
            File file = (File) row[1];
            if (matches(uri, row) && file.length() > 0) {
                Object[] values = new Object[projection.length];
                for (int c = 0; c < projection.length; c++) {
                    String column = projection[c];
                    values[c] = column.equals(MediaStore.MediaColumns.DATA) ? file.getPath()
                            : column.equals(MediaStore.MediaColumns.SIZE) ? file.length()
                            : column.equals(MediaStore.MediaColumns.DATE_MODIFIED) ? row[3] : row[0];
                }
                cursor.addRow(values);
            }
        }
        return cursor;
    }

    /** A new empty entry in DCIM/Camera, for a camera app to write its shot into. */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        File file = new File(Environment.getExternalStorageDirectory(),
                "DCIM/Camera/" + values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        file.getParentFile().mkdirs();
        try {
            file.createNewFile();
        } catch (IOException e) {
            return null;
        }
        long id = ++lastId;
        rows.add(new Object[]{id, file, uri.getPath().contains("video"), System.currentTimeMillis() / 1000});
        Uri entry = ContentUris.withAppendedId(uri, id);
        // what ContentResolver.openInputStream/openOutputStream of the entry reach
        ShadowContentResolver resolver = Shadows.shadowOf(getContext().getContentResolver());
        resolver.registerInputStreamSupplier(entry, () -> stream(file, false));
        resolver.registerOutputStreamSupplier(entry, () -> stream(file, true));
        return entry;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        Object[] row = row(uri);
        if (row == null) {
            return 0;
        }
        rows.remove(row);
        ((File) row[1]).delete();
        return 1;
    }

    /** The file of an entry. */
    public File file(Uri uri) {
        Object[] row = row(uri);
        return row == null ? null : (File) row[1];
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }

    @SuppressWarnings("unchecked")
    private static <T> T stream(File file, boolean write) {
        try {
            return (T) (write ? new FileOutputStream(file) : new FileInputStream(file));
        } catch (FileNotFoundException e) {
            throw new UncheckedIOException(e);
        }
    }

    private boolean matches(Uri uri, Object[] row) {
        boolean video = uri.getPath().contains("video");
        String last = uri.getLastPathSegment();
        return video == (Boolean) row[2] && (!last.matches("\\d+") || Long.parseLong(last) == (Long) row[0]);
    }

    private Object[] row(Uri uri) {
        for (Object[] row : rows) {
            if (matches(uri, row)) {
                return row;
            }
        }
        return null;
    }
}
