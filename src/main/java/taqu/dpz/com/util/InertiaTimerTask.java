/*
 * Moves a SingleWheelView one step of fling inertia per run. On the first run velocity is clamped
 * to ±2000. Each later step shifts totalScrollY by velocity/100 pixels, reduces velocity by 20
 * toward zero, and posts MSG_INVALIDATE to the wheel's handler. Once |velocity| is 20 or less, it
 * calls cancelScroll and posts MSG_FLING. In non-loop mode, reaching either end clamps the
 * position and forces the stop on the next run.
 */
package taqu.dpz.com.util;

import java.util.TimerTask;

import taqu.dpz.com.ui.widget.SingleWheelView;

public class InertiaTimerTask extends TimerTask {
	final SingleWheelView wheelView;
	final float initialVelocity;
	float velocity;

	public InertiaTimerTask(SingleWheelView wheelView, float velocityY) {
		this.wheelView = wheelView;
		this.initialVelocity = velocityY;
		// Integer.MAX_VALUE means not yet started, so the first run knows to clamp
		// initialVelocity.
		this.velocity = Integer.MAX_VALUE;
	}

	@Override
	public final void run() {
		if (velocity == Integer.MAX_VALUE) {
			if (Math.abs(initialVelocity) > 2000F) {
				if (initialVelocity > 0.0F) {
					velocity = 2000F;
				} else {
					velocity = -2000F;
				}
			} else {
				velocity = initialVelocity;
			}
		}
		// 速度足够小时停止惯性滚动
		if (Math.abs(velocity) >= 0.0F && Math.abs(velocity) <= 20F) {
			wheelView.cancelScroll();
			wheelView.handler.sendEmptyMessage(MessageHandler.MSG_FLING);
			return;
		} else {
			// Velocity 2000 moves 20 px per step, and a positive velocity lowers totalScrollY.
			int i = (int) ((velocity * 10F) / 1000F);
			wheelView.totalScrollY -= i;

			if (!wheelView.isLoop) {// 如果不是循环模式
				float itemHeight = wheelView.itemHeight;
				float top = (float) (-wheelView.initPosition) * itemHeight;
				float bottom = (float) (wheelView.getItemsCount() - 1
						- wheelView.initPosition)
						* itemHeight;

				// 不能超出顶部和底部
				if (wheelView.totalScrollY - itemHeight * 0.3 < top) {
					top = wheelView.totalScrollY + i;
				} else if (wheelView.totalScrollY + itemHeight * 0.3 > bottom) {
					bottom = wheelView.totalScrollY + i;
				}

				if (wheelView.totalScrollY <= top) {
					// 40 minus the 20 below leaves 20, so the next run stops and posts MSG_FLING
					// without moving further.
					this.velocity = 40F;
					wheelView.totalScrollY = (int) top;
				} else if (wheelView.totalScrollY >= bottom) {
					wheelView.totalScrollY = (int) bottom;
					this.velocity = -40F;
				}
			}

			if (velocity < 0.0F) {
				this.velocity += 20F;
			} else {
				this.velocity -= 20F;
			}
			wheelView.handler.sendEmptyMessage(MessageHandler.MSG_INVALIDATE);
			return;
		}
	}
}
