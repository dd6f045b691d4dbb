package com.obtatec.gamesdk.business.welfare.gameticket;

/**
 * More game tickets: the same grab panel, opened from outside the welfare page.
 */
public class MoreGameTicketFragment extends GrabGameTicketFragment {
}
