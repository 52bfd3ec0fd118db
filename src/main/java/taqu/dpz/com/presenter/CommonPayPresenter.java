/*
 * Runs in-app payment for one order at a time. PayService supplies the pay types and the pay info,
 * and onPlaceOrderSuccess hands the order to one payment SDK picked by its pay-type code and marks
 * it as maybe paid. Results come back through several channels: an IPayResultCallback, a local
 * broadcast receiver, the IpaynowPlugin receiver, the OnPayResultListener methods and the PayTask
 * result. Each channel sends success to startQueryResult and failure to a message. Every channel
 * reads mCurrentOrderInfo and mCurrentPayType, and setPayTypes must run before a payment, because
 * it creates msgApi and the callbacks that onPlaceOrderSuccess uses.
 */
package taqu.dpz.com.presenter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import com.jallavo.taquapi.api.ApiHelper;
import com.jallavo.taquapi.pojo.AliPayResult;
import com.jallavo.taquapi.pojo.CouponEntity;
import com.jallavo.taquapi.pojo.JsonRetEntity;
import com.jallavo.taquapi.pojo.OrderResultEntitiy;
import com.jallavo.taquapi.pojo.PayOrderInfo;
import com.jallavo.taquapi.pojo.PayResultEntity;
import com.jallavo.taquapi.pojo.PayTypeEntity;
import com.jallavo.taquapi.pojo.ResponseResult;
import com.jallavo.taquapi.services.GoToPayService;
import com.jallavo.taquapi.services.order.PayService;
import com.alipay.sdk.app.PayTask;
import com.fanwei.jubaosdk.common.core.OnPayResultListener;
import com.fanwei.jubaosdk.shell.FWPay;
import com.fanwei.jubaosdk.shell.PayOrder;
import com.iapppay.interfaces.callback.IPayResultCallback;
import com.iapppay.sdk.main.IAppPay;
import com.ipaynow.plugin.api.IpaynowPlugin;
import com.ipaynow.plugin.manager.route.dto.ResponseParams;
import com.ipaynow.plugin.manager.route.impl.ReceivePayResult;
import com.switfpass.pay.MainApplication;
import com.switfpass.pay.activity.PayPlugin;
import com.switfpass.pay.bean.RequestMsg;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import lantevan.util.Log;
import lantevan.util.StringUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import taqu.dpz.com.broadcast.GlobalLocalBroadCastManager;
import taqu.dpz.com.ui.activity.IapppayH5PayActivity;

public class CommonPayPresenter extends PresenterBase implements OnPayResultListener{

    /**
     * Result codes read from the payment broadcast. PAY_RESULT_FAILED and PAY_RESULT_CANCEL are
     * treated as failure. Any other value, including PAY_RESULT_SUCCESS and
     * PAY_RESULT_MAYBESUCCESS, starts the result query.
     */
    public static final int PAY_RESULT_SUCCESS=0;
    public static final int PAY_RESULT_MAYBESUCCESS=3;
    public static final int PAY_RESULT_FAILED=-1;
    public static final int PAY_RESULT_CANCEL=-2;

    /**
     * Order being paid. It is public so MyIpayNowReceiver can reach it. While it is null, the
     * broadcast receiver, the IPayResultCallback and checkMaybePaySuccess do nothing.
     */
    public PayOrderInfo mCurrentOrderInfo;

    /**
     * Pay-type code of the current order, passed on to showPayStatus once the query fires.
     */
    public String mCurrentPayType;
    private BroadcastReceiver wxPayRetReceiver;
    /**
     * Current query subscription; startQueryResult unsubscribes the old one before replacing it,
     * so at most one query timer runs.
     */
    private Subscription mQueryIntervalSubcribtion;
    private List<PayTypeEntity> mPayTypes;
    public static final String WX_APP_ID = "";
    /**
     * Fallback app id for the "5" branch, used only when the order carries a blank ipppay_appid.
     */
    public static final String Iapppay_Appid = "";
    private Activity mActivity;
    private CommonPayInteraction mCommonPayInteraction;
    private IWXAPI msgApi;
    private IPayResultCallback iPayResultCallback;

