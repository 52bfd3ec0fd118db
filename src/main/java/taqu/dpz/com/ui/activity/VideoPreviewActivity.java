/*
 * Plays one video full screen in an endless loop, from a local path or a remote URL taken from the
 * launching intent. start builds the intent and launches it. onCreate reads both extras, and
 * initPlayer sets the source, attaches a hidden media controller and starts playback, returning to
 * 0 whenever playback completes. onResume restarts from the beginning, onPause pauses playback
 * and onDestroy stops it, so leaving and coming back always plays from the start.
 */
package taqu.dpz.com.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.netease.nim.uikit.common.util.string.StringUtil;

import taqu.dpz.com.R;

public class VideoPreviewActivity extends Activity implements View.OnClickListener {
    public final String TAG = this.getClass().getName();
    @Bind(R.id.videoView)
    VideoView videoView;
    @Bind(R.id.iv_activity_picture_preview_back)
    ImageView ivActivityPicturePreviewBack;
    String videoPath;
    String remoteUrl;
    private MediaController mediaController;
    private Intent launchIntent;

    /**
     * Launches the activity itself and returns the intent as well; callers should not start the
     * returned intent a second time.
     */
    public static Intent start(Context context, String path, String url) {
        Intent intent = new Intent(context, VideoPreviewActivity.class);
        intent.putExtra("INTENT_EXTRA_KEY_VIDEO_PATH", path);
        intent.putExtra("INTENT_EXTRA_KEY_VIDEO_Remote_URL", url);
        context.startActivity(intent);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Android window rule requires the no-title feature to be requested before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                , WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.abn_taqu_activity_video_preview);
        ButterKnife.bind(this);
        launchIntent = getIntent();
        videoPath = launchIntent.getStringExtra("INTENT_EXTRA_KEY_VIDEO_PATH");
        remoteUrl = launchIntent.getStringExtra("INTENT_EXTRA_KEY_VIDEO_Remote_URL");
        bindViews();
        initPlayer();
    }

    private void bindViews() {
        videoView = (VideoView) findViewById(R.id.videoView);
        ivActivityPicturePreviewBack.setOnClickListener(this);
    }

    private void initPlayer() {
        // If both extras are set, the remote URL wins because it is applied second. If neither is
        // set, no source is given to the player.
        if (!StringUtil.isEmpty(videoPath)) {
            videoView.setVideoPath(videoPath);
        }

        if (!StringUtil.isEmpty(remoteUrl)) {
            Uri uri = Uri.parse(remoteUrl);
            videoView.setVideoURI(uri);
        }

        mediaController = new MediaController(this);
        // The controller is attached but hidden, so no playback controls appear.
        mediaController.setVisibility(View.GONE);
        videoView.setMediaController(mediaController);
        videoView.seekTo(0);
        videoView.requestFocus();
        videoView.start();
        // Loops by seeking back to 0 and restarting each time playback finishes.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                videoView.seekTo(0);
                videoView.requestFocus();
                videoView.start();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so on first launch start is called both here
        // and in initPlayer.
        videoView.seekTo(0);
        videoView.requestFocus();
        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    protected void onDestroy() {
        videoView.stopPlayback();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v == ivActivityPicturePreviewBack) {
            finish();
        }
    }
}
