package com.obtatec.gsp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The order handed to the wallet app: the game's order number and its submit time, as JSON.
 */
public class GnOrderInfo {
    private final String mOutOrderNo;
    private final String mSubmitTime;

    public GnOrderInfo(String outOrderNo, String submitTime) {
        mOutOrderNo = outOrderNo;
        mSubmitTime = submitTime;
    }

    /**
     * Gives, for example, {"out_order_no":"A1","submit_time":"..."}. A null order number or time
     * leaves that key out, since put with null removes it.
     */
    public String getOrderInfo() throws JSONException {
        JSONObject order = new JSONObject();
        order.put("out_order_no", mOutOrderNo);
        order.put("submit_time", mSubmitTime);
        return order.toString();
    }
}
