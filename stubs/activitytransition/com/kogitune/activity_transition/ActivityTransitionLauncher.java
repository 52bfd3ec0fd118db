/* Stand-in for the PreLollipopActivityTransition library (com.kogitune.activity_transition), which
 * no registry serves: starts the activity with the platform's scale-up animation from the tapped
 * view, or plainly when no view was given. */
package com.kogitune.activity_transition;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;

public class ActivityTransitionLauncher {

    private final Activity activity;
    private View fromView;

    private ActivityTransitionLauncher(Activity activity) {
        this.activity = activity;
    }

    public static ActivityTransitionLauncher with(Activity activity) {
        return new ActivityTransitionLauncher(activity);
    }

    public ActivityTransitionLauncher from(View view) {
        this.fromView = view;
        return this;
    }

    public void launch(Intent intent) {
        if (fromView == null) {
            activity.startActivity(intent);
            return;
        }
        ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(
                fromView, 0, 0, fromView.getWidth(), fromView.getHeight());
        ActivityCompat.startActivity(activity, intent, options.toBundle());
    }
}
