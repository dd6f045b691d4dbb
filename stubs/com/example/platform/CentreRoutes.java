/*
 * Stand-in for the game centre's servers, part of PlatformServer: its web pages (welfare page,
 * event details, lottery, forum) and the endpoints of its screens (gifts and their keys, tickets,
 * events, daily sign-ins, cost billboards, messages, feedback, A-coin balances and records, pay
 * config).
 * State lives in memory; JSON answers carry "success" and the "GameSDK" marker the
 * SDK's response check looks for, in the shapes the game centre's parsers read. The user is the
 * request's puuid (else uname).
 */
package com.example.platform;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class CentreRoutes {

    private static final int PAGE_SIZE = 10;
    private static final long DAY_SECONDS = 24L * 60 * 60;

    /** A gift of the platform: its keys, and which user holds which key. */
    private static final class Gift {
        final String id;
        final String name;
        final int vipLevel;
        final List<String> freeKeys = new ArrayList<String>();
        final int total;
        final Map<String, String> keyOf = new LinkedHashMap<String, String>();

        Gift(String id, String name, int keys, int vipLevel) {
            this.id = id;
            this.name = name;
            this.vipLevel = vipLevel;
            for (int i = 1; i <= keys; i++) {
                freeKeys.add("KEY-" + id + "-" + i);
            }
            this.total = keys;
        }
    }

    /** A ticket offered in the grab panel; value and rule as shown. */
    private static final class Ticket {
        final String id;
        final String value;
        final String rule;
        final boolean daily;

        Ticket(String id, String value, String rule, boolean daily) {
            this.id = id;
            this.value = value;
            this.rule = rule;
            this.daily = daily;
        }
    }

    private static final Map<String, Gift> sGifts = new LinkedHashMap<String, Gift>();
    private static final Map<String, Ticket> sTickets = new LinkedHashMap<String, Ticket>();
    /** Grabbed tickets per user: ticket id and the second it was grabbed. */
    private static final Map<String, Map<String, Long>> sUserTickets = new HashMap<String, Map<String, Long>>();
    /** Days (yyyyMMdd) each user signed in. */
    private static final Map<String, List<String>> sSignDays = new HashMap<String, List<String>>();
    /** Receiver address and role per user and ranking. */
    private static final Map<String, JSONObject> sAddresses = new HashMap<String, JSONObject>();
    private static final Map<String, JSONObject> sRoles = new HashMap<String, JSONObject>();
    /** Feedback per account: question, time, answer. */
    private static final Map<String, List<String[]>> sFeedback = new HashMap<String, List<String[]>>();
    /** Attached images per feedback tag (bytes received). */
    private static final Map<String, Integer> sAttachments = new HashMap<String, Integer>();
    /** A-coin balance and records per user: time (yyyyMMddHHmmss), subject, amount. */
    private static final Map<String, Integer> sBalances = new HashMap<String, Integer>();
    private static final Map<String, List<String[]>> sRecharges = new HashMap<String, List<String[]>>();
    private static final Map<String, List<String[]>> sSpending = new HashMap<String, List<String[]>>();
    /** Messages of the platform: id, type, title, content. */
    private static final List<String[]> sMessages = new ArrayList<String[]>();
    /** Spend of other players on ranking 1, highest first. */
    private static final Map<String, Integer> sRanking = new LinkedHashMap<String, Integer>();

    static {
        sGifts.put("101", new Gift("101", "新手礼包", 3, 0));
        sGifts.put("102", new Gift("102", "VIP礼包", 2, 3));
        sGifts.put("103", new Gift("103", "限量礼包", 0, 0));
        sTickets.put("201", new Ticket("201", "5", "满50元可用", false));
        sTickets.put("202", new Ticket("202", "10", "满100元可用", false));
        sTickets.put("203", new Ticket("203", "2", "满10元可用", true));
        sMessages.add(new String[] {"301", "msgText", "欢迎", "欢迎来到游戏中心"});
        sMessages.add(new String[] {"302", "giftGive", "礼包到账", "您获得了新手礼包"});
        sMessages.add(new String[] {"303", "vote", "投票", "参加投票"});
        sMessages.add(new String[] {"3x4", "msgText", "无效消息", "编号有误"});
        sRanking.put("玩家甲", 3000);
        sRanking.put("玩家乙", 2000);
        sRanking.put("玩家丙", 1000);
        sRanking.put("玩家丁", 500);
    }

    private CentreRoutes() {
    }

    /** The platform credits A-coins to a user, as a recharge. */
    public static synchronized void recharge(String user, int amount) {
        Integer balance = sBalances.get(user);
        sBalances.put(user, (balance == null ? 0 : balance) + amount);
        records(sRecharges, user).add(0, new String[] {now("yyyyMMddHHmmss"), "充值", String.valueOf(amount)});
    }

    /** A user spends A-coins in the game. */
    public static synchronized void spend(String user, int amount) {
        Integer balance = sBalances.get(user);
        sBalances.put(user, (balance == null ? 0 : balance) - amount);
        records(sSpending, user).add(0, new String[] {now("yyyyMMddHHmmss"), "游戏消费", String.valueOf(amount)});
    }

    static void install(PlatformServer server) {
        server.route("game-portal.example/client/activity/index", new PlatformServer.Route() {
            @Override
            public Object answer(PlatformServer.Request request) {
                return page("福利活动", "<a href=\"http://game.example/client/Activity/addetail?id=1\">活动详情</a>");
            }
        });
        server.route("game.example/client/Activity/addetail", new PlatformServer.Route() {
            @Override
            public Object answer(PlatformServer.Request request) {
                String id = request.param("id");
                return id == null || id.isEmpty() ? null : page("活动详情", "活动编号 " + escape(id));
            }
        });
        server.route("game-portal.example/client/activity/detail", new PlatformServer.Route() {
            @Override
            public Object answer(PlatformServer.Request request) {
                String id = request.param("id");
                return id == null || id.isEmpty() ? null : page("活动详情", "活动编号 " + escape(id));
            }
        });
        server.route("game-portal.example/client/lottery/index", new PlatformServer.Route() {
            @Override
            public Object answer(PlatformServer.Request request) {
                String id = request.param("id");
                return id == null || id.isEmpty() ? null : page("幸运抽奖", "抽奖编号 " + escape(id));
            }
        });
        server.route("www.play-portal.example/client/bbs/index", new PlatformServer.Route() {
            @Override
            public Object answer(PlatformServer.Request request) {
                String fid = request.param("fid");
                return page("游戏论坛", fid == null ? "论坛首页" : "版块 " + escape(fid));
            }
        });
        server.route("game-api.example/Api/Sdk_Gift/sdkGiftListByGameId", r -> giftList(r.user(), page(r)));
        server.route("game-api.example/api/Sdk_Gift/myGiftListByGameId", r -> myGifts(r.user(), page(r)));
        server.route("api.example/Api/Gift/detail", r -> giftDetail(r.user(), r.param("gift_id")));
        server.route("api.example/Api/Gift/sdkGrab", r -> grabGift(r.user(), r.param("gift_id")));
        server.route("games.example/Api/Gift/sdkGrab", r -> grabGift(r.user(), r.param("gift_id")));
        server.route("api.play-center.example/api/Sdk_Ad/activityList", r -> events(page(r)));
        server.route("service.example/api/Sdk_Consumerank/getRanking", r -> ranking(r.user(), r.param("id")));
        server.route("service.example/api/Sdk_Consumerank/getAddress",
                r -> saved(sAddresses, r.user() + "/" + r.param("id")));
        server.route("service.example/api/Sdk_Consumerank/submitReceiver", r -> submit(sAddresses,
                r.user() + "/" + r.param("id"), r, "receiver", "phone", "address"));
        server.route("service.example/api/Sdk_Consumerank/getServerInfo",
                r -> saved(sRoles, r.user() + "/" + r.param("id")));
        server.route("service.example/api/Sdk_Consumerank/submitServer", r -> submit(sRoles,
                r.user() + "/" + r.param("id"), r, "serverInfo", "roleName", "roleId"));
        server.route("game-service.example/api/Sdk_Webcheckin/signInfo", r -> signInfo(r.user()));
        server.route("game-service.example/api/Sdk_Webcheckin/checkin", r -> checkin(r.user()));
        server.route("voucher-service.example/Api/Sdk_Voucher/grabVoucherList", r -> grabPanel(r.user()));
        server.route("voucher-service.example/Api/Sdk_Voucher/grabVoucher", r -> grabTicket(r.user(), r.param("ticketId")));
        server.route("voucher-service.example/Api/Sdk_Voucher/myValidVoucherList", r -> myTickets(r.user(), true, page(r)));
        server.route("voucher-service.example/Api/Sdk_Voucher/myInvalidVoucherList", r -> myTickets(r.user(), false, page(r)));
        server.route("game-api.example/Api/Sdk_Voucher/gameTicketCount", r -> ticketCount(r.user()));
        server.route("game-api.example/api/task/myBalance", r -> balance(r.user()));
        server.route("pay-config.example/api/sdk_payconfig/getconfig",
                r -> ok(new JSONObject().put("visible", true)));
        server.route("api.play-center.example/api/task/myPaymentMoneyList", r -> moneyList(sRecharges, r.user(), page(r)));
        server.route("api.play-center.example/api/task/myConsumeMoneyList", r -> moneyList(sSpending, r.user(), page(r)));
        server.route("game-api.example/api/Sdk_Message/myMessageList", r -> messages(page(r)));
        server.route("feedback-service.example/api/Sdk_Feedback/addFeedback", r -> addFeedback(account(r), r.param("content")));
        server.route("feedback-service.example/api/Sdk_Feedback/attach", r -> attach(r));
        server.route("feedback-service.example/api/Sdk_Feedback/myFeedback", r -> myFeedback(account(r), page(r)));
    }

    private static String page(String title, String body) {
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>" + body + "</body></html>";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String account(PlatformServer.Request request) {
        return request.param("account") + "/" + request.param("uuid") + "/" + request.param("gamePackage");
    }

    private static int page(PlatformServer.Request request) {
        String page = request.param("page");
        return page == null || page.isEmpty() ? 1 : Integer.parseInt(page);
    }

    private static String ok(Object data) throws Exception {
        return json(new JSONObject().put("success", true).put("server", "GameSDK").put("data", data));
    }

    private static String fail(String msg) throws Exception {
        return json(new JSONObject().put("success", false).put("server", "GameSDK").put("msg", msg));
    }

    /** The JSON text with every character past ASCII written as a unicode escape, as the servers send it. */
    private static String json(JSONObject object) {
        StringBuilder out = new StringBuilder();
        for (char c : object.toString().toCharArray()) {
            if (c < 0x80) {
                out.append(c);
            } else {
                out.append(String.format("\\u%04x", (int) c));
            }
        }
        return out.toString();
    }

    /** One page of a list as PageLoader reads it: data {curpage, hasnext, list}. */
    private static JSONObject page(JSONArray all, int page) throws Exception {
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * PAGE_SIZE; i < all.length() && i < page * PAGE_SIZE; i++) {
            list.put(all.get(i));
        }
        return new JSONObject().put("curpage", page).put("hasnext", all.length() > page * PAGE_SIZE).put("list", list);
    }

    private static synchronized String giftList(String user, int page) throws Exception {
        JSONArray all = new JSONArray();
        for (Gift gift : sGifts.values()) {
            all.put(giftJson(user, gift));
        }
        return ok(page(all, page));
    }

    private static JSONObject giftJson(String user, Gift gift) throws Exception {
        String key = gift.keyOf.get(user);
        return new JSONObject().put("iconUrl", "").put("giftName", gift.name).put("gameId", "1")
                .put("giftId", gift.id).put("isGrab", key != null).put("giftKeyTotal", gift.total)
                .put("giftKeyRemains", gift.freeKeys.size()).put("giftKey", key == null ? "" : key)
                .put("packageName", "com.example.game").put("vipLevelLimit", gift.vipLevel)
                .put("vipGiftDes", gift.vipLevel > 0 ? "VIP" + gift.vipLevel + "可领" : "")
                .put("content", gift.name + "内容").put("giftType", "1").put("gainType", "grab");
    }

    /** My gifts: curPage and hasNext at the top, the list inside data. */
    private static synchronized String myGifts(String user, int page) throws Exception {
        JSONArray all = new JSONArray();
        long start = System.currentTimeMillis() / 1000;
        for (Gift gift : sGifts.values()) {
            String key = gift.keyOf.get(user);
            if (key != null) {
                all.put(new JSONObject().put("iconUrl", "").put("giftName", gift.name)
                        .put("giftStartTime", start).put("giftEndTime", start + 30 * DAY_SECONDS).put("giftKey", key)
                        .put("gameId", "1").put("giftId", gift.id).put("gainType", "grab").put("giftType", "1"));
            }
        }
        JSONObject data = page(all, page);
        return json(new JSONObject().put("success", true).put("server", "GameSDK").put("curPage", page)
                .put("hasNext", data.getBoolean("hasnext")).put("data", data));
    }

    /** The detail page reads its fields at the top level. */
    private static synchronized String giftDetail(String user, String giftId) throws Exception {
        Gift gift = sGifts.get(giftId);
        if (gift == null) {
            return fail("礼包不存在");
        }
        String key = gift.keyOf.get(user);
        JSONArray details = new JSONArray()
                .put(new JSONObject().put("title", "礼包内容").put("content", gift.name + "内容"))
                .put(new JSONObject().put("title", "使用方法").put("content", "在游戏内兑换激活码"));
        return json(new JSONObject().put("success", true).put("server", "GameSDK").put("title", gift.name)
                .put("giftType", "1").put("gameId", "1").put("iconUrl", "").put("giftName", gift.name)
                .put("isGrab", String.valueOf(key != null)).put("giftNum", gift.freeKeys.size() + "/" + gift.total)
                .put("giftKey", key == null ? "" : key).put("vipGiftDes", gift.vipLevel > 0 ? "VIP" + gift.vipLevel + "可领" : "")
                .put("vipLevelLimit", gift.vipLevel).put("data", details));
    }

    /** A grab hands out a free key once per user; an empty key means none is left. */
    private static synchronized String grabGift(String user, String giftId) throws Exception {
        Gift gift = sGifts.get(giftId);
        if (gift == null) {
            return fail("礼包不存在");
        }
        String key = gift.keyOf.get(user);
        if (key == null && !gift.freeKeys.isEmpty()) {
            key = gift.freeKeys.remove(0);
            gift.keyOf.put(user, key);
        }
        return json(new JSONObject().put("success", true).put("server", "GameSDK").put("giftKey", key == null ? "" : key)
                .put("giftNum", gift.freeKeys.size() + "/" + gift.total).put("vipGiftDes", "")
                .put("msg", key == null ? "礼包已抢光" : "领取成功"));
    }

    /** Events of four kinds, each list at the top level. */
    private static String events(int page) throws Exception {
        JSONArray activities = new JSONArray().put(new JSONObject().put("id", "401").put("name", "充值返利")
                .put("url", "http://game-portal.example/client/activity/detail?id=401").put("imageUrl", "")
                .put("showPay", true).put("activeProgress", "进行中"));
        JSONArray lotteries = new JSONArray().put(new JSONObject().put("id", "402").put("name", "幸运抽奖")
                .put("url", "http://game-portal.example/client/lottery/index?id=402").put("imageUrl", ""));
        JSONArray signs = new JSONArray().put(new JSONObject().put("id", "403").put("name", "每日签到").put("imageUrl", ""));
        JSONArray billboards = new JSONArray().put(new JSONObject().put("id", "1").put("name", "消费排行榜").put("imageUrl", ""));
        return json(new JSONObject().put("success", true).put("server", "GameSDK").put("curPage", page).put("hasNext", false)
                .put("activityList", activities).put("lotteryList", lotteries).put("dailySignList", signs)
                .put("costBillboardList", billboards));
    }

    /**
     * Ranking 1 runs for a week from now; 2 and 3 have ended, and the user won a prize sent by post
     * in 2 and one given to a game role in 3. The user stands in the ranking by A-coin spending.
     */
    private static synchronized String ranking(String user, String id) throws Exception {
        if (!"1".equals(id) && !"2".equals(id) && !"3".equals(id)) {
            return fail("活动不存在");
        }
        boolean ended = !"1".equals(id);
        int spent = 0;
        for (String[] record : records(sSpending, user)) {
            spent += Integer.parseInt(record[2]);
        }
        Map<String, Integer> all = new LinkedHashMap<String, Integer>(sRanking);
        List<Map.Entry<String, Integer>> sorted = new ArrayList<Map.Entry<String, Integer>>(all.entrySet());
        int hostRank = 999;
        if (spent > 0) {
            hostRank = 1;
            for (Map.Entry<String, Integer> e : sorted) {
                if (e.getValue() >= spent) {
                    hostRank++;
                }
            }
        }
        JSONArray ranking = new JSONArray();
        int rank = 1;
        for (Map.Entry<String, Integer> e : sorted) {
            ranking.put(new JSONObject().put("userRanking", rank++).put("userName", e.getKey())
                    .put("userSpend", e.getValue() + "A币").put("userIconUrl", ""));
        }
        JSONObject configuration = new JSONObject().put("backgroundColor", "#FFFFFF").put("belongTextColor", "#333333")
                .put("countDownTextColor", "#333333").put("countDownTextSize", 14)
                .put("countDownNumberBackColor", "#FF7043").put("countDownNumberTextColor", "#FFFFFF")
                .put("countDownDayIcon", "").put("rankingItemRoundBackgroundColor", "#FFF3E0")
                .put("prizeHeadDescTextColor", "#333333").put("prizeHeadDescTextBackColor", "#FFE0B2")
                .put("prizeHeadDescLeftIcon", "").put("prizeHeadDescRightIcon", "").put("prizeItemBackColor", "#FFF8E1")
                .put("eventDescIcon", "");
        JSONArray prizes = new JSONArray()
                .put(new JSONObject().put("prizeName", "大礼包").put("prizeRankingRange", "第1名").put("iconUrl", ""))
                .put(new JSONObject().put("prizeName", "中礼包").put("prizeRankingRange", "第2-3名").put("iconUrl", ""))
                .put(new JSONObject().put("prizeName", "小礼包").put("prizeRankingRange", "第4-10名").put("iconUrl", ""));
        JSONObject data = new JSONObject().put("countDownTime", ended ? 0 : 7 * DAY_SECONDS).put("billboardEnd", ended)
                .put("configuration", configuration).put("bannerUrl", "").put("prizes", prizes)
                .put("belongText", "本活动归游戏中心所有").put("eventDetail", "<p>活动期间累计消费排名</p>")
                .put("hostRanking", hostRank).put("hostName", user).put("hostSpend", spent + "A币")
                .put("hostIconUrl", "").put("ranking", ranking);
        if (ended) {
            data.put("achievePrize", new JSONObject().put("id", Integer.parseInt(id)).put("prizeType", "2".equals(id) ? 4 : 1)
                    .put("prizeName", "大礼包").put("giftId", 0).put("gainType", ""));
        }
        return ok(data);
    }

    private static synchronized String saved(Map<String, JSONObject> store, String key) throws Exception {
        JSONObject saved = store.get(key);
        return saved == null ? fail("未填写") : ok(saved);
    }

    /** Every field must be filled in. */
    private static synchronized String submit(Map<String, JSONObject> store, String key, PlatformServer.Request r,
                                              String... fields) throws Exception {
        JSONObject values = new JSONObject();
        for (String field : fields) {
            String value = r.param(field);
            if (value == null || value.trim().isEmpty()) {
                return fail("请填写完整");
            }
            values.put(field, value);
        }
        store.put(key, values);
        return ok(values);
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }

    /**
     * Seven days of prizes; day 3 and day 7 give gifts. signStatus "2" once today is signed; the
     * count runs over the days signed so far.
     */
    private static synchronized String signInfo(String user) throws Exception {
        List<String> days = signDays(user);
        boolean signedToday = days.contains(now("yyyyMMdd"));
        JSONArray list = new JSONArray();
        for (int day = 1; day <= 7; day++) {
            String status = day <= days.size() ? "2" : (day == days.size() + 1 && !signedToday ? "4" : "1");
            boolean gift = day == 3 || day == 7;
            list.put(new JSONObject().put("status", status).put("showDate", !gift).put("prizeNo", day)
                    .put("type", gift ? "gift" : "point").put("giftImageUrl", "").put("imageUrl", "")
                    .put("title", gift ? "签到礼包" : day * 10 + "积分").put("description", "第" + day + "天奖励"));
        }
        return ok(new JSONObject().put("list", list).put("signCount", String.valueOf(days.size()))
                .put("currentPrize", prize(days.size() + (signedToday ? 0 : 1)))
                .put("nextPrize", prize(days.size() + (signedToday ? 1 : 2)))
                .put("activityTips", "连续签到领取礼包").put("signStatus", signedToday ? "2" : "1"));
    }

    private static String prize(int day) {
        return day > 7 ? "" : (day == 3 || day == 7 ? "第" + day + "天：签到礼包" : "第" + day + "天：" + day * 10 + "积分");
    }

    /** One sign-in a day; the day's prize is reached at once. */
    private static synchronized String checkin(String user) throws Exception {
        List<String> days = signDays(user);
        String today = now("yyyyMMdd");
        if (days.contains(today)) {
            return fail("今天已经签到过了");
        }
        days.add(today);
        int day = days.size();
        boolean gift = day == 3 || day == 7;
        JSONObject data = new JSONObject().put("signCount", String.valueOf(day)).put("nextPrize", prize(day + 1))
                .put("achievePrizeNo", day).put("giftId", gift ? "101" : "").put("giftType", "1").put("gainType", "sign");
        return json(new JSONObject().put("success", true).put("server", "GameSDK").put("msg", "签到成功，获得" + prize(day))
                .put("data", data));
    }

    private static List<String> signDays(String user) {
        List<String> days = sSignDays.get(user);
        if (days == null) {
            days = new ArrayList<String>();
            sSignDays.put(user, days);
        }
        return days;
    }

    private static Map<String, Long> userTickets(String user) {
        Map<String, Long> tickets = sUserTickets.get(user);
        if (tickets == null) {
            tickets = new LinkedHashMap<String, Long>();
            sUserTickets.put(user, tickets);
        }
        return tickets;
    }

    /** The grab panel: one row of continuing tickets, one row of daily ones; status 7 once taken. */
    private static synchronized String grabPanel(String user) throws Exception {
        JSONArray continueRow = new JSONArray();
        JSONArray dailyRow = new JSONArray();
        Map<String, Long> mine = userTickets(user);
        for (Ticket ticket : sTickets.values()) {
            JSONObject json = new JSONObject().put("status", mine.containsKey(ticket.id) ? 7 : 1)
                    .put("value", ticket.value).put("rule", ticket.rule).put("ticketId", ticket.id);
            (ticket.daily ? dailyRow : continueRow).put(json);
        }
        return ok(new JSONObject().put("continueTicketList", new JSONArray().put(continueRow))
                .put("dailyTicketList", new JSONArray().put(dailyRow)));
    }

    /** A ticket is taken once per user. */
    private static synchronized String grabTicket(String user, String ticketId) throws Exception {
        Map<String, Long> mine = userTickets(user);
        boolean taken = sTickets.containsKey(ticketId) && !mine.containsKey(ticketId);
        if (taken) {
            mine.put(ticketId, System.currentTimeMillis() / 1000);
        }
        return json(new JSONObject().put("success", true).put("server", "GameSDK").put("msg", taken ? "领取成功" : "已经领取过了")
                .put("data", new JSONObject().put("status", taken)));
    }

    /** Tickets last 30 days from the grab; the valid list holds the unexpired ones. */
    private static synchronized String myTickets(String user, boolean valid, int page) throws Exception {
        long now = System.currentTimeMillis() / 1000;
        JSONArray all = new JSONArray();
        for (Map.Entry<String, Long> e : userTickets(user).entrySet()) {
            long end = e.getValue() + 30 * DAY_SECONDS;
            if (valid == end > now) {
                Ticket ticket = sTickets.get(e.getKey());
                all.put(new JSONObject().put("startTime", e.getValue()).put("endTime", end)
                        .put("title", ticket.value + "元游戏券").put("description", "本游戏充值可用")
                        .put("status", valid ? 1 : 2).put("value", ticket.value).put("rule", ticket.rule)
                        .put("ticketId", ticket.id));
            }
        }
        return ok(page(all, page).put("serverTime", now));
    }

    private static synchronized String ticketCount(String user) throws Exception {
        return ok(new JSONObject().put("count", String.valueOf(userTickets(user).size())));
    }

    private static synchronized String balance(String user) throws Exception {
        Integer balance = sBalances.get(user);
        return ok(new JSONObject().put("ACoin", String.valueOf(balance == null ? 0 : balance)).put("ATick", "0")
                .put("points", "0"));
    }

    private static List<String[]> records(Map<String, List<String[]>> store, String user) {
        List<String[]> list = store.get(user);
        if (list == null) {
            list = new ArrayList<String[]>();
            store.put(user, list);
        }
        return list;
    }

    private static synchronized String moneyList(Map<String, List<String[]>> store, String user, int page)
            throws Exception {
        JSONArray all = new JSONArray();
        for (String[] record : records(store, user)) {
            all.put(new JSONObject().put("time", record[0]).put("subject", record[1]).put("ACoin", record[2]));
        }
        return ok(page(all, page));
    }

    /** Messages with the time they were sent; the list keeps every type the platform sends. */
    private static String messages(int page) throws Exception {
        long now = System.currentTimeMillis() / 1000;
        JSONArray all = new JSONArray();
        for (String[] message : sMessages) {
            all.put(new JSONObject().put("id", message[0]).put("type", message[1]).put("viewType", "")
                    .put("title", message[2]).put("content", message[3]).put("param", "{}")
                    .put("timeStamp", now).put("startTime", now).put("uname", "").put("source", "")
                    .put("extraType", ""));
        }
        return ok(page(all, page));
    }

    private static synchronized String addFeedback(String account, String content) throws Exception {
        if (content == null || content.trim().isEmpty()) {
            return fail("反馈内容不能为空");
        }
        List<String[]> list = sFeedback.get(account);
        if (list == null) {
            list = new ArrayList<String[]>();
            sFeedback.put(account, list);
        }
        list.add(0, new String[] {content, now("yyyy-MM-dd"), ""});
        return json(new JSONObject().put("success", true).put("server", "GameSDK"));
    }

    /** The image arrives as a multipart body; its size is kept under the feedback's tag. */
    private static synchronized String attach(PlatformServer.Request r) throws Exception {
        String tag = r.param("tag");
        if (tag == null) {
            String body = new String(r.body, "ISO-8859-1");
            int at = body.indexOf("name=\"tag\"");
            if (at >= 0) {
                int start = body.indexOf("\r\n\r\n", at) + 4;
                tag = body.substring(start, body.indexOf("\r\n", start));
            }
        }
        if (tag == null || r.body.length == 0) {
            return fail("没有图片");
        }
        sAttachments.put(tag, r.body.length);
        return json(new JSONObject().put("success", true).put("server", "GameSDK"));
    }

    /** My feedback: curPage, hasNext and myQuestions at the top level, newest first. */
    private static synchronized String myFeedback(String account, int page) throws Exception {
        List<String[]> list = sFeedback.get(account);
        JSONArray all = new JSONArray();
        if (list != null) {
            for (String[] item : list) {
                all.put(new JSONObject().put("question", item[0]).put("time", item[1]).put("answer", item[2]));
            }
        }
        JSONObject data = page(all, page);
        return json(new JSONObject().put("success", true).put("server", "GameSDK").put("curPage", page)
                .put("hasNext", data.getBoolean("hasnext")).put("myQuestions", data.getJSONArray("list")));
    }
}
