package com.obtatec.gamesdk.floatwindow.ticket;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obtatec.gamesdk.floatwindow.util.FloatResources;
import com.obtatec.gameservice.utils.GameUtils;

/**
 * One ticket: its amount (id FloatResources.Ids.ticket_num) over the label.
 */
public class TicketView extends LinearLayout {

    private TextView numView;

    public TicketView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundDrawable(GameUtils.getDrawable2(FloatResources.Drawables.ticketBackground));
        numView = new TextView(context);
        numView.setId(FloatResources.Ids.ticket_num);
        numView.setTextColor(GameUtils.getColor2(FloatResources.Colors.ticketText));
        numView.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameUtils.getDimensionInt(FloatResources.Dimens.ticketNumSize));
        addView(numView);
        TextView labelView = new TextView(context);
        labelView.setText(FloatResources.Strings.ticketLabel);
        labelView.setTextColor(GameUtils.getColor2(FloatResources.Colors.ticketText));
        addView(labelView);
    }

    public void setATicketNum(String num) {
        numView.setText(num);
    }
}
