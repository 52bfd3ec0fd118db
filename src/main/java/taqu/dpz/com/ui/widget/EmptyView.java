package taqu.dpz.com.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wang.avi.AVLoadingIndicatorView;

import taqu.dpz.com.R;

/**
 * Placeholder laid over a list while its data loads, when the data is empty and when loading
 * failed; showContent takes it away. It shares the common empty layout and the EmptyView
 * attributes with ShopCarEmptyView: 0 errorInfo, 1 emptyText, 2 loadingMessage, 3 retryText,
 * 4 emptyButtonText, 5 showRetry.
 */
public class EmptyView extends FrameLayout implements View.OnClickListener {

    public enum LoadingState {
        /** Data is being loaded. */
        LOADING,
        /** Loading failed. */
        LOADFAILED,
        /** Data is shown; the placeholder is gone. */
        LOADCOMPLETE,
        /** Loading succeeded with no data. */
        EMPTYDATA
    }

    /**
     * Told when the user taps the button of the empty or failed state, with that state, so it can
     * load again. A list bound with bind is covered only while isListEmpty answers true.
     */
    public interface CallBack {
        void onLoadingState(LoadingState state);

        default boolean isListEmpty() {
            return true;
        }

        default boolean hasMoreData() {
            return false;
        }

        default boolean isSwipeEnabled() {
            return true;
        }
    }

    private LinearLayout failedLayout;
    private TextView infoText;
    private Button retryButton;
    private LinearLayout loadingLayout;
    private AVLoadingIndicatorView progressIndicator;
    private LinearLayout loadingTextLayout;
    private TextView loadingTextView;

    private String errorInfo;
    private String emptyText;
    private String loadingMessage;
    private String retryText;
    private String emptyButtonText;
    private boolean showRetry;

    private View target;
    private CallBack callBack;
    private LoadingState state = LoadingState.LOADCOMPLETE;

    public EmptyView(Context context) {
        super(context);
        init(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.abn_taqu_common_empty_view, this, true);
        failedLayout = (LinearLayout) findViewById(R.id.ll_common_empty_failed);
        infoText = (TextView) findViewById(R.id.tv_common_empty_info);
        retryButton = (Button) findViewById(R.id.btn_common_empty_retry);
        loadingLayout = (LinearLayout) findViewById(R.id.ll_common_empty_loading);
        progressIndicator = (AVLoadingIndicatorView) findViewById(R.id.avindicator_common_empty_progress);
        loadingTextLayout = (LinearLayout) findViewById(R.id.ll_common_empty_loading_text);
        loadingTextView = (TextView) findViewById(R.id.tv_common_empty_loading);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EmptyView);
            errorInfo = a.getString(0);
            emptyText = a.getString(1);
            loadingMessage = a.getString(2);
            retryText = a.getString(3);
            emptyButtonText = a.getString(4);
            showRetry = a.getBoolean(5, false);
            a.recycle();
        }
        if (errorInfo == null) {
            errorInfo = getResources().getString(R.string.abn_taqu_loaderror);
        }
        if (emptyText == null) {
            emptyText = getResources().getString(R.string.abn_taqu_emptydata);
        }
        if (loadingMessage == null) {
            loadingMessage = getResources().getString(R.string.abn_taqu_loading);
        }
        if (retryText == null) {
            retryText = getResources().getString(R.string.abn_taqu_loading_click_retry);
        }
        if (emptyButtonText == null) {
            emptyButtonText = getResources().getString(R.string.abn_taqu_loading_emptybtn);
        }
        loadingTextView.setText(loadingMessage);
        retryButton.setOnClickListener(this);
        hideParts();
    }

    /**
     * Binds the list this view stands in for: it is hidden while the placeholder shows (if the
     * callback finds it empty) and shown again by showContent. The callback also gets the taps on
     * the retry button.
     */
    public void bind(RecyclerView list, CallBack callBack) {
        this.target = list;
        this.callBack = callBack;
    }

    public void showLoading() {
        state = LoadingState.LOADING;
        setVisibility(VISIBLE);
        failedLayout.setVisibility(GONE);
        loadingLayout.setVisibility(VISIBLE);
        loadingTextLayout.setVisibility(VISIBLE);
        progressIndicator.show();
        coverTarget();
    }

    /**
     * Ends the loading display. If nothing else was shown meanwhile, the content comes back; an
     * empty or failed state shown during loading stays.
     */
    public void hideLoading() {
        if (state == LoadingState.LOADING) {
            showContent();
        } else {
            progressIndicator.hide();
            loadingLayout.setVisibility(GONE);
        }
    }

    public void showEmpty() {
        state = LoadingState.EMPTYDATA;
        showFailedLayout(emptyText, emptyButtonText, showRetry);
    }

    /**
     * Shows the failed state with the message, or the default message when it is null, and a
     * retry button.
     */
    public void showError(String message) {
        state = LoadingState.LOADFAILED;
        showFailedLayout(message != null ? message : errorInfo, retryText, true);
    }

    /**
     * Takes the placeholder away and shows the bound list again.
     */
    public void showContent() {
        state = LoadingState.LOADCOMPLETE;
        hideParts();
        setVisibility(GONE);
        if (target != null) {
            target.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (callBack != null && (state == LoadingState.LOADFAILED || state == LoadingState.EMPTYDATA)) {
            callBack.onLoadingState(state);
        }
    }

    private void showFailedLayout(String message, String buttonText, boolean withButton) {
        setVisibility(VISIBLE);
        progressIndicator.hide();
        loadingLayout.setVisibility(GONE);
        failedLayout.setVisibility(VISIBLE);
        infoText.setText(message);
        retryButton.setText(buttonText);
        retryButton.setVisibility(withButton ? VISIBLE : GONE);
        coverTarget();
    }

    private void hideParts() {
        progressIndicator.hide();
        loadingLayout.setVisibility(GONE);
        failedLayout.setVisibility(GONE);
    }

    /**
     * The list is made INVISIBLE, not GONE, so the layout around it keeps its place.
     */
    private void coverTarget() {
        if (target != null && (callBack == null || callBack.isListEmpty())) {
            target.setVisibility(INVISIBLE);
        }
    }
}
