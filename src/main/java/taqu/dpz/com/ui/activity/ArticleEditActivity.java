/*
 * Screen for composing an article from a title, a rich editor of text, image and video blocks, and
 * a list of attached goods. Media chosen through the input menu comes back in onActivityResult and
 * is uploaded by FileUploadPresenter behind a blocking dialog, and the returned URLs are inserted
 * into the editor. On preview or publish, buildContentJson flattens the editor blocks into a JSON
 * list. Publish also picks a cover from the first media block and joins the goods ids before
 * handing everything to ArticlePresenter. Of the presenter callbacks, only
 * showPublishArticleSuccess acts: it closes the screen and broadcasts an event.
 */
package taqu.dpz.com.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallavo.taquapi.api.ApiHelper;
import com.jallavo.taquapi.pojo.ArticleCommentEntity;
import com.jallavo.taquapi.pojo.ArticleDetailEntity;
import com.jallavo.taquapi.pojo.ArticleEntity;
import com.jallavo.taquapi.pojo.GoodEntity;
import com.jallavo.taquapi.pojo.Page;
import com.jallavo.taquapi.pojo.ResponseResult;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.tk.mediapicker.MediaPicker;
import com.tk.mediapicker.callback.Callback;
import com.tk.mediapicker.request.AlbumRequest;
import com.tk.mediapicker.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import taqu.dpz.com.R;
import taqu.dpz.com.bean.EditEntity;
import taqu.dpz.com.event.BaseEvent;
import taqu.dpz.com.presenter.ArticlePresenter;
import taqu.dpz.com.presenter.FileUploadPresenter;
import taqu.dpz.com.ui.widget.EditInputMenu;
import taqu.dpz.com.ui.widget.RichEditText;
import taqu.dpz.com.ui.widget.ToastUtils;
import taqu.dpz.com.util.ImageUtils;
import taqu.dpz.com.util.SDCardUtil;

public class ArticleEditActivity extends ActivityBase implements ArticlePresenter.IArticlePresenter {
    /**
     * Set by the first back press and cleared by exitHandler two seconds later; while it is true,
     * another back press finishes the screen.
     */
    boolean backPressPending;
    @Bind(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_toolbar_right_publish)
    TextView tvToolbarRightPublish;
    @Bind(R.id.tv_toolbar_right_preview)
    TextView tvToolbarRightPreview;
    @Bind(R.id.ret_activity_article_edit)
    RichEditText retActivityArticleEdit;
    @Bind(R.id.eit_article_edit)
    EditInputMenu eitArticleEdit;
    @Bind(R.id.et_article_edit_title)
    EditText etArticleEditTitle;
    private FileUploadPresenter fileUploadPresenter;
    private ArticlePresenter articlePresenter;
    /**
     * Reused output buffer for buildContentJson; it is cleared at the start of each call, so it
     * holds only the blocks of the latest build.
     */
    private List<EditEntity> editEntities = new ArrayList<>();
    /**
     * Reused buffer for getEditDataList, cleared on every call; callers get this same list object,
     * so a later call changes a list they already hold.
     */
    private List<RichEditText.EditData> editDataList = new ArrayList<>();
    /**
     * Holds the most recent dialog from showUploadDialog; the upload callbacks dismiss whatever
     * this refers to when an upload finishes.
     */
    private AlertDialog uploadDialog;
    private TextView pushCountText;
    /**
     * Written both by buildContentJson and by the publish branch of onClick; the publish branch
     * runs later, so its choice wins whenever a media block exists.
     */
    private String coverPath;
    /**
     * Set only when the first media block has a video thumbnail; otherwise it keeps whatever it
     * held before.
     */
    private String coverThumb;

