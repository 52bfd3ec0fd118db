package taqu.dpz.com.util;

import android.Manifest;
import android.app.Activity;
import android.support.v4.content.ContextCompat;

/**
 * Checks runtime permissions. The answer is PackageManager.PERMISSION_GRANTED or
 * PackageManager.PERMISSION_DENIED, as from Context.checkSelfPermission.
 */
public class PermissionHelper {

    /**
     * Writing to shared storage, needed to keep downloaded update packages.
     */
    public static final String PERMISSION_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    private PermissionHelper() {
    }

    /**
     * Only checks; it does not ask the user for the permission.
     */
    public static int checkPermission(Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission);
    }
}
