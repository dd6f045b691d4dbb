package com.obtatec.gamesdk.business.message;

/**
 * One message of the message list, as MessageParser reads it.
 */
public class MessageItem {
    public String id;
    public String type;
    public String viewType;
    public String title;
    public String content;
    public String param;
    public String time;
    public long timeStamp;
    public long startTime;
    public String userName;
    public String source;
    public String extraType;
}
