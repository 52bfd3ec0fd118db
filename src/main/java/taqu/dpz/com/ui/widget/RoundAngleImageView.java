package taqu.dpz.com.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import taqu.dpz.com.R;

/**
 * An ImageView drawn with rounded corners, or as a circle, with an optional border. It reads the
 * RoundAngleImageView attributes by position, as ChatRoundAngleImageView does: 0 roundWidth and
 * 1 roundHeight (the horizontal and vertical corner radius), 2 roundCircle, 3 roundBorderWidth,
 * 4 roundBorderColor, 5 to 8 the bottom-left, top-left, bottom-right and top-right radius, and
 * 9 roundRadius, which sets every corner unless a corner has its own.
 */
public class RoundAngleImageView extends AppCompatImageView {

    private static final int DEFAULT_RADIUS_DP = 5;

    /**
     * Horizontal and vertical radius of each corner, in the order top-left, top-right,
     * bottom-right, bottom-left, as Path.addRoundRect takes them.
     */
    private final float[] radii = new float[8];
    private boolean circle;
    private int borderWidth;
    private int borderColor = 0xFFFFFFFF;

    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RoundAngleImageView(Context context) {
        super(context);
        init(context, null);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        int defaultRadius = Math.round(DEFAULT_RADIUS_DP * context.getResources().getDisplayMetrics().density);
        int radiusX = defaultRadius;
        int radiusY = defaultRadius;
        int topLeft = -1;
        int topRight = -1;
        int bottomRight = -1;
        int bottomLeft = -1;
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RoundAngleImageView);
            radiusX = array.getDimensionPixelSize(0, radiusX);
            radiusY = array.getDimensionPixelSize(1, radiusX);
            if (array.hasValue(9)) {
                radiusX = array.getDimensionPixelSize(9, radiusX);
                radiusY = radiusX;
            }
            circle = array.getBoolean(2, false);
            borderWidth = array.getDimensionPixelSize(3, 0);
            borderColor = array.getColor(4, borderColor);
            bottomLeft = array.getDimensionPixelSize(5, -1);
            topLeft = array.getDimensionPixelSize(6, -1);
            bottomRight = array.getDimensionPixelSize(7, -1);
            topRight = array.getDimensionPixelSize(8, -1);
            array.recycle();
        }
        setCorner(0, topLeft, radiusX, radiusY);
        setCorner(1, topRight, radiusX, radiusY);
        setCorner(2, bottomRight, radiusX, radiusY);
        setCorner(3, bottomLeft, radiusX, radiusY);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(borderColor);
    }

    /**
     * A corner's own radius (not -1) rounds it evenly; otherwise it takes the shared radii.
     */
    private void setCorner(int corner, int own, int radiusX, int radiusY) {
        radii[corner * 2] = own >= 0 ? own : radiusX;
        radii[corner * 2 + 1] = own >= 0 ? own : radiusY;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (width <= 0 || height <= 0) {
            super.onDraw(canvas);
            return;
        }
        bounds.set(0, 0, width, height);
        clipPath.reset();
        if (circle) {
            clipPath.addCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, Path.Direction.CW);
        } else {
            clipPath.addRoundRect(bounds, radii, Path.Direction.CW);
        }
        int saved = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(saved);

        if (borderWidth > 0) {
            // The stroke is inset by half its width so all of it falls inside the view.
            float inset = borderWidth / 2f;
            if (circle) {
                canvas.drawCircle(width / 2f, height / 2f, Math.min(width, height) / 2f - inset, borderPaint);
            } else {
                bounds.inset(inset, inset);
                clipPath.reset();
                clipPath.addRoundRect(bounds, radii, Path.Direction.CW);
                canvas.drawPath(clipPath, borderPaint);
            }
        }
    }
}
