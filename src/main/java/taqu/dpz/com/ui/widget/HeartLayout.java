/*
 * A RelativeLayout that launches floating hearts along animated paths. Each heart is a new
 * HeartView with a random image. Before each heart, initAnimator builds a new PathAnimator whose
 * vertical offset steps from the previous heart's, and that animator moves the heart within this
 * layout. Sizes come from a bitmap measured once in initLayout and from onMeasure, which sets the
 * offset limit. For bursts, addHeartsForCount queues hearts on a repeating HeartThread, which adds
 * one heart per tick through HeartHandler; stopSending empties the queue and release stops the
 * repeating.
 */
package taqu.dpz.com.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import java.lang.ref.WeakReference;
import java.util.Random;

import taqu.dpz.com.R;

public class HeartLayout extends RelativeLayout implements View.OnClickListener {

    /**
     * Each layout has its own handler and repeating runnable, until release() clears them.
     */
    private HeartHandler mHandler;
    private HeartThread heartThread;

    public interface OnHearLayoutListener {
        boolean canAddHeart();
    }

    /**
     * AttributeSet passed to the constructor, used when building the animator.
     */
    private AttributeSet attrs = null;

    /**
     * defStyle passed to the three-argument constructor.
     */
    private int defStyle = 0;


    /**
     * Heart images, one of which is chosen at random.
     */
    private static int[] heartDrawables = new int[] {
            R.mipmap.heart0,
            R.mipmap.heart1,
            R.mipmap.heart2,
            R.mipmap.heart3,
            R.mipmap.heart4,
            R.mipmap.heart5,
            R.mipmap.heart6,
            R.mipmap.heart7,
            R.mipmap.heart8,
    };

    /**
     * Measured width, used to compute the horizontal offset.
     */
     private int measuredWidth;

    /**
     * Measured height.
     */
    private int measuredHeight;

    /**
     * Maximum horizontal offset of a heart.
     */
    private int maxOffsetX;

    /**
     * initial position of the hearts graphic.
     */
    private int originX;

    private int halfBitmapWidth;

    private int halfBitmapHeight;

    /**
     * Bitmap used to measure the heart size.
     */
    private Bitmap heartBitmap;

    /**
     * track moving vertical distance.
     */
     private int offsetY;


    private AbstractPathAnimator mAnimator;
    private Random random = new Random();


    private OnHearLayoutListener listener;

    private long currentTime;

    private long lastTime;

    public HeartLayout(Context context) {
        super(context);
        initLayout(context);
    }

