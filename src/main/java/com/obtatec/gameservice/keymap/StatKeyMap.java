/*
 * Translates Chinese event and property names into fixed English identifiers through one static
 * map filled once when the class loads. translateKey looks up a single name, while translateMap
 * rewrites a whole property map, translating each key and also each value that is itself a known
 * name. All callers share the same map instance, which getKeyMap hands out directly.
 */
package com.obtatec.gameservice.keymap;

import com.obtatec.gameservice.utils.GameUtils;

import java.util.HashMap;
import java.util.Map;

public class StatKeyMap {

	/**
	 * No copy is made on the way out, so anything that modifies the map returned by getKeyMap
	 * changes every later translation.
	 */
	private static final Map<String, String> keyMap = new HashMap<String, String>();

	static {
		// Runs once, during class initialization, before any static method can read the map.
		initKeyMap();
	}

	public static Map<String, String> getKeyMap() {
		return keyMap;
	}

	/**
	 * Each put replaces any earlier value for the same key, so where a key is put more than once
	 * the last value is what lookups return. Some keys map to themselves, so translating them
	 * leaves them unchanged.
	 */
	private synchronized static void initKeyMap() {
		// 游戏管理SDK
		keyMap.put("获取Token成功", "payGetTokenSuccess");
		keyMap.put("获取Token失败", "payGetTokenFailed");
		keyMap.put("错误码", "errorCode");

		keyMap.put("检查升级提示", "checkingUpgradeHint");
		keyMap.put("时长", "duration");
		keyMap.put("点击修改绑定账号", "clickModifyCellphone");
		keyMap.put("取消下载游戏大厅", "cancelDownloadGameHall");
		keyMap.put("更新游戏", "updateGame");
		keyMap.put("取消更新游戏", "cancelUpdateGame");
		keyMap.put("普通升级下点击暂不更新", "notUpdateOnNormalUpgrade");
		keyMap.put("普通升级下点击立即更新", "updateOnNormalUpgrade");
		keyMap.put("强制更新下点击关闭", "clickCloseOnForceUpgrade");
		keyMap.put("强制更新下点击立即更新", "updateOnForceUpgrade");
		keyMap.put("点击重试", "clickRetryDownload");
		keyMap.put("点击暂停", "clickPauseDownload");
		keyMap.put("点击立即安装", "clickInstall");
		keyMap.put("在数据链接下继续更新", "continueUpdateOnMobileNet");
		keyMap.put("在数据链接下返回更新", "quitUpdateOnMobileNet");
		keyMap.put("在更新中点击退出更新", "quitUpdateOnDownloading");
		keyMap.put("退出更新框中退出更新", "quitUpdateOnQuitDialog");
		keyMap.put("退出更新框中继续更新", "updateOnQuitDialog");

		keyMap.put("提交状态", "submitStatus");
		keyMap.put("点击提交", "clickSubmit");

		keyMap.put("隐藏悬浮图标", "hideFloatWindow");

		keyMap.put("显示摇一摇动画", "showShackDialog");
		keyMap.put("关闭摇一摇动画", "closeShackDialog");
		keyMap.put("通过摇一摇显示悬浮窗", "showFloatByShack");
		keyMap.put("点击悬浮窗", "clickFloat");
		keyMap.put("点击弹出框按钮", "clickPopupButton");

		keyMap.put("悬浮窗状态", "floatState");
		keyMap.put("展开", "expand");
		keyMap.put("收起", "extract");
		keyMap.put("活动", "activty");
		keyMap.put("礼包", "gift");
		keyMap.put("按钮标记", "buttonTag");
		keyMap.put("抽奖", "lotteryDraw");
		keyMap.put("点击提交实名认证信息", "clickSubmitRealName");
		keyMap.put("访问实名认证页面", "visitRealName");
		keyMap.put("当前游戏有倒计时抽奖活动", "onGetLotteryInfo");
		keyMap.put("获取到抽奖机会", "onGetLotteryChance");
		keyMap.put("没有获取到抽奖机会", "notGetLotteryChance");

		keyMap.put("登录游戏大厅", "loginGameHall");
		keyMap.put("登录游戏大厅成功", "loginGameHallSuccess");
		keyMap.put("显示退出游戏对话框", "showQuitDialog");
		keyMap.put("退出游戏", "quitGame");
		keyMap.put("取消退出游戏", "cancelQuitGame");
		keyMap.put("跳转游戏大厅", "goGameHall");
		keyMap.put("跳转游戏大厅H5", "goGameHallH5");
		keyMap.put("跳转游戏大厅游戏详情", "goGameHallDetail");
		keyMap.put("跳转游戏大厅活动详情", "goGameHallEvent");
		keyMap.put("继续游戏", "continuePlayGame");

		// 插件 start
		keyMap.put("插件初始化", "pluginInit");
		keyMap.put("显示家长监护弹窗", "showSuperviseDialog");
		keyMap.put("静默安装插件失败", "silentInstallFailed");
		keyMap.put("静默安装插件成功", "silentInstallSuccess");
		keyMap.put("手动安装插件失败", "manualInstallFailed");
		keyMap.put("手动安装插件成功", "manualInstallSuccess");
		keyMap.put("支付插件初始化", "payInit");
		keyMap.put("访问静默安装页面", "visitSilentInstallPay");
		keyMap.put("访问手动安装支付插件页面", "visitManualInstallPay");
		keyMap.put("点击立即安装支付插件", "installPayNow");
		// 插件 end
		keyMap.put("原因", "reason");

		// 游戏大厅
		keyMap.put("用户处于活动状态", "userActive");
		keyMap.put("下载游戏大厅失败", "downloadGamehallFail");
		keyMap.put("下载游戏大厅成功", "downloadGamehallSuccess");
		keyMap.put("静默下载游戏大厅成功", "silentDownloadGamehallSuccess");
		keyMap.put("关闭下载游戏大厅框", "closeInstallGameHallView");
		keyMap.put("点击立即下载游戏大厅", "clickInstallGamehall");
		keyMap.put("点击立即升级游戏大厅", "clickUpgradeGamehall");
		keyMap.put("点击关闭", "clickClose");
		keyMap.put("登录帐号成功", "loginAccountSuccess");
		keyMap.put("登录帐号失败", "loginAccountFailed");
		keyMap.put("显示个人中心", "showUserCenter");
		keyMap.put("点击充值", "clickUserCenterRecharge");
		keyMap.put("点击我的消息", "clickMessage");
		keyMap.put("点击关于", "clickAbout");
		keyMap.put("显示活动列表", "showEventList");
		keyMap.put("点击活动列表条目", "clickEventList");
		keyMap.put("显示活动详情", "showEventDetail");
		keyMap.put("点击充值", "clickEventRecharge");
		keyMap.put("点击抢礼包", "clickGrabGift");
		keyMap.put("显示攻略详情", "showStrategyDetail");

		keyMap.put("游戏id", "gameId");
		keyMap.put("礼包id", "giftId");
		keyMap.put("活动id", "eventId");
		keyMap.put("状态", "status");
		keyMap.put("来源", "from");
		keyMap.put("攻略id", "strategyId");
		keyMap.put("成功", "success");
		keyMap.put("失败", "fail");
		// 通用
		keyMap.put("COMPANY", "examplevendor");

		// 游戏大厅
		keyMap.put("点击跳转到游戏大厅游戏详情", "clickRecommendGame");

		// 禮包列表
		keyMap.put("点击领取礼包", "clickGrapGift");

		// 礼包游戏详情
		keyMap.put("点击下载游戏", "download");
		keyMap.put("游戏包名", "packageName");
		keyMap.put("打开游戏", "openGame");
		keyMap.put("暂停下载游戏", "pauseDownload");
		keyMap.put("继续下载游戏", "continueDownload");
		keyMap.put("安装游戏", "installGame");
		keyMap.put("下载完成", "downloadComplete");
		
		keyMap.put("我的奖品详情", "myPrizeDetail");

		keyMap.put("sdklotteryclick", "sdklotteryclick");
		keyMap.put("notwinning", "notwinning");
		keyMap.put("winning", "winning");

		keyMap.put("点击切换帐号", "clickSwitchAccount");
		keyMap.put("自动登录", "autoLoginGameHall");
		keyMap.put("点击单机意见反馈", "clickGotoOfflineFeedback");
		keyMap.put("点击家长监护", "clickSupervise");
		keyMap.put("登录", "login");
		keyMap.put("下载游戏大厅", "downloadGameHall");

		keyMap.put("访问强制更新页面", "visitForceUpgradeDialog");
		keyMap.put("访问普通更新页面", "visitNormalUpgradeDialog");

		keyMap.put("开始静默安装支付插件", "startSilentInstall");
		keyMap.put("是否可见", "isVisible");
		keyMap.put("因为没有读写存储权限静默安装失败", "silentInstallFailedByNoPermission");
		keyMap.put("因为用户拒绝读写存储权限导致静默安装失败", "silentInstallFailedByDenyPermission");
		keyMap.put("因为拒绝权限导致下载游戏失败", "downloadGameFailByPermissionDeny");
		
		keyMap.put("没有初始化SDK", "notInitSDK");
		
		keyMap.put("tagCheckPay","checkPay");
	}

