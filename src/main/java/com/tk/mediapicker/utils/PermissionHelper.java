package com.tk.mediapicker.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runtime permissions of the picker: checks them, asks for the missing ones and sorts the
 * answer into granted or denied.
 */
public final class PermissionHelper {

    /** The request code under which the missing permissions are asked for. */
    public static final int REQUEST_CODE = 2338;

    /**
     * Reading the device's images and videos: the media permissions from Android 13 on, shared
     * storage before; before Android 10 also writing, for the crop files and camera shots.
     */
    public static final String[] PHOTO_PERMISSIONS = Build.VERSION.SDK_INT >= 33
            ? new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"}
            : Build.VERSION.SDK_INT >= 29
            ? new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}
            : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** Adding a camera shot to the device's media store; from Android 10 on an app needs none. */
    public static final String[] CAPTURE_PERMISSIONS = Build.VERSION.SDK_INT >= 29
            ? new String[0]
            : new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private PermissionHelper() {
    }

    /**
     * 1 when every permission is granted; 0 when the missing ones have just been asked for (the
     * answer comes to the activity's onRequestPermissionsResult); -1 when one of them is not
     * declared in the manifest, so it can never be granted.
     */
    public static int checkPermissions(Activity activity, String[] permissions) {
        List<String> declared = declaredPermissions(activity);
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!declared.contains(permission)) {
                return -1;
            }
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return 1;
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        return 0;
    }

    /**
     * Sorts the answer to checkPermissions' request: every permission granted, or the list of
     * the denied ones. Answers to other requests are left alone.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,
                                                  OnPermissionListener listener) {
        if (requestCode != REQUEST_CODE || listener == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        // An empty answer means the request was interrupted, which grants nothing.
        if (permissions.length == 0 || !denied.isEmpty()) {
            listener.onPermissionDenied(denied.toArray(new String[0]));
        } else {
            listener.onPermissionGranted();
        }
    }

    private static List<String> declaredPermissions(Activity activity) {
        try {
            PackageInfo info = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                return Arrays.asList(info.requestedPermissions);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always there.
        }
        return new ArrayList<>();
    }

    public interface OnPermissionListener {
        void onPermissionGranted();

        void onPermissionDenied(String[] deniedPermissions);
    }
}
