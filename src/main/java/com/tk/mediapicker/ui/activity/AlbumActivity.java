/*
 * Runs the photo and video picker in one of two ways. When the as_system extra is set, it hands
 * off to the system gallery. Otherwise it shows an AlbumFragment grid with a folder drop-down, a
 * preview control and a confirm control. The fragment reports loaded folders, taps and selection
 * counts through the listener interfaces this activity implements, and the activity turns them
 * into navigation or a result. Selections leave through startActivityForResult to the preview
 * screen, the crop screen or the camera request, and onActivityResult maps request codes 2333 to
 * 2337 to a RESULT_OK intent whose result_single flag says whether result_data is one path string
 * or a list of paths. The folder list slides in and out with two animators that share the
 * animating and folderShown flags.
 */
package com.tk.mediapicker.ui.activity;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tk.mediapicker.MediaPicker;
import com.tk.mediapicker.R;
import com.tk.mediapicker.base.BaseActivity;
import com.tk.mediapicker.bean.MediaBean;
import com.tk.mediapicker.bean.MediaFolderBean;
import com.tk.mediapicker.callback.OnFolderListener;
import com.tk.mediapicker.request.CameraRequest;
import com.tk.mediapicker.ui.adapter.AlbumAdapter;
import com.tk.mediapicker.ui.adapter.FolderAdapter;
import com.tk.mediapicker.ui.fragment.AlbumFragment;
import com.tk.mediapicker.utils.DocumentUtils;
import com.tk.mediapicker.utils.FolderUtils;
import com.tk.mediapicker.utils.MediaUtils;
import com.tk.mediapicker.utils.PermissionHelper;
import com.tk.mediapicker.widget.ConfirmButton;
import com.tk.mediapicker.widget.FolderItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 相册界面 Activity,图片/视频选择界面
 */
