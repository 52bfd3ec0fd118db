/*
 * Launch screen that loads remote config, then checks the latest version, then either shows an
 * update dialog or moves on to the next screen. onCreate calls SysPresenter.loadConfig.
 * onConfigLoaded then starts VersionUpdatePresenter.checkVersion. onVersionLoaded either calls
 * navigateNext or shows a forced or optional update dialog, and the update button in either dialog
 * hands the download to AppInnerDownLoder. Three broadcast receivers are registered in onCreate
 * and released in onDestroy; the in-app one also calls navigateNext. Each navigateNext call starts
 * a new screen and finishes this one.
 */
package taqu.dpz.com.ui.activity;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallavo.taquapi.pojo.ConfigEntity;
import com.jallavo.taquapi.pojo.LiuLianLocation;
import com.jallavo.taquapi.pojo.ResponseResult;
import com.jallavo.taquapi.pojo.VersionEntity;
import com.jallavo.taquapi.utils.ConfigUtil;
import com.jallavo.taquapi.utils.LiuLianLocationUtil;
import com.jallavo.taquapi.utils.UserUtil;

import lantevan.util.DeviceUtils;
import lantevan.util.Log;

import java.io.File;
import java.util.List;

import taqu.dpz.com.R;
import taqu.dpz.com.presenter.SysPresenter;
import taqu.dpz.com.presenter.VersionUpdatePresenter;
import taqu.dpz.com.util.PermissionHelper;
import taqu.dpz.com.util.update.APKInstallSuccessReceiver;
import taqu.dpz.com.util.update.ApkInstallReceiver;
import taqu.dpz.com.util.update.AppInnerDownLoder;

/**
 * onConfigLoaded and onVersionLoaded act on presenter results; a failed version load continues
 * with navigateNext, a failed config load only shows its message (the later screens need the
 * config), and the download callbacks are empty.
 */
public class SplashActivity extends ActivityBase implements SysPresenter.ISysPresenter, VersionUpdatePresenter.IVerson {

    /**
     * Created in onConfigLoaded, so it stays null until config has loaded successfully.
     */
    private VersionUpdatePresenter versionUpdatePresenter;
    /**
     * Shared by both update dialogs; each dialog call replaces it with a new builder.
     */
    private AlertDialog.Builder dialogBuilder;
    @Bind(R.id.iv_splash_change)
    ImageView ivSplashChange;
    /**
     * Kept in a field so onDestroy can unregister the same instance it registered.
     */
    private ApkInstallReceiver apkInstallReceiver;
    private APKInstallSuccessReceiver apkInstallSuccessReceiver;
    /**
     * Registered through LocalBroadcastManager rather than the context, so it only receives
     * in-process broadcasts and must be unregistered through that same manager.
     */
    private MyApkInstallReceiver localInstallReceiver;
    private LocalBroadcastManager localBroadcastManager;
    private SysPresenter sysPresenter;


    /**
     * Always returns the intent, but starts the activity only when isStart is true; with false,
     * nothing has been launched yet.
     */
    public static Intent buildIntent(Context context, boolean isStart) {
        Intent intent = new Intent(context, SplashActivity.class);
        if (isStart) {
            context.startActivity(intent);
        }
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abn_taqu_activity_splash);
        ButterKnife.bind(this);
        initUi();
        initViews(savedInstanceState);
        sysPresenter = new SysPresenter(this);
        // Starts the config, then version check, then navigation chain; the rest of onCreate runs
        // without waiting for it.
        sysPresenter.loadConfig();

        LiuLianLocation location = LiuLianLocationUtil.getInstance().getLocation();

        // Coordinates become strings only for a valid location and are null otherwise; here they
        // are only logged.
        String longitude = location.isValid() ? "" + location.longitude : null;
        String latitude = location.isValid() ? "" + location.latitude : null;
        Log.d(TAG, "=========longitude" + longitude);

        apkInstallReceiver = new ApkInstallReceiver();
        IntentFilter filter = new IntentFilter(
                DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // Registered on the context, so it must be matched by the unregisterReceiver call in
        // onDestroy.
        registerReceiver(apkInstallReceiver, filter);

        //系统安装成功广播
        apkInstallSuccessReceiver = new APKInstallSuccessReceiver();
        IntentFilter succesFilter = new IntentFilter(
                "android.intent.action.PACKAGE_ADDED");
        registerReceiver(apkInstallSuccessReceiver, succesFilter);

        //我们的应用内广播
        localInstallReceiver = new MyApkInstallReceiver();
        // Only LocalBroadcastManager broadcasts carrying exactly this action string reach
        // MyApkInstallReceiver.
        IntentFilter localIntentFilter = new IntentFilter("LocalBroadIntentAction_apkinstall");
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        localBroadcastManager.registerReceiver(localInstallReceiver, localIntentFilter);
        checkStoragePermission();
    }

