package taqu.dpz.com.util;

import android.view.Gravity;

import taqu.dpz.com.R;

/**
 * Enter and exit animations of BasePickerView: a picker at the bottom slides up and back down,
 * one placed elsewhere fades.
 */
public class PickerViewAnimateUtil {

    private PickerViewAnimateUtil() {
    }

    public static int getAnimationResource(int gravity, boolean isInAnimation) {
        if (gravity == Gravity.BOTTOM) {
            return isInAnimation ? R.anim.abn_pickerview_slide_in_bottom : R.anim.abn_pickerview_slide_out_bottom;
        }
        return isInAnimation ? android.R.anim.fade_in : android.R.anim.fade_out;
    }
}
