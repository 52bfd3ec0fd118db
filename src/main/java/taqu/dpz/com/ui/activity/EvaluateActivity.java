/*
 * Shows one purchased item of an order so the user can rate it, tick keyword tags, write text and
 * attach images, then sends the review. The order and item arrive as Serializable intent extras
 * and fill the header views. Keyword tags come from the shared config and are built as check boxes
 * whose checked texts collect in selectedTags. Picked images are compressed and uploaded one by
 * one, and each returned URL is appended to imagePaths, which is copied into the grid adapter.
 * Tapping the toolbar's right text joins tags and URLs with commas and hands everything, with
 * rating and content, to OrderPresenter.commentOrder.
 */
package taqu.dpz.com.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.lankton.flowlayout.FlowLayout;

import com.jallavo.taquapi.pojo.DetailListEntity;
import com.jallavo.taquapi.pojo.OrderEntity;
import com.jallavo.taquapi.pojo.Page;
import com.jallavo.taquapi.pojo.ResponseResult;
import com.jallavo.taquapi.utils.ConfigUtil;
import com.bumptech.glide.Glide;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.tk.mediapicker.MediaPicker;
import com.tk.mediapicker.request.AlbumRequest;
import com.tk.mediapicker.utils.FileUtils;
import com.willy.ratingbar.BaseRatingBar;
import com.willy.ratingbar.ScaleRatingBar;

import lantevan.util.DeviceUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import taqu.dpz.com.R;
import taqu.dpz.com.presenter.FileUploadPresenter;
import taqu.dpz.com.presenter.OrderPresenter;
import taqu.dpz.com.ui.adapter.GoodEvaluateRecycleViewAapter;
import taqu.dpz.com.util.ImageUtils;
import taqu.dpz.com.util.SDCardUtil;

public class EvaluateActivity extends ActivityBase implements CompoundButton.OnCheckedChangeListener, OrderPresenter.IOrderPresenter {
    public final String className = this.getClass().getSimpleName();
    /**
     * The view fields below are filled by ButterKnife.bind in onCreate through
     * EvaluateActivity$$ViewBinder, so they are null before that call and after unbind.
     */
    @Bind(R.id.flowl_evaluate)
    FlowLayout flowlEvaluate;
    @Bind(R.id.et_evaluate)
    EditText etEvaluate;
    @Bind(R.id.recycleview_good_evaluate)
    RecyclerView recycleviewGoodEvaluate;
    @Bind(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.ll_good_evaluate_score_container)
    LinearLayout llGoodEvaluateScoreContainer;
    @Bind(R.id.tv_toolbar_right)
    TextView tvToolbarRight;
    @Bind(R.id.iv_evaluate_order_pic)
    ImageView ivEvaluateOrderPic;
    @Bind(R.id.tv_evaluate_order_good_name)
    TextView tvEvaluateOrderGoodName;
    @Bind(R.id.tv_evaluate_order_good_spec)
    TextView tvEvaluateOrderGoodSpec;
    @Bind(R.id.tv_evaluate_order_good_count)
    TextView tvEvaluateOrderGoodCount;
    @Bind(R.id.tv_evaluate_order_good_price)
    TextView tvEvaluateOrderGoodPrice;
    @Bind(R.id.srb_activity_evaluate)
    ScaleRatingBar srbActivityEvaluate;
    @Bind(R.id.tv_activity_refundAmount)
    TextView tvActivityRefundAmount;

    /**
     * Its item list always mirrors imagePaths: every change clears it and re-adds all of
     * imagePaths before notifyDataSetChanged.
     */
    private GoodEvaluateRecycleViewAapter evaluateAdapter;
    private OrderPresenter orderPresenter;
    private OrderEntity orderEntity;//上个页面得到订单信息
    private DetailListEntity detailEntity;//上个页面得到订单信息
    /**
     * Replaced by each showProgressDialog call and dismissed from the upload callbacks once no
     * upload is pending, so it only refers to the latest dialog.
     */
    private AlertDialog progressDialog;
    private int pendingUploads = 0;

