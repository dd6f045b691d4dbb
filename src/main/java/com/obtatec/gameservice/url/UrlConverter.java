package com.obtatec.gameservice.url;

/**
 * The switch point every server url passes. With the system property "platform.server" set,
 * http://HOST/PATH?Q is sent to ${platform.server}/HOST/PATH?Q; without it urls are unchanged.
 */
public class UrlConverter {

    public static String convert(String url) {
        // Read on every call, so setting the property takes effect at once.
        String server = System.getProperty("platform.server");
        if (server == null || server.length() == 0 || url == null) {
            return url;
        }
        int schemeEnd = url.indexOf("://");
        return schemeEnd < 0 ? url : server + "/" + url.substring(schemeEnd + 3);
    }
}
