package taqu.dpz.com.util.update;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Receives android.intent.action.PACKAGE_ADDED: when the added package is this app (the update
 * has been installed), the downloaded APK is deleted. The broadcast carries the package as
 * "package:" data, so the filter it is registered with must have that data scheme to receive it.
 */
public class APKInstallSuccessReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Uri data = intent.getData();
        if (data != null && context.getPackageName().equals(data.getSchemeSpecificPart())) {
            AppInnerDownLoder.clearDownload(context);
        }
    }
}
