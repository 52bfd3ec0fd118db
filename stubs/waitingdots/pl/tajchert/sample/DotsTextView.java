/* Stand-in for the WaitingDots library (pl.tajchert.sample), which no registry serves: a TextView
 * that, while attached to a window, shows one, two, then three dots after its text in a loop.
 * All three dots are always laid out (the hidden ones transparent) so the width does not jump. */
package pl.tajchert.sample;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

public class DotsTextView extends TextView {

    private static final long STEP_MILLIS = 400;
    private static final String DOTS = "...";

    private final CharSequence baseText;
    private int visibleDots;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            visibleDots = (visibleDots + 1) % (DOTS.length() + 1);
            showDots();
            postDelayed(this, STEP_MILLIS);
        }
    };

    public DotsTextView(Context context) {
        this(context, null);
    }

    public DotsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        CharSequence text = getText();
        baseText = text == null ? "" : text;
        showDots();
    }

    private void showDots() {
        SpannableString shown = new SpannableString(baseText.toString() + DOTS);
        int hiddenFrom = baseText.length() + visibleDots;
        if (hiddenFrom < shown.length()) {
            shown.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), hiddenFrom, shown.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(shown);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(step);
        postDelayed(step, STEP_MILLIS);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(step);
        super.onDetachedFromWindow();
    }
}
