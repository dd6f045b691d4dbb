package com.obtatec.gamesdk.business.core;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.obtatec.gameservice.GameServiceManager;
import com.obtatec.gamesdk.floatwindow.res.R;

/**
 * Base of the SDK's own screens: each one is tracked by GameServiceManager while it lives, so
 * the SDK knows its top activity.
 */
public abstract class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate, so the activity is set up before GameServiceManager
        // sees it.
        GameServiceManager.getInstance().addActivity(this);
    }

    /**
     * Shows the title in the layout's title view, when it has one.
     */
    public void showTitle(String title) {
        TextView titleView = (TextView) findViewById(R.id.title_text);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy runs.
        GameServiceManager.getInstance().finishActivity(this);
        super.onDestroy();
    }
}
