/*
 * Stand-in for the account server (id.account.example) and its statistics server
 * (stat.account.example), part of PlatformServer. It keeps its accounts in memory: a test or the
 * example registers one with addAccount(phone number, password). A password login is checked
 * against the Basic header (phone number : MD5 of the password) and hands out the account's pass
 * key; every other call must carry the MAC header signed with that pass key. A wrong password,
 * an unknown account or a bad signature gets {"r":1011}, the reply the SDK's handlers read.
 */
package com.example.platform;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Login keeps one pass key per account, made at its first password login and reused after, and
 * loginReply hands out that key; every signed route recomputes HMAC-SHA1 under the key over the
 * timestamp, nonce, path and host, in the order verify builds it. An account therefore needs
 * addAccount, then a password login, before any signed call can pass. Accounts and the user and
 * player counters are static, so every PlatformServer that calls install sees the same accounts.
 * The static synchronized methods and the class lock in the profile and level routes guard that
 * state. A player name and number are made once per account and app id.
 */
public final class AccountRoutes {

    private static final String HOST = "id.account.example";
    private static final String STAT_HOST = "stat.account.example";
    private static final String ERROR_ACCOUNT = "{\"r\":1011}";
    private static final String ERROR_APP = "{\"r\":1012}";
    private static final String OK = "{}";
    /** Version of the level table; a client that holds it gets no table again. */
    private static final String GURV = "1";

    private static final Map<String, Account> sAccountsByTn = new HashMap<String, Account>();
    private static final Map<String, Account> sAccountsByU = new HashMap<String, Account>();
    private static int sNextUser = 1;
    private static int sNextPlayer = 1;

    private static final class Account {
        String u;
        String tn;
        String passPlain;
        String pk;
        JSONObject md = new JSONObject();
        int st;
        int gv;
        final Map<String, String[]> players = new HashMap<String, String[]>();
    }

    private AccountRoutes() {
    }

    /** Registers (or resets the password of) the account of a phone number; returns its user id. */
    public static synchronized String addAccount(String tn, String password) {
        Account account = sAccountsByTn.get(tn);
        if (account == null) {
            account = new Account();
            account.u = "U" + (sNextUser++);
            account.tn = tn;
            sAccountsByTn.put(tn, account);
            sAccountsByU.put(account.u, account);
        }
        account.passPlain = md5(password);
        return account.u;
    }

    public static void install(PlatformServer server) {
        server.route(HOST + "/api/login", new PlatformServer.Route() {
            @Override
            public Object answer(PlatformServer.Request request) throws Exception {
                return login(request);
            }
        });
        server.route(HOST + "/api/autologin", new PlatformServer.Route() {
            @Override
            public Object answer(PlatformServer.Request request) throws Exception {
                Account account = verify(request, HOST + "/api/autologin");
                return account == null ? ERROR_ACCOUNT : loginReply(account, new JSONObject(request.text()), false);
            }
        });
        server.route(HOST + "/api/token", new PlatformServer.Route() {
            @Override
            public Object answer(PlatformServer.Request request) throws Exception {
                Account account = verify(request, HOST + "/api/token");
                if (account == null) {
                    return ERROR_ACCOUNT;
                }
                if (new JSONObject(request.text()).optString("a").isEmpty()) {
                    return ERROR_APP;
                }
                JSONObject as = new JSONObject().put("tk", UUID.randomUUID().toString().replace("-", ""));
                return new JSONObject().put("as", as).put("u", md5(account.u)).toString();
            }
        });
        server.route(HOST + "/api/profile/get", new PlatformServer.Route() {
            @Override
            public Object answer(PlatformServer.Request request) throws Exception {
                Account account = verify(request, HOST + "/api/profile/get");
                return account == null ? ERROR_ACCOUNT : new JSONObject().put("md", account.md).toString();
            }
        });
        server.route(HOST + "/api/profile/set", new PlatformServer.Route() {
            @Override
            public Object answer(PlatformServer.Request request) throws Exception {
                Account account = verify(request, HOST + "/api/profile/set");
                if (account == null) {
                    return ERROR_ACCOUNT;
                }
                JSONObject md = new JSONObject(request.text()).optJSONObject("md");
                if (md != null) {
                    synchronized (AccountRoutes.class) {
                        for (Iterator<String> keys = md.keys(); keys.hasNext();) {
                            String key = keys.next();
                            account.md.put(key, md.get(key));
                        }
                    }
                }
                return OK;
            }
        });
        server.route(HOST + "/api/level/status", new PlatformServer.Route() {
            @Override
            public Object answer(PlatformServer.Request request) throws Exception {
                Account account = verify(request, HOST + "/api/level/status");
                return account == null ? ERROR_ACCOUNT : new JSONObject().put("st", account.st).toString();
            }
        });
        server.route(HOST + "/api/level/active", new PlatformServer.Route() {
            @Override
            public Object answer(PlatformServer.Request request) throws Exception {
                Account account = verify(request, HOST + "/api/level/active");
                if (account == null) {
                    return ERROR_ACCOUNT;
                }
                // activating the level once gives the account its first growth points
                synchronized (AccountRoutes.class) {
                    if (account.st == 0) {
                        account.st = 1;
                        account.gv += 10;
                    }
                }
                return OK;
            }
        });
        server.route(HOST + "/api/level/growth", new PlatformServer.Route() {
            @Override
            public Object answer(PlatformServer.Request request) throws Exception {
                Account account = verify(request, HOST + "/api/level/growth");
                if (account == null) {
                    return ERROR_ACCOUNT;
                }
                JSONObject reply = new JSONObject().put("gv", account.gv).put("ur", rank(account.gv)).put("gurv", GURV);
                if (!GURV.equals(new JSONObject(request.text()).optString("gurv"))) {
                    reply.put("gur", levels());
                }
                return reply.toString();
            }
        });
        // statistics are taken and not kept
        PlatformServer.Route statistics = new PlatformServer.Route() {
            @Override
            public Object answer(PlatformServer.Request request) {
                return OK;
            }
        };
        server.route(STAT_HOST + "/api/event", statistics);
        server.route(STAT_HOST + "/api/data", statistics);
    }

