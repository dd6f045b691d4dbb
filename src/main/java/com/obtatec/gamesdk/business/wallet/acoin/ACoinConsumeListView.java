/*
 * A wallet record list whose rows describe each entry by whichever amount fields it carries and
 * show its time reformatted, using the consume-list row layout.
 */
package com.obtatec.gamesdk.business.wallet.acoin;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.obtatec.gamesdk.business.wallet.RecordAdapter;
import com.obtatec.gamesdk.business.wallet.RecordDataLoader;
import com.obtatec.gamesdk.business.wallet.RecordListView;
import com.obtatec.gamesdk.business.wallet.WalletRecord;
import com.obtatec.gamesdk.floatwindow.util.FloatResources.Layouts;
import com.obtatec.gamesdk.floatwindow.util.FloatResources.Strings;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.TimeUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

import org.json.JSONObject;

public class ACoinConsumeListView extends RecordListView {

    public ACoinConsumeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void createPageLoader() {
        // The anonymous RecordAdapter supplies the two hooks that parseRecord calls for every
        // entry.
        pageLoader = new RecordAdapter(this) {
            @Override
            protected String getRecordDescription(JSONObject json) {
                String description = "";

                String acoin = json.optString("ACoin");
                String tick = json.optString("ATick");
                // optString gives an empty string for a missing key, so TextUtils.isEmpty treats
                // absent and empty values alike.
                boolean acoinExist = !TextUtils.isEmpty(acoin);
                boolean tickExist = !TextUtils.isEmpty(tick);

                // Priority is both ACoin and ATick, then ACoin alone, then ATick alone, then cny,
                // then cnyTicket; with none of them the description stays empty. For example
                // {"ACoin":"10"} uses acoinText with 10, while {"cny":"5","cnyTicket":"2"} uses
                // cnyText with 5 and ignores the ticket value.
                if (acoinExist && tickExist) {
                    description = GameUtils.getFormattedString(Strings.acoinAndTickText, new Object[]{acoin, tick});
                } else if (acoinExist) {
                    description = GameUtils.getFormattedString(Strings.acoinText, new Object[]{acoin});
                } else if (tickExist) {
                    description = GameUtils.getFormattedString(Strings.tickText, new Object[]{tick});
                } else {
                    String points = json.optString("cny");
                    String ticket = json.optString("cnyTicket");
                    boolean pointsExist = !TextUtils.isEmpty(points);
                    boolean ticketExist = !TextUtils.isEmpty(ticket);
                    if (pointsExist) {
                        description = GameUtils.getFormattedString(Strings.cnyText, new Object[]{points});
                    } else if (ticketExist) {
                        description = GameUtils.getFormattedString(Strings.cnyTicketText, new Object[]{ticket});
                    }
                }
                return description;
            }

            @Override
            protected String formatTime(String time) {
                String date = "";
                try {
                    // A fresh format object is made on every call, so no format instance is shared
                    // between rows or threads.
                    DateFormat format = TimeUtils.newCompactDateFormat();
                    Date dateObject = format.parse(time);
                    date = TimeUtils.formatDateTime(dateObject);
                } catch (ParseException e) {
                    // an unparseable time is shown as an empty string
                }
                // An unparseable time returns the empty string instead of throwing, so parseRecord
                // keeps the record with a blank time rather than dropping it.
                return date;
            }

        };
    }

    @Override
    protected void createAdapter() {
        // Sets this view's adapter to a RecordDataLoader built with the consume-list row layout.
        adapter = new RecordDataLoader<WalletRecord>(this, Layouts.consumeList);
    }

}
