package taqu.dpz.com.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Short messages to the user as toasts.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    /**
     * Shows the message briefly at the default toast position.
     */
    public static void show(Context context, String message) {
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows a warning longer and in the middle of the screen, so it is not missed.
     */
    public static void showWarningToast(Activity activity, String message) {
        Toast toast = Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
