/*
 * Stand-in for the pay servers, part of PlatformServer: the H5 cashier (pay.vendor.example), the
 * wallet app's download page (wallet.vendor.example:8088) and the platform server's version check
 * (pay.vendor.example/gsp). No payment can be made here: the cashier shows each order as unpaid
 * and tells the page's bridge so. The version check offers the wallet app build a test published,
 * when it is at or above the asked version (compared as text), and the
 * server serves its file; with none published it offers no build.
 */
package com.example.platform;

import org.json.JSONObject;

public final class PayRoutes {

    private static String sWalletVersion = "";
    private static byte[] sWalletApk;
    private static String sBaseUrl;

    private PayRoutes() {
    }

    /** Publishes a wallet app build (its version and apk file); ("", null) withdraws it. */
    public static synchronized void publishWallet(String version, byte[] apk) {
        sWalletVersion = version;
        sWalletApk = apk;
    }

    static void install(PlatformServer server) {
        sBaseUrl = server.baseUrl();
        server.route("pay.vendor.example/order/wap/easy/pay", request -> page("收银台",
                "<p>订单：" + escape(request.param("token_id")) + "</p><p>未支付</p>"
                        + "<script>if (window.ProxyBridge) { ProxyBridge.onResultNotify(false, '未支付'); }</script>"));
        server.route("wallet.vendor.example:8088/wallet-service/jsp/wallet/index.html",
                request -> page("钱包下载", "<p>暂无可下载的钱包版本</p>"));
        server.route("pay.vendor.example/gsp/checkNewVersion", request -> newVersion(request.param("version")));
        server.route("pay.vendor.example/gsp/wallet.apk", request -> walletApk());
    }

    private static synchronized String newVersion(String version) throws Exception {
        boolean offered = sWalletApk != null && sWalletVersion.compareTo(String.valueOf(version)) >= 0;
        return new JSONObject().put("version", offered ? sWalletVersion : "")
                .put("url", offered ? sBaseUrl + "/pay.vendor.example/gsp/wallet.apk" : "").toString();
    }

    private static synchronized byte[] walletApk() {
        return sWalletApk;
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                + body + "</body></html>";
    }

    private static String escape(String text) {
        return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("'", "&#39;").replace("\"", "&quot;");
    }
}
