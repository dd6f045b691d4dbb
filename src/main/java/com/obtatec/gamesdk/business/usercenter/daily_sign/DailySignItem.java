package com.obtatec.gamesdk.business.usercenter.daily_sign;

/**
 * One day of the sign-in calendar. status: "1" not signed, "2" signed, "4" can be signed today;
 * type "gift" marks a day whose prize is a gift.
 */
public class DailySignItem {
    public String status;
    public boolean showDate;
    /**
     * Set by parseItems, counting from 1 in list order, and never read from the server.
     */
    public int dayIndex;
    public String giftImageUrl;
    public int prizeNo;
    public String type;
    public String imageUrl;
    public String title;
    public String description;
}
