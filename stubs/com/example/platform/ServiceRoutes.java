/*
 * Stand-in for the servers the service layer calls, part of PlatformServer: the game info by app
 * id (game-api.example), the service config and game-hall download link (api.example), the quit
 * dialog's drainage set and its image (api.portal.example), the SDK upgrade check
 * (upgrade.example) and the minors' login limit (service.example). State lives in memory: the
 * registered games, the service config (given only to a request signed with its game's key), the
 * SDK's and the game hall's latest releases, the drainage set, and the players' birth dates and
 * play time. JSON answers carry "success" and the "GameSDK" marker the SDK's response check looks
 * for. The user is the request's puuid (else uname).
 */
package com.example.platform;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class ServiceRoutes {

    private static final Map<String, String[]> sGames = new HashMap<String, String[]>();
    private static final Map<String, String> sBirthDates = new HashMap<String, String>();
    private static final Map<String, Integer> sPlayMinutes = new HashMap<String, Integer>();
    private static String[] sGameHallRelease = {"", "", ""};
    private static String[] sSdkRelease = {"", "", ""};
    private static String[] sDrainage;
    private static long sTime;
    private static String sBaseUrl;

    private ServiceRoutes() {
    }

    /** Registers a game's app id for its package; the server gives it a game id and key. */
    public static synchronized void registerGame(String appId, String packageName) {
        String gameId = String.valueOf(100 + sGames.size());
        sGames.put(appId, new String[] {packageName, gameId, Integer.toHexString((appId + packageName).hashCode())});
    }

    /** Publishes an SDK release (version, download link, notes). */
    public static synchronized void publishSdk(String version, String link, String tips) {
        sSdkRelease = new String[] {version, link, tips};
    }

    /** Publishes a game-hall release (version, download link, update tips). */
    public static synchronized void publishGameHall(String version, String link, String tips) {
        sGameHallRelease = new String[] {version, link, tips};
    }

    /** Sets the quit dialog's drainage: its text and whether it shows the server's image. */
    public static synchronized void setDrainage(String content, String text, boolean showImage) {
        sDrainage = new String[] {content, text, String.valueOf(showImage)};
    }

    /** Records a player's real-name birth date (yyyyMMdd) and the minutes played today. */
    public static synchronized void setPlayer(String user, String birthDate, int minutesToday) {
        sBirthDates.put(user, birthDate);
        sPlayMinutes.put(user, minutesToday);
    }

    /** The server's clock: 0 is the real time. */
    public static synchronized void setTime(long millis) {
        sTime = millis;
    }

    static void install(PlatformServer server) {
        sBaseUrl = server.baseUrl();
        server.route("game-api.example/api/Sdk_Gift/getGameInfoByAppId", r -> gameInfo(r.param("appId")));
        server.route("api.example/Api/Local_Index/ServerConfig", r -> serverConfig(r));
        server.route("api.example/Api/Sdk_DownloadUrl/getUrl", r -> gameHallRelease());
        server.route("api.portal.example/Api/Sdk_Drainage/getDrainageSet", r -> drainage());
        server.route("img.portal.example/drainage.png", r -> png(120, 60, 0xFF1976D2));
        server.route("upgrade.example/Api/Sdk_Upgrade/checkUpgrade", r -> sdkUpgrade(r.param("version")));
        server.route("service.example/Api/User/loginLimit", r -> loginLimit(r.user()));
    }

    private static synchronized String gameInfo(String appId) throws Exception {
        String[] game = sGames.get(appId);
        if (game == null) {
            return fail("unknown appId");
        }
        return ok(new JSONObject().put("package", game[0]).put("gameId", game[1]).put("gameKey", game[2]));
    }

    private static String serverConfig(PlatformServer.Request r) throws Exception {
        if (!signedByGame(r.param("client_pkg"), r.param("clientId"))) {
            return fail("bad clientId");
        }
        JSONObject data = new JSONObject().put("cuphone", "4008001234").put("cuQQ", "800012345")
                .put("cuWorkTime", "每天 9:00-21:00").put("cuWechat", "游戏客服")
                .put("strategySource", "2").put("feedbackContentHint", "请描述您遇到的问题").put("feedbackHasFAQ", "true");
        return new JSONObject(ok(data)).put("dataVersion", "1").toString();
    }

    /**
     * Whether clientId is the key of a game of this package, signed as the SDK does: each character
     * c of the app id, at i, overwrites the key at (c + i) mod its length; then the MD5 in hex.
     */
    private static synchronized boolean signedByGame(String packageName, String clientId) throws Exception {
        for (Map.Entry<String, String[]> game : sGames.entrySet()) {
            char[] key = game.getValue()[2].toCharArray();
            String appId = game.getKey();
            for (int i = 0; i < appId.length(); i++) {
                key[(appId.charAt(i) + i) % key.length] = appId.charAt(i);
            }
            byte[] md5 = MessageDigest.getInstance("MD5").digest(new String(key).getBytes("UTF-8"));
            if (game.getValue()[0].equals(packageName) && String.format("%032x", new BigInteger(1, md5)).equals(clientId)) {
                return true;
            }
        }
        return false;
    }

    private static synchronized String gameHallRelease() throws Exception {
        return ok(new JSONObject().put("version", sGameHallRelease[0]).put("link", sGameHallRelease[1])
                .put("update_tips", sGameHallRelease[2]));
    }

    private static synchronized String drainage() throws Exception {
        if (sDrainage == null) {
            return fail("no drainage set");
        }
        return ok(new JSONObject().put("type", "GameHallHome").put("content", sDrainage[0]).put("text", sDrainage[1])
                .put("id", "").put("packageName", "").put("gameId", "")
                .put("image", sBaseUrl + "/img.portal.example/drainage.png")
                .put("showImage", Boolean.parseBoolean(sDrainage[2])));
    }

    private static synchronized String sdkUpgrade(String version) throws Exception {
        boolean newer = compareVersions(sSdkRelease[0], version == null ? "" : version) > 0;
        JSONObject data = new JSONObject().put("upgrade", newer);
        if (newer) {
            data.put("versionName", sSdkRelease[0]).put("link", sSdkRelease[1]).put("tips", sSdkRelease[2]);
        }
        return ok(data);
    }

    /**
     * 0 when the player may play; for minors, 10001 from 22:00 to 08:00 and 10002 once 90 minutes
     * were played today.
     */
    private static synchronized String loginLimit(String user) throws Exception {
        int flag = 0;
        String birthDate = sBirthDates.get(user);
        Date now = new Date(sTime == 0 ? System.currentTimeMillis() : sTime);
        if (birthDate != null && isMinor(birthDate, now)) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(now);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            if (hour >= 22 || hour < 8) {
                flag = 10001;
            } else if (sPlayMinutes.get(user) >= 90) {
                flag = 10002;
            }
        }
        return ok(new JSONObject().put("flag", flag));
    }

    private static boolean isMinor(String birthDate, Date now) {
        int today = Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.US).format(now));
        return today - Integer.parseInt(birthDate) < 180000;
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = number(x, i) - number(y, i);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int number(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i]) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String ok(JSONObject data) throws Exception {
        return new JSONObject().put("success", true).put("server", "GameSDK").put("data", data).toString();
    }

    private static String fail(String msg) throws Exception {
        return new JSONObject().put("success", false).put("server", "GameSDK").put("msg", msg).toString();
    }

    /** A solid-colour PNG image, width x height, colour as ARGB. */
    private static byte[] png(int width, int height, int argb) throws IOException {
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        DeflaterOutputStream deflater = new DeflaterOutputStream(pixels);
        for (int y = 0; y < height; y++) {
            deflater.write(0);
            for (int x = 0; x < width; x++) {
                deflater.write(new byte[] {(byte) (argb >> 16), (byte) (argb >> 8), (byte) argb, (byte) (argb >>> 24)});
            }
        }
        deflater.close();
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(header);
        out.writeInt(width);
        out.writeInt(height);
        out.write(new byte[] {8, 6, 0, 0, 0});
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        file.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(file, "IHDR", header.toByteArray());
        chunk(file, "IDAT", pixels.toByteArray());
        chunk(file, "IEND", new byte[0]);
        return file.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream file, String type, byte[] data) throws IOException {
        DataOutputStream out = new DataOutputStream(file);
        out.writeInt(data.length);
        byte[] name = type.getBytes("US-ASCII");
        out.write(name);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        out.writeInt((int) crc.getValue());
    }
}
