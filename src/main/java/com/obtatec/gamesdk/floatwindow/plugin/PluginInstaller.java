/*
 * Installs the bundled component packages through the platform object, trying a silent install
 * first and offering a manual install through a confirm dialog if that fails. startInstall shows a
 * waiting dialog and registers the caller for events 26 to 29. If the plugin is already installed
 * it sends 27 at once; otherwise it obtains storage permission and installs silently. Silent
 * success sends 27, and silent failure sends 26 and opens the manual dialog. Permission denial,
 * manual failure and manual cancel all send 28, and manual success sends 29. trySilentInstall
 * neither prompts for permission nor sends events, only statistics. The activity field holds the
 * activity of the install in progress for the dialog's confirm button.
 */
package com.obtatec.gamesdk.floatwindow.plugin;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import com.obtatec.gameservice.GameServiceManager;
import com.obtatec.gamesdk.floatwindow.ui.UpgradeDialog;
import com.obtatec.gamesdk.floatwindow.util.FloatResources;
import com.obtatec.gameservice.event.EventCallback;
import com.obtatec.gameservice.event.EventCenter;
import com.obtatec.gameservice.keymap.StatisHelper;
import com.obtatec.gameservice.ui.WaittingDialogManager;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gsp.data.GnComponentConfigData;
import com.obtatec.gsp.data.GnInstanllPackageInfo;
import com.obtatec.gsp.service.GnCommplatformImplForBase;
import com.obtatec.gsp.service.account.sdk.listener.IGnInstallListener;
import com.obtatec.gsp.util.GnCommonUtil;
import com.obtatec.permission.PermissionCallback;
import com.obtatec.permission.PermissionChecker;
import com.obtatec.permission.Permissions;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PluginInstaller {
    private Activity activity;
    /**
     * Fetched once with the service context; it answers the installed check, supplies the
     * component list and performs installs.
     */
    private GnCommplatformImplForBase platform;
    /**
     * Reads the activity field at click time rather than a captured one, so a confirm after the
     * field was cleared does nothing.
     */
    private DialogInterface.OnClickListener installConfirmListener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
            if (activity != null) {
                StatisHelper.getInstance().sendEvent("\u652f\u4ed8\u63d2\u4ef6\u521d\u59cb\u5316",
                        "\u70b9\u51fb\u7acb\u5373\u5b89\u88c5\u652f\u4ed8\u63d2\u4ef6");
                manualInstall(activity);
            }
        }
    };

    /**
     * The holder class is initialised on the first getInstance call, and JVM class initialisation
     * makes that creation happen only once.
     */
    private static class SingletonHolder {
        public static PluginInstaller instance = new PluginInstaller();
    }

    private PluginInstaller() {
        platform = GnCommplatformImplForBase
                .getInstance(GameServiceManager.getInstance().getContext());
    }

    public static PluginInstaller getInstance() {
        return SingletonHolder.instance;
    }

    public void startInstall(Activity activity, EventCallback callback) {
        StatisHelper.getInstance().sendEvent("\u652f\u4ed8\u63d2\u4ef6\u521d\u59cb\u5316", "\u652f\u4ed8\u63d2\u4ef6\u521d\u59cb\u5316");
        // The waiting dialog is shown before the check; the installed path, permission denial and
        // both silent-install outcomes each dismiss it.
        WaittingDialogManager.getInstance().show(activity, GameUtils.getString(FloatResources.Strings.pluginLoading));
        // Registration comes before the installed check, so the callback is already in place when
        // event 27 is sent straight away.
        registerInstallCallbacks(callback);
        this.activity = activity;
        boolean isInstalled = isPluginInstalled(activity);
        LogUtils.logDebug("test", "isPluginInstalled==" + isInstalled);
        if (isInstalled) {
            WaittingDialogManager.getInstance().dismiss();
            EventCenter.send(27);
            // The activity is cleared because no dialog will need it on this path.
            this.activity = null;
            return;
        }
        StatisHelper.getInstance().sendEvent("\u652f\u4ed8\u63d2\u4ef6\u521d\u59cb\u5316", "\u8bbf\u95ee\u9759\u9ed8\u5b89\u88c5\u9875\u9762");
        requestSilentInstall(activity);
    }

    private void registerInstallCallbacks(EventCallback callback) {
        // These are the four outcome events this class sends: 26 silent failure, 27 installed, 28
        // denied, failed or cancelled, 29 manual success.
        int[] eventCodes = new int[]{26, 27, 28, 29};
        EventCenter.registerSticky(callback, eventCodes);
    }

    private void requestSilentInstall(final Activity activity) {
        PermissionChecker checker = PermissionChecker.getInstance();
        // Only write-external-storage is checked, but when it is missing the full set from
        // Permissions.getStoragePermissions is requested, with request code 255.
        if (checker.hasPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            silentInstall(activity);
        } else {
            checker.requestPermissions(activity, new PermissionCallback() {

                @Override
                public void onPermissionsGranted(int requestCode, List<String> perms) {
                    silentInstall(activity);
                }

                @Override
                public void onPermissionsDenied(int requestCode, List<String> perms) {
                    // Denial ends the flow here: the dialog is dismissed and event 28 sent, and no
                    // install is attempted.
                    WaittingDialogManager.getInstance().dismiss();
                    EventCenter.send(28);
                    StatisHelper.getInstance().sendEventWithParam("installPlugin",
                            "\u56e0\u4e3a\u7528\u6237\u62d2\u7edd\u8bfb\u5199\u5b58\u50a8\u6743\u9650\u5bfc\u81f4\u9759\u9ed8\u5b89\u88c5\u5931\u8d25",
                            "\u662f\u5426\u53ef\u89c1", "true");
                }
            }, 255,
                    Permissions.getStoragePermissions());
        }
    }

    private void silentInstall(final Activity activity) {
        StatisHelper.getInstance().sendEventWithParam("installPlugin", "\u5f00\u59cb\u9759\u9ed8\u5b89\u88c5\u652f\u4ed8\u63d2\u4ef6",
                "\u662f\u5426\u53ef\u89c1", "true");
        // The package list is built right before each install, so it reflects the APK copies that
        // succeed at that moment.
        List<GnInstanllPackageInfo> packageInfos = buildInstallPackageList(activity);
        runInstall(activity, new IGnInstallListener(packageInfos) {

            @Override
            public void onError(Exception e) {
                LogUtils.logDebug("test", "静默安装失败:" + e);
                WaittingDialogManager.getInstance().dismiss();
                EventCenter.send(26);
                // The waiting dialog is dismissed before the manual dialog opens, and the activity
                // field is kept so the confirm button can start the manual install.
                showManualInstallDialog(activity);
                HashMap<String, Object> hashMap = new HashMap<String, Object>();
                hashMap.put("\u539f\u56e0", String.valueOf(e));
                hashMap.put("\u662f\u5426\u53ef\u89c1", "true");
                StatisHelper.getInstance().sendEventWithMap("installPlugin", "\u9759\u9ed8\u5b89\u88c5\u63d2\u4ef6\u5931\u8d25", hashMap);
            }

            @Override
            public void onComplete() {
                WaittingDialogManager.getInstance().dismiss();
                LogUtils.logDebug("test", "静默安装成功");
                EventCenter.send(27);
                // The outer instance is named because this listener is an anonymous class.
                PluginInstaller.this.activity = null;
                StatisHelper.getInstance().sendEventWithParam("installPlugin", "\u9759\u9ed8\u5b89\u88c5\u63d2\u4ef6\u6210\u529f", "\u662f\u5426\u53ef\u89c1",
                        "true");
            }
        }, true);
    }

    /**
     * A background variant: without permission it records a statistic and stops, with no prompt,
     * dialog or event.
     */
    public void trySilentInstall(Activity activity) {
        PermissionChecker checker = PermissionChecker.getInstance();
        if (checker.hasPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            silentInstallWithoutPrompt(activity);
        } else {
            LogUtils.logDebug("PluginManager", "not have permission WRITE_EXTERNAL_STORAGE, stop silent install");
            StatisHelper.getInstance().sendEventWithParam("installPlugin",
                    "\u56e0\u4e3a\u6ca1\u6709\u8bfb\u5199\u5b58\u50a8\u6743\u9650\u9759\u9ed8\u5b89\u88c5\u5931\u8d25",
                    "\u662f\u5426\u53ef\u89c1", "false");
        }
    }

    private void silentInstallWithoutPrompt(Activity activity) {
        StatisHelper.getInstance().sendEventWithParam("installPlugin", "\u5f00\u59cb\u9759\u9ed8\u5b89\u88c5\u652f\u4ed8\u63d2\u4ef6",
                "\u662f\u5426\u53ef\u89c1", "false");
        List<GnInstanllPackageInfo> packageInfos = buildInstallPackageList(activity);
        // Unlike silentInstall, neither outcome sends an event or touches a dialog; only
        // statistics are recorded.
        runInstall(activity, new IGnInstallListener(packageInfos) {

            @Override
            public void onError(Exception e) {
                LogUtils.logDebug("test", "静默安装失败:" + e);
                HashMap<String, Object> hashMap = new HashMap<String, Object>();
                hashMap.put("\u539f\u56e0", String.valueOf(e));
                hashMap.put("\u662f\u5426\u53ef\u89c1", "false");
                StatisHelper.getInstance().sendEventWithMap("installPlugin", "\u9759\u9ed8\u5b89\u88c5\u63d2\u4ef6\u5931\u8d25", hashMap);
            }

            @Override
            public void onComplete() {
                LogUtils.logDebug("test", "静默安装成功");
                StatisHelper.getInstance().sendEventWithParam("installPlugin", "\u9759\u9ed8\u5b89\u88c5\u63d2\u4ef6\u6210\u529f", "\u662f\u5426\u53ef\u89c1",
                        "false");
                PluginInstaller.this.activity = null;
            }
        }, true);
    }

    /**
     * Passes isSilent false; success sends 29 and failure sends 28, and both clear the activity
     * field.
     */
    private void manualInstall(Activity activity) {
        List<GnInstanllPackageInfo> packageInfos = buildInstallPackageList(activity);
        runInstall(activity, new IGnInstallListener(packageInfos) {

            @Override
            public void onError(Exception e) {
                LogUtils.logDebug("test", "手动安装失败:" + e);
                EventCenter.send(28);
                PluginInstaller.this.activity = null;
                StatisHelper.getInstance().sendEventWithParam("installPlugin", "\u624b\u52a8\u5b89\u88c5\u63d2\u4ef6\u5931\u8d25", "\u539f\u56e0",
                        String.valueOf(e));
            }

            @Override
            public void onComplete() {
                LogUtils.logDebug("test", "手动安装成功");
                EventCenter.send(29);
                PluginInstaller.this.activity = null;
                StatisHelper.getInstance().sendEvent("installPlugin", "\u624b\u52a8\u5b89\u88c5\u63d2\u4ef6\u6210\u529f");
            }
        }, false);
    }

    /**
     * The dialog's confirm button runs installConfirmListener, which starts manualInstall; its
     * cancel button sends event 28 and clears the activity field.
     */
    private void showManualInstallDialog(Activity activity) {
        StatisHelper.getInstance().sendEvent("\u652f\u4ed8\u63d2\u4ef6\u521d\u59cb\u5316",
                "\u8bbf\u95ee\u624b\u52a8\u5b89\u88c5\u652f\u4ed8\u63d2\u4ef6\u9875\u9762");
        final UpgradeDialog dialog = new UpgradeDialog(activity);
        dialog.setTitle(GameUtils.getString(FloatResources.Strings.pluginInstallTitle));
        dialog.setMessageColor(GameUtils.getColor(FloatResources.Colors.installDialogPrimary));
        dialog.setMessage(GameUtils.getString(FloatResources.Strings.pluginInstallMessage));
        dialog.setPositiveButton(GameUtils.getString(FloatResources.Strings.pluginInstallConfirm), installConfirmListener);
        dialog.setPositiveColors(GameUtils.getColor(FloatResources.Colors.installDialogPrimary), GameUtils.getColor(FloatResources.Colors.installDialogSecondary));
        dialog.setCancelListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
                LogUtils.logDebug("test", "手动安装取消:");
                EventCenter.send(28);
                PluginInstaller.this.activity = null;
                StatisHelper.getInstance().sendEventWithParam("installPlugin", "\u624b\u52a8\u5b89\u88c5\u63d2\u4ef6\u53d6\u6d88", "\u539f\u56e0",
                        String.valueOf(""));
            }
        });
        // Back presses and outside touches cannot close it, so only the two buttons end the manual
        // step.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public boolean isPluginInstalled(Activity activity) {
        return platform.checkInstanllState(activity);
    }

    /**
     * Flattens the platform's nested config lists. Each entry's APK is copied with
     * GnCommonUtil.copyApk, and only entries whose copy exists on disk are kept. For example,
     * groups of 2 and 0 entries where one copy fails give a list of 1.
     */
    private List<GnInstanllPackageInfo> buildInstallPackageList(final Activity activity) {
        List<GnInstanllPackageInfo> packageInfos = new ArrayList<GnInstanllPackageInfo>();
        List<java.util.List<GnComponentConfigData>> configs = platform
                .getGnComponentConfigDataList(activity);
        for (List<GnComponentConfigData> list : configs) {
            if (list.size() != 0) {
                for (GnComponentConfigData data : list) {
                    String packName = data.packageName;
                    String versionName = data.currentVersion;
                    File file = GnCommonUtil.copyApk(activity, data);
                    if (file != null && file.exists()) {
                        String path = file.getAbsolutePath();
                        packageInfos.add(new GnInstanllPackageInfo(packName, versionName, path));
                    }
                }
            }

        }
        return packageInfos;
    }

    private void runInstall(Activity activity, IGnInstallListener listener, boolean isSilent) {
        // Every install path goes through this single call; isSilent picks silent or manual
        // installation on the platform side.
        platform.install(activity, listener, isSilent);
    }

}
