/* Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator), which no registry
 * serves: draws a rounded line along the bottom edge under the current title and slides it towards
 * the next title as the pager scrolls. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    /** The line has the width set by setLineWidth, centred under the title. */
    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();
    private final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    private List<View> titleViews = Collections.emptyList();
    private List<Integer> colors = Collections.emptyList();
    private int mode;
    private float lineHeight;
    private float lineWidth;
    private float roundRadius;
    private int position;
    private float positionOffset;
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;

    public LinePagerIndicator(Context context) {
        this(context, null);
    }

    public LinePagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    /** MODE_EXACTLY uses the set line width; any other mode spans the whole title. */
    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
        invalidate();
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        invalidate();
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
        invalidate();
    }

    /** Colours for pages 0, 1, 2, ... in turn (repeating); one colour paints every page. */
    public void setColors(Integer... colors) {
        this.colors = new ArrayList<Integer>(Arrays.asList(colors));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes no room of its own, so the navigator is sized by its titles.
        setMeasuredDimension(resolveSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec));
    }

    @Override
    public void onPositionDataProvide(List<View> titleViews) {
        // This stub takes the title views themselves and reads their bounds again on each draw,
        // whereas the library's version of this method receives a list of PositionData snapshots.
        this.titleViews = titleViews;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            this.position = position;
            this.positionOffset = 0;
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = titleViews.size();
        if (count == 0) {
            return;
        }
        int current = Math.max(0, Math.min(position, count - 1));
        int next = Math.min(current + 1, count - 1);
        View currentTitle = titleViews.get(current);
        View nextTitle = titleViews.get(next);
        float left = lerp(lineLeft(currentTitle), lineLeft(nextTitle), positionOffset);
        float right = lerp(lineRight(currentTitle), lineRight(nextTitle), positionOffset);
        float bottom = getHeight();
        lineRect.set(left, bottom - lineHeight, right, bottom);
        paint.setColor(lineColor(current, positionOffset));
        canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint);
    }

    private float lineLeft(View title) {
        if (mode == MODE_EXACTLY) {
            return (title.getLeft() + title.getRight()) / 2f - lineWidth / 2f;
        }
        // Every mode other than MODE_EXACTLY spans the whole title view in this stub, whereas in
        // the library MODE_WRAP_CONTENT narrows the line to the title's text bounds.
        return title.getLeft();
    }

    private float lineRight(View title) {
        if (mode == MODE_EXACTLY) {
            return (title.getLeft() + title.getRight()) / 2f + lineWidth / 2f;
        }
        return title.getRight();
    }

    private int lineColor(int page, float offset) {
        if (colors.isEmpty()) {
            return Color.BLACK;
        }
        int from = colors.get(page % colors.size());
        int to = colors.get((page + 1) % colors.size());
        return (Integer) argbEvaluator.evaluate(offset, from, to);
    }

    private static float lerp(float from, float to, float fraction) {
        return from + (to - from) * fraction;
    }
}
