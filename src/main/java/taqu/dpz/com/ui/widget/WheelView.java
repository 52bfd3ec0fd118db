package taqu.dpz.com.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;

/**
 * Vertical wheel of text items used by the address pickers. The selected item sits in the middle
 * row between two lines; dragging or flinging moves the list, and when it comes to rest it snaps to
 * the nearest item. While moving, the listener hears onSelecting for the item in the middle row;
 * once settled, onSelected. setDefault selects an item without calling the listener.
 */
public class WheelView extends View {

    /**
     * Selection callbacks, both with the item's index and text.
     */
    public interface OnSelectListener {
        /** The wheel has come to rest on this item. */
        void onSelected(int position, String text);

        /** The item in the middle row while the wheel is moving. */
        void onSelecting(int position, String text);
    }

    private static final int VISIBLE_ITEMS = 5;
    private static final int TEXT_COLOR = 0xFF999999;
    private static final int SELECTED_TEXT_COLOR = 0xFF333333;
    private static final int LINE_COLOR = 0xFFDDDDDD;

    private final ArrayList<String> items = new ArrayList<>();
    private OnSelectListener listener;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int itemHeight;

    /** Scroll distance in pixels from item 0 in the middle row; item i is centred at i * itemHeight. */
    private int scrollOffset;
    private int selected;
    private int lastReported = -1;

    private final Scroller scroller;
    private VelocityTracker velocityTracker;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private float lastTouchY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15,
                getResources().getDisplayMetrics());
        textPaint.setTextSize(textSize);
        textPaint.setColor(TEXT_COLOR);
        textPaint.setTextAlign(Paint.Align.CENTER);
        selectedPaint.setTextSize(textSize * 1.1f);
        selectedPaint.setColor(SELECTED_TEXT_COLOR);
        selectedPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(LINE_COLOR);
        linePaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                getResources().getDisplayMetrics());
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the items (the list is copied) and moves the selection to the first item.
     */
    public void refreshData(ArrayList<String> data) {
        scroller.forceFinished(true);
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        selected = 0;
        scrollOffset = 0;
        lastReported = -1;
        requestLayout();
        invalidate();
    }

    /**
     * Selects the item at index without calling the listener; an index out of range is ignored.
     */
    public void setDefault(int index) {
        if (index < 0 || index >= items.size()) {
            return;
        }
        scroller.forceFinished(true);
        selected = index;
        scrollOffset = index * itemHeight;
        lastReported = index;
        invalidate();
    }

    /**
     * Index of the selected item, 0 while the wheel is empty.
     */
    public int getSelected() {
        return selected;
    }

    /**
     * Text of the selected item, "" while the wheel is empty.
     */
    public String getSelectedText() {
        if (selected >= 0 && selected < items.size()) {
            return items.get(selected);
        }
        return "";
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            float widest = 0;
            for (String item : items) {
                widest = Math.max(widest, selectedPaint.measureText(item));
            }
            int wanted = (int) widest + getPaddingLeft() + getPaddingRight() + itemHeight;
            width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST
                    ? Math.min(wanted, width) : wanted;
        }
        int height = resolveSize(itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom(),
                heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        if (items.isEmpty()) {
            return;
        }
        int middle = Math.round(scrollOffset / (float) itemHeight);
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = middle - half; i <= middle + half; i++) {
            if (i < 0 || i >= items.size()) {
                continue;
            }
            float itemCenter = centerY + i * itemHeight - scrollOffset;
            Paint paint = i == middle ? selectedPaint : textPaint;
            Paint.FontMetrics metrics = paint.getFontMetrics();
            float baseline = itemCenter - (metrics.ascent + metrics.descent) / 2f;
            canvas.drawText(items.get(i), centerX, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return true;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastTouchY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = lastTouchY - event.getY();
                lastTouchY -= (int) dy;
                scrollOffset = clampOffset(scrollOffset + (int) dy, itemHeight / 2);
                reportSelecting();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (Math.abs(velocity) > minFlingVelocity) {
                    scroller.fling(0, scrollOffset, 0, -velocity, 0, 0,
                            0, (items.size() - 1) * itemHeight);
                    // Round the end of the fling to an item so it stops in place.
                    int end = Math.round(scroller.getFinalY() / (float) itemHeight) * itemHeight;
                    scroller.setFinalY(clampOffset(end, 0));
                } else {
                    snapToNearest();
                }
                invalidate();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollOffset = scroller.getCurrY();
            reportSelecting();
            if (scroller.isFinished()) {
                settle();
            }
            invalidate();
        }
    }

    private void snapToNearest() {
        int target = clampOffset(Math.round(scrollOffset / (float) itemHeight) * itemHeight, 0);
        if (target == scrollOffset) {
            settle();
        } else {
            scroller.startScroll(0, scrollOffset, 0, target - scrollOffset, 200);
        }
    }

    /**
     * Fixes the selection at the item in the middle row and tells the listener.
     */
    private void settle() {
        selected = Math.max(0, Math.min(items.size() - 1, Math.round(scrollOffset / (float) itemHeight)));
        scrollOffset = selected * itemHeight;
        if (listener != null && !items.isEmpty()) {
            listener.onSelected(selected, items.get(selected));
        }
    }

    private void reportSelecting() {
        int middle = Math.max(0, Math.min(items.size() - 1, Math.round(scrollOffset / (float) itemHeight)));
        if (middle != lastReported) {
            lastReported = middle;
            if (listener != null) {
                listener.onSelecting(middle, items.get(middle));
            }
        }
    }

    private int clampOffset(int offset, int overscroll) {
        int max = Math.max(0, items.size() - 1) * itemHeight;
        return Math.max(-overscroll, Math.min(max + overscroll, offset));
    }

    @Override
    protected void onDetachedFromWindow() {
        scroller.forceFinished(true);
        super.onDetachedFromWindow();
    }
}
