/*
 * Facts about the device and the installed app: screen size and density, model and system,
 * version of this package, network type, free storage and whether a sharing app is installed.
 */
package lantevan.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.util.DisplayMetrics;

import java.io.File;

public class DeviceUtils {

    /** getNetworkType: a mobile network, wifi, or no connection. */
    public static final int NETWORK_MOBILE = 0;
    public static final int NETWORK_WIFI = 1;
    /**
     * Also returned when no ConnectivityManager is available.
     */
    public static final int NETWORK_NONE = -1;

    /** getAvailableStorage: external storage, or the app's internal data folder. */
    public static final int STORAGE_EXTERNAL = 0;
    /**
     * Any type other than STORAGE_EXTERNAL is treated as internal.
     */
    public static final int STORAGE_INTERNAL = 1;

    /**
     * Only static helpers; no instances.
     */
    private DeviceUtils() {
    }

    /**
     * Pixels from the current display metrics, so width and height swap when the orientation
     * changes.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Scale of one dp in pixels: 1.0 at 160 dpi, 2.0 at 320 dpi.
     */
    public static float getScreenDensity(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.density;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Reads the secure ANDROID_ID setting through the content resolver.
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // A package that can't be read yields an empty name here and version code 0 below.
        return info == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 asks for no extra data such as activities or signatures, only the basic
            // fields, which include the version name and code.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // No active network and a network that is still connecting both count as none.
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        // Every connected type other than wifi, such as ethernet, is reported as mobile.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_WIFI : NETWORK_MOBILE;
    }

    /**
     * Free bytes of the external storage (STORAGE_EXTERNAL) or of the internal data folder, or -1
     * when the external storage is not mounted.
     */
    public static long getAvailableStorage(int type) {
        File dir;
        if (type == STORAGE_EXTERNAL) {
            if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                // Unmounted or removed external storage is reported before StatFs is built for its
                // path.
                return -1L;
            }
            dir = Environment.getExternalStorageDirectory();
        } else {
            dir = Environment.getDataDirectory();
        }
        StatFs stat = new StatFs(dir.getPath());
        // Free bytes are the blocks available to the app times the block size, in long arithmetic:
        // 1,000,000 blocks of 4096 bytes give 4,096,000,000, which is beyond int range.
        return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
    }

    public static boolean isWeixinInstalled(Context context) {
        // Looks the package up by name; see isInstalled.
        return isInstalled(context, "com.tencent.mm");
    }

    public static boolean isQQInstalled(Context context) {
        return isInstalled(context, "com.tencent.mobileqq");
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for a package it cannot find, so
            // reaching the next line means the package was found.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
