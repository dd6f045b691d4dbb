/*
 * Loads a third-party verification page as soon as it is constructed. The URL is built from a
 * fixed base whose query part has its slashes removed, then passed through UrlConverter, then
 * given the account's user name and puuid, and finally a device-info parameter.
 */
package com.obtatec.gamesdk.floatwindow.realname;

import android.content.Context;

import com.obtatec.gameservice.account.AccountManager;
import com.obtatec.gameservice.url.UrlConverter;
import com.obtatec.gameservice.utils.DeviceInfoUtils;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.webviewagent.core.GioneeWebView;

public class ThirdVerifyWebView extends GioneeWebView {

    public ThirdVerifyWebView(Context context) {
        super(context);
        loadUrl(getFullUrl());
    }

    private String getFullUrl() {
        String url = appendUserInfo(UrlConverter.convert(stripSlashesAfterQuery("https://sdk-portal.example/game/Sdk_Ident/index?")))
                + "&sp="
                + DeviceInfoUtils.buildDeviceInfo(false);
        LogUtils.logInfo("nb", "url:" + url);
        return url;
    }

    /**
     * Appends uname with & if the converted URL already has a query marker and with ? otherwise,
     * so the result has exactly one ? from this step.
     */
    private static String appendUserInfo(String url) {
        StringBuffer sb = new StringBuffer(url);
        if (url.contains("?")) {
            sb.append("&uname=");
        } else {
            sb.append("?uname=");
        }

        sb.append(AccountManager.getInstance().getUserName());
        sb.append("&puuid=");
        sb.append(AccountManager.getInstance().getPuuid());
        return sb.toString();
    }

    /**
     * Removes every slash after the first ?, keeping the part up to and including it; for example
     * a/b?x/y becomes a/b?xy. A URL that ends in ? comes back unchanged.
     */
    private static String stripSlashesAfterQuery(String url) {
        if (url.contains("?")) {
            int i = url.indexOf("?");
            StringBuffer sb = new StringBuffer(url.substring(0, i + 1));
            url = url.substring(i + 1);
            sb.append(url.replaceAll("/", ""));
            url = sb.toString();
        }
        return url;
    }
}
