/*
 * Draws the ImageView into an offscreen ARGB bitmap, erases each corner outside its quarter
 * circle, then copies the bitmap to the real canvas. Corner radii come from RoundAngleImageView
 * attributes, with each corner falling back to the shared radius. In circle mode every draw sets
 * all four radii to half the width and can stroke a border ring. Views with zero width or height
 * draw normally.
 */
package taqu.dpz.com.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import taqu.dpz.com.R;

/**
 * 带圆角或半圆角的ImageView
 */
public class ChatRoundAngleImageView extends ImageView {
    private int radius;
    private int bottomLeftRadius;
    private int topLeftRadius;
    private int bottomRightRadius;
    private int topRightRadius;
    private int borderWidth = 0;
    private int borderColor = 0xFFFFFFFF;
    private boolean circle = false;

    private Paint strokePaint;
    private Paint clearPaint;
    private Paint bitmapPaint;
    Bitmap cacheBitmap;
    Canvas cacheCanvas;

    public ChatRoundAngleImageView(Context context) {
        super(context);
        init(context, null);
    }

    public ChatRoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ChatRoundAngleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RoundAngleImageView);
            // Index 9 gives the shared radius, default 0, and indices 5 to 8 give the four
            // corners, each defaulting to it; 2, 3 and 4 give circle mode, border width and border
            // color.
            radius = array.getDimensionPixelSize(9, radius);

            bottomLeftRadius = array.getDimensionPixelSize(5, radius);
            topLeftRadius = array.getDimensionPixelSize(6, radius);
            bottomRightRadius = array.getDimensionPixelSize(7, radius);
            topRightRadius = array.getDimensionPixelSize(8, radius);
            circle = array.getBoolean(2, false);
            borderWidth = array.getDimensionPixelSize(3, borderWidth);
            borderColor = array.getColor(4, 0xFFFFFFFF);
            array.recycle();
        }

        clearPaint = new Paint();
        clearPaint.setColor(0xFFFFFFFF);
        clearPaint.setAntiAlias(true);
        // DST_OUT erases the destination wherever this opaque paint draws, leaving those cache
        // pixels transparent.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        bitmapPaint = new Paint();
        // A null transfer mode means the default source-over, so the finished cache blends
        // normally onto the view's canvas.
        bitmapPaint.setXfermode(null);

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(borderWidth);
        strokePaint.setColor(borderColor);
    }

    @Override
    public void draw(Canvas canvas) {
        if (getWidth() > 0 && getHeight() > 0) {
            // The cache is created at the first non-zero size and again whenever the size changes.
            if (cacheBitmap == null || cacheBitmap.getWidth() != getWidth() || cacheBitmap.getHeight() != getHeight()) {
                cacheBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
                cacheCanvas = new Canvas(cacheBitmap);
            }
            if (cacheCanvas == null) {
                cacheCanvas = new Canvas(cacheBitmap);
            }
            // Drawing into the cache keeps the DST_OUT erasing away from the pixels behind the
            // view.
            super.draw(cacheCanvas);
            if (circle) {
                // Only the width counts: a 100 px wide view gets 50 px on every corner, whatever
                // its height.
                radius = (int) (getWidth() / 2f);
                bottomLeftRadius = radius;
                topLeftRadius = radius;
                bottomRightRadius = radius;
                topRightRadius = radius;
            }
            drawTopLeftCorner(cacheCanvas);
            drawTopRightCorner(cacheCanvas);
            drawBottomLeftCorner(cacheCanvas);
            drawBottomRightCorner(cacheCanvas);

            if (circle && borderWidth >= 1) {
                // The ring's radius is pulled in by half the stroke so the stroke stays inside the
                // view: width 100 and border 4 give radius 48, covering 46 to 50.
                cacheCanvas.drawCircle(getWidth() / 2f, getHeight() / 2f, getWidth() / 2f - borderWidth / 2f, strokePaint);
            }
            canvas.drawBitmap(cacheBitmap, 0, 0, bitmapPaint);
        } else {
            super.draw(canvas);
        }
    }

    /**
     * Traces the square corner from (0, r) to (0, 0) to (r, 0), then arcs counterclockwise from
     * the oval's top point back to (0, r), so only the area outside the quarter circle is erased.
     * With r 20 that is 400 minus about 314, roughly 86 px, and r 0 erases nothing.
     */
    private void drawTopLeftCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(0, topLeftRadius);
        path.lineTo(0, 0);
        path.lineTo(topLeftRadius, 0);
        path.arcTo(new RectF(0, 0, topLeftRadius * 2, topLeftRadius * 2), -90, -90);
        path.close();
        canvas.drawPath(path, clearPaint);
    }

    private void drawBottomLeftCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(0, getHeight() - bottomLeftRadius);
        path.lineTo(0, getHeight());
        path.lineTo(bottomLeftRadius, getHeight());
        // The same shape at the bottom left: the arc starts at the oval's bottom point, 90
        // degrees, and sweeps 90 more to its left point.
        path.arcTo(new RectF(0, getHeight() - bottomLeftRadius * 2, 0 + bottomLeftRadius * 2, getHeight()), 90, 90);
        path.close();
        canvas.drawPath(path, clearPaint);
    }

    private void drawBottomRightCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(getWidth() - bottomRightRadius, getHeight());
        path.lineTo(getWidth(), getHeight());
        path.lineTo(getWidth(), getHeight() - bottomRightRadius);
        path.arcTo(new RectF(getWidth() - bottomRightRadius * 2, getHeight() - bottomRightRadius * 2, getWidth(), getHeight()), 0, 90);
        path.close();
        canvas.drawPath(path, clearPaint);
    }

    private void drawTopRightCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(getWidth(), topRightRadius);
        path.lineTo(getWidth(), 0);
        path.lineTo(getWidth() - topRightRadius, 0);
        path.arcTo(new RectF(getWidth() - topRightRadius * 2, 0, getWidth(), topRightRadius * 2), -90, 90);
        path.close();
        canvas.drawPath(path, clearPaint);
    }
}
