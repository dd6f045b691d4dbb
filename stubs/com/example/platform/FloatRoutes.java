/*
 * Stand-in for the portal endpoints the float window calls (union login report, real-name tips and
 * commit, welfare guide, login tickets, anti-addiction config, guardian config, unread counts).
 * State lives in memory; answers are {"success":true,"server":"GameSDK","msg":"...","data":{...}} as ResponseParser,
 * UnreadManager and SuperviseTask read them. The user is the request's puuid (else uname).
 */
package com.example.platform;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FloatRoutes {

    private static final long DAY = 24L * 60 * 60 * 1000;
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECKS = "10X98765432";

    /** Login count per user. */
    private static final Map<String, Integer> sLogins = new HashMap<String, Integer>();
    /** Real name and id per user, committed or verified: the check then asks for nothing. */
    private static final Map<String, String[]> sRealNames = new HashMap<String, String[]>();
    /** The check's answer a test asked for per user: type 2 or 3, the name shown, and force. */
    private static final Map<String, Object[]> sRealNameAsks = new HashMap<String, Object[]>();
    /** When the welfare guide was last offered to a user. */
    private static final Map<String, Long> sGuideShown = new HashMap<String, Long>();
    /** Tickets handed out per request type (once per user), and to whom. */
    private static final Map<String, List<String>> sTicketOffers = new HashMap<String, List<String>>();
    private static final Map<String, List<String>> sTicketsGiven = new HashMap<String, List<String>>();
    /** Anti-addiction tip interval (hours) of every game. */
    private static final int TIP_HOURS = 1;
    /** Guardian time limit (minutes) per game package. */
    private static final Map<String, Long> sGuardians = new HashMap<String, Long>();
    /** New gifts, events and messages of the platform, and how many each user has been told of. */
    private static final Map<String, Integer> sNews = new HashMap<String, Integer>();
    private static final Map<String, Integer> sNewsSeen = new HashMap<String, Integer>();

    static {
        sTicketOffers.put("login", new ArrayList<String>(Arrays.asList("5", "10")));
    }

    private FloatRoutes() {
    }

    /** The user's real name and id are verified on the platform. */
    public static synchronized void verify(String user, String name, String id) {
        sRealNames.put(user, new String[]{name, id});
    }

    /** The real-name check asks the user for type 2 (name committed, in review) or 3 (the web check), force 1 or 0. */
    public static synchronized void askRealName(String user, int type, String name, int force) {
        sRealNameAsks.put(user, new Object[]{type, name, force});
    }

    /** A parent turns on supervision of a game: the guardian dialog comes after this many minutes. */
    public static synchronized void setGuardian(String packageName, long minutes) {
        sGuardians.put(packageName, minutes);
    }

    /** The platform publishes a new gift, event or message ("gift", "event" or "message"). */
    public static synchronized void publish(String kind) {
        Integer count = sNews.get(kind);
        sNews.put(kind, count == null ? 1 : count + 1);
    }

    /** How many union logins the user has reported. */
    public static synchronized int loginCount(String user) {
        Integer count = sLogins.get(user);
        return count == null ? 0 : count;
    }

    static void install(PlatformServer server) {
        server.route("portal.example/Api/Unionlogin/Unionlogin", request -> unionLogin(request.user()));
        server.route("service.example/Api/User/realnameCheck", request -> realnameCheck(request.user()));
        server.route("service.example/Api/User/realname", request -> commitRealName(request.user(),
                request.param("realname"), request.param("realname_id")));
        server.route("service.example/Api/Sdk_Wealguide/index", request -> welfareGuide(request.user()));
        server.route("service.example/api/sdk_ad/ticket", request -> tickets(request.user(), request.param("type")));
        server.route("service.example/api/User/antiAddiction", request -> antiAddiction());
        server.route("api.example/Api/Sdk_Guardian/getGuardian", request -> guardian(request.param("packageName")));
        server.route("service.example/Api/User/unreadCount", request -> unreadCount(request.user()));
    }

    private static synchronized String unionLogin(String user) throws Exception {
        Integer count = sLogins.get(user);
        sLogins.put(user, count == null ? 1 : count + 1);
        return answer(true, "ok", new JSONObject().put("count", sLogins.get(user)));
    }

    /** type 0: verified, nothing to show; 1: ask for name and id; 2 or 3 (and force) as a test asked. */
    private static synchronized String realnameCheck(String user) throws Exception {
        Object[] ask = sRealNameAsks.get(user);
        JSONObject data = new JSONObject().put("force", 0);
        if (ask != null) {
            data.put("type", ask[0]).put("realname", ask[1]).put("showHint", 1).put("force", ask[2]);
        } else {
            data.put("type", sRealNames.containsKey(user) ? 0 : 1);
        }
        return answer(true, "ok", data);
    }

    private static synchronized String commitRealName(String user, String name, String id) throws Exception {
        if (name == null || !name.matches("[\u4e00-\u9fa5\u00b7]{2,16}")) {
            return answer(false, "姓名有误", null);
        }
        if (!isValidId(id)) {
            return answer(false, "身份证号码有误", null);
        }
        sRealNames.put(user, new String[]{name, id});
        return answer(true, "认证成功", null);
    }

    /** An 18-character resident id with its check character. */
    private static boolean isValidId(String id) {
        if (id == null || !id.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return Character.toUpperCase(id.charAt(17)) == ID_CHECKS.charAt(sum % 11);
    }

    private static synchronized String welfareGuide(String user) throws Exception {
        Long last = sGuideShown.get(user);
        long now = System.currentTimeMillis();
        boolean show = last == null || now - last > DAY;
        if (show) {
            sGuideShown.put(user, now);
        }
        return answer(true, "ok", new JSONObject().put("isShow", show ? 1 : 0));
    }

    private static synchronized String tickets(String user, String type) throws Exception {
        JSONArray list = new JSONArray();
        List<String> offer = sTicketOffers.get(type);
        String key = type + "/" + user;
        if (offer != null && !sTicketsGiven.containsKey(key)) {
            sTicketsGiven.put(key, offer);
            for (String amount : offer) {
                list.put(new JSONObject().put("amount", amount));
            }
        }
        return answer(true, "ok", new JSONObject().put("list", list));
    }

    private static String antiAddiction() throws Exception {
        return answer(true, "ok", new JSONObject().put("openStatus", "1").put("timeInterval", TIP_HOURS));
    }

    private static synchronized String guardian(String packageName) throws Exception {
        Long minutes = sGuardians.get(packageName);
        JSONObject data = new JSONObject().put("status", minutes == null ? "close" : "open");
        if (minutes != null) {
            data.put("timeInterval", minutes);
        }
        return answer(true, "ok", data);
    }

    /** Tickets the user got, and gifts, events and messages published since the user last asked. */
    private static synchronized String unreadCount(String user) throws Exception {
        JSONObject data = new JSONObject();
        for (String kind : new String[]{"gift", "event", "message"}) {
            Integer all = sNews.get(kind);
            Integer seen = sNewsSeen.get(kind + "/" + user);
            int total = all == null ? 0 : all;
            data.put(kind, total - (seen == null ? 0 : seen));
            sNewsSeen.put(kind + "/" + user, total);
        }
        int tickets = 0;
        for (Map.Entry<String, List<String>> given : sTicketsGiven.entrySet()) {
            if (given.getKey().endsWith("/" + user)) {
                tickets += given.getValue().size();
            }
        }
        return answer(true, "ok", data.put("ticket", tickets));
    }

    private static String answer(boolean success, String msg, JSONObject data) throws Exception {
        JSONObject json = new JSONObject().put("success", success).put("server", "GameSDK").put("msg", msg);
        if (data != null) {
            json.put("data", data);
        }
        return json.toString();
    }
}
