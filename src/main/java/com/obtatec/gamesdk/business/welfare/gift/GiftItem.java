package com.obtatec.gamesdk.business.welfare.gift;

/**
 * One gift of the gift list; giftKey is set once the gift is grabbed.
 */
public class GiftItem {
    public String iconUrl;
    public String giftName;
    public String gameId;
    public String giftId;
    /**
     * Set only once the gift is grabbed; before that it holds no key.
     */
    public String giftKey;
    public String packageName;
    public String vipGiftDes;
    public String content;
    public String giftType;
    public String gainType;
    public boolean isGrab;
    public boolean showDetail;
    public int giftKeyTotal;
    public int giftKeyRemains;
    public int vipLevelLimit;
}
