/*
 * Turns the JSON config text into maps keyed by entry id: component entries become
 * GnComponentConfigData and dependency entries become GnDependConfigData. Both parsers return an
 * empty map when the text is not a JSON array. They skip any element that lacks a required key, so
 * callers get only entries that parsed fully. While parsing components, getSdkVersionName reads
 * version lines from assets to override each entry's version, and that version is written to the
 * shared GnCommonConfig.sGSPVersion.
 */
package com.obtatec.gsp.util;

import android.content.Context;

import com.obtatec.gameservice.utils.ReflectionUtils;
import com.obtatec.gsp.common.GnCommonConfig;
import com.obtatec.gsp.data.GnComponentConfigData;
import com.obtatec.gsp.data.GnDependConfigData;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GnJsonUtil {

    private static final String TAG = "JsonUtil";

    /**
     * A later element with the same id replaces an earlier one in the map. Every element that
     * reaches the version step overwrites GnCommonConfig.sGSPVersion, so after the loop it holds
     * the version of the last such element.
     */
    public static Map<Integer, GnComponentConfigData> parserComponentConfig(Context context, String str) {
        JSONArray jArray;
        Map<Integer, GnComponentConfigData> map = new HashMap<Integer, GnComponentConfigData>();

        try {
            jArray = new JSONArray(str);
        } catch (Exception exc) {
            exc.printStackTrace();
            // Unparseable text yields an empty HashMap rather than null, so callers can iterate
            // the result without a check.
            return map;
        }

        int size = (jArray != null && !GnCommonUtil.isNull(jArray)) ? jArray.length() : 0;
        GnLogUtil.i("读取本地assets下的config文件，解析得到的长度是：" + size);
        for (int i = 0; i < size; ++i) {
            GnComponentConfigData cData = new GnComponentConfigData();

            try {
                // Each getX below throws JSONException when its key is missing or has the wrong
                // type. The catch at the end then drops this element, but an sGSPVersion write
                // made before the failing key stays in place.
                JSONObject jObj = jArray.getJSONObject(i);

                cData.id = jObj.getInt("id");
                cData.name = jObj.getString("name");
                cData.packageName = jObj.getString("packageName");
                cData.path = jObj.getString("path");
                cData.currentVersion = jObj.getString("currentVersion");
                GnLogUtil.i("默认配置版本：" + cData.currentVersion);
                // Version precedence: the JSON "currentVersion" is the default, then the
                // com.obtatec.gsp.version asset, then the GioneeGameSdk.version asset. The last
                // non-empty value wins.
                String sdkVersion = getSdkVersionName(context, "com.obtatec.gsp");
                // The version assets are read again for every element, so each entry gets the same
                // override whenever an asset holds a line.
                if (GnCommonUtil.isNotNull(sdkVersion)) {
                    cData.currentVersion = sdkVersion;
                    GnLogUtil.i("com.obtatec.gsp配置版本：" + cData.currentVersion);
                }
                String gameSdkVersion = getSdkVersionName(context, "GioneeGameSdk");
                if (GnCommonUtil.isNotNull(gameSdkVersion)) {
                    cData.currentVersion = gameSdkVersion;
                    GnLogUtil.i("GioneeGameSdk配置版本：" + cData.currentVersion);
                }

                // The payment SDK version is read by reflection only for the log and never changes
                // currentVersion; a missing class just logs and parsing continues.
                try {
                    String version = (String)ReflectionUtils.getStaticFieldValue("com.obtatec.sdk.Build",
                            "RELEASE_VERSION_NAME");
                    GnLogUtil.i("com.obtatec.sdk.Build支付sdk版本号：" + version);
                } catch (Exception e) {
                    GnLogUtil.i("com.obtatec.sdk.Build没有读取到支付sdk版本号：com.obtatec.sdk.Build");
                }

                GnCommonConfig.sGSPVersion = cData.currentVersion;
                GnLogUtil.i("最后加载配置版本：" +cData.currentVersion);

                cData.product = jObj.getString("product");
                cData.minVersion = jObj.getString("minVersion");
                cData.rom = jObj.getString("rom");
                cData.model = jObj.getString("model");
                cData.platform = jObj.getString("platform");
                cData.md5 = jObj.getString("md5");
                cData.test = jObj.getBoolean("test");
                cData.gameSDKVersion = jObj.getString("gameSDKVersion");
                // In test mode every parsed entry is marked as test, whatever the JSON says.
                if (GnCheckWorkMode.getInstance().mIsTestMode) {
                    cData.test = true;
                }
                map.put(cData.id, cData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return map;
    }

    /**
     * An element like {"id":3,"depend":[1,2]} becomes key 3 with depend {1,2}. An element without
     * a depend array throws and is skipped; an empty array leaves depend as the data class
     * initialises it.
     */
    public static Map<Integer, GnDependConfigData> parserDependConfig(String str) {
        JSONArray jArray;
        Map<Integer, GnDependConfigData> map = new HashMap<Integer, GnDependConfigData>();

        try {
            jArray = new JSONArray(str);
        } catch (Exception exc) {
            exc.printStackTrace();
            return map;
        }

        int size = (jArray != null && !GnCommonUtil.isNull(jArray)) ? jArray.length() : 0;
        GnLogUtil.i("读取本地assets下的config文件，解析得到的长度是：" + size);
        for (int i = 0; i < size; ++i) {
            GnDependConfigData cData = new GnDependConfigData();

            try {
                JSONObject jObj = jArray.getJSONObject(i);

                cData.id = jObj.getInt("id");
                JSONArray deendArray = jObj.getJSONArray("depend");
                if (deendArray != null && deendArray.length() > 0) {
                    cData.depend = new int[deendArray.length()];
                    for (int j=0; j<deendArray.length(); j++) {
                        cData.depend[j] = deendArray.getInt(j);
                    }
                }
                map.put(cData.id, cData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return map;
    }

    /**
     * Reads the first line of the asset named packageName plus ".version", for example
     * GioneeGameSdk.version. For an empty asset readLine returns null, so the result can be null
     * as well as empty.
     */
    public static final String getSdkVersionName(Context context, String packageName) {
        String version = "";
        InputStream is = null;
        BufferedReader br = null;
        try {
            is = context.getResources().getAssets().open(packageName + ".version");
            br = new BufferedReader(new InputStreamReader(is));
            version = br.readLine();
        } catch(Exception e) {
            // a missing version file just leaves the version empty
        } finally {
            // Both are closed because an exception can come after either one is opened; closing
            // the reader also closes the stream, and any error from that second close is caught
            // and printed by closeIOStream.
            GnUtils.closeIOStream(is);
            GnUtils.closeIOStream(br);
        }

        return version;
    }
}