    public HeartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.attrs = attrs;
        initLayout(context);
    }

    public HeartLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.attrs = attrs;
        this.defStyle = defStyle;
        initLayout(context);
    }

    public void setOnHearLayoutListener(OnHearLayoutListener listener) {
        this.listener = listener;
    }

    private void initLayout(Context context) {

        LayoutInflater.from(context).inflate(R.layout.abn_ly_periscope, this);



        // The bitmap is decoded only to read its size and is recycled at once, so only the halved
        // sizes survive.
        heartBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.abn_icon_like_pressed);
        halfBitmapWidth = heartBitmap.getWidth() / 2;
        halfBitmapHeight = heartBitmap.getHeight() / 2;
        // Example: with scaledDensity 2, 40 dip gives (int) 80.5 = 80, and a 60 px wide bitmap
        // adds 30 / 2, so originX = 95.
        originX = dipToPx(getContext(), 40) + halfBitmapWidth / 2;
        offsetY = halfBitmapHeight;
        heartBitmap.recycle();



    }


    // Conversion dip to pixel
    public static int dipToPx(Context context, float dipValue) {
        return (int) (dipValue * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * Creates the path animator for the next heart.
     */
    private void initAnimator(AttributeSet attrs, int defStyle) {

        final TypedArray a = getContext().obtainStyledAttributes(attrs,
                R.styleable.HeartLayout, defStyle, 0);

        // offsetY steps toward zero by 10, then flips between 0 and -10. With halfBitmapHeight 30
        // and maxOffsetX 185, successive hearts get 20, 10, 0, -10, 0, -10. Outside ±maxOffsetX,
        // for example before the first measure when maxOffsetX is 0, it snaps to maxOffsetX.
        if (offsetY <= maxOffsetX  && offsetY >= 0) {
            offsetY -= 10;
        }else if (offsetY >= -maxOffsetX  && offsetY <= 0) {
            offsetY += 10;
        } else {
            offsetY = maxOffsetX;
        }


        // A new animator per heart carries the current offsetY; fromTypedArray reads the array
        // before it is recycled.
        mAnimator = new PathAnimator(AbstractPathAnimator.Config.fromTypedArray(a, maxOffsetX, originX, offsetY, halfBitmapHeight, halfBitmapWidth));


        a.recycle();
    }



    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        measuredWidth = this.getMeasuredWidth();
        measuredHeight = this.getMeasuredHeight();
        // Example: a 400 px wide layout with halfBitmapHeight 30 gives 200 - 15 = 185.
        maxOffsetX = measuredWidth / 2 - halfBitmapHeight / 2;


    }

    public AbstractPathAnimator getAnimator() {
        return mAnimator;
    }

    public void setAnimator(AbstractPathAnimator animator) {
        clearAnimation();
        mAnimator = animator;
    }

    /**
     * Besides stopping child animations, this removes every child, including the inflated layout
     * views, so setAnimator leaves the layout empty.
     */
    @Override
    public void clearAnimation() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).clearAnimation();
        }
        removeAllViews();
    }


    public void addHeart() {
        final HeartView heart = new HeartView(this.getContext());
        heart.setDrawable(heartDrawables[random.nextInt(8)]);
        initAnimator(attrs, defStyle);
        mAnimator.animate(heart, this);
    }

    static final int countThresholds[] = {9, 99, 999, 9999, 99999, 999999, 9999999, 99999999, 999999999, Integer.MAX_VALUE};

    /**
     * Counts decimal digits of a non-negative int: 9 gives 1, 10 gives 2, 1234 gives 4. The
     * Integer.MAX_VALUE entry ends the loop for any int; negatives give 1.
     */
    public static int countDigits(int count) {
        int length;
        for (length = 0; count > countThresholds[length]; length++) {
        }
        return length += 1;
    }


    public void addHeartsForCount(int count) {
        int maxCount = 0;
        // Only the last digit, or the last two digits, become hearts: 1234 sends 34, and 100 sends
        // none.
        switch (countDigits(count)) {
            case 1:
                maxCount = count % 10;
                break;

            default:
                maxCount = count % 100;
                break;
        }
        if (maxCount != 0) {
            currentTime = System.currentTimeMillis();

            // Hearts are spread over the time since the previous sending call, or 2000 ms on the
            // first; 34 hearts first time give 2000 / 49 = 40 ms per step.
            long time = (currentTime - lastTime);
            if (lastTime == 0) {
                time = 2000;
            }
            long delay = time / (maxCount + 15);
            if (heartThread == null) {
                heartThread = new HeartThread();
            }

            // The runnable starts only when the handler is created; later calls just add to its
            // pending count and replace its delay.
            if (mHandler == null) {
                mHandler = new HeartHandler(this);
                mHandler.post(heartThread);
            }

            heartThread.schedule(delay, maxCount);
            lastTime = currentTime;
        }
    }

    public void addHeartOfColor(int color) {
        final HeartView heart = new HeartView(this.getContext());
        heart.setColor(color);
        initAnimator(attrs, defStyle);
        mAnimator.animate(heart, this);
    }

    public void addHeartWithColors(int heartColor, int heartDrawableRes, int borderDrawableRes) {
        final HeartView heart = new HeartView(this.getContext());
        heart.setColorAndResources(heartColor, heartDrawableRes, borderDrawableRes);

        initAnimator(attrs, defStyle);
        mAnimator.animate(heart, this);
    }

    public void stopSending() {
        if (heartThread != null) {
            heartThread.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        // A click adds a heart only on the view with id img, and only when a listener is set and
        // allows it.
        if (v.getId() == R.id.img && listener != null && listener.canAddHeart()) {
            addHeart();
        }

    }

    /**
     * Holds the layout weakly and adds one heart per WHAT_ADD_HEART message while that reference
     * is still set.
     */
    public class HeartHandler extends Handler {
        WeakReference<HeartLayout> layoutRef;

        public static final int WHAT_ADD_HEART = 1;

        public HeartHandler(HeartLayout layout) {
            layoutRef = new WeakReference<>(layout);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            HeartLayout heartLayout = layoutRef.get();
            if (heartLayout != null) {
                switch (msg.what) {
                    case WHAT_ADD_HEART:
                        HeartLayout.this.addHeart();
                        break;
                }
            }
        }
    }

    public class HeartThread implements Runnable {
        private long delay = 0;
        private int pendingCount = 0;

        public void schedule(long delay, int count) {
            this.delay = delay;
            pendingCount += count;
        }

        public void cancel() {
            pendingCount = 0;
        }

        @Override
        public void run() {
            // Each run sends at most one heart, then re-posts itself on the layout after delay. It
            // keeps repeating with nothing pending, until release clears mHandler.
            if (mHandler != null) {
                if (pendingCount > 0) {
                    mHandler.sendEmptyMessage(HeartHandler.WHAT_ADD_HEART);
                    pendingCount--;
                }
                HeartLayout.this.postDelayed(this, delay);
            }
        }
    }

    /**
     * After this, a later addHeartsForCount creates a new handler and runnable with an empty
     * queue.
     */
    public void release(){
        if (mHandler != null){
            mHandler.removeCallbacks(heartThread);
            heartThread = null;
            mHandler = null;
        }

    }
}
