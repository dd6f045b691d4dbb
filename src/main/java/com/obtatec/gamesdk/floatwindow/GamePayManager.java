/*
 * Eager singleton. pay wraps the game's order string in a Bundle under order_response_info. It
 * forwards the platform's success or error to the game's callback; onCreateOrderSuccess is never
 * called from here.
 */
package com.obtatec.gamesdk.floatwindow;

import android.app.Activity;
import android.os.Bundle;

import com.obtatec.gsp.unified.UnifiedPaymentPlatform;
import com.obtatec.gsp.unified.listener.UnifiedPayCallback;

/**
 * Hands an order created by the game's server to the payment platform (initialised by
 * GameSdkManager.init2).
 */
public class GamePayManager {
    private static final GamePayManager INSTANCE = new GamePayManager();

    public static GamePayManager getInstance() {
        return INSTANCE;
    }

    public void pay(Activity activity, String payParams, final GamePayCallBack callBack) {
        Bundle order = new Bundle();
        order.putString("order_response_info", payParams);
        // The platform is fetched on each call with the paying activity, and callBack must be
        // non-null by the time a result arrives.
        UnifiedPaymentPlatform.getInstance(activity).pay(activity, order, new UnifiedPayCallback() {
            @Override
            public void onSuccess() {
                callBack.onPaySuccess();
            }

            @Override
            public void onError(Exception e) {
                callBack.onPayFail(e);
            }
        });
    }
}
