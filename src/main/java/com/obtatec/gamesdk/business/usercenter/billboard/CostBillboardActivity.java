/*
 * Builds the ranking page from the intent's id, sets it as the activity's whole content view,
 * starts its load, and destroys it together with the activity.
 */
package com.obtatec.gamesdk.business.usercenter.billboard;

import android.content.Intent;
import android.os.Bundle;

import com.obtatec.gamesdk.business.core.BaseActivity;
import com.obtatec.gamesdk.floatwindow.res.Res;

/**
 * The cost billboard of one ranking: extra int "id" from the event list, or string "contentId"
 * from a route.
 */
public class CostBillboardActivity extends BaseActivity {
    private CostBillboardView billboardView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // An int "id" wins whenever it is present, so id 12 becomes "12"; otherwise the string
        // "contentId" is used as it is.
        String id = intent.hasExtra("id") ? String.valueOf(intent.getIntExtra("id", 0))
                : intent.getStringExtra("contentId");
        billboardView = new CostBillboardView(this,
                "https://service.example/api/Sdk_Consumerank/getRanking?id=" + id, Res.Layouts.cost_billboard);
        setContentView(billboardView.getRootView());
        billboardView.loadOnce();
        billboardView.onShow();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view after the base class's teardown.
        billboardView.destroy();
    }
}
