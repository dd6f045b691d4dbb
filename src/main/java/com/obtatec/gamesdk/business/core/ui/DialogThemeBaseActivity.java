/*
 * Base for dialog-styled SDK activities. showTitle fills the title view and wires two buttons:
 * close runs onCloseClicked and finishes this activity, and action runs onActionClicked and then
 * has GameServiceManager finish the SDK's activities.
 */
package com.obtatec.gamesdk.business.core.ui;

import android.view.View;
import android.widget.TextView;

import com.obtatec.gamesdk.business.core.BaseActivity;
import com.obtatec.gamesdk.floatwindow.util.FloatResources;
import com.obtatec.gameservice.GameServiceManager;

public abstract class DialogThemeBaseActivity extends BaseActivity {
    private View closeButton;

    @Override
    public void showTitle(String title) {
        ((TextView) findViewById(FloatResources.Ids.dialogTitle)).setText(title);
        // The buttons are bound when the title is set, so subclasses must call showTitle after
        // their layout is in place.
        bindCloseButton();
        // Calling showTitle again rebinds both listeners, replacing the earlier ones.
        bindActionButton();
    }

    private void bindCloseButton() {
        closeButton = findViewById(FloatResources.Ids.dialogClose);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCloseClicked();
                finish();
            }
        });
    }

    private void bindActionButton() {
        findViewById(FloatResources.Ids.dialogAction).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onActionClicked();
                // The subclass hook always runs before the finish request, while this activity is
                // still open.
                GameServiceManager.getInstance().finishSdkActivities();
            }
        });
    }

    protected void onCloseClicked() {
    }

    protected void onActionClicked() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
