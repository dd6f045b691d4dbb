/*
 * Checks that the pay component and the components it depends on are installed at the versions
 * that the asset configs list, and installs the missing ones. isInstall builds the set to check in
 * sNeedCheckComponentMap through BusinessSub. check and install run their work on threads of their
 * own and hand each apk to the installer. checkServerNewVersion stores a download url in
 * mNewVersionUrl, and a later check falls back on that url. The object is a lazily made singleton,
 * so the map and the url are shared by every caller.
 */
package com.obtatec.gsp.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.obtatec.account.sdk.itf.utils.GioneeUtil;
import com.obtatec.gameservice.url.UrlConverter;
import com.obtatec.gsp.GnEDependComponent;
import com.obtatec.gsp.GnEType;
import com.obtatec.gsp.common.GnCommonConfig;
import com.obtatec.gsp.data.GnComponentConfigData;
import com.obtatec.gsp.data.GnDependConfigData;
import com.obtatec.gsp.data.GnInstanllPackageInfo;
import com.obtatec.gsp.dialog.GnDownloadDialog;
import com.obtatec.gsp.provider.FileProvider;
import com.obtatec.gsp.service.account.AccountImpl;
import com.obtatec.gsp.service.account.sdk.listener.GioneeAccountBaseListener;
import com.obtatec.gsp.service.account.sdk.listener.IGnInstallListener;
import com.obtatec.gsp.service.account.sdk.listener.IGnUiListener;
import com.obtatec.gsp.unified.listener.CheckServerNewVersionCallback;
import com.obtatec.gsp.util.GnCommonUtil;
import com.obtatec.gsp.util.GnHttpRequester;
import com.obtatec.gsp.util.GnLogUtil;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The platform's core: its settings, the check that the components it needs (the wallet app and
 * what it depends on, per the configs in the assets) are installed at their versions, their
 * install from the assets or from the server, the server's version check, and login.
 */
public class GnCommplatformImplForBase {
    private static final String TAG = "GnCommplatformImplForBase";
    private static final String GSP_PACKAGE = "com.obtatec.gsp";
    /** The platform server (GnHttpRequester's base). */
    private static final String REQUEST_URL = "http://pay.vendor.example/gsp";

    private static GnCommplatformImplForBase sInstance;

    GnLocalConfig mGnLocalConfig = new GnLocalConfig();
    /** The components the current check covers, by id. */
    Map<Integer, GnComponentConfigData> sNeedCheckComponentMap = new HashMap<Integer, GnComponentConfigData>();
    private final BusinessSub mBusinessSub = new BusinessSub(this);
    /** Where the server's newer wallet app is downloaded from; null until the server named one. */
    private String mNewVersionUrl;

