/* Stand-in for the SimpleRatingBar library (com.willy.ratingbar), which no registry serves: the
 * scaling variant is used only as a type, so it is the plain BaseRatingBar star row. */
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;

public class ScaleRatingBar extends BaseRatingBar {

    public ScaleRatingBar(Context context) {
        super(context);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
