/*
 * Static network calls for the floating-window layer: login bookkeeping, real-name checks, the
 * welfare guide, tickets and anti-addiction info. Both login entry points run prepareLogin. They
 * then either reuse an earlier game-hall login (event 1) or start a fresh one (event 34). Apart
 * from the union-login report, which runs on a plain thread, each request runs through a
 * TimedFetcher. Its fetchData makes the HTTP call, onFetched hands the body to ResponseParser, and
 * onTimeout covers a slow reply. One daemon Timer, guarded by the class lock, delays ticket
 * requests until cancelTicketTimer discards it.
 */
package com.obtatec.gamesdk.floatwindow.net;

import android.content.Context;

import com.obtatec.gamesdk.floatwindow.unread.UnreadManager;
import com.obtatec.gamesdk.floatwindow.realname.RealNameManager;
import com.obtatec.gamesdk.floatwindow.util.ResponseParser;
import com.obtatec.gamesdk.floatwindow.util.TimedFetcher;
import com.obtatec.gameservice.account.AccountManager;
import com.obtatec.gameservice.account.login.LoginHelper;
import com.obtatec.gameservice.config.GameConfig;
import com.obtatec.gameservice.event.EventCenter;
import com.obtatec.gameservice.utils.HttpUtils;
import com.obtatec.gameservice.realname.RealNameChecker;
import com.obtatec.gameservice.keymap.StatisHelper;
import com.obtatec.gameservice.utils.CommonRes;
import com.obtatec.gameservice.utils.DeviceInfoUtils;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gameservice.utils.PreferenceUtils;
import com.obtatec.gameservice.utils.ToastUtils;
import com.obtatec.gsp.common.GnCommonConfig;
import com.obtatec.gsp.floatingwindow.FloatingWindowService;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class ServerApi {
    /**
     * Created lazily by scheduleTicket and shared by every ticket task; as a daemon timer it does
     * not keep the process alive, and cancelTicketTimer nulls it so the next schedule builds a new
     * one.
     */
    private static Timer timer;

    public static void login(Context context) {
        prepareLogin(context);
        // Passing false lets a game-hall login that is still active be reused.
        handleLoginResult(false);
    }

    public static void loginWithoutCheck(Context context) {
        prepareLogin(context);
        // Passing true rules out reuse, so the fresh game-hall login path always runs.
        handleLoginResult(true);
    }

    private static void handleLoginResult(boolean goGameHall) {
        if (isAccountUnchanged(goGameHall)) {
            LogUtils.logDebug("NetworkUtil", "Account not changed, jump login gameHall procedure");
            LoginHelper.reuseLogin();
            EventCenter.send(1);
        } else {
            // Only the fresh-login branch records this statistics event and clears the logged-on
            // flag before sending event 34.
            StatisHelper.getInstance().sendEvent("\u767b\u5f55", "\u767b\u5f55\u6e38\u620f\u5927\u5385");
            FloatingWindowService.setLoginGameHall(false);
            EventCenter.send(34);
        }
    }

	/**
	 * Runs the same set-up for both login entry points: message center, a background union-login
	 * report, the real-name check, a ticket request five seconds later and an unread-count
	 * refresh.
	 */
	private static void prepareLogin(Context context) {
        UnreadManager.openMessageCenter();
        reportUnionLogin();
        checkRealName(context);
        scheduleTicket("login");
        UnreadManager.refreshUnreadCounts();
	}

    private static boolean isAccountUnchanged(boolean goGameHall) {
        // When goGameHall is true the result is always false; otherwise it mirrors the service's
        // game-hall logon flag.
        return !goGameHall && FloatingWindowService.isLogonGameHall();
    }

    private static void checkRealName(Context context) {
        // Only the restricted case acts; success and error are ignored.
        RealNameChecker.checkRealName(context, new RealNameChecker.RealNameCallback() {
            public void onSuccess() {
            }

            public void onRestricted(int flag) {
                // Asks the server for real-name tips for this game package; if no reply arrives in
                // time it falls back to showWelfareIfDue.
                new TimedFetcher(){
                    public String fetchData() {
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("gamePackage", GameUtils.getPackageName());
                        return HttpUtils.request("http://service.example/Api/User/realnameCheck", map);
                    }

                    public void onFetched(String data) {
                        ResponseParser.parseRealnameTips(data);
                    }

                    public void onTimeout() {
                        showWelfareIfDue();
                    }
                }.fetchWithTimeout(3000, 1000l);
            }

            public void onError(String error) {
            }
        });
    }

    public static void showWelfareIfDue() {
        // RealNameManager is disabled even when the one-day gate below blocks the guide.
        RealNameManager.getInstance().setEnabled(false);
        if (isWelfareDue()) {
            showWelfareGuide();
        }
    }

    /**
     * 距离上次弹出福利指引是否已经够1天
     * @return 达到/未达到
     */
    private static boolean isWelfareDue() {
        // 86400000 ms is 24 hours, and the comparison is strict. With no stored time the
        // preference returns 0, so the difference is the whole epoch time and the guide is due.
        return timeSinceWelfareShown() > 86400000L;
    }

    private static long timeSinceWelfareShown() {
        // Reads a stored wall-clock timestamp in milliseconds; a clock moved backwards can make
        // the result negative, which keeps the guide from showing.
        return System.currentTimeMillis() - PreferenceUtils.getLong("not_show_welfare_one_day", 0L);
    }

    //查询福利指引是否有新的福利
    public static void showWelfareGuide() {
        // The welfare guide request is keyed by game id; a timeout is only logged, with no retry.
        TimedFetcher timedFetcher = new TimedFetcher() {
            public String fetchData() {
                Map<String, String> requestParam = new HashMap();
                requestParam.put("gameId", GameConfig.getGameId());
                return HttpUtils.request("http://service.example/Api/Sdk_Wealguide/index", requestParam);
            }

            public void onFetched(String data) {
                ResponseParser.parseWelfareGuide(data);
            }

            public void onTimeout() {
                LogUtils.logInfo("test", "Check WelfareGuide timeout");
            }
        };
        timedFetcher.fetch(5000);
    }

    /**
     * The final parameters are captured by the anonymous fetcher. On timeout it closes the commit
     * view, records a failure statistic and shows the timeout toast.
     */
    public static void commitRealName(final String realname, final String realnameId) {
        new TimedFetcher() {
            public String fetchData() {
                Map<String, String> requestParam = new HashMap();
                requestParam.put("realname", realname);
                requestParam.put("realname_id", realnameId);
                return HttpUtils.request("https://service.example/Api/User/realname?jarType=online", requestParam);
            }

            public void onFetched(String data) {
                ResponseParser.parseRealnameCommit(data);
            }

            public void onTimeout() {
                RealNameManager.getInstance().dismissCommitView();
                StatisHelper.getInstance().sendEventWithParam("realnameCommit", "\u70b9\u51fb\u63d0\u4ea4\u5b9e\u540d\u8ba4\u8bc1\u4fe1\u606f", "\u72b6\u6001", "\u5931\u8d25");
                ToastUtils.showResourceText(CommonRes.Strings.timeoutTip);
            }
        }.fetch(3000);
    }

    private static void reportUnionLogin() {
        // Sent as a fire-and-forget request on a new thread: the response is discarded and no
        // timeout or error handling applies.
        new Thread() {
            public void run() {
                Map<String, String> requestParam = new HashMap();
                requestParam.put("apiKey", GnCommonConfig.sAppId);
                requestParam.put("uname", AccountManager.getInstance().getUserName());
                requestParam.put("clientId", GameUtils.getClientId());
                requestParam.put("puuid", AccountManager.getInstance().getPuuid());
                requestParam.put("imei", GameUtils.getImei());
                requestParam.put("jarVersion", GameUtils.getChannelId());
                // serverId is the value GameUtils.getSignature returns for the same URL that is
                // requested next.
                requestParam.put("serverId", GameUtils.getSignature("https://portal.example/Api/Unionlogin/Unionlogin"));
                HttpUtils.request("https://portal.example/Api/Unionlogin/Unionlogin", requestParam);
            }
        }.start();
    }

	/**
	 * The lock is shared with cancelTicketTimer, so a timer is never created and cancelled at the
	 * same time. Each call adds another one-shot task that runs five seconds later on the same
	 * timer.
	 */
	public static synchronized void scheduleTicket(final String type) {
		if (timer == null) {
			timer = new Timer(true);
		}
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				requestTicket(type);
			}
		};

		timer.schedule(task, 5000);
	}

	/**
	 * The request type from scheduleTicket is sent as is, and the reply goes to
	 * ResponseParser.parseTickets.
	 */
	private static void requestTicket(final String type) {
		TimedFetcher fetcher = new TimedFetcher() {

			@Override
			public String fetchData() {
				Map<String, String> map = new HashMap<String, String>();
				map.put("type", type);
				String result = HttpUtils.request(
						"http://service.example/api/sdk_ad/ticket", map);
				LogUtils.logInfo("test", "ticket jsondata = " + result);
				return result;
			}

			@Override
			public void onFetched(String result) {
				ResponseParser.parseTickets(result);
			}
		};
		fetcher.fetch(5000);
	}
	
	/**
	 * Sends the same identity fields as the union-login report and hands the reply to
	 * ResponseParser.parseAntiAddictionTip; a timeout is only logged.
	 */
	public static void requestAntiAddictionInfo(){

		TimedFetcher fetcher = new TimedFetcher() {

			@Override
			public String fetchData() {
				Map<String, String> map = new HashMap<String, String>();
				map.put("apiKey", GnCommonConfig.sAppId);
				map.put("uname", AccountManager.getInstance().getUserName());
				map.put("clientId", GameUtils.getClientId());
				map.put("puuid", AccountManager.getInstance().getPuuid());
				map.put("imei", GameUtils.getImei());
				map.put("jarVersion", GameUtils.getChannelId());
				map.put("serverId", GameUtils.getSignature("http://service.example/api/User/antiAddiction"));
				String result = HttpUtils.request(
						"http://service.example/api/User/antiAddiction", map);
				LogUtils.logInfo("test", "getAntiAddictionInfoFromNet jsondata = " + result);
				return result;
			}

			@Override
			public void onFetched(String result) {
				ResponseParser.parseAntiAddictionTip(result);
				LogUtils.logDebug("cyTest", "getAntiAddiction-onSuccess");
			}

			@Override
			public void onTimeout() {
                LogUtils.logDebug("cyTest", "getAntiAddiction-onTimeout");
			}
		};
		fetcher.fetch(3000);
	}

	public static synchronized void cancelTicketTimer() {
		// Cancelling drops tasks that have not run yet; nulling the field lets scheduleTicket
		// start a new timer, since a cancelled Timer cannot take new tasks.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

}
