/*
 * Hosts a single H5 page configured entirely by Intent extras. onCreate inflates the layout and
 * applies the account and app id, the title, pull-to-refresh and the recharge header, then builds
 * a WebViewFragment2 and loads the start URL. The page title follows the WebView, keeping the
 * intent title until a second page starts. Back presses and taps on the title walk the WebView
 * history, skipping entries equal to the current URL or the blank data:text/html, placeholder. The
 * activity closes once no eligible entry is left.
 */
package com.obtatec.gamesdk.business.core;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.widget.Button;
import android.widget.TextView;

import com.obtatec.gamesdk.business.core.navigation.Navigator;
import com.obtatec.gamesdk.business.core.navigation.ViewRouter;
import com.obtatec.gamesdk.business.core.pulltorefresh.PullToRefreshWebView;
import com.obtatec.gamesdk.business.core.ui.WebViewFragment2;
import com.obtatec.gamesdk.floatwindow.util.FloatResources;
import com.obtatec.gameservice.account.AccountInfo2;
import com.obtatec.gameservice.config.GameConfig;
import com.obtatec.gameservice.keymap.StatisHelper;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.webviewagent.core.GioneeWebView;

import java.util.HashMap;
import java.util.Map;

public class WebViewActivity extends GNCordovaActivity {

	private static final String[] ignoredUrls = {
		"bbs.portal.example/member.php",
		"id.portal.example/user/login?tel=undefined"
	};

