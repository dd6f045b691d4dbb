/*
 * Reads the two config assets as UTF-8 text and passes it to GnJsonUtil's parsers. A missing or
 * unreadable asset becomes empty text and is parsed as that.
 */
package com.obtatec.gsp.service;

import android.app.Activity;
import android.content.Context;

import com.obtatec.gsp.data.GnComponentConfigData;
import com.obtatec.gsp.data.GnDependConfigData;
import com.obtatec.gsp.util.GnCommonUtil;
import com.obtatec.gsp.util.GnJsonUtil;
import com.obtatec.gsp.util.GnLogUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Map;

/**
 * The component configs in the assets: gn_component_config.json and gn_depend_config.json.
 */
public class GnLocalConfig {

    public Map<Integer, GnComponentConfigData> getComponentConfig(Context context) {
        return GnJsonUtil.parserComponentConfig(context, readAsset(context, "gn_component_config.json"));
    }

    public Map<Integer, GnDependConfigData> getDependConfig(Activity activity) {
        return GnJsonUtil.parserDependConfig(readAsset(activity, "gn_depend_config.json"));
    }

    /** The asset's text; "" when it can't be read. */
    private static String readAsset(Context context, String name) {
        InputStream in = null;
        try {
            in = context.getAssets().open(name);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            // For a non-empty buffer, read returns -1 only at the end and never 0, so this loop
            // stops only at the end of the asset.
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            return out.toString("UTF-8");
        } catch (Exception e) {
            GnLogUtil.w("GnLocalConfig", "read " + name + ": " + e);
            return "";
        } finally {
            // The stream is closed on both paths. in is still null here when open itself failed.
            GnCommonUtil.closeIOStream(in);
        }
    }
}
