package com.obtatec.gamesdk.business.welfare.gift;

/**
 * One gift the user holds: its name as title, its valid days as subtitle, and its key.
 */
public class MyGiftItem {
    public String iconUrl;
    public String title;
    public String subtitle;
    public String giftKey;
    public String giftId;
    public String gameId;
    public String gainType;
    public String giftType;

    /**
     * title takes giftName and subtitle takes validDays. All eight arguments are strings, so a
     * swapped order still compiles.
     */
    public MyGiftItem(String iconUrl, String giftName, String validDays, String giftKey, String giftId,
            String gameId, String gainType, String giftType) {
        this.iconUrl = iconUrl;
        this.title = giftName;
        this.subtitle = validDays;
        this.giftKey = giftKey;
        this.giftId = giftId;
        this.gameId = gameId;
        this.gainType = gainType;
        this.giftType = giftType;
    }
}