    /**
     * Holds the URLs returned by uploads, not local files, with no duplicates; positions match the
     * adapter's items one to one.
     */
    private List<String> imagePaths = new ArrayList<>();
    /**
     * Texts of the currently checked tag boxes in check order, without duplicates, kept by
     * onCheckedChanged.
     */
    private List<String> selectedTags = new ArrayList<>();
    private FileUploadPresenter fileUploader;

    /**
     * Both launches the screen and returns the Intent it used; the extra keys must match the ones
     * read in onCreate.
     */
    public static Intent start(Context context, OrderEntity orderEntity, DetailListEntity detailEntity) {
        Intent intent = new Intent(context, EvaluateActivity.class);
        intent.putExtra("INTENT_EXTRA_ORDER_ENTITY", orderEntity);
        intent.putExtra("INTENT_EXTRA_DETAIL_LIST_ENTITY", detailEntity);
        context.startActivity(intent);
        return intent;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public void onClick(View view) {
        // Only the toolbar's right text submits; every view, including that one, still goes on to
        // the base handler.
        if (view == this.tvToolbarRight) {
            // The cast truncates, so a rating of 3.5 is sent as 3.
            int rating = (int) this.srbActivityEvaluate.getRating();
            String tags = "";
            String images = "";

            int index;
            // Adds a comma after every element but the last: ["A","B","C"] gives "A,B,C", one tag
            // gives "A", and no tags leave "".
            for (index = 0; index < this.selectedTags.size(); ++index) {
                if (index < this.selectedTags.size() - 1) {
                    tags = tags + ((String) this.selectedTags.get(index)).concat(",");
                } else {
                    tags = tags + (String) this.selectedTags.get(index);
                }
            }

            // Same joining applied to the uploaded URLs, so no images yield an empty string.
            for (index = 0; index < this.evaluateAdapter.getItems().size(); ++index) {
                if (index < this.evaluateAdapter.getItems().size() - 1) {
                    images = images + ((String) this.evaluateAdapter.getItems().get(index)).concat(",");
                } else {
                    images = images + (String) this.evaluateAdapter.getItems().get(index);
                }
            }

            String content = this.etEvaluate.getText().toString().trim();
            // The rating goes as a string and the spec id is taken from the item entity; the
            // outcome comes back through the IOrderPresenter callbacks below.
            this.orderPresenter.commentOrder(this.orderEntity.getId(), this.detailEntity.getSpec().getId(), rating + "", tags, content, images);
        }

        super.onClick(view);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, and both extras must be read before initViews,
        // which dereferences detailEntity straight away.
        this.setContentView(R.layout.abn_taqu_activity_evaluate);
        ButterKnife.bind(this);
        this.orderEntity = (OrderEntity)this.getIntent().getSerializableExtra("INTENT_EXTRA_ORDER_ENTITY");
        this.detailEntity = (DetailListEntity)this.getIntent().getSerializableExtra("INTENT_EXTRA_DETAIL_LIST_ENTITY");
        this.initViews(savedInstanceState);
        this.setupToolbar(this.mToolbar, this.mTvToolbarTitle, true);
        this.initData();
        // The presenters are created after initViews; that works because they are only used later,
        // from clicks and picker results.
        this.fileUploader = new FileUploadPresenter();
        this.orderPresenter = new OrderPresenter(this);
        this.setTitle(R.string.abn_taqu_evaluate_order);
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        this.tvToolbarRight.setOnClickListener(this);
        this.tvActivityRefundAmount.setText("(可返现"+detailEntity.getSpec().getTotalRefundAmount()+"元)");
        Glide.with(this).load(this.detailEntity.getSpec().getImg()).into(this.ivEvaluateOrderPic);
        this.tvEvaluateOrderGoodName.setText(this.detailEntity.getTitle());
        this.tvEvaluateOrderGoodSpec.setText(this.detailEntity.getSpec().getTitle());
        this.tvEvaluateOrderGoodCount.setText(this.detailEntity.getSpec().getCount());
        this.tvEvaluateOrderGoodPrice.setText("￥" + this.detailEntity.getSpec().getAmount());
        this.srbActivityEvaluate.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar ratingBar, float rating) {
            }
        });
        this.evaluateAdapter = new GoodEvaluateRecycleViewAapter();
        // Four columns per row of image thumbnails.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        this.recycleviewGoodEvaluate.setLayoutManager(layoutManager);
        this.recycleviewGoodEvaluate.setAdapter(this.evaluateAdapter);
        this.evaluateAdapter.setOnItemSelectedListener(new GoodEvaluateRecycleViewAapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                // the slot after the last image opens the picker, any other removes that image
                if (position == EvaluateActivity.this.evaluateAdapter.getItems().size()) {
                    EvaluateActivity.this.openImagePicker();
                } else {
                    // The position indexes imagePaths directly because the adapter list is a copy
                    // of it; the copy is then rebuilt to stay in step.
                    EvaluateActivity.this.imagePaths.remove(position);
                    EvaluateActivity.this.evaluateAdapter.getItems().clear();
                    EvaluateActivity.this.evaluateAdapter.getItems().addAll(EvaluateActivity.this.imagePaths);
                    EvaluateActivity.this.evaluateAdapter.notifyDataSetChanged();
                }

            }

        });
        // Clears any old tag views before the keyword list is rebuilt.
        this.flowlEvaluate.removeAllViews();
        // The tag widths below read flowlEvaluate.getMeasuredWidth(), which stays 0 until a
        // measure pass has run; this forces one before layout.
        this.llGoodEvaluateScoreContainer.measure(View.MeasureSpec.makeMeasureSpec(DeviceUtils.getScreenWidth(this), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(DeviceUtils.getScreenHeight(this), View.MeasureSpec.EXACTLY));
        // With no keywords the tag area is hidden and selectedTags can only stay empty.
        if (ConfigUtil.getInstance().getConfig().getCommentKeyword().size() > 0) {
            this.flowlEvaluate.setVisibility(View.VISIBLE);
            for (int i = 0; i < ConfigUtil.getInstance().getConfig().getCommentKeyword().size(); ++i) {
                // Empty keywords are skipped, so there can be fewer boxes than keywords.
                if (!StringUtil.isEmpty((String) ConfigUtil.getInstance().getConfig().getCommentKeyword().get(i))) {
                    LayoutInflater inflater = (LayoutInflater)this.getSystemService("layout_inflater");
                    View itemView = inflater.inflate(R.layout.abn_taqu_item_good_evaluate_tag, this.flowlEvaluate, false);
                    CheckBox tagView = (CheckBox) itemView.findViewById(R.id.ctv_item_completeinfo_tag);
                    tagView.setText((CharSequence) ConfigUtil.getInstance().getConfig().getCommentKeyword().get(i));
                    // The activity itself handles every box, keying selectedTags by the box text.
                    tagView.setOnCheckedChangeListener(this);
                    // Each tag gets a quarter of the measured width, truncated: 1082 gives 270.
                    // The height of -2 is WRAP_CONTENT.
                    AppBarLayout.LayoutParams params = new AppBarLayout.LayoutParams((int)((float)this.flowlEvaluate.getMeasuredWidth() / 4.0F), -2);
                    this.flowlEvaluate.addView(itemView, params);
                }
            }
        } else {
            this.flowlEvaluate.setVisibility(View.GONE);
        }
    }

    private void openImagePicker() {
        // Request code 103 must match the check in onActivityResult. 9 minus the current image
        // count is passed along, e.g. 6 with three images already uploaded.
        AlbumRequest request = (new AlbumRequest.Builder(this, 103)).setNeedCrop(false).setAsSystem(false).setSingle(false).setShowCamera(false).setLimit(9 - evaluateAdapter.getItems().size()).setShowVideo(false).build();
        MediaPicker.start(request);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from any other request code are ignored here.
        if (requestCode == 103) {
            MediaPicker.dispatchResult(resultCode, data, new com.tk.mediapicker.callback.Callback() {
                @Override
                public void compressFile(File file) {
                    // A single picked file: show the dialog, then compress and upload it.
                    EvaluateActivity.this.showProgressDialog();
                    EvaluateActivity.this.uploadImage(file.getAbsolutePath());
                }

                @Override
                public void compressFiles(List<File> files) {
                    EvaluateActivity.this.showProgressDialog();
                    // One dialog covers the whole batch; it is dismissed once the last pending
                    // upload finishes.
                    for (int i = 0; i < files.size(); ++i) {
                        EvaluateActivity.this.uploadImage(((File) files.get(i)).getAbsolutePath());
                    }
                }
            });
        }
    }

    /**
     * Builds a new non-cancelable dialog each time; the transparent window background leaves only
     * the inflated layout visible.
     */
    private void showProgressDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        progressDialog = builder.create();
        View  view = getLayoutInflater().inflate(R.layout.abn_dialog_edit_push_img, null);
        progressDialog.setView(view);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void uploadImage(String path) {
        Log.d("GxMessage", "原始图片路径：" + path);
        // The image is decoded with the 480 by 800 bounds and saved again by SDCardUtil; that
        // saved copy, not the original, is uploaded.
        String compressedPath = SDCardUtil.saveBitmap(path, ImageUtils.decodeSampledFile(path, 480, 800));
        File compressedFile = new File(compressedPath);
        Log.d("GxMessage", "压缩后图片路径：" + compressedFile.toString() + "====" + FileUtils.formatFileSize(compressedFile));
        this.pendingUploads++;
        this.fileUploader.uploadFile(compressedFile, new FileUploadPresenter.UploadCallback() {
            @Override
            public void onUploaded(String url) {
                // A URL already present is not added twice, but the upload still counts as done.
                if (!EvaluateActivity.this.imagePaths.contains(url)) {
                    EvaluateActivity.this.imagePaths.add(url);
                    // Rebuilding the adapter list from imagePaths keeps positions aligned for the
                    // removal code in initViews.
                    EvaluateActivity.this.evaluateAdapter.getItems().clear();
                    EvaluateActivity.this.evaluateAdapter.getItems().addAll(EvaluateActivity.this.imagePaths);
                    EvaluateActivity.this.evaluateAdapter.notifyDataSetChanged();
                }

                if (--EvaluateActivity.this.pendingUploads <= 0) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onVideoAndImageUploaded(String videoUrl, String imageUrl) {
            }

            @Override
            public void onProgress(File file, long current, long total) {
            }

            @Override
            public void onUploadError(Throwable e) {
                // On failure nothing is added; the user is told and the dialog closes with the last upload.
                Toast.makeText(EvaluateActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
                if (--EvaluateActivity.this.pendingUploads <= 0) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Tags are keyed by text, so two boxes with the same text would share one entry.
        String tag = buttonView.getText().toString();
        if (isChecked) {
            // The contains checks keep the list free of duplicates and make unchecking a missing
            // tag do nothing.
            if (!this.selectedTags.contains(tag)) {
                this.selectedTags.add(tag);
            }
        } else if (this.selectedTags.contains(tag)) {
            this.selectedTags.remove(tag);
        }

    }

    @Override
    public void onOrderDetailError(ResponseResult result) {
    }

    @Override
    public void showOrderDetail(OrderEntity entity) {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showOrders(ArrayList<OrderEntity> orders, Page page) {
    }

    @Override
    public void onOrdersError(ResponseResult result) {
    }

    @Override
    public void showCancelResult(String message) {
    }

    @Override
    public void onCancelError(ResponseResult result) {
    }

    @Override
    public void showDeleteResult(String message) {
    }

    @Override
    public void onDeleteError(ResponseResult result) {
    }

    @Override
    public void showCommentResult(String message) {
        // The review is posted (commentOrder answers here): the success screen replaces this one;
        // the other presenter callbacks do nothing here.
        EvaluateSuccessActivity.start(this);
        finish();
    }

    @Override
    public void onCommentError(ResponseResult result) {
    }
}
