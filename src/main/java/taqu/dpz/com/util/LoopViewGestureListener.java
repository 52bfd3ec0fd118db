/*
 * Feeds fling gestures to the wheel. Only the vertical velocity reaches scrollBy, and returning
 * true marks the fling as handled.
 */
package taqu.dpz.com.util;

import android.view.GestureDetector;
import android.view.MotionEvent;

import taqu.dpz.com.ui.widget.SingleWheelView;

public class LoopViewGestureListener extends
		GestureDetector.SimpleOnGestureListener {
	final SingleWheelView wheelView;

	public LoopViewGestureListener(SingleWheelView profileView) {
		wheelView = profileView;
	}

	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2,
			float velocityX, float velocityY) {
		wheelView.scrollBy(velocityY);
		return true;
	}
}
