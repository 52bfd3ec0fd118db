/*
 * Shows one of four footer panels for a list's loading state: a normal prompt, a loading spinner,
 * an end-of-list message or a network-error message. Each panel sits in its own ViewStub and is
 * inflated only the first time its state is entered, then cached in a field and shown or hidden on
 * later calls. setState records the state, hides every other panel that exists, and sets the
 * panel's text from the given string or a default resource. It then applies showView. Each
 * constructor runs init first, so the stubs are in place before any state change.
 */
package taqu.dpz.com.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import taqu.dpz.com.R;

/**
 * 列表加载状态的FooterView
 */
public class LoadingFooter extends RelativeLayout {

    private TextView normalTextView;
    private TextView loadingTextView;
    private TextView endTextView;
    private TextView networkErrorTextView;

    private View normalView;
    private View loadingView;
    private View endView;
    private View networkErrorView;

    private ProgressBar loadingProgress;

    public static enum State {
        Normal, TheEnd, Loading, NetWorkError
    }

    /**
     * Every setState call overwrites this, even one that hides the footer, so getState reports the
     * last requested state rather than what is visible.
     */
    protected State state = State.Normal;

    public LoadingFooter(Context context) {
        super(context);
        init(context);
    }

    public LoadingFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoadingFooter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void init(Context context) {
        // Attaching to this puts the stubs under the footer, where the findViewById calls in
        // setState look for them.
        inflate(context, R.layout.abn_taqu_common_list_footer, this);
        setOnClickListener(null);
        // Runs the Normal branch once, so the normal panel is inflated and shows its prompt before
        // any caller sets a state.
        setState(State.Normal, true, "查看更多");
    }

    public State getState() {
        return state;
    }

    /**
     * Shorthand that always shows the chosen panel.
     */
    public void setState(LoadingFooter.State status, String mText) {
        setState(status, true, mText);
    }

    /**
     * A null mText keeps the Normal text unchanged and hides that panel, while the other states
     * fall back to a string resource. For example, setState(TheEnd, false, null) hides the others,
     * inflates the end stub on first use, sets the abn_taqu_nomore text and leaves the panel GONE.
     */
    public void setState(LoadingFooter.State status, boolean showView, String mText) {
        state = status;
        switch (status) {
            case Normal:
                this.setOnClickListener(null);
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
                // mText and the visibility are applied on the first inflate as well, so the initial
                // "查看更多" from init reaches the text view.
                if (null == normalView) {
                    // A ViewStub leaves the hierarchy once inflated, so this lookup only works on
                    // the first pass; later passes rely on the cached normalView.
                    ViewStub normalViewStub = (ViewStub) findViewById(R.id.normal_viewstub);
                    normalView = normalViewStub.inflate();
                    // The normal layout carries its own progress bar, hidden here so only the text
                    // shows.
                    ProgressBar progressBar = (ProgressBar) normalView.findViewById(R.id.loading_progress);
                    progressBar.setVisibility(GONE);
                    // Each panel's text view uses the loading_text id, so it is looked up inside
                    // the inflated panel rather than on the footer.
                    normalTextView = (TextView) normalView.findViewById(R.id.loading_text);
                }
                if (mText != null) {
                    normalTextView.setText(mText);
                }
                normalView.setVisibility(mText != null && showView ? View.VISIBLE : View.GONE);
                if (endView != null) {
                    endView.setVisibility(View.GONE);
                }
                if (networkErrorView != null) {
                    networkErrorView.setVisibility(View.GONE);
                }
                break;
            case Loading:
                this.setOnClickListener(null);
                if (normalView != null) {
                    normalView.setVisibility(View.GONE);
                }
                if (endView != null) {
                    endView.setVisibility(View.GONE);
                }
                if (networkErrorView != null) {
                    networkErrorView.setVisibility(View.GONE);
                }
                if (null == loadingView) {
                    ViewStub loadingViewStub = (ViewStub) findViewById(R.id.loading_viewstub);
                    loadingView = loadingViewStub.inflate();
                    loadingProgress = (ProgressBar) loadingView.findViewById(R.id.loading_progress);
                    loadingTextView = (TextView) loadingView.findViewById(R.id.loading_text);
                } else {
                    loadingView.setVisibility(View.VISIBLE);
                }
                // Whatever the branch above did, showView alone decides the final visibility.
                loadingView.setVisibility(showView ? View.VISIBLE : View.GONE);
                // The spinner is made visible on every entry to Loading.
                loadingProgress.setVisibility(View.VISIBLE);
                if (mText != null) {
                    loadingTextView.setText(mText);
                } else {
                    loadingTextView.setText(R.string.abn_taqu_loading);
                }
                break;
            case TheEnd:
                this.setOnClickListener(null);
                if (normalView != null) {
                    normalView.setVisibility(View.GONE);
                }
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
                if (networkErrorView != null) {
                    networkErrorView.setVisibility(View.GONE);
                }
                if (null == endView) {
                    ViewStub endViewStub = (ViewStub) findViewById(R.id.end_viewstub);
                    endView = endViewStub.inflate();
                    endTextView = (TextView) endView.findViewById(R.id.loading_text);
                } else {
                    endView.setVisibility(View.VISIBLE);
                }
                if (mText != null) {
                    endTextView.setText(mText);
                } else {
                    endTextView.setText(R.string.abn_taqu_nomore);
                }
                endView.setVisibility(showView ? View.VISIBLE : View.GONE);
                break;
            case NetWorkError:
                // Unlike the other three states, this branch leaves any click listener in place,
                // so one a caller attached stays active while the error panel shows.
                if (normalView != null) {
                    normalView.setVisibility(View.GONE);
                }
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
                if (endView != null) {
                    endView.setVisibility(View.GONE);
                }
                if (null == networkErrorView) {
                    ViewStub endViewStub = (ViewStub) findViewById(R.id.network_error_viewstub);
                    networkErrorView = endViewStub.inflate();
                    networkErrorTextView = (TextView) networkErrorView.findViewById(R.id.loading_text);
                } else {
                    networkErrorView.setVisibility(View.VISIBLE);
                }
                if (mText != null) {
                    networkErrorTextView.setText(mText);
                } else {
                    networkErrorTextView.setText(R.string.abn_taqu_loaderror);
                }
                networkErrorView.setVisibility(showView ? View.VISIBLE : View.GONE);
                break;
        }
    }
}
