/*
 * Counts down a fixed duration on a Handler, calling onTick about once per interval and onFinish
 * once the end time passes, as measured by SystemClock.elapsedRealtime. start sets the end time
 * and posts the first message. Each handled message schedules the next one until time runs out, or
 * until cancel sets the flag and removes pending messages.
 */
package taqu.dpz.com.util;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public abstract class CountDownTimerUtil {
    /**
     * 总时间，以毫秒为单位
     */
    private final long millisInFuture;

    /**
     * 回调间隔时间，以毫秒为单位
     */
    private final long countDownInterval;

    /**
     * 结束时刻，基于SystemClock.elapsedRealtime()
     */
    private long finishTime;

    /**
     * Checked under the instance lock in handleMessage, so a message already taken off the queue
     * when cancel runs still returns without a callback.
     */
    private boolean cancelled = false;

    /**
     * @param millisInFuture     总时间，以毫秒为单位
     * @param countDownInterval  回调间隔时间，以毫秒为单位
     */
    public CountDownTimerUtil(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }


    /**
     * 取消计时器
     */
    public final synchronized void cancel() {
        cancelled = true;
        handler.removeMessages(MSG_TICK);
    }

    /**
     * 开启计时器
     */
    public final synchronized CountDownTimerUtil start() {
        cancelled = false;
        if (millisInFuture <= 0) { // 如果总时间不大于0，立即回调
            // Runs synchronously on the caller's thread rather than through the handler.
            onFinish();
        } else {
            finishTime = SystemClock.elapsedRealtime() + millisInFuture;
            Message msg = handler.obtainMessage(MSG_TICK);
            handler.sendMessage(msg);
        }
        return this;
    }


    /**
     * 回调函数，时间到了会回调此函数
     */
    public abstract void onFinish();

    /**
     * 间隔回调函数，每隔countDownInterval回调函数一次
     *
     * @param millisUntilFinished 将要结束时距离结束剩下的时间
     */
    public abstract void onTick(long millisUntilFinished);

    private static final int MSG_TICK = 1;

    // handles counting down
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            synchronized (CountDownTimerUtil.this) {
                if (cancelled) {
                    return;
                }

                final long millisLeft = finishTime - SystemClock.elapsedRealtime();

                // 如果剩余时间不大于0，立即回调
                if (millisLeft <= 0) {
                    onFinish();
                }
                // 小于一个时间单位，直接延迟执行，不回调
                else if (millisLeft < countDownInterval) {
                    // For example, with 300 ms left and a 1000 ms interval, no tick is sent; the
                    // next message arrives after 300 ms and calls onFinish.
                    Message delayMsg = obtainMessage(MSG_TICK);
                    sendMessageDelayed(delayMsg, millisLeft); // take remaining time
                }
                // 回调
                else {
                    long lastTickStart = SystemClock.elapsedRealtime();
                    onTick(millisLeft);

                    // 取得需要延时的时间，扣除onTick所用的时间
                    long delayMillis = lastTickStart + countDownInterval - SystemClock.elapsedRealtime();

                    // 不能小于0，跳过已错过的间隔
                    while (delayMillis < 0) {
                        // For example, if onTick took 2300 ms with a 1000 ms interval, the delay
                        // goes from -1300 to -300 to 700, skipping two missed ticks while keeping
                        // the cadence.
                        delayMillis += countDownInterval;
                    }

                    // 再次发送消息，延时delayMillis
                    Message m = obtainMessage(MSG_TICK);
                    sendMessageDelayed(m, delayMillis);
                }
            }
        }
    };
}
