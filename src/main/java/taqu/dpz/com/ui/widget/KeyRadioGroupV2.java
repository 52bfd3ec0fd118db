package taqu.dpz.com.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * A RadioGroup whose RadioButtons may also sit inside nested layouts (for example a button with an
 * icon beside it in a LinearLayout). Checking any of them, at any depth, unchecks the others, and
 * getCheckedRadioButtonId reports it.
 */
public class KeyRadioGroupV2 extends RadioGroup {

    private final CompoundButton.OnCheckedChangeListener nestedListener =
            new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                    if (isChecked) {
                        check(button.getId());
                    }
                }
            };

    public KeyRadioGroupV2(Context context) {
        super(context);
    }

    public KeyRadioGroupV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Direct RadioButton children are handled by RadioGroup itself.
        if (!(child instanceof RadioButton) && child instanceof ViewGroup) {
            bindNestedButtons((ViewGroup) child);
        }
    }

    /**
     * RadioGroup.check finds the previous button with findViewById, which searches the whole
     * subtree, so nested buttons only need to report being checked.
     */
    private void bindNestedButtons(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i);
            if (view instanceof RadioButton) {
                RadioButton button = (RadioButton) view;
                if (button.getId() == View.NO_ID) {
                    button.setId(View.generateViewId());
                }
                button.setOnCheckedChangeListener(nestedListener);
                if (button.isChecked()) {
                    check(button.getId());
                }
            } else if (view instanceof ViewGroup) {
                bindNestedButtons((ViewGroup) view);
            }
        }
    }
}
