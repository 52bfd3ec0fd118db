/*
 * The app's logger: writes through android.util.Log while debug is on (the default), and drops
 * every line once setDebug(false) is called, as a release build does.
 */
package lantevan.util;

public class Log {

    private static final String DEFAULT_TAG = "taqu";

    private static boolean debug = true;

    private Log() {
    }

    public static void setDebug(boolean enabled) {
        debug = enabled;
    }

    public static void d(String msg) {
        d(DEFAULT_TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (debug) {
            android.util.Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (debug) {
            android.util.Log.i(tag, String.valueOf(msg));
        }
    }

    public static void v(String tag, String msg) {
        if (debug) {
            android.util.Log.v(tag, String.valueOf(msg));
        }
    }
}
