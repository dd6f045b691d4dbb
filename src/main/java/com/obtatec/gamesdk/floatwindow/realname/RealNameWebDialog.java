/*
 * Shows a full-screen dialog that holds a real-name verification web page, with the whole layout
 * built in code: a title bar with a centred title and a close button, a horizontal progress bar,
 * and a WebView filling the rest. The WebView is set up through WebViewAgent with JavaScript
 * enabled, and this dialog is exposed to page script as "gamehall", so the page reports back
 * through onEvent. A successful submission is logged and then handed to RealNameManager on the UI
 * thread. The close button asks RealNameManager to dismiss everything, and dismiss also destroys
 * the web agent.
 */
package com.obtatec.gamesdk.floatwindow.realname;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obtatec.gameservice.keymap.StatisHelper;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gamesdk.floatwindow.util.FloatResources;
import com.obtatec.webviewagent.core.GioneeWebChromeClient;
import com.obtatec.webviewagent.core.GioneeWebSettingsAgent;
import com.obtatec.webviewagent.core.GioneeWebViewClient;
import com.obtatec.webviewagent.core.WebViewAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class RealNameWebDialog extends Dialog {
    private WebViewAgent webViewAgent;
    private ImageView closeButton;
    private ProgressBar progressBar;
    private Activity activity;
    /**
     * When true, the close button is removed from view and the dialog cannot be cancelled with the
     * back key.
     */
    private boolean hideCloseButton = false;

    public RealNameWebDialog(Activity activity, boolean hideCloseButton) {
        // The plain platform theme makes the window full-screen rather than floating; the activity
        // is kept to build views and to post work with runOnUiThread.
        super(activity, android.R.style.Theme);
        setOwnerActivity(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.activity = activity;
        this.hideCloseButton = hideCloseButton;
    }

    private GioneeWebChromeClient chromeClient = new GioneeWebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (100 == newProgress) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
            }
        }
    };

    private GioneeWebViewClient viewClient = new GioneeWebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads every navigation in this same WebView and returns true, so links stay inside
            // the dialog instead of opening another app.
            view.loadUrl(url);
            return true;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(buildLayout());
        setCanceledOnTouchOutside(false);
        // Back-key cancelling follows the close button: hidden button, no cancelling. Taps outside
        // never cancel.
        setCancelable(!hideCloseButton);
    }
  /*
   * build the root layout for the web dialog
   */
    private View buildLayout() {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        LinearLayout layout = new LinearLayout(activity);
        layout.setLayoutParams(lp);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(buildTitleBar());
        // The progress bar is built before the web container because the chrome client attached in
        // buildWebView writes to progressBar.
        layout.addView(buildProgressBar());
        layout.addView(buildWebContainer());
        layout.setBackgroundColor(GameUtils.getColor2(FloatResources.Colors.dialogBackground));
        return layout;
    }
  /*
  * build title bar for the web dialog
  */
    private View buildTitleBar() {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                GameUtils.getDimensionInt(FloatResources.Dimens.webTitleBarHeight));
        RelativeLayout titleBar = new RelativeLayout(activity);
        titleBar.setLayoutParams(lp);
        titleBar.addView(buildTitleText());
        titleBar.addView(buildCloseButton());
        return titleBar;
    }

    private View buildTitleText() {
        TextView textView = new TextView(activity);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The title is centred in the bar, shifted by the same left margin the close button uses.
        lp.leftMargin = GameUtils.getDimensionInt(FloatResources.Dimens.webTitleLeftMargin);
        textView.setLayoutParams(lp);
        textView.setText(FloatResources.Strings.webTitle);
        textView.setTextColor(Color.rgb(0x44, 0x44, 0x44));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                GameUtils.getDimensionInt(FloatResources.Dimens.webTitleTextSize));
        return textView;
    }

    private View buildCloseButton() {
        closeButton = new ImageView(activity);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_LEFT);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        lp.leftMargin = GameUtils.getDimensionInt(FloatResources.Dimens.webTitleLeftMargin);
        closeButton.setLayoutParams(lp);
        GameUtils.setStateBackground(closeButton,
                GameUtils.getDrawable2(FloatResources.Drawables.closeIconNormal),
                GameUtils.getDrawable2(FloatResources.Drawables.closeIconPressed));
        if (hideCloseButton) {
            closeButton.setVisibility(View.GONE);
        }
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes through the manager rather than only this dialog, so every real-name
                // dialog it tracks is dismissed together.
                RealNameManager.getInstance().dismissAll();
            }
        });
        return closeButton;
    }
  /*
    * build progress bar for the web dialog
    */
    private View buildProgressBar() {
        // The horizontal style gives a determinate bar that setProgress can fill.
        progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                GameUtils.getDimensionInt(FloatResources.Dimens.webProgressHeight));
        progressBar.setLayoutParams(lp);
        return progressBar;
    }
  /*
    * build web view container for the web dialog
    */
    private View buildWebContainer() {
        RelativeLayout layout = new RelativeLayout(activity);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(lp);
        layout.addView(buildWebView());
        return layout;
    }
  /*
    * build webview for show the web dialog
    */
    private View buildWebView() {
        ThirdVerifyWebView webView = new ThirdVerifyWebView(activity);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(lp);
        GioneeWebSettingsAgent webSettingsAgent = new GioneeWebSettingsAgent() {
            @Override
            protected void settings(Context context, WebView webView) {
                // JavaScript must stay enabled, or the page cannot reach onEvent through the
                // bridge.
                webView.getSettings().setJavaScriptEnabled(true);
            }
        };
        // The "gamehall" interface exposes this dialog to page script; only methods annotated with
        // JavascriptInterface, here onEvent, can be called from it.
        webViewAgent = WebViewAgent.initWith(getContext(), webView)
                .setWebViewClient(viewClient)
                .setWebSettingsAgent(webSettingsAgent)
                .setWebChromeClient(chromeClient)
                .addJavascriptInterface("gamehall", this)
                .builder().ready();
        return webView;
    }

    @JavascriptInterface
    public boolean onEvent(String event, String data) {
        try {
            if ("gamehall.realNameCheck".equals(event)) {
                boolean isSuccessful = "success".equalsIgnoreCase(new JSONObject(data).optString("action"));
                StatisHelper.getInstance().sendEventWithParam("realNameDialog", "点击提交实名认证信息",
                        "状态", isSuccessful ? "成功" : "失败");
                if (isSuccessful) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Passing true switches the manager to its countdown step after a
                            // successful submission.
                            RealNameManager.getInstance().switchToCountdown(true);
                        }
                    });
                }
            }
        } catch (JSONException e) {

        }
        return true;
    }

    @Override
    public void dismiss() {
        // The web agent is destroyed after the dialog closes, so the WebView is released each time
        // this dialog is dismissed.
        super.dismiss();
        webViewAgent.onDestroy();
    }
}