	/**
	 * Taken from pageController in setupWebView and null until then, so the overrides that read it
	 * rely on onCreate having finished.
	 */
	protected GioneeWebView webView;
	protected String gameId;
	private WebViewFragment2 pageController;
	/**
	 * URL of the latest real page start; it is empty only before the first one.
	 */
	private String lastPageUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before initFromIntent, whose setup steps look up views in this layout.
		setContentView(FloatResources.layout.activity_webview);
		initFromIntent();
		trackSourceEvent();
	}

	@Override
	public void onPageStarted(String url) {
		// 跳过空白占位页面
		if ("data:text/html,".equals(url)) {
			return;
		}

		// The first page keeps the intent title. Later navigations clear it until
		// onWebViewPageFinished supplies the page's own title.
		if (!TextUtils.isEmpty(this.lastPageUrl)) {
			showTitle("");
		}

		this.lastPageUrl = url;
	}

	@Override
	public void onWebViewPageFinished() {
		String titleString = webView.getTitle();
		if(!TextUtils.isEmpty(titleString) && !"data:text/html,".equals(titleString)) {
			showTitle(titleString);
		}
	}

	private void initFromIntent() {
		gameId = getIntent().getStringExtra("gameId");
		// The account and app id are stored before setupWebView, the last step, loads the start
		// URL.
		handleAccountAndAppId();
		setTitleFromIntent();
		setupPullRefresh();
		setupRecharge();
		setupWebView();
	}

	private void trackSourceEvent() {
		Intent it = getIntent();
		String src = it.getStringExtra("curSource");
		String contentId = it.getStringExtra("contentId");
		// Only sources starting with strategy or sdkmyprize are tracked. The strategy event
		// carries contentId, which may be null.
		if( (!TextUtils.isEmpty(src)) && src.startsWith("strategy") ) {
			Map<String, Object> data = new HashMap<String, Object>();
			data.put("来源", "COMPANY");
			data.put("攻略id", contentId);
			StatisHelper.getInstance().sendEventWithMap("攻略", "显示攻略详情", data);
		} else if((!TextUtils.isEmpty(src)) && src.startsWith("sdkmyprize")) {
			StatisHelper.getInstance().sendEvent("我的奖品", "我的奖品详情");
		}
	}

	private void handleAccountAndAppId() {
		Intent it = getIntent();
		String account = it.getStringExtra("key_account");
		String appId = it.getStringExtra("app_id");
		if(!TextUtils.isEmpty(account)) {
			AccountInfo2.setAccount(account);
		}
		if(!TextUtils.isEmpty(appId)) {
			GameConfig.setAppId(appId);
		}
	}

	private void setTitleFromIntent() {
		Intent it = getIntent();
		String title = it.getStringExtra("title");
		showTitle(title);
	}

	private void showCloseButton(String url) {
		// The close button stays as the layout defines it unless the start URL contains this fixed
		// address. In that case it is shown and finishes the activity when tapped.
		if (url != null && url.contains("https://id.partner.example/members/changebind#/")) {
			View b = findViewById(FloatResources.id.close_button);
			b.setVisibility(View.VISIBLE);
			b.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}
	}

	@Override
	public void showTitle(String title) {
		TextView tv = (TextView) findViewById(FloatResources.id.title_text);
		tv.setText(title);
		// Every call reinstalls the listener, so tapping the title always acts as back.
		tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goBack();
			}
		});
	}

	@Override
	public void onBackPressed() {
		goBack();
	}

	protected void goBack() {
		WebBackForwardList webHistory = webView.copyBackForwardList();
		// Example: with history A, B, C and C current, currentIndex is 1. If B is eligible,
		// finalStep is 1 - 1 - 1 = -1, one step back; if only A is, it is 0 - 1 - 1 = -2. A match
		// always gives a negative step, so 0 means none was found.
		int currentIndex = webHistory.getCurrentIndex() - 1;
		int finalStep = 0;
		for (int i = currentIndex; i >= 0; i--) {
			WebHistoryItem item = webHistory.getItemAtIndex(i);
			if (canGoBackTo(item.getUrl())) {
				finalStep = i - currentIndex - 1;
				break;
			}
		}

		// 没有可返回的历史页面时关闭界面
		if (finalStep == 0) {
			finish();
		} else {
			webView.goBackOrForward(finalStep);
		}
	}

	protected boolean canGoBackTo(String url) {
		return isDifferentFromCurrent(url);
	}

	private boolean isDifferentFromCurrent(String url) {
		String currentUrl = webView.getUrl();
		// When the current URL ends with the placeholder every entry is rejected, so goBack
		// finishes the activity.
		return !url.equals(currentUrl) && !url.equals("data:text/html,")
				&& !currentUrl.endsWith("data:text/html,");
	}

	private void setupRecharge() {
		View rechargeHeader = findViewById(FloatResources.id.recharge_header);
		Button rechargeButton = (Button) findViewById(FloatResources.id.recharge_button);
		rechargeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Navigator.openGoldRecharge(WebViewActivity.this);
				StatisHelper.getInstance().sendEvent("活动", "点击充值");
			}
		});

		// The header shows only when the intent asks for it and gold recharge is available; the
		// click listener is set either way.
		int visibility = View.GONE;
		if (getIntent().getBooleanExtra("is_show_recharge", false)
				&& GameUtils.isGoldRechargeAvailable(WebViewActivity.this)) {
			visibility = View.VISIBLE;
		}
		rechargeHeader.setVisibility(visibility);
	}

	private void setupPullRefresh() {
		// Without the disablePull extra, the refresh layout keeps its default behaviour.
		if (getIntent().getBooleanExtra("disablePull", false)) {
			PullToRefreshWebView refreshLayout = (PullToRefreshWebView) findViewById(FloatResources.id.pull_refresh_webview);
			refreshLayout.setPullRefreshEnable(false);
		}
	}

	private void setupWebView() {
		// getPageExtra is a hook for subclasses; this class passes null.
		pageController = new WebViewFragment2(this, getContentView(), getPageExtra());
		webView = (GioneeWebView) pageController.getWebViewAgent().getWebView();
		String url = getStartUrl();
		showCloseButton(url);
		// With no start URL, the controller is built but nothing is loaded.
		if (url != null) {
			pageController.setUrl(url, false);
		}
	}

	public WebViewFragment2 getPageController() {
		return pageController;
	}

	public View getContentView() {
		ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
		// First child of the content frame, that is, the root of the layout passed to
		// setContentView.
		return contentView.getChildAt(0);
	}

	@Override
	protected void reloadPage() {
		pageController.reloadPage();
	}


	protected String getStartUrl() {
		Intent intent = getIntent();
		String s = intent.getStringExtra("webview_url");
		// Precedence is webview_url, then url, then the route URL for viewType. Null is returned
		// when all three are empty.
		if (TextUtils.isEmpty(s)) {
			s = intent.getStringExtra("url");
			if(TextUtils.isEmpty(s)) {
				String viewType = intent.getStringExtra("viewType");
				if(!TextUtils.isEmpty(viewType)) {
					s =  ViewRouter.getViewUrl(viewType);
				}
			}
		}
		return s;
	}
	protected String getPageExtra() {
		return null;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the WebView agent after the base teardown; pageController is assigned during
		// onCreate.
		pageController.destroyAgent();
	}
}
