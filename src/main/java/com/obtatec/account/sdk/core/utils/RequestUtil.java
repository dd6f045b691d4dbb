/*
 * Sends one account-server request. The parameter object first fills its computed fields, is
 * serialized to JSON without its send-only fields, and is POSTed with its own headers to its URL,
 * moved to the platform.server host when that property is set. The reply status picks the normal
 * or error stream, reply headers and body come back in one map, and the connection is closed on
 * every path.
 */
package com.obtatec.account.sdk.core.utils;

import com.obtatec.account.sdk.core.vo.httpParVo.BaseHttpParVo;
import com.obtatec.account.sdk.itf.utils.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sends the account SDK's requests: a POST of the parameters as JSON, with their headers, to
 * their URL. The server setting: when the system property "platform.server" is set, a URL
 * scheme://HOST/PATH goes to ${platform.server}/HOST/PATH.
 */
public class RequestUtil {
    /**
     * Read and connect timeouts in milliseconds, 30 s each, package-visible so code in this
     * package can change them for later requests.
     */
    static int sSoTimeout = 30000;
    static int sConnectionTimeout = 30000;

    /**
     * @return "content" (the reply body) and the reply headers under lower-case names
     */
    public static Map<String, String> postRequest(BaseHttpParVo httpParVo) throws Exception {
        // Must run before serialize so that computed fields such as sdid and ver are in the body.
        httpParVo.prepareBodyPar();
        Map<String, String> headers = httpParVo.getHeadPar();
        String body = JackonUtil.serialize(httpParVo);
        String url = toServer(httpParVo.getUrl());
        LogUtil.i("post " + url);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(sConnectionTimeout);
            connection.setReadTimeout(sSoTimeout);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            OutputStream out = connection.getOutputStream();
            out.write(body.getBytes("utf-8"));
            out.close();
            int code = connection.getResponseCode();
            // A status of 400 or above is read from the error stream, so a 4xx or 5xx reply still
            // returns its body instead of throwing from getInputStream.
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            Map<String, String> response = new HashMap<String, String>();
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                // The status line has a null key and is skipped. Only the first value of a
                // repeated header is kept, and names are lower-cased so callers can look up
                // "date".
                if (header.getKey() != null && !header.getValue().isEmpty()) {
                    response.put(header.getKey().toLowerCase(), header.getValue().get(0));
                }
            }
            response.put("content", in == null ? "" : read(in));
            return response;
        } finally {
            connection.disconnect();
        }
    }

    private static String toServer(String url) {
        String server = System.getProperty("platform.server");
        if (server == null) {
            return url;
        }
        return server + "/" + url.substring(url.indexOf("://") + 3);
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("utf-8");
    }
}
