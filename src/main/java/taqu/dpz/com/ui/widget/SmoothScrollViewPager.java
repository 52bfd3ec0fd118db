/*
 * A ViewPager that can ignore touch completely while swiping is turned off.
 */
package taqu.dpz.com.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose swiping can be switched off with setScroll(false); pages then change only
 * through setCurrentItem.
 */
public class SmoothScrollViewPager extends ViewPager {

    private boolean scrollEnabled = true;

    public SmoothScrollViewPager(Context context) {
        super(context);
    }

    public SmoothScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScroll(boolean scroll) {
        scrollEnabled = scroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While disabled, this returns false without asking ViewPager, so children keep the
        // touches and the pager never starts a drag.
        return scrollEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While disabled, the pager declines the gesture entirely.
        return scrollEnabled && super.onTouchEvent(ev);
    }
}
