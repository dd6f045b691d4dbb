package com.obtatec.gamesdk.business.welfare.gameticket;

import android.content.Context;

/**
 * Page of the tickets the user holds and can still use.
 */
public class MyValidGameTicketGameView extends GameTicketGameView {

	/**
	 * All behaviour comes from GameTicketGameView; the arguments are passed on unchanged.
	 */
	public MyValidGameTicketGameView(Context context, String keyUrl, int layoutId) {
		super(context, keyUrl, layoutId);
	}
}
