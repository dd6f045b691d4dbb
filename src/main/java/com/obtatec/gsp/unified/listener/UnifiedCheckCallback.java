package com.obtatec.gsp.unified.listener;

import com.obtatec.gsp.service.account.sdk.listener.GioneeAccountBaseListener;

/**
 * Where UnifiedPaymentPlatformImpl.unifiedCheck sends the call: the wallet app or the H5 page.
 */
public abstract class UnifiedCheckCallback extends GioneeAccountBaseListener {
    public abstract void onApk();

    /**
     * Only onApk must be implemented; onH5 does nothing by default.
     */
    public void onH5() {
    }
}
