/*
 * Shows the user's collection as a two-tab pager, with a tab strip above it and a toolbar button
 * that switches the pages between browsing and managing. onCreate binds the views, then initViews
 * attaches CollectionVPAdapter to the pager, hides the right toolbar button while the first tab is
 * showing, builds the tab strip in initMagicIndicator and links it to the pager. Each tap on the
 * right button flips canManage and passes a BaseEvent carrying "ACTION_COLLECT_MANGER" and the new
 * state to EventBus.getDefault().post, so the state sent and the button label always change
 * together.
 */
package taqu.dpz.com.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.greenrobot.eventbus.EventBus;

import taqu.dpz.com.R;
import taqu.dpz.com.event.BaseEvent;
import taqu.dpz.com.ui.adapter.CollectionVPAdapter;

public class CollectionActivity extends ActivityBase {


    @Bind(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.view_pager_follow)
    ViewPager viewPagerFollow;
    @Bind(R.id.magic_indicator_collection)
    MagicIndicator magicIndicatorCollection;
    @Bind(R.id.tv_toolbar_right)
    TextView tvToolbarRight;
    public final String simpleName = getClass().getSimpleName();
    private CollectionVPAdapter pagerAdapter;
    /**
     * Tab labels in pager order; titles wraps this array as a fixed-size list, and getTitleView
     * indexes it by tab position, so it must hold at least as many entries as getCount returns.
     */
    private static final String[] tabTitles = {"文章", "商品"};
    private List<String> titles = Arrays.asList(tabTitles);
    /**
     * True while the right button offers to enter manage mode; onClick flips it on every tap, so
     * the first tap sends true.
     */
    private boolean canManage = true;

    /**
     * Starts the activity from the given context and also returns the Intent it used, so the
     * caller gets an Intent that has already been launched and changing it afterwards does not
     * affect this start.
     */
    public static Intent launch(Context context) {
        Intent intent = new Intent(context, CollectionActivity.class);
        context.startActivity(intent);
        return intent;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abn_taqu_activity_collection);
        // Binding must come before setupToolbar and initViews, which read the toolbar, title and
        // pager fields filled here.
        ButterKnife.bind(this);
        setupToolbar(toolbar, tvToolbarTitle, true);
        initViews(savedInstanceState);
        afterInitViews();
        setTitle(getResources().getString(R.string.abn_title_collection));
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public void onClick(View v) {
        // With canManage true the event carries true and the label becomes "完成"; the next tap
        // sends false and restores "管理". Two taps therefore send true then false and leave
        // canManage true again.
        if (v == tvToolbarRight) {
            if (canManage) {
                EventBus.getDefault().post(new BaseEvent("ACTION_COLLECT_MANGER", true));
                canManage = false;
                tvToolbarRight.setText("完成");
            } else {
                EventBus.getDefault().post(new BaseEvent("ACTION_COLLECT_MANGER", false));
                canManage = true;
                tvToolbarRight.setText("管理");
            }
        }
        // The click is always passed on to ActivityBase.onClick, including taps on the right
        // button.
        super.onClick(v);
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        pagerAdapter = new CollectionVPAdapter(getSupportFragmentManager());
        viewPagerFollow.setAdapter(pagerAdapter);
        viewPagerFollow.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(
                    int position,
                    float positionOffset,
                    int positionOffsetPixels
            ) {
                // position is the page at the left edge of the visible area, so dragging from tab
                // 0 to tab 1 keeps it at 0 and the button hidden until tab 1 settles, while
                // dragging back from tab 1 drops it to 0 at once and hides the button; the button
                // only shows on the second tab.
                if (position == 0) {
                    tvToolbarRight.setVisibility(View.GONE);
                } else {
                    tvToolbarRight.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        initMagicIndicator();
        // Taps on the right button come back to onClick above, which compares the view against
        // tvToolbarRight.
        tvToolbarRight.setOnClickListener(this);
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Fixed at two tabs to match tabTitles; raising it without adding a title makes
                // titles.get throw IndexOutOfBoundsException.
                return 2;
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int i) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.text_hei_light));
                colorTransitionPagerTitleView.setSelectedColor(Color.BLACK);
                colorTransitionPagerTitleView.setTextSize(17);
                colorTransitionPagerTitleView.setText(titles.get(i));

                // The tab index i is captured, so tapping a title moves the pager straight to that
                // page.
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPagerFollow.setCurrentItem(i);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 3));
                linePagerIndicator.setMode(2);
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 3));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 14.5));

                linePagerIndicator.setColors(Color.RED);
                return linePagerIndicator;
            }
        });
        magicIndicatorCollection.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // An empty ColorDrawable is transparent, and its 40dp intrinsic width makes it a spacer;
        // SHOW_DIVIDER_MIDDLE draws it only between titles, so the two tabs get one 40dp gap and
        // none at the ends.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(CollectionActivity.this, 40);
            }
        });
        // Links the indicator to the pager's scrolling, so the line and title colors follow swipes
        // as well as title taps.
        ViewPagerHelper.bind(magicIndicatorCollection, viewPagerFollow);
    }


}
