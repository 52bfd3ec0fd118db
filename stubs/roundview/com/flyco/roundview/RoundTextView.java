/* Stand-in for the FlycoRoundView library (com.flyco.roundview), which no registry serves: a plain
 * TextView; the callers only click it and switch its visibility. */
package com.flyco.roundview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class RoundTextView extends TextView {

    public RoundTextView(Context context) {
        super(context);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
