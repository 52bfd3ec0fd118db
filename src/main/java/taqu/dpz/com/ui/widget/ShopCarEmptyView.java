/*
 * A FrameLayout overlay that inflates a shared layout and switches between a loading spinner, a
 * failure or empty message with a button, and a hidden state, while optionally hiding a bound
 * target view. Texts come from XML attributes, falling back to string resources, and construction
 * always ends in the complete state. The show methods set the state field, and onClick reads it to
 * decide whether to report a button tap to the callback. Whenever a target is bound, the hide
 * checks call canHideTarget on the callback, so bindTarget is given both.
 */
package taqu.dpz.com.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wang.avi.AVLoadingIndicatorView;

import pl.tajchert.sample.DotsTextView;

import taqu.dpz.com.R;

/**
 * Description : 1.数据加载为空页面显示(数据内容为空,网络加载失败)2.数据加载失败页面显示(网络加载失败)
 */
public class ShopCarEmptyView extends FrameLayout implements View.OnClickListener {
    /**
     * Records which show method ran last; onClick reads it to filter button taps.
     */
    public enum LoadingState {

        /**
         * 数据加载中
         */
        LOADING,
        /**
         * 数据加载失败
         */
        LOADFAILED,

        /**
         * 数据加载成功
         */
        LOADCOMPLETE,

        /**
         * 数据加载为空
         */
        EMPTYDATA
    }

    /**
     * onStateChanged receives LOADFAILED or EMPTYDATA when the button is tapped; canHideTarget
     * decides whether the target turns INVISIBLE during loading, failure and empty display.
     */
    public interface CallBack {
        void onStateChanged(LoadingState state);

        boolean canHideTarget();
    }

    private LinearLayout failedLayout;
    private ImageView emptyIcon;
    private TextView infoText;
    private Button retryButton;
    private LinearLayout loadingLayout;
    private AVLoadingIndicatorView progressIndicator;
    private LinearLayout loadingTextLayout;
    private TextView loadingTextView;
    private DotsTextView loadingDots;

    /**
     * Must run after the layout is inflated, because these ids only exist among the inflated
     * children.
     */
    private void findViews() {
        failedLayout = (LinearLayout) findViewById(R.id.ll_common_empty_failed);
        emptyIcon = (ImageView) findViewById(R.id.iv_common_empty_icon);
        infoText = (TextView) findViewById(R.id.tv_common_empty_info);
        retryButton = (Button) findViewById(R.id.btn_common_empty_retry);
        loadingLayout = (LinearLayout) findViewById(R.id.ll_common_empty_loading);
        progressIndicator = (AVLoadingIndicatorView) findViewById(R.id.avindicator_common_empty_progress);
        loadingTextLayout = (LinearLayout) findViewById(R.id.ll_common_empty_loading_text);
        loadingTextView = (TextView) findViewById(R.id.tv_common_empty_loading);
        loadingDots = (DotsTextView) findViewById(R.id.tv_common_empty_loadingdots);

    }

    private View targetView;
    private CallBack callBack;
    private String errorInfo;
    private String emptyButtonText;
    private String loadingMessage;
    private String retryText;
    private String emptyText;

    private boolean showRetry;

    /**
     * Replaced by LOADCOMPLETE before construction finishes, since init ends with
     * showLoadComplete.
     */
    private LoadingState state = LoadingState.EMPTYDATA;

    public ShopCarEmptyView(Context context) {
        super(context);
        init(context, null);
    }

    public ShopCarEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ShopCarEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ShopCarEmptyView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }


    private void init(Context context, AttributeSet attrs) {
        // attachToRoot is true, so the inflated layout becomes this FrameLayout's child and
        // findViewById can reach it.
        LayoutInflater.from(getContext()).inflate(R.layout.abn_taqu_common_empty_view, this, true);
        findViews();
        if (attrs != null) {
            // Values are read by position 0 to 5, so this order must match the attribute order
            // declared in the EmptyView styleable.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EmptyView);
            errorInfo = a.getString(0);
            emptyText = a.getString(1);
            loadingMessage = a.getString(2);
            retryText = a.getString(3);
            emptyButtonText = a.getString(4);
            // Without attrs the field keeps its default false, so the button starts GONE.
            showRetry = a.getBoolean(5, false);
            a.recycle();
        }
        // Covers both a missing AttributeSet and attributes left unset in XML.
        if (errorInfo == null)
            errorInfo = getResources().getString(R.string.abn_taqu_loaderror);
        if (emptyText == null)
            emptyText = getResources().getString(R.string.abn_taqu_shopcar_emptydata);
        if (loadingMessage == null)
            loadingMessage = getResources().getString(R.string.abn_taqu_loading);
        if (retryText == null)
            retryText = getResources().getString(R.string.abn_taqu_loading_click_retry);
        if (emptyButtonText == null)
            emptyButtonText = getResources().getString(R.string.abn_taqu_loading_emptybtn);
        if (showRetry) {
            retryButton.setVisibility(VISIBLE);
        } else {
            retryButton.setVisibility(GONE);
        }
        retryButton.setText(retryText);
        loadingTextView.setText(loadingMessage);
        retryButton.setOnClickListener(this);

        showLoadComplete();
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public void bindTarget(View target, CallBack callBack) {
        targetView = target;
        this.callBack = callBack;
    }

    /**
     * The button text is left as the previous state set it.
     */
    public void showLoading() {
        state = LoadingState.LOADING;
        loadingTextLayout.setVisibility(VISIBLE);
        failedLayout.setVisibility(GONE);
        progressIndicator.show();
        if (targetView != null && callBack.canHideTarget()) {
            targetView.setVisibility(INVISIBLE);
        }
    }

    public void showLoadFailed(String error) {
        // A null error keeps the previous message: after showLoadFailed("Timeout"), a later
        // showLoadFailed(null) shows "Timeout" again.
        if (error != null) this.errorInfo = error;
        state = LoadingState.LOADFAILED;
        progressIndicator.hide();
        loadingTextLayout.setVisibility(GONE);
        failedLayout.setVisibility(VISIBLE);
        infoText.setText(errorInfo);
        // Restores the retry label, because showLoadComplete replaced it with emptyButtonText.
        retryButton.setText(retryText);
        if (targetView != null && callBack.canHideTarget()) {
            targetView.setVisibility(INVISIBLE);
        }
    }

    /**
     * 显示加载完成
     */
    public void showLoadComplete() {
        // The target is shown without consulting canHideTarget.
        if (targetView != null && targetView.getVisibility() != VISIBLE) {
            targetView.setVisibility(VISIBLE);
        }
        state = LoadingState.LOADCOMPLETE;
        progressIndicator.hide();
        loadingTextLayout.setVisibility(GONE);
        failedLayout.setVisibility(GONE);
        // showEmptyData does not reset this label, so an empty screen reached after a complete
        // state shows emptyButtonText, while a failure shows retryText.
        retryButton.setText(emptyButtonText);
    }

    /**
     * 显示数据为空
     */
    public void showEmptyData() {
        state = LoadingState.EMPTYDATA;
        progressIndicator.hide();
        loadingTextLayout.setVisibility(GONE);
        failedLayout.setVisibility(VISIBLE);
        // The empty message is fixed at construction; no caller text is accepted here.
        infoText.setText(emptyText);
        if (targetView != null && callBack.canHideTarget()) {
            targetView.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps during LOADING or LOADCOMPLETE are ignored, and without a callback a tap does
        // nothing.
        if (state == LoadingState.LOADFAILED || state == LoadingState.EMPTYDATA) {
            if (callBack != null) callBack.onStateChanged(state);
        }
    }
}
