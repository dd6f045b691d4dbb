/*
 * Hands out one shared account-store instance, created lazily on the first call.
 */
package com.obtatec.account.sdk.core.db;

import com.obtatec.account.sdk.core.db.accountinfo.AccountInfoDaoMainImpl;
import com.obtatec.account.sdk.core.db.accountinfo.AccountInfoMainDao;

/**
 * Access to the local account store.
 */
public class DaoFactory {
    private static AccountInfoMainDao sAccountInfoMainDao;

    /**
     * Synchronized so two threads making the first call at once cannot each create an instance.
     */
    public static synchronized AccountInfoMainDao getAccountInfoMainDao() {
        if (sAccountInfoMainDao == null) {
            sAccountInfoMainDao = new AccountInfoDaoMainImpl();
        }
        return sAccountInfoMainDao;
    }
}
