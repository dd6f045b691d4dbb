/*
 * Shows the sign-in view as the activity's content, loads it once on create and destroys it
 * together with the activity.
 */
package com.obtatec.gamesdk.business.usercenter.daily_sign;

import android.os.Bundle;

import com.obtatec.gamesdk.business.core.BaseActivity;
import com.obtatec.gamesdk.floatwindow.res.Res;

/**
 * The daily sign-in page of this game.
 */
public class DailySignActivity extends BaseActivity {
    private DailySignView signView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The url takes no page number, so the sign-in info comes in one request.
        signView = new DailySignView(this, "https://game-service.example/api/Sdk_Webcheckin/signInfo",
                Res.Layouts.daily_sign);
        setContentView(signView.getRootView());
        signView.loadOnce();
        signView.onShow();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        signView.destroy();
    }
}
