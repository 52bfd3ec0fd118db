/*
 * Draws a round check mark whose size follows the display density. setChecked keeps the state and
 * asks for a redraw only when it changes. onMeasure asks for a 22dp square plus padding, and
 * onDraw reads the shared theme colour each time it draws.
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
 * The round check box of a media item: an empty white ring when unchecked, a disc in the theme
 * colour with a white tick when checked. It is drawn inside its padding, so padding makes the
 * touch area larger than the mark.
 */
public class AlbumCheckView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path tick = new Path();
    private boolean checked;

    public AlbumCheckView(Context context) {
        this(context, null);
    }

    public AlbumCheckView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlbumCheckView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        // An unchanged state skips invalidate, so setting the same value twice costs no redraw.
        if (this.checked != checked) {
            this.checked = checked;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 2 this is 44 pixels, plus padding on each side; resolveSize lets an exact or
        // smaller size from the parent win.
        int size = (int) (22 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float stroke = 1.5f * density;
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        // Half of a stroke lies outside its circle, so pulling the radius in by the stroke keeps
        // the ring inside the padded box: a 44px box at density 2 gives 22 - 3 = 19. A box
        // narrower than twice the stroke draws nothing.
        float radius = Math.min(width, height) / 2f - stroke;
        if (radius <= 0) {
            return;
        }
        if (checked) {
            paint.setStyle(Paint.Style.FILL);
            // The colour is read on every draw, so a theme colour set before the view draws is
            // used.
            paint.setColor(ThemeUtils.themeColor);
            canvas.drawCircle(cx, cy, radius, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke * 1.2f);
            paint.setColor(0xFFFFFFFF);
            tick.reset();
            // The tick's points are fractions of the radius, so the tick scales with the view; at
            // radius 19 it starts about 8.6 pixels left of the centre.
            tick.moveTo(cx - radius * 0.45f, cy);
            tick.lineTo(cx - radius * 0.1f, cy + radius * 0.35f);
            tick.lineTo(cx + radius * 0.5f, cy - radius * 0.3f);
            canvas.drawPath(tick, paint);
        } else {
            paint.setStyle(Paint.Style.FILL);
            // The faint dark disc sits under the white ring.
            paint.setColor(0x33000000);
            canvas.drawCircle(cx, cy, radius, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            paint.setColor(0xFFFFFFFF);
            canvas.drawCircle(cx, cy, radius, paint);
        }
    }
}
