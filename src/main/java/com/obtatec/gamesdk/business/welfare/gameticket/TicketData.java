package com.obtatec.gamesdk.business.welfare.gameticket;

/**
 * One game ticket. status: in my tickets 1 valid, 2 expired, 3 used, 4 expiring soon; in the grab
 * panel 1 grabbable, 5 and 6 not yet grabbable, 7 taken. grabbed is set by a successful grab.
 */
public class TicketData {
    /**
     * The same value means different things by screen: 1 is valid in my tickets, grabbable in the
     * panel.
     */
    public int status;
    public String value;
    public String rule;
    public String ticketId;
    public String date;
    public String title;
    public String description;
    public boolean grabbed;
}
