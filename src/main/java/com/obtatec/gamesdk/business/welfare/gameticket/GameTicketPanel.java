/*
 * Keeps one shared panel that fills a container view with rows of ticket cards and keeps their
 * grab buttons in step with grab results. loadTickets clears the previous rows, then reads the
 * continue grid and the daily grid from the same JSON and inflates one row layout per grid row,
 * continue rows first, so ticketRowViews holds the row views in that order. Each card's button
 * hands clicks to TicketButtons, which later sends event 18 with the ticket and a message. The
 * listener set up by setContainerView finds that ticket by id in the stored grids and restyles the
 * matching card. setContainerView must run before loadTickets, since rows are added under
 * containerView.
 */
package com.obtatec.gamesdk.business.welfare.gameticket;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obtatec.gameservice.GameServiceManager;
import com.obtatec.gamesdk.floatwindow.util.FloatResources;
import com.obtatec.gameservice.event.EventCallback;
import com.obtatec.gameservice.event.EventCenter;
import com.obtatec.gameservice.keymap.StatisHelper;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gameservice.utils.ToastUtils;

import java.util.ArrayList;

public class GameTicketPanel {

	private static GameTicketPanel instance;

	/**
	 * The grids last shown. Either is null when its list was absent, and onTicketGrabbed uses both
	 * to map a ticket id to a row and column.
	 */
	private TicketData[][] continueTickets, dailyTickets;
	/**
	 * Root view of each inflated row, kept so the next load can hide them.
	 */
	private ArrayList<View> ticketViews = new ArrayList<View>();
	/**
	 * One array of eight item views per inflated row, indexed by row and then by column, in the
	 * order the rows were added.
	 */
	private ArrayList<View[]> ticketRowViews = new ArrayList<View[]>();
	private View containerView;
	private EventCallback eventListener;

	/**
	 * Lazily creates the single shared instance with double-checked locking on the class.
	 */
	public static GameTicketPanel getInstance() {
		if (instance == null) {
			synchronized (GameTicketPanel.class) {
				if (instance == null) {
					instance = new GameTicketPanel();
				}
			}
		}
		return instance;
	}

	/**
	 * Listens for action 18, the event TicketButtons sends after a grab request returns, with the
	 * ticket and a message as its arguments.
	 */
	private void registerListener() {
		eventListener = new EventCallback() {
			@Override
			public void onEvent(int action, Object... args) {
				switch (action) {
					case 18:
						onTicketGrabbed(args);
						break;
					default:
						break;
				}
			}
		};

		EventCenter.register(eventListener, 18);
	}

	/**
	 * Each call stores the view and registers a further listener for action 18.
	 */
	public void setContainerView(View view) {
		containerView = view;
		registerListener();
	}

	/**
	 * Nulls the grid fields so a grab event arriving before the next load returns early, then
	 * drops the old row arrays and hides the old rows.
	 */
	private void clearTickets() {
		clearTicketArray(continueTickets);
		clearTicketArray(dailyTickets);
		continueTickets = null;
		dailyTickets = null;
		clearTicketRows();
		hideTicketViews();
	}

	private void clearTicketArray(TicketData[][] dataGrids) {
		if (dataGrids == null) {
			return;
		}

		int rowCount = dataGrids.length;
		for (int i = 0; i < rowCount; i++) {
			int columnCount = dataGrids[i].length;
			for (int j = 0; j < columnCount; j++) {
				dataGrids[i][j] = null;
			}

		}
	}

	/**
	 * Empties each stored view array before replacing the list, so row indices start again at zero
	 * for the next load.
	 */
	private void clearTicketRows() {
		int ticketRowSize = ticketRowViews.size();
		for (int i = 0; i < ticketRowSize; i++) {
			View[] rowData = ticketRowViews.get(i);
			int length = rowData.length;
			for (int j = 0; j < length; j++) {
				rowData[j] = null;
			}
		}

		ticketRowViews = new ArrayList<View[]>();
	}

