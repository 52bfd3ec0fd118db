/*
 * Hosts a WebView that loads the URL passed in an extra and exposes a JavaScript bridge object,
 * keeping it only while navigation stays on the start URL's scheme and host. onCreate reads the
 * URL, initViews builds the WebView and its clients, then the page loads and a local pay-success
 * receiver is registered; on that broadcast the page's getList() is called after a short delay.
 * Back presses first stop a running load, then walk the WebView history (updating the bridge for
 * the page being returned to), and only then leave. All pay-presenter callbacks are empty, so
 * presenter results have no visible effect here.
 */
package taqu.dpz.com.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.ClientCertRequest;
import android.webkit.DownloadListener;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.jallavo.taquapi.pojo.CouponEntity;
import com.jallavo.taquapi.pojo.OrderResultEntitiy;
import com.jallavo.taquapi.pojo.PayOrderInfo;
import com.jallavo.taquapi.pojo.PayResultEntity;
import com.jallavo.taquapi.pojo.PayTypeEntity;
import com.jallavo.taquapi.pojo.PushMessage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import lantevan.util.Log;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import taqu.dpz.com.R;
import taqu.dpz.com.presenter.CommonPayPresenter;
import taqu.dpz.com.ui.widget.EmptyView;
import taqu.dpz.com.util.AliulianAndroidJSInterface;
import taqu.dpz.com.util.DialogUtil;

public class CommonWebActivity extends ActivityBase implements CommonPayPresenter.CommonPayInteraction {

    protected WebView webView;
    EmptyView emptyView;
    TextView rightButton;
    protected AliulianAndroidJSInterface jsInterface;
    /**
     * Start URL, used by updateJsInterface as the origin reference; onNewIntent replaces it.
     */
    protected String url;
    /**
     * Last URL reported by a finished page load.
     */
    protected String currentUrl;
    /**
     * Computed per instance with getClass, so a subclass logs under its own name.
     */
    public final String tag = getClass().getSimpleName();
    Toolbar toolbar;
    TextView title;
    SmartRefreshLayout refreshLayout;
    /**
     * True from onPageStarted until onPageFinished or a back press that stops the load.
     */
    protected boolean loading = false;
    private PushMessage pushMessage;

