package com.obtatec.pay.gsp;

/**
 * Result of a payment through the wallet app or WeChat: payEnd with the result code ("9000" paid).
 */
public interface PayCallback {
    /**
     * Codes are compared as strings; "9000" means paid.
     */
    void payEnd(String code);

    void onError(Exception e);
}
