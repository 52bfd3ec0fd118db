/* Stand-in for the Timeline-View library (com.github.vipulasri.timelineview), which no registry
 * serves: a vertical timeline cell that draws its marker in the middle, a line above it unless the
 * row is the first, and a line below it unless the row is the last. */
package com.github.vipulasri.timelineview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Only vertical, and the XML attributes are ignored, so marker size, line width and line colour
 * are fixed, unlike the library, which reads them and its orientation from XML.
 */
public class TimelineView extends View {

    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_BEGIN = 1;
    private static final int TYPE_END = 2;
    private static final int TYPE_ONLY_ONE = 3;

    private static final int MARKER_SIZE_DP = 20;
    private static final int LINE_WIDTH_DP = 2;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int markerSize;
    private Drawable marker;
    private boolean showStartLine = true;
    private boolean showEndLine = true;

    public TimelineView(Context context) {
        this(context, null);
    }

    public TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        markerSize = Math.round(MARKER_SIZE_DP * density);
        linePaint.setColor(Color.GRAY);
        linePaint.setStrokeWidth(Math.max(1f, LINE_WIDTH_DP * density));
    }

    /** The row's type from its place in the list: the first, the last, the only one or between. */
    public static int getTimeLineViewType(int position, int totalSize) {
        if (totalSize == 1) {
            return TYPE_ONLY_ONE;
        } else if (position == 0) {
            return TYPE_BEGIN;
        } else if (position == totalSize - 1) {
            return TYPE_END;
        }
        return TYPE_NORMAL;
    }

    public void initLine(int viewType) {
        showStartLine = viewType != TYPE_BEGIN && viewType != TYPE_ONLY_ONE;
        showEndLine = viewType != TYPE_END && viewType != TYPE_ONLY_ONE;
        invalidate();
    }

    public void setMarker(Drawable marker) {
        this.marker = marker;
        invalidate();
    }

    public void setMarker(Drawable marker, int color) {
        if (marker != null) {
            marker = marker.mutate();
            marker.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        }
        setMarker(marker);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(
                resolveSize(markerSize + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(markerSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int size = Math.min(markerSize, Math.min(width, getHeight()));
        int centerX = getPaddingLeft() + width / 2;
        int markerTop = (getHeight() - size) / 2;
        int markerBottom = markerTop + size;
        if (showStartLine) {
            canvas.drawLine(centerX, 0, centerX, markerTop, linePaint);
        }
        if (showEndLine) {
            canvas.drawLine(centerX, markerBottom, centerX, getHeight(), linePaint);
        }
        if (marker != null) {
            marker.setBounds(centerX - size / 2, markerTop, centerX - size / 2 + size, markerBottom);
            marker.draw(canvas);
        }
    }
}
