package com.obtatec.gamesdk.business.welfare.event;

/**
 * One row of the event list. type: 1 activity, 2 lottery, 3 daily sign, 4 cost billboard; data
 * holds the fields of that kind; position is the index in its own server list.
 */
public class EventItem {
    public int type;
    /**
     * Its class should match type: ActivityEventData for 1, LotteryEventData for 2,
     * DailySignEventData for 3, BillboardEventData for 4.
     */
    public EventBaseData data;
    public int position;

    public static class EventBaseData {
        public String id;
        public String title;
        public String imageUrl;
    }

    public static class ActivityEventData extends EventBaseData {
        public String url;
        public String progress;
        public boolean showRecharge;
    }

    public static class LotteryEventData extends EventBaseData {
        public String url;
    }

    public static class BillboardEventData extends EventBaseData {
    }

    public static class DailySignEventData extends EventBaseData {
    }
}
