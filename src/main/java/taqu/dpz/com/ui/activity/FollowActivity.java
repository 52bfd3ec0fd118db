/*
 * Presents two swipeable tabs, follows and fans, in a ViewPager with a tab strip above it. launch
 * passes a flag saying which tab to open, and onCreate reads it before initViews so the pager can
 * start on the right page. initViews installs FollowVPAdapter, picks the page, wires the back
 * button and calls initMagicIndicator. initMagicIndicator builds the tab titles and underline and
 * ties them to the pager.
 */
package taqu.dpz.com.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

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

import taqu.dpz.com.R;
import taqu.dpz.com.ui.adapter.FollowVPAdapter;

/**
 * @Description:我的关注、粉丝界面
 */
public class FollowActivity extends ActivityBase {
    public final String simpleName = getClass().getSimpleName();
    @Bind(R.id.magic_indicator_follow)
    MagicIndicator magicIndicatorFollow;
    @Bind(R.id.view_pager_follow)
    ViewPager viewPagerFollow;
    @Bind(R.id.ib_activity_follow_back)
    ImageButton ibActivityFollowBack;
    /**
     * Tab labels in page order: index 0 is follows and 1 is fans, matching the page chosen from
     * fansJump.
     */
    private static final String[] TAB_TITLES = {"关注", "粉丝"}; // 标题集合
    private List<String> tabTitles = Arrays.asList(TAB_TITLES);
    private FollowVPAdapter pagerAdapter;
    /**
     * True opens the fans tab (page 1). False, or a missing extra, opens page 0.
     */
    private boolean fansJump;

    /**
     * Starts the screen itself, so the returned Intent has already been used.
     */
    public static Intent launch(Context context, boolean fansJump) {
        Intent intent = new Intent(context, FollowActivity.class);
        intent.putExtra("INTENT_EXTRA_KEY_FANS_JUMP", fansJump);
        context.startActivity(intent);
        return intent;
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abn_taqu_activity_follow);
        ButterKnife.bind(this);
        //跳转粉丝界面
        fansJump = getIntent().getBooleanExtra("INTENT_EXTRA_KEY_FANS_JUMP", false);
        initViews(savedInstanceState);
        afterInitViews();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // super.onClick runs first for every view. Only this screen's own back button then
        // finishes the activity.
        if (v == ibActivityFollowBack) {
            finish();
        }
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.text_hei_light));
                colorTransitionPagerTitleView.setSelectedColor(Color.BLACK);
                colorTransitionPagerTitleView.setTextSize(17);
                colorTransitionPagerTitleView.setText(tabTitles.get(index));
                // Tapping a title moves the pager to the same index. The final index parameter is
                // what the listener captures.
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPagerFollow.setCurrentItem(index);
                    }
                });

                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // A red underline 14.5dp wide and 3dp tall with 3dp rounded corners. dip2px
                // converts each size to pixels for the current screen density.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setMode(2);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 14.5));
                indicator.setColors(Color.RED);
                return indicator;
            }
        });
        magicIndicatorFollow.setNavigator(commonNavigator);

        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Dividers go only between titles, so with two tabs there is a single gap. The
        // ColorDrawable has no color set but reports a 15dp intrinsic width, which LinearLayout
        // uses as the size of that gap.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(FollowActivity.this, 15);
            }
        });

        // Binding forwards the pager's scroll and selection events to the indicator, so swiping
        // moves the underline and shifts the title colors.
        ViewPagerHelper.bind(magicIndicatorFollow, viewPagerFollow);
        magicIndicatorFollow.onPageSelected(viewPagerFollow.getCurrentItem());

    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        // getSupportFragmentManager lets the adapter supply the fragment shown on each tab page.
        pagerAdapter = new FollowVPAdapter(getSupportFragmentManager());
        viewPagerFollow.setAdapter(pagerAdapter);
        if (fansJump) {
            viewPagerFollow.setCurrentItem(1);
        } else {
            viewPagerFollow.setCurrentItem(0);
        }
        ibActivityFollowBack.setOnClickListener(this);
        initMagicIndicator();
    }

}
