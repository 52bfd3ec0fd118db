package taqu.dpz.com.ui.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import taqu.dpz.com.R;
import taqu.dpz.com.presenter.CommonPayPresenter;
import taqu.dpz.com.util.ScreenUtils;

/**
 * The "checking payment result" popup of SelectPayActivity, shown over the screen while a payment
 * is being confirmed. Its state says what it shows: 0 ready (the payment was handed to a payment
 * page, the user may ask for the result), 1 checking (spinner; a repeated check adds a waiting
 * note), 2 failed (the message, and "pay again" closes it), 3 check failed (the message, and
 * "query again" checks once more). "Close" stops the polling and closes it.
 */
public class PopupCheckPayResult implements PopupWindow.OnDismissListener, View.OnClickListener {

    public static final int STATE_READY = 0;
    public static final int STATE_CHECKING = 1;
    public static final int STATE_FAILED = 2;
    public static final int STATE_ERROR = 3;

    /** True from show until the popup is dismissed; the screen blocks back while it is set. */
    public boolean showing;

    private final Activity activity;
    private final PopupWindow window;
    private final ProgressBar progressBar;
    private final TextView messageView;
    private final TextView waitingView;
    private final TextView closeView;
    private final TextView actionView;
    private CommonPayPresenter presenter;
    private int state = STATE_READY;

    public PopupCheckPayResult(Activity activity) {
        this.activity = activity;
        View content = LayoutInflater.from(activity).inflate(R.layout.abn_taqu_popup_check_pay_result, null);
        progressBar = (ProgressBar) content.findViewById(R.id.pb_check_pay_result);
        messageView = (TextView) content.findViewById(R.id.tv_check_pay_result_message);
        waitingView = (TextView) content.findViewById(R.id.tv_check_pay_result_waiting);
        closeView = (TextView) content.findViewById(R.id.tv_check_pay_result_close);
        actionView = (TextView) content.findViewById(R.id.tv_check_pay_result_action);
        closeView.setOnClickListener(this);
        actionView.setOnClickListener(this);
        window = new PopupWindow(content, ScreenUtils.dp2px(activity, 280), ViewGroup.LayoutParams.WRAP_CONTENT);
        // Not focusable: the back key goes to the screen, which ignores it while this shows.
        window.setFocusable(false);
        window.setOutsideTouchable(false);
        window.setOnDismissListener(this);
        setState(STATE_READY, null);
    }

    /**
     * Shows the popup in the middle of the screen; its buttons act on the given presenter's
     * current payment.
     */
    public void show(CommonPayPresenter presenter) {
        this.presenter = presenter;
        if (showing || activity.isFinishing()) {
            return;
        }
        showing = true;
        final View anchor = activity.getWindow().getDecorView();
        if (anchor.getWindowToken() != null) {
            window.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        } else {
            // The screen's window is not attached yet: show once it is.
            anchor.post(new Runnable() {
                @Override
                public void run() {
                    if (showing && !window.isShowing() && !activity.isFinishing()) {
                        window.showAtLocation(anchor, Gravity.CENTER, 0, 0);
                    }
                }
            });
        }
    }

    public void setState(int state, String message) {
        setState(state, message, false);
    }

    /**
     * Shows the state with its message (a null message keeps the state's own text); repeated
     * marks a check that is asked again because the payment was still open.
     */
    public void setState(int state, String message, boolean repeated) {
        this.state = state;
        progressBar.setVisibility(state == STATE_CHECKING ? View.VISIBLE : View.GONE);
        waitingView.setVisibility(state == STATE_CHECKING && repeated ? View.VISIBLE : View.GONE);
        if (TextUtils.isEmpty(message) && state == STATE_READY) {
            message = activity.getString(R.string.cart_pay_check_ready);
        }
        messageView.setText(message == null ? "" : message);
        switch (state) {
            case STATE_READY:
                actionView.setVisibility(View.VISIBLE);
                actionView.setText(R.string.cart_pay_check_retry);
                break;
            case STATE_FAILED:
                actionView.setVisibility(View.VISIBLE);
                actionView.setText(R.string.cart_pay_check_repay);
                break;
            case STATE_ERROR:
                actionView.setVisibility(View.VISIBLE);
                actionView.setText(R.string.cart_pay_check_retry);
                break;
            default:
                actionView.setVisibility(View.GONE);
                break;
        }
    }

    public int getState() {
        return state;
    }

    /** Closes the popup (nothing happens when it is not showing). */
    public void dismissPopup() {
        showing = false;
        if (window.isShowing()) {
            window.dismiss();
        }
    }

    @Override
    public void onDismiss() {
        showing = false;
    }

    @Override
    public void onClick(View v) {
        if (v == closeView) {
            dismissPopup();
            if (presenter != null) {
                presenter.cancelQueryResult();
            }
        } else if (v == actionView) {
            if (state == STATE_FAILED) {
                // The payment did not go through: back to the pay types to try again.
                dismissPopup();
                if (presenter != null) {
                    presenter.cancelQueryResult();
                }
            } else if (presenter != null && presenter.mCurrentOrderInfo != null) {
                setState(STATE_CHECKING, null);
                presenter.startQueryResult(0);
            } else {
                dismissPopup();
            }
        }
    }
}
