/*
 * Singleton that forwards to AccountInfo2's static store, so it shares state with every other
 * reader of that store. setAccount's third argument is stored there as the player id and account
 * key. getPuuid, getUserId and getUuid all return the user id, getSecretKey the game key and
 * getApiKey the app id.
 */
package com.obtatec.gameservice.account;

/**
 * The account store (AccountInfo2) as an instance, with the names the login code uses.
 */
public class AccountManager {

    private static final AccountManager instance = new AccountManager();

    public static AccountManager getInstance() {
        return instance;
    }

    public void setAccount(String phone, String userId, String token) {
        AccountInfo2.setAccount(phone, userId, token);
    }

    public String getUserName() {
        return AccountInfo2.getUserName();
    }

    public String getPuuid() {
        return AccountInfo2.getPuuid();
    }

    public String getUserId() {
        return AccountInfo2.getUserId();
    }

    public String getPlayerId() {
        return AccountInfo2.getPlayerId();
    }

    public String getAccountKey() {
        return AccountInfo2.getAccountId();
    }

    public String getUuid() {
        return AccountInfo2.getUuid();
    }

    public String getSecretKey() {
        return AccountInfo2.getAppKey();
    }

    public String getApiKey() {
        return AccountInfo2.getKeySalt();
    }
}
