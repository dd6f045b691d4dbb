/*
 * Turns one page of the server's JSON array into message items and keeps the server's order.
 */
package com.obtatec.gamesdk.business.message;

import com.obtatec.gamesdk.business.core.abstractview.PageLoader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Pages of the message list; entries MessageParser rejects (unsupported types, bad ids) are left
 * out.
 */
public class MessagePageLoader extends PageLoader<MessageItem> {

    public MessagePageLoader(MessageListView listView) {
        super(listView);
    }

    @Override
    protected ArrayList<MessageItem> parseItems(JSONArray array) throws JSONException {
        ArrayList<MessageItem> items = new ArrayList<MessageItem>();
        for (int i = 0; i < array.length(); i++) {
            // A null result drops only that entry: three entries with the middle one rejected give
            // two items. An entry that is not a JSON object throws and fails the whole page.
            MessageItem item = MessageParser.parse(array.getJSONObject(i));
            if (item != null) {
                items.add(item);
            }
        }
        return items;
    }
}
