/*
 * Plain holder of one response: public fields for the request's URL parts, method and timeouts,
 * and the reply's status, type, encoding and body. Getters exist for some fields only; the others
 * are read and written directly.
 */
package com.obtatec.gsp.util;

import java.util.Vector;

/**
 * One HTTP response of GnHttpRequester: the body, line by line and whole, and the request's URL
 * parts.
 */
public class GnHttpRespons {
    /**
     * The whole URL as text; host, port, path, query and the like are its parsed parts.
     */
    public String urlString;
    public int defaultPort;
    public String file;
    public String host;
    public String path;
    public int port;
    public String protocol;
    public String query;
    public String ref;
    public String userInfo;
    public String contentEncoding;
    public String content;
    public String contentType;
    public int code;
    public String message;
    public String method;
    public int connectTimeout;
    public int readTimeout;
    public Vector<String> contentCollection;

    public String getUrlString() {
        return urlString;
    }

    public String getProtocol() {
        return protocol;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public String getContentEncoding() {
        return contentEncoding;
    }

    public String getMethod() {
        return method;
    }

    public String getContent() {
        return content;
    }
}
