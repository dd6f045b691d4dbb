/*
 * Stand-in for the pay servers, part of PlatformServer: the H5 cashier (pay.vendor.example), the
 * wallet app's download page (wallet.vendor.example:8088) and the platform server's version check
 * (pay.vendor.example/gsp). No payment can be made here: the cashier shows each order as unpaid
 * and tells the page's bridge so; the server holds no wallet app build to offer.
 */
package com.example.platform;

final class PayRoutes {

    private PayRoutes() {
    }

    static void install(PlatformServer server) {
        server.route("pay.vendor.example/order/wap/easy/pay", request -> page("收银台",
                "<p>订单：" + escape(request.param("token_id")) + "</p><p>未支付</p>"
                        + "<script>if (window.ProxyBridge) { ProxyBridge.onResultNotify(false, '未支付'); }</script>"));
        server.route("wallet.vendor.example:8088/wallet-service/jsp/wallet/index.html",
                request -> page("钱包下载", "<p>暂无可下载的钱包版本</p>"));
        server.route("pay.vendor.example/gsp/checkNewVersion", request -> "{\"version\":\"\",\"url\":\"\"}");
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
