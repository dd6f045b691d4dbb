package com.obtatec.gamesdk.business.download;

import com.obtatec.gameservice.GameServiceManager;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.StorageUtils;

import java.io.File;

/**
 * Looks, off the main thread, for the game hall package that the silent download left in the
 * storage, and installs it quietly when it is a valid package.
 */
public class SilentInstallScanner extends Thread {

    public SilentInstallScanner(String tag) {
        super(tag);
    }

    @Override
    public void run() {
        String dir = StorageUtils.getGameServiceDir();
        // Without a storage dir there is nothing to scan.
        if (dir == null) {
            return;
        }
        String apkPath = dir + File.separator + "gamehall_silent.apk";
        // Installs only a file that exists and passes isApkValid. Otherwise the thread just ends.
        if (new File(apkPath).exists()
                && GameUtils.isApkValid(apkPath, GameServiceManager.getInstance().getContext())) {
            GameUtils.installApk(apkPath);
        }
    }
}
