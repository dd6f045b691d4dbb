/*
 * Abstract payment API the game codes against; getInstance hands out UnifiedPaymentPlatformImpl's
 * instance, and pay reports through a UnifiedPayCallback.
 */
package com.obtatec.gsp.unified;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.obtatec.gsp.GnEType;
import com.obtatec.gsp.unified.listener.UnifiedPayCallback;
import com.obtatec.gsp.unified.service.UnifiedPaymentPlatformImpl;

/**
 * The payment platform the game calls: init once, then pay.
 */
public abstract class UnifiedPaymentPlatform {

    /**
     * Returns whatever UnifiedPaymentPlatformImpl.getInstance gives for this context.
     */
    public static UnifiedPaymentPlatform getInstance(Context context) {
        return UnifiedPaymentPlatformImpl.getInstance(context);
    }

    public abstract void init(Context context, GnEType type, String appId);

    public abstract void pay(Activity activity, Bundle bundle, UnifiedPayCallback callback);
}
