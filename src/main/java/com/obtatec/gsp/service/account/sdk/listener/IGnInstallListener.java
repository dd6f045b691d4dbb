/*
 * Holds the packages of one install and hears of its failure or completion; onComplete does
 * nothing unless a subclass overrides it.
 */
package com.obtatec.gsp.service.account.sdk.listener;

import com.obtatec.gsp.data.GnInstanllPackageInfo;

import java.util.List;

/**
 * Listener of an install of the given apks (GnCommplatformImplForBase.install).
 */
public abstract class IGnInstallListener {
    /**
     * The caller's list as given, not a copy, and final so it stays the same list for the
     * listener's life.
     */
    public final List<GnInstanllPackageInfo> mPackageInfos;

    public IGnInstallListener(List<GnInstanllPackageInfo> packageInfos) {
        mPackageInfos = packageInfos;
    }

    public abstract void onError(Exception e);

    public void onComplete() {
    }
}
