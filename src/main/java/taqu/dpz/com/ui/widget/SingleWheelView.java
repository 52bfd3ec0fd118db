package taqu.dpz.com.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.Timer;
import java.util.TimerTask;

import taqu.dpz.com.ui.adapter.WheelAdapter;
import taqu.dpz.com.ui.listener.OnItemSelectedListener;
import taqu.dpz.com.util.InertiaTimerTask;
import taqu.dpz.com.util.LoopViewGestureListener;
import taqu.dpz.com.util.MessageHandler;

/**
 * One wheel of the options picker, optionally looping. totalScrollY is the scroll distance in
 * pixels from initPosition (the item that was current when the wheel was last set up), so item k
 * is drawn (k - initPosition) * itemHeight - totalScrollY below the centre row. A fling runs
 * InertiaTimerTask on a timer thread; drags, taps and the end of a fling are settled by
 * smoothScroll, which moves the nearest item to the centre and then has MessageHandler call
 * centerItem, which reports the selection.
 */
public class SingleWheelView extends View {

    /** What ended the touch: a tap on a row, a fling, or a drag. */
    public enum ACTION {
        CLICK, FLING, DAGGLE
    }

    private static final int VISIBLE_ITEMS = 5;
    private static final int TEXT_COLOR_OUTER = 0xFFA8A8A8;
    private static final int TEXT_COLOR_CENTER = 0xFF2A2A2A;
    private static final int DIVIDER_COLOR = 0xFFD5D5D5;
    /** Timer period of the scroll tasks; InertiaTimerTask moves velocity * 10 / 1000 px per tick. */
    private static final long TICK_MS = 10;

    /** Runs invalidate/settle/centre requests from the timer thread on the UI thread. */
    public Handler handler;
    public int totalScrollY;
    public int initPosition;
    public boolean isLoop = true;
    public float itemHeight;

    private final GestureDetector gestureDetector;
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private String label;
    private int selectedItem;

    private Timer timer;
    private TimerTask scrollTask;
    private float previousY;
    private long downTime;
    private float downY;

    public SingleWheelView(Context context) {
        this(context, null);
    }

