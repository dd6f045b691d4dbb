/*
 * Shows the logged-in account's profile in a list: the copy stored in preferences appears at once,
 * and the adapter is refreshed when ProfileUtil delivers the server's copy. If the server fetch
 * fails, the stored copy stays on screen, and leaving the screen always returns RESULT_OK.
 */
package com.obtatec.account.sdk.core.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.obtatec.account.sdk.core.Utils;
import com.obtatec.account.sdk.core.adapter.PersonalDataListviewAdapter;
import com.obtatec.account.sdk.core.inferface.BackOnClickListener;
import com.obtatec.account.sdk.core.utils.ProfileUtil;
import com.obtatec.account.sdk.core.utils.ResourceUtil;
import com.obtatec.account.sdk.itf.listener.GnAccountListener;
import com.obtatec.account.sdk.itf.vo.Md;

/**
 * Local profile screen of the logged-in account: the stored profile first, then the server's.
 * Returns RESULT_OK.
 */
public class SDKPersonalDataActivity extends BaseActivity {

    private static final String TAG = "SDKPersonalDataActivity";
    private PersonalDataListviewAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivityName = TAG;
        if (getActionBar() != null) {
            Utils.initCustomActionBar(getActionBar(), ResourceUtil.getStringId("gn_account_personal_data"), this, new BackOnClickListener() {
                @Override
                public void onClick() {
                    onBack();
                }
            }, true);
        }
        setContentView(ResourceUtil.getLayoutId("gn_account_sdk_personal_data"));
        ListView list = (ListView) findViewById(ResourceUtil.getId("personal_data_list"));
        mAdapter = new PersonalDataListviewAdapter(this);
        list.setAdapter(mAdapter);
        Md md = ProfileUtil.getProfileFromSP();
        // With nothing stored, the list starts empty until the server replies.
        if (md != null) {
            mAdapter.updateMd(md);
        }
        ProfileUtil.getProfileFromServer(this, new GnAccountListener() {
            @Override
            public void onComplete(Object obj) {
                // The reply can arrive after the user has left, so a finishing screen ignores it.
                if (!isFinishing()) {
                    mAdapter.updateMd((Md) obj);
                }
            }

            @Override
            public void onError(Object obj) {
            }
        });
    }

    @Override
    public void onBackPressed() {
        onBack();
    }

    @Override
    public void onBack() {
        // No result data is returned; the caller only learns that the screen closed.
        setResult(Activity.RESULT_OK);
        finish();
    }
}
