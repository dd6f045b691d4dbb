package com.obtatec.account.sdk.core.Assist;

/**
 * Routing info of one HTTP command: the screen that gets the reply, the command id and the source
 * tag ("guide" tasks also show a notification).
 */
public class HttpTaskCommandAssistInfo {
    private String activityName;
    /**
     * Field and accessors keep this spelling; renaming any of them breaks every caller of
     * getCommondID.
     */
    private int commondID;
    /**
     * Starts empty, not null, so getSource can be compared without a null check.
     */
    private String source = "";

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public int getCommondID() {
        return commondID;
    }

    public void setCommondID(int commondID) {
        this.commondID = commondID;
    }

    public String getSource() {
        return source;
    }
}
