/*
 * Hosts the game-hall tab screen. onCreate initialises TabManager, builds one TabHost tab per
 * TabManager entry, picks the tab that matches the launching Intent's action, starts background
 * cache, account and config work, and asks for storage permission. Each tab id is its index as a
 * string, which the change listener and onResume pass back to TabManager. A new Intent is reported
 * again, refreshes the account and reselects the tab. Results for request code 2 are turned into a
 * file path by a CursorLoader and posted on EventCenter, and a denied storage permission is shown
 * as a toast.
 */
package com.obtatec.gamesdk.business;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.obtatec.gameservice.GameServiceManager;
import com.obtatec.gamesdk.business.core.GNCordovaActivity;
import com.obtatec.gamesdk.business.core.tab.TabManager;
import com.obtatec.gamesdk.business.message.MessageBadge;
import com.obtatec.gamesdk.business.wallet.MoneyInfoManager;
import com.obtatec.gamesdk.floatwindow.util.FloatResources;
import com.obtatec.gameservice.account.AccountInfo2;
import com.obtatec.gameservice.bitmap.CacheCleaner;
import com.obtatec.gameservice.config.GameConfig;
import com.obtatec.gameservice.event.EventCenter;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gameservice.utils.ReportUtils;
import com.obtatec.gameservice.utils.ThreadUtils;
import com.obtatec.gameservice.utils.ToastUtils;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Silences lint's Override check, which flags methods whose signatures match ones added to
 * Activity in later API levels, such as onRequestPermissionsResult here.
 */
@SuppressLint("Override")
public class GameHomeActivity extends GNCordovaActivity
{
    /**
     * Filled once by the static block with only WRITE_EXTERNAL_STORAGE, so at most one permission
     * is ever requested, and checking grantResults[0] in onRequestPermissionsResult covers the
     * whole request.
     */
    private static final List<String> permissions = new ArrayList<>();

    static
    {
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private TabHost tabHost;
    /**
     * Drawable ids indexed by tab position; the array needs at least TabManager.getTabCount()
     * entries, or setTabIcon throws ArrayIndexOutOfBoundsException.
     */
    private int[]   tabIcons;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Runs first so TabManager is set up with the saved state before loginToGameHall asks it
        // for the tab count, the tags and the content factory.
        initSdk(savedInstanceState);

        // The theme is applied before super.onCreate and setContentView so the layout inflates
        // under it.
        setTheme(android.R.style.Theme_DeviceDefault_NoActionBar);
        super.onCreate(savedInstanceState);
        setContentView(FloatResources.Layout.activityGameHome);
        showTitle(getString(FloatResources.Strings.gameHomeTitle));

        ReportUtils.reportIntent(getIntent());
        // Builds and selects the tabs; it looks up the TabHost, so it must come after
        // setContentView above.
        loginToGameHall();




        allowClick();
        requestStoragePermission();
    }

    /**
     * Cache clearing, account refresh and config loading are handed to ThreadUtils.execute
     * rather than written inline in onCreate.
     */
    private void allowClick()
    {
        ThreadUtils.execute(new Runnable()
        {

            @Override
            public void run()
            {
                CacheCleaner.clearCache();
                AccountInfo2.refreshAccount();
                GameConfig.loadConfig();
            }
        });

    }

    private void initSdk(Bundle savedInstanceState)
    {
        TabManager.init(this, savedInstanceState);
    }

