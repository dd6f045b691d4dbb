/*
 * Runs the upgrade check on a worker thread and, when the checker returns a release, hands the
 * dialog work to GameServiceManager.post. The dialog's message is a centred tips view made in an
 * anonymous UpgradeDialog subclass. The cancel button, the close icon and the confirm button all
 * clear the checker's stored answer and send event 23. Confirm also dismisses the dialog and
 * starts the release download, installing the file once the download callback reports it finished.
 */
package com.obtatec.gameservice.gameupgrade;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.obtatec.gameservice.GameServiceManager;
import com.obtatec.gameservice.download.SdkDownloadManager;
import com.obtatec.gameservice.event.EventCenter;
import com.obtatec.gameservice.utils.CommonRes;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.ThreadUtils;

import java.io.File;

/**
 * The SDK upgrade gate before login: no newer release sends event 22 (go on); a newer one shows
 * the upgrade dialog, whose confirm downloads the release and whose cancel sends event 23.
 */
public class UpgradeManager {

    private static final UpgradeManager instance = new UpgradeManager();

    public static UpgradeManager getInstance() {
        return instance;
    }

    /** Asks for a newer release in the background, so it is ready when the player logs in. */
    public void init() {
        // Only fills UpgradeChecker's stored answer; nothing is shown and no event is sent from
        // here.
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                UpgradeChecker.getInstance().check();
            }
        });
    }

    public void checkUpgrade(final Activity activity, boolean force) {
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                // Each call asks the server again, replacing whatever init stored; a failed
                // request counts as no release, so event 22 is sent.
                final UpgradeInfo info = UpgradeChecker.getInstance().check();
                if (info == null) {
                    EventCenter.send(22);
                } else {
                    // The dialog is built through post rather than on this worker thread.
                    GameServiceManager.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            showUpgrade(activity, info);
                        }
                    });
                }
            }
        });
    }

    public void showUpgrade(final Activity activity, final UpgradeInfo info) {
        final UpgradeDialog dialog = new UpgradeDialog(activity) {
            @Override
            protected View createMessageView(Context context) {
                TextView tips = new TextView(context);
                tips.setGravity(Gravity.CENTER);
                tips.setBackgroundColor(GameUtils.getColor2(CommonRes.ColorIds.contentColor));
                tips.setText(info.tips);
                return tips;
            }
        };
        dialog.setTitle("发现新版本");
        // One listener serves both the cancel button and the close icon, so the two act the same.
        View.OnClickListener cancel = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpgradeChecker.getInstance().clear();
                EventCenter.send(23);
            }
        };
        dialog.setConfirmButton("立即更新", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                UpgradeChecker.getInstance().clear();
                EventCenter.send(23);
                // The download name and the file later installed share this prefix plus the
                // version: for versionName 2.1 the file looked for is gamesdk_2.1.apk in the
                // gameservice folder under the downloads directory.
                final String name = "gamesdk_" + info.versionName;
                SdkDownloadManager.getInstance().startDownload(name, info.link, activity.getPackageName(),
                        new SdkDownloadManager.DownloadCallback() {
                            @Override
                            public void onFinished() {
                                File apk = GameUtils.getExternalFile(Environment.DIRECTORY_DOWNLOADS + "/gameservice", name + ".apk");
                                GameUtils.installApkFile(apk, GameServiceManager.getInstance().getContext());
                            }
                        });
            }
        });
        dialog.setCancelButton("取消", cancel);
        dialog.setCloseListener(cancel);
        // Not cancelable, so the back key cannot close it; only the listeners, each of which sends
        // event 23, end it.
        dialog.setCancelable(false);
        dialog.show();
    }
}
