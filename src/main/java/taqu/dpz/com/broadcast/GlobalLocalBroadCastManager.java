/*
 * Keeps one LocalBroadcastManager for the process and posts each app event as an Intent carrying
 * one of the action constants below. The manager is set only by init, and every send and register
 * method uses it, so init has to run before any of them.
 */
package taqu.dpz.com.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

/**
 * The app's local broadcasts: sign-in, an ended session (opens the login screen), a paid order,
 * a new chat message and goods picked in the category screen. init runs in the Application.
 */
public class GlobalLocalBroadCastManager {

    public static final String ACTION_LOGIN = "BROADCAST_LOGIN";
    public static final String ACTION_OPEN_LOGIN = "BROADCAST_OPEN_LOGIN";
    public static final String ACTION_PAY_SUCCESS = "LocalBroadIntentAction_PaySuccess";
    public static final String ACTION_NEW_MESSAGE = "LocalBroadIntentAction_NewMessage";
    public static final String ACTION_GOOD_SELECTED = "LocalBroadIntentAction_Good_selected";
    /**
     * The extra key is put only on the pay-success broadcast, holding the paid order's id.
     */
    public static final String EXTRA_ORDER_ID = "orderId";

    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final GlobalLocalBroadCastManager instance = new GlobalLocalBroadCastManager();

    private LocalBroadcastManager manager;

    public static GlobalLocalBroadCastManager getInstance() {
        return instance;
    }

    private GlobalLocalBroadCastManager() {
    }

    public void init(Context context) {
        // The application context keeps the singleton from holding the Context it was given, such
        // as an Activity.
        manager = LocalBroadcastManager.getInstance(context.getApplicationContext());
    }

    public LocalBroadcastManager getLocalBroadcastManager() {
        return manager;
    }

    /** Receives the new-message broadcast. */
    public void registerReceiver(BroadcastReceiver receiver) {
        // The filter matches only the new-message action; a receiver for any other action has to
        // register through getLocalBroadcastManager.
        manager.registerReceiver(receiver, new IntentFilter(ACTION_NEW_MESSAGE));
    }

    public void broadcastLogin() {
        manager.sendBroadcast(new Intent(ACTION_LOGIN));
    }

    public void notifyLoginExpired() {
        manager.sendBroadcast(new Intent(ACTION_OPEN_LOGIN));
    }

    public void notifyOrderPaid(String orderId) {
        manager.sendBroadcast(new Intent(ACTION_PAY_SUCCESS).putExtra(EXTRA_ORDER_ID, orderId));
    }

    public void sendNewMessageBroadcast() {
        manager.sendBroadcast(new Intent(ACTION_NEW_MESSAGE));
    }

    public void notifyGoodSelected() {
        manager.sendBroadcast(new Intent(ACTION_GOOD_SELECTED));
    }
}
