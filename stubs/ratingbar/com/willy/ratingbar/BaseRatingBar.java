/* Stand-in for the SimpleRatingBar library (com.willy.ratingbar), which no registry serves: a
 * horizontal row of five drawn stars; tapping a star sets the rating to that star's number and
 * reports it to the OnRatingChangeListener. */
package com.willy.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Always five stars rated only in whole steps by a tap; the XML attributes are ignored and the
 * rating cannot be set from code, unlike the library's BaseRatingBar, which takes its star count,
 * step size, drawables and rating from XML or its setters.
 */
public class BaseRatingBar extends LinearLayout {

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating);
    }

    private static final int NUM_STARS = 5;
    private static final int STAR_SIZE_DP = 28;
    private static final int STAR_GAP_DP = 4;

    private float rating;
    private OnRatingChangeListener onRatingChangeListener;

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        float density = context.getResources().getDisplayMetrics().density;
        int size = Math.round(STAR_SIZE_DP * density);
        int gap = Math.round(STAR_GAP_DP * density);
        for (int i = 0; i < NUM_STARS; i++) {
            final int starNumber = i + 1;
            StarView star = new StarView(context);
            LayoutParams lp = new LayoutParams(size, size);
            lp.rightMargin = i < NUM_STARS - 1 ? gap : 0;
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeRatingByUser(starNumber);
                }
            });
            addView(star, lp);
        }
    }

    public float getRating() {
        return rating;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.onRatingChangeListener = listener;
    }

    private void changeRatingByUser(float newRating) {
        if (newRating == rating) {
            return;
        }
        rating = newRating;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof StarView) {
                ((StarView) child).setFill(Math.max(0f, Math.min(1f, rating - i)));
            }
        }
        if (onRatingChangeListener != null) {
            onRatingChangeListener.onRatingChange(this, rating);
        }
    }

    /** One star: outlined in grey, filled in gold up to the given fraction of its width. */
    private static class StarView extends View {
        private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private float fill;

        StarView(Context context) {
            super(context);
            fillPaint.setColor(0xFFFFB300);
            emptyPaint.setColor(Color.LTGRAY);
        }

        void setFill(float fill) {
            if (this.fill != fill) {
                this.fill = fill;
                invalidate();
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            float outer = Math.min(cx, cy);
            float inner = outer * 0.4f;
            path.reset();
            for (int i = 0; i < 10; i++) {
                double angle = Math.PI * i / 5 - Math.PI / 2;
                float radius = i % 2 == 0 ? outer : inner;
                float x = cx + (float) (radius * Math.cos(angle));
                float y = cy + (float) (radius * Math.sin(angle));
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            path.close();
            canvas.drawPath(path, emptyPaint);
            if (fill > 0f) {
                canvas.save();
                canvas.clipRect(0, 0, getWidth() * fill, getHeight());
                canvas.drawPath(path, fillPaint);
                canvas.restore();
            }
        }
    }
}
