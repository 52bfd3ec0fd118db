/*
 * Shows the phone number and which outside accounts (QQ, WeChat, Weibo) are linked, and lets the
 * user link new ones. SafePresenter loads a SafeEntity; onSafeLoaded stores it, and
 * refreshBindState marks linked rows in gray with the bound text. Tapping a row asks the UMeng
 * share SDK for that platform's user info through the shared authListener. Its onComplete turns
 * the platform into a loginType code and sends the returned uid to presenter.bindOpenId. The
 * SDK needs its activity results and saved state forwarded, which the overrides near the end do.
 */
package taqu.dpz.com.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallavo.taquapi.pojo.ResponseResult;
import com.jallavo.taquapi.pojo.SafeEntity;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import lantevan.util.Log;

import java.util.Map;

import taqu.dpz.com.R;
import taqu.dpz.com.presenter.SafePresenter;

public class SafeSettingActivity extends ActivityBase implements SafePresenter.ISafePresenter {
    /**
     * Same text as the map key that onComplete reads the uid from.
     */
    public static final String uidKey = "uid";
    public final String tag = getClass().getSimpleName();

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @Bind(R.id.tv_safe_setting_qq)
    TextView tvSafeSettingQq;
    @Bind(R.id.ll_safe_setting_qq)
    LinearLayout llSafeSettingQq;
    @Bind(R.id.tv_safe_setting_wechat)
    TextView tvSafeSettingWechat;
    @Bind(R.id.ll_safe_setting_wechat)
    LinearLayout llSafeSettingWechat;
    @Bind(R.id.tv_safe_setting_weibo)
    TextView tvSafeSettingWeibo;
    @Bind(R.id.ll_safe_setting_weibo)
    LinearLayout llSafeSettingWeibo;
    @Bind(R.id.tv_safe_setting_phone)
    TextView tvSafeSettingPhone;
    private SafePresenter presenter;
    private SafeEntity safeEntity;
    /**
     * Code sent along with the uid. It keeps its previous value (null at first) when the platform
     * name matches none of the three branches.
     */
    private String loginType;
    private String uid;
    /**
     * One listener serves all three rows; the platform argument tells which row started the
     * request.
     */
    private UMAuthListener authListener = new UMAuthListener() {
        /**
         * @desc 授权开始的回调
         * @param platform 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }


        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Log.d(tag,"============Authorize succeed");
            // Passes each key of the returned map to Log.d; values aren't logged.
            for (Map.Entry<String, String> entry : data.entrySet()) {
                Log.d(entry.getKey());
            }
            // Example: a tap on the WeChat row gives platform WEIXIN, so loginType becomes "1" and
            // the call sends data.get("uid") with it. The uid is null if the map has no such key.
            String platName = platform.name();
            if ("QQ".equals(platName)) {

                loginType = "3";
            } else if ("WEIXIN".equals(platName)) {

                loginType = "1";
            } else if ("SINA".equals(platName)) {

                loginType = "2";
            }
            uid = data.get("uid");

            presenter.bindOpenId(uid, loginType);

        }


        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Log.d(tag,"======onError" + t.toString());
            // Any failure closes the whole screen rather than returning to the list.
            finish();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Log.d(tag,"======onCancel" + action);
            finish();
        }
    };

    /**
     * Starts the activity itself and returns the intent it used; callers shouldn't start it again.
     */
    public static Intent start(Context from) {
        Intent intent = new Intent(from, SafeSettingActivity.class);
        from.startActivity(intent);

        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abn_taqu_activity_safe_setting);
        ButterKnife.bind(this);
        initViews(savedInstanceState);
        setupToolbar(mToolbar, mTvToolbarTitle, true);
        afterInitViews();
        // Created after initViews, which doesn't use it; loadSafeInfo answers through onSafeLoaded
        // or onSafeError.
        presenter = new SafePresenter(this);
        presenter.loadSafeInfo();
        setTitle(R.string.abn_taqu_setting_safe);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected boolean isBackEnabled() {
        return true;
    }


    /**
     * Does nothing until a SafeEntity has loaded. "1" in a platform field counts as linked, and
     * anything else, null included, as not linked.
     */
    private void refreshBindState() {
        if (safeEntity != null) {
            tvSafeSettingPhone.setText(safeEntity.getMobile());
            if ("1".equals(safeEntity.getOpen().getQq())) {
                tvSafeSettingQq.setText(getString(R.string.abn_safe_binded));
                tvSafeSettingQq.setTextColor(getResources().getColor(R.color.palygray));
                llSafeSettingQq.setOnClickListener(null);
            } else {
                // Attaches this activity as the row's listener again, so a tap leads to onClick
                // and the SDK request.
                llSafeSettingQq.setOnClickListener(this);


            }
            if ("1".equals(safeEntity.getOpen().getWeixin())) {
                tvSafeSettingWechat.setText(getString(R.string.abn_safe_binded));
                tvSafeSettingWechat.setTextColor(getResources().getColor(R.color.palygray));
                llSafeSettingWechat.setOnClickListener(null);
            } else {
                llSafeSettingWechat.setOnClickListener(this);

            }

            if ("1".equals(safeEntity.getOpen().getWeibo())) {
                tvSafeSettingWeibo.setText(getString(R.string.abn_safe_binded));
                tvSafeSettingWeibo.setTextColor(getResources().getColor(R.color.palygray));
                llSafeSettingWeibo.setOnClickListener(null);
            } else {
                llSafeSettingWeibo.setOnClickListener(this);

            }


        }
    }

    @Override
    public void onClick(View v) {

        if (v == llSafeSettingQq) {
            // The result arrives later in authListener, not here.
            UMShareAPI.get(SafeSettingActivity.this).getPlatformInfo(this, SHARE_MEDIA.QQ, authListener);
        } else if (v == llSafeSettingWechat) {
            UMShareAPI.get(SafeSettingActivity.this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
        } else if (v == llSafeSettingWeibo) {
            UMShareAPI.get(SafeSettingActivity.this).getPlatformInfo(this, SHARE_MEDIA.SINA, authListener);
        }
        // ActivityBase.onClick also receives every click.
        super.onClick(v);
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mTvToolbarTitle = (TextView) findViewById(R.id.tv_toolbar_title);

        // Listeners go on all three rows before the bind state is known, so a tap works even while
        // the data is loading.
        llSafeSettingQq.setOnClickListener(this);
        llSafeSettingWechat.setOnClickListener(this);
        llSafeSettingWeibo.setOnClickListener(this);

        // Restores an authorization result saved by onSaveInstanceState. Its callbacks are empty,
        // so linking continues only through authListener.
        UMShareAPI.get(this).fetchAuthResultWithBundle(this, savedInstanceState, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {

            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {

            }
        });
        UMShareConfig config = new UMShareConfig();
        // Makes getPlatformInfo ask the user to authorize before it returns user info.
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the SDK so it can finish authorization requests started from
        // onClick.
        UMShareAPI.get(SafeSettingActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Paired with fetchAuthResultWithBundle in initViews.
        UMShareAPI.get(SafeSettingActivity.this).onSaveInstanceState(outState);
    }

    @Override
    public void onBindOpenIdError(ResponseResult retObj) {
        handleError(retObj);
    }


    /**
     * No refresh follows a successful bind, so rows keep their current look until the data loads
     * again.
     */
    @Override
    public void onBindOpenIdSuccess(String retMessage) {

    }

    /**
     * On failure the rows keep the layout's text and no phone number is set.
     */
    @Override
    public void onSafeError(ResponseResult retObj) {
        handleError(retObj);
    }

    @Override
    public void onSafeLoaded(SafeEntity safeEntity) {
        // Replaces any earlier data, then redraws the rows from it.
        this.safeEntity = safeEntity;
        refreshBindState();
    }
}
