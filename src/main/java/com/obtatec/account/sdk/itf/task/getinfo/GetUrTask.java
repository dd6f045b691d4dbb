package com.obtatec.account.sdk.itf.task.getinfo;

import android.content.Context;

import com.obtatec.account.sdk.itf.listener.AmiAccResultListener;

/**
 * Asks the bound account service for the user rank ("ur") info: request 2001.
 */
public class GetUrTask extends BaseGetUrTask {
    private static final int GET_UR = 2001;

    public GetUrTask(AmiAccResultListener listener, Context context) {
        super(listener, context);
    }

    @Override
    protected String requestUrInfo() throws Exception {
        // Sends request code 2001 with an empty string and a null third argument, and returns the
        // service's reply unchanged.
        return mGNAccountInterface.request(GET_UR, "", null);
    }
}
