/*
 * Binds SplashActivity's image view by looking it up by id and casting it into the field; unbind
 * clears the field so the activity no longer references the view.
 */
package taqu.dpz.com.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import taqu.dpz.com.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_splash_change, "field 'ivSplashChange'");
        target.ivSplashChange = finder.castView(view, R.id.iv_splash_change, "field 'ivSplashChange'");
    }

    @Override
    public void unbind(T target) {
        target.ivSplashChange = null;
    }
}
