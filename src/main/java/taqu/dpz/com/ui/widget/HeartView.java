package taqu.dpz.com.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import taqu.dpz.com.R;

/**
 * View showing a single heart, optionally tinted with a color.
 */
public class HeartView extends ImageView {

    /**
     * Heart bitmap that gets tinted, shared by all instances.
     */
    private static Bitmap foregroundBitmap;

    /**
     * Border bitmap drawn underneath, shared by all instances.
     */
    private static Bitmap backgroundBitmap;

    /**
     * Resource ids the shared cached bitmaps were decoded from.
     */
    private static int cachedForegroundRes;
    private static int cachedBackgroundRes;

    /**
     * Paint used to draw and tint the bitmaps.
     */
    private static final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    /**
     * Canvas used to compose the tinted bitmap.
     */
    private static final Canvas canvas = new Canvas();

    /**
     * This view's resource ids; createTintedBitmap compares them with the cached ids to decide
     * whether the shared cached bitmaps still match.
     */
    private int foregroundRes = R.mipmap.heart0;
    private int backgroundRes = R.mipmap.heart1;

    public HeartView(Context context) {
        super(context);
    }

    public HeartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDrawable(int heartDrawableRes) {
        // Decodes on every call; only the tinted path caches bitmaps.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), heartDrawableRes);
        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
        setImageDrawable(bitmapDrawable);
    }

    /**
     * Shows the heart tinted with the given color.
     */
    public void setColor(int color) {
        Bitmap bitmap = createTintedBitmap(color);
        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
        setImageDrawable(bitmapDrawable);
    }

    /**
     * Sets the heart and border resources, then tints the heart with the given color.
     */
    public void setColorAndResources(int color, int foregroundResId, int backgroundResId) {
        // The cache is static and shared, so changing either id drops that bitmap and the next
        // tint decodes it again.
        if (foregroundResId != foregroundRes)
            foregroundBitmap = null;
        if (backgroundResId != backgroundRes)
            backgroundBitmap = null;
        this.foregroundRes = foregroundResId;
        this.backgroundRes = backgroundResId;
        setColor(color);
    }

    /**
     * Draws the border bitmap and the tinted heart centered on top of it.
     *
     * @return null if the bitmap could not be created.
     */
    public Bitmap createTintedBitmap(int color) {
        Bitmap bitmap = null;
        if (foregroundBitmap == null || cachedForegroundRes != foregroundRes) {
            foregroundBitmap = BitmapFactory.decodeResource(getResources(), foregroundRes);
            cachedForegroundRes = foregroundRes;
        }
        if (backgroundBitmap == null || cachedBackgroundRes != backgroundRes) {
            backgroundBitmap = BitmapFactory.decodeResource(getResources(), backgroundRes);
            cachedBackgroundRes = backgroundRes;
        }
        Bitmap src = foregroundBitmap;
        Bitmap mask = backgroundBitmap;
        // create logo-shaped empty bitmap
        bitmap = createEmptyBitmap(mask.getWidth(), mask.getHeight());

        // When allocation fails, null is returned and nothing is drawn.
        if (bitmap != null) {
            // get canvas draws image, and set to bitmap
            canvas.setBitmap(bitmap);
            // image of logo-shaped draws
            canvas.drawBitmap(mask, 0, 0, paint);
            // draw complete color synthesis bitmap
            paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
            // SRC_ATOP fills the heart with the color and keeps the heart bitmap's alpha, so only
            // its opaque area is tinted.
            canvas.drawBitmap(src, (mask.getWidth() - src.getWidth()) / 2f,
                    (mask.getHeight() - src.getHeight()) / 2f, paint);

            // finishing touches, empty reset color filter
            paint.setColorFilter(null);
            // release canvas
            canvas.setBitmap(null);
        }

        return bitmap;
    }

    /**
     * Creates an empty ARGB bitmap, or returns null when out of memory.
     */
    private static Bitmap createEmptyBitmap(int width, int height) {
        Bitmap result = null;
        try {
            // ARGB_8888 uses 4 bytes per pixel, so 100x100 needs 40,000 bytes. Running out of
            // memory yields null instead of throwing.
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return result;
    }

}
