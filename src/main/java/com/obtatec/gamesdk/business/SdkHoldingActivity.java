/*
 * Dialog-themed container that shows one fragment chosen by the fragmentName Intent extra. The
 * name goes to FragmentFactory, the fragment gets the fragmentArgs bundle as its arguments, and it
 * is added to the container with that same name as its tag. onActivityResult relies on that tag to
 * find the customer-service fragment and pass it request-code-2 results.
 */
package com.obtatec.gamesdk.business;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import com.obtatec.gamesdk.business.core.ui.DialogThemeBaseActivity;
import com.obtatec.gamesdk.business.help.CustomerServiceFragment;
import com.obtatec.gameservice.utils.CommonRes;
import com.obtatec.gameservice.utils.LogUtils;

public class SdkHoldingActivity extends DialogThemeBaseActivity
{

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(CommonRes.Layout.holder);
        String tag = bindCloseButton();
        Fragment fragment = FragmentFactory.createFragment(tag);
        if (fragment == null)
        {
            LogUtils.logDebug("SdkHoldingActivity", "creat fragment err = " + tag);
            // With no fragment, the container stays empty and the activity stays open.
            return;
        }
        fragment.setArguments(bindActionButton());
        getFragmentManager().beginTransaction().add(CommonRes.Ids.container, fragment, tag).commit();
    }

    private String bindCloseButton()
    {
        // The fragmentName extra must be present, since a null tag cannot be switched on in
        // FragmentFactory; an empty string simply yields no fragment.
        return getIntent() == null ? "" : getIntent().getStringExtra("fragmentName");
    }

    private Bundle bindActionButton()
    {
        // getBundleExtra gives null when fragmentArgs is absent, and that null becomes the
        // fragment's arguments.
        return getIntent() == null ? new Bundle() : getIntent().getBundleExtra("fragmentArgs");
    }
    
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == 2&&data!=null)
		{
			// This works only when onCreate added a CustomerServiceFragment under this exact tag;
			// the cast and the call both depend on it.
			CustomerServiceFragment mFragment=(CustomerServiceFragment)getFragmentManager().findFragmentByTag("com.obtatec.pay.ic.CUSTOMER_SERVICE");
			mFragment.onActivityResult(requestCode, resultCode, data);
		}
	}
}
