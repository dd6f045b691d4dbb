/*
 * Web page host whose start URL, page extra and statistics event all depend on the webviewType
 * Intent extra. onCreate sends a statistics event with an id that each type reads from a different
 * extra key. getStartUrl builds an event-detail URL from contentId, a lottery URL with a countdown
 * parameter, or the forum URL with an optional resolver and account data, and uses the superclass
 * URL when nothing was built. getPageExtra gives ForumActivity for forum pages and null for all
 * other types.
 */
package com.obtatec.gamesdk.business;

import android.content.Intent;
import android.os.Bundle;

import com.obtatec.gamesdk.business.core.WebViewActivity;
import com.obtatec.gamesdk.business.forum.ForumLauncher;
import com.obtatec.gamesdk.floatwindow.lotterydraw.LotteryDrawViewManager;
import com.obtatec.gameservice.account.AccountInfo2;
import com.obtatec.gameservice.keymap.StatisHelper;
import com.obtatec.gameservice.utils.HttpUtils;

import java.util.HashMap;

public class SdkWebViewHoldingActivity extends WebViewActivity
{
	/**
	 * Id of the content being shown; for the game-hall type, trackSourceEvent and
	 * handleAccountAndAppId both fill it from the same contentId extra.
	 */
	private String contentId;
	@Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        handleAccountAndAppId();
	}
	
    @Override
    protected String getStartUrl()
    {
    	return trackSourceEvent();
    }
    
    @Override
    protected String getPageExtra()
    {
    	return "amigoplay.intent.action.FORUM".equals(initFromIntent()) ? "ForumActivity" : null;
    }

	private  String initFromIntent()
	{
		return getIntent().getStringExtra("webviewType");
	}
	
    private String trackSourceEvent() 
    {
        String url = "";
        String source = initFromIntent();
        if ("amigoplay.intent.action.GAMEHALL_EVENT_DETAIL".equals(source)) 
        {
        	contentId = getIntent().getStringExtra("contentId");
        	// The extra is appended as it is; if it is missing, string concatenation puts the text
        	// "null" in the URL.
        	url = "http://game.example/client/Activity/addetail?id=" + contentId;
        } 
        else if ("amigoplay.intent.action.EVENT.DETAIL".equals(source)) 
        {
        } 
        else if ("amigoplay.intent.action.LOTTERY_DRAW_DETAIL".equals(source)) 
        {
            url = setupRecharge();
        }
        else if ("amigoplay.intent.action.FORUM".equals(source)) 
        {
            url = setTitleFromIntent();
        }
        // An empty url, as for the event-detail type or an unknown type, falls back to the
        // superclass start URL.
        return url.equals("") ? super.getStartUrl() : url;
    }

	private void handleAccountAndAppId()
	{
		String source = initFromIntent();
        if ("amigoplay.intent.action.GAMEHALL_EVENT_DETAIL".equals(source)) 
        {
        	contentId = getIntent().getStringExtra("contentId");
        	StatisHelper.getInstance().sendEventWithParam("活动","显示活动详情","活动id", contentId);
        } 
        else if ("amigoplay.intent.action.EVENT.DETAIL".equals(source)) 
        {
        	// The id key differs by type: contentId for game-hall events, event_id here, and id
        	// for lottery draws.
        	contentId = getIntent().getStringExtra("event_id");
        	StatisHelper.getInstance().sendEventWithParam("活动","显示活动详情","活动id", contentId);
        } 
        else if ("amigoplay.intent.action.LOTTERY_DRAW_DETAIL".equals(source)) 
        {
        	contentId = getIntent().getStringExtra("id");
        	StatisHelper.getInstance().sendEventWithParam("活动","显示活动详情","活动id", contentId);
        }
        else if ("amigoplay.intent.action.FORUM".equals(source)) 
        {
        }
	}
	
	private String setTitleFromIntent()
    {
        String url = super.getStartUrl();
        Intent intent = getIntent();
        // Both flags default to false. needFid installs a ForumLauncher as the page controller's
        // URL resolver, and needLogin passes the URL through AccountInfo2.appendAccount; with
        // neither set, the plain start URL is returned.
        boolean needFid = intent.getBooleanExtra("needFid", false);
        if (needFid)
        {
            ForumLauncher pageAction = new ForumLauncher();
            getPageController().setUrlResolver(pageAction);
        }
        boolean needLogin = intent.getBooleanExtra("needLogin", false);
        if (needLogin)
        {
            url = AccountInfo2.appendAccount(url);
        }
        return url;
    }
	
	private String setupRecharge()
    {
        String url = getIntent().getStringExtra("url");
        // The url extra is required, because StringBuffer(null) throws NullPointerException. For
        // url "p?x=1" and a countdown of 10, the result is "p?x=1&time=13&" followed by the
        // HttpUtils output.
        StringBuffer sb = new StringBuffer(url);
        sb.append(setupPullRefresh());
        sb.append("&");
        // buildRequestUrl receives an empty raw HashMap together with the original url, and its
        // result is appended after the "&" separator.
        sb.append(HttpUtils.buildRequestUrl(new HashMap(), url));
        String webSite = sb.toString();
        return webSite;
    }

	private String setupPullRefresh()
    {
        long countDownTimer =   LotteryDrawViewManager.getInstance(this).countdownSeconds;
        // Only a positive countdown gets 3 added: 10 becomes 13, 0 stays 0 and a negative value
        // passes through unchanged. The field is read again for each use instead of reusing the
        // local.
        countDownTimer = (countDownTimer > 0 ? LotteryDrawViewManager.getInstance(this).countdownSeconds +3: LotteryDrawViewManager.getInstance(this).countdownSeconds);
        return "&time=" + countDownTimer;
    }

	
}