    /**
     * Synchronized, so that threads racing on the first call still get one instance.
     */
    public static synchronized GnCommplatformImplForBase getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new GnCommplatformImplForBase();
        }
        return sInstance;
    }

    /**
     * Stores the settings in GnCommonConfig's static fields, where other platform classes read
     * them. sRequestUrl is the base of GnHttpRequester's requests, so this must run before any
     * server request.
     */
    public void initUnifiedPaymentPlatform(Context context, GnEType type, String appId) {
        GnCommonConfig.sAppId = appId;
        GnCommonConfig.sGnEType = type;
        GnCommonConfig.sRequestUrl = UrlConverter.convert(REQUEST_URL);
    }

    public void loginAccountNotCheck(Activity activity, int requestCode, boolean isShowNotice, IGnUiListener listener) {
        AccountImpl.getInstance(activity).loginAccount(activity, requestCode, isShowNotice, listener);
    }

    /**
     * Whether the pay component and those it depends on are installed at their versions; the
     * others are added to notInstalled and lowVersion.
     */
    public boolean isInstall(Activity activity, List<GnComponentConfigData> notInstalled,
            List<GnComponentConfigData> lowVersion) {
        Map<Integer, GnComponentConfigData> allComponentConfig = mBusinessSub.readGnComponentConfig(activity);
        Map<Integer, GnDependConfigData> allComponentDepend = mBusinessSub.readGnComponentConfig(activity, allComponentConfig);
        // The map is cleared first so that components from an earlier check don't stay in the set.
        // The pay component is the starting point, if the config lists it.
        sNeedCheckComponentMap.clear();
        GnComponentConfigData pay = allComponentConfig.get(GnEDependComponent.PAY.getValue());
        if (pay != null) {
            sNeedCheckComponentMap.put(pay.id, pay);
        }
        mBusinessSub.checkReference(allComponentDepend, allComponentConfig);
        mBusinessSub.checkAccountReference(activity, allComponentConfig);
        // A package with no version name counts as not installed. An installed version that
        // compares below currentVersion counts as low; for example, 3.1.0 against 3.2.0 compares
        // negative. Equal or higher versions go into neither list.
        for (GnComponentConfigData data : sNeedCheckComponentMap.values()) {
            String version = GnCommonUtil.getVersionName(activity, data.packageName);
            if (GnCommonUtil.isNull(version)) {
                notInstalled.add(data);
            } else if (GioneeUtil.compareVersionName(version, data.currentVersion) < 0) {
                lowVersion.add(data);
            }
        }
        // True only when both lists are empty. Lists that the caller passes in already filled make
        // the result false as well.
        return notInstalled.isEmpty() && lowVersion.isEmpty();
    }

    public boolean checkInstanllState(Activity activity) {
        return isInstall(activity, new ArrayList<GnComponentConfigData>(), new ArrayList<GnComponentConfigData>());
    }

    /** The components to install: those not installed, then those below their version. */
    public List<List<GnComponentConfigData>> getGnComponentConfigDataList(Activity activity) {
        List<GnComponentConfigData> notInstalled = new ArrayList<GnComponentConfigData>();
        List<GnComponentConfigData> lowVersion = new ArrayList<GnComponentConfigData>();
        // The boolean result is not needed here; only the two filled lists are returned.
        isInstall(activity, notInstalled, lowVersion);
        List<List<GnComponentConfigData>> lists = new ArrayList<List<GnComponentConfigData>>();
        lists.add(notInstalled);
        lists.add(lowVersion);
        return lists;
    }

    /**
     * Completes when the components are installed; otherwise opens the installer for each apk
     * (from the assets, else downloaded from the server's newer version) and waits for the user
     * to come back. Without an apk, or with bad configs, it ends in onError.
     */
    public void check(final Activity activity, final GnBaseInstallListener listener) {
        final List<GnComponentConfigData> missing = new ArrayList<GnComponentConfigData>();
        try {
            // The same list is passed for both outputs, so missing gathers every component to
            // install, whether it is absent or too old.
            if (isInstall(activity, missing, missing)) {
                listener.onComplete();
                return;
            }
        } catch (RuntimeException e) {
            GnLogUtil.w(TAG, "check: " + e);
            listener.onError();
            return;
        }
        // A download dialog exists only when checkServerNewVersion has already stored a url.
        // Without one, no apk can be downloaded and only the assets are tried.
        final GnDownloadDialog dialog = mNewVersionUrl == null ? null : new GnDownloadDialog(activity);
        GnGetMessageService.getInStance().add(new GnCommand() {
            @Override
            public void run() {
                for (GnComponentConfigData data : missing) {
                    // The apk in the assets comes first, and the server's download is only the
                    // fallback.
                    File apk = GnCommonUtil.copyApk(activity, data);
                    if (apk == null && dialog != null) {
                        apk = download(activity, data, dialog);
                    }
                    // A single component without an apk stops the loop in onError, and installers
                    // already opened for earlier components stay open. The listener is called from
                    // this worker thread.
                    if (apk == null) {
                        listener.onError();
                        return;
                    }
                    // Opening the installer does not wait for the install, so after the loop the
                    // listener waits for the user to come back.
                    startInstaller(activity, apk);
                }
                listener.waitInstallCallback();
            }
        }, "check");
    }

    /** Installs the listener's apks: silently with pm, else through the installer screen. */
    public void install(final Activity activity, final IGnInstallListener listener, final boolean silent) {
        // After installing, the check runs again through this GnBaseInstallListener. Its errors
        // and its completion are passed on to the caller's listener.
        final GnBaseInstallListener recheck = new GnBaseInstallListener(activity, new GioneeAccountBaseListener() {
            @Override
            public void onError(Exception e) {
                listener.onError(e);
            }
        }, this) {
            @Override
            public void onComplete() {
                listener.onComplete();
            }
        };
        GnGetMessageService.getInStance().add(new GnCommand() {
            @Override
            public void run() {
                try {
                    for (GnInstanllPackageInfo info : listener.mPackageInfos) {
                        if (silent) {
                            // pm install -r replaces an installed package. A non-zero exit code
                            // counts as failure, which skips the remaining packages and goes to
                            // onError.
                            Process process = Runtime.getRuntime().exec(new String[]{"pm", "install", "-r", info.path});
                            if (process.waitFor() != 0) {
                                throw new Exception("pm install " + info.packageName + " failed");
                            }
                        } else {
                            startInstaller(activity, new File(info.path));
                        }
                    }
                } catch (Exception e) {
                    listener.onError(e);
                    return;
                }
                // A silent install is over once pm returns, so the check reruns at once. The
                // installer screen is still open, so that path waits for the user's return
                // instead.
                if (silent) {
                    recheck.onReCheck();
                } else {
                    recheck.waitInstallCallback();
                }
            }
        }, "install");
    }

    /**
     * Asks the platform server for the wallet app's newest version: one at targetVersion or
     * newer, with a download url, is onHasNewVersion, anything else onNoNewVersion (on the
     * UI thread).
     */
    public void checkServerNewVersion(final Activity activity, final String targetVersion,
            final CheckServerNewVersionCallback callback) {
        GnGetMessageService.getInStance().add(new GnCommand() {
            @Override
            public void run() {
                boolean hasNewVersion = false;
                try {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("taskTag", "checkNewVersion");
                    params.put("packageName", GSP_PACKAGE);
                    params.put("version", targetVersion);
                    // optString turns a missing version or url into an empty string. An empty url
                    // fails the check below, and so does a version that compares lower than the
                    // target.
                    JSONObject json = new JSONObject(new GnHttpRequester().sendGet(activity, params).getContent());
                    String url = json.optString("url");
                    // Example: with targetVersion 2.0.0, a reply of 2.1.0 with a url passes, while
                    // 1.9.0 or an empty url does not. The stored url is what check downloads from.
                    if (GioneeUtil.compareVersionName(json.optString("version"), targetVersion) >= 0 && GnCommonUtil.isNotNull(url)) {
                        mNewVersionUrl = url;
                        hasNewVersion = true;
                    }
                } catch (Exception e) {
                    // Any network or JSON failure is logged and leads to onNoNewVersion.
                    GnLogUtil.w(TAG, "checkServerNewVersion: " + e);
                }
                final boolean result = hasNewVersion;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result) {
                            callback.onHasNewVersion();
                        } else {
                            callback.onNoNewVersion();
                        }
                    }
                });
            }
        }, "checkServerNewVersion");
    }

    private File download(final Activity activity, GnComponentConfigData data, final GnDownloadDialog dialog) {
        // Falls back to the internal cache dir when there is no external one.
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        // The file is named after the package, so a later download for the same package writes
        // over it.
        File file = new File(dir, data.packageName + ".apk");
        try {
            // A false result and any exception both return null, which check turns into onError.
            if (!GnHttpRequester.downloadApp(activity, mNewVersionUrl, new FileOutputStream(file), file, data.name,
                    dialog, new ArrayList<Integer>(), 1)) {
                return null;
            }
        } catch (Exception e) {
            GnLogUtil.w(TAG, "download: " + e);
            return null;
        }
        // Only a successful download dismisses the dialog here; after a failure it is left as it
        // is.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        });
        return file;
    }

    private static void startInstaller(Activity activity, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The content uri comes from FileProvider under the authority package name +
        // ".fileprovider". The provider must be declared with that authority for the installer to
        // reach the file.
        intent.setDataAndType(FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", apk),
                "application/vnd.android.package-archive");
        // The read grant lets the installer open the uri, and NEW_TASK starts the installer in a
        // task of its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
