/*
 * Shows one article: it loads the detail, renders the body in a web view, and lets the user follow
 * the author, collect, like, share, report, comment and start a chat. onCreate reads the article
 * id from the intent, binds the views and calls initViews, which creates the presenters and
 * requests the detail. The presenters answer through the show and on callbacks. showArticleDetail
 * stores the result in articleDetail, requests the comments and calls bindArticle. Click handlers
 * and later callbacks read that shared articleDetail, so several click branches do nothing until
 * it arrives. Two delayed tasks on a thread pool reveal the content after 1200 ms and push the
 * article body into the page 600 ms after it starts loading.
 */
package taqu.dpz.com.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallavo.taquapi.api.ApiHelper;
import com.jallavo.taquapi.pojo.ArticleCommentEntity;
import com.jallavo.taquapi.pojo.ArticleDetailEntity;
import com.jallavo.taquapi.pojo.ArticleEntity;
import com.jallavo.taquapi.pojo.GetUserEntity;
import com.jallavo.taquapi.pojo.Page;
import com.jallavo.taquapi.pojo.ReportEntity;
import com.jallavo.taquapi.pojo.ResponseResult;
import com.jallavo.taquapi.pojo.UserEntity;
import com.jallavo.taquapi.pojo.YunXinEntity;
import com.jallavo.taquapi.utils.ConfigUtil;
import com.jallavo.taquapi.utils.UserUtil;
import com.bumptech.glide.Glide;
import com.flyco.roundview.RoundTextView;
import com.google.gson.reflect.TypeToken;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wang.avi.AVLoadingIndicatorView;

import lantevan.util.Log;
import lantevan.util.StringUtils;
import lantevan.util.TimeUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

import taqu.dpz.com.R;
import taqu.dpz.com.bean.ArticleToH5Entity;
import taqu.dpz.com.bean.DataEntity;
import taqu.dpz.com.bean.EditEntity;
import taqu.dpz.com.bean.ShareBean;
import taqu.dpz.com.event.BaseEvent;
import taqu.dpz.com.presenter.ArticlePresenter;
import taqu.dpz.com.presenter.FollowPresenter;
import taqu.dpz.com.presenter.MinePresenter;
import taqu.dpz.com.presenter.YunXinRegisterPresenter;
import taqu.dpz.com.service.MyWebViewClient;
import taqu.dpz.com.ui.adapter.ArticleCommentAdapter;
import taqu.dpz.com.ui.adapter.GoodAdapter;
import taqu.dpz.com.ui.adapter.RewardAdapter;
import taqu.dpz.com.ui.dialog.InputCommentDialog;
import taqu.dpz.com.ui.dialog.NoCommentRightDialog;
import taqu.dpz.com.ui.dialog.SelectItemIOSDialog;
import taqu.dpz.com.ui.dialog.ShareDialog;
import taqu.dpz.com.ui.widget.EmptyView;
import taqu.dpz.com.ui.widget.HeartLayout;
import taqu.dpz.com.ui.widget.RoundAngleImageView;
import taqu.dpz.com.ui.widget.ToastUtils;
import taqu.dpz.com.util.AliulianAndroidJSInterface;
import taqu.dpz.com.util.ChatHelper;
import taqu.dpz.com.util.CommonUtils;
import taqu.dpz.com.util.RecycleViewDivider;
import taqu.dpz.com.util.ScreenUtils;

/**
 * Implements four presenter callback interfaces. Many of their methods have empty bodies here, so
 * those results, mostly errors and list loads, cause no visible change.
 */
public class ArticleDetailActivity extends ActivityBase implements ArticlePresenter.IArticlePresenter ,FollowPresenter.IFollowPresenter,MinePresenter.IMinePresenter,YunXinRegisterPresenter.IYunXinRegisterPresenter
{

