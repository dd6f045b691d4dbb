package com.obtatec.gameservice.net;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class UrlUtils {

    /** The GET url of base with the params as its query. */
    public static String buildUrl(String base, HashMap<String, String> params) {
        // Uri.Builder percent-encodes each pair, and a query already in base is kept with these
        // added after it.
        Uri.Builder builder = Uri.parse(base).buildUpon();
        // HashMap order, so the order of the parameters in the url is not fixed.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().toString();
    }
}
