package com.obtatec.gamesdk.business.help;

/**
 * One question of my feedback with its reply; showDate marks the first item of a date.
 */
public class FeedbackItem {
    public String content;
    public String reply;
    public String time;
    /**
     * False unless set. The adapter then hides the date line.
     */
    public boolean showDate;

    public FeedbackItem(String content, String reply, String time) {
        this.content = content;
        this.reply = reply;
        this.time = time;
    }
}
