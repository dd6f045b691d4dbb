/*
 * Static entry points that open SDK screens, web views and outside apps by building intents. Most
 * screens go through openSdkPage, which swaps a fragment into SdkHoldingActivity when it is on
 * top, and otherwise starts that activity in the host package and hides the floating window. Web
 * pages share the WEBVIEW action and are told apart by the webviewType extra; some target the
 * current package, others the host package. Account, app and package extras come from
 * AccountManager, GameConfig and GnCommonConfig, with buildUserBundle and buildUserIntent
 * supplying the same user fields in two forms.
 */
package com.obtatec.gamesdk.business.core.navigation;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.obtatec.gamesdk.business.FragmentFactory;
import com.obtatec.gamesdk.business.GameHomeActivity;
import com.obtatec.gamesdk.business.SdkHoldingActivity;
import com.obtatec.gameservice.GameServiceManager;
import com.obtatec.gamesdk.business.core.WebViewActivity;
import com.obtatec.gamesdk.business.usercenter.billboard.CostBillboardActivity;
import com.obtatec.gamesdk.business.usercenter.daily_sign.DailySignActivity;
import com.obtatec.gamesdk.business.welfare.event.EventItem;
import com.obtatec.gamesdk.floatwindow.floatingwindow.FloatManager;
import com.obtatec.gamesdk.floatwindow.util.FloatResources;
import com.obtatec.gamesdk.floatwindow.unread.UnreadManager;
import com.obtatec.gameservice.account.AccountManager;
import com.obtatec.gameservice.config.GameConfig;
import com.obtatec.gameservice.utils.CommonRes;
import com.obtatec.gameservice.utils.DownloadStatus;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.ToastUtils;
import com.obtatec.gsp.common.GnCommonConfig;

public final class Navigator {