	/**
	 * Old rows are only set to GONE, not removed from their parent, and the list is replaced for
	 * the next load.
	 */
	private void hideTicketViews() {
		int ticketSize = ticketViews.size();
		for (int i = 0; i < ticketSize; i++) {
			ticketViews.get(i).setVisibility(View.GONE);
		}

		ticketViews = new ArrayList<View>();
	}

	/**
	 * inflateTicketRow records the row's eight item views before the row is attached under
	 * ticket_list_container.
	 */
	private void addTicketRow() {
		View inflatedView = inflateTicketRow();
		LinearLayout view = (LinearLayout) containerView.findViewById(FloatResources.id.ticket_list_container);
		view.addView(inflatedView.getRootView(), new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		ticketViews.add(inflatedView);
	}

	private View inflateTicketRow() {
		LayoutInflater inflater = GameUtils.getLayoutInflater();
		View view = inflater.inflate(FloatResources.layout.ticket_row, null);
		// Column j of a grid maps to ticket_item_(j+1). Items past a row's last ticket keep the
		// visibility the layout gives them.
		View[] viewArray = { view.findViewById(FloatResources.id.ticket_item_1),
				view.findViewById(FloatResources.id.ticket_item_2), view.findViewById(FloatResources.id.ticket_item_3),
				view.findViewById(FloatResources.id.ticket_item_4),
				view.findViewById(FloatResources.id.ticket_item_5),
				view.findViewById(FloatResources.id.ticket_item_6),
				view.findViewById(FloatResources.id.ticket_item_7),
				view.findViewById(FloatResources.id.ticket_item_8) };
		ticketRowViews.add(viewArray);
		return view;
	}

	/**
	 * Clears first, so each load replaces the shown tickets rather than adding to them. The
	 * continue grid is shown before the daily one, and onTicketGrabbed relies on that row order.
	 */
	public void loadTickets(String jsonString) {
		clearTickets();
		GrabTicketHeaderDataManager dataManager = GrabTicketHeaderDataManager.getInstance();
		GameTicketPanel helper = GameTicketPanel.getInstance();

		TicketData[][] contiTickets = dataManager.loadGrid(jsonString, "continueTicketList");
		helper.showTickets(contiTickets, "continueTicketList");

		TicketData[][] dayTickets = dataManager.loadGrid(jsonString, "dailyTicketList");
		helper.showTickets(dayTickets, "dailyTicketList");
	}

	private void showTickets(TicketData[][] dataGrid, String name) {
		// A missing list leaves its field null, as clearTickets reset it, so a grab event skips
		// those rows.
		if (dataGrid == null) {
			LogUtils.logDebug("nb", "loginTicketList is null");
			return;
		}

		if (TextUtils.equals(name, "continueTicketList")) {
			continueTickets = dataGrid;
		}

		if (TextUtils.equals(name, "dailyTicketList")) {
			dailyTickets = dataGrid;
		}

		// Each grid row gets a fresh row view, and the last entry of ticketRowViews is that row.
		// Example: after a two-row continue grid, the first daily row sits at index 2.
		int rowCount = dataGrid.length;
		for (int i = 0; i < rowCount; i++) {
			addTicketRow();
			int columnCount = dataGrid[i].length;
			int rowNumber = ticketRowViews.size() - 1;
			View[] rowData = ticketRowViews.get(rowNumber);
			for (int j = 0; j < columnCount; j++) {
				bindTicketItem(rowData[j], dataGrid[i][j], j + 1);
			}
		}
	}

	/**
	 * index is the 1-based column, formatted into the index label. The click listener keeps this
	 * item and its TicketData, so a grab works on the same object the grid holds.
	 */
	private void bindTicketItem(final View itemView, final TicketData data, int index) {
		itemView.setVisibility(View.VISIBLE);
		String subtitleFormat = GameUtils.getFormattedString(FloatResources.string.ticket_index_format, index);
		String title = toIntString(data.value);
		String subtitle = "( " + data.rule + " )";
		((TextView) itemView.findViewById(FloatResources.id.ticket_value)).setText(title);
		((TextView) itemView.findViewById(FloatResources.id.ticket_condition)).setText(subtitle);
		((TextView) itemView.findViewById(FloatResources.id.ticket_index)).setText(subtitleFormat);
		final View loadingIcon = itemView.findViewById(FloatResources.id.ticket_loading);
		final Button grabButton = (Button) itemView.findViewById(FloatResources.id.ticket_grab_button);
		grabButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onGrabClicked(itemView, data);
			}
		});

		applyButtonState(data, grabButton, loadingIcon);
	}

	/**
	 * Drops any fraction by parsing as a float and casting: "12.5" gives "12" and "30" stays "30".
	 * Text that fails to parse, including null, is returned as it is.
	 */
	private String toIntString(String numberString) {
		try {
			float valueFloat = Float.valueOf(numberString);
			return "" + (int) valueFloat;
		} catch (Exception e) {
		}
		return numberString;
	}

	/**
	 * Returns early when no grids are loaded. The rest is posted through GameServiceManager
	 * instead of running on the sender's thread.
	 */
	private void onTicketGrabbed(final Object... args) {
		if (continueTickets == null && dailyTickets == null) {
			return;
		}

		GameServiceManager.getInstance().post(new Runnable() {
			@Override
			public void run() {
				TicketData data = (TicketData) args[0];
				// The message is shown only when the grab failed. TicketButtons sets grabbed on
				// this same object before sending the event.
				if (!data.grabbed) {
					ToastUtils.postText((String) args[1]);
				}

				// The continue grid is searched first, and the daily grid only when no match was
				// found there.
				boolean found = false;
				int startIndex = 0;
				if (continueTickets != null) {
					found = updateMatchingTicket(data, continueTickets, startIndex);
					// Daily rows follow the continue rows in ticketRowViews
					startIndex += continueTickets.length;
				}

				if (dailyTickets != null && !found) {
					updateMatchingTicket(data, dailyTickets, startIndex);
				}
			}

		});
	}

	/**
	 * Returns true at the first ticket with the same id and refreshes its card at row i plus
	 * startIndex. Example: with two continue rows, a daily match at row 1, column 3 refreshes item
	 * 3 of ticketRowViews row 3.
	 */
	private boolean updateMatchingTicket(TicketData data, TicketData[][] tickets, int startIndex) {
		boolean found = false;
		int rowCount = tickets.length;
		for (int i = 0; i < rowCount; i++) {
			int columnCount = tickets[i].length;
			for (int j = 0; j < columnCount; j++) {
				if (data.ticketId.equals(tickets[i][j].ticketId)) {
					refreshTicketButton(data, i + startIndex, j);
					return true;
				}
			}
		}
		return found;
	}

	private void refreshTicketButton(TicketData data, int i, int j) {
		View[] rowData = ticketRowViews.get(i);
		final View loadingIcon = rowData[j].findViewById(FloatResources.id.ticket_loading);
		Button grabButton = (Button) rowData[j].findViewById(FloatResources.id.ticket_grab_button);
		applyButtonState(data, grabButton, loadingIcon);
	}

	private void applyButtonState(TicketData data, Button button, View loadingIcon) {
		TicketButtons.refreshButtonState(data, button, loadingIcon);
	}

	/**
	 * Compares the button text with the retry string to pick which of two statistics events to
	 * send, then passes the click to TicketButtons.
	 */
	private void onGrabClicked(View itemView, TicketData data) {
		// Clicks do nothing unless the ticket status is 1.
		if (data.status == 1) {
			View loadingIcon = itemView.findViewById(FloatResources.id.ticket_loading);
			Button grabButton = (Button) itemView.findViewById(FloatResources.id.ticket_grab_button);
			String regrabText = GameUtils.getString(FloatResources.string.ticket_retry_grab);
			String buttonText = grabButton.getText().toString();
			boolean isRegrab = TextUtils.equals(buttonText, regrabText);

			if (isRegrab) {
				StatisHelper.getInstance().sendEvent("\u798f\u5229", "\u91cd\u8bd5\u62a2\u6e38\u620f\u5238");
			} else {
				StatisHelper.getInstance().sendEvent("\u798f\u5229", "\u62a2\u6e38\u620f\u5238");
			}

			TicketButtons.handleGrabClick(data, grabButton, loadingIcon);
		}
	}

}
