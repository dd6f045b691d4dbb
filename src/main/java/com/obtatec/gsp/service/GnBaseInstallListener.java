/*
 * Reacts to a component install the user was sent off to perform. It waits until the app has left
 * the foreground and come back, then re-checks installation through the shared platform object and
 * calls onComplete or onError. onComplete is an empty hook for subclasses, and onError reports
 * through the account listener on the UI thread.
 */
package com.obtatec.gsp.service;

import android.app.Activity;

import com.obtatec.gsp.service.account.sdk.listener.GioneeAccountBaseListener;
import com.obtatec.gsp.util.GnCommonUtil;
import com.obtatec.gsp.util.GnLogUtil;

import java.util.ArrayList;

public abstract class GnBaseInstallListener {
    Activity mActivity;
    GioneeAccountBaseListener mGioneeAccountBaseListener;
    GnCommplatformImplForBase mGnCommplatformImpl ;

    public GnBaseInstallListener(Activity activity, GioneeAccountBaseListener listener,GnCommplatformImplForBase gnCommplatformImplForBase) {
        this.mActivity = activity;
        this.mGioneeAccountBaseListener = listener;
        this.mGnCommplatformImpl = gnCommplatformImplForBase;
    }
    public void onComplete() {
    }

    public void onError() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mGioneeAccountBaseListener.onError(new Exception("请先安装Amigo Play安全插件"));
            }
        });
    }

    public void onReCheck() {
        // Two fresh empty lists are passed, so only the boolean result matters here. onComplete
        // runs on the calling thread, which from waitInstallCallback is the command's thread, not
        // the UI thread.
        if (mGnCommplatformImpl.isInstall(mActivity, new ArrayList<>(),
                new ArrayList<>())) {
            this.onComplete();
        } else {
            this.onError();
        }
    }

    /**
     * <pre>
     * 感应是否是唤起，每100毫秒运行一次。
     * </p>当应用离开前台之后再切回前台，重新检查安装情况，
     * 如果等待次数超过上限，也重新检查一次
     */
    public void waitInstallCallback() {
        GnLogUtil.i("waitInstallCallback====");
        GnGetMessageService.getInStance().add(new GnCommand() {
            private boolean mIsChangePackageName;

            @Override
            public void run() {
                int i = 0;
                while (true) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    boolean isTopApp = GnCommonUtil.isTopApp(mActivity);
                    if (!isTopApp) {
                        // 记录应用已经离开过前台
                        mIsChangePackageName = true;
                    } else {
                        if (!mIsChangePackageName) {
                            // Until the app has once left the foreground, continue skips the
                            // counter, so neither the recheck nor the timeout can fire before the
                            // user leaves.
                            continue;
                        }
                    }
                    if (i % 20 == 0) {
                        GnLogUtil.i("waitInstallCallback====isTopApp=" + isTopApp);
                    }
                    if (isTopApp) {
                        GnLogUtil.i("waitInstallCallback====isTopApp2=" + isTopApp);
                        onReCheck();
                        break;
                    }
                    // Each step sleeps 100 ms and the log runs every 20 steps (about 2 s);
                    // 15*60*200 = 180000 steps, about five hours after leaving, before an
                    // unconditional recheck.
                    if (i > 15 * 60 * 200) {
                        onReCheck();
                        break;
                    }
                    i++;
                }
            }
        }, "waitInstallCallback");
    }
}
