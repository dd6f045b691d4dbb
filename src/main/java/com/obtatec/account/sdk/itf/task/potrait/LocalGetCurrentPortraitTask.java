/*
 * Reads the current portrait Bitmap from GioneeCoreAccount inside this process and reuses the
 * result handling of BaseGetCurrentPortraitTask.
 */
package com.obtatec.account.sdk.itf.task.potrait;

import android.content.Context;
import android.graphics.Bitmap;

import com.obtatec.account.sdk.core.GioneeCoreAccount;
import com.obtatec.account.sdk.itf.listener.AmiAccResultListener;

/**
 * Gets the current portrait of the local account, without the account app.
 */
public class LocalGetCurrentPortraitTask extends BaseGetCurrentPortraitTask {

    public LocalGetCurrentPortraitTask(AmiAccResultListener listener, Context context) {
        super(listener, context);
    }

    /**
     * Returns false so no binding to the account service is needed, because getPortrait reads from
     * GioneeCoreAccount directly.
     */
    @Override
    protected boolean needBind() {
        return false;
    }

    @Override
    protected Bitmap getPortrait() throws Exception {
        return GioneeCoreAccount.getInstance().getCurrentPortrait();
    }
}
