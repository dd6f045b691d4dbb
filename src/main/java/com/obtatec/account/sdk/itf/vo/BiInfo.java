/*
 * Mutable bean of five strings with no constructor logic and no checks: each field has only its
 * own getter and setter, and every getter returns null until the matching setter has been called,
 * so readers must allow for unset values.
 */
package com.obtatec.account.sdk.itf.vo;

/**
 * Account and player ids of the app, as handed to GetInfoListener.onSucess.
 */
public class BiInfo {
    private String uid;
    private String tn;
    private String playerId;
    private String playerNickName;
    private String pk;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTn() {
        return tn;
    }

    public void setTn(String tn) {
        this.tn = tn;
    }

    public String getPlayerId() {
        return playerId;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public String getPlayerNickName() {
        return playerNickName;
    }

    public void setPlayerNickName(String playerNickName) {
        this.playerNickName = playerNickName;
    }

    public String getPk() {
        return pk;
    }

    public void setPk(String pk) {
        this.pk = pk;
    }
}
