/*
 * Shows a bottom-anchored panel as an overlay on the host activity's content view, with enter and
 * exit animations chosen by gravity. The constructor inflates the overlay, loads both animations
 * and then calls onInit, so subclasses fill contentContainer there or later. show attaches the
 * overlay; dismiss animates it out, removes it and notifies the OnDismissListener. Whether it is
 * showing is read from the view tree rather than a field.
 */
package taqu.dpz.com.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import taqu.dpz.com.R;
import taqu.dpz.com.ui.listener.OnDismissListener;
import taqu.dpz.com.util.PickerViewAnimateUtil;

public class BasePickerView {
    protected ViewGroup contentContainer;
    private Animation enterAnimation;
    private Animation exitAnimation;
    private ViewGroup decorView;//activity's content view
    private ViewGroup pickerRoot;//this layout

    private Context context;
    private boolean dismissing;
    private final FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
    private int gravity = Gravity.BOTTOM;

    private OnDismissListener dismissListener;

    /**
     * Dismisses on the first finger-down on the mask and returns false, so the touch is not
     * consumed.
     */
    private final View.OnTouchListener outsideTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) dismiss();
            return false;
        }
    };

    public BasePickerView(Context context) {
        this.context = context;
        initViews();
        initAnimations();
        onInit();
    }

    protected void initViews() {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // The context must be an Activity, or this cast throws ClassCastException. The overlay
        // later goes into android.R.id.content as its last child, drawn above the activity's
        // layout.
        decorView = (ViewGroup)((Activity)context).getWindow().getDecorView().findViewById(android.R.id.content);
        pickerRoot = (ViewGroup) layoutInflater.inflate(R.layout.abn_layout_basepickerview, decorView, false);
        pickerRoot.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        contentContainer = (ViewGroup)pickerRoot.findViewById(R.id.content_container);
        contentContainer.setLayoutParams(contentParams);
    }

    protected void initAnimations() {
        enterAnimation = createEnterAnimation();
        exitAnimation = createExitAnimation();
    }

    protected void onInit() {
    }

    private void showView(View view) {
        decorView.addView(view);
        contentContainer.startAnimation(enterAnimation);
    }

    //show picker
    public void show() {
        if (isShowing()) return;
        showView(pickerRoot);
    }

    /**
     * True whenever any view with id outmost_container sits under the content view, even one from
     * another picker. So show does nothing until the exit animation ends and the overlay has been
     * removed.
     */
    public boolean isShowing(){
        return decorView.findViewById(R.id.outmost_container)!=null;
    }

    public void dismiss(){
        // The flag blocks a second exit animation while one runs, and is cleared only after the
        // overlay is removed.
        if (dismissing) return;
        exitAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removal is posted to run after the animation callback returns rather than inside
                // it; the listener receives this picker.
                decorView.post(new Runnable() {
                    @Override
                    public void run() {
                        decorView.removeView(pickerRoot);
                        dismissing = false;
                        if (dismissListener!=null)
                            dismissListener.onDismiss(BasePickerView.this);
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        contentContainer.startAnimation(exitAnimation);
        dismissing = true;
    }

    public Animation createEnterAnimation(){
        // gravity is still Gravity.BOTTOM, matching contentParams, because field initializers run
        // before the constructor calls this.
        int resourceId = PickerViewAnimateUtil.getAnimationResource(gravity, true);
        return AnimationUtils.loadAnimation(context, resourceId);
    }

    public Animation createExitAnimation(){
        int resourceId = PickerViewAnimateUtil.getAnimationResource(gravity, false);
        return AnimationUtils.loadAnimation(context, resourceId);
    }

    public BasePickerView setOnDismissListener(OnDismissListener onDismissListener){
        dismissListener = onDismissListener;
        return this;
    }
    public BasePickerView setCancelable(boolean cancelable){
        // The mask is the outmost_container inside the overlay; if the layout lacks it, mask is
        // null and this call throws.
        View mask = pickerRoot.findViewById(R.id.outmost_container);
        if (cancelable){
            mask.setOnTouchListener(outsideTouchListener);
        }else{
            mask.setOnTouchListener(null);
        }
        return this;
    }

    public View findView(int id){
        return contentContainer.findViewById(id);
    }
}