public class AlbumActivity extends BaseActivity implements View.OnClickListener, OnFolderListener,
        AlbumAdapter.OnAlbumSelectListener, FolderAdapter.onFolderClickListener {
    private ImageView backView;
    private ConfirmButton confirmButton;
    private RecyclerView folderRecyclerView;
    private TextView folderTextView;
    private TextView previewTextView;
    private LinearLayout folderLayout;
    private LinearLayout previewLayout;
    private View shadowView;
    private LinearLayout shadowLayout;

    /**
     * Starts empty and is replaced by onFoldersLoaded, so until folders arrive the folder toggle
     * in onClick stays inactive, because it needs more than one entry.
     */
    private List<MediaFolderBean> folderList = new ArrayList<>();

    /**
     * Launch options read throughout (as_system, is_single, show_video, need_crop, check_limit);
     * the same bundle becomes the fragment's arguments.
     */
    private Bundle extras;
    private FolderAdapter folderAdapter;
    private AlbumFragment albumFragment;
    /**
     * Set by startCrop just before the crop screen opens and read back when request 2333 or 2336
     * returns, so it always names the file of the most recent crop.
     */
    private File cropFile;

    /**
     * Main-thread handler used to delay the folder switch after a folder tap.
     */
    private Handler handler = new Handler();

    private ValueAnimator showAnimator, hideAnimator;
    private ArgbEvaluator argbEvaluator;
    /**
     * animating blocks a second toggle while either animator runs; folderShown becomes true only
     * when the show animation ends and false as soon as hiding starts.
     */
    private boolean animating, folderShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        extras = getIntent().getExtras();
        // In system mode no layout is inflated, so none of the views or the fragment exist; only
        // the gallery and crop branches of onActivityResult are reached.
        boolean as_system = extras.getBoolean("as_system", false);
        if (as_system) {//使用系统图库选择图片
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // Request 2335 is handled in onActivityResult, which may chain into a crop with
            // request 2336.
            startActivityForResult(intent, 2335);
        } else {
            setContentView(R.layout.activity_album);
            findViews();
            setupViews();
            // The fragment is created after the views are found and set up, because its callbacks
            // write to these views.
            initAnimators();
            initFragment();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // On grant the fragment is marked and told to load now; on denial the picker cannot show
        // anything, so it shows a toast and closes.
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, new PermissionHelper.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                albumFragment.setPermissionGranted(true);//已经授权,可以继续加载图片/视频
                albumFragment.loadMedia();
            }

            @Override
            public void onPermissionDenied(String[] deniedPermissions) {
                Toast.makeText(getApplicationContext(), R.string.permission_photo_null, Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    private void initFragment() {
        // A result of -1 closes the activity and 1 marks the fragment as granted up front; any
        // other result leaves the flag unset until onRequestPermissionsResult sets it.
        int grantedWriteCode = PermissionHelper.checkPermissions(this, PermissionHelper.PHOTO_PERMISSIONS);
        if (grantedWriteCode == -1) {
            finish();
        }
        albumFragment = new AlbumFragment();
        if (grantedWriteCode == 1) {
            albumFragment.setPermissionGranted(true);//已经授权,可以加载图片/视频
        }
        albumFragment.setArguments(extras);
        // Arguments are set before the commit; commit only schedules the add, so the listeners set
        // right after are in place before the fragment can report anything.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.main_album, albumFragment).commit();
        albumFragment.setOnFolderListener((OnFolderListener) this);//设置图片视频读取监听
        albumFragment.setOnAlbumSelectListener((AlbumAdapter.OnAlbumSelectListener) this);//设置图片/视频选择监听
    }

    private void findViews() {
        backView = findViewById(R.id.back);
        confirmButton = findViewById(R.id.confirm_btn);
        folderRecyclerView = findViewById(R.id.folder_recyclerview);
        folderTextView = findViewById(R.id.folder_text);
        previewTextView = findViewById(R.id.preview_text);
        folderLayout = findViewById(R.id.folder_layout);
        previewLayout = findViewById(R.id.preview_layout);
        shadowView = findViewById(R.id.shadow);
        shadowLayout = findViewById(R.id.shadow_layout);

        // One click listener serves all five views, and onClick dispatches by view id.
        backView.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        folderLayout.setOnClickListener(this);
        previewLayout.setOnClickListener(this);
        shadowView.setOnClickListener(this);
    }

    private void setupViews() {
        // is_single defaults to true, so a caller that sets nothing gets single-pick mode, where a
        // tap returns at once and the preview and confirm controls are hidden.
        if (extras.getBoolean("is_single", true)) {//单选隐藏预览及右上角的确认按钮,其余显示
            previewLayout.setVisibility(View.GONE);
            confirmButton.setVisibility(View.GONE);
        }
        // The initial folder label depends on whether videos are listed as well as photos.
        boolean showVideo = extras.getBoolean("show_video", false);
        if (showVideo) {
            folderTextView.setText(R.string.all_media);
        } else {
            folderTextView.setText(R.string.all_photo);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back) {//返回
            finish();
        } else if (view.getId() == R.id.confirm_btn) {//多选完成,将选中的图片列表返回
            Intent intent = new Intent();
            List<MediaBean> checkList = albumFragment.getCheckList();
            // A multi-pick that ends with one item still returns a single path string, so callers
            // must check result_single before reading result_data as a String or a String list.
            // onSelectCountChanged enables the button only for a non-zero count, so get(0) has an
            // item.
            if (checkList.size() == 1) {//一般情况默认单选,如果为多选时只选择了一张图片时,也返回string作为路径
                intent.putExtra("result_single", true);
                intent.putExtra("result_data",
                        checkList.get(0).getPath());
            } else {//多选返回选择的列表
                intent.putExtra("result_single", false);
                intent.putStringArrayListExtra("result_data", MediaUtils.getPathList(checkList));
            }
            setResult(RESULT_OK, intent);
            finish();
        } else if (view.getId() == R.id.folder_layout) {//选择图片/视频文件夹
            // With a single folder there is nothing to switch to; animating stops a tap from
            // starting a second slide mid-animation.
            if (!animating && folderList.size() > 1) {
                toggleFolder();
            }
        } else if (view.getId() == R.id.preview_layout) {//预览已选中的图片
            // Previews only the checked items, starting at the first; the same list goes in as
            // both album_list and check_list, so every page starts checked.
            if (albumFragment.getCheckList().size() != 0) {
                Intent intent = new Intent(this, AlbumPreActivity.class);
                intent.putParcelableArrayListExtra("album_list", new ArrayList<>(
                        albumFragment.getCheckList()));
                intent.putParcelableArrayListExtra("check_list", new ArrayList<>(
                        albumFragment.getCheckList()));
                intent.putExtra("index", 0);
                intent.putExtra("check_limit", extras.getInt("check_limit", 1));
                // Request 2337 comes back with a finish flag and the edited check list, handled in
                // onActivityResult.
                startActivityForResult(intent, 2337);
            }
        } else if (view.getId() == R.id.shadow) {//全部文件夹范围外，点击隐藏文件夹列表
            // folderShown is still false while the show animation runs, so a shadow tap during it
            // does nothing.
            if (folderShown) {
                toggleFolder();
            }
        }
    }

    /**
     * 展示或隐藏文件夹列表
     */
    private void toggleFolder() {
        if (!animating) {
            // Visibility picks the direction: the show animator makes the list VISIBLE when it
            // starts, and the hide animator sets GONE only when it ends.
            if (folderRecyclerView.getVisibility() == View.GONE) {
                showAnimator.start();
            } else {
                hideAnimator.start();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {//文件夹列表展开时,点击返回键收起
            // folderRecyclerView is null in system-gallery mode because no layout was inflated, so
            // Back then falls through to the default handling.
            if (folderRecyclerView != null && folderRecyclerView.getVisibility() == View.VISIBLE) {
                toggleFolder();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onFoldersLoaded(List<MediaFolderBean> folderList) {
        folderRecyclerView.setHasFixedSize(true);
        folderRecyclerView.addItemDecoration(new FolderItemDecoration(this));
        folderRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Storing the list here enables the folder toggle in onClick and gives onFolderChosen its
        // names and media by position.
        this.folderList = folderList;
        folderAdapter = new FolderAdapter(this, folderList);
        folderAdapter.setOnFolderClickListener(this);
        folderRecyclerView.setAdapter(folderAdapter);
        FolderUtils.limitVisibleCount(folderRecyclerView, 5);
    }

    /**
     * 动画布局处理
     */
    private void initAnimators() {
        argbEvaluator = new ArgbEvaluator();
        // The animated value is the hidden fraction: show runs 1 to 0 and hide runs 0 to 1, both
        // through updateFolderPosition, and both last 300 ms.
        showAnimator = ValueAnimator.ofFloat(1f, 0f);
        showAnimator.setDuration(300);
        showAnimator.addUpdateListener(this::onShowAnimationUpdate);
        showAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // The list and the shadow are made visible before the first frame, or the slide in
                // would not be seen.
                animating = true;
                folderRecyclerView.setVisibility(View.VISIBLE);
                shadowLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                animating = false;
                folderShown = true;
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                // Cancel only clears animating; folderShown and the visibilities stay as they
                // were.
                animating = false;
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        hideAnimator = ValueAnimator.ofFloat(0f, 1f);
        hideAnimator.setDuration(showAnimator.getDuration());
        hideAnimator.addUpdateListener(this::onHideAnimationUpdate);
        hideAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                animating = true;
                // Cleared at the start so shadow taps during hiding are ignored.
                folderShown = false;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                animating = false;
                // The list is set to GONE only here, which is what toggleFolder reads as hidden
                // the next time.
                shadowLayout.setVisibility(View.INVISIBLE);
                folderRecyclerView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                animating = false;
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    private void onShowAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        updateFolderPosition(value);
    }

    private void onHideAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        updateFolderPosition(value);
    }

    private void updateFolderPosition(float value) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) folderRecyclerView.getLayoutParams();
        // A negative bottom margin pushes the list down. With a 600 px height, value 1 gives -600
        // (off-screen), 0.5 gives -300 and 0 gives 0 (fully shown). params.height is used as a
        // pixel size, so the list needs a fixed height for this to move it.
        params.setMargins(0, 0, 0, -(int) (params.height * value));
        folderRecyclerView.setLayoutParams(params);
        // Blends from 0x50000000 at value 0 to 0 at value 1, so the shadow fades in as the list
        // rises and out as it drops.
        shadowLayout.setBackgroundColor((int) argbEvaluator.evaluate(value, 0x50000000, 0));
    }

    @Override
    public void onFolderSelected(int position, boolean isAll) {
        // 延迟收起文件夹列表并切换
        handler.postDelayed(() -> onFolderChosen(isAll, position), 350);
    }

    /**
     * Runs 350 ms after the tap, just past the 300 ms slide. The label and media switch only when
     * isAll is true, and whether position is 0 goes to the fragment alongside that folder's media.
     */
    private void onFolderChosen(boolean isAll, int position) {
        hideAnimator.start();
        if (isAll) {
            folderTextView.setText(folderList.get(position).getName());
            albumFragment.switchFolder(folderList.get(position).getMediaList(), position == 0);
        }
    }

    @Override
    public void onCameraClick() {
        // Uses request code 2334, whose result intent onActivityResult passes back to the caller
        // unchanged; need_crop is forwarded to the camera request.
        MediaPicker.start(new CameraRequest.Builder(this, 2334)
                .setCameraCrop(extras.getBoolean("need_crop", false))
                .build());
    }

    @Override
    public void onItemClick(int position) {
        // position indexes the fragment's current media list, which onFolderChosen may have
        // switched to another folder.
        if (extras.getBoolean("is_single", true)) {//选择单张图片时,跳转到剪切界面进行剪切或直接返回
            if (extras.getBoolean("need_crop", false)) {//需要剪切,跳转到系统剪切界面
                MediaBean bean = (MediaBean) albumFragment.getMediaList().get(position);
                // The crop returns as request 2333 and is reported as the path of cropFile.
                startCrop(new File(bean.getPath()), 2333);
            } else {
                Intent intent = new Intent();
                intent.putExtra("result_single", true);
                intent.putExtra("result_data", ((MediaBean) albumFragment.getMediaList().get(position)).getPath());
                setResult(RESULT_OK, intent);
                finish();
            }
        } else {//多选,跳转到预览界面
            Intent intent = new Intent(this, AlbumPreActivity.class);
            // The whole current list and the checked list are copied into new ArrayLists for the
            // intent, and the preview opens at the tapped position.
            intent.putParcelableArrayListExtra("album_list", new ArrayList<>(albumFragment.getMediaList()));
            intent.putParcelableArrayListExtra("check_list", new ArrayList<>(albumFragment.getCheckList()));
            intent.putExtra("index", position);
            intent.putExtra("check_limit", extras.getInt("check_limit", 1));
            startActivityForResult(intent, 2337);
        }
    }

    @Override
    public void onSelectCountChanged(int selectCount) {//图片列表界面显示进行预览及完成按钮状态控制
        if (selectCount != 0) {
            previewTextView.setText("预览(" + selectCount + ")");
            // A limit of 1 with one pick shows the plain label; otherwise it shows count over
            // limit, e.g. 3 picked with check_limit 9 gives 完成(3/9).
            if (extras.getInt("check_limit", 1) == 1 && selectCount == 1) {
                confirmButton.setText("完成");
            } else {
                confirmButton.setText("完成" +
                        "(" + selectCount + "/" + extras.getInt("check_limit", 1) + ")");
            }
            previewTextView.setEnabled(true);
            confirmButton.setEnabled(true);
        } else {
            previewTextView.setEnabled(false);
            confirmButton.setEnabled(false);
            previewTextView.setText("预览");
            confirmButton.setText("完成");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A gallery pick is made only in as_system mode, which has no screen of its own, so any
        // non-OK result closes the picker. DocumentUtils.getPath turns the returned uri into a
        // file path.
        if (requestCode == 2335) {//通过系统图库选择图片
            if (resultCode != RESULT_OK) {
                finish();
            } else {
                String albumPath = DocumentUtils.getPath(this, data.getData());
                if (extras.getBoolean("need_crop", false)) {//需要剪切,跳转到剪切界面
                    startCrop(new File(albumPath), 2336);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("result_single", true);
                    intent.putExtra("result_data", albumPath);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        } else if (requestCode == 2336) {
            // A crop after a gallery pick: cancelling closes the picker, and success returns the
            // path of the cropFile set by startCrop.
            if (resultCode != RESULT_OK) {
                finish();
            } else {
                Intent intent = new Intent();
                intent.putExtra("result_single", true);
                intent.putExtra("result_data", cropFile.getPath());
                setResult(RESULT_OK, intent);
                finish();
            }

        }

        // The remaining codes act only on RESULT_OK, so a cancelled crop from the grid or a
        // cancelled camera leaves the picker open.
        if (resultCode == RESULT_OK) {
            if (requestCode == 2337) {//预览界面返回
                // finish is true only from the preview's confirm button, and that path adds the
                // current page when nothing is checked, so this list is not empty.
                if (data.getBooleanExtra("finish", false)) {//图片选择完毕,点击预览界面完成,将选中的图片列表传回
                    List<MediaBean> checkList = data.getParcelableArrayListExtra("check_list");
                    Intent intent = new Intent();
                    if (checkList.size() == 1) {
                        intent.putExtra("result_single", true);
                        intent.putExtra("result_data",
                                checkList.get(0).getPath());
                    } else {
                        intent.putExtra("result_single", false);
                        intent.putStringArrayListExtra("result_data", MediaUtils.getPathList(checkList));
                    }
                    setResult(RESULT_OK, intent);
                    finish();
                } else {//点击预览界面返回
                    // Back from the preview still returns RESULT_OK with the edited list, so the
                    // grid and both counters are synced to it.
                    List<MediaBean> checkList = data.getParcelableArrayListExtra("check_list");
                    albumFragment.setCheckList(checkList);//更新图片列表界面
                    onSelectCountChanged(checkList.size());//控制图片列表界面预览及完成按钮状态
                }
            } else if (requestCode == 2333) {//图片剪切界面
                Intent intent = new Intent();
                intent.putExtra("result_single", true);
                intent.putExtra("result_data", cropFile.getPath());
                setResult(RESULT_OK, intent);
                finish();
            } else if (requestCode == 2334) {//相机拍照完成
                // Forwards the camera flow's own result intent as it is.
                setResult(RESULT_OK, data);
                finish();
            }
        }
    }

    /**
     * 跳转系统剪切界面剪切照片
     */
    private void startCrop(File inputFile, int requestCode) {
        // Asks an app that handles the CROP action for a square 1:1 crop of inputFile. The crop is
        // written as JPEG to a new timestamped file under tempCrop on external storage, and the
        // result arrives under the given request code, 2333 or 2336.
        Intent intentCrop = new Intent("com.android.camera.action.CROP");
        intentCrop.setDataAndType(Uri.fromFile(inputFile), "image/*");
        intentCrop.putExtra("crop", "true");
        intentCrop.putExtra("aspectX", 1);
        intentCrop.putExtra("aspectY", 1);
        intentCrop.putExtra("return-data", true);
        File cropDir = new File(Environment.getExternalStorageDirectory()
                + "/tempCrop/");
        if (!cropDir.exists()) {
            cropDir.mkdirs();
        }
        //创建剪切的文件地址
        cropFile = new File(cropDir, System.currentTimeMillis() + ".jpeg");
        // The crop app writes to this uri, and the same file is read back through cropFile.
        intentCrop.putExtra("output", Uri.fromFile(cropFile));
        intentCrop.putExtra("outputFormat",
                Bitmap.CompressFormat.JPEG.toString()); // 图像格式
        intentCrop.putExtra("noFaceDetection", true);
        startActivityForResult(intentCrop, requestCode);
    }
}
