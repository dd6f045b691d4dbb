/*
 * Base for area search screens: it loads every city of every province in the background, then
 * filters that list as the user types into the SearchView. preInitView starts AsyncCityTask, whose
 * result lands in mValues on the UI thread. The first query after loading copies mValues into
 * mOriginalValues. Each non-empty query filters that copy, sorts the matches by the initial of the
 * province short pinyin and hands them to mSearchAdapter. Subclasses must assign mSearchView,
 * mSearchListView, mSearchAdapter and mEmptyView before postInitView runs. If any is left null,
 * the catch in BaseActivity.onCreate finishes the activity.
 */
package com.obtatec.account.sdk.core.area;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.obtatec.account.sdk.core.utils.ResourceUtil;
import com.obtatec.account.sdk.itf.utils.LogUtil;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbsSearchActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    protected CityAdapter mSearchAdapter;
    protected ListView mSearchListView;
    protected SearchView mSearchView;
    protected TextView mEmptyView;
    private static final int MSG_ALPHABET = 100;
    /**
     * Guards creation of mOriginalValues and copying from it.
     */
    private final Object mLock = new Object();
    /**
     * 源集合
     */
    private List<Map<String, String>> mOriginalValues;
    /**
     * 异步加载的城市集合
     */
    private List<Map<String, String>> mValues;

    /**
     * 按拼音首字母排序
     */
    static final PinyinComparator mPinyinComparator = new PinyinComparator();

    /**
     * Starts loading cities before the views are built. Until onPostExecute sets mValues, every
     * query finds nothing and shows the empty view.
     */
    @Override
    protected void preInitView() {
        super.preInitView();
        AsyncCityTask mAsyncCityTask = new AsyncCityTask(mContext);
        mAsyncCityTask.execute();
    }

    /**
     * Empty here; a subclass that overrides it must create the search views before postInitView
     * wires them up.
     */
    @Override
    protected void initView() {
    }

    @Override
    protected void postInitView() {
        super.postInitView();
        setSearchView();
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filtering errors are logged and swallowed. Returning false leaves the
                // SearchView's default handling in place.
                try {
                    queryTextChange(newText);
                } catch (Exception e) {
                    LogUtil.e(e);
                }
                return false;
            }
        });
        mSearchListView.setAdapter(mSearchAdapter);
        mSearchListView.setOnItemClickListener(this);
        repositionScrollbar();
    }

    /**
     * Looks up the SearchView's private mQueryTextView field and makes it accessible. A platform
     * without that field only prints the stack trace.
     */
    private void setSearchView() {
        try {
            if (mSearchView != null) {
                Field f = mSearchView.getClass().getDeclaredField("mQueryTextView");
                f.setAccessible(true);
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
    }

    AbsListView.OnScrollListener mOnScrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                int totalItemCount) {

        }
    };

    private void repositionScrollbar() {
    }

    /**
     * @param newText 关键字
     */
    protected void queryTextChange(String newText) {
        // The snapshot is taken once, on the first query after loading finishes. Later queries
        // always filter this copy, never the adapter's currently filtered list.
        if (mOriginalValues == null && mValues != null) {
            synchronized (mLock) {
                mOriginalValues = new ArrayList<Map<String, String>>(mValues);
            }
        }
        // An empty query changes nothing, so the list keeps the last filtered results.
        if (!TextUtils.isEmpty(newText)) {
            // Matching is a case-insensitive substring test over every value in an entry, so a
            // city matches by its full label, province name or either short pinyin. For example,
            // query "Ab" becomes "ab" and matches a value "xAbc".
            final String prefixString = newText.toString().toLowerCase();
            final List<Map<String, String>> values;
            // The copy is made under the lock so the loop below works on a private list.
            synchronized (mLock) {
                if (mOriginalValues == null) {
                    values = new ArrayList<Map<String, String>>();
                } else {
                    values = new ArrayList<Map<String, String>>(mOriginalValues);
                }
            }
            final int count = values.size();
            final List<Map<String, String>> newValues = new ArrayList<Map<String, String>>();
            for (int i = 0; i < count; i++) {
                final Map<String, String> value = values.get(i);
                boolean hasStr = false;
                Collection<String> citys = value.values();
                for (String city : citys) {
                    if (!TextUtils.isEmpty(city) && city.toLowerCase().contains(prefixString)) {
                        hasStr = true;
                        break;
                    }
                }
                if (hasStr) {
                    newValues.add(value);
                }
            }
            // The comparator looks only at the first letter of shortpinyin. Collections.sort is
            // stable, so entries with the same initial keep their load order.
            Collections.sort(newValues, mPinyinComparator);
            mSearchAdapter.setData(newValues);
            // newValues is never null here. An empty result hides the list and shows the not-found
            // message instead.
            if (newValues == null || newValues.size() == 0) {
                mEmptyView.setVisibility(View.VISIBLE);
                mEmptyView.setText(ResourceUtil.getStringId("gn_account_string_serviceoutlets_not_find"));
                mSearchListView.setVisibility(View.GONE);
            } else {
                mEmptyView.setVisibility(View.GONE);
                mSearchListView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 按简拼首字母比较的排序类
     */
    static class PinyinComparator implements Serializable, Comparator<Map<String, String>> {

        /**
         * Compares only the first character of shortpinyin, treating a missing or empty value as
         * "#". For example, "gd" against "gx" gives 0, and "bj" against "gd" is negative.
         */
        @Override
        public int compare(Map<String, String> o1, Map<String, String> o2) {
            String pinyin1 = o1.get("shortpinyin");
            String pinyin2 = o2.get("shortpinyin");
            if (TextUtils.isEmpty(pinyin1)) {
                pinyin1 = "#";
            }
            if (TextUtils.isEmpty(pinyin2)) {
                pinyin2 = "#";
            }
            return pinyin1.substring(0, 1).compareTo(pinyin2.substring(0, 1));
        }

    }

    /**
     * Builds one flat entry per city by pairing each province from NetWorkProvider with each of
     * its cities.
     */
    class AsyncCityTask extends AsyncTask<Object, Object, List<Map<String, String>>> {
        NetWorkProvider provider;

        AsyncCityTask(Context context) {
            provider = NetWorkProvider.getInstance(context);
        }

        @Override
        protected List<Map<String, String>> doInBackground(Object... params) {

            int total = 0;
            List<Map<String, String>> mCities = new ArrayList<Map<String, String>>(200);
            ArrayList<Map<String, String>> proviceentry = provider.queryprovices();
            for (Map<String, String> provicemap : proviceentry) {
                String proviceid = provicemap.get("proviceid");
                ArrayList<Map<String, String>> cityentry = provider.queryCityByProviceId(proviceid);

                for (Map<String, String> citymap : cityentry) {
                    Map<String, String> map = new HashMap<String, String>();
                    // hanzi is the row label "city-province", so city "A" in province "B" gives
                    // "A-B". shortpinyin is taken from the province, and that is the value the
                    // comparator sorts on.
                    map.put("hanzi", citymap.get("hanzi") + "-" + provicemap.get("hanzi"));
                    map.put("shortpinyin", provicemap.get("shortpinyin"));
                    map.put("proviceshanzi", provicemap.get("hanzi"));
                    map.put("provicesshortpinyin", provicemap.get("shortpinyin"));
                    map.put("cityshanzi", citymap.get("hanzi"));
                    map.put("citysshortpinyin", citymap.get("shortpinyin"));
                    mCities.add(map);
                }
                total = total + cityentry.size();
            }

            return mCities;
        }

        @Override
        protected void onPostExecute(List<Map<String, String>> result) {
            super.onPostExecute(result);
            // Runs on the UI thread, so mValues is set without the lock. It is only read when
            // queryTextChange takes its first snapshot.
            mValues = result;
        }

    }
}
