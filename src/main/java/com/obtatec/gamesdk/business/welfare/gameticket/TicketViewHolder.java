/*
 * Fills one ticket row from TicketData, and the status decides everything visual. Statuses 2 and 3
 * mark a ticket unavailable, which sets the unavailable background, title color and rule color.
 * Statuses 2, 3 and 4 each get their own status icon, and any other status shows none. init must
 * run before bind, because bind writes to the views that init looks up.
 */
package com.obtatec.gamesdk.business.welfare.gameticket;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obtatec.gamesdk.business.core.ui.ItemHolder;
import com.obtatec.gamesdk.floatwindow.util.FloatResources;
import com.obtatec.gameservice.bitmap.ImageLoader;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.LogUtils;

public class TicketViewHolder extends ItemHolder {
	public View rootView;
	public ImageView iconView;
	public TextView dateView;
	public TextView titleView;
	public TextView descriptionView;
	public TextView valueView;
	public TextView ruleView;

	@Override
	public void init(View rootView, ImageLoader imageLoader) {
		// The rootView field holds the ticket_root view found inside the inflated row, and bind
		// sets its background.
		this.rootView = rootView.findViewById(FloatResources.Ids.ticket_root);
		this.titleView = (TextView) rootView
				.findViewById(FloatResources.Ids.ticket_title);
		this.descriptionView = (TextView) rootView
				.findViewById(FloatResources.Ids.ticket_description);
		this.dateView = (TextView) rootView
				.findViewById(FloatResources.Ids.ticket_date);
		this.valueView = (TextView) rootView
				.findViewById(FloatResources.Ids.ticket_value);
		this.ruleView = (TextView) rootView
				.findViewById(FloatResources.Ids.ticket_rule);
		this.iconView = (ImageView) rootView
				.findViewById(FloatResources.Ids.ticket_status_icon);
	}

	@Override
	public void bind(int position, Object o) {
		TicketData data = (TicketData) o;
		// resolveBackground also sets the rule text color for unavailable tickets and leaves that
		// color as it is otherwise.
		rootView.setBackgroundResource(resolveBackground(data));
		iconView.setBackgroundResource(resolveIcon(data));
		titleView.setText(data.title);
		titleView.setTextColor(resolveTextColor(data));
		descriptionView.setText(data.description);
		dateView.setText(data.date);
		valueView.setText(formatValue(data.value));
		// The rule is shown wrapped in parentheses with spaces, as "( rule )".
		ruleView.setText("( " + data.rule + " )");
	}

	/**
	 * Drops the fraction by truncation, so "12.9" shows as "12"; text that is not a number is
	 * logged and shown unchanged.
	 */
	private String formatValue(String value) {
		try {
			int i = Float.valueOf(value).intValue();
			value = i + "";
		} catch (Exception e) {
			LogUtils.logWarnWithThrowable("GameTicketViewHolder", LogUtils
					.getCallerMethodName(), e);
		}
		return value;
	}

	private int resolveBackground(TicketData data) {
		int background;

		if (isUnavailable(data)) {
			ruleView.setTextColor(GameUtils.getColor2(FloatResources.Colors.ticket_rule_unavailable));
			background = FloatResources.Drawables.ticket_bg_unavailable;
		}
		else {
			background = FloatResources.Drawables.ticket_bg_available;
		}
		return background;
	}

	private int resolveIcon(TicketData data) {
		int icon;
		switch (data.status) {
		case 2:
			icon = FloatResources.Drawables.ticket_icon_expired;
			break;
		case 3:
			icon = FloatResources.Drawables.ticket_icon_used;
			break;
		case 4:
			// TicketPageDataManager sets status 4 for open tickets within a day of their end; such
			// a ticket keeps the available styling but gets this icon.
			icon = FloatResources.Drawables.ticket_icon_expire_soon;
			break;
		default:
			icon = android.R.color.transparent;
			break;
		}
		return icon;
	}

	private int resolveTextColor(TicketData data) {
		int color;
		if (isUnavailable(data)) {
			color = GameUtils.getColor2(FloatResources.Colors.ticket_title_unavailable);
		} else {
			color = GameUtils.getColor2(FloatResources.Colors.ticket_title_available);
		}
		return color;
	}

	private boolean isUnavailable(TicketData data) {
		return 2 == data.status || 3 == data.status;
	}
}
