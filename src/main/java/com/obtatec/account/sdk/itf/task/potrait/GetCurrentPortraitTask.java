package com.obtatec.account.sdk.itf.task.potrait;

import android.content.Context;

import com.obtatec.account.sdk.itf.listener.AmiAccResultListener;

/**
 * Gets the current portrait from the bound account service.
 */
public class GetCurrentPortraitTask extends BaseGetCurrentPortraitTask {

    /**
     * Overrides nothing, so needBind and getPortrait keep the BaseGetCurrentPortraitTask
     * behaviour.
     */
    public GetCurrentPortraitTask(AmiAccResultListener listener, Context context) {
        super(listener, context);
    }
}
