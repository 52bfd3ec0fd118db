package taqu.dpz.com.util.update;

import android.app.DownloadManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import taqu.dpz.com.R;

/**
 * In-app update: downloads the new APK with the system DownloadManager (progress in the
 * notification bar) into the app's external Download folder and remembers the download id.
 * ApkInstallReceiver, registered by SplashActivity for ACTION_DOWNLOAD_COMPLETE, starts the
 * installer when that download has finished; APKInstallSuccessReceiver removes the file after the
 * new version is installed.
 */
public final class AppInnerDownLoder {

    private static final String PREFS = "app_inner_update";
    private static final String KEY_DOWNLOAD_ID = "download_id";
    private static final String DEFAULT_APK_NAME = "update.apk";
    static final String APK_MIME_TYPE = "application/vnd.android.package-archive";

    private AppInnerDownLoder() {
    }

    /**
     * Starts downloading the APK at url; apkName is the file name to save it under ("" gives
     * update.apk).
     */
    public static void downloadApk(Context context, String url, String apkName) {
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(context, R.string.update_download_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        String fileName = TextUtils.isEmpty(apkName) ? DEFAULT_APK_NAME : apkName;
        if (!fileName.endsWith(".apk")) {
            fileName = fileName + ".apk";
        }
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // An unfinished or old download of the previous update is dropped first.
        long previous = getDownloadId(context);
        if (previous != -1) {
            downloadManager.remove(previous);
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(context.getString(R.string.update_download_title));
        request.setMimeType(APK_MIME_TYPE);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        try {
            request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, fileName);
        } catch (IllegalStateException e) {
            // No external storage: the file stays in the download manager's own cache.
        }
        long id = downloadManager.enqueue(request);
        prefs(context).edit().putLong(KEY_DOWNLOAD_ID, id).apply();
    }

    /** Id of the update download in progress or finished, -1 if there is none. */
    static long getDownloadId(Context context) {
        return prefs(context).getLong(KEY_DOWNLOAD_ID, -1);
    }

    /** Forgets the update download and deletes its file. */
    static void clearDownload(Context context) {
        long id = getDownloadId(context);
        if (id != -1) {
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            downloadManager.remove(id);
        }
        prefs(context).edit().remove(KEY_DOWNLOAD_ID).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
