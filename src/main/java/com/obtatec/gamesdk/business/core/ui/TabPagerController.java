/*
 * Keeps a TabHost strip and a ViewPager in step, so choosing a tab moves the pager and swiping the
 * pager moves the tab, with both paths writing the shared currentTab. Tabs are built from a
 * TabItem list, which can also be parsed from JSON. Page fragments are created lazily by the
 * adapter and cached in a position-keyed sparse array. Selection notifies the cached fragment and
 * records the tab as visited. resumeFragments and destroyFragments walk that cache, and
 * destroyFragments empties it so later pages are recreated.
 */
package com.obtatec.gamesdk.business.core.ui;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.util.SparseArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.obtatec.gameservice.GameServiceManager;
import com.obtatec.gamesdk.business.core.navigation.ViewRouter;
import com.obtatec.gamesdk.business.core.model.TabItem;
import com.obtatec.gamesdk.floatwindow.res.R;
import com.obtatec.gameservice.support.v13.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import com.obtatec.gameservice.utils.GameUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TabPagerController implements TabHost.TabContentFactory {

	/**
	 * Handed only to the fragment created for position 0.
	 */
	private PageCallback callback;
	protected Activity activity;
    private TabPagerAdapter pagerAdapter;
    private FragmentManager fragmentManager;
	
	/**
	 * Written by the constructor, by tab changes and by pager page selection; onTabSelected reads
	 * it to pick the fragment to notify.
	 */
	private int currentTab;
	// 用于统计当前被用户访问过的TabId
	private ArrayList<Integer> visitedTabs = new ArrayList<Integer>();
	/**
	 * Fragment cache keyed by pager position, filled by TabPagerAdapter.getItem.
	 */
	protected SparseArray<BaseFragment> fragments = new SparseArray<BaseFragment>();

    protected TabHost tabHost;
    private HorizontalScrollView tabScrollView;
    private ViewPager viewPager;
    private ArrayList<TabItem> tabItems;
    
	/**
	 * Leaves the pager id unchanged (-1), starts at tab 0, has no callback, and uses the
	 * activity's FragmentManager.
	 */
	public TabPagerController(Activity activity, View view, ArrayList<TabItem> items) {
		this(null, activity, view, items, -1, 0, null);
	}

	public TabPagerController(Activity activity, View view, String json) {
		this(null, activity, view, parseTabItems(json), -1, 0, null);
	}
	
	public TabPagerController(FragmentManager fm, Activity activity, View view, ArrayList<TabItem> items, 
			int pagerId, int currentTab, PageCallback callback) {
		// With no tabs nothing will replace the loading placeholder, so it is hidden here.
		if(items.size() == 0) {
			hideplaceholder(activity);
		}
		this.callback = callback;
		this.activity = activity;
		this.currentTab = currentTab;
		this.tabItems = items;
		this.fragmentManager = fm;
		initViews(view, pagerId);
	}
	
	private void hideplaceholder(Activity activity) {
		// Skipped while the activity is finishing; otherwise the placeholder is hidden after a 300
		// ms delay posted through GameServiceManager.
		if(!activity.isFinishing()) {
			final View placeholder = activity.findViewById(R.id.loading_view);
			if(placeholder != null) {
				GameServiceManager.getInstance().postDelayed(new Runnable() {
				@Override
				public void run() {
					placeholder.setVisibility(View.GONE);
				}
			}, 300L);
			}
		}
	}
	
	public void refresh() {
		onTabSelected();
	}

	/**
	 * Any failure yields an empty list, which makes the constructor hide the placeholder. A
	 * missing or null "items" key also gives an empty list. Entries rejected by parseTabItem are
	 * skipped, but an array element that is not an object throws here and empties the whole
	 * result.
	 */
	private static ArrayList<TabItem> parseTabItems(String json) {
		try {
			JSONObject result = new JSONObject(json);
	        ArrayList<TabItem> items = new ArrayList<TabItem>();
	        if(!result.isNull("items")) {
		        JSONArray array = result.getJSONArray("items");
		        int length = array.length();
		        for(int i = 0; i < length; i ++) {
		        	TabItem item = parseTabItem(array.getJSONObject(i));
		        	if(item != null) {
		        		items.add(item);
		        	}
		        }
	        }
	        return items;
		}catch(Exception e) {
			return new ArrayList<TabItem>();
		}
	}

	/**
	 * Returns null unless viewType is a paged view and title and url are present.
	 */
	private static TabItem parseTabItem(JSONObject object) {
		try {
			String viewType = object.getString("viewType");
			if(ViewRouter.isPagedView(viewType)) {
				String title = object.getString("title");
				String url = object.getString("url");
				return new TabItem(title, viewType, url);
			}
		}catch(Exception e){}
		return null;
	}

	/**
	 * The pager is built before the tabs because the tab-change listener installed in initTabs
	 * drives viewPager.
	 */
	private void initViews(View view, int pagerId){
		this.tabScrollView = (HorizontalScrollView) view
				.findViewById(R.id.tab_scroll_view);
		initPager(view, pagerId);
		onContentReady(view);
		initTabs(view);
	}

	private void initPager(View parentView, int pagerId) {
        this.viewPager = (ViewPager) parentView.findViewById(R.id.view_pager);
        setPagerId(pagerId);
        if(fragmentManager == null) {
            fragmentManager = activity.getFragmentManager();
        }
        this.pagerAdapter = new TabPagerAdapter(fragmentManager);
        this.viewPager.setAdapter(pagerAdapter);
        this.viewPager.setOnPageChangeListener(new TabPageChangeListener());
	}

	private void setPagerId(int pagerId) {
		if(pagerId != -1) {
			// A caller-supplied id is applied as pagerId + 1 (for example, 5 becomes 6); -1 keeps
			// the layout's id.
			viewPager.setId(pagerId + 1);
		}
	}

	/**
	 * Subclass hook that runs after the pager exists and before tabs are added.
	 */
	protected void onContentReady(View view) {
	}

	protected int initTabs(View view){
        this.tabHost = (TabHost) view.findViewById(R.id.tab_host);
        tabHost.setup();
        // Clearing first keeps repeated calls from stacking duplicate tabs.
        tabHost.clearAllTabs();
        tabHost.setOnTabChangedListener(tabChangeListener);

        int tabCount = tabItems.size();

		if(tabCount > 0) {
			final int tabWidth = computeTabWidth(tabCount);
	        for (int i = 0; i < tabCount; i++) {
				final String title = tabItems.get(i).title;
				addTab(i, title, tabWidth);
			}
	        TabWidget indicator = (TabWidget) view.findViewById(android.R.id.tabs);
	        // Both the indicator focus and the selection start at tab 0, whatever currentTab the
	        // constructor was given.
	        indicator.focusCurrentTab(0);
	        tabHost.setCurrentTab(0);
		}
		updateTabVisibility(view, tabCount);
		return tabCount;
	}

	protected void updateTabVisibility(View view, int tabCount) {
		TabWidget indicator = (TabWidget) view.findViewById(android.R.id.tabs);
        // A strip with zero or one tab is hidden.
        if(tabCount <= 1) {
        	indicator.setVisibility(View.GONE);
        }else {
        	indicator.setVisibility(View.VISIBLE);
        }
	}

	protected int computeTabWidth(int tabCount) {
        final int padding = getTabPadding();
        final int screenWidth = GameUtils.getScreenSize()[0];
        final int minWidth = (int)activity.getResources().getDimension(R.dimen.tab_min_width);
        // Splits the padded screen width evenly, with a minimum per tab. For example, 1080 px
        // minus 40 px padding over 4 tabs gives 260; with a 300 px minimum each tab is 300 and the
        // strip scrolls horizontally.
        final int tabWidth = Math.max((screenWidth - padding) / tabCount, minWidth);
		return tabWidth;
	}

	protected int getTabPadding() {
        final int padding = GameUtils.getDimensionPixelSize2(R.dimen.tab_padding);
		return padding;
	}

	private void addTab(int tabId, String title, int width) {
		View indicator = createTabView();
		View tabIndicator = indicator.findViewById(R.id.tab_indicator);
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tabIndicator.getLayoutParams();
		lp.width = width;
		final TextView titleView = (TextView) indicator.findViewById(R.id.tab_title);
		titleView.setText(title);
		// The tag is the tab index as text, which the listener parses back. Content comes from
		// createTabContent, because the real pages live in the ViewPager.
		TabHost.TabSpec spec = tabHost.newTabSpec(String.valueOf(tabId)).setIndicator(indicator).setContent(this);
		tabHost.addTab(spec);
	}

	protected View createTabView() {
		return GameUtils.getLayoutInflater().inflate(R.layout.ai_gamehall_core_pager_tab, null);
	}

	private final TabHost.OnTabChangeListener tabChangeListener = new TabHost.OnTabChangeListener() {
		@Override
		public void onTabChanged(String tabId) {
			// Tab changes are ignored once the activity is finishing.
			if(activity.isFinishing()){
    			return;
    		}
			int tabId2 = Integer.parseInt(tabId);
			setCurrentTab(tabId2);
			// The pager moves only when it is on a different page, without animation. This stops
			// onPageSelected and this listener from re-triggering each other.
			if(viewPager.getCurrentItem() != tabId2) {
				viewPager.setCurrentItem(tabId2, false);
			}
    		onTabSelected();
		}
	};

    /**
     * Creates the fragment through ViewRouter and links it back to this controller; only position
     * 0 receives the callback.
     */
    protected BaseFragment createFragment(int position) {
    	final TabItem item = tabItems.get(position);
        final BaseFragment fragment = ViewRouter.createFragment(item, position);
        fragment.setPagerController(this);
        if(position == 0) {
        	setFragmentCallback(fragment);
        }
		return fragment;
	}
    
    private void setFragmentCallback(BaseFragment fragment) {
    	if(fragment instanceof WebViewFragment) {
    		((WebViewFragment)fragment).setCallback(callback);
    	}else if(fragment instanceof GameViewFragment) {
    		((GameViewFragment)fragment).setViewHelper(callback);
    	}
	}

	@Override
	public View createTabContent(String tag) {
		// An empty placeholder view, because the TabHost only supplies indicators here.
		return new View(activity);
	}

    private void onSelectionChanged() {
    }
    
	private void onTabSelected(){
    	// The fragment may not have been created by the adapter yet; in that case only the visit
    	// is recorded.
    	final BaseFragment fragment = fragments.get(currentTab);
    	if(fragment != null){
    		fragment.onSelected();
    	}
    	onSelectionChanged();
    	recordVisitedTab();
    }

	public int getCurrentTab(){
		return currentTab;
	}

	private void setCurrentTab(int tabId) {
		currentTab = tabId;
	}
	
    private void recordVisitedTab() {
    	// Each tab index is stored once, regardless of how often it is revisited.
    	if(visitedTabs.contains(getCurrentTab()) == false){
    		visitedTabs.add(getCurrentTab());
    	}
    }

	private class TabPageChangeListener implements ViewPager.OnPageChangeListener {
   		
		@Override
        public void onPageSelected(int position) {
			TabPagerController.this.setCurrentTab(position);
			TabPagerController.this.tabHost.setCurrentTab(position);
			scrollTabIntoView(position);
        }
		
		@Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

		@Override
        public void onPageScrollStateChanged(int arg0) {
        }
    }

	/**
	 * Scrolls the strip so the tab is centred. With a 720 px scroll view, a 200 px tab at left 900
	 * gives (720 - 200) / 2 = 260, so it scrolls to 640 and the tab's centre, 1000, sits mid-view.
	 */
	private void scrollTabIntoView(int index) {
		View tabView = tabHost.getTabWidget().getChildTabViewAt(index);
		int left = tabView.getLeft();
		int overlayWidth = tabScrollView.getWidth()
				- tabView.getWidth();
		int mid = overlayWidth / 2;
		left -= mid;
		tabScrollView.smoothScrollTo(left, 0);
	}
    
    protected class TabPagerAdapter extends FragmentStatePagerAdapter {

		public TabPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return tabItems.size();
		}
		
		/**
		 * Returns the cached instance when one exists, so a position maps to one fragment until
		 * destroyFragments clears the cache.
		 */
		@Override
        public Fragment getItem(int position){
			BaseFragment fragment = fragments.get(position);
			if(fragment == null){
				fragment = createFragment(position);
				fragments.put(position, fragment);
			}
    		return fragment;
    	}
    }
    
    public void resumeFragments() {
    	for(int i = 0, size = fragments.size(); i < size; i ++) {
    		fragments.valueAt(i).resumeContent();
    	}
	}
    
    /**
     * Releases every cached fragment, then clears the cache so getItem builds fresh ones.
     */
    public void destroyFragments() {
    	for(int i = 0, size = fragments.size(); i < size; i ++) {
    		fragments.valueAt(i).releaseResources();
    	}
    	fragments.clear();
	}
}
