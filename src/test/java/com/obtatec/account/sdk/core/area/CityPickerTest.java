/*
 * Builds a minimal AbsSearchActivity subclass in code and checks its filtering end to end. The
 * first query is retried until the adapter has data. Then the test checks the adapter count and
 * the empty view for a query by characters, a query by pinyin initials, and a query with no match.
 */
package com.obtatec.account.sdk.core.area;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.obtatec.account.sdk.core.GNAccountSDKApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The city picker loads the cities of the bundled "city" database and filters them by the typed
 * text; with no match it shows its empty text.
 */
@RunWith(RobolectricTestRunner.class)
public class CityPickerTest {

    /** A picker as a screen of the SDK makes one: the search box, the empty text and the list. */
    public static class CityPicker extends AbsSearchActivity {
        /**
         * Assigns the search view, empty view and list fields that the test reads back; the views
         * are made in code, so no layout resource is needed.
         */
        @Override
        protected View contentView() {
            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.VERTICAL);
            mSearchView = new SearchView(this);
            mEmptyView = new TextView(this);
            mSearchListView = new ListView(this);
            layout.addView(mSearchView);
            layout.addView(mEmptyView);
            layout.addView(mSearchListView);
            return layout;
        }

        @Override
        protected void initView() {
            // The assertions read this adapter's getCount and getItem, so it is the filter's
            // visible result.
            mSearchAdapter = new CityAdapter(this);
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        }
    }

    @Test
    public void typedTextFiltersTheCitiesAndNoMatchShowsTheEmptyText() throws Exception {
        // Initialised first so that the picker built next runs with the SDK's context in place.
        GNAccountSDKApplication.getInstance().inite(RuntimeEnvironment.getApplication());
        CityPicker picker = Robolectric.buildActivity(CityPicker.class).setup().get();
        assertFalse(picker.isFinishing());
        // Data loads asynchronously, so the query is re-sent until a match appears, for at most
        // 500 tries 10 ms apart. Clearing it first makes each set count as a change.
        for (int i = 0; i < 500 && picker.mSearchAdapter.getCount() == 0; i++) {
            picker.mSearchView.setQuery("", false);
            picker.mSearchView.setQuery("杭州", false);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(1, picker.mSearchAdapter.getCount());
        // Items are maps whose hanzi key holds the city, then the province, joined by a hyphen.
        assertEquals("杭州-浙江", picker.mSearchAdapter.getItem(0).get("hanzi"));
        assertEquals(View.GONE, picker.mEmptyView.getVisibility());

        // Once the data is loaded, these queries filter at once with no looper idling. The test
        // expects three cities to match zj.
        picker.mSearchView.setQuery("zj", false);
        assertEquals(3, picker.mSearchAdapter.getCount());

        // A query that matches nothing empties the adapter and shows the empty view with its fixed
        // message.
        picker.mSearchView.setQuery("伦敦", false);
        assertEquals(0, picker.mSearchAdapter.getCount());
        assertEquals(View.VISIBLE, picker.mEmptyView.getVisibility());
        assertEquals("没有找到服务网点", picker.mEmptyView.getText().toString());
    }
}
