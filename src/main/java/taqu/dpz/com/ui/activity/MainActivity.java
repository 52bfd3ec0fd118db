package taqu.dpz.com.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.jallavo.taquapi.pojo.ResponseResult;
import com.jallavo.taquapi.pojo.UnreadMessageCountEntity;
import com.jallavo.taquapi.utils.UserUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import taqu.dpz.com.R;
import taqu.dpz.com.broadcast.GlobalLocalBroadCastManager;
import taqu.dpz.com.event.BaseEvent;
import taqu.dpz.com.presenter.UnreadMessagePresenter;
import taqu.dpz.com.ui.adapter.MainFragVpAdapter;

/**
 * The home screen: the talent and shop tabs (MainFragVpAdapter) under a toolbar whose buttons
 * open the user's own page (MineActivity), the messages (MsgActivity, with a red point while
 * /message/redPoint.html counts unread ones) and the cart (ShopCarActivity). ACTION_OPEN_SHOP
 * and startAtShop select the shop tab.
 *
 * It also receives BROADCAST_OPEN_LOGIN (a request answered "not signed in", or the IM account
 * kicked out): the user is signed out and the login screen becomes the only screen. The receiver
 * lives here rather than in ActivityBase because every signed-in task starts at this screen, so
 * it is alive whenever a signed-in request can fail, and one receiver opens the login screen
 * once, where one per open screen would open it once per screen.
 */
public class MainActivity extends ActivityBase implements UnreadMessagePresenter.IUnreadMessagePresenter {

    /** The tab to show, 0 talent or 1 shop (MainFragVpAdapter's positions). */
    public static final String EXTRA_TAB = "INTENT_EXTRA_KEY_MAIN_TAB";
    public static final int TAB_TALENT = 0;
    public static final int TAB_SHOP = 1;

    private ViewPager vpMain;
    private TabLayout tabMain;
    private TextView tvMainMine;
    private View flMainMsg;
    private View viewMainMsgPoint;
    private TextView tvMainCar;

    private UnreadMessagePresenter unreadPresenter;
    private LocalBroadcastManager broadcastManager;
    /** Set once the login screen has been opened, so further expiry broadcasts do nothing. */
    private boolean loginOpened;
    /**
     * The tab ACTION_OPEN_SHOP asked for, until a home screen comes to the front: the event can
     * be posted just after a new home screen was started (PaySuccessActivity), before that
     * screen exists to receive it.
     */
    private static int requestedTab = -1;

    private final BroadcastReceiver openLoginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            openLogin();
        }
    };

    /**
     * Opens the home screen on the given tab (1 = shop). An existing home screen is brought back
     * with the screens above it closed, and switches to that tab.
     */
    public static void startAtShop(Context context, int tab) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(EXTRA_TAB, tab);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abn_taqu_activity_main);
        initUi();
        initViews(savedInstanceState);
        unreadPresenter = new UnreadMessagePresenter(this);
        broadcastManager = LocalBroadcastManager.getInstance(this);
        broadcastManager.registerReceiver(openLoginReceiver,
                new IntentFilter(GlobalLocalBroadCastManager.ACTION_OPEN_LOGIN));
        selectTab(getIntent());
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        vpMain = (ViewPager) findViewById(R.id.vp_main);
        tabMain = (TabLayout) findViewById(R.id.tab_main);
        tvMainMine = (TextView) findViewById(R.id.tv_main_mine);
        flMainMsg = findViewById(R.id.fl_main_msg);
        viewMainMsgPoint = findViewById(R.id.view_main_msg_point);
        tvMainCar = (TextView) findViewById(R.id.tv_main_car);
        vpMain.setAdapter(new MainFragVpAdapter(getSupportFragmentManager()));
        tabMain.setupWithViewPager(vpMain);
        tvMainMine.setOnClickListener(this);
        flMainMsg.setOnClickListener(this);
        tvMainCar.setOnClickListener(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        selectTab(intent);
    }

    private void selectTab(Intent intent) {
        if (intent != null && intent.hasExtra(EXTRA_TAB)) {
            int tab = intent.getIntExtra(EXTRA_TAB, TAB_TALENT);
            if (tab >= 0 && tab < vpMain.getAdapter().getCount()) {
                vpMain.setCurrentItem(tab);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (requestedTab >= 0) {
            vpMain.setCurrentItem(requestedTab);
            requestedTab = -1;
        }
        if (UserUtil.isLoggedIn()) {
            unreadPresenter.loadUnreadCount();
        }
    }

    @Override
    protected void onDestroy() {
        broadcastManager.unregisterReceiver(openLoginReceiver);
        unreadPresenter.onDestoryView();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == tvMainMine) {
            MineActivity.startMineActivity(this);
        } else if (v == flMainMsg) {
            MsgActivity.startMsgActivity(this);
        } else if (v == tvMainCar) {
            ShopCarActivity.start(this);
        }
    }

    /** ACTION_OPEN_SHOP (after a payment, or a coupon that sends the user shopping). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        if (BaseEvent.OPEN_SHOP.equals(event.action)) {
            vpMain.setCurrentItem(TAB_SHOP);
            requestedTab = TAB_SHOP;
        }
    }

    @Override
    public void onUnreadLoaded(UnreadMessageCountEntity entity) {
        boolean unread = entity != null && entity.getCount() > 0;
        viewMainMsgPoint.setVisibility(unread ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onUnreadError(ResponseResult error) {
        // The point keeps its last state; the next onResume asks again.
    }

    /** Signs the user out and makes the login screen the only screen of a new task. */
    private void openLogin() {
        if (loginOpened) {
            return;
        }
        loginOpened = true;
        UserUtil.clearUserData();
        showToast(getString(R.string.start_login_expired));
        RegisterActivity.launch(this, true);
        finish();
    }
}