    /** Password login: Basic " phone number : MD5 hex of the password ". */
    private static synchronized String login(PlatformServer.Request request) throws Exception {
        String header = request.header("Authorization");
        if (header == null || !header.trim().startsWith("Basic ")) {
            return ERROR_ACCOUNT;
        }
        String credentials = new String(Base64.getDecoder().decode(header.trim().substring(6).trim()),
                StandardCharsets.UTF_8);
        int colon = credentials.indexOf(':');
        Account account = colon < 0 ? null : sAccountsByTn.get(credentials.substring(0, colon));
        if (account == null || !account.passPlain.equals(credentials.substring(colon + 1))) {
            return ERROR_ACCOUNT;
        }
        if (account.pk == null) {
            account.pk = UUID.randomUUID().toString().replace("-", "");
        }
        return loginReply(account, new JSONObject(request.text()), true);
    }

    /** The account, and its player in app "a" (made on its first login there). */
    private static synchronized String loginReply(Account account, JSONObject body, boolean withPk) throws Exception {
        JSONObject reply = new JSONObject().put("u", account.u).put("tn", account.tn);
        if (withPk) {
            reply.put("pk", account.pk);
        }
        String appId = body.optString("a");
        if (!appId.isEmpty()) {
            String[] player = account.players.get(appId);
            if (player == null) {
                int id = sNextPlayer++;
                player = new String[] {"P" + id, "玩家" + id};
                account.players.put(appId, player);
            }
            reply.put("pid", player[0]).put("na", player[1]);
        }
        return reply.toString();
    }

    /**
     * The account whose pass key signed the request: MAC id="u",ts,nonce,mac over
     * "ts\nnonce\nPOST\n/PATH\nHOST\n80\n\n"; null when the account or the signature is wrong.
     */
    private static synchronized Account verify(PlatformServer.Request request, String route) throws Exception {
        String header = request.header("Authorization");
        if (header == null || !header.startsWith("MAC ")) {
            return null;
        }
        Account account = sAccountsByU.get(field(header, "id"));
        if (account == null || account.pk == null) {
            return null;
        }
        int slash = route.indexOf('/');
        String text = field(header, "ts") + "\n" + field(header, "nonce") + "\nPOST\n" + route.substring(slash) + "\n"
                + route.substring(0, slash) + "\n80\n\n";
        Mac hmac = Mac.getInstance("HmacSHA1");
        hmac.init(new SecretKeySpec(account.pk.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        String mac = Base64.getEncoder().encodeToString(hmac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        return mac.equals(field(header, "mac")) ? account : null;
    }

    private static String field(String header, String name) {
        int start = header.indexOf(name + "=\"");
        if (start < 0) {
            return "";
        }
        start += name.length() + 2;
        int end = header.indexOf('"', start);
        return end < 0 ? "" : header.substring(start, end);
    }

    /** The level table: rank 1 from 0, rank 2 from 100, rank 3 from 500 growth points. */
    private static JSONArray levels() throws Exception {
        int[] begins = {0, 100, 500};
        JSONArray levels = new JSONArray();
        for (int i = 0; i < begins.length; i++) {
            levels.put(new JSONObject().put("userrank", i + 1).put("beginscore", begins[i])
                    .put("endscore", i + 1 < begins.length ? begins[i + 1] - 1 : Integer.MAX_VALUE)
                    .put("alis", "V" + (i + 1)));
        }
        return levels;
    }

    private static int rank(int gv) {
        return gv >= 500 ? 3 : gv >= 100 ? 2 : 1;
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