    /**
     * Only shows a message when storage permission is denied; it does not request the permission,
     * and startup continues either way.
     */
    private void checkStoragePermission() {

        if (PermissionHelper.checkPermission(this, PermissionHelper.PERMISSION_STORAGE) == PackageManager.PERMISSION_DENIED) {
            showToast("未开启存储权限,后续升级版本无法体验更新");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // After the base handling, any click routed here opens RegisterActivity without finishing
        // this screen.
        startActivity(new Intent(SplashActivity.this, RegisterActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so each receiver is null-checked before it is unregistered and then cleared.
        if (null != apkInstallReceiver) {
            unregisterReceiver(apkInstallReceiver);
            apkInstallReceiver = null;
        }

        if (null != apkInstallSuccessReceiver) {
            unregisterReceiver(apkInstallSuccessReceiver);
            apkInstallSuccessReceiver = null;
        }

        if (localInstallReceiver != null) {
            localBroadcastManager.unregisterReceiver(localInstallReceiver);
        }
    }

    /**
     * Forced update: the dialog has only a positive button and cannot be cancelled, so this class
     * offers no path past it. StringPath is passed unchanged to the downloader.
     */
    private void showUpdateDialog(Context mContext, final String StringPath, final String StringUrl, String strupdatecontent) {

        dialogBuilder = new AlertDialog.Builder(mContext);
        dialogBuilder.setTitle("版本升级");
        dialogBuilder.setMessage(strupdatecontent);
        dialogBuilder.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Both comparisons test the same keyCode, so this returns false for every key and
                // normal key handling applies; setCancelable(false) is what stops back from
                // dismissing the dialog.
                if (keyCode == KeyEvent.KEYCODE_BACK && keyCode == KeyEvent.KEYCODE_HOME) {
                    return true;
                } else return false;
            }
        });
        dialogBuilder.setPositiveButton("立即更新",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // When the system download provider is disabled, the user is sent to its
                        // settings page instead of starting a download. The click closes the
                        // dialog, as AlertDialog buttons do, and nothing here shows it again.
                        if (isDownloadManagerEnabled()) {
                            AppInnerDownLoder.downloadApk(SplashActivity.this, StringUrl, StringPath);
                        } else {
                            openDownloadSettings();
                        }
                    }
                }).setCancelable(false).create().show();
    }

    /**
     * Same flow as showUpdateDialog, plus a decline button that dismisses the dialog and continues
     * with navigateNext.
     */
    private void showOptionalUpdateDialog(Context mContext, final String StringPath, final String StringUrl, String strupdatecontent) {
        dialogBuilder = new AlertDialog.Builder(mContext);
        dialogBuilder.setTitle("版本升级");
        dialogBuilder.setMessage(strupdatecontent);
        dialogBuilder.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && keyCode == KeyEvent.KEYCODE_HOME) {
                    return true;
                } else return false;
            }
        });
        dialogBuilder.setPositiveButton("立即更新",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (isDownloadManagerEnabled()) {
                            AppInnerDownLoder.downloadApk(SplashActivity.this, StringUrl, StringPath);
                        } else {
                            openDownloadSettings();
                        }
                    }
                }).setNegativeButton("暂不更新",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        navigateNext();
                    }
                }).setCancelable(false).create().show();

    }

    /**
     * Reads the enabled state of the system download provider package. The three disabled states
     * give false, and the default or enabled states give true. A lookup that throws, for example
     * because the package is not installed, is caught and treated as disabled.
     */
    private boolean isDownloadManagerEnabled() {
        try {
            int state = getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
            if (state == android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                    || state == android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
                    || state == android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED) {
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Opens the app-details settings page of the download provider so the user can re-enable it.
     * If no activity can handle the intent it does nothing, which avoids
     * ActivityNotFoundException.
     */
    private void openDownloadSettings() {
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + "com.android.providers.downloads"));
        if (canHandleIntent(intent)) {
            startActivity(intent);
        }
    }

    private boolean canHandleIntent(Intent intent) {
        List<ResolveInfo> resolveInfo = getPackageManager().queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        // MATCH_DEFAULT_ONLY limits the result to activities that startActivity could launch for
        // this implicit intent.
        return resolveInfo.size() > 0;
    }

    @Override
    public void onVersionError(ResponseResult responseResult) {
        navigateNext();
    }

    @Override
    public void onVersionLoaded(VersionEntity versionEntity) {
        // Startup continues when the server version equals the installed version name or is empty;
        // any other value, higher or lower, counts as an update. Example: installed 1.2.0 with
        // server 1.2.0 continues, while server 1.1.9 still shows a dialog.
        if (DeviceUtils.getVersionName(this).equals(versionEntity.getVersion()) || TextUtils.isEmpty(versionEntity.getVersion()) || "".equals(versionEntity.getVersion())) {
            navigateNext();
        } else {
            // A status of exactly "0" gives the optional dialog; every other status gets the
            // forced one.
            if (versionEntity.getStatus().equals("0")) {
                showOptionalUpdateDialog(this, "", versionEntity.getUrl(), "");
            } else {
                showUpdateDialog(this, "", versionEntity.getUrl(), "");
            }
        }
    }

    /**
     * Every branch finishes this screen. Logged-in users go to SplashAdActivity flagged to
     * continue to MainActivity. Logged-out users get the guide when config asks for it. Otherwise
     * they go to SplashAdActivity with the flag false, which leads to RegisterActivity.
     */
    private void navigateNext() {
        if (UserUtil.isLoggedIn()) {
            SplashAdActivity.buildIntent(this, true);
            finish();
        } else if (ConfigUtil.getInstance().isShowGuide()) {
            GuideActivity.start(this);
            finish();
            Log.d(TAG, "走吗");
        } else {
            SplashAdActivity.buildIntent(this, false);
            finish();
        }

    }

    @Override
    public void onDownloadComplete(String path) {

    }

    @Override
    public void onConfigError(Throwable error) {
        handleError(error);
    }

    @Override
    public void onDownloadProgress(File file, long soFarBytes, long totalBytes) {

    }

    @Override
    public void onDownloadError(Throwable error) {

    }

    @Override
    public void onConfigLoaded(ConfigEntity config) {
        Log.d(TAG, "=====onGetConfigSuccess");
        // The version check starts only after config succeeds, so a config failure means no
        // version check at all.
        versionUpdatePresenter = new VersionUpdatePresenter(this);
        versionUpdatePresenter.checkVersion();
    }

    //应用内apk安装广播
    class MyApkInstallReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any broadcast with the local install action continues startup, whatever extras it
            // carries.
            navigateNext();
        }
    }

}