	/**
	 * A null name yields an empty string, while a non-null name with no entry yields null from
	 * HashMap.get, so callers have to handle both results.
	 */
	public static String translateKey(String key) {
		if (key == null)
			return "";

		return keyMap.get(key);
	}

	public static Map<String, Object> translateMap(
			Map<String, Object> properties) {
		// A new map is always returned, left empty when GameUtils.isNotEmptyMap rejects
		// properties; the input map is only read.
		Map<String, Object> map = new HashMap<String, Object>();
		if (GameUtils.isNotEmptyMap(properties)) {
			for (String key : properties.keySet()) {
				// A key with no entry becomes null, which HashMap accepts as a single key, so all
				// such keys share one slot and only the last one iterated remains. Example: {"状态":
				// "成功"} becomes {"status": "success"}, since both the key and the value are known
				// names.
				map.put(keyMap.get(key), translateEntry(properties, key));
			}
		}
		return map;
	}

	// Translates the value when it is a known key, else returns it as is.
	private static String translateEntry(Map<String, Object> properties,
			String key) {
		// String.valueOf turns a null value into the text "null" and any other object into its
		// toString result, so the output values are always Strings, whatever type went in.
		String value = String.valueOf(properties.get(key));
		String translateKey = keyMap.get(value);
		// A value of 42 becomes "42", has no entry, and is returned as that string.
		return translateKey == null ? value : translateKey;
	}

}
