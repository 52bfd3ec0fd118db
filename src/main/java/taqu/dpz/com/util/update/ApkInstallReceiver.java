/*
 * Handles the system's download-complete broadcast, but only for the download whose id
 * AppInnerDownLoder stored. A successful download is opened in the package installer. A failed
 * download, or no installer to open it, shows a toast. In every handled case a local
 * ACTION_APK_INSTALL broadcast follows.
 */
package taqu.dpz.com.util.update;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import taqu.dpz.com.R;

/**
 * Receives DownloadManager.ACTION_DOWNLOAD_COMPLETE. When the finished download is the update that
 * AppInnerDownLoder started, it opens the system installer on the APK (or tells that the download
 * failed), then sends the local broadcast "LocalBroadIntentAction_apkinstall" so the splash screen
 * goes on.
 */
public class ApkInstallReceiver extends BroadcastReceiver {

    public static final String ACTION_APK_INSTALL = "LocalBroadIntentAction_apkinstall";

    @Override
    public void onReceive(Context context, Intent intent) {
        long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        // -1 marks both a broadcast without an id and the absence of a stored download, so it is
        // excluded first; otherwise two missing ids would match each other.
        if (id == -1 || id != AppInnerDownLoder.getDownloadId(context)) {
            return;
        }
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // The downloaded file's uri is only asked for once the row's status is successful; any
        // other status gives null and so the failure toast.
        Uri apk = isSuccessful(downloadManager, id) ? downloadManager.getUriForDownloadedFile(id) : null;
        if (apk != null) {
            install(context, apk);
        } else {
            Toast.makeText(context, R.string.update_download_failed, Toast.LENGTH_SHORT).show();
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_APK_INSTALL));
    }

    /**
     * A missing cursor, or no row for the id (for example after it was removed), counts as
     * unsuccessful; the cursor is closed whatever the outcome.
     */
    private static boolean isSuccessful(DownloadManager downloadManager, long id) {
        Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(id));
        if (cursor == null) {
            return false;
        }
        try {
            return cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                    == DownloadManager.STATUS_SUCCESSFUL;
        } finally {
            cursor.close();
        }
    }

    private static void install(Context context, Uri apk) {
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setDataAndType(apk, AppInnerDownLoder.APK_MIME_TYPE);
        // NEW_TASK is required to start an activity from a receiver's context; the read grant lets
        // the installer open the download's content uri.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(install);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.update_download_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
