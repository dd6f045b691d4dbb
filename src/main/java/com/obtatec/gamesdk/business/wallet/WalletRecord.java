package com.obtatec.gamesdk.business.wallet;

/**
 * One A-coin record: when, what for, and the amounts as shown text.
 */
public class WalletRecord {
    public String time;
    public String subject;
    /**
     * Already formatted for display; the row shows it unchanged.
     */
    public String description;
}
