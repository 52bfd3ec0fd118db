/*
 * Presents a four-tab pager whose tab titles come from tabTitles and whose pages come from
 * MyTryoutFragVpAdapter. onCreate binds the views, builds the MagicIndicator tab strip in
 * initViews, sets up the toolbar, and then attaches the pager adapter. ViewPagerHelper links the
 * strip to the pager, so swiping moves the tab highlight and tapping a title switches pages. The
 * current page index is written into the saved state under currentTabKey.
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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import taqu.dpz.com.R;
import taqu.dpz.com.ui.adapter.MyTryoutFragVpAdapter;

/**
 * 我的试用
 */
public class MyTryoutActivity
        extends ActivityBase implements ViewPager.OnPageChangeListener {
    @Bind(R.id.magic_indicator_msg)
    MagicIndicator magicIndicatorMsg;
    @Bind(R.id.viewpager_msg_content)
    ViewPager mViewpagerMsgContent;
    @Bind(R.id.tv_toolbar_title) TextView tvToolbarTitle;
    @Bind(R.id.toolbar) Toolbar toolbar;

    /**
     * bundle key for the currently selected tab.
     */
    private static String currentTabKey = "INTENT_BUNDLE_KEY_MSG_CURRENT_TAB";

    /**
     * The indicator's tab count comes from this array's length, not from the pager adapter, so the
     * adapter must supply the same four pages for titles and pages to line up.
     */
    private static final String[]
            tabTitles = new String[]{"全部", "申请中", "申请成功", "申请失败"};

    private MyTryoutFragVpAdapter pagerAdapter;

    /**
     * A fixed-size list view over tabTitles. getTitleView reads titles from it by index, and that
     * index stays within 0 to 3 because getCount returns the array length.
     */
    private List<String> tabTitleList = Arrays.asList(tabTitles);

    public static Intent newIntent(Context context) {
        Intent starting = new Intent(context, MyTryoutActivity.class);
        context.startActivity(starting);
        return starting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abn_taqu_activity_msg);
        ButterKnife.bind(this);
        initUi();
        // The indicator is built before setupViewPager sets the adapter, which works because its
        // tab count depends only on tabTitles.
        initViews(savedInstanceState);
        setupToolbar(toolbar, tvToolbarTitle, true);

        setupViewPager();
    }

    /**
     * 是否显示左侧返回按钮
     *
     * @return boolean
     */
    @Override
    protected boolean isBackEnabled()
    {
        return true;
    }

    @Override
    public void onClick(View view)
    {
        super.onClick(view);
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState)
    {
        setupMagicIndicator();
    }

    /**
     * setup view pager for tabs....
     */
    private void setupViewPager()
    {
        tvToolbarTitle.setText(getString(R.string.abn_my_tryout_title));

        pagerAdapter = new MyTryoutFragVpAdapter(getSupportFragmentManager());
        mViewpagerMsgContent.setAdapter(pagerAdapter);
        // All of this activity's page callbacks are empty; the indicator stays in step through
        // ViewPagerHelper.bind, not through this listener.
        mViewpagerMsgContent.addOnPageChangeListener(this);
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
    }

    /**
     * save current select tab...
     */
    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Stores the index of the page shown when the state is saved; for example, 2 when the
        // third tab is open.
        outState.putInt(currentTabKey, mViewpagerMsgContent.getCurrentItem());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    @Override
    public void onPageSelected(int position)
    {
    }

    private void setupMagicIndicator()
    {
        //设置MagicIndicator
        CommonNavigator commonNavigator = new CommonNavigator(this);//创建导航器
        commonNavigator.setAdapter(new CommonNavigatorAdapter()
        {
            @Override
            public int getCount()
            {
                return tabTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index)
            {
                // Fades between the normal and selected colors as the pager scrolls, here from
                // text_hei_light to black, at text size 17.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.text_hei_light));
                simplePagerTitleView.setSelectedColor(Color.BLACK);
                simplePagerTitleView.setTextSize(17);
                simplePagerTitleView.setText(tabTitleList.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // index is final so this listener can capture it; tapping a title jumps
                        // the pager to that page.
                        mViewpagerMsgContent.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context)
            {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                // MODE_EXACTLY makes the line use the fixed 14.5dp width set below instead of
                // following the title's width; the line is 3dp tall with a 3dp corner radius and
                // drawn in red.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);//设置游标的样式，有三个选项
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 14.5));
                indicator.setColors(Color.RED);
                return indicator;
            }
        });
        magicIndicatorMsg.setNavigator(commonNavigator);//将commonNavigator放入magicIndicator中
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Dividers are drawn only between titles, never before the first or after the last. The
        // ColorDrawable has no color set, so only its 15dp intrinsic width matters, and it acts as
        // spacing between tabs.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(MyTryoutActivity.this,15);
            }
        });
        //将magicIndicator与ViewPager绑定
        ViewPagerHelper.bind(magicIndicatorMsg, mViewpagerMsgContent);
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {

    }
}