    public static void openGoldRecharge(Activity activity) {
        // No package is set, so the action alone picks the receiving activity; NEW_TASK starts it
        // in its own task.
        Intent intent = new Intent("com.obtatec.pay.components.activities.GoldRechargeActivity");
        intent.putExtra("come_form", "2");
        intent.putExtra("app_id", GameConfig.getAppId());
        intent.putExtra("packageName", GameUtils.getCurrentPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        GameUtils.startActivitySafely(activity, intent);
    }

    public static void openWebView(Activity activity, String url, int title) {
        openWebView(activity, url, title, false);
    }

    public static void openWebView(Activity activity, String url, int title, boolean disablePull) {
        startWebView(activity, WebViewActivity.class, url, title, disablePull);
    }

    private static void startWebView(Activity activity, Class<?> claxx, String url, int title, boolean disablePull) {
        // The title arrives as a string resource id and is resolved to text here, so the receiver
        // gets plain text; the intent is matched by the WEBVIEW action within the current package.
        String titleText = activity.getString(title);
        Intent intent = new Intent("amigoplay.intent.action.WEBVIEW");
        intent.setPackage(GameUtils.getCurrentPackageName());
        intent.putExtra("url", url);
        intent.putExtra("title", titleText);
        intent.putExtra("disablePull", disablePull);
        GameUtils.startActivitySafely(activity, intent);
    }

    /**
     * Opens a column page in the web view host: its url, or else the url of its view type.
     */
    public static void openPage(Activity activity, String contentId, String viewType, String url, String source) {
        // Targets the current package like openWebView, but sends no title or disablePull extra.
        Intent intent = new Intent("amigoplay.intent.action.WEBVIEW");
        intent.setPackage(GameUtils.getCurrentPackageName());
        intent.putExtra("contentId", contentId);
        intent.putExtra("viewType", viewType);
        intent.putExtra("url", url);
        intent.putExtra("curSource", source);
        GameUtils.startActivitySafely(activity, intent);
    }

    public static void openForumWebView(Activity activity,String url,boolean needLogin){
        Intent intent = new Intent("amigoplay.intent.action.WEBVIEW");
        intent.putExtra("url", url);
        intent.putExtra("title", GameUtils.getString(FloatResources.Strings.forumTitle));
        intent.putExtra("needLogin", needLogin);
        intent.putExtra("webviewType", "amigoplay.intent.action.FORUM");
        intent.setPackage(GameUtils.getCurrentPackageName());
        GameUtils.startActivitySafely(activity, intent);
        // The enter and exit animations are applied right after starting, since
        // overridePendingTransition only takes effect when it follows startActivity.
        activity.overridePendingTransition(FloatResources.Anims.enter, FloatResources.Anims.exit);
    }

    public static void openDialer(Activity activity,String phoneNumber){
        // ACTION_DIAL only fills the number into the dialer; no call is placed and no call
        // permission is needed.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        GameUtils.startActivitySafely(activity, intent);
    }

    public static void openDailySign(Activity activity){
        Intent intent = new Intent();
        // An explicit component in this app, so no action or package is needed.
        intent.setClass(activity, DailySignActivity.class);
        GameUtils.startActivitySafely(activity, intent);
    }

    public static void openGiftDetail(Activity activity,String contentId,String gameId,String gainType,String giftType){
        // With no network only a toast is shown; otherwise the four ids go as fragment arguments
        // to the gift detail page.
        if (!GameUtils.isNetworkConnected()) {
            ToastUtils.showResourceText(CommonRes.StringKeys.networkError);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("gameId", gameId);
            bundle.putString("contentId", contentId);
            bundle.putString("gainType", gainType);
            bundle.putString("giftType", giftType);
            openSdkPage("amigoplay.intent.action.GIFT_DETAIL", bundle);
        }
    }

    public static void openMoreGameTicket(Activity activity){
        openSdkPage("com.obtatec.pay.ic.MORE_GAME_TICKET", null);
    }

    public static boolean openGameHall(Activity activity){
        // The boolean is whatever DownloadStatus.tryStartActivity reports, so callers can tell
        // whether the activity could be started.
        Intent gameIntent = new Intent("gn.com.android.gamehall.action.HOME");
        gameIntent.putExtra("from", "gamesdk");
        gameIntent.putExtra("tabIndex", 4);
        gameIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (DownloadStatus.tryStartActivity(activity, gameIntent)) return true;
        return false;
    }

    public static void openEventDetail(Activity activity, EventItem.ActivityEventData activityEventData) {
        // Sent to the host package with the account key and app id as they stand at call time.
        Intent intent = new Intent("amigoplay.intent.action.WEBVIEW");
        intent.putExtra("webviewType", "amigoplay.intent.action.EVENT.DETAIL");
        intent.putExtra("url", activityEventData.url);
        intent.putExtra("is_show_recharge", activityEventData.showRecharge);
        intent.putExtra("key_account", AccountManager.getInstance().getAccountKey());
        intent.putExtra("app_id", GameConfig.getAppId());
        intent.putExtra("event_id", activityEventData.id);
        intent.setPackage(GameUtils.getHostPackageName());
        GameUtils.startActivitySafely(activity, intent);
    }

    public static void openLotteryDetail(Activity activity, EventItem.LotteryEventData lotteryEventData) {
        // The lottery id goes out under both id and event_id.
        Intent intent = new Intent("amigoplay.intent.action.WEBVIEW");
        intent.putExtra("webviewType", "amigoplay.intent.action.LOTTERY_DRAW_DETAIL");
        intent.putExtra("url", lotteryEventData.url);
        intent.putExtra("id", lotteryEventData.id);
        intent.putExtra("key_account", AccountManager.getInstance().getAccountKey());
        intent.putExtra("app_id", GameConfig.getAppId());
        intent.putExtra("event_id", lotteryEventData.id);
        intent.setPackage(GameUtils.getHostPackageName());
        GameUtils.startActivitySafely(activity, intent);
    }

    public static void openCostBillboard(Activity activity,int id){
        Intent intent = new Intent();
        intent.setClass(activity, CostBillboardActivity.class);
        intent.putExtra("id", id);
        GameUtils.startActivitySafely(activity, intent);
    }

    public static void openMyAcoin(){
        openSdkPage("amigoplay.intent.action.MY_ACOIN_DETAIL", null);
    }

    public static void openGameTickets(){
        openSdkPage("com.obtatec.pay.ic.GAME_TICKETS", null);
    }

    public static void dialNumber(Activity activity,String number){
        // The same dial intent as openDialer, but with NEW_TASK set.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(
                "tel:" + number));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        GameUtils.startActivitySafely(activity, intent);
    }

    public static void openQqChat(Activity activity,String qqString){
        // The chat URI is opened with ACTION_VIEW; when no app handles it, startActivity throws
        // and a toast is shown instead.
        String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qqString;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showResourceText(FloatResources.Strings.qqChatUnavailable);
        }
    }

    public static void openCustomerService(){
        openSdkPage("com.obtatec.pay.ic.CUSTOMER_SERVICE", null);
    }

    public static void openMessages(){
        openSdkPage("com.obtatec.pay.ic.MESSAGE", null);
    }

    public static void openGifts(){
        openSdkPage("amigoplay.intent.action.GIFT", null);
    }

    public static void openEventList(){
        openSdkPage("amigoplay.intent.action.EVENT_LIST", null);
    }

    public static void openGrabTicket(String from){
        Bundle bundle = new Bundle();
        bundle.putString("source", from);
        openSdkPage("com.obtatec.pay.ic.GRAB_GAME_TICKET", bundle);
    }

    private static void showFragment(Activity activity, String tag, Bundle args) {
        // The action string is both the factory key and the fragment tag. replace drops the
        // fragment currently in the container, and addToBackStack lets Back return to it; args may
        // be null.
        Fragment fragment = FragmentFactory.createFragment(tag);
        fragment.setArguments(args);
        activity.getFragmentManager().beginTransaction()
                .replace(CommonRes.Ids.container, fragment, tag)
                .addToBackStack(null).commit();
    }

    // Shows the page in the current holding activity, or starts a new one
    private static void openSdkPage(String action, Bundle args) {
        // Only the top activity is checked. Otherwise the new SdkHoldingActivity is addressed from
        // the service context and carries the action and args as the fragmentName and fragmentArgs
        // extras.
        Activity currentActivity = GameServiceManager.getInstance().getTopActivity();
        if (currentActivity != null && currentActivity instanceof SdkHoldingActivity) {
            showFragment(currentActivity, action, args);
        } else {
            Context context = GameServiceManager.getInstance().getContext();
            Intent intent = new Intent();
            intent.setClass(context, SdkHoldingActivity.class);
            intent.putExtra("fragmentName", action);
            intent.putExtra("fragmentArgs", args);
            launchIntent(intent);
        }
    }

    /**
     * Holds the same six user fields as buildUserIntent; the account key and uuid are read at call
     * time, so a bundle built earlier keeps older values.
     */
    private static Bundle buildUserBundle(String from) {
        Bundle bundle = new Bundle();
        bundle.putString("source", from);
        bundle.putString("account_logout_intent_extra", GnCommonConfig.sAccountLogoutNotifyAction);
        bundle.putString("app_id", GnCommonConfig.sAppId);
        bundle.putString("key_game_package", GameUtils.getCurrentPackageName());
        bundle.putString("key_account", AccountManager.getInstance().getAccountKey());
        bundle.putString("key_uuid", AccountManager.getInstance().getUuid());
        return bundle;
    }

    private static Intent buildUserIntent(String from){
        // Serves as a carrier of extras: openLotteryWebView and openForum copy its extras with
        // putExtras, and openHome gives it a class and launches it.
        Intent intent = new Intent();
        intent.putExtra("source", from);
        intent.putExtra("account_logout_intent_extra", GnCommonConfig.sAccountLogoutNotifyAction);
        intent.putExtra("app_id", GnCommonConfig.sAppId);
        // This reads the package from GameServiceManager's context, whereas buildUserBundle uses
        // GameUtils.getCurrentPackageName().
        intent.putExtra("key_game_package", GameServiceManager.getInstance().getContext().getPackageName());
        intent.putExtra("key_account", AccountManager.getInstance().getAccountKey());
        intent.putExtra("key_uuid", AccountManager.getInstance().getUuid());
        return intent;
    }

    private static void launchIntent(Intent intent){
        // Every intent launched here goes to the host package and starts from the current
        // activity; the floating window is hidden afterwards.
        intent.setPackage(GameUtils.getHostPackageName());
        GameUtils.startActivitySafely(GameServiceManager.getInstance().getCurrentActivity(), intent);
        FloatManager.getInstance().hide();
    }

    public static void openHome(){
        Intent intent = buildUserIntent("");
        // Starts GameHomeActivity with an empty source; launchIntent then also sets the host
        // package.
        intent.setClass(GameServiceManager.getInstance().getContext(), GameHomeActivity.class);
        launchIntent(intent);
    }

    public static void openMyCenter(){
        openSdkPage("amigoplay.intent.action.MY_CENTER", null);
    }

    public static void openWelfare(){
        Bundle bundle = new Bundle();
        // The unread flags are a snapshot taken when the page is opened.
        bundle.putBoolean("hasUnReadEvent", UnreadManager.isEventUnread());
        bundle.putBoolean("hasUnReadGift", UnreadManager.hasGiftUnread());
        bundle.putBoolean("hasUnReadGameTicket", UnreadManager.hasTicketUnread());
        openSdkPage("com.obtatec.pay.ic.WELFARE", bundle);
    }

    public static void openCustomerServiceFrom(String from){
        // Opens the same page as openCustomerService, but with the user bundle for the given
        // source.
        openSdkPage("com.obtatec.pay.ic.CUSTOMER_SERVICE", buildUserBundle(from));
    }

    public static void openLotteryWebView(String url,String id,String from){
        Intent intent = new Intent("amigoplay.intent.action.WEBVIEW");
        intent.putExtra("webviewType", "amigoplay.intent.action.LOTTERY_DRAW_DETAIL");
        intent.setPackage(GameUtils.getHostPackageName());
        // User extras are copied in first, then url and id are added.
        intent.putExtras(buildUserIntent(from));
        intent.putExtra("url", url);
        intent.putExtra("id", id);
        launchIntent(intent);
    }

    public static void openForum(){
        // No package is set here; launchIntent sets the host package.
        Intent intent = new Intent("amigoplay.intent.action.WEBVIEW");
        intent.putExtra("webviewType", "amigoplay.intent.action.FORUM");
        intent.putExtra("viewType", "ForumView");
        intent.putExtra("needLogin", true);
        intent.putExtra("needFid", true);
        intent.putExtras(buildUserIntent(""));
        launchIntent(intent);
    }

    public static void openWelfareGuide(){
        // Uses the user bundle with an empty source.
        openSdkPage("amigoplay.intent.action.WELFARE_GUIDE", buildUserBundle(""));
    }
}