    /**
     * The fields below are filled by ButterKnife.bind in onCreate and are null before that. Each
     * id must match the one the binder looks up for that field.
     */
    @Bind(R.id.ibtn_articledetail_back)
    ImageButton ibtnArticledetailBack;
    @Bind(R.id.ibtn_articledetail_collect)
    ImageButton ibtnArticledetailCollect;
    @Bind(R.id.tv_activity_article_title)
    TextView tvActivityArticleTitle;
    @Bind(R.id.raiv_article_detail)
    RoundAngleImageView raivArticleDetail;
    @Bind(R.id.tv_activity_article_follow)
    RoundTextView tvActivityArticleFollow;
    @Bind(R.id.tv_activity_article_unfollow)
    RoundTextView tvActivityArticleUnfollow;
    @Bind(R.id.iv_article_detail_msg)
    ImageView ivArticleDetailMsg;
    @Bind(R.id.tv_article_detail_datetime)
    TextView tvArticleDetailDatetime;
    @Bind(R.id.webView_article)
    WebView webViewArticle;
    @Bind(R.id.rv_article_detail_good)
    RecyclerView rvArticleDetailGood;
    @Bind(R.id.rl_article_good)
    RelativeLayout rlArticleGood;
    @Bind(R.id.ll_article_good_container)
    LinearLayout llArticleGoodContainer;
    @Bind(R.id.rv_article_detail_reward)
    RecyclerView rvArticleDetailReward;
    @Bind(R.id.tv_article_comment_count)
    TextView tvArticleCommentCount;
    @Bind(R.id.ll_article_comment)
    LinearLayout llArticleComment;
    @Bind(R.id.recycler_article_comment)
    RecyclerView recyclerArticleComment;
    @Bind(R.id.srfl_article_comment)
    SmartRefreshLayout srflArticleComment;
    @Bind(R.id.ll_article_comment_container)
    LinearLayout llArticleCommentContainer;
    @Bind(R.id.rl_article_comment)
    RelativeLayout rlArticleComment;
    @Bind(R.id.tv_article_comment)
    TextView tvArticleComment;
    @Bind(R.id.iv_article_like)
    ImageView ivArticleLike;
    @Bind(R.id.tv_article_like_count)
    TextView tvArticleLikeCount;
    @Bind(R.id.iv_article_share)
    ImageView ivArticleShare;
    @Bind(R.id.sv_content)
    ScrollView svContent;
    @Bind(R.id.avindicator_progress)
    AVLoadingIndicatorView avindicatorProgress;
    @Bind(R.id.empty_fragment_talent)
    EmptyView emptyFragmentTalent;
    @Bind(R.id.heart_layout)
    HeartLayout heartLayout;
    @Bind(R.id.ibtn_articledetail_report)
    ImageButton ibtnArticledetailReport;
    @Bind(R.id.tv_article_share_count)
    TextView tvArticleShareCount;
    @Bind(R.id.pb)
    ContentLoadingProgressBar pb;
    @Bind(R.id.tv_article_detail_user_nick)
    TextView tvArticleDetailUserNick;

    private FollowPresenter followPresenter;
    private ArticlePresenter articlePresenter;
    /**
     * Comes from the launching intent. It is passed to every article request and to the share
     * dialog.
     */
    private String articleId;
    /**
     * Null until showArticleDetail runs. bindArticle, share, report and several click branches
     * read it.
     */
    private ArticleDetailEntity articleDetail;
    /**
     * Mirrors the collect button's selected state. bindArticle sets it from the detail, the
     * collect and uncollect success callbacks flip it, and onClick reads it to choose which
     * request to send.
     */
    private boolean collected;
    private ArticleCommentAdapter commentAdapter;

    /**
     * Starts the activity itself and returns the intent it used, so callers must not start the
     * returned intent again. The id travels as the INTENT_EXTRA_ARTICLE_ID extra that onCreate
     * reads.
     */
    public static Intent launch(Context context, String articleId)
    {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("INTENT_EXTRA_ARTICLE_ID", articleId);
        context.startActivity(intent);
        return intent;
    }

    /**
     * Works like launch but also carries two flags. They make bindArticle open the share dialog,
     * the comment input, or both, as soon as the detail is bound. A missing flag reads as false.
     */
    public static Intent launchWithOptions(Context context, String articleId, boolean showShare, boolean showComment)
    {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("INTENT_EXTRA_ARTICLE_ID", articleId);
        intent.putExtra("INTENT_EXTRA_KEY_Boolean_Show_share", showShare);
        intent.putExtra("INTENT_EXTRA_KEY_Boolean_Show_comment", showComment);

        context.startActivity(intent);
        return intent;
    }


    protected boolean isSwipeBackEnabled()
    {
        return true;
    }

    /**
     * Runs after a successful collect request. It shows a toast, selects the button and sets
     * collected, so the next tap sends an uncollect.
     */
    @Override
    public void showCollectSuccess(String toString) {
        ToastUtils.show(this,"收藏成功");
        ibtnArticledetailCollect.setSelected(true);
        collected=true;

    }

    /**
     * Reloads the current user's profile each time the screen comes to the front. mMinePresenter
     * is created in initViews during onCreate, and the activity lifecycle runs onCreate before
     * onResume.
     */
    @Override
    protected void onResume() {
        mMinePresenter.loadProfile();
        super.onResume();
    }

