/*
 * Drives a pull-to-refresh web view through ViewStateHelper's loading, error and content states.
 * The constructor wires a web view agent: page-load callbacks switch the state, a JavaScript
 * interface named "gamehall" is bound to the activity, downloads go to an external ACTION_VIEW
 * intent, and back handling goes to WebViewBackHandler. setUrl stores the address once and loads
 * it. Every later load clears the view, shows loading, adds account parameters according to
 * resolveUrl, and optionally appends parameters fetched asynchronously from a resolver.
 */
package com.obtatec.gamesdk.business.core.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.obtatec.gameservice.GameServiceManager;
import com.obtatec.gamesdk.business.core.GNCordovaActivity;
import com.obtatec.gamesdk.business.core.pulltorefresh.PullToRefreshWebView;
import com.obtatec.gamesdk.floatwindow.res.R;
import com.obtatec.gameservice.account.AccountInfo2;
import com.obtatec.gameservice.account.login.LoginHelper;
import com.obtatec.gameservice.adaptive.DeviceCompat;
import com.obtatec.gameservice.config.ForumState;
import com.obtatec.gameservice.url.UrlConverter;
import com.obtatec.webviewagent.core.GioneeWebChromeClient;
import com.obtatec.gameservice.ui.GameWebSettings;
import com.obtatec.gameservice.ui.GameWebViewClient;
import com.obtatec.gameservice.ui.WebViewBackHandler;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gameservice.utils.ToastUtils;
import com.obtatec.webviewagent.core.GioneeWebView;
import com.obtatec.webviewagent.core.IGioneeWebViewDownloadListener;
import com.obtatec.webviewagent.core.WebViewAgent;

public class WebViewFragment2 extends ViewStateHelper {

	protected String url;
	/**
	 * When set, each load waits for this resolver's parameters before calling loadUrl.
	 */
	private BaseForumPage urlResolver;

	protected GioneeWebView webView;

	private WebViewAgent webViewAgent;

	protected String fromPage;

	/**
	 * Applied to the web settings only when a page finishes without an error being shown.
	 */
	private boolean blockNetworkImage = false;

	public WebViewFragment2(final GNCordovaActivity activity, View infoView) {
		this(activity, infoView, null);
	}

	public WebViewFragment2(final GNCordovaActivity activity, View infoView, String fromPage) {
		// infoView must contain pull_refresh_webview; refreshView and retryView come from
		// ViewStateHelper.
		super(infoView, (PullToRefreshWebView) infoView.findViewById(R.id.pull_refresh_webview));
		this.fromPage = fromPage;
		webView = ((PullToRefreshWebView) refreshView).getWebView();
		initWebAgent(activity, webView);
		bindReloadClick();
	}
	
	private void initWebAgent(final GNCordovaActivity activity, GioneeWebView webView){
		final GameWebViewClient.LoadCallback webViewLoadCallback = createLoadCallback(activity);
		final GameWebViewClient webViewClient = new GameWebViewClient(webViewLoadCallback);
		webViewAgent = WebViewAgent.initWith(activity, webView).setWebViewClient(webViewClient)
								.setWebChromeClient(new GioneeWebChromeClient())
								.setWebSettingsAgent(new GameWebSettings())
								.addJavascriptInterface("gamehall", activity)
								.setDownloadListener(new IGioneeWebViewDownloadListener() {
									
									@Override
									public void onDownloadStart(String url, String userAgent,
											String contentDisposition, String mimetype,
											long contentLength) {
										startDownload(activity, url);
									}
									
									private void startDownload(GNCordovaActivity activity, String url) {
										final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
										GameUtils.startActivitySafely(activity, intent);
									}
								})
								.setWebViewLifeCycle(new WebViewBackHandler(activity, webView))
								.builder().ready();		
	}
	
