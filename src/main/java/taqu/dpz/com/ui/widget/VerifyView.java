package taqu.dpz.com.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.Random;

/**
 * Slider captcha picture. A square piece is cut out of the shown image at a random place and drawn
 * as a dark hole; the piece itself is drawn on the same row at the slider position given by
 * setMove (0 = left edge, 1 = right edge). checkMatch tells whether the piece covers the hole
 * within a tolerance, and reset starts over with a new hole.
 */
public class VerifyView extends ImageView {

    private final Random random = new Random();
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint piecePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Path shape = new Path();

    /** Slider position, 0..1 of the way the piece can travel. */
    private float move;
    /** Where the hole is, as the slider position that covers it (0..1). */
    private float target;
    /** Vertical place of the hole, 0..1 of the free height. */
    private float targetTop;
    private Bitmap piece;
    private int pieceSize;

    public VerifyView(Context context) {
        this(context, null);
    }

    public VerifyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerifyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        holePaint.setColor(0x99000000);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(0xCCFFFFFF);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        newTarget();
    }

    /**
     * Moves the piece; progress is the slider's fraction, 0 to 1.
     */
    public void setMove(double progress) {
        move = (float) Math.max(0, Math.min(1, progress));
        invalidate();
    }

    /**
     * Whether the piece lies over the hole, off by at most tolerance (a fraction of the travel,
     * e.g. 0.02).
     */
    public boolean checkMatch(double tolerance) {
        return Math.abs(move - target) <= tolerance;
    }

    /**
     * Puts the piece back at the left and cuts a new hole.
     */
    public void reset() {
        move = 0;
        newTarget();
        piece = null;
        invalidate();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Called from ImageView's constructor too, before this class's fields are set.
        piece = null;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        piece = null;
    }

    private void newTarget() {
        // Keep the hole well right of the start so the untouched slider never matches.
        target = 0.35f + random.nextFloat() * 0.55f;
        targetTop = 0.15f + random.nextFloat() * 0.7f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (getDrawable() == null || width <= 0 || height <= 0) {
            return;
        }
        pieceSize = Math.min(width, height) / 4;
        int holeLeft = Math.round(target * (width - pieceSize));
        int top = Math.round(targetTop * (height - pieceSize));
        if (piece == null) {
            piece = cutPiece(width, height, holeLeft, top);
        }
        shape.reset();
        float radius = pieceSize / 8f;
        shape.addRoundRect(new RectF(0, 0, pieceSize, pieceSize), radius, radius, Path.Direction.CW);

        canvas.save();
        canvas.translate(holeLeft, top);
        canvas.drawPath(shape, holePaint);
        canvas.restore();

        canvas.save();
        canvas.translate(Math.round(move * (width - pieceSize)), top);
        canvas.clipPath(shape);
        canvas.drawBitmap(piece, 0, 0, piecePaint);
        canvas.restore();
        canvas.save();
        canvas.translate(Math.round(move * (width - pieceSize)), top);
        canvas.drawPath(shape, borderPaint);
        canvas.restore();
    }

    /**
     * The square of the image as shown on screen under the hole.
     */
    private Bitmap cutPiece(int width, int height, int left, int top) {
        Bitmap full = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        super.onDraw(new Canvas(full));
        Bitmap cut = Bitmap.createBitmap(full, left, top, pieceSize, pieceSize);
        if (cut != full) {
            full.recycle();
        }
        return cut;
    }
}
