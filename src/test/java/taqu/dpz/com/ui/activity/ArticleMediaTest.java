/*
 * Runs the article editor's two media buttons end to end under Robolectric, using the helpers from
 * PickerHost. Each test presses a button, opens the screen named by the next started intent, and
 * acts there. It then hands the result back to the editor with answer and waits for one block in
 * the RichEditText. That block's URLs are matched against the uploads the server stored for the
 * signed-in user. The video test installs FirstFrames so that a frame bitmap exists for the
 * first-frame upload.
 */
package taqu.dpz.com.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.tk.mediapicker.PickerHost;
import com.tk.mediapicker.ui.activity.AlbumActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import apiserver.Store;
import taqu.dpz.com.R;
import taqu.dpz.com.ui.widget.RichEditText;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The article editor's media: a picture from the album (single mode) and a video from the camera. */
public class ArticleMediaTest extends PickerHost {

    @Test
    @Config(shadows = FirstFrames.class)
    public void j81_aVideoRecordedForTheArticleGoesInWithItsFirstFrame() throws IOException {
        Store.Account user = signIn();
        ArticleEditActivity editor = editor();
        editor.findViewById(R.id.ib_activity_article_edit_video).performClick();
        Intent request = shadowOf(app).getNextStartedActivity();
        CameraActivity camera = open(CameraActivity.class, request);
        camera.findViewById(R.id.btn_camera_video).performClick();

        Intent record = shadowOf(app).getNextStartedActivity(); // the device's camera app
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, record.getAction());
        // EXTRA_OUTPUT is the content Uri the camera app is asked to fill; writing 40000 bytes of
        // 7 there plays that camera app.
        Uri entry = record.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        byte[] video = new byte[40000];
        Arrays.fill(video, (byte) 7);
        OutputStream out = app.getContentResolver().openOutputStream(entry);
        out.write(video);
        out.close();
        // The result carries no data Intent, so CameraActivity has to find the video through the
        // Uri it created itself.
        shadowOf(camera).receiveResult(record, Activity.RESULT_OK, null);
        waitUntil(camera::isFinishing);
        // CameraActivity finishes with RESULT_VIDEO, and answer passes that result on to the
        // editor's original request.
        assertEquals(CameraActivity.RESULT_VIDEO, shadowOf(camera).getResultCode());
        answer(editor, request, camera);

        RichEditText blocks = editor.findViewById(R.id.ret_activity_article_edit);
        waitUntil(() -> blocks.getEditData().size() == 1);
        RichEditText.EditData block = blocks.getEditData().get(0);
        Store.Upload recorded = null, frame = null;
        // Only this user's uploads count, sorted by name suffix: the .mp4 file is the video and
        // the _frame.jpg file is its first frame.
        for (Store.Upload upload : server.store().uploads()) {
            if (!upload.uploaderId.equals(user.id)) {
                continue;
            } else if (upload.originalName.endsWith(".mp4")) {
                recorded = upload;
            } else if (upload.originalName.endsWith("_frame.jpg")) {
                frame = upload;
            }
        }
        // The uploaded bytes match the written bytes exactly, so the file went up unchanged.
        assertArrayEquals(video, recorded.bytes);
        assertEquals(recorded.url, block.videoUrl);
        assertEquals(frame.url, block.videoImageUrl);
    }

    @Test
    public void aPictureTappedInTheSingleAlbumGoesIntoTheArticle() {
        Store.Account user = signIn();
        ArticleEditActivity editor = editor();
        editor.findViewById(R.id.ib_activity_article_edit_pic).performClick();
        Intent request = shadowOf(app).getNextStartedActivity();
        AlbumActivity album = open(AlbumActivity.class, request);
        // Single mode hides the confirm button and the preview bar, so a tap on a cell returns at
        // once.
        assertEquals(View.GONE, album.findViewById(R.id.confirm_btn).getVisibility());
        assertEquals(View.GONE, album.findViewById(R.id.preview_layout).getVisibility());
        // Cell 1 of the three-column grid is the picture whose upload name begins with "b_", as
        // checked below.
        cell(grid(album, 3), 1).findViewById(R.id.item).performClick(); // b
        answer(editor, request, album);

        RichEditText blocks = editor.findViewById(R.id.ret_activity_article_edit);
        waitUntil(() -> blocks.getEditData().size() == 1);
        List<Store.Upload> uploads = new ArrayList<>();
        for (Store.Upload upload : server.store().uploads()) {
            if (upload.uploaderId.equals(user.id)) {
                uploads.add(upload);
            }
        }
        // Exactly one upload from this user shows the single mode returned one picture.
        assertEquals(1, uploads.size());
        assertEquals("b_", uploads.get(0).originalName.substring(0, 2));
        assertEquals(uploads.get(0).url, blocks.getEditData().get(0).imageUrl);
    }

    /** The editor as the publish screen opens it. */
    private ArticleEditActivity editor() {
        // launch needs a running Activity to start from, so a blank one is built; the editor is
        // then opened from the intent it started.
        ArticleEditActivity.launch(Robolectric.buildActivity(Activity.class).setup().get());
        return open(ArticleEditActivity.class, shadowOf(app).getNextStartedActivity());
    }

    /** The device's video decoder: every recorded video starts with a frame. */
    @Implements(MediaMetadataRetriever.class)
    public static class FirstFrames extends ShadowMediaMetadataRetriever {
        @Implementation
        @Override
        protected Bitmap getFrameAtTime(long timeUs, int option) {
            // Returns a new 64 by 36 bitmap whatever the time and option, so every video yields a
            // first frame.
            return Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888);
        }
    }
}
