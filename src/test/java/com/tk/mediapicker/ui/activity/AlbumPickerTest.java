/*
 * Runs the media picker through its screens on the PickerHost device with photos a, b and c. It
 * covers checking pictures in the album grid and in the preview, folder filtering, the
 * camera-and-crop path and the check limit. It also covers the permission prompt and passing
 * results back to the review screen, which uploads them. Screens are started from the intents the
 * app fires (getNextStartedActivity), and finished screens hand back their results through answer,
 * so each step follows the order the real screens would take.
 */
package com.tk.mediapicker.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jallavo.taquapi.pojo.DetailListEntity;
import com.jallavo.taquapi.pojo.OrderEntity;
import com.jallavo.taquapi.utils.ConfigUtil;
import com.tk.mediapicker.MediaPicker;
import com.tk.mediapicker.PickerHost;
import com.tk.mediapicker.R;
import com.tk.mediapicker.callback.CompressCallback;
import com.tk.mediapicker.request.AlbumRequest;
import com.tk.mediapicker.utils.PermissionHelper;
import com.tk.mediapicker.widget.AlbumCheckView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import apiserver.Store;
import taqu.dpz.com.ui.activity.EvaluateActivity;
import taqu.dpz.com.ui.adapter.GoodEvaluateRecycleViewAapter;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The media picker as the screens reach it (the device: PickerHost). */
public class AlbumPickerTest extends PickerHost {

    @Test
    public void j78_picturesCheckedInTheAlbumAreUploadedForTheReview() {
        // The user is signed in so that uploads are recorded against this account and can be
        // picked out below.
        Store.Account user = signIn();
        EvaluateActivity evaluate = evaluateScreen();
        RecyclerView pictures = evaluate.findViewById(R.id.recycleview_good_evaluate);
        pictures.getChildAt(0).performClick(); // the add slot
        Intent request = shadowOf(app).getNextStartedActivity();
        AlbumActivity album = open(AlbumActivity.class, request);
        // Grid positions follow the store's newest-first order: 0 is a, 1 is b, 2 is c.
        RecyclerView grid = grid(album, 3);
        cell(grid, 0).findViewById(R.id.indicator).performClick();
        cell(grid, 2).findViewById(R.id.indicator).performClick();
        // The confirm button shows the checked count over the limit, 2 of 9 here.
        assertEquals("完成(2/9)", text(album, R.id.confirm_btn));
        album.findViewById(R.id.confirm_btn).performClick();
        answer(evaluate, request, album);

        final List<String> shown = ((GoodEvaluateRecycleViewAapter) pictures.getAdapter()).getItems();
        waitUntil(() -> shown.size() == 2);
        Set<String> urls = new HashSet<>(), names = new TreeSet<>();
        for (Store.Upload upload : server.store().uploads()) {
            // Only this user's uploads count; the first two characters of each original name give
            // a_ or c_, which shows which pictures went up.
            if (upload.uploaderId.equals(user.id)) {
                urls.add(upload.url);
                names.add(upload.originalName.substring(0, 2)); // the picture's name, then when it was scaled
            }
        }
        assertEquals(new HashSet<>(shown), urls);
        // The TreeSet keeps the names sorted, so the order of the uploads does not matter.
        assertEquals("[a_, c_]", names.toString());
    }

