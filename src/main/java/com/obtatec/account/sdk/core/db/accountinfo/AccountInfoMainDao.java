/*
 * Contract of the local account store, with three row kinds keyed by account u: account rows (one
 * u may have a host and a non-host row), SNS rows, and player rows per app id. The utilities fetch
 * a row with getAccountHostInfo, set its fields and hand it back to persistAccountHostInfoToDB.
 */
package com.obtatec.account.sdk.core.db.accountinfo;

import com.obtatec.account.sdk.core.db.accountinfo.vo.PlayerInfoRowEntity;
import com.obtatec.account.sdk.core.db.accountinfo.vo.SnsInfoRowEntity;
import com.obtatec.account.sdk.itf.vo.AccountInfoMainRowEntity;

import java.util.List;

/**
 * The local account store: accounts (host = 1 is the main account), their SNS accounts and the
 * players they have in each app.
 */
public interface AccountInfoMainDao {
    void persistAccountHostInfoToDB(AccountInfoMainRowEntity entity);

    void persistAccountSnsInfoRowEntityToDB(SnsInfoRowEntity entity);

    AccountInfoMainRowEntity getMainAccountHostInfo();

    List<SnsInfoRowEntity> getAccountSnsInfos(String u);

    AccountInfoMainRowEntity getAccountHostInfo(String u, int host);

    List<AccountInfoMainRowEntity> getAccountHostInfos();

    void clearAll();

    void deleteAcocuntInfo(String u, int host);

    void deleteAcocuntInfo(String u);

    void deletePlayerInfo(String u, String appId);

    AccountInfoMainRowEntity getAccountHostInfo(String u);

    AccountInfoMainRowEntity getAccountHostInfoByTn(String tn);

    void persistAccountPlayerInfoRowEntityToDB(PlayerInfoRowEntity... entitys);

    List<PlayerInfoRowEntity> getPlayerInfos(String appId);

    PlayerInfoRowEntity getPlayerInfo(String u, String appId);

    PlayerInfoRowEntity getLastPlayerInfo(String appId);

    void deletePlayerInfo(String appId);

    /**
     * With no app id this is the last player of any app, which GetTokenUtil uses as the fallback
     * when a given app has no player.
     */
    PlayerInfoRowEntity getLastPlayerInfo();

    boolean isPlayerInfoExist(String u);
}