    private void loginToGameHall()
    {
        tabHost = (TabHost)findViewById(FloatResources.Ids.tabHost);
        // A TabHost obtained through findViewById, outside a TabActivity, needs setup() before any
        // tab can be added.
        tabHost.setup();
        int tabCount = TabManager.getTabCount();
        tabIcons = GameUtils.getResourceIds(FloatResources.Arrays.tabIconIds);
        for (int i = 0; i < tabCount; i++)
        {
            View tabView = createTabView(i);
            // The id is the index as text, for example "2" for the third tab; onTabChanged parses
            // it back with Integer.parseInt, so ids must stay numeric.
            TabHost.TabSpec tabSpec = tabHost.newTabSpec(String.valueOf(i)).setIndicator(tabView);
            tabSpec.setContent(TabManager.tabContentFactory);
            tabHost.addTab(tabSpec);
        }
        
        // The first selection happens before the change listener is attached, so it does not reach
        // TabManager here; onResume passes the current tab on instead.
        selectTabForIntent(getIntent());
        
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener()
        {

            @Override
            public void onTabChanged(String tabId)
            {
                if (!GameHomeActivity.this.isFinishing())
                {
                	int index = Integer.parseInt(tabId);
                    TabManager.selectTab(index);
                    MessageBadge.reportAction(index);
                }

            }
        });
    }

    private void selectTabForIntent(Intent intent)
    {
        String action = intent.getAction();
        // indexOfTag maps the action to a tab index. If tab 0 is showing and the action maps to 1,
        // setCurrentTab(1) runs; once the listener exists, that calls TabManager.selectTab(1) and
        // MessageBadge.reportAction(1). If the index is already current, only a debug line is
        // logged.
        if (tabHost.getCurrentTab() == TabManager.indexOfTag(action))
        {
            LogUtils.logDebug("GameHomeActivity", "Tab not change");
        } 
        else
        {
            tabHost.setCurrentTab(TabManager.indexOfTag(action));
        }
    }

    private View createTabView(int index)
    {
        LayoutInflater inflater = GameUtils.getLayoutInflater();
        View tabView = inflater.inflate(FloatResources.Layout.tabIndicator, null);
        setTabTitle(index, tabView);
        setTabIcon(tabView, index);
        return tabView;
    }

    private void setTabTitle(int index, View tabView)
    {
        TextView title = (TextView)tabView.findViewById(FloatResources.Ids.tabTitle);
        String tag = TabManager.getTabTag(index);
        title.setText(tag);
    }

    private void setTabIcon(View tabView, int index)
    {
        ImageView icon = (ImageView)tabView.findViewById(FloatResources.Ids.tabIcon);
        icon.setImageResource(tabIcons[index]);
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();
        // onRestart runs only when the activity comes back from being stopped, not on first
        // launch, so money info is refetched only on return.
        MoneyInfoManager.fetchMoneyInfo();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, which is how the tab
        // chosen before the listener existed reaches TabManager.
        TabManager.selectTab(tabHost.getCurrentTab());
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        ReportUtils.reportIntent(intent);
        AccountInfo2.refreshAccount();
        // The new Intent is passed in directly because getIntent() still returns the launching
        // one, since setIntent is not called. Switching to another tab here fires the listener,
        // which is attached by now.
        selectTabForIntent(intent);
    }

    @Override
    protected void onDestroy()
    {
        TabManager.releaseAll();
        super.onDestroy();
    }
    
    
    
    

    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		// Only request code 2 with non-null data is resolved here; every result still goes on to
		// super.onActivityResult afterwards.
		if(requestCode == 2&&data!=null)
		{
			handlePickedFile(data);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void handlePickedFile(Intent data)
	{
		final Uri uri = data.getData();

		LoaderManager.LoaderCallbacks loaderCallbacks = new LoaderManager.LoaderCallbacks()
		{

			@Override
			public void onLoadFinished(Loader loader, Object arg1)
			{
				handleCursor(loader, (Cursor)arg1);
			}

			@Override
			public Loader onCreateLoader(int id, Bundle arg1)
			{
				String[] proj = { MediaStore.Images.Media.DATA };
				// Queries only the DATA (file path) column for the picked content Uri, with no
				// selection, arguments or sort order.
				CursorLoader loader = new CursorLoader(GameHomeActivity.this, uri, proj, null, null, null);
				return loader;
			}

			public void handleCursor(Loader loader, Cursor cursor)
			{
				// A null cursor, or one without columns, gives no path to resolve, so the pick is
				// dropped without logging.
				if (cursor == null || cursor.getColumnCount() == 0)
				{
					return;
				}
				try
				{
					int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					// With zero rows, moveToFirst returns false and getString throws, which the
					// catch below logs. With several rows, only the first path is used.
					cursor.moveToFirst();
					String imgPath = cursor.getString(column_index);
					// The path is posted under code 5 only if the file exists. A null path makes
					// new File throw NullPointerException, which is also caught.
					if (new File(imgPath).exists())
					{
						EventCenter.send(5, new Object[] { imgPath });
					}
				}
				catch (Exception e)
				{
					LogUtils.logWarnWithThrowable("GameHomeActivity", LogUtils.getCallerMethodName(), e);
				}
			}

			@Override
			public void onLoaderReset(Loader arg1)
			{

			}
		};
		// The loader id is the Intent's hashCode. initLoader reuses an existing loader with the
		// same id instead of starting a new query, and hands its last data to onLoadFinished if it
		// has any.
		getLoaderManager().initLoader(data.hashCode(), null, loaderCallbacks);
	}
	
	private void requestStoragePermission()
    {
		// 1234 is the request code that onRequestPermissionsResult matches.
		requestStoragePermissions(this, 1234);
    }
	
	 /**
     * 检查并请求WRITE_EXTERNAL_STORAGE权限
     */
    public static void requestStoragePermissions(Activity activity, int requestCode) {
        // Runtime permission requests exist only from API 23; on older versions the permission is
        // granted at install, so nothing is done.
        if (GameUtils.isMarshmallowOrLater()) {
            // This local list of missing permissions shadows the static field of the same name.
            List<String> permissions = getMissingPermissions(activity);
            if (!permissions.isEmpty()) {
                requestPermissions(activity, permissions, requestCode);
            }
        }
    }

    private static List<String> getMissingPermissions(Activity activity) {
        List<String> missingPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (activity.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(permission);
            }
        }
        return missingPermissions;
    }

    /**
     * 通过反射调用Activity的 requestPermission 方法
     */
    private static void requestPermissions(Activity activity, List<String> missingPermissions, int requestCode) {
        String[] permissions = missingPermissions.toArray(new String[missingPermissions.size()]);
        // The parameter types must match Activity.requestPermissions(String[], int) exactly, or
        // getMethod throws NoSuchMethodException.
        Class<?>[] parameterTypes = {String[].class, int.class};
        Object[] objs = {permissions, requestCode};

        try {
            // Any failure, such as a missing method or an exception from the call wrapped in
            // InvocationTargetException, is only logged, and the activity carries on without the
            // permission.
            invokeMethod("android.app.Activity", activity, "requestPermissions", parameterTypes, objs);
        } catch (Exception e) {
            LogUtils.logWarnWithThrowable("GameHomeActivity", LogUtils.getCallerMethodName(), e);
        }
    }

    /**
     * 通过反射执行方法
     */
    public static Object invokeMethod(String className, Object object, String methodName,
                                      Class<?>[] argsClass, Object[] args) throws Exception {
        // Class.forName runs before the null check, so an unknown class name fails with
        // ClassNotFoundException even when object is null. getMethod finds public methods only,
        // inherited ones included, and invoke returns null for void methods.
        Class<?> cls = Class.forName(className);
        if(object == null) {
            throw new Exception("class is null" + className);
        }
        Method method = cls.getMethod(methodName, argsClass);
        return method.invoke(object, args);
    }
    
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1234:
                // Only the first result is read, which matches the single permission requested. An
                // empty array, given when the request is interrupted, shows no toast.
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.postResourceText(FloatResources.Strings.permissionDenied);
                }
                break;
            default:
                break;
        }
    }
}
