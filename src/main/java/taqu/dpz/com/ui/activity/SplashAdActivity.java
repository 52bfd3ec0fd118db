/*
 * Shows the loading-ad image from config, then moves on after three seconds or when the skip text
 * is tapped. It goes to MainActivity or RegisterActivity depending on the boolean extra set by
 * buildIntent. A Timer waits on a background thread and posts the navigation to the UI thread.
 * onDestroy cancels the timer so a destroyed screen cannot start another one.
 */
package taqu.dpz.com.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallavo.taquapi.utils.ConfigUtil;
import com.bumptech.glide.Glide;

import java.util.Timer;
import java.util.TimerTask;

import taqu.dpz.com.R;

public class SplashAdActivity extends ActivityBase {
    public final String className = getClass().getSimpleName();

    @Bind(R.id.iv_activity_splash_ad)
    ImageView ivActivitySplashAd;
    @Bind(R.id.tv_activity_splash_ad_jump)
    TextView tvActivitySplashAdJump;

    private Timer timer;

    /**
     * Read from the intent in onCreate; it is false when the extra is absent, which sends the user
     * to RegisterActivity.
     */
    private boolean jumpToMain;
    /**
     * Always starts the activity, unlike SplashActivity.buildIntent; the intent it returns has
     * already been used.
     */
    public static Intent buildIntent(Context context, boolean jumpToMain){
        Intent intent = new Intent(context , SplashAdActivity.class);
        intent.putExtra("INTENT_EXTRA_KEY_SPLASH_TO_MAIN" , jumpToMain);
        context.startActivity(intent);
        return intent;
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abn_taqu_activity_splash_ad);
        ButterKnife.bind(this);
        initViews(savedInstanceState);
        jumpToMain = getIntent().getBooleanExtra("INTENT_EXTRA_KEY_SPLASH_TO_MAIN" , false);
        initUi();
        timer = new Timer();
        // Fires once after 3000 ms. The timer thread may not touch UI, so navigation is posted
        // with runOnUiThread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (jumpToMain){
                            Intent intent = new Intent(SplashAdActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        }else{
                            Intent intent = new Intent(SplashAdActivity.this , RegisterActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }
                });
            }
        } , 3000);
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super.onDestroy stops a pending task from launching a screen after
        // this one is gone.
        if (timer != null){
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v == tvActivitySplashAdJump){
            if (jumpToMain){
                startActivity(new Intent(this , MainActivity.class));
                finish();
            }else{
                startActivity(new Intent(this , RegisterActivity.class));
                finish();
            }
        }

    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        // Requires config to be loaded with a loading ad; a missing config or ad throws here,
        // before the skip listener is set.
        Glide.with(this).load(ConfigUtil.getInstance().getConfig().getLoadingAd().getImg()).into(ivActivitySplashAd);

        tvActivitySplashAdJump.setOnClickListener(this);
    }
}