    public SingleWheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleWheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics());
        outerPaint.setTextSize(textSize);
        outerPaint.setColor(TEXT_COLOR_OUTER);
        centerPaint.setTextSize(textSize);
        centerPaint.setColor(TEXT_COLOR_CENTER);
        dividerPaint.setColor(DIVIDER_COLOR);
        // Whole pixels, so that settled positions are exact multiples of the item height.
        itemHeight = Math.round(textSize * 2.4f);
        handler = new MessageHandler(this);
        gestureDetector = new GestureDetector(context, new LoopViewGestureListener(this));
        gestureDetector.setIsLongpressEnabled(false);
    }

    public void setAdapter(WheelAdapter adapter) {
        cancelScroll();
        this.adapter = adapter;
        initPosition = 0;
        selectedItem = 0;
        totalScrollY = 0;
        requestLayout();
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    /** Whether scrolling past the last item continues with the first. */
    public void setCyclic(boolean cyclic) {
        isLoop = cyclic;
        invalidate();
    }

    /** Unit text drawn after the centre item, e.g. "年"; null for none. */
    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    /** Makes the item at index current without calling the listener. */
    public void setCurrentItem(int index) {
        cancelScroll();
        int count = getItemsCount();
        if (count > 0) {
            index = Math.max(0, Math.min(count - 1, index));
        }
        initPosition = index;
        selectedItem = index;
        totalScrollY = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return selectedItem;
    }

    public int getItemsCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    /**
     * Starts an inertial scroll with the fling's vertical velocity (px/s); called by
     * LoopViewGestureListener.
     */
    public void scrollBy(float velocityY) {
        schedule(new InertiaTimerTask(this, velocityY));
    }

    /**
     * Scrolls so that an item sits exactly in the centre row: for FLING and DAGGLE the nearest
     * one, for CLICK the row under the tap (set by onTouchEvent before). When it gets there,
     * MSG_CENTER makes centerItem report the selection.
     */
    public void smoothScroll(ACTION action) {
        smoothScrollByRows(action, 0);
    }

    private void smoothScrollByRows(ACTION action, int rows) {
        if (getItemsCount() == 0) {
            cancelScroll();
            return;
        }
        int nearest = Math.round(totalScrollY / itemHeight) + (action == ACTION.CLICK ? rows : 0);
        float target = nearest * itemHeight;
        if (!isLoop) {
            float top = -initPosition * itemHeight;
            float bottom = (getItemsCount() - 1 - initPosition) * itemHeight;
            target = Math.max(top, Math.min(bottom, target));
        }
        schedule(new SmoothScrollTask(Math.round(target - totalScrollY)));
    }

    /**
     * Stops a running fling or settle.
     */
    public void cancelScroll() {
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        if (timer != null) {
            timer.purge();
        }
    }

    /**
     * Fixes the selection at the item in the centre row and tells the listener.
     */
    public void centerItem() {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        selectedItem = indexAt(Math.round(totalScrollY / itemHeight));
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(selectedItem);
        }
    }

    /** Item index that is `rows` rows past initPosition, wrapped when looping. */
    private int indexAt(int rows) {
        int count = getItemsCount();
        int index = initPosition + rows;
        if (isLoop) {
            index %= count;
            if (index < 0) {
                index += count;
            }
        } else {
            index = Math.max(0, Math.min(count - 1, index));
        }
        return index;
    }

    private void schedule(TimerTask task) {
        cancelScroll();
        if (timer == null) {
            timer = new Timer("SingleWheelView", true);
        }
        scrollTask = task;
        timer.schedule(task, 0, TICK_MS);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (itemHeight * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom(),
                heightMeasureSpec);
        int width = resolveSize((int) (itemHeight * 3), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, dividerPaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, dividerPaint);
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        int change = (int) (totalScrollY / itemHeight);
        float itemOffset = totalScrollY - change * itemHeight;
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int rows = change + i;
            int index = initPosition + rows;
            if (!isLoop && (index < 0 || index >= count)) {
                continue;
            }
            index = indexAt(rows);
            float y = centerY + i * itemHeight - itemOffset;
            boolean inCenter = Math.abs(y - centerY) < itemHeight / 2;
            Paint paint = inCenter ? centerPaint : outerPaint;
            String text = textOf(index);
            float textWidth = paint.measureText(text);
            Paint.FontMetrics metrics = paint.getFontMetrics();
            float baseline = y - (metrics.ascent + metrics.descent) / 2;
            canvas.drawText(text, centerX - textWidth / 2, baseline, paint);
            if (inCenter && label != null) {
                canvas.drawText(label, centerX + textWidth / 2 + itemHeight / 6, baseline, centerPaint);
            }
        }
    }

    private String textOf(int index) {
        Object item = adapter.getItem(index);
        return item == null ? "" : item.toString();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean flung = gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                cancelScroll();
                downTime = SystemClock.uptimeMillis();
                downY = event.getY();
                previousY = event.getRawY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = previousY - event.getRawY();
                int moved = (int) dy;
                previousY -= moved;
                totalScrollY += moved;
                if (!isLoop) {
                    // A quarter item of overscroll at either end; smoothScroll brings it back.
                    float top = (-initPosition - 0.25f) * itemHeight;
                    float bottom = (getItemsCount() - 1 - initPosition + 0.25f) * itemHeight;
                    totalScrollY = (int) Math.max(top, Math.min(bottom, totalScrollY));
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!flung) {
                    boolean tap = SystemClock.uptimeMillis() - downTime < 200
                            && Math.abs(event.getY() - downY) < itemHeight / 4;
                    if (tap) {
                        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
                        smoothScrollByRows(ACTION.CLICK, Math.round((event.getY() - centerY) / itemHeight));
                    } else {
                        smoothScroll(ACTION.DAGGLE);
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelScroll();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * Moves a tenth of the remaining distance (at least one pixel) each tick, then asks for the
     * centre item to be reported.
     */
    private class SmoothScrollTask extends TimerTask {
        private int remaining;

        SmoothScrollTask(int offset) {
            this.remaining = offset;
        }

        @Override
        public void run() {
            if (Math.abs(remaining) <= 1) {
                totalScrollY += remaining;
                remaining = 0;
                cancel();
                handler.sendEmptyMessage(MessageHandler.MSG_INVALIDATE);
                handler.sendEmptyMessage(MessageHandler.MSG_CENTER);
                return;
            }
            int step = (int) (remaining * 0.1f);
            if (step == 0) {
                step = remaining < 0 ? -1 : 1;
            }
            totalScrollY += step;
            remaining -= step;
            handler.sendEmptyMessage(MessageHandler.MSG_INVALIDATE);
        }
    }
}