    /**
     * Creates the presenters before any of them can call back, then starts the detail request. All
     * click listeners route to onClick. The message icon is hidden when the current user's talent
     * flag is "1".
     */
    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        followPresenter=new FollowPresenter(this);
        yunXinRegisterPresenter=new YunXinRegisterPresenter(this);
        articlePresenter = new ArticlePresenter(this);
        articlePresenter.loadArticleDetail(articleId);
        mMinePresenter=new MinePresenter(this);
        ibtnArticledetailBack.setOnClickListener(this);
        tvActivityArticleFollow.setOnClickListener(this);
        ibtnArticledetailCollect.setOnClickListener(this);
        rlArticleComment.setOnClickListener(this);
        tvActivityArticleUnfollow.setOnClickListener(this);
        tvActivityArticleFollow.setOnClickListener(this);
        ivArticleLike.setOnClickListener(this);
        ibtnArticledetailReport.setOnClickListener(this);
        if ("1".equals(UserUtil.getUser().getTalent())){
            ivArticleDetailMsg.setVisibility(View.GONE);
        }else{
            ivArticleDetailMsg.setVisibility(View.VISIBLE);
        }
        ivArticleDetailMsg.setOnClickListener(this);
        ivArticleShare.setOnClickListener(this);
        tvArticleComment.setOnClickListener(this);
        raivArticleDetail.setOnClickListener(this);

