/*
 * Turns one JSON message object into a MessageItem, or returns null when the object is rejected or
 * a required field is missing. The six string fields read with getString are required, while
 * uname, source and extraType fall back through optString. The timestamp is kept both as a number
 * and as formatted text.
 */
package com.obtatec.gamesdk.business.message;

import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.HttpUtils;
import com.obtatec.gameservice.utils.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class MessageParser {
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    public static MessageItem parse(JSONObject json) {
        MessageItem listItem = null;
        try {
            String id = json.getString("id");
            String mainType = json.getString("type");
            String viewType = json.getString("viewType");
            String title = json.getString("title");
            String content = json.getString("content");
            String param = json.getString("param");
            long timeStamp = HttpUtils.getLong(json, "timeStamp");
            long startTime = HttpUtils.getLong(json, "startTime");
            String userName = json.optString("uname");
            String source = json.optString("source");
            String extraType = json.optString("extraType");
            String formatTime = formatTime(timeStamp);

            // An item is built only when the id is all digits and MessageTypeFilter accepts the
            // type; otherwise null is returned even though every field was read.
            if (GameUtils.isDigitsOnly(id) && MessageTypeFilter.isSupportedType(mainType)) {
                listItem = new MessageItem();
                listItem.id = id;
                listItem.type = mainType;
                listItem.viewType = viewType;
                listItem.title = title;
                listItem.content = content;
                listItem.param = param;
                listItem.time = formatTime;
                listItem.timeStamp = timeStamp;
                listItem.startTime = startTime;
                listItem.userName = userName;
                listItem.source = source;
                listItem.extraType = extraType;
            }
        } catch (Exception e) {
            // A missing required key makes getString throw, so the whole message is logged and
            // skipped with a null result.
            LogUtils.logWarnWithThrowable("MessageCommon", LogUtils.getCallerMethodName(), e);
        }
        return listItem;
    }

    /**
     * Synchronized because the shared SimpleDateFormat keeps internal state and is not safe to use
     * from several threads at once. The value is read as milliseconds since the epoch and printed
     * in the default time zone.
     */
    private synchronized static String formatTime(long timeStamp) {
        Date date = new Date(timeStamp);
        return DATE_FORMAT.format(date);
    }
}
