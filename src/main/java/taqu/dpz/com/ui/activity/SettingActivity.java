/*
 * Runs the settings screen: a version label, the image cache size, and entries that open feedback,
 * about, account safety and notification screens, plus cache clearing and logout. onCreate binds
 * views, wires click listeners in initViews, then fills the title, version and cache size. The
 * cache size is measured on a worker thread and posted back to the UI thread. Cache clearing and
 * logout both run asynchronously and update the UI when they finish.
 */
package taqu.dpz.com.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallavo.taquapi.pojo.JsonRetEntity;
import com.jallavo.taquapi.utils.UserUtil;
import com.bumptech.glide.Glide;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.umeng.analytics.MobclickAgent;

import lantevan.util.DeviceUtils;
import lantevan.util.FileSizeUtil;
import lantevan.util.Log;

import java.io.File;

import rx.Subscriber;

import taqu.dpz.com.R;
import taqu.dpz.com.ui.dialog.LogoutDialog;
import taqu.dpz.com.util.CommonUtils;
import taqu.dpz.com.util.DialogUtil;

/**
 * 设置界面
 */
public class SettingActivity extends ActivityBase {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.ll_setting)
    LinearLayout ll_setting;
    @Bind(R.id.ll_setting_feedback)
    LinearLayout mLlSettingFeedback;
    @Bind(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @Bind(R.id.ll_setting_about)
    LinearLayout llSettingAbout;
    @Bind(R.id.btn_logout)
    Button btnLogout;
    @Bind(R.id.ll_setting_notify)
    LinearLayout llSettingNotify;
    @Bind(R.id.tv_setting_cache)
    TextView tvSettingCache;
    @Bind(R.id.ll_setting_clear_cache)
    LinearLayout llSettingClearCache;
    @Bind(R.id.tv_setting_about_us)
    TextView tvSettingAboutUs;
    @Bind(R.id.ll_setting_safe)
    LinearLayout llSettingSafe;
    /**
     * Simple class name, used as the log tag in the logout handler.
     */
    public final String TAG = getClass().getSimpleName();


    /**
     * 启动设置界面
     *
     * @param context 上下文
     */
    public static Intent start3(Context context) {
        // Starts the screen itself and also returns the intent it used, so callers must not start
        // it again.
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abn_taqu_activity_setting);
        ButterKnife.bind(this);
        initUi();
        initViews(savedInstanceState);
        setupToolbar(mToolbar, mTvToolbarTitle, true);
        initTitleAndVersion();
    }

    private void initTitleAndVersion() {
        setTitle(R.string.abn_taqu_title_setting);
        tvSettingAboutUs.setText(String.format("V %s", DeviceUtils.getVersionName(this)));
        refreshCacheSize();
    }

    private void refreshCacheSize() {
        // Measures the cache directory on a new thread to keep the disk walk off the UI thread,
        // then sets the label on the UI thread. A null directory shows '(0kb)'.
        new Thread(new Runnable() {
            @Override public void run() {
                File file = Glide.getPhotoCacheDir(getApplicationContext());
                final String cacheSize;
                if (file != null) {
                    cacheSize = FileSizeUtil.formatFileSize(file.getAbsolutePath());
                } else {
                    cacheSize = "(0kb)";
                }
                runOnUiThread(new Runnable() {
                    @Override public void run() {
                        tvSettingCache.setText(cacheSize);
                    }
                });
            }
        }).start();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    public void onClick(View v) {
        // Each branch opens one destination. super.onClick still runs afterwards for every clicked
        // view.
        if (v == mLlSettingFeedback) {
            FeedBackActivity.launch(this);//用户反馈
        } else if (v == llSettingAbout) {
            CommonWebActivity.start2(this,CommonUtils.buildUrl(com.jallavo.taquapi.api.ApiHelper.getInstance().baseUrl + "h5/about.html", null));
        } else if (v == btnLogout) {
            LogoutDialog.newInstance().showWithCallback(new LogoutDialog.SelectItemCallback() {
                @Override public void onConfirm() {
                    // The waiting dialog stays up until the logout request errors or delivers a
                    // value; both paths dismiss it.
                    DialogUtil.showWaitingDialog(SettingActivity.this, null);
                    UserUtil.requestLogout()
						.subscribe(new Subscriber() {
							@Override
							public void onCompleted() {

							}

							@Override
							public void onError(Throwable e) {
								DialogUtil.dismissDialog(SettingActivity.this);
								SettingActivity.this.handleError(e);
							}

							@Override
							public void onNext(Object o) {
								// The raw Subscriber receives Object, so the value is cast to
								// JsonRetEntity<String>; its contents are never read.
								handleLogout((JsonRetEntity<String>) o);
							}

							public void handleLogout(JsonRetEntity<String> r) {
								Log.d(TAG, "========logout");
								DialogUtil.dismissDialog(SettingActivity.this);
								//清除本地数据
								UserUtil.clearUserData();
								NIMClient.getService(AuthService.class).logout();//网易登出
								MobclickAgent.onProfileSignOff();//友盟统计
								//跳转登录界面
								Intent intent = new Intent(SettingActivity.this, RegisterActivity.class);
								// NEW_TASK with CLEAR_TASK empties the back stack, so back from
								// RegisterActivity cannot return to settings or anything behind
								// it.
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
								startActivity(intent);
								finish();
								// The logged-in flag is set to false only after the new screen is
								// started and this one is finished.
								UserUtil.setLoggedIn(false);
							}
						});
					// Runs right after the request is issued, not after it completes, so the
					// labels refresh while logout is still pending.
					initTitleAndVersion();
                }

                @Override public void onCancel() {

                }
            }, getFragmentManager(), null);
        } else if (v == llSettingClearCache) {
            // Clearing runs on a worker thread. refreshCacheSize then starts its own thread, so
            // the toast can appear before the size label updates.
            new Thread(new Runnable() {
				@Override
                public void run() {
                    Glide.get(getApplicationContext()).clearDiskCache();
                    refreshCacheSize();
                    runOnUiThread(new Runnable() {
						@Override public void run() {
                            Toast.makeText(getApplicationContext(), "清除成功", Toast.LENGTH_SHORT).show();

                        }
					});
                }
            }).start();
        } else if (v == llSettingSafe) {
            SafeSettingActivity.start(this);
        } else if (v == llSettingNotify) { //消息通知
            NotifySettingActivity.launch(this);
        }
        super.onClick(v);
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        // Looks views up by id again. llSettingSafe and llSettingNotify are not looked up here and
        // depend on ButterKnife.bind having run first in onCreate.
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mTvToolbarTitle = (TextView) findViewById(R.id.tv_toolbar_title);
        mLlSettingFeedback = (LinearLayout) findViewById(R.id.ll_setting_feedback);
        llSettingAbout = (LinearLayout) findViewById(R.id.ll_setting_about);
        llSettingClearCache = (LinearLayout) findViewById(R.id.ll_setting_clear_cache);
        tvSettingCache = (TextView) findViewById(R.id.tv_setting_cache);
        tvSettingAboutUs = (TextView) findViewById(R.id.tv_setting_about_us);
        btnLogout = (Button) findViewById(R.id.btn_logout);
        mLlSettingFeedback.setOnClickListener(this);
        llSettingAbout.setOnClickListener(this);
        btnLogout.setOnClickListener(this);
        llSettingClearCache.setOnClickListener(this);
        llSettingSafe.setOnClickListener(this);//账号安全
        llSettingNotify.setOnClickListener(this);

    }


}
