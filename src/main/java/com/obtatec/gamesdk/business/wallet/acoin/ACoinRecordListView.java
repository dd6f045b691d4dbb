/*
 * A wallet record list whose rows show only the ACoin amount and a reformatted time, built from
 * the same RecordAdapter hooks.
 */
package com.obtatec.gamesdk.business.wallet.acoin;

import android.content.Context;
import android.util.AttributeSet;

import com.obtatec.gamesdk.business.wallet.RecordAdapter;
import com.obtatec.gamesdk.business.wallet.RecordListView;
import com.obtatec.gamesdk.floatwindow.util.FloatResources.Strings;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.TimeUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class ACoinRecordListView extends RecordListView {

    public ACoinRecordListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void createPageLoader() {
        // Unlike the consume view, createAdapter is not overridden here, so the adapter comes from
        // RecordListView.
        pageLoader = new RecordAdapter(this) {
            @Override
            protected String getRecordDescription(JSONObject json) {
                String description = "";
                try {
                    // getString throws when ACoin is absent; the catch turns that into an empty
                    // description, so such a record is kept rather than dropped by parseRecord.
                    String amount = json.getString("ACoin");
                    description = GameUtils.getFormattedString(Strings.acoinText, new Object[]{amount});
                } catch (JSONException e) {
                    // a record without an amount gets an empty description
                }
                return description;
            }

            @Override
            protected String formatTime(String time) {
                String date = "";
                try {
                    // Parses the compact server time with a new format object per call and renders
                    // it through TimeUtils.formatDateTime; a ParseException leaves the result
                    // empty.
                    DateFormat format = TimeUtils.newCompactDateFormat();
                    Date dateObject = format.parse(time);
                    date = TimeUtils.formatDateTime(dateObject);
                } catch (ParseException e) {
                    // an unparseable time is shown as an empty string
                }
                return date;
            }

        };
    }

}
