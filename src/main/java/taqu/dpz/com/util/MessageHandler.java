/*
 * Runs wheel actions on the handler's thread from message codes: MSG_FLING starts a smooth scroll,
 * MSG_INVALIDATE redraws and MSG_CENTER centres an item. InertiaTimerTask posts the first two, and
 * unknown codes are ignored.
 */
package taqu.dpz.com.util;

import android.os.Handler;
import android.os.Message;

import taqu.dpz.com.ui.widget.SingleWheelView;

public class MessageHandler extends Handler {
	
	public static final int MSG_INVALIDATE = 1000;
	public static final int MSG_FLING = 2000;
    public static final int MSG_CENTER = 3000;
    final SingleWheelView wheelView;
    
	public MessageHandler(SingleWheelView wheelView) {
		this.wheelView = wheelView;
	}

    @Override
    public final void handleMessage(Message msg) {
        switch(msg.what) {
        case MSG_FLING:
        	wheelView.smoothScroll(SingleWheelView.ACTION.FLING);
            break;

        case MSG_INVALIDATE:
        	wheelView.invalidate();
            break;

        case MSG_CENTER:
        	wheelView.centerItem();
            break;
        }
    }
}
