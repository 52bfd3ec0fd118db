/*
 * Draws a tick in the theme colour, centred in the largest square that fits inside the padding.
 * onMeasure asks for a 20dp square plus padding, and onDraw scales the stroke and the tick's
 * points to that square.
 */
package com.tk.mediapicker.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.tk.mediapicker.utils.ThemeUtils;

/**
 * The mark of the folder being shown in the album's folder list: a tick in the theme colour.
 * FolderAdapter shows it on the current folder's row only.
 */
public class FolderCheckView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path tick = new Path();

    public FolderCheckView(Context context) {
        this(context, null);
    }

    public FolderCheckView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FolderCheckView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The square takes the shorter side; the longer side is split evenly around it.
        float size = Math.min(width, height);
        if (size <= 0) {
            return;
        }
        float left = getPaddingLeft() + (width - size) / 2f;
        float top = getPaddingTop() + (height - size) / 2f;
        paint.setColor(ThemeUtils.themeColor);
        // The stroke is a ninth of the side, so a 40px square gets about 4.4px.
        paint.setStrokeWidth(size / 9f);
        tick.reset();
        // The points are fractions of the square: for a 40px square at the origin the tick runs
        // through (6,20), (16.8,30) and (35.2,10).
        tick.moveTo(left + size * 0.15f, top + size * 0.5f);
        tick.lineTo(left + size * 0.42f, top + size * 0.75f);
        tick.lineTo(left + size * 0.88f, top + size * 0.25f);
        canvas.drawPath(tick, paint);
    }
}
