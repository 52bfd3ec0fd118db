/*
 * Turns ACTION_CLOSE_SYSTEM_DIALOGS broadcasts into home and recent-apps callbacks. Setting a
 * listener creates the receiver, startWatch registers it on the stored context, and stopWatch
 * unregisters it. The broadcast's "reason" extra picks the callback, and other reasons are only
 * logged.
 */
package taqu.dpz.com.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

public class HomeWatcher {
	static final String TAG = "HomeWatcher";
	private Context context;
	private IntentFilter filter;
	private OnHomePressedListener listener;
	private InnerRecevier receiver;

   public HomeWatcher(Context context)
   {	
       this.context = context;
       // The filter matches only this one action.
       filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
   }

  
   /**
    * The receiver is only created here, so startWatch and stopWatch do nothing until a listener is
    * set. A second call keeps the receiver and replaces only the listener.
    */
   public void setOnHomePressedListener(OnHomePressedListener listener)
   {
       this.listener = listener;
       if (receiver == null) receiver = new InnerRecevier();
   }
  
   public void startWatch() {
	   if (receiver != null) context.registerReceiver(receiver, filter);
   }

   public void stopWatch() {
	   // Call this only after a matching startWatch: unregisterReceiver throws
	   // IllegalArgumentException for a receiver that is not registered.
	   if (receiver != null) context.unregisterReceiver(receiver);
   }

   class InnerRecevier extends BroadcastReceiver {
       final String keyReason = "reason";
       final String keyHomeKey = "homekey";
       final String keyRecentApps = "recentapps";
       final String keyGlobalActions = "globalactions";

       @Override
       public void onReceive(Context context, Intent intent) {
           String action = intent.getAction();
           // 若是下拉栏等系统 会发送
           if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
               String reason = intent.getStringExtra(keyReason);
               // Broadcasts without a reason extra are ignored. Every other reason is logged,
               // whether or not it matches a callback.
               if (reason == null) return;
               	Log.e(TAG, "action:" + action + ",reason:" + reason);
               if (listener != null) {
                   // Only the exact strings "homekey" and "recentapps" trigger a callback.
                   if (reason.equals(keyHomeKey)) listener.onHomePressed();
                   else if (reason.equals(keyRecentApps)) listener.onRecentAppsPressed();
               }
           }
       }

   }

   public interface OnHomePressedListener
   {
       public void onHomePressed();

       public void onRecentAppsPressed();
   }
}
