/*
 * Shows the message screen as a ViewPager of tabs with a MagicIndicator tab strip above it.
 * onCreate picks two or three tab titles from the IM status in the app config and starts a chat
 * login whose outcome is only logged. It then builds the indicator, sets up the toolbar and
 * attaches the MsgFragVpAdapter to the pager. The titles array and titleList are shared between
 * onCreate and the navigator adapter, which reads them whenever it builds title views. The current
 * page is saved with the instance state, and an EventBus event with action
 * ACTION_OPEN_MSG_FRAGEMENT switches the pager back to page 0.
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

import com.jallavo.taquapi.pojo.ResponseResult;
import com.jallavo.taquapi.utils.ConfigUtil;

import lantevan.util.Log;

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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

import taqu.dpz.com.R;
import taqu.dpz.com.event.BaseEvent;
import taqu.dpz.com.ui.adapter.MsgFragVpAdapter;
import taqu.dpz.com.util.ChatHelper;

public class MsgActivity extends ActivityBase implements ViewPager.OnPageChangeListener
{
    /**
     * Bundle key under which onSaveInstanceState stores the pager's current item and onCreate
     * reads it back.
     */
    private static String tabBundleKey = "INTENT_BUNDLE_KEY_MSG_CURRENT_TAB";

    @Bind(R.id.magic_indicator_msg)
    MagicIndicator magicIndicatorMsg;
    @Bind(R.id.viewpager_msg_content)
    ViewPager      mViewpagerMsgContent;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_toolbar_title)
    TextView        tvToolbarTitle;
    /**
     * Set in onCreate before initViews; the navigator adapter takes its tab count from this
     * array's length.
     */
    private String[]        titles;
    /**
     * A list view over titles from Arrays.asList, used to look up a title by index.
     */
    private List<String>    titleList;
    /**
     * The page index read from saved state, or 0 on a fresh start.
     */
    private int             currentTab;
    private MsgFragVpAdapter pagerAdapter;

    public static Intent startMsgActivity(Context context)
    {
        Intent intent = new Intent(context, MsgActivity.class);
        context.startActivity(intent);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abn_taqu_activity_msg);
        ButterKnife.bind(this);
        initUi();
        Log.d(TAG, ConfigUtil.getInstance().getConfig().getImStatus());
        // Only an IM status of exactly "1" adds the third tab. Any other value, including null,
        // gives two tabs.
        if ("1".equals(ConfigUtil.getInstance().getConfig().getImStatus())) {
            titles = new String[]{"消息", "通知", "私信"};
        } else {
            titles = new String[]{"消息", "通知"};
        }
        titleList = Arrays.asList(titles);

        // Starts the chat login before the views are set up; completion and a failed login, which
        // arrives through onNext, are only logged.
        ChatHelper.getInstance().login2(new Subscriber() {
            @Override
            public void onCompleted() {
                Log.d(TAG, "====云信登录成功");
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                handleResult((ResponseResult) o);
            }

            public void handleResult(ResponseResult result) {
                Log.d(TAG, "====云信登录失败" + result.getInfo());
            }
        }, true);
        // getInt returns 0 when the key is absent, so a saved bundle without it also gives tab 0.
        currentTab = savedInstanceState != null ? savedInstanceState.getInt(tabBundleKey) : 0;
        // initViews builds the indicator, so titles must already be set by this point.
        initViews(savedInstanceState);
        setupToolbar(toolbar, tvToolbarTitle, true);
        // Runs after initViews, so the indicator is already bound to the pager when the pager gets
        // its adapter.
        initViewPager();
    }


    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        // Here initViews only builds the tab indicator; click handling lives in each title
        // view.
        initMagicIndicator();
    }

    private void initViewPager() {
        // Sets the title text after setupToolbar has been given tvToolbarTitle, so this string is
        // what the toolbar shows.
        tvToolbarTitle.setText(getString(R.string.abn_msg_title));
        pagerAdapter = new MsgFragVpAdapter(getSupportFragmentManager());
        mViewpagerMsgContent.setAdapter(pagerAdapter);
        // Adds this activity as a page listener alongside the one ViewPagerHelper.bind registered
        // in initMagicIndicator.
        mViewpagerMsgContent.addOnPageChangeListener(this);
    }


    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Saves the page shown now, which onCreate reads back into currentTab when the activity is
        // re-created.
        outState.putInt(tabBundleKey, mViewpagerMsgContent.getCurrentItem());
    }

    @Override
    public void onPageSelected(int position)
    {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {

    }

    @Override
    public void onPageScrollStateChanged(int state)
    {

    }

    private void initMagicIndicator()
    {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter()
        {
            @Override
            public int getCount()
            {
                // The tab count follows the titles array, so it is 2 or 3 depending on the IM
                // status.
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index)
            {
                // ColorTransitionPagerTitleView blends its text between the normal and the
                // selected color as the pager scrolls between pages.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.text_hei_light));
                simplePagerTitleView.setSelectedColor(Color.BLACK);
                simplePagerTitleView.setTextSize(17);
                simplePagerTitleView.setText(titleList.get(index));
                // Each listener captures its own index, so tapping the second title calls
                // setCurrentItem(1).
                simplePagerTitleView.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        mViewpagerMsgContent.setCurrentItem(index);
                    }
                });

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context)
            {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // dip2px converts dp to pixels for the current screen density, so the 3dp radius
                // and height and the 14.5dp width scale with the screen.
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                // MODE_EXACTLY keeps the line at the fixed 14.5dp width instead of matching the
                // width of the title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 14.5));
                indicator.setColors(Color.RED);
                return indicator;
            }
        });
        magicIndicatorMsg.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // SHOW_DIVIDER_MIDDLE draws dividers only between titles, so three tabs get two gaps and
        // two tabs get one.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // The divider's width comes only from getIntrinsicWidth, overridden here to 40dp converted
        // to pixels.
        titleContainer.setDividerDrawable(new ColorDrawable()
        {
            @Override
            public int getIntrinsicWidth()
            {
                return UIUtil.dip2px(MsgActivity.this, 40);
            }
        });

        // Links the indicator to the pager, so page scrolls and selections move the indicator line
        // and the title colors.
        ViewPagerHelper.bind(magicIndicatorMsg, mViewpagerMsgContent);
    }

    /**
     * MAIN delivery lets the handler change the ViewPager directly, since Android views may only
     * be touched on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(BaseEvent<Object> event)
    {
        android.util.Log.e(TAG, "====onEventReceived"+event.action);
        // Only this action changes the page. Any other action is logged and otherwise ignored.
        if (event.action.equals("ACTION_OPEN_MSG_FRAGEMENT")) {
            mViewpagerMsgContent.setCurrentItem(0);
        }
    }

}
