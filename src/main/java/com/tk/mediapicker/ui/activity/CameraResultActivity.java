package com.tk.mediapicker.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.util.Log;
import android.widget.Toast;

import com.tk.mediapicker.MediaPicker;
import com.tk.mediapicker.R;
import com.tk.mediapicker.base.BaseActivity;
import com.tk.mediapicker.utils.MediaUtils;
import com.tk.mediapicker.utils.PermissionHelper;

import java.io.File;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Takes a photo for the picker through the device's camera app, and crops it 1:1 through the
 * device's crop screen when camera_crop is set. The camera writes into a new media store entry
 * (so the shot also shows in the album); the app keeps its own copy and returns that copy's path
 * as result_data, with result_single true, the shape AlbumActivity hands on to its caller.
 * Anything cancelled or failed ends with RESULT_CANCELED.
 */
public class CameraResultActivity extends BaseActivity {

    private static final int REQUEST_CAPTURE = 1;
    private static final int REQUEST_CROP = 2;

    private Uri captureUri;
    private Uri cropUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.media_activity_camera_result);
        if (savedInstanceState != null) {
            // Back from the camera after the system ended this screen: the shot is on its way.
            captureUri = savedInstanceState.getParcelable("capture_uri");
            cropUri = savedInstanceState.getParcelable("crop_uri");
            return;
        }
        int granted = PermissionHelper.checkPermissions(this, PermissionHelper.CAPTURE_PERMISSIONS);
        if (granted == 1) {
            startCapture();
        } else if (granted == -1) {
            cancel(getString(R.string.media_camera_failed));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("capture_uri", captureUri);
        outState.putParcelable("crop_uri", cropUri);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults,
                new PermissionHelper.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        startCapture();
                    }

                    @Override
                    public void onPermissionDenied(String[] deniedPermissions) {
                        cancel(getString(R.string.media_camera_permission_null));
                    }
                });
    }

    private void startCapture() {
        captureUri = MediaUtils.createCaptureUri(this, false);
        if (captureUri == null) {
            cancel(getString(R.string.media_camera_failed));
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivityForResult(intent, REQUEST_CAPTURE);
        } catch (ActivityNotFoundException e) {
            MediaUtils.deleteUri(this, captureUri);
            cancel(getString(R.string.media_camera_none));
        }
    }

    /** Asks the device's crop screen for a 1:1 crop of the shot, written into a second entry. */
    private boolean startCrop() {
        cropUri = MediaUtils.createCaptureUri(this, false);
        if (cropUri == null) {
            return false;
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(captureUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        // The crop screen reads the shot and writes the crop: both uris are granted to it.
        ClipData clip = ClipData.newRawUri("input", captureUri);
        clip.addItem(new ClipData.Item(cropUri));
        intent.setClipData(clip);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            startActivityForResult(intent, REQUEST_CROP);
            return true;
        } catch (ActivityNotFoundException e) {
            MediaUtils.deleteUri(this, cropUri);
            cropUri = null;
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAPTURE) {
            if (resultCode != RESULT_OK) {
                MediaUtils.deleteUri(this, captureUri);
                cancel(null);
            } else if (!getIntent().getBooleanExtra("camera_crop", false) || !startCrop()) {
                // No crop asked for, or no crop screen on the device: the whole shot is returned.
                // Otherwise the crop screen answers under REQUEST_CROP.
                deliver(captureUri, false);
            }
        } else if (requestCode == REQUEST_CROP) {
            if (resultCode != RESULT_OK) {
                MediaUtils.deleteUri(this, cropUri);
                cancel(null);
            } else {
                deliver(cropUri, true);
            }
        }
    }

    /** Copies the shot (or the crop, whose entry is then removed) to the app's file and returns its path. */
    private void deliver(final Uri uri, final boolean removeEntry) {
        final File target = MediaUtils.newMediaFile(this, "IMG_", ".jpg");
        Observable.fromCallable(() -> MediaUtils.copyToFile(getApplicationContext(), uri, target))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file -> {
                    if (removeEntry) {
                        MediaUtils.deleteUri(this, uri);
                    }
                    Intent result = new Intent();
                    result.putExtra("result_single", true);
                    result.putExtra("result_data", file.getPath());
                    setResult(RESULT_OK, result);
                    finish();
                }, error -> {
                    Log.e(MediaPicker.TAG, "cannot read the camera shot", error);
                    cancel(getString(R.string.media_camera_failed));
                });
    }

    private void cancel(String message) {
        if (message != null) {
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }
        setResult(RESULT_CANCELED);
        finish();
    }
}
