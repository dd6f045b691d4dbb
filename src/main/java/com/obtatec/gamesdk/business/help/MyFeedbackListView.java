/*
 * Paged list of the user's own feedback entries, each shown with the item_my_feedback layout.
 * createPageLoader installs FeedbackListParser, which turns each JSON response into page state and
 * FeedbackItem objects. The parser reads curPage and hasNext and rejects pages that isPageGap
 * flags. It then parses each entry of myQuestions and marks which items start a new date group. It
 * does this by comparing each item's time with the one before it, and the last time is carried
 * from page to page in lastTime.
 */
package com.obtatec.gamesdk.business.help;

import android.content.Context;
import android.util.AttributeSet;

import com.obtatec.gamesdk.business.core.abstractview.AbstractGameListView;
import com.obtatec.gamesdk.business.core.abstractview.PageLoader;
import com.obtatec.gamesdk.floatwindow.util.FloatResources;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyFeedbackListView extends AbstractGameListView<FeedbackItem> {

   public MyFeedbackListView(Context context) {
        super(context);
    }

    public MyFeedbackListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyFeedbackListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void createAdapter() {
        adapter = new ItemAdapter<FeedbackItem>(this, FloatResources.Layouts.item_my_feedback);
    }

    @Override
    protected void createPageLoader() {
        pageLoader = new FeedbackListParser(this);
    }
    
    private static class FeedbackListParser extends PageLoader<FeedbackItem> {

        /**
         * Time of the last item marked, kept across pages so a group that continues onto the next
         * page does not show its date again; cleared on the first page.
         */
        private String lastTime = "";

        public FeedbackListParser(MyFeedbackListView feedbackListView) {
            super(feedbackListView);
        }
        
        @Override
        protected JSONArray extractList(String response) throws JSONException {
        	JSONObject data = new JSONObject(response);
            // A response without curPage counts as page 1.
            int curPage = data.optInt("curPage", 1);
            // A flagged page returns null before currentPage and hasNext are touched, so the page
            // state stays as it was.
            if (isPageGap(curPage)) {
            	return null;
            }
            currentPage = curPage;
            hasNext = data.optBoolean("hasNext", false);
            // getJSONArray throws JSONException when myQuestions is missing, and the exception
            // passes to the caller.
            return data.getJSONArray("myQuestions");
        }

        @Override
        protected ArrayList<FeedbackItem> parseItems(JSONArray jsonObjects) {
            ArrayList<FeedbackItem> items = new ArrayList<FeedbackItem>();
            int count = jsonObjects.length();
            try {
                for (int i = 0; i < count; i++) {
                    JSONObject jsonObject = jsonObjects.getJSONObject(i);
                    // Entries that parseItem could not read come back null and are left out.
                    FeedbackItem item = parseItem(jsonObject);
                    if (null != item) {
                        items.add(item);
                    }
                }
                // A JSONException from getJSONObject ends the loop early: items parsed so far are
                // still returned, but markDateChanges is skipped for them.
                markDateChanges(items);
            } catch (JSONException e) {
                // ignored
            }
            return items;
        }
        
        private void markDateChanges(ArrayList<FeedbackItem> items) {
            // isFirstPage reads the currentPage that extractList just set.
            if (isFirstPage()) { // 如果是第一页则清空
                lastTime = "";
            }
            for (int i = 0; i < items.size(); i++) {
                FeedbackItem item = items.get(i);
                String currentTime = item.time;
                // Example: times T1, T1, T2 on a first page with lastTime empty give showDate
                // true, false, true, and lastTime ends as T2.
                item.showDate = !currentTime.equals(lastTime);
                lastTime = currentTime;
            }

        }

        private FeedbackItem parseItem(JSONObject jsonObject) {
            FeedbackItem item = null;
            try {
                // question and time are required and throw if absent; answer uses optString, so a
                // missing answer still yields an item.
                String content = jsonObject.getString("question");
                String time = jsonObject.getString("time");
                String reply = jsonObject.optString("answer");
                item = new FeedbackItem(content, reply, time);
            } catch (JSONException e) {
            } catch (Exception e) {
            }
            // Null whenever any field read failed.
            return item;
        }
    }
}
