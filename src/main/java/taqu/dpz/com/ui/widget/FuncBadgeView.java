/*
 * A FrameLayout that inflates a dot view and a text badge and switches between them. setPoint
 * shows or hides the dot. The setBadge overloads show a number or short string in place of the
 * dot, or hide the badge when there is nothing to show.
 */
package taqu.dpz.com.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import lantevan.util.StringUtils;

import taqu.dpz.com.R;

public class FuncBadgeView extends FrameLayout {

    private View pointView;
    private TextView badgeView;

    public FuncBadgeView(Context context) {
        super(context);
        initView();
    }

    public FuncBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FuncBadgeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FuncBadgeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        // attachToRoot is true, so the inflated children become children of this frame and
        // findViews can look them up here.
        LayoutInflater.from(getContext()).inflate(R.layout.abn_wieget_badge_view, this, true);
        findViews();
    }

    private void findViews() {
        pointView = (View) findViewById(R.id.tv_widget_func_badge_point);
        badgeView = (TextView) findViewById(R.id.tv_widget_func_badge_badge);
    }

    public void setPoint(boolean isPoint) {
        if (isPoint) {
            badgeView.setVisibility(INVISIBLE);
            pointView.setVisibility(VISIBLE);
        } else {
            // Only the dot is hidden; the badge keeps whatever visibility it had.
            pointView.setVisibility(INVISIBLE);
        }
    }

    public void setBadge(int badge) {
        // Zero or negative counts hide the badge but leave the dot as it was.
        if (badge <= 0) {
            badgeView.setVisibility(INVISIBLE);
        } else {
            pointView.setVisibility(INVISIBLE);
            badgeView.setVisibility(VISIBLE);
            // E.g. 100 shows "99+" and 5 shows "5".
            badgeView.setText(badge > 99 ? "99+" : String.format("%d", badge));
        }
    }

    public void setBadge(String badge) {
        // An empty or blank string hides the badge.
        if (StringUtils.isBlank(badge)) {
            badgeView.setVisibility(INVISIBLE);
        } else {
            pointView.setVisibility(INVISIBLE);
            badgeView.setVisibility(VISIBLE);
            // E.g. "new" shows "...", while "12" is shown as is.
            badgeView.setText(badge.length() > 2 ? "..." : badge);
        }
    }
}