    @Test
    public void j79_picturesCheckedWhilePreviewingGoBackToTheReview() {
        EvaluateActivity evaluate = evaluateScreen();
        ((RecyclerView) evaluate.findViewById(R.id.recycleview_good_evaluate)).getChildAt(0).performClick();
        Intent request = shadowOf(app).getNextStartedActivity();
        AlbumActivity album = open(AlbumActivity.class, request);
        cell(grid(album, 3), 1).findViewById(R.id.item).performClick(); // b
        Intent preview = shadowOf(app).getNextStartedActivity();
        // The preview opens at the tapped picture, so b is page 2 of 3.
        AlbumPreActivity pre = open(AlbumPreActivity.class, preview);
        assertEquals("2/3", text(pre, R.id.title));
        // Checks b here, then checks c after the swipe.
        pre.findViewById(R.id.check_layout).performClick();
        ((ViewPager) pre.findViewById(R.id.album_viewpager)).setCurrentItem(2); // swiped to c
        assertEquals("3/3", text(pre, R.id.title));
        pre.findViewById(R.id.check_layout).performClick();
        assertEquals("完成(2/9)", text(pre, R.id.confirm_btn));
        pre.findViewById(R.id.confirm_btn).performClick();
        answer(album, preview, pre);
        answer(evaluate, request, album);

        // The album's result lists b then c, with result_single false for a multi pick.
        Intent result = shadowOf(album).getResultIntent();
        assertEquals(false, result.getBooleanExtra("result_single", true));
        assertEquals(Arrays.asList(b.getPath(), c.getPath()), result.getStringArrayListExtra("result_data"));
        final List<String> shown = ((GoodEvaluateRecycleViewAapter) ((RecyclerView) evaluate.findViewById(
                R.id.recycleview_good_evaluate)).getAdapter()).getItems();
        waitUntil(() -> shown.size() == 2);
        assertEquals(2, shown.size());
    }

    @Test
    public void j80_aPhotoTakenFromTheAlbumIsCroppedAndComesBackCompressed() throws IOException {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Request code 7 asks for a single pick with a camera cell and cropping; the camera adds a
        // first cell, so the grid has 4 cells for 3 photos.
        MediaPicker.start(AlbumRequest.builder(caller, 7).setSingle(true).setShowCamera(true).setNeedCrop(true).build());
        Intent request = shadowOf(app).getNextStartedActivity();
        AlbumActivity album = open(AlbumActivity.class, request);
        cell(grid(album, 4), 0).performClick(); // the camera cell
        Intent cameraRequest = shadowOf(app).getNextStartedActivity();
        CameraResultActivity camera = open(CameraResultActivity.class, cameraRequest);

        // The camera screen hands the device's camera app an output entry it inserted in the media
        // store; the test plays that app by writing a 600-pixel JPEG there.
        Intent capture = shadowOf(app).getNextStartedActivity(); // the device's camera app
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri shot = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        write(shot, 600);
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null);
        // After a good shot, a crop screen is asked for on the shot's entry, with a second entry
        // as its output.
        Intent crop = shadowOf(app).getNextStartedActivity(); // the device's crop screen
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(shot, crop.getData());
        Uri cropped = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        write(cropped, 400);
        // The crop's entry is removed later, so its size is read now; the kept file must match it,
        // which shows the cropped bytes were kept before the entry went.
        long cropSize = media.file(cropped).length();
        shadowOf(camera).receiveResult(crop, Activity.RESULT_OK, null);
        waitUntil(camera::isFinishing);
        answer(album, cameraRequest, camera);
        answer(caller, request, album);

