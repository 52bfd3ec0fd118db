/*
 * Binds SplashAdActivity's ad image and skip text by id and fails if either view is missing from
 * the layout, naming the field in the message. unbind nulls both fields so the activity stops
 * holding its views. The order in bind matches the order the fields are declared.
 */
package taqu.dpz.com.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import taqu.dpz.com.R;

public class SplashAdActivity$$ViewBinder<T extends SplashAdActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_activity_splash_ad, "field 'ivActivitySplashAd'");
        target.ivActivitySplashAd = finder.castView(view, R.id.iv_activity_splash_ad, "field 'ivActivitySplashAd'");
        view = finder.findRequiredView(source, R.id.tv_activity_splash_ad_jump, "field 'tvActivitySplashAdJump'");
        target.tvActivitySplashAdJump = finder.castView(view, R.id.tv_activity_splash_ad_jump, "field 'tvActivitySplashAdJump'");
    }

    @Override
    public void unbind(T target) {
        target.ivActivitySplashAd = null;
        target.tvActivitySplashAdJump = null;
    }
}
