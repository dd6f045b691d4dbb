/*
 * Receives the outcome of a payment or of order creation.
 */
package com.obtatec.gamesdk.floatwindow;

public interface GamePayCallBack {
    void onPaySuccess();

    void onPayFail(Exception e);

    void onCreateOrderSuccess(String s);
}
