package com.obtatec.gsp.service.pay;

import android.app.Activity;
import android.os.Bundle;

import com.obtatec.pay.gsp.PayCallback;
import com.obtatec.pay.util.GNPayUtil;

/**
 * Pays an order through the wallet app (GNPayUtil); payType 8 is the unified pay screen, 1 the
 * older bound pay service.
 */
public class PayImpl {
    private static final PayImpl sInstance = new PayImpl();

    public static PayImpl getInstance() {
        return sInstance;
    }

    public void pay(Activity activity, String orderInfo, Bundle bundle, PayCallback payCallback, int payType) {
        // A thin pass-through whose argument order differs from GNPayUtil's: payType, then the
        // null slot, then bundle last.
        GNPayUtil.getInstance().pay(activity, orderInfo, payCallback, payType, null, bundle);
    }
}
