/*
 * Shows the signed-in user's profile page and routes taps on its rows to other screens. onCreate
 * inflates the layout, binds the views, sets up the toolbar, creates a MinePresenter and asks it
 * to load the profile, then registers this activity as click listener on the settings button and
 * every row. The presenter reports back through showProfile, which stores the GetUserEntity and
 * has updateUserInfo copy the avatar, nickname and five counters into the views. onClick compares
 * the tapped view against each bound field and starts the matching activity.
 */
package taqu.dpz.com.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallavo.taquapi.pojo.GetUserEntity;
import com.jallavo.taquapi.pojo.ResponseResult;
import com.bumptech.glide.Glide;

import taqu.dpz.com.R;
import taqu.dpz.com.presenter.MinePresenter;
import taqu.dpz.com.ui.widget.RoundAngleImageView;
import taqu.dpz.com.util.CommonUtils;

public class MineActivity extends ActivityBase implements MinePresenter.IMinePresenter
{
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.raiv_activity_mine)
    RoundAngleImageView raivActivityMine;

    @Bind(R.id.btnRight)
    Button      btnRight;
    @Bind(R.id.ll_mine_item_car)
    LinearLayout llMineItemCar;
    @Bind(R.id.ll_mine_item_message)
    LinearLayout llMineItemMessage;
    @Bind(R.id.ll_mine_item_collect)
    LinearLayout llMineItemCollect;
    @Bind(R.id.ll_mine_item_wallet)
    LinearLayout llMineItemWallet;
    @Bind(R.id.ll_mine_item_coupon)
    LinearLayout llMineItemCoupon;
    @Bind(R.id.ll_mine_item_address)
    LinearLayout llMineItemAddress;
    @Bind(R.id.ll_mine_item_help)
    LinearLayout llMineItemHelp;
    @Bind(R.id.tv_activity_mine_order)
    TextView     tvActivityMineOrder;
    @Bind(R.id.tv_activity_mine_follow)
    TextView     tvActivityMineFollow;
    @Bind(R.id.tv_activity_mine_fans)
    TextView     tvActivityMineFans;
    @Bind(R.id.tv_activity_mine_publish)
    TextView     tvActivityMinePublish;
    @Bind(R.id.tv_activity_mine_like)
    TextView     tvActivityMineLike;
    @Bind(R.id.ll_mine_top_order)
    LinearLayout llMineTopOrder;
    @Bind(R.id.ll_mine_top_follow)
    LinearLayout llMineTopFollow;
    @Bind(R.id.ll_mine_top_fans)
    LinearLayout llMineTopFans;
    @Bind(R.id.ll_mine_top_publish)
    LinearLayout llMineTopPublish;
    @Bind(R.id.ll_mine_top_like)
    LinearLayout llMineTopLike;
    @Bind(R.id.tv_activity_mine_nickname)
    TextView     tvActivityMineNickname;
    /**
     * Created in onCreate with this activity as its IMinePresenter callback; results come back
     * through showProfile and onProfileError.
     */
    MinePresenter presenter;
    /**
     * Null until showProfile runs, and while it is null updateUserInfo changes no view.
     */
    private GetUserEntity userEntity;

    /**
     * Starts the screen itself and returns the same Intent it launched, so callers need not start
     * it again.
     */
    public static Intent startMineActivity(Context context)
    {
        Intent intent = new Intent(context, MineActivity.class);
        context.startActivity(intent);
        return intent;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abn_taqu_activity_mine);
        // Binding must come before initUi, setupToolbar and initViews, which work on the bound
        // fields; before this call those fields are still null.
        ButterKnife.bind(this);
        initUi();
        setupToolbar(toolbar, null, true);
        presenter = new MinePresenter(this);
        // The profile is requested before the click listeners are set; its result reaches the
        // views only through showProfile.
        presenter.loadProfile();
        initViews(savedInstanceState);
        // userEntity is still null here unless showProfile already ran during loadProfile, so on a
        // normal start this call changes no view.
        updateUserInfo();
    }

    private void updateUserInfo()
    {
        // Both getUser() and getUserData() are dereferenced without their own null checks, so a
        // GetUserEntity passed to showProfile must carry both parts.
        if (userEntity != null) {
            Glide.with(this)
                    .load(userEntity.getUser().getAvatar())
                    .into(raivActivityMine);

            tvActivityMineNickname.setText(userEntity.getUser().getNickname());
            // The five counters take order, follow, fans, article and comment from userData, in
            // that order, into the order, follow, fans, publish and like TextViews.
            tvActivityMineOrder.setText(userEntity.getUserData().getOrder());
            tvActivityMineFollow.setText(userEntity.getUserData().getFollow());
            tvActivityMineFans.setText(userEntity.getUserData().getFans());
            tvActivityMinePublish.setText(userEntity.getUserData().getArticle());
            tvActivityMineLike.setText(userEntity.getUserData().getComment());
        }
    }


    @Override
    protected boolean isToolbarEnabled()
    {
        return true;//需要使用tabBar
    }

    /**
     * One handler serves every view registered in initViews, comparing by identity, so a new
     * row also needs a setOnClickListener call there.
     */
    @Override
    public void onClick(View v)
    {
        super.onClick(v);
        if (v == btnRight) {//设置
            SettingActivity.start3(this);

        } else if (v == llMineItemCar) {//购物车
            ShopCarActivity.start(this);

        } else if (v == llMineItemMessage) {//消息
            MsgActivity.startMsgActivity(this);

        } else if (v == llMineItemCollect) {//我的收藏
            CollectionActivity.launch(this);

        } else if (v == llMineItemWallet) {//我的钱包
            WalletActivity.start(this);

        } else if (v == llMineItemCoupon) {//优惠券
            // Passes 1 as the second argument of CouponActivity.newIntent; what it selects is
            // decided inside CouponActivity.
            CouponActivity.newIntent(this, 1);

        } else if (v == llMineItemAddress) {//收货管理
            AddressMangerActivity.launch(this);

        } else if (v == llMineItemHelp) {//客户服务
            // The help address is the API base URL with "h5/service.html" appended, passed through
            // CommonUtils.buildUrl with null as the second argument, then opened in
            // CommonWebActivity.
            CommonWebActivity.start2(this, CommonUtils.buildUrl(com.jallavo.taquapi.api.ApiHelper.getInstance().baseUrl + "h5/service.html", null));

        } else if (v == llMineTopOrder) {//我的订单
            MyOrderActivity.newIntent(this);

        } else if (v == llMineTopFollow) {//我的关注
            // Follow and fans open the same FollowActivity and differ only in the flag: false for
            // the follow row, true for the fans row.
            FollowActivity.launch(this, false);

        } else if (v == llMineTopFans) {//我的粉丝
            FollowActivity.launch(this, true);

        } else if (v == llMineTopPublish) {//我的发布
            PublishActivity.launch(this);

        } else if (v == llMineTopLike) {
            CommentActivity.launch(this);

        }
    }


    @Override
    public void onProfileError(ResponseResult responseResult) {

    }

    @Override
    public void showProfile(GetUserEntity getUserEntity) {
        // Stores the result before refreshing, because updateUserInfo reads only the field.
        this.userEntity = getUserEntity;
        updateUserInfo();
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        // Every view that onClick compares against is registered here. A view left out of this
        // list never reaches onClick.
        btnRight.setOnClickListener(this);
        llMineItemCar.setOnClickListener(this);
        llMineItemMessage.setOnClickListener(this);
        llMineItemCollect.setOnClickListener(this);
        llMineItemWallet.setOnClickListener(this);
        llMineItemCoupon.setOnClickListener(this);
        llMineItemAddress.setOnClickListener(this);
        llMineItemHelp.setOnClickListener(this);
        llMineTopOrder.setOnClickListener(this);
        llMineTopFollow.setOnClickListener(this);
        llMineTopFans.setOnClickListener(this);
        llMineTopPublish.setOnClickListener(this);
        llMineTopLike.setOnClickListener(this);
    }


}
