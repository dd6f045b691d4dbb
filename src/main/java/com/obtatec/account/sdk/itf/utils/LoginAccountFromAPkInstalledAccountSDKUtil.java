package com.obtatec.account.sdk.itf.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.obtatec.account.sdk.core.utils.GnSDKCommonUtils;
import com.obtatec.account.sdk.itf.GioneeAccount;
import com.obtatec.account.sdk.itf.listener.ResultListener;
import com.obtatec.account.sdk.itf.task.getinfo.GetLastLoginedInfoTask;
import com.obtatec.account.sdk.itf.vo.BiInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes over the account last logged in by another installed app that carries this SDK (its
 * AssistActivity has the "version" meta-data): the apps are asked one after the other through
 * their account service, and the first account with a user id and pass key is saved as this app's
 * local host account. onSuccess(null) then, onFail(null) when no app gives one.
 */
public class LoginAccountFromAPkInstalledAccountSDKUtil {
    private Context mContext;
    private String mAppId;
    private ResultListener mListener;
    private List<String> mPackages = new ArrayList<String>();

    public LoginAccountFromAPkInstalledAccountSDKUtil(Context context, String appId, ResultListener listener) {
        mContext = context;
        mAppId = appId;
        mListener = listener;
    }

    /**
     * Each run appends to mPackages, so use a new instance for each run.
     */
    public void excute() {
        GioneeAccount account = GioneeAccount.getInstance(mContext);
        for (PackageInfo info : mContext.getPackageManager().getInstalledPackages(0)) {
            if (!info.packageName.equals(mContext.getPackageName())
                    && !TextUtils.isEmpty(account.getSDKVersion(mContext, info.packageName))) {
                mPackages.add(info.packageName);
            }
        }
        LogUtil.i("login " + mAppId + " from the account of " + mPackages);
        tryNext();
    }

    private void tryNext() {
        // Also reached when no other app carries the SDK, so that case ends in onFail(null) too.
        if (mPackages.isEmpty()) {
            mListener.onFail(null);
            return;
        }
        GetLastLoginedInfoTask task = new GetLastLoginedInfoTask(new ResultListener() {
            @Override
            public void onSuccess(Object result) {
                BiInfo biInfo = (BiInfo) result;
                // An account without a uid or a pass key is not saved; the next app is asked
                // instead.
                if (TextUtils.isEmpty(biInfo.getUid()) || TextUtils.isEmpty(biInfo.getPk())) {
                    tryNext();
                    return;
                }
                // The first usable account wins, and apps still left in mPackages are not asked.
                GnSDKCommonUtils.saveAccountByPasskey(true, biInfo.getUid(), biInfo.getTn(), biInfo.getPk());
                mListener.onSuccess(null);
            }

            @Override
            public void onFail(Object result) {
                tryNext();
            }
        }, mContext);
        // Removed before the task runs, so each package is asked at most once and the list runs
        // down to empty.
        task.setPackageName(mPackages.remove(0));
        task.execute();
    }
}
