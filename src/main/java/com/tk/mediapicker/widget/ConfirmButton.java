/*
 * Draws a button with white, centred text on a rounded box in the theme colour. The button is
 * drawn at half opacity while disabled, both when it is built and on every later setEnabled.
 */
package com.tk.mediapicker.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.tk.mediapicker.utils.ThemeUtils;

/**
 * The picker's "done" button: white text on a rounded box in the theme colour, faded while
 * disabled (nothing checked yet).
 */
public class ConfirmButton extends TextView {

    public ConfirmButton(Context context) {
        this(context, null);
    }

    public ConfirmButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConfirmButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        // The colour is read once, here, so the theme colour must be set before the button is
        // made.
        background.setColor(ThemeUtils.themeColor);
        background.setCornerRadius(3 * density);
        setBackgroundDrawable(background);
        setTextColor(0xFFFFFFFF);
        setGravity(Gravity.CENTER);
        int horizontal = (int) (12 * density);
        int vertical = (int) (5 * density);
        setPadding(horizontal, vertical, horizontal, vertical);
        // isEnabled already reflects an enabled value from the layout attributes, so a button
        // declared disabled starts faded.
        setAlpha(isEnabled() ? 1f : 0.5f);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setAlpha(enabled ? 1f : 0.5f);
    }
}
