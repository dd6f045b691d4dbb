/*
 * Hosts a WebView that shows a web cashier page for one payment token and reports the outcome to a
 * callback held in a static field. On create, the launch extras are read and a base address is
 * chosen by checking for marker directories on external storage. The token and a come_from flag
 * are appended, the result is loaded, and its host is kept as the cashier host. Page scripts
 * report results through the "ProxyBridge" object; calls are only accepted while the current page
 * is on that host. The stored result is reported when the page reports it or when the user backs
 * out, and the activity then finishes. setUnifiedPayCallback must be called before launching
 * unless the business type is "download_apk", because callback() invokes the static callback
 * directly.
 */
package com.obtatec.gsp.unified.h5;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.DownloadListener;
import android.webkit.HttpAuthHandler;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obtatec.gameservice.url.UrlConverter;
import com.obtatec.gsp.unified.listener.UnifiedPayCallback;
import com.obtatec.gsp.util.GnCommonUtil;
import com.obtatec.gsp.util.GnLogUtil;
import com.obtatec.pay.third.GnCreateOrderUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class PayWebViewActivity extends Activity {

    /**
     * Used both as the request code in startActivityForResult and as the result code set when
     * initParams throws.
     */
    private static final int REQUEST_CODE = 1;
    private static final String TAG = GnCommonUtil.getClassName(PayWebViewActivity.class);
    /**
     * Only the existence of these directories matters; the dev one may also hold a pay.txt naming
     * a development host.
     */
    public static final String FLAG_TEST_ENVIRONMENT = Environment.getExternalStorageDirectory().getPath() + File.separator + "t-pay";
    public static final String FLAG_DEV_ENVIRONMENT = Environment.getExternalStorageDirectory().getPath() + File.separator + "d-pay";
    /**
     * Base addresses chosen by checkURL; initParams later passes the choice through UrlConverter
     * and appends the query.
     */
    private static final String WAP_PAY_TEST_URL = "http://test3.vendor.example/pay/order/wap/easy/pay";
    private static final String WAP_PAY_URL = "http://pay.vendor.example/order/wap/easy/pay";
    private static final String WAP_DOWNLOAD_APK_TEST_URL = "http://203.0.113.10:8008/wallet-service/jsp/wallet/index.html";
    private static final String WAP_DOWNLOAD_APK_URL = " http://wallet.vendor.example:8088/wallet-service/jsp/wallet/index.html";

    /**
     * 过滤掉多余文本
     */
    private static List<URLJsFilter> sURLJsFilterList = new ArrayList<URLJsFilter>();
    /**
     * Shared by all instances and read by callback() for every business type except
     * "download_apk".
     */
    private static UnifiedPayCallback sUnifiedPayCallback;

    private WebView mWebView;
    private String mTokenId;
    private String mTitle;
    private String mBusinessType;
    /**
     * Starts as a cancelled result, so backing out before the page reports anything yields onError
     * with the default description.
     */
    private boolean mActivityResult = false;
    private String mActivityResultDesc = "支付取消";
    private Handler mHander;
    /**
     * Holds the chosen base first, then the full cashier URL, and is then overwritten with each
     * page's URL in onPageStarted.
     */
    private String sUrl;
    /**
     * Fixed once in initParams; isCashierPage compares the current page's host against it.
     */
    private String mCashierHost;
    /**
     * Stays empty unless initBaseDev finds and reads pay.txt.
     */
    private String sDevelopUrl = "";
    int count = 0;

    static {
        // Each entry pairs a URL fragment with a class name whose element noneLayout can hide,
        // with no id and no delay.
        sURLJsFilterList.add(new URLJsFilter("order/wap/easy/pay", "", "ui-toolbar"));
        sURLJsFilterList.add(new URLJsFilter("callback/alipay", "", "ui-toolbar"));
    }

    private void initBaseDev(String dir) {
        try {
            File file = new File(dir, "pay.txt");
            if (GnCommonUtil.isNull(file) || !file.exists() || file.isDirectory()) {
                return;
            }
            InputStream input = new FileInputStream(file);
            byte[] buffer = new byte[256];
            StringBuffer content = new StringBuffer();
            for (; ; ) {
                int read = input.read(buffer);
                if (read <= 0) {
                    break;
                }
                content.append(new String(buffer, 0, read));
            }
            content.toString();
            input.close();
            sDevelopUrl = "http://" + content.toString().trim() + "/pay";
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The dev marker is checked before the test marker, so dev wins when both exist. For
     * "download_apk" either marker selects the test address. Otherwise dev takes the address read
     * from pay.txt, which is empty if that file is absent.
     */
    private void checkURL() {
        if ("download_apk".equals(mBusinessType)) {
            if (GnCreateOrderUtils.isFileExit(FLAG_DEV_ENVIRONMENT)) {
                sUrl = WAP_DOWNLOAD_APK_TEST_URL;
            } else if (GnCreateOrderUtils.isFileExit(FLAG_TEST_ENVIRONMENT)) {
                sUrl = WAP_DOWNLOAD_APK_TEST_URL;
            } else {
                sUrl = WAP_DOWNLOAD_APK_URL;
            }
        } else {
            if (GnCreateOrderUtils.isFileExit(FLAG_DEV_ENVIRONMENT)) {
                initBaseDev(FLAG_DEV_ENVIRONMENT);
                sUrl = sDevelopUrl;
            } else if (GnCreateOrderUtils.isFileExit(FLAG_TEST_ENVIRONMENT)) {
                sUrl = WAP_PAY_TEST_URL;
            } else {
                sUrl = WAP_PAY_URL;
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If reading parameters fails, result code 1 is set and the method returns before any view
        // is built.
        try {
            initParams();
        } catch (Exception e) {
            e.printStackTrace();
            setResult(REQUEST_CODE);
            return;
        }
        // Android requires window features to be requested before setContentView, which initView
        // calls next.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        initView();
        initData();
    }

    /**
     * Example: with token "abc" the loaded URL becomes the converted base plus
     * "?token_id=abc&come_from=android". The host is taken after conversion, so isCashierPage
     * matches against the converted address.
     */
    protected void initParams() throws Exception {
        mHander = new Handler();
        mTokenId = getIntent().getStringExtra("token_id");
        mBusinessType = getIntent().getStringExtra("business_type");
        checkURL();
        sUrl = UrlConverter.convert(sUrl) + "?token_id=" + mTokenId + "&come_from=android";
        mCashierHost = Uri.parse(sUrl).getHost();

    }

    /**
     * Starts the activity for a result under REQUEST_CODE, putting the token, the caller's package
     * name and the business type into the intent extras.
     */
    public static void startPayWebViewActivity(Activity context, String tokenId, String businessType) {
        Intent intent = new Intent();
        intent.setClass(context, PayWebViewActivity.class);
        intent.putExtra("token_id", tokenId);
        intent.putExtra("packageName", context.getPackageName());
        intent.putExtra("business_type", businessType);
        context.startActivityForResult(intent, REQUEST_CODE);
    }

    @SuppressLint("JavascriptInterface")
    protected void initView() {
        initWebView();
        setContentView(mWebView);
    }

    /**
     * Walks back through WebView history first; only when there is none does it leave and report
     * the stored result, so a page result set via onResultNotify is delivered here.
     */
    @Override
    public void onBackPressed() {
        try {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                super.onBackPressed();
                GnLogUtil.d(TAG, "onBackPressed");
                callback(mActivityResult, mActivityResultDesc);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Network images are blocked from the start; the client unblocks them once each page finishes
     * and blocks them again when the next starts.
     */
    private void initWebView() {
        mWebView = new WebView(this);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setBlockNetworkImage(true);
        settings.setUseWideViewPort(true);

        settings.setLoadWithOverviewMode(true);
        settings.setTextZoom(100);
        settings.setJavaScriptEnabled(true);
        // From KitKat on, cached resources are used whenever present, even if expired, and the
        // network only on a miss.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        mWebView.setWebChromeClient(mWebChromeClient);
        mWebView.setWebViewClient(mWebViewClient);

        // Downloads are not handled in place; the URL is handed to any app that can view it, and a
        // failure to start one is only logged.
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                try {
                    GnLogUtil.i("tag", "url=" + url);
                    GnLogUtil.i("tag", "userAgent=" + userAgent);
                    GnLogUtil.i("tag", "contentDisposition=" + contentDisposition);
                    GnLogUtil.i("tag", "mimetype=" + mimetype);
                    GnLogUtil.i("tag", "contentLength=" + contentLength);

                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    GnLogUtil.e("打开浏览器下载失败", e.toString());
                }
            }
        });

        // Page scripts call, for example, ProxyBridge.onPaySuccessful(); each method first checks
        // isCashierPage.
        mWebView.addJavascriptInterface(new CallbackInterface(), "ProxyBridge");
    }

    private WebChromeClient mWebChromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Called on every progress update with the page URL stored by onPageStarted.
            loadCustomJs(sUrl);
        }
    };

    private WebViewClient mWebViewClient = new WebViewClient() {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Recording the started URL is what lets isCashierPage reject bridge calls from pages
            // on other hosts.
            sUrl = url;
            GnLogUtil.d(TAG, "onPageStarted，url=" + url);

            try {
                mWebView.getSettings().setBlockNetworkImage(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            GnLogUtil.d(TAG, "onPageFinished");
            try {
                // Unblocking only at finish lets text render before images are fetched.
                mWebView.getSettings().setBlockNetworkImage(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            GnLogUtil.d(TAG, "onReceivedError,errorCode=" + errorCode + ",description=" + description + ",failingUrl=" + failingUrl);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            GnLogUtil.d(TAG, "shouldOverrideUrlLoading");
            // Every navigation is loaded in this same WebView, and returning true marks it handled
            // so no external app is chosen.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            GnLogUtil.d(TAG, "doUpdateVisitedHistory");
            super.doUpdateVisitedHistory(view, url, isReload);
        }

        @Override
        public void onFormResubmission(WebView view, Message dontResend, Message resend) {
            GnLogUtil.d(TAG, "onFormResubmission");
            super.onFormResubmission(view, dontResend, resend);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
            GnLogUtil.d(TAG, "onReceivedHttpAuthRequest");
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
        }

        @Override
        public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
            GnLogUtil.d(TAG, "onReceivedLoginRequest");
            super.onReceivedLoginRequest(view, realm, account, args);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            GnLogUtil.d(TAG, "onReceivedSslError");
            // 证书校验失败时不继续加载
            handler.cancel();

        }

        @Override
        public void onScaleChanged(WebView view, float oldScale, float newScale) {
            GnLogUtil.d(TAG, "onScaleChanged");
            super.onScaleChanged(view, oldScale, newScale);
        }

        @Override
        @Deprecated
        public void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {
            GnLogUtil.d(TAG, "onTooManyRedirects");
            super.onTooManyRedirects(view, cancelMsg, continueMsg);
        }

        @Override
        public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
            GnLogUtil.d(TAG, "onUnhandledKeyEvent");
            super.onUnhandledKeyEvent(view, event);
        }

        // Returning the default lets the WebView fetch every request itself.
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            GnLogUtil.d(TAG, "shouldInterceptRequest");
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
            GnLogUtil.d(TAG, "shouldOverrideKeyEvent");
            return super.shouldOverrideKeyEvent(view, event);
        }

    };

    protected void initData() {
        // Loads the full URL built in initParams.
        mWebView.loadUrl(sUrl);
    }

    @Override
    public void onDestroy() {
        try {
            // Loading is stopped before destroy so no further client callbacks arrive on a
            // destroyed view.
            mWebView.stopLoading();
            mWebView.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();

    }

    /**
     * A back key after a success result reports and finishes at once, skipping WebView history;
     * any other key, or back without success, takes the default path, which for back reaches
     * onBackPressed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        GnLogUtil.d(TAG, "onKeyDown,keyCode=" + keyCode);
        boolean isKeyDown = false;

        if (keyCode == KeyEvent.KEYCODE_BACK && mActivityResult) {
            GnLogUtil.d(TAG, "onKeyDown,mActivityResultCode RESULT_OK");
            callback(mActivityResult, mActivityResultDesc);
            isKeyDown = true;
        } else {
            isKeyDown = super.onKeyDown(keyCode, event);
        }
        return isKeyDown;
    }

    /**
     * "download_apk" reports nothing; other types report success, or an error whose message is
     * desc. finish() runs in every case.
     */
    private void callback(boolean success, String desc) {
        if ("download_apk".equals(mBusinessType)) {
            // the download page has no payment of its own to report
        } else if (success) {
            sUnifiedPayCallback.onSuccess();
        } else {
            sUnifiedPayCallback.onError(new Exception(desc));
        }
        finish();
    }

    private void loadCustomJs(String url) {
    }

    /**
     * Posts, after the filter's delay in milliseconds, a javascript: URL that defines myFunction
     * to hide the matched element (or its parent), then a second URL that calls it. When both id
     * and class name are set, the class definition is loaded last and replaces the id one, so only
     * that element is hidden. Class matching hides only the first element with that class.
     */
    private void noneLayout(final URLJsFilter urlJsFilter) {
        try {
            if (GnCommonUtil.isNull(urlJsFilter) || GnCommonUtil.isNull(urlJsFilter.getUrl())) {
                return;
            }
            mHander.postDelayed(new Runnable() {

                @Override
                public void run() {
                    try {
                        if (urlJsFilter.isParentNode()) {
                            if (GnCommonUtil.isNotNull(urlJsFilter.getId())) {
                                mWebView.loadUrl("javascript:function myFunction(){x=document.getElementById(\"" + urlJsFilter.getId() + "\").parentNode; x.style.display=\"none\"; }");
                            }
                            if (GnCommonUtil.isNotNull(urlJsFilter.getClassName())) {
                                mWebView.loadUrl("javascript:function myFunction(){document.getElementsByClassName(\"" + urlJsFilter.getClassName() + "\")[0].parentNode.style.display=\"none\"; }");
                            }
                        } else {
                            if (GnCommonUtil.isNotNull(urlJsFilter.getId())) {
                                mWebView.loadUrl("javascript:function myFunction(){x=document.getElementById(\"" + urlJsFilter.getId() + "\"); x.style.display=\"none\"; }");
                            }
                            if (GnCommonUtil.isNotNull(urlJsFilter.getClassName())) {
                                mWebView.loadUrl("javascript:function myFunction(){document.getElementsByClassName(\"" + urlJsFilter.getClassName() + "\")[0].style.display=\"none\"; }");
                            }
                        }

                        mWebView.loadUrl("javascript:myFunction()");
                    } catch (Exception jsException) {
                        jsException.printStackTrace();
                    }
                }
            }, urlJsFilter.getPostDelayedSecond());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Whether the page now shown (sUrl, set as each page starts) is on the host of the cashier page opened. */
    private boolean isCashierPage() {
        // TextUtils.equals treats two nulls as equal, so a page with no host matches a cashier URL
        // without one.
        return TextUtils.equals(Uri.parse(sUrl).getHost(), mCashierHost);
    }

    /**
     * Methods are called from page JavaScript on a WebView thread, not the main thread.
     */
    final class CallbackInterface {
        public CallbackInterface() {
        }

        @JavascriptInterface
        public void onPaySuccessful() {
            // Ignores reports from any page whose host differs from the cashier host.
            if (!isCashierPage()) {
                return;
            }
            mActivityResult = true;
            callback(mActivityResult, mActivityResultDesc);
        }

        @JavascriptInterface
        public void onPayFailed(String desc) {
            if (!isCashierPage()) {
                return;
            }
            mActivityResult = false;
            mActivityResultDesc = desc;
            callback(mActivityResult, mActivityResultDesc);
        }

        @JavascriptInterface
        public void onResultNotify(boolean isSuccess, String desc) {
            if (!isCashierPage()) {
                return;
            }
            mActivityResult = isSuccess;
            mActivityResultDesc = desc;
        }
    }

    /**
     * Describes one element to hide: a URL fragment, an element id or class name, a delay and
     * whether to hide the parent; the two extra setters return this for chaining.
     */
    private static class URLJsFilter {

        /**
         * 过滤执行前的延迟（毫秒）
         */
        private int postDelayedSecond;
        /**
         * When true, noneLayout hides the matched element's parent instead of the element itself.
         */
        private boolean parentNode = false;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        private String url;
        private String id;
        private String className;

        public URLJsFilter(String url, String id, String className) {
            this.url = url;
            this.id = id;
            this.className = className;
        }

        /**
         * Passed straight to postDelayed as milliseconds; 0 unless set, meaning run as soon as the
         * handler gets to it.
         */
        public int getPostDelayedSecond() {
            return postDelayedSecond;
        }

        public URLJsFilter setPostDelayedSecond(int postDelayedSecond) {
            this.postDelayedSecond = postDelayedSecond;
            return this;
        }

        public boolean isParentNode() {
            return parentNode;
        }

        public URLJsFilter setParentNode(boolean parentNode) {
            this.parentNode = parentNode;
            return this;
        }

    }

    /**
     * Replaces the callback for every instance; later launches report to whichever was set last.
     */
    public static void setUnifiedPayCallback(UnifiedPayCallback unifiedPayCallback) {
        sUnifiedPayCallback = unifiedPayCallback;
    }
}
