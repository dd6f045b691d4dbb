package com.obtatec.gamesdk.floatwindow;

/**
 * The logged-in game account handed to the game, filled by GameSdkManager.parseAccountInfo.
 */
public class AccountInfo {
    public String mPlayerId;
    public String mToken;
    public String mPhone;
    public String mNickName;
    public String mUserId;
}
