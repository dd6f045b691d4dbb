package com.obtatec.account.sdk.itf.listener;

import android.os.Bundle;

/**
 * Refresh callback: a Bundle on success, an error object otherwise.
 */
public interface RefreshGvcListener extends GioneeAccountBaseListener {
    void onSucess(Bundle result);
    void onError(Object error);
}
