/*
 * Abstract LinearLayout base for a chat input bar, keeping the host Activity and the input method
 * service for soft keyboard control. Subclasses supply setupViews, setHint and the EditText
 * returned by getEditText.
 */
package taqu.dpz.com.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

public abstract class ChatPrimaryMenuBase extends LinearLayout {
    protected Activity activity;
    protected InputMethodManager inputMethodManager;

    public ChatPrimaryMenuBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public ChatPrimaryMenuBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChatPrimaryMenuBase(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context){
        // Every constructor runs this cast, so the view can only be created with an Activity
        // context.
        activity = (Activity) context;
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }


    public void hideSoftInput(){
        // The whole softInputMode field is compared, so the hidden state combined with adjust
        // flags still reaches the hide call. With no focused view there is no window token, and
        // nothing is hidden.
        if(activity.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN){
            if(activity.getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    /**
     * 显示或隐藏软键盘
     *
     * @param visible true显示，false隐藏
     */
    public void setSoftInputVisible(boolean visible) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        if (visible) {
            // With no focused view to show the keyboard for, it toggles the keyboard instead,
            // which also closes it if it is already open.
            if (activity.getCurrentFocus() == null) {
                imm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
            } else {
                imm.showSoftInput(activity.getCurrentFocus(), 0);
            }
        } else {
            if(activity.getCurrentFocus() != null)
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public abstract void setupViews();
    public abstract void setHint(CharSequence hint);

    public abstract EditText getEditText();
}
