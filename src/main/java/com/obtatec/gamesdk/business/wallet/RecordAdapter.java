/*
 * Turns a page of JSON entries into WalletRecord objects for a paged list, leaving the description
 * and the time formatting to the two subclass hooks that parseRecord calls.
 */
package com.obtatec.gamesdk.business.wallet;

import com.obtatec.gamesdk.business.core.abstractview.AbstractGameListView;
import com.obtatec.gamesdk.business.core.abstractview.PageLoader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class RecordAdapter extends PageLoader<WalletRecord> {

    public RecordAdapter(AbstractGameListView<WalletRecord> gameListView) {
        super(gameListView);
    }

    @Override
    protected ArrayList<WalletRecord> parseItems(JSONArray itemArray) throws JSONException {
        ArrayList<WalletRecord> records = new ArrayList<WalletRecord>();
        for (int i = 0; i < itemArray.length(); i++) {
            // An element that is not an object makes getJSONObject throw out of the whole page,
            // whereas an entry that fails inside parseRecord only yields null here and is left
            // out.
            WalletRecord record = parseRecord(itemArray.getJSONObject(i));
            if (record != null) {
                records.add(record);
            }
        }
        return records;
    }

    protected WalletRecord parseRecord(JSONObject json) {
        WalletRecord record = null;
        // A missing time or subject, or any exception from the two hooks, drops the entry;
        // whatever string a hook returns, even an empty one, is kept.
        try {
            record = new WalletRecord();

            record.time = formatTime(json.getString("time"));
            record.subject = json.getString("subject");
            record.description = getRecordDescription(json);
        } catch (Exception e) {
            // malformed entries are skipped
            record = null;
        }
        return record;
    }

    protected abstract String getRecordDescription(JSONObject json);

    protected abstract String formatTime(String time);
}