    /**
     * Starts the editor itself and returns the Intent it used, so callers must not start it again.
     */
    public static Intent launch(Context context) {
        Intent intent = new Intent(context, ArticleEditActivity.class);
        context.startActivity(intent);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abn_taqu_activity_article_edit);
        // Views must be bound before initViews, which attaches listeners to the bound fields.
        ButterKnife.bind(this);
        initViews(savedInstanceState);
        setupToolbar(toolbar, tvToolbarTitle, true);
        setTitle(R.string.abn_taqu_article_edit);
        fileUploadPresenter = new FileUploadPresenter();
        // The activity passes itself as the view, so presenter results arrive in the callbacks
        // below.
        articlePresenter = new ArticlePresenter(this);
    }

    @Override
    public void onClick(View v) {
        // Publish builds the content first, which also sets coverPath to the last media block; the
        // code below then replaces it with the first media block when there is one.
        if (v == tvToolbarRightPublish) {
            String content = buildContentJson();
            String title = etArticleEditTitle.getText().toString().trim();
            if (editEntities.isEmpty()) {
                ToastUtils.show(this, "请输入文章内容");
                return;
            }
            // Cover choice: if the first media block has a video thumbnail, the video URL becomes
            // the cover path and the thumbnail the cover thumb; otherwise the block's image URL is
            // used.
            if (getEditDataList().size() > 0) {
                if (!StringUtil.isEmpty(getEditDataList().get(0).videoImageUrl)) {
                    //视频
                    coverPath = getEditDataList().get(0).videoUrl;
                    coverThumb = getEditDataList().get(0).videoImageUrl;
                } else {
                    //图片
                    coverPath = getEditDataList().get(0).imageUrl;
                }

            }
            ArrayList<GoodEntity> goodEntities = eitArticleEdit.getGoodEntities();
            // Joins goods ids with commas and then drops the trailing comma; ids 7 and 9 give
            // "7,9," and then "7,9", and an empty list leaves "".
            String goodIds = "";
            if (goodEntities.size() > 0) {
                for (int i = 0; i < goodEntities.size(); i++) {
                    goodIds = goodIds.concat(goodEntities.get(i).getId()).concat(",");
                }
                goodIds = goodIds.substring(0, goodIds.length() - 1);
            }
            // Only the content is checked above, so the title may be empty; the first argument is
            // passed as null.
            articlePresenter.publishArticle(null, title, coverPath, content, coverThumb, goodIds);
        } else if (v == tvToolbarRightPreview) {
            String content = buildContentJson();
            if (editEntities.isEmpty()) {
                ToastUtils.show(this, "请输入文章内容");
                return;
            }
            ArticlePreviewActivity.start(this, content);
        }
        super.onClick(v);
    }

    /**
     * Walks the editor blocks in order and emits one entity per filled field: name "1" for text,
     * "2" for an image with its extra and label, and "3" for a video with its thumbnail. A block
     * with both text and an image yields two entities, text first. Returns the entities serialized
     * by the shared Gson instance.
     */
    private String buildContentJson() {
        List<RichEditText.EditData> datas = retActivityArticleEdit.getEditData();
        editEntities.clear();
        for (int i = 0; i < datas.size(); i++) {
            Log.e(TAG, "" + datas.get(i).toString());
            if (!TextUtils.isEmpty(datas.get(i).text)) {
                EditEntity entity = new EditEntity();
                entity.setContent(datas.get(i).text);
                entity.setName("1");
                editEntities.add(entity);
            }
            if (!TextUtils.isEmpty(datas.get(i).imageUrl)) {
                EditEntity entity = new EditEntity();
                entity.setLink(datas.get(i).imageUrl);
                // coverPath ends up as the last image link or video thumbnail seen in the loop.
                coverPath = datas.get(i).imageUrl;
                entity.setName("2");
                // Concatenating with "" stores the values as text, so a null extra or label
                // becomes the string "null".
                entity.setExtra("" + datas.get(i).imageExtra);
                entity.setLabel("" + datas.get(i).imageLabel);
                editEntities.add(entity);
            }
            if (!TextUtils.isEmpty(datas.get(i).videoUrl)) {
                EditEntity entity = new EditEntity();
                entity.setLink(datas.get(i).videoUrl);
                entity.setImageUrl(datas.get(i).videoImageUrl);
                entity.setName("3");
                coverPath = datas.get(i).videoImageUrl;
                editEntities.add(entity);
            }
        }
        return ApiHelper.getInstance().getGson().toJson(editEntities);
    }

    /**
     * Keeps only blocks with an image or a video URL, in editor order; a block with both is added
     * twice.
     */
    private List<RichEditText.EditData> getEditDataList() {
        List<RichEditText.EditData> datas = retActivityArticleEdit.getEditData();
        editDataList.clear();
        for (int i = 0; i < datas.size(); i++) {
            Log.e(TAG, "" + datas.get(i).toString());
            if (!TextUtils.isEmpty(datas.get(i).imageUrl)) {
                editDataList.add(datas.get(i));
            }
            if (!TextUtils.isEmpty(datas.get(i).videoUrl)) {
                editDataList.add(datas.get(i));
            }
        }
        return editDataList;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        // Input menu listeners are wired first, and then both toolbar actions are routed to
        // onClick.
        initInputMenu();
        tvToolbarRightPreview.setOnClickListener(this);
        tvToolbarRightPublish.setOnClickListener(this);
        etArticleEditTitle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The menu container is hidden while the title has focus and shown again when
                // focus leaves it.
                if (hasFocus) {
                    eitArticleEdit.setLlMenuContainerVisible(false);
                } else {
                    eitArticleEdit.setLlMenuContainerVisible(true);
                }
            }
        });
    }

    private void initInputMenu() {
        eitArticleEdit.setupClickListeners();
        eitArticleEdit.setChatInputMenuListener(new EditInputMenu.ChatInputMenuListener() {
            @Override
            public void onPictureSelected() {
                openAlbumPicker();
            }

            @Override
            public void onVideoSelected() {
                // The camera screen is started with request code 100, but onActivityResult tells
                // its results apart by resultCode 101 and 102, not by this request code.
                startActivityForResult(new Intent(ArticleEditActivity.this, CameraActivity.class), 100);
            }
        });
    }

    private void openAlbumPicker() {
        // Album picker under request code 103: one item at most, images only, with no crop and no
        // camera entry.
        MediaPicker.start(new AlbumRequest.Builder(this, 103)
                .setNeedCrop(false)
                .setAsSystem(false)
                .setSingle(false)
                .setShowCamera(false)
                .setLimit(1)
                .setShowVideo(false)
                .build());
    }

    //两次返回键退出编辑
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On the first back press this arms backPressPending and schedules a message to clear it
        // after 2000 ms; a second press inside that window finishes the activity. super is skipped
        // for this key, so default back handling does not close the screen on the first press.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!backPressPending) {
                backPressPending = true;
                showToast("再按一次退出编辑");
                exitHandler.sendEmptyMessageDelayed(0, 2000);
            } else {
                finish();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Any message clears the pending flag; only the delayed message from onKeyDown is sent to this
     * handler.
     */
    Handler exitHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            backPressPending = false;
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera results are matched on resultCode: 101 carries an image under "path", and 102
        // carries a video under "path" with a first-frame image under "firstFrame". Each branch
        // shows the dialog before starting the upload.
        if (resultCode == 101) {
            //拍照返回
            String imagePath = data.getStringExtra("path");
            showUploadDialog();
            uploadImage(imagePath);
        } else if (resultCode == 102) {
            //录制视频返回
            String mVideoPath = data.getStringExtra("path");
            String firstFramePath = data.getStringExtra("firstFrame");
            showUploadDialog();
            uploadVideo(mVideoPath, firstFramePath);
        }
        // Checked separately from the resultCode branches, so album results are handled by
        // requestCode; MediaPicker decides which callback to call.
        if (requestCode == 103) {
            //相册选择返回
            MediaPicker.dispatchResult(resultCode, data, new Callback() {
                @Override
                public void compressFile(File file) {
                    Log.e(TAG, "===size" + FileUtils.formatFileSize(file));
                    Log.e(TAG, "=====" + file.getAbsolutePath());
                    showUploadDialog();
                    uploadImage(file.getAbsolutePath());
                }

                @Override
                public void compressFiles(List<File> files) {
                }
            });
        }

    }

    /**
     * Creates a new non-cancelable dialog on each call, with a custom layout on a transparent
     * window background, and stores it in uploadDialog so the upload callbacks can dismiss it.
     */
    private void showUploadDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        uploadDialog = builder.create();

        View view = getLayoutInflater().inflate(R.layout.abn_dialog_edit_push_img, null);
        pushCountText = (TextView) view.findViewById(R.id.push_num);
        uploadDialog.setView(view);
        uploadDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        uploadDialog.setCancelable(false);
        uploadDialog.show();
    }

    public void uploadImage(String fileUrl) {
        String originalPath = fileUrl;
        Log.d("GxMessage", "原始图片路径：" + originalPath);
        //压缩图片
        File file = new File(SDCardUtil.saveBitmap(originalPath, ImageUtils.decodeSampledFile(originalPath, 480, 800)));
        Log.d("GxMessage", "压缩后图片路径：" + file.toString());

        fileUploadPresenter.uploadFile(file, new FileUploadPresenter.UploadCallback() {
            @Override
            public void onUploadError(Throwable e) {
                uploadDialog.dismiss();
                handleError(e);
            }

            @Override
            public void onUploaded(String url) {
                // The dialog is dismissed first, and then the returned URL is inserted into the
                // editor as an image block.
                uploadDialog.dismiss();
                retActivityArticleEdit.insertImage(url);
            }

            @Override
            public void onProgress(File file, long current, long total) {

            }

            @Override
            public void onVideoAndImageUploaded(String url1, String url2) {

            }
        });
    }

    public void uploadVideo(final String mVideoPath, final String mImagePath) {
        fileUploadPresenter.uploadVideoAndImage(mVideoPath, mImagePath, new FileUploadPresenter.UploadCallback() {
            @Override
            public void onUploadError(Throwable e) {
                uploadDialog.dismiss();
                handleError(e);
            }

            @Override
            public void onUploaded(String url) {

            }

            @Override
            public void onProgress(File file, long current, long total) {

            }

            @Override
            public void onVideoAndImageUploaded(String url1, String url2) {
                // insertVideo receives the second URL first, then the first URL, then the local
                // video path.
                uploadDialog.dismiss();
                retActivityArticleEdit.insertVideo(url2, url1, mVideoPath);
            }
        });
    }

    @Override
    public void showPublishArticleSuccess(String entity) {
        // Shows a success toast, closes the editor and posts ACTION_ARTICLE_PUBLIC_SUCCESS with
        // true for other subscribers.
        ToastUtils.show(this, "发布成功");
        finish();
        EventBus.getDefault().post(new BaseEvent("ACTION_ARTICLE_PUBLIC_SUCCESS", true));
    }

    /**
     * This and the remaining presenter callbacks have empty bodies, so a failed request leaves the
     * screen unchanged.
     */
    @Override
    public void showPublishCommentError(ResponseResult errorResult) {

    }

    @Override
    public void showUncollectError(ResponseResult errorResult) {

    }

    @Override
    public void showLikeArticleSuccess(String s) {

    }

    @Override
    public void showLikeArticleError(ResponseResult errorResult) {

    }

    @Override
    public void showPublishArticleError(ResponseResult errorResult) {

    }

    @Override
    public void showDeleteCommentError(ResponseResult errorResult) {

    }

    @Override
    public void showUncollectSuccess(String s) {

    }

    @Override
    public void showLikeCommentError(ResponseResult errorResult) {

    }

    @Override
    public void showArticlesError(ResponseResult errorResult) {

    }

    @Override
    public void showLikeCommentSuccess(String s) {

    }

    @Override
    public void showCollectError(ResponseResult errorResult) {

    }

    @Override
    public void showPublishedArticles(ArrayList<ArticleEntity> entities, Page page) {

    }

    @Override
    public void showCommentsError(ResponseResult errorResult) {

    }

    @Override
    public void showCollectSuccess(String s) {

    }

    @Override
    public void showCountArticleShareError(ResponseResult errorResult) {

    }

    @Override
    public void showDeleteCommentSuccess(String s) {

    }

    @Override
    public void showCollectedArticles(ArrayList<ArticleEntity> entities, Page page) {

    }

    @Override
    public void showCountArticleShareSuccess(String s) {

    }

    @Override
    public void showComments(ArrayList<ArticleCommentEntity> entities, Page page) {

    }

    @Override
    public void showPublishedArticlesError(ResponseResult errorResult) {

    }

    @Override
    public void showArticleDetail(ArticleDetailEntity entity, Page page) {

    }

    @Override
    public void showCollectedArticlesError(ResponseResult errorResult) {

    }

    @Override
    public void showCommentPublished(ArticleCommentEntity comment) {

    }

    @Override
    public void showArticles(ArrayList<ArticleEntity> entities, Page page) {

    }

    @Override
    public void showDetailLoadError(ResponseResult errorResult) {

    }

    @Override
    public void showArticlesLoading() {

    }

    @Override
    public void showCollectedArticlesLoading() {

    }

    @Override
    public void showPublishedArticlesLoading() {

    }

    /**
     * Delivered on the main thread, so the input menu can be changed here directly; only the
     * hide-goods-menu action is handled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(BaseEvent<Object> event) {
        Log.e(TAG, "====onEventReceived" + event.action);
        if (event.action.equals("ACTION_ASK_HIDE_GOOD_MENU")) {
            eitArticleEdit.hideGoodLinkView();
        }
    }
}