	private void bindReloadClick() {
		retryView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (GameUtils.isNetworkConnected()) {
					reloadWebView();
				} else {
					ToastUtils.showResourceText(R.string.no_network);
				}
			}

		});
	}

	private GameWebViewClient.LoadCallback createLoadCallback(final GNCordovaActivity activity) {
		GameWebViewClient.LoadCallback loadCallback = new GameWebViewClient.LoadCallback() {

			@Override
			public void onReceivedError(int errorCode, String description, String failingUrl) {
				// Any load error switches to the error state.
				WebViewFragment2.this.showError(0);
			}

			@Override
			public void onPageFinished(boolean reload) {
				activity.onWebViewPageFinished();
				// A finished load flagged as reload shows the error state. Otherwise content is
				// shown only while the retry view is hidden, so an earlier error is not
				// overwritten.
				if(reload){
					showError(0);
				}else if (WebViewFragment2.this.retryView.getVisibility() == View.GONE){
					WebViewFragment2.this.webView.getSettings().setBlockNetworkImage(blockNetworkImage);
					showContent();
				}
			}
		};
		return loadCallback;
	}

	@SuppressLint("NewApi")
	public static void enableDebugging() {
		DeviceCompat.enableWebViewDebugging();
	}

	/**
	 * Does nothing until setUrl has stored an address.
	 */
	public void reloadPage() {
		if (url != null) {
			reloadWebView();
		}
	}

	public void setUrlResolver(BaseForumPage resolver) {
		urlResolver = resolver;
	}

	public void setUrl(String url, boolean needLogin) {
		// Only the first call takes effect; later calls are ignored even with a different url or
		// login flag.
		if(this.url == null){
			// The url is sanitised first, then converted, then built with the login flag.
			String targetUrl = UrlConverter.convert(sanitizeUrl(url));
			this.url = GameUtils.buildUrl(targetUrl, needLogin);
			reloadWebView();
		}
	}

	private void reloadWebView() {
		// The previous page is cleared before the loading state is shown.
		webView.clearView();
		showLoading();
		final String src = resolveUrl();
		loadWebViewUrl(src);
	}

	private void loadWebViewUrl(final String url) {
		if (urlResolver == null) {
			LogUtils.logDebug("test", "loadWebView==" + url);
			webView.loadUrl(url);
		} else {
			urlResolver.fetchParams(new BaseForumPage.ParamCallback() {

				@Override
				public void onResult(final String value) {
					// The resolver's result is posted through GameServiceManager before the
					// WebView is touched.
					GameServiceManager.getInstance().post(new Runnable() {
						@Override
						public void run() {
							final String src = appendQuery(url, value);
							LogUtils.logDebug("test", "loadWebView==" + src);
							WebViewFragment2.this.webView.loadUrl(src);
						}
					});
				}
			});
		}
	}

	/**
	 * Before SDK initialisation the url is used unchanged. Pages not from "ForumActivity" always
	 * get account parameters. For "ForumActivity" the confirm flag is consumed once: it either
	 * requests login and loads the bare url, or appends the account. Without the flag the url is
	 * used unchanged.
	 */
	protected String resolveUrl() {
		String	value;
		if (!GameUtils.isSdkInitialized()) {
			value = url;
		} else if (!"ForumActivity".equals(fromPage)) {
			value = AccountInfo2.appendAccount(url);
		} else if (ForumState.isConfirmUri()) {
			ForumState.setConfirmUri(false);
			if (ForumState.shouldLogin()) {
				LoginHelper.requestLogin();
				value = url;
			} else {
				value = AccountInfo2.appendAccount(url);
			}
		} else {
			value = url;
		}

		return value;
	}

	/**
	 * Joins with "&" if a query already exists, otherwise with "?". For example, "a/b?x=1" plus
	 * "k=v" gives "a/b?x=1&k=v".
	 */
	private String appendQuery(String url, String query) {
		StringBuffer buffer = new StringBuffer(url);
		if (url.contains("?")) {
			buffer.append("&");
		} else {
			buffer.append("?");
		}
		buffer.append(query);
		return buffer.toString();
	}

	/**
	 * Removes every "/" after the first "?" and leaves the path intact. For example, "h/p?a=1/2"
	 * becomes "h/p?a=12".
	 */
	private String sanitizeUrl(String url) {
		if (url.contains("?")) {
			int index = url.indexOf("?");
			String pattern = "/";
			StringBuffer buffer = new StringBuffer(url.substring(0, index + 1));
			buffer.append(url.substring(index + 1).replaceAll(pattern, ""));
			url = buffer.toString();
		}
		return url;
	}

	public WebViewAgent getWebViewAgent() {
		return webViewAgent;
	}

	public void destroyAgent(){
		webViewAgent.onDestroy();
	}
}