    /**
     * View callbacks. Network errors reach them as ResponseResult.fromThrowable, and payment
     * outcomes go through showMessage, showPayStatus and onQueryCancelled.
     */
    public interface CommonPayInteraction{
        void showError(Throwable error);
        void showOrderError(Throwable error);
        void showCouponError(Throwable error);
        void showQueryError(Throwable error);
        void showPayTypes(ArrayList<PayTypeEntity> payTypes);
        void showPayOrder(PayOrderInfo payOrderInfo,String payWay);
        void showOrderResult(OrderResultEntitiy orderResultEntitiy);
        void showCoupons(CouponEntity couponEntities);
        void showPayOrderAgain(PayOrderInfo payOrderInfo,String paySource);
        void showPayResult(PayResultEntity payResult,String paySource);
        void showPayStatus(PayOrderInfo orderInfo, String payWay, boolean needReset);
        void showMessage(String message);
        void onQueryCancelled();
    }

    /**
     * Called by FWPay after the "28" and "29" branches pay with this as listener; success starts
     * the query immediately.
     */
    @Override
    public void onSuccess(Integer i, String s, String s1) {
        mCurrentOrderInfo.mayPaySuccess=true;
        startQueryResult(0);

    }

    /**
     * FWPay failure: clearing mayPaySuccess keeps checkMaybePaySuccess from starting a query for
     * this order.
     */
    @Override
    public void onFailed(Integer i, String s, String s1) {
        mCurrentOrderInfo.mayPaySuccess=false;
        mCommonPayInteraction.showMessage("\u652f\u4ed8\u5931\u8d25");
    }


