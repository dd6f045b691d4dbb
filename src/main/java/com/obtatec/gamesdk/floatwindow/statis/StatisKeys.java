/*
 * Registers pairs of Chinese display names and English statistics keys into the map that
 * StatKeyMap.getKeyMap() returned, but only when initKeys is called. putKey adds a name only if it
 * is absent; a repeated name keeps its first key and just logs a debug line. Because of this,
 * calling initKeys a second time leaves the map unchanged and logs one line per name. The map
 * reference is read once, at class initialization.
 */
package com.obtatec.gamesdk.floatwindow.statis;

import com.obtatec.gameservice.keymap.StatKeyMap;
import com.obtatec.gameservice.utils.LogUtils;

import java.util.Map;

public class StatisKeys {

    /**
     * Holds the map returned when the class was initialized; every later putKey writes into that
     * same map.
     */
    private static Map<String, String> statisKeyMap = StatKeyMap.getKeyMap();

    private static void putKey(String keyName, String statisKey) {
        // The check keys on the display name, so a later pair with the same name but a different
        // key is dropped rather than overwriting the first.
        if (statisKeyMap.containsKey(keyName)) {
            LogUtils.logDebug("OnlineStatisConst", "repeat key name: " + keyName);
        } else {
            statisKeyMap.put(keyName, statisKey);
        }
    }

    /**
     * The insertion order does not matter for lookups, only for which key wins if the same display
     * name were repeated.
     */
    public static void initKeys() {
        putKey("闪屏时长", "flashDuration");
        putKey("安装游戏大厅成功", "installGamehallSuccess");
        putKey("关闭个人中心", "closeUserCenter");
        putKey("点击头像", "clickUserIcon");
        putKey("点击游戏券", "clickGameTicket");
        putKey("点击客服", "clickCustomerService");
        putKey("点击我的A币", "clickACoin");
        putKey("点击我的A券", "clickATicket");
        putKey("显示礼包列表", "showGiftList");
        putKey("显示礼包详情", "showGiftDetail");
        putKey("显示我的礼包列表", "showMyGiftList");
        putKey("抢礼包结果", "grabGiftResult");
        putKey("显示攻略列表", "showStrategyList");
        putKey("点击常见问题", "clickFQA");
        putKey("玩咖", "wanka");

        // The keys from here cover daily sign-in, wallet, points mall and account clicks.
        putKey("点击每日签到", "clickDailySign");
        putKey("点击我的钱包", "clickMyWallet");
        putKey("点击积分商城", "clickPointMall");
        putKey("点击积分抽奖", "clickPointPrize");
        putKey("点击个人账户", "clickUserAccount");
        putKey("点击签到礼物", "clickDailySignGift");
        putKey("访问签到页面", "visitDailySign");
        putKey("点击签到", "clickSign");
        putKey("签到成功", "signSuccess");
        putKey("访问我的A币", "visitACoin");

        putKey("点击更多游戏券", "clickMoreGameTicket");
        // The keys version code, version name, app name and timestamp are attribute names rather
        // than user actions.
        putKey("版本号", "versionCode");
        putKey("版本名称", "versionName");
        putKey("应用名称", "appName");

        // 洗包
        putKey("洗包扫描", "washscan");
        putKey("洗包扫描成功", "washscansuccess");
        putKey("洗包静默安装", "washSlientInstall");
        putKey("时间戳", "timeStamp");

        // The keys from here cover game-hall gifts, billboards, forums, ticket grabbing, welfare
        // pages and notices.
        putKey("点击更多热门游戏礼包", "gotoGameHallMoreGift");
        putKey("点击消费榜单", "clickCostBillboard");
        putKey("访问消费榜单", "visitCostBillboard");
        putKey("进入抢游戏券列表", "showGrabGameTicketList");
        putKey("访问单游戏论坛", "visitForumFid");
        putKey("访问论坛主页", "visitForumHome");
        putKey("关闭福利礼包", "closeWealfareGift");
        putKey("从抢游戏券列表返回", "clickBackGrabGameTicketList");
        putKey("关闭抢游戏券列表", "closeGrabGameTicketList");
        putKey("抢游戏券成功", "grabGameTicketSuc");
        putKey("重试抢游戏券", "retryGrabGameTicket");
        putKey("抢游戏券", "grabGameTicket");
        putKey("点击福利活动", "clickWealfareEvent");
        putKey("点击福利礼包", "clickWealfareGift");
        putKey("点击福利游戏券", "clickWealfareGameTicket");
        putKey("关闭福利", "closeWealfare");
        putKey("访问福利指引", "showWealfareGuide");
        putKey("关闭福利指引", "closeWealfareGuide");
        putKey("展开福利指引", "expandWealfareGuideItem");
        putKey("福利指引详情", "showWealfareDetail");
        putKey("点击不再显示", "clickNoMoreShow");
        putKey("点击全部活动", "clickAllActivity");
        putKey("弹出公告框", "showNotice");

        putKey("个人中心", "myCenter");
        putKey("攻略", "strategy");
        putKey("帮助", "help");

        // The keys from here cover receiving a code, from the page visit to the copy button,
        // including the VIP-level and stock tips.
        putKey("立即领取界面", "visitReceiveCodePage");
        putKey("点击立即领取按钮", "clickReceiveCodeBtn");
        putKey("VIP等级不足提示", "vipNotEnoughTip");
        putKey("库存不足提示", "codeNotEnoughTip");
        putKey("领取成功提示", "receiveSuccessTip");
        putKey("点击复制激活码按钮", "clickCopyCodeBtn");

        // 下载
        putKey("取消下载游戏大厅", "cancelDownloadGameHall");

        // 更新游戏
        putKey("更新游戏", "updateGame");
        // 取消更新游戏
        putKey("取消更新游戏", "cancelUpdateGame");
        // Normal and forced upgrades each have their own pair of update and dismiss keys.
        putKey("普通升级下点击暂不更新", "notUpdateOnNormalUpgrade");
        putKey("普通升级下点击立即更新", "updateOnNormalUpgrade");
        // 强制更新游戏
        putKey("强制更新下点击关闭", "clickCloseOnForceUpgrade");
        putKey("强制更新下点击立即更新", "updateOnForceUpgrade");

        // These are the download-control clicks for retry, pause and install.
        putKey("点击重试", "clickRetryDownload");
        putKey("点击暂停", "clickPauseDownload");
        putKey("点击立即安装", "clickInstall");

        // 继续下载
        putKey("在数据链接下继续更新", "continueUpdateOnMobileNet");
        // 在数据链接下返回更新
        putKey("在数据链接下返回更新", "quitUpdateOnMobileNet");

        // These are the ways of leaving or continuing an update while a download is running or a
        // quit dialog is open.
        putKey("在更新中点击退出更新", "quitUpdateOnDownloading");
        putKey("退出更新框中退出更新", "quitUpdateOnQuitDialog");
        putKey("退出更新框中继续更新", "updateOnQuitDialog");

        // These are the main tab clicks.
        putKey("点击我的", "clickMine");
        putKey("点击福利", "clickWelfare");
        putKey("点击论坛", "clickForum");

        // This is the last entry; new pairs are added the same way, each with a display name not
        // used above.
        putKey("点击访问礼包列表详情", "clickVisitGifDetail");

    }

}