    public static Intent start2(Context context, String webUrl) {
        Intent intent = new Intent(context, CommonWebActivity.class);
        intent.putExtra("WEBURL_WEBACTIVITY_EXTRA", webUrl);
        context.startActivity(intent);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abn_taqu_activity_common_web);
        // If the extra is absent, url stays null and the bridge check in updateJsInterface can
        // never pass.
        if (getIntent() != null) {
            url = getIntent().getStringExtra("WEBURL_WEBACTIVITY_EXTRA");
            currentUrl = url;
        }
        // initViews must run before setupToolbar and loadUrl because it assigns toolbar, title and
        // webView; the first load skips updateJsInterface because initViews already added the
        // bridge.
        initUi();
        initViews(savedInstanceState);
        setupToolbar(toolbar, title, true);
        webView.loadUrl(url);
        broadcastManager = LocalBroadcastManager.getInstance(this);
        payPresenter = new CommonPayPresenter(this, this);
        payPresenter.onCreate();
        // Registered against the local broadcast manager only; the matching unregister happens in
        // onDestroy.
        broadcastManager.registerReceiver(payReceiver = new MyBroadCastReceiver(), new android.content.IntentFilter("LocalBroadIntentAction_PaySuccess"));
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops a late pay broadcast from touching a WebView that is being
        // torn down.
        broadcastManager.unregisterReceiver(payReceiver);
        webView.stopLoading();
        super.onDestroy();

    }

    MyBroadCastReceiver payReceiver;
    private LocalBroadcastManager broadcastManager;
    private CommonPayPresenter payPresenter;

    class MyBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String s = intent.getAction();
            if ("LocalBroadIntentAction_PaySuccess".equals(s)) {
                Log.d(tag, "=========================支付成功");
                // The 100 ms wait runs on a pool thread so the main thread is not blocked; the
                // WebView call is then posted back with runOnUiThread, because WebView methods
                // must run on the UI thread.
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        Log.d(tag, "======准备传值====");
                        SystemClock.sleep(100);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.d(tag, "========传值js");
                                // Invokes a global getList function in the current page; if the
                                // page defines none, the error stays inside the page's JavaScript.
                                webView.loadUrl("javascript:getList()");
                            }
                        });

                    }
                });
            }
        }
    }

    /**
     * Cached pool: threads are created on demand and reused, one per pay-success broadcast while
     * it waits.
     */
    ExecutorService executor = Executors.newCachedThreadPool();

    @Override
    public void onClick(View v) {
        if (v == rightButton) {
            // Opens this screen again for the message's URL; super.onClick still runs afterwards
            // for every click.
            if(pushMessage!=null){
                start2(this,pushMessage.url);
            }
        }
        super.onClick(v);
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        title = (TextView) findViewById(R.id.tv_toolbar_title);
        webView = (WebView) findViewById(R.id.webview_common_activity);
        rightButton = (TextView) findViewById(R.id.tv_toolbar_right);
        rightButton.setOnClickListener(this);
        emptyView = (EmptyView) findViewById(R.id.emptyview_commonweb);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.rotate_header_list_view_frame);
        // Pull-to-refresh and load-more are both off; onPageFinished only calls finishRefresh to
        // end any refresh state.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);

        jsInterface = new AliulianAndroidJSInterface(this);
        webView = (WebView) findViewById(R.id.webview_common_activity);
        // The bridge name here must match the name updateJsInterface adds and removes.
        webView.addJavascriptInterface(jsInterface, "aliulianAndroidJSInterface");
        // Mixed-content mode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.getSettings().setDomStorageEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);//滚动条风格，为0就是不给滚动条留空间，滚动条覆盖在网页上
        webView.getSettings().setBuiltInZoomControls(false); //隐藏缩放按钮
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.requestFocus();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                updateJsInterface(url);
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                emptyView.showLoading();
                loading = true;

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                loading = false;
                refreshLayout.finishRefresh();
                // getUrl is used rather than the callback argument, so after redirects this holds
                // the page actually shown.
                currentUrl = view.getUrl();
                emptyView.hideLoading();

                Log.d(tag, "====getTitle+===onPageFinished" + webView.getTitle());
                setTitle(webView.getTitle());
                // The back indicator is only switched once history exists; nothing here switches
                // it back.
                if(webView.canGoBack()){
                    getSupportActionBar().setHomeAsUpIndicator(R.mipmap.abn_taqu_ic_back);
                }

            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // This override and the two below only log, then defer to the default
                // WebViewClient handling.
                Log.d("shouldInterceptRequest", request.toString());
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                Log.d("onReceivedSslError", error.toString());
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
                Log.d("onReceivedClientCertRequest", request.toString());
                super.onReceivedClientCertRequest(view, request);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                AlertDialog alertDialog = new AlertDialog.Builder(CommonWebActivity.this).create();
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (which == DialogInterface.BUTTON_NEGATIVE) {
                            result.cancel();
                        }
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            // Confirming releases the page's blocked alert() call, and since the
                            // dialog cannot be cancelled, this button is the way out.
                            result.confirm();
                        }

                    }
                });
                alertDialog.setMessage(message);
                alertDialog.setCancelable(false);
                DialogUtil.showDialog(CommonWebActivity.this, alertDialog);
                return true;
            }
        });
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                // Downloads are handed to whatever app handles ACTION_VIEW for the URL; if none
                // can, the exception is printed and the download is dropped.
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // First back press during a load only stops it; the next one navigates.
        if (loading) {
            webView.stopLoading();
            loading = false;
        } else {
            if (webView.canGoBack()) {
                WebBackForwardList history = webView.copyBackForwardList();
                // canGoBack guarantees a previous entry: with the current index at 3, the bridge
                // is set for entry 2's URL before goBack moves there.
                updateJsInterface(history.getItemAtIndex(history.getCurrentIndex() - 1).getUrl());
                webView.goBack();
            } else {
                super.onBackPressed();
            }
        }
    }


    /**
     * Listener for clicks reported by the bridge; it only logs.
     */
    class webviewClick implements AliulianAndroidJSInterface.wvClientClickListener {


        @Override
        public void onClick2() {
            Log.d("======webview被点击了");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // The new URL also becomes the origin reference, so the following check compares it
            // with itself and keeps the bridge whenever it is non-null.
            url = intent.getStringExtra("WEBURL_WEBACTIVITY_EXTRA");
            updateJsInterface(url);
            webView.loadUrl(url);
        }

    }

    /**
     * Keeps the bridge only when target and start URL share scheme and host (port and path are
     * ignored); a null on either side removes it. Example: start on https with host H, target on
     * http with host H: the schemes differ, so the bridge is removed.
     */
    private void updateJsInterface(String target) {
        Uri start = url == null ? null : Uri.parse(url);
        Uri next = target == null ? null : Uri.parse(target);
        if (start != null && next != null && TextUtils.equals(start.getScheme(), next.getScheme())
                && TextUtils.equals(start.getHost(), next.getHost())) {
            webView.addJavascriptInterface(jsInterface, "aliulianAndroidJSInterface");
        } else {
            webView.removeJavascriptInterface("aliulianAndroidJSInterface");
        }
    }

    /**
     * Every pay-interaction callback from here to the end is empty, so presenter results are
     * discarded.
     */
    @Override
    public void showError(Throwable throwable) {

    }

    @Override
    public void showPayOrder(PayOrderInfo payOrderInfo, String payType) {

    }

    @Override
    public void showPayTypes(ArrayList<PayTypeEntity> payTypeEntities) {

    }

    @Override
    public void showPayResult(PayResultEntity payResultEntity, String orderId) {

    }

    @Override
    public void showQueryError(Throwable throwable) {

    }

    @Override
    public void showOrderResult(OrderResultEntitiy orderResultEntitiy) {

    }

    @Override
    public void showOrderError(Throwable throwable) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showPayStatus(PayOrderInfo payOrderInfo, String payType, boolean result) {

    }

    @Override
    public void onQueryCancelled() {

    }

    @Override
    public void showPayOrderAgain(PayOrderInfo payOrderInfo, String payType) {

    }

    @Override
    public void showCoupons(CouponEntity couponEntity) {

    }

    @Override
    public void showCouponError(Throwable throwable) {


    }
}