    /**
     * Fetches the pay types. onError is empty, so on failure the view gets no callback at all.
     */
    public void getPayWay(){
        Subscription subscription = ApiHelper.getInstance().createService(PayService.class)
                .listPayTypes(null)
                .compose(ApiHelper.applySchedulers()).subscribe(new Subscriber<JsonRetEntity<ArrayList<PayTypeEntity>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(JsonRetEntity<ArrayList<PayTypeEntity>> jsonRetEntity) {
                        mCommonPayInteraction.showPayTypes(jsonRetEntity.getData());
                    }
                });
        addToCycle(subscription);
    }

    public CommonPayPresenter(Activity activity,CommonPayInteraction commonPayInteraction){
        this.mActivity = activity;
        this.mCommonPayInteraction = commonPayInteraction;
    }

    /**
     * After reset, callbacks that check mCurrentOrderInfo ignore late SDK results, and
     * checkMaybePaySuccess does nothing.
     */
    public void reset(){
        mCurrentOrderInfo=null;
        mCurrentPayType=null;
    }

    @Override
    public void onCreate(){
        super.onCreate();
    }

    /**
     * Keys must match those read in onRestoreInstanceState. mCurrentOrderInfo is stored with
     * putSerializable, so the order and its mayPaySuccess flag come back after recreation.
     */
    public void onSaveInstanceState(final Bundle args) {
        args.putSerializable("mCurrentOrderInfo", mCurrentOrderInfo);
        args.putString("mCurrentPayType", mCurrentPayType);
    }

    public void onRestoreInstanceState(final Bundle args) {
        mCurrentOrderInfo = (PayOrderInfo) args.getSerializable("mCurrentOrderInfo");
        mCurrentPayType = args.getString("mCurrentPayType");
    }

    /**
     * The receiver exists only once setPayTypes has run, hence the null check before
     * unregistering.
     */
    @Override
    public void onDestoryView() {
        super.onDestoryView();
        if (wxPayRetReceiver != null) {
            GlobalLocalBroadCastManager.getInstance().getLocalBroadcastManager().unregisterReceiver(wxPayRetReceiver);
        }

        IpaynowPlugin.getInstance().init(mActivity.getApplicationContext());
        Log.v(getClass().getSimpleName() + " CommonPayPresenter Impl:",
                "onDestoryView");
    }

    /**
     * Stores the types and builds all SDK callbacks; each call creates and registers a new
     * broadcast receiver.
     */
    public void setPayTypes(ArrayList<PayTypeEntity> payTypes) {
        mPayTypes = payTypes;
        initPayCallBack();
    }

    /**
     * Builds the result hooks for the SDK branches and creates msgApi, which the "2" branch of
     * onPlaceOrderSuccess needs.
     */
    private void initPayCallBack(){
        iPayResultCallback = new IPayResultCallback() {
            @Override
            public void onPayResult(int resultCode, String trasnid, String s) {
                if (mCurrentOrderInfo != null) {
                    switch (resultCode) {
                        // resultCode 0 starts the query; any other code marks the order unpaid and
                        // appends the SDK text s to the failure message.
                        case 0:
                            //展示成功模块
                            startQueryResult(0);
                            break;
                        default:
                            mCurrentOrderInfo.mayPaySuccess = false;
                            //展示重新支付
                            mCommonPayInteraction.showMessage("\u652f\u4ed8\u5931\u8d25 " + s);
                            break;
                    }
                }
            }
        };
        // Created here, so calling onPlaceOrderSuccess with "2" before setPayTypes would find
        // msgApi null.
        msgApi = WXAPIFactory.createWXAPI(mActivity.getApplicationContext(), WX_APP_ID);
        wxPayRetReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent data) {
                if (mCurrentOrderInfo != null) {
                    // A broadcast without the "PAY_RESULT_PAYRESULT" extra defaults to
                    // PAY_RESULT_FAILED and counts as failure. For example, -2 shows the failure
                    // message, while 0 or 3 start the query.
                    final int retValue = data.getIntExtra(
                            "PAY_RESULT_PAYRESULT",
                            PAY_RESULT_FAILED);
                    switch (retValue) {
                        case PAY_RESULT_FAILED:
                        case PAY_RESULT_CANCEL:
                            mCurrentOrderInfo.mayPaySuccess = false;
                            //展示重新支付
                            mCommonPayInteraction.showMessage("\u652f\u4ed8\u5931\u8d25");
                            break;
                        default:
                            //展示成功模块
                            startQueryResult(0);
                            break;
                    }
                }
            }
        };
        // Registered with the local broadcast manager under "WXPayResultBroadIntentAction";
        // onDestoryView unregisters it.
        GlobalLocalBroadCastManager.getInstance().getLocalBroadcastManager().registerReceiver(
                wxPayRetReceiver,
                new IntentFilter("WXPayResultBroadIntentAction"));
        IpaynowPlugin.getInstance().init(mActivity);
        // The receiver holds the presenter through a WeakReference, so the plugin keeping it does
        // not keep this presenter reachable.
        IpaynowPlugin.getInstance().setCallResultReceiver(new MyIpayNowReceiver(this));
    }

    /**
     * Starts the query only for an order still flagged as maybe paid. Each SDK launch below sets
     * that flag, and a failure callback clears it.
     */
    public void checkMaybePaySuccess() {
        if (mCurrentOrderInfo != null
                && mCurrentOrderInfo.mayPaySuccess) {
            startQueryResult(0);
        }
    }
    /**
     * 下单成功后的唤起支付事件
     */
    public boolean onPlaceOrderSuccess(PayOrderInfo payOrderInfo, String payType) {
        // Both fields are stored before any SDK starts, because every result callback reads them.
        mCurrentOrderInfo = payOrderInfo;
        mCurrentPayType = payType;
        // Branches are tested in order. A code not matched by the earlier branches reaches the
        // web_pay test, so "28" and "29" get their FWPay branches only when web_pay is blank;
        // otherwise they open the H5 page. For every branch the method returns true.
        if ("2".equals(payType)) {
            // wx pay
            if (!msgApi.isWXAppInstalled()) {
                Toast.makeText(mActivity,"\u8bf7\u5148\u5b89\u88c5\u5fae\u4fe1",Toast.LENGTH_SHORT).show();
            } else if (mCurrentOrderInfo != null) {
                msgApi.registerApp(WX_APP_ID);
                PayReq msgPayReq = new PayReq();
                msgPayReq.appId = (mCurrentOrderInfo.getAppid());
                msgPayReq.partnerId = (mCurrentOrderInfo.partnerid);
                msgPayReq.prepayId = mCurrentOrderInfo.prepayid;
                msgPayReq.nonceStr = mCurrentOrderInfo.noncestr;
                msgPayReq.timeStamp = mCurrentOrderInfo.timestamp;
                msgPayReq.packageValue = mCurrentOrderInfo.getPackageX();
                msgPayReq.sign = mCurrentOrderInfo.getSign();
                msgApi.sendReq(msgPayReq);
                // Set once the request is sent, so checkMaybePaySuccess can start the query even
                // if no broadcast arrives.
                mCurrentOrderInfo.mayPaySuccess = true;
            }
        } else if ("1".equals(payType) || "9".equals(payType)) {
            // ali pay
            //异步处理
            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    //支付宝订单号
                    String orderInfoEndcode = mCurrentOrderInfo.getAli_pay()==null?"":mCurrentOrderInfo.getAli_pay();
                    //base64解码
                    String orderInfo = new String(Base64.decode(orderInfoEndcode,0));

                    // 构造PayTask 对象
                    PayTask alipay = new PayTask(mActivity);
                    // 调用支付接口，获取支付结果
                    final String result = alipay.pay(orderInfo);

                    //支付宝预处理回到主线程
                    Handler handler = new Handler(mActivity.getMainLooper());
                    handler.post(new Runnable(){
                        public void run() {
                            AliPayResult payResult = new AliPayResult(result);
                            payResult.getResult();

                            String resultStatus = payResult.getResultStatus();

                            // resultStatus 为“9000”或“8000”时查询支付结果，否则展示失败原因
                            boolean success = TextUtils.equals(resultStatus,"9000")
                                    || TextUtils.equals(resultStatus,"8000");
                            if(success){
                                //进入查询订单状态
                                startQueryResult(0);
                            }else{
                                //展示重新支付
                                mCommonPayInteraction.showMessage(payResult.getMemo());
                            }
                        }
                    });
                }
            };

            Thread payThread = new Thread(payRunnable);
            payThread.start();

        } else if("5".equals(payType)){
            // The appid comes from the order unless it is blank. For example, transid T1 with
            // appid A sends "transid=T1&appid=A".
            String appId = !StringUtils.isBlank(mCurrentOrderInfo.ipppay_appid)?mCurrentOrderInfo.ipppay_appid:Iapppay_Appid;
            IAppPay.startPay(mActivity,"transid=" + mCurrentOrderInfo.transid+"&appid="+appId , iPayResultCallback, 403);
            mCurrentOrderInfo.mayPaySuccess = true;
        }else if("4".equals(payType) || "3".equals(payType) || "7".equals(payType) || "994".equals(payType) || "995".equals(payType) || "996".equals(payType)){
            //现在支付
           IpaynowPlugin.getInstance().pay(mCurrentOrderInfo.nowPay);
            // The outcome arrives later through MyIpayNowReceiver.onIpaynowTransResult.
            mCurrentOrderInfo.mayPaySuccess = true;
        } else if ("6".equals(payType) ||"997".equals(payType) || "998".equals(payType) || "999".equals(payType)) {
            // The trade type is the order's payServicesString, or MainApplication.PAY_WX_WAP when
            // that is blank; the order id is sent as the out trade number.
            RequestMsg msg = new RequestMsg();
            msg.setTokenId(mCurrentOrderInfo.token);
            if (!StringUtils.isBlank(mCurrentOrderInfo.payServicesString)) {
                msg.setTradeType(mCurrentOrderInfo.payServicesString);
            } else {
                msg.setTradeType(MainApplication.PAY_WX_WAP);
            }
            msg.setOutTradeNo(mCurrentOrderInfo.orderId);
            PayPlugin.unifiedAppPay(mActivity, msg);
            mCurrentOrderInfo.mayPaySuccess = true;
        } else if("10".equals(payType)){

            // Builds the same request as the previous branch.
            RequestMsg msg = new RequestMsg();
            msg.setTokenId(mCurrentOrderInfo.token);
            if (!StringUtils.isBlank(mCurrentOrderInfo.payServicesString)) {
                msg.setTradeType(mCurrentOrderInfo.payServicesString);
            } else {
                msg.setTradeType(MainApplication.PAY_WX_WAP);
            }
            msg.setOutTradeNo(mCurrentOrderInfo.orderId);
            PayPlugin.unifiedAppPay(mActivity, msg);
            mCurrentOrderInfo.mayPaySuccess = true;

        } else if ("0".equals(payType)){
            // No SDK is launched for "0"; the query starts at once with no delay.
            mCurrentOrderInfo.mayPaySuccess = true;
            startQueryResult(0);

        } else if (!StringUtils.isBlank(mCurrentOrderInfo.web_pay)){
            // H5 支付

            mCurrentOrderInfo.mayPaySuccess = true;
            // Sets the flag and opens IapppayH5PayActivity with the order's web_pay URL in the
            // intent extra.
            Intent intent = new Intent();
            intent.setClass(mActivity, IapppayH5PayActivity.class);
            intent.putExtra("WEBURL_WEBACTIVITY_EXTRA", mCurrentOrderInfo.web_pay);
            mActivity.startActivity(intent);
        } else if("28".equals(payType) ){

                Log.d(TAG, "=========" + mCurrentOrderInfo.appId);
                if (mCurrentOrderInfo != null && mCurrentOrderInfo.appId != null) {
                    // FWPay.init runs only when the order has an appId; otherwise the pay call
                    // below still runs without it.
                    FWPay.init(mActivity, mCurrentOrderInfo.appId, true);
                }
                // The price is turned into a string by concatenation; the goods name, order id and
                // player id are copied from the order.
                final PayOrder payOrder = new PayOrder()
                        .setAmount(mCurrentOrderInfo.price + "")
                        .setGoodsName(mCurrentOrderInfo.goodsName)//商品名称
                        .setPayId(mCurrentOrderInfo.orderId)//商户订单id
                        .setPlayerId(mCurrentOrderInfo.playerId);//用户id


                // Waits 500 ms on a background thread, then calls FWPay.pay on the UI thread. This
                // branch passes 1 as the third argument and "29" passes 2, and results return to
                // onSuccess or onFailed.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        SystemClock.sleep(500);
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                FWPay.pay(mActivity, payOrder, 1, CommonPayPresenter.this);
                            }
                        });
                    }
                }).start();
                // The flag is set right away, before the delayed pay call has run.
                mCurrentOrderInfo.mayPaySuccess = true;


        }
        else if("29".equals(payType)){
            //聚宝支付

            if (mCurrentOrderInfo != null && mCurrentOrderInfo.appId != null) {
                FWPay.init(mActivity, mCurrentOrderInfo.appId, true);
            }
            final PayOrder payOrder = new PayOrder()
                    .setAmount(mCurrentOrderInfo.price + "")
                    .setGoodsName(mCurrentOrderInfo.goodsName)//商品名称
                    .setPayId(mCurrentOrderInfo.orderId)//商户订单号
                    .setPlayerId(mCurrentOrderInfo.playerId);//支付用户id
            new Thread(new Runnable() {
                @Override
                public void run() {
                    SystemClock.sleep(500);
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Same delayed start as the "28" branch, but with 2 as the third
                            // argument.
                            FWPay.pay(mActivity, payOrder, 2, CommonPayPresenter.this);
                        }
                    });
                }
            }).start();
            mCurrentOrderInfo.mayPaySuccess = true;

        }
        return true;
    }

    /**
     * Cancels any running query, marks the order maybe paid, then ticks after delay seconds and
     * every 3 seconds after that. The first tick with the flag still set unsubscribes and calls
     * showPayStatus once, with needReset equal to delay > 0. For example, delay 0 gives an
     * immediate call with false, and delay 5 gives a call after 5 s with true. If the order was
     * reset to null, the tick calls cancelQueryResult instead.
     */
    public void startQueryResult(final int delay) {
        if (mCurrentOrderInfo != null) {
            if (mQueryIntervalSubcribtion != null) {
                mQueryIntervalSubcribtion.unsubscribe();
            }
            mCurrentOrderInfo.mayPaySuccess = true;
            mQueryIntervalSubcribtion = Observable.interval(delay, 3, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {

                               @Override
                               public void call(Long aLong) {
                                   if (mCurrentOrderInfo != null && mCurrentOrderInfo.mayPaySuccess) {
                                       mQueryIntervalSubcribtion.unsubscribe();
                                       mCommonPayInteraction.showPayStatus(mCurrentOrderInfo, mCurrentPayType, delay > 0);
                                   } else{
                                       cancelQueryResult();
                                   }
                               }

                           },
                            new Action1<Throwable>() {

                                // Errors from the timer are only printed; the view is not told.
                                @Override
                                public void call(
                                        Throwable throwable) {
                                    if (throwable != null) {
                                        throwable.printStackTrace();
                                    }

                                }
                            }
                    );
            addToCycle(mQueryIntervalSubcribtion);
        }
    }

    /**
     * Stops the query, clears the flag and tells the view. It also runs when no query was ever
     * started.
     */
    public void cancelQueryResult() {
        if (mQueryIntervalSubcribtion != null) {
            mQueryIntervalSubcribtion.unsubscribe();
        }
        if (mCurrentOrderInfo != null) {
            mCurrentOrderInfo.mayPaySuccess = false;
        }
        mCommonPayInteraction.onQueryCancelled();
    }


    /**
     * Fetches the pay info for the order and passes payType back unchanged with the result to
     * showPayOrder.
     */
    public void payOrder(final String orderId,final String payType){

        Subscription subscription = ApiHelper.getInstance().createService(PayService.class)
                .getPayInfo(orderId,payType)
                .compose(ApiHelper.applySchedulers()).subscribe(new Subscriber<JsonRetEntity<PayOrderInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mCommonPayInteraction.showError(ResponseResult.fromThrowable(e));
                    }

                    @Override
                    public void onNext(JsonRetEntity<PayOrderInfo> jsonRetEntity) {
                        mCommonPayInteraction.showPayOrder(jsonRetEntity.getData(),payType);
                    }
                });
        addToCycle(subscription);
    }




    /**
     * One request, not a query loop; payType is handed to showPayResult as the pay source.
     */
    public void queryPayResult(final String orderId, final String payType){

            Subscription subscription = ApiHelper.getInstance().createService(PayService.class)
                    .getPayResult(orderId)
                    .compose(ApiHelper.applySchedulers()).subscribe(new Subscriber<JsonRetEntity<PayResultEntity>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            mCommonPayInteraction.showQueryError(ResponseResult.fromThrowable(e));
                        }

                        @Override
                        public void onNext(JsonRetEntity<PayResultEntity> jsonRetEntity) {
                            mCommonPayInteraction.showPayResult(jsonRetEntity.getData(),payType);
                        }
                    });
            addToCycle(subscription);

    }

    /**
     * Fetches the order result from getOrderResult and passes its errors to showOrderError.
     */
    public void queryPayResultAndshow(final String orderId){

        Subscription subscription = ApiHelper.getInstance().createService(PayService.class)
                .getOrderResult(orderId)
                .compose(ApiHelper.applySchedulers()).subscribe(new Subscriber<JsonRetEntity<OrderResultEntitiy>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mCommonPayInteraction.showOrderError(ResponseResult.fromThrowable(e));
                    }

                    @Override
                    public void onNext(JsonRetEntity<OrderResultEntitiy> jsonRetEntity) {
                        Log.d(TAG, "onNextOrderResultEntitiy");
                        mCommonPayInteraction.showOrderResult(jsonRetEntity.getData());
                    }
                });
        addToCycle(subscription);

    }
    /**
     * Loads usable coupons for the transaction id from GoToPayService.
     */
    public void getCanuseCouponList(int transcationId){
        Subscription subscription = ApiHelper.getInstance().createService(GoToPayService.class)
                .loadCouponList(transcationId)
                .compose(ApiHelper.applySchedulers()).subscribe(new Subscriber<JsonRetEntity<CouponEntity>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mCommonPayInteraction.showCouponError(ResponseResult.fromThrowable(e));
                    }

                    @Override
                    public void onNext(JsonRetEntity<CouponEntity> jsonRetEntity) {
                        mCommonPayInteraction.showCoupons(jsonRetEntity.getData());
                    }
                });
        addToCycle(subscription);

    }

    /**
     * Result receiver for IpaynowPlugin. It does nothing once the presenter is gone, starts the
     * query on respCode "00", and otherwise marks the order unpaid and shows the failure message.
     */
    static class MyIpayNowReceiver implements ReceivePayResult {

        private WeakReference<CommonPayPresenter> presenterRef;

        public MyIpayNowReceiver(CommonPayPresenter commonPayPresenter){
            presenterRef = new WeakReference<CommonPayPresenter>(commonPayPresenter);
        }

        @Override
        public void onIpaynowTransResult(final ResponseParams responseParam) {
            if(presenterRef != null){
                CommonPayPresenter presenter = presenterRef.get();
                if(presenter != null){
                    //支付结果成功
                    if (responseParam.respCode.equals("00")) {
                        presenter.startQueryResult(0);
                    } else {
                        //支付结果失败
                        presenter.mCurrentOrderInfo.mayPaySuccess = false;
                        presenter.mCommonPayInteraction.showMessage("\u652f\u4ed8\u5931\u8d25");
                    }
                }
            }
        }
    }
}