        Intent result = shadowOf(album).getResultIntent();
        File kept = new File(result.getStringExtra("result_data"));
        assertEquals(cropSize, kept.length());
        assertEquals(4, media.size()); // the shot stays in the album, the crop's entry is gone
        final List<File> got = new ArrayList<>();
        // dispatchResult compresses the kept picture, and the file handed back starts with luban_.
        MediaPicker.dispatchResult(shadowOf(album).getResultCode(), result, new Compressed(got));
        waitUntil(() -> !got.isEmpty());
        assertTrue(got.get(0).getName().startsWith("luban_"));
    }

    @Test
    public void aGifPickedAloneComesBackAsItIs() throws IOException {
        File gif = File.createTempFile("moving", ".gif");
        List<File> got = new ArrayList<>();
        // A single .gif result reaches onFile unchanged, and before the call returns, since no
        // wait comes before the check.
        MediaPicker.dispatchResult(Activity.RESULT_OK, new Intent().putExtra("result_single", true)
                .putExtra("result_data", gif.getPath()), new Compressed(got));
        assertEquals(Arrays.asList(gif), got);
    }

    @Test
    public void aCancelledShotLeavesNoEntryAndTheAlbumOpen() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        MediaPicker.start(AlbumRequest.builder(caller, 7).setShowCamera(true).build());
        AlbumActivity album = open(AlbumActivity.class, shadowOf(app).getNextStartedActivity());
        cell(grid(album, 4), 0).performClick();
        Intent cameraRequest = shadowOf(app).getNextStartedActivity();
        CameraResultActivity camera = open(CameraResultActivity.class, cameraRequest);
        Intent capture = shadowOf(app).getNextStartedActivity();
        // Opening the camera already inserted an empty entry, so there are 4 entries; cancelling
        // must remove it again, leaving 3.
        assertEquals(4, media.size());
        shadowOf(camera).receiveResult(capture, Activity.RESULT_CANCELED, null);
        answer(album, cameraRequest, camera);

        assertEquals(Activity.RESULT_CANCELED, shadowOf(camera).getResultCode());
        assertEquals(3, media.size());
        assertFalse(album.isFinishing());
    }

    @Test
    public void theCheckLimitHoldsInTheGridAndInThePreview() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // With limit 2 in multi mode, the third tap in the grid is refused and c stays unchecked.
        MediaPicker.start(AlbumRequest.builder(caller, 7).setSingle(false).setLimit(2).build());
        AlbumActivity album = open(AlbumActivity.class, shadowOf(app).getNextStartedActivity());
        RecyclerView grid = grid(album, 3);
        for (int i = 0; i < 3; i++) {
            cell(grid, i).findViewById(R.id.indicator).performClick();
        }
        assertEquals("完成(2/2)", text(album, R.id.confirm_btn));
        assertFalse(((AlbumCheckView) cell(grid, 2).findViewById(R.id.indicator)).isChecked());

        cell(grid, 2).findViewById(R.id.item).performClick();
        Intent preview = shadowOf(app).getNextStartedActivity();
        AlbumPreActivity pre = open(AlbumPreActivity.class, preview);
        pre.findViewById(R.id.check_layout).performClick(); // c
        // Checking c in the preview while at the limit shows the limit toast instead.
        assertEquals("您最多只能选2张照片", ShadowToast.getTextOfLatestToast());
        ViewPager pages = pre.findViewById(R.id.album_viewpager);
        pages.setCurrentItem(0);
        pre.findViewById(R.id.check_layout).performClick(); // unchecks a
        pages.setCurrentItem(2);
        // With a freed, c can now be checked, still 2 of 2.
        pre.findViewById(R.id.check_layout).performClick();
        assertEquals("完成(2/2)", text(pre, R.id.confirm_btn));
        // The back key leaves the preview but still returns its checks, which the grid then shows:
        // a unchecked, c checked.
        pre.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        answer(album, preview, pre);
        frames();
        assertEquals("完成(2/2)", text(album, R.id.confirm_btn));
        assertFalse(((AlbumCheckView) cell(grid, 0).findViewById(R.id.indicator)).isChecked());
        assertTrue(((AlbumCheckView) cell(grid, 2).findViewById(R.id.indicator)).isChecked());
    }

    @Test
    public void aFolderChosenFiltersTheGridAndChecksStayAcrossFolders() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        MediaPicker.start(AlbumRequest.builder(caller, 7).setSingle(false).setLimit(9).build());
        AlbumActivity album = open(AlbumActivity.class, shadowOf(app).getNextStartedActivity());
        RecyclerView grid = grid(album, 3);
        // The folder list holds an entry for all pictures plus one per folder, 3 in all;
        // Screenshots is third and holds 1 picture.
        assertEquals("所有图片", text(album, R.id.folder_text));
        album.findViewById(R.id.folder_layout).performClick();
        // The looper is idled long enough for the folder list to show and lay out before its cells
        // are read.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(400));
        RecyclerView folders = album.findViewById(R.id.folder_recyclerview);
        assertEquals(View.VISIBLE, folders.getVisibility());
        assertEquals(3, folders.getChildCount());
        View screenshots = cell(folders, 2);
        assertEquals("Screenshots", ((TextView) screenshots.findViewById(R.id.folder_name)).getText().toString());
        assertEquals("1张", ((TextView) screenshots.findViewById(R.id.folder_size)).getText().toString());
        screenshots.performClick();
        // Choosing a folder hides the list and leaves only that folder's pictures in the grid,
        // here just b.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(800));

        assertEquals("Screenshots", text(album, R.id.folder_text));
        assertEquals(View.GONE, folders.getVisibility());
        grid(album, 1).getChildAt(0).findViewById(R.id.indicator).performClick();
        album.findViewById(R.id.folder_layout).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(400));
        cell(folders, 0).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(800));
        // Back in the first folder entry, b at grid position 1 is still checked, so checks stay
        // across folders.
        assertTrue(((AlbumCheckView) cell(grid(album, 3), 1).findViewById(R.id.indicator)).isChecked());
    }

    @Test
    public void withoutTheMediaPermissionTheAlbumAsksAndARefusalClosesIt() {
        // The permissions are denied first, so the album asks for the photo permissions when it
        // opens.
        shadowOf(app).denyPermissions(PermissionHelper.PHOTO_PERMISSIONS);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        MediaPicker.start(AlbumRequest.builder(caller, 7).setSingle(true).build());
        Intent request = shadowOf(app).getNextStartedActivity();
        AlbumActivity asked = open(AlbumActivity.class, request);
        String[] permissions = shadowOf(asked).getLastRequestedPermission().requestedPermissions;
        assertEquals(Arrays.asList(PermissionHelper.PHOTO_PERMISSIONS), Arrays.asList(permissions));
        // Both granted (0 is PERMISSION_GRANTED) loads the grid; a second album from the same
        // request, with the second permission refused (-1 is PERMISSION_DENIED), finishes with a
        // toast.
        asked.onRequestPermissionsResult(PermissionHelper.REQUEST_CODE, permissions, new int[]{0, 0});
        grid(asked, 3);

        AlbumActivity refused = open(AlbumActivity.class, request);
        refused.onRequestPermissionsResult(PermissionHelper.REQUEST_CODE, permissions, new int[]{0, -1});
        assertTrue(refused.isFinishing());
        assertEquals("没有读取相册的权限，无法选择图片", ShadowToast.getTextOfLatestToast());
    }

    /** The review screen of a shipped item, as the order detail opens it (the config is loaded at the start). */
    private EvaluateActivity evaluateScreen() {
        await(ConfigUtil.getInstance().getConfigObservable());
        Gson gson = new Gson();
        Activity orderDetail = Robolectric.buildActivity(Activity.class).setup().get();
        // Order o1 with one item d1, whose spec s1 has count 1, is opened for review as the order
        // detail would open it.
        EvaluateActivity.start(orderDetail, gson.fromJson("{id:'o1'}", OrderEntity.class), gson.fromJson(
                "{id:'d1',title:'Tea',spec:{id:'s1',title:'Green',count:'1',amount:'9.00',totalRefundAmount:'1.00'}}",
                DetailListEntity.class));
        return open(EvaluateActivity.class, shadowOf(app).getNextStartedActivity());
    }

    /** A caller's compressing callback: keeps the files it is handed. */
    private static class Compressed extends CompressCallback {
        private final List<File> got;

        Compressed(List<File> got) {
            super(RuntimeEnvironment.getApplication());
            this.got = got;
        }

        @Override
        protected void onStart() {
        }

        @Override
        protected void onError(Throwable e) {
            // Any compression error fails the test at once.
            throw new AssertionError(e);
        }

        @Override
        protected void onComplete() {
        }

        @Override
        protected void onFile(File file) {
            got.add(file);
        }

        @Override
        protected void onFiles(List<File> files) {
            // Single results arrive through onFile and multiple ones through onFiles; both land in
            // the same list.
            got.addAll(files);
        }
    }
}
