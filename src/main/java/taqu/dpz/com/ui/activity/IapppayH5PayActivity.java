/*
 * Shows a payment web page in an in-app WebView, with JavaScript and DOM storage turned on. The
 * page address comes from the intent extra EXTRA_URL; without one the screen shows a toast and
 * closes. Back walks the web history before leaving, and the WebView is destroyed with the
 * activity.
 */
package taqu.dpz.com.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import taqu.dpz.com.R;
import taqu.dpz.com.ui.widget.ToastUtils;

/**
 * H5 payment page: opens the order's web_pay address (extra WEBURL_WEBACTIVITY_EXTRA, set by
 * CommonPayPresenter) in a WebView. Leaving it returns to SelectPayActivity, which then asks the
 * server whether the order was paid.
 */
public class IapppayH5PayActivity extends ActivityBase {

    /**
     * Key of the intent extra that carries the payment page address.
     */
    public static final String EXTRA_URL = "WEBURL_WEBACTIVITY_EXTRA";

    private WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abn_taqu_activity_iapppay_h5);
        setupToolbar((Toolbar) findViewById(R.id.toolbar), (TextView) findViewById(R.id.tv_toolbar_title), true);
        setTitle(R.string.cart_h5_pay_title);
        webView = (WebView) findViewById(R.id.webview_iapppay_h5);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Pages the payment page opens stay in this view.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                // Returning true after loading the URL into this view stops the system from also
                // handling the navigation.
                return true;
            }
        });
        String url = getIntent().getStringExtra(EXTRA_URL);
        // Checked after the WebView is set up, so onDestroy still finds a WebView to destroy when
        // the screen closes early.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.show(this, getString(R.string.cart_pay_none));
            finish();
            return;
        }
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Steps back through pages opened inside the payment flow first; only at the first page
        // does back leave the screen.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The WebView is released before the activity finishes tearing down.
            webView.destroy();
        }
        super.onDestroy();
    }
}