        // The comment list gets two decorations: the divider drawable and a 3dp white
        // RecycleViewDivider. Nested scrolling is off, so the list moves with the outer
        // ScrollView. Refresh and load-more are off, so the user cannot start more comment loads
        // from the list.
        commentAdapter=new ArticleCommentAdapter(this);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(
                this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.abn_custom_divider));
        recyclerArticleComment.addItemDecoration(itemDecoration);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerArticleComment.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, ScreenUtils.dp2px(this,3),getResources().getColor(R.color.mine_white)));
        recyclerArticleComment.setLayoutManager(linearLayoutManager);
        recyclerArticleComment.setAdapter(commentAdapter);
        recyclerArticleComment.setNestedScrollingEnabled(false);
        srflArticleComment.setEnableRefresh(false);
        srflArticleComment.setEnableLoadMore(false);
    }

    /**
     * Opens the comment dialog. A null comment posts a top-level comment, while a non-null one
     * posts a reply that carries that comment's id. Cancelling sends nothing, and a posted comment
     * comes back through showCommentPublished.
     */
    private void showCommentInput(final ArticleCommentEntity comment)
    {
        InputCommentDialog.newInstance(comment).showWithCallback(new InputCommentDialog.SelectItemCallback() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onSubmit(String result) {
                if (null!=comment) {
                    articlePresenter.publishComment(articleId, result, comment.getId());
                } else {
                    articlePresenter.publishComment(articleId, result, null);
                }
            }
        } , getFragmentManager(), null);
    }

    /**
     * Picks a branch by comparing the clicked view with the bound fields. Branches that use
     * articleDetail test it for null first, so taps before the detail loads do nothing there.
     * super.onClick runs after every branch, even after finish. The one exception is the
     * do-not-disturb case, which returns early.
     */
    @Override
    public void onClick(View v) {
        if (v == ibtnArticledetailBack){
            finish();
        } else if ( v == tvActivityArticleFollow && articleDetail != null) {
            // The follow only runs once the article detail has loaded.
            followPresenter.followUser(articleDetail.getArticle().getUser().getId());
        }else if(v==ibtnArticledetailCollect){
            // collected picks the request. It changes only when a success callback arrives, so a
            // second tap before any reply sends the same request again.
            if (collected){
                articlePresenter.uncollectArticle(articleId);
            }else{
                articlePresenter.collectArticle(articleId);
            }
        }else if (v==rlArticleComment){
            Log.d(TAG,"====comment right"+ UserUtil.getUser().getComment());
            // The input opens unless the user's comment flag is "0" and the config's
            // commentQuestion is "1". Only that pair shows the no-right dialog. Example: comment
            // "0" with commentQuestion "0" still opens the input.
            if (!"0".equals(UserUtil.getUser().getComment()) || !"1".equals(ConfigUtil.getInstance().getConfig().getCommentQuestion())) {
                showCommentInput((ArticleCommentEntity)null);
            }else{
                showNoCommentRightDialog();
            }
        } else if (v==ivArticleLike && articleDetail != null){
            // The like request is sent and 16 hearts are added at once, before the server answers.
            // showLikeArticleSuccess later locks the button.
            articlePresenter.likeArticle(articleId);
            for (int i=0;i<16;i++){
                heartLayout.addHeart();
            }


        }else if (v==tvActivityArticleUnfollow && articleDetail != null){
            followPresenter.unfollowUser(articleDetail.getArticle().getUser().getId());
        }else if (v==ivArticleDetailMsg && articleDetail != null) {
            // An author whose disturb flag is "1" cannot be messaged from here, and a toast
            // explains why.
            if ("1".equals(articleDetail.getArticle().getUser().getDisturb())){
                showToast("对方开启了免打扰");
                return;
            }
            // A chat starts only when the config's imStatus is "1"; any other value makes the tap
            // do nothing. Registration answers through onRegisterFinished, onYunXinRegistered or
            // onYunXinError.
            if ("1".equals(ConfigUtil.getInstance().getConfig().getImStatus())){
                yunXinRegisterPresenter.registerYunXin(articleDetail.getArticle().getUser().getId());
            }
        }else if (v==ivArticleShare && articleDetail != null){
            share();
        }else if (v==tvArticleComment){
            // Applies the same rule as the comment bar above, written as a direct test for the one
            // blocked case.
            if ("0".equals(UserUtil.getUser().getComment()) && "1".equals(ConfigUtil.getInstance().getConfig().getCommentQuestion())){
                showNoCommentRightDialog();
            }else {
                showCommentInput((ArticleCommentEntity) null);
            }
        }else if (v==raivArticleDetail && articleDetail != null){
            UserDetailActivity.start(this,articleDetail.getArticle().getUser().getId());
        }else if(v==ibtnArticledetailReport){
            report();
        }
        super.onClick(v);
    }

    /**
     * The only handled callback sends the user to CommentQuestionActivity, passing true.
     */
    private void showNoCommentRightDialog() {
        NoCommentRightDialog.newInstance().showWithCallback(new NoCommentRightDialog.SelectItemCallback() {
            @Override
            public void onGoAnswer() {
                CommentQuestionActivity.launch(ArticleDetailActivity.this,true);
            }
        },getFragmentManager(),null);
    }

    @Override
    public void showPublishArticleError(ResponseResult responseResult) {

    }

    @Override
    public void showPublishArticleSuccess(String toString) {

    }

    @Override
    public void showCollectError(ResponseResult apiResult) {

    }

    @Override
    public void showUncollectSuccess(String toString) {
        ibtnArticledetailCollect.setSelected(false);
        collected=false;

    }

    @Override
    public void showLikeCommentError(ResponseResult apiResult) {

    }

    @Override
    public void showLikeCommentSuccess(String toString) {

    }

    @Override
    public void showDeleteCommentError(ResponseResult responseResult) {

    }

    @Override
    public void showDeleteCommentSuccess(String toString) {

    }

    @Override
    public void showPublishCommentError(ResponseResult apiResult) {

    }

    @Override
    public void showCommentPublished(ArticleCommentEntity publishCommentResponseData) {
        ToastUtils.show(this,"评论发布成功");
        // The new comment goes to index 0 and the whole list is redrawn. The count label then
        // shows the new list size.
        commentAdapter.getComments().add(0,publishCommentResponseData);
        commentAdapter.notifyDataSetChanged();
        tvArticleCommentCount.setText("全部评论"+commentAdapter.getComments().size());
        // The count label goes up by one from what it shows, so each post of the visit counts.
        // The label holds the server's count from bindArticle and must parse as an integer or
        // this throws.
        tvArticleComment.setText(""+(Integer.parseInt(tvArticleComment.getText().toString())+1));
        if (commentAdapter.getComments().size()<=0){
            emptyFragmentTalent.showEmpty();
        }else{
            emptyFragmentTalent.showContent();
        }
    }

    @Override
    public void showCountArticleShareError(ResponseResult apiResult) {

    }

    @Override
    public void showCountArticleShareSuccess(String toString) {

    }

    @Override
    public void showLikeArticleError(ResponseResult apiResult) {

    }

    /**
     * Counts up from the like count in the loaded detail, not from the label. An empty count shows
     * "1", and "41" shows "42". The button becomes unclickable, so the article cannot be liked
     * again from this screen.
     */
    @Override
    public void showLikeArticleSuccess(String toString) {
        ivArticleLike.setClickable(false);
        ivArticleLike.setSelected(true);
        if (StringUtil.isEmpty(articleDetail.getArticle().getLikeCount())) {
            tvArticleLikeCount.setText("1");
        }else{
            tvArticleLikeCount.setText(""+(Integer.parseInt(articleDetail.getArticle().getLikeCount())+1));
        }
    }

    @Override
    public void showUncollectError(ResponseResult responseResult) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abn_taqu_activity_article_detail);
        ButterKnife.bind(this);
        // The intent extras must be read before initViews, because initViews loads the detail using
        // articleId. If the extra is missing, articleId is null.
        articleId = getIntent().getStringExtra("INTENT_EXTRA_ARTICLE_ID");
        showShare = getIntent().getBooleanExtra("INTENT_EXTRA_KEY_Boolean_Show_share", false);
        showComment = getIntent().getBooleanExtra("INTENT_EXTRA_KEY_Boolean_Show_comment", false);
        // Keep the loading indicator up for a moment before revealing the content
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The sleep runs on a pool thread, not the UI thread. The view changes are posted
                // with runOnUiThread because views may only be touched on the UI thread. The
                // content appears after 1200 ms whether or not the detail has arrived.
                SystemClock.sleep(1200);
                ArticleDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        avindicatorProgress.setVisibility(View.GONE);
                        svContent.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
        // initViews must come after ButterKnife.bind because it sets listeners on the bound views.
        // afterInitViews runs last.
        initViews(savedInstanceState);
        afterInitViews();
    }

    @Override
    public void showPublishedArticles(ArrayList<ArticleEntity> articleEntities, Page page) {

    }

    @Override
    public void showPublishedArticlesLoading() {

    }

    @Override
    public void showArticlesError(ResponseResult responseResult) {

    }

    @Override
    public void showCollectedArticles(ArrayList<ArticleEntity> articleEntities, Page page) {

    }

    @Override
    public void showCollectedArticlesLoading() {

    }

    @Override
    public void showCollectedArticlesError(ResponseResult responseResult) {

    }

    @Override
    public void showComments(ArrayList<ArticleCommentEntity> articleCommentEntities, Page page) {
        // The page passed along tells bindComments whether this batch replaces the list or extends
        // it.
        Log.d(TAG,"====articleCommentEntities"+articleCommentEntities.size());
        bindComments(articleCommentEntities,page);
    }

    @Override
    public void showCommentsError(ResponseResult responseResult) {

    }

    @Override
    public void showArticles(ArrayList<ArticleEntity> articleEntities, Page page) {

    }

    @Override
    public void showArticlesLoading() {

    }

    @Override
    public void showDetailLoadError(ResponseResult responseResult) {

    }

    @Override
    public void showArticleDetail(ArticleDetailEntity articleDetail, Page page) {
        // The detail is stored before anything else because bindArticle and the click handlers
        // read the field, not this parameter. The comment request goes out before binding, and its
        // result arrives later through showComments.
        this.articleDetail=articleDetail;
        articlePresenter.loadArticleComments(articleId,true);
        bindArticle();
    }

    /**
     * One cached pool serves both delayed UI tasks, and each sleep holds one of its threads.
     */
    ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Created in bindArticle and exposed to the article page under the name
     * aliulianAndroidJSInterface.
     */
    protected AliulianAndroidJSInterface jsInterface;
    private boolean showShare;
    private boolean showComment;
    /**
     * Share targets that bindArticle fills and share passes to ShareDialog. The list is empty
     * until the detail has been bound.
     */
    ArrayList<ShareBean> shareBeans=new ArrayList<>();
    /**
     * Replaced from the config on each article or comment report. The dialog callbacks index into
     * it.
     */
    ArrayList<ReportEntity> reportList=new ArrayList<>();
    GoodAdapter goodAdapter;
    RewardAdapter rewardAdapter;
    private YunXinRegisterPresenter yunXinRegisterPresenter;
    private MinePresenter mMinePresenter;

    /**
     * The title falls back from the article title to its introduction, and then to the empty
     * string. The cover and article id also go to the dialog. Both dialog callbacks are empty
     * here.
     */
    private void share() {
        String title="";
        if (!StringUtils.isEmpty(articleDetail.getArticle().getTitle())){
            title=articleDetail.getArticle().getTitle();
        }else if (!StringUtils.isEmpty(articleDetail.getArticle().getIntroduction())){
            title=articleDetail.getArticle().getIntroduction();
        }
        ShareDialog.newInstance(this,shareBeans,1,title,articleDetail.getArticle().getCover(),articleId).showWithCallback(new ShareDialog.SelectItemCallback() {
            @Override
            public void onItemSelected(String item, int position) {

            }

            @Override
            public void onCancelled() {

            }
        },getFragmentManager(),null);
    }

    /**
     * Lists the configured report reasons by their content text, and opens nothing when the config
     * has none. The chosen index maps back to the same position in reportList. The bounds check
     * ignores any index past its end.
     */
    private void report() {
        reportList = (ArrayList<ReportEntity>) ConfigUtil.getInstance().getConfig().getReportList();
        if (reportList==null || reportList.size()<=0){
            return;
        }
        ArrayList<String> strings=new ArrayList<>(reportList.size());
        for (ReportEntity reportEntity:reportList){
            strings.add(reportEntity.content);
        }
        SelectItemIOSDialog.newInstance(strings).showWithCallback(new SelectItemIOSDialog.SelectItemCallback() {
            @Override
            public void onCancelled() {

            }

            @Override
            public void onItemSelected(int position) {
                if (position<reportList.size()){
                    ReportEntity entity=reportList.get(position);
                    articlePresenter.reportArticle(articleDetail.getArticle().getId(),entity.id);
                }
            }

        },getFragmentManager(),null);


    }

    /**
     * Copies the loaded detail into the views. Each flag uses "0" for not set, and any other
     * value, null included, counts as set. Example: collect "0" leaves the button unselected and
     * collected false, while collect "1" selects it and sets collected true.
     */
    private void bindArticle() {
        if (articleDetail != null) {
            if("0".equals(articleDetail.getArticle().getCollect())){
                collected=false;
            }else{
                collected=true;
            }
           //分享弹窗内容添加
            shareBeans.clear();
            // shareBeans is cleared just above, so a second bind still leaves exactly these six
            // targets.
            shareBeans.add(new ShareBean("微信好友", R.mipmap.abn_icon_wechat));
            shareBeans.add(new ShareBean("朋友圈", R.mipmap.abn_icon_friendcircle));
            shareBeans.add(new ShareBean("微博", R.mipmap.abn_icon_weibo));
            shareBeans.add(new ShareBean("QQ空间", R.mipmap.abn_icon_qq_zone));
            shareBeans.add(new ShareBean("QQ好友", R.mipmap.abn_icon_qq));
            shareBeans.add(new ShareBean("复制链接", R.mipmap.abn_icon_copy_link));

            // A follow flag of "0" shows only the follow button, and any other value shows only
            // the unfollow button.
            if ("0".equals(articleDetail.getArticle().getFollow())){
                tvActivityArticleFollow.setVisibility(View.VISIBLE);
                tvActivityArticleUnfollow.setVisibility(View.GONE);
            }else{
                tvActivityArticleFollow.setVisibility(View.GONE);
                tvActivityArticleUnfollow.setVisibility(View.VISIBLE);
            }
            if("0".equals(articleDetail.getArticle().getCollect())){
                ibtnArticledetailCollect.setSelected(false);
            }else{
                ibtnArticledetailCollect.setSelected(true);
            }
            // An article already liked ("like" not "0") gets a selected, unclickable like button,
            // matching the state that showLikeArticleSuccess sets.
            if ("0".equals(articleDetail.getArticle().getLike())){
                ivArticleLike.setSelected(false);
                ivArticleLike.setClickable(true);
            }else{
                ivArticleLike.setSelected(true);
                ivArticleLike.setClickable(false);
            }
            Glide.with(this).load(articleDetail.getArticle().getUser().getAvatar()).into(raivArticleDetail);
            try {
                // The server datetime is parsed with the pattern yyyy-MM-dd HH:mm:ss into
                // milliseconds, which describeMillisString turns into display text. A string that
                // does not match the pattern is shown as it was received.
                tvArticleDetailDatetime.setText(TimeUtil.describeMillisString(""+TimeUtil.parseTimeMillis(articleDetail.getArticle().getDatetime(),"yyyy-MM-dd HH:mm:ss")));
            } catch (ParseException e) {
                tvArticleDetailDatetime.setText(articleDetail.getArticle().getDatetime());
                e.printStackTrace();
            }
            tvArticleLikeCount.setText(articleDetail.getArticle().getLikeCount());
            tvArticleDetailUserNick.setText(articleDetail.getArticle().getUser().getNickname());
            tvArticleShareCount.setText(articleDetail.getArticle().getShareCount());
            // The goods section shows only when the commodity list has at least one entry.
            if(articleDetail.getArticle().getCommodityList().size()>0){
                llArticleGoodContainer.setVisibility(View.VISIBLE);
            }else{
                llArticleGoodContainer.setVisibility(View.GONE);
            }
            if (!StringUtil.isEmpty(articleDetail.getArticle().getTitle())) {
                tvActivityArticleTitle.setText(articleDetail.getArticle().getTitle());
            } else {
                tvActivityArticleTitle.setVisibility(View.GONE);
            }
            tvArticleComment.setText(articleDetail.getArticle().getCommentCount());
            // Adapters are rebuilt on every bind. Goods are filled from the detail, but the reward
            // list is only cleared, so it starts empty.
            goodAdapter = new GoodAdapter();
            rewardAdapter = new RewardAdapter(this);
            goodAdapter.getGoods().clear();
            rewardAdapter.getRewardUsers().clear();
            goodAdapter.getGoods().addAll(articleDetail.getArticle().getCommodityList());
            // This horizontal list keeps the default horizontal scrolling but never scrolls
            // vertically. The reward list below is set up the same way.
            rvArticleDetailGood.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
                @Override
                public boolean canScrollHorizontally() {
                    return super.canScrollHorizontally();
                }

                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            rvArticleDetailGood.setAdapter(goodAdapter);
            rvArticleDetailReward.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
                @Override
                public boolean canScrollHorizontally() {
                    return super.canScrollHorizontally();
                }

                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            rvArticleDetailReward.setAdapter(rewardAdapter);
            // The page can call jsInterface by that name, which needs the JavaScript setting
            // enabled on the next line.
            jsInterface = new AliulianAndroidJSInterface(this);
            webViewArticle.addJavascriptInterface(jsInterface,"aliulianAndroidJSInterface");
            webViewArticle.getSettings().setJavaScriptEnabled(true);
            webViewArticle.setWebViewClient(new MyWebViewClient());
            webViewArticle.setWebChromeClient(new WebChromeClient());
            HashMap<String,String>paramMap=new HashMap<>();
            // A current-time parameter makes the page URL different on every load.
            paramMap.put("t",""+System.currentTimeMillis());
            webViewArticle.loadUrl(CommonUtils.buildUrl(ApiHelper.getInstance().baseUrl + "h5/article.html",paramMap));
            // Give the page time to load before pushing the article content into it
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    SystemClock.sleep(600);
                    ArticleDetailActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ArticleToH5Entity h5Entity = new ArticleToH5Entity();
                            h5Entity.setPosition(1001);
                            // The article body is a JSON list of EditEntity. It is parsed with the
                            // shared Gson and handed to the page inside a DataEntity.
                            ArrayList<EditEntity> editList = ApiHelper.getInstance().getGson().fromJson(articleDetail.getArticle().getContent(), new TypeToken<List<EditEntity>>() {
                            }.getType());
                            DataEntity dataEntity = new DataEntity();
                            dataEntity.setEditList(editList);
                            // Content width is the screen width minus 15dp on each side. Only
                            // screens 720 or 1080 px wide set a content value, dividing that width
                            // by 2 or 3. Example: at 1080 px, with 15dp equal to 45 px, 1080 - 90
                            // = 990, and 990 / 3 gives "330.0". Other widths leave content unset.
                            int contentWidth= ScreenUtils.getScreenWidth(ArticleDetailActivity.this) - ScreenUtil.dip2px(15)-ScreenUtil.dip2px(15);
                            if (ScreenUtils.getScreenWidth(ArticleDetailActivity.this) == 720) {
                                dataEntity.setContent(""+contentWidth/2.0f);
                            }else if (ScreenUtils.getScreenWidth(ArticleDetailActivity.this) == 1080){
                                dataEntity.setContent(""+contentWidth/3.0f);
                            }
                            h5Entity.setData(dataEntity);
                            String toH5Str = ApiHelper.getInstance().getGson().toJson(h5Entity);
                            // Removes every backslash-n pair, which are the escaped newlines
                            // inside the JSON strings. This happens before the JSON is inlined
                            // into the javascript: URL that calls randerData.
                            toH5Str=toH5Str.replace("\\n","");
                            Log.d(TAG,"====toH5Str"+toH5Str);
                            webViewArticle.loadUrl("javascript:randerData("+toH5Str+")");
                        }
                    });
                }
            });
            // The launch options act only once the detail is bound. showComment applies the same
            // comment-rights rule as onClick.
            if (showShare){
                share();
            }
            if (showComment){
                if (!"0".equals(UserUtil.getUser().getComment()) || !"1".equals(ConfigUtil.getInstance().getConfig().getCommentQuestion())) {
                    showCommentInput((ArticleCommentEntity)null);
                }else{
                    showNoCommentRightDialog();
                }
            }
        }
    }

    /**
     * A page number of 1 or less replaces the list. A later page appends and announces only the
     * new range. Example: with 20 shown and 10 arriving, 10 items are inserted from position 20.
     * The count label shows the size of the received batch, and the empty view follows the final
     * list size.
     */
    private void bindComments(ArrayList<ArticleCommentEntity> articleCommentEntities, Page page) {
        Log.d(TAG,"=bindComment====articleCommentEntities"+articleCommentEntities.size());
        tvArticleCommentCount.setText("全部评论"+articleCommentEntities.size());
        int size = commentAdapter.getItemCount();
        if (page.toPage <= 1) {
            commentAdapter.getComments().clear();
            commentAdapter.getComments().addAll(articleCommentEntities);
            commentAdapter.notifyDataSetChanged();
            srflArticleComment.finishRefresh();
        } else {
            commentAdapter.getComments().addAll(articleCommentEntities);
            commentAdapter.notifyItemRangeInserted(size, commentAdapter.getItemCount()-size);
            srflArticleComment.finishLoadMore();
        }
        if (commentAdapter.getComments().size()<=0){
            emptyFragmentTalent.showEmpty();
        }else{
            emptyFragmentTalent.showContent();
        }
    }

    /**
     * EventBus calls this on the main thread. For ACTION_ASK_FOR_COMMENT it opens a two-item menu
     * for the comment in the payload. Position 0 replies to that comment and position 1 reports
     * it. Other actions are ignored.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEventReceived(BaseEvent<ArticleCommentEntity> event) {
        android.util.Log.e(TAG,"====onEventReceived"+event.action);
        if (event.action.equals("ACTION_ASK_FOR_COMMENT")){
            final ArticleCommentEntity comment=event.payload;
            ArrayList<String> strings=new ArrayList<>();
            strings.add("回复");
            strings.add("举报");
            SelectItemIOSDialog.newInstance(strings).showWithCallback(new SelectItemIOSDialog.SelectItemCallback() {
                @Override
                public void onCancelled() {

                }

                @Override
                public void onItemSelected(int position) {
                    if (position==0){
                        showCommentInput(comment);
                    }else if(position==1){
                        reportComment(comment);
                    }
                }

            },getFragmentManager(),null);


        }
    }

    /**
     * Uses the same reason list and bounds check as report, but sends the chosen reason with the
     * comment's id instead of the article's.
     */
    private void reportComment(final ArticleCommentEntity comment) {
        reportList = (ArrayList<ReportEntity>) ConfigUtil.getInstance().getConfig().getReportList();
        if (reportList==null || reportList.size()<=0){
            return;
        }
        ArrayList<String> strings=new ArrayList<>(reportList.size());
        for (ReportEntity reportEntity:reportList){
            strings.add(reportEntity.content);
        }
        SelectItemIOSDialog.newInstance(strings).showWithCallback(new SelectItemIOSDialog.SelectItemCallback() {
            @Override
            public void onCancelled() {

            }

            @Override
            public void onItemSelected(int position) {
                if (position<reportList.size()){
                    ReportEntity entity=reportList.get(position);
                    articlePresenter.reportComment(comment.getId(),entity.id);
                }
            }

        },getFragmentManager(),null);
    }


    public void showPublishedArticlesError(ResponseResult responseResult) {

    }

    @Override
    public void showFollowersError(ResponseResult responseResult) {

    }

    @Override
    public void showFollowers(ArrayList<UserEntity> userEntities, Page page) {

    }

    @Override
    public void onFollowersFinished() {

    }

    @Override
    public void showFollowingError(ResponseResult responseResult) {

    }

    @Override
    public void showFollowing(ArrayList<UserEntity> memberEntities, Page page) {

    }

    @Override
    public void onFollowingFinished() {

    }

    @Override
    public void showFollowError(ResponseResult responseResult) {

    }

    /**
     * The follow and unfollow buttons swap visibility, so only the button for the next action
     * shows. onUnfollowed below swaps them back.
     */
    @Override
    public void onFollowed(String result) {
        tvActivityArticleFollow.setVisibility(View.GONE);
        tvActivityArticleUnfollow.setVisibility(View.VISIBLE);
    }

    @Override
    public void showUnfollowError(ResponseResult responseResult) {

    }

    @Override
    public void onUnfollowed(String result) {
        tvActivityArticleFollow.setVisibility(View.VISIBLE);;
        tvActivityArticleUnfollow.setVisibility(View.GONE);
    }

    /**
     * The progress bar shows when registration finishes. It hides on an error here or when
     * onYunXinRegistered starts the login.
     */
    @Override
    public void onYunXinError(ResponseResult err) {
        pb.hide();
    }

    @Override
    public void onRegisterFinished() {
        pb.show();
    }

    @Override
    public void onYunXinRegistered(final YunXinEntity yunXinEntity) {
        // The chat screen opens only in onCompleted. A failed login arrives through onNext and
        // shows a message.
        pb.hide();
        ChatHelper.getInstance().login2(new Subscriber<ResponseResult>() {

            @Override
            public void onCompleted() {
                Log.d(TAG,"云信登录成功");
                MsgChatActivity.newIntent(ArticleDetailActivity.this,articleDetail.getArticle().getUser(),yunXinEntity.getTarget().getAccid());
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResponseResult result) {
                onResult(result);
            }

            // onNext calls this for every result it receives, so any result the login emits shows
            // the failure toast.
            public void onResult(ResponseResult result) {
                showToast("聊天登录失败");
            }
        },true);
    }

    /**
     * Profile results from the refresh in onResume are not used by this screen.
     */
    @Override
    public void onProfileError(ResponseResult err) {

    }

    @Override
    public void showProfile(GetUserEntity getUserEntity) {

    }


}
