/*
 * The article editor's camera: takes a photo or records a video through the device's camera app.
 * The camera writes into a new media store entry; the screen keeps its own copy of the shot and
 * finishes with result code 101 and the photo's path under "path", or with 102, the video's path
 * under "path" and a JPEG of its first frame under "firstFrame". Cancelling the camera leaves the
 * screen open to try again; back closes it with RESULT_CANCELED.
 */
package taqu.dpz.com.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tk.mediapicker.utils.MediaUtils;
import com.tk.mediapicker.utils.PermissionHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import taqu.dpz.com.R;

public class CameraActivity extends ActivityBase {

    /**
     * Result codes passed to setResult; they differ from RESULT_OK so the caller can tell a photo
     * from a video by the code alone.
     */
    public static final int RESULT_IMAGE = 101;
    public static final int RESULT_VIDEO = 102;

    /**
     * Request codes for the camera app; onActivityResult ignores any other code.
     */
    private static final int REQUEST_PHOTO = 1;
    private static final int REQUEST_VIDEO = 2;

    private Button photoButton;
    private Button videoButton;
    private TextView hintView;

    /** The media store entry the camera writes into. */
    private Uri captureUri;
    /** What the pending permission request was for: a video or a photo. */
    private boolean pendingVideo;
    /**
     * The running copy, held so onDestroy can unsubscribe it.
     */
    private Subscription saving;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.media_activity_camera);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView title = (TextView) findViewById(R.id.tv_toolbar_title);
        photoButton = (Button) findViewById(R.id.btn_camera_photo);
        videoButton = (Button) findViewById(R.id.btn_camera_video);
        hintView = (TextView) findViewById(R.id.tv_camera_hint);
        photoButton.setOnClickListener(this);
        videoButton.setOnClickListener(this);
        setupToolbar(toolbar, title, true);
        initUi();
        setTitle(R.string.media_camera_title);
        // This screen may be recreated while the camera app is in front, so the target entry and
        // the kind are restored here for onActivityResult and the permission callback.
        if (savedInstanceState != null) {
            captureUri = savedInstanceState.getParcelable("capture_uri");
            pendingVideo = savedInstanceState.getBoolean("pending_video");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("capture_uri", captureUri);
        outState.putBoolean("pending_video", pendingVideo);
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing keeps the main-thread result from calling setResult and finish on a
        // destroyed screen.
        if (saving != null) {
            saving.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_camera_photo) {
            capture(false);
        } else if (v.getId() == R.id.btn_camera_video) {
            capture(true);
        }
    }

    private void capture(boolean video) {
        // Stored before the permission check because, when permission has to be asked for, the
        // camera starts later from onRequestPermissionsResult, which knows the kind only from this
        // field.
        pendingVideo = video;
        int granted = PermissionHelper.checkPermissions(this, PermissionHelper.CAPTURE_PERMISSIONS);
        // 1 starts the camera at once and -1 shows the failure toast; any other value does nothing
        // here.
        if (granted == 1) {
            startCamera(video);
        } else if (granted == -1) {
            showToast(getString(R.string.media_camera_failed));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults,
                new PermissionHelper.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        // pendingVideo may have been restored from the saved state if the screen
                        // was recreated during the request.
                        startCamera(pendingVideo);
                    }

                    @Override
                    public void onPermissionDenied(String[] deniedPermissions) {
                        showToast(getString(R.string.media_camera_permission_null));
                    }
                });
    }

    private void startCamera(boolean video) {
        // Each shot gets a new media store entry, which the camera app writes into through
        // EXTRA_OUTPUT.
        captureUri = MediaUtils.createCaptureUri(this, video);
        if (captureUri == null) {
            showToast(getString(R.string.media_camera_failed));
            return;
        }
        Intent intent = new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
        if (video) {
            // An EXTRA_VIDEO_QUALITY of 1 asks the camera app for high quality.
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        }
        // The grant flags let the camera app write into, and read, an entry it does not own.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivityForResult(intent, video ? REQUEST_VIDEO : REQUEST_PHOTO);
        } catch (ActivityNotFoundException e) {
            // With no camera app, the empty entry is deleted again so no blank item stays in the
            // media store.
            MediaUtils.deleteUri(this, captureUri);
            captureUri = null;
            showToast(getString(R.string.media_camera_none));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PHOTO && requestCode != REQUEST_VIDEO) {
            return;
        }
        // On a cancel or failure the empty entry is removed and captureUri cleared, but the screen
        // stays open for another try.
        if (resultCode != RESULT_OK) {
            MediaUtils.deleteUri(this, captureUri);
            captureUri = null;
            return;
        }
        Uri shot = captureUri;
        // A camera app that ignores EXTRA_OUTPUT tells where it saved the shot instead.
        if (data != null && data.getData() != null && !data.getData().equals(captureUri)) {
            // Our own unused entry is deleted, and the copy is then read from the address the
            // camera gave.
            MediaUtils.deleteUri(this, captureUri);
            shot = data.getData();
        }
        // The kind comes from the request code, not from pendingVideo.
        save(shot, requestCode == REQUEST_VIDEO);
    }

    /** Copies the shot to the app's file (and a video's first frame) off the main thread, then finishes. */
    private void save(final Uri shot, final boolean video) {
        // Both buttons stay disabled while copying, so a second shot cannot start over the first.
        setBusy(true);
        final File target = MediaUtils.newMediaFile(this, video ? "VID_" : "IMG_", video ? ".mp4" : ".jpg");
        saving = Observable.fromCallable(() -> {
            // This runs on the io scheduler; a copy failure throws and reaches the error handler
            // below.
            File file = MediaUtils.copyToFile(getApplicationContext(), shot, target);
            Intent result = new Intent();
            result.putExtra("path", file.getPath());
            if (video) {
                // A video without a readable first frame fails as a whole, so a video result
                // always carries both paths.
                result.putExtra("firstFrame", saveFirstFrame(file).getPath());
            }
            return result;
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Back on the main thread, the result is set and the screen closes.
                    setResult(video ? RESULT_VIDEO : RESULT_IMAGE, result);
                    finish();
                }, error -> {
                    Log.e(TAG, "cannot keep the camera shot", error);
                    // The buttons come back and the screen stays open for another try.
                    setBusy(false);
                    showToast(getString(R.string.media_camera_failed));
                });
    }

    /** The video's first frame as a JPEG next to it (VID_x.mp4 gives VID_x_frame.jpg). */
    private static File saveFirstFrame(File video) throws IOException {
        Bitmap frame;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(video.getPath());
            // OPTION_CLOSEST_SYNC at time 0 returns the sync frame nearest the start, which
            // decodes on its own; it can be null, which is checked below.
            frame = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (RuntimeException e) {
            throw new IOException("cannot read the video " + video, e);
        } finally {
            // release runs on every path, and its own failure is only logged, so it cannot replace
            // the frame or the first exception.
            try {
                retriever.release();
            } catch (IOException | RuntimeException e) {
                Log.w("CameraActivity", "retriever not released", e);
            }
        }
        if (frame == null) {
            throw new IOException("no frame in the video " + video);
        }
        String name = video.getName();
        // Only a dot after the first character starts the extension: "clip" gives "clip_frame.jpg"
        // and ".mp4" gives ".mp4_frame.jpg".
        int dot = name.lastIndexOf('.');
        File out = new File(video.getParentFile(), (dot > 0 ? name.substring(0, dot) : name) + "_frame.jpg");
        OutputStream stream = new FileOutputStream(out);
        try {
            // JPEG at quality 85 out of 100, written into the video's own folder.
            frame.compress(Bitmap.CompressFormat.JPEG, 85, stream);
        } finally {
            // The stream is closed and the bitmap freed even when compress throws.
            stream.close();
            frame.recycle();
        }
        return out;
    }

    private void setBusy(boolean busy) {
        // Also called with false after a failed save, to restore the buttons and the hint.
        photoButton.setEnabled(!busy);
        videoButton.setEnabled(!busy);
        hintView.setText(busy ? R.string.media_camera_saving : R.string.media_camera_hint);
    }
}
