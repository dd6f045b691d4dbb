/*
 * Shows message items in a paged list: it gives the base list view its own adapter and page
 * loader. Before the base class takes a loaded page, it drops every item whose id is empty.
 */
package com.obtatec.gamesdk.business.message;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.obtatec.gamesdk.business.core.abstractview.AbstractGameListView;
import com.obtatec.gamesdk.floatwindow.util.FloatResources;

import java.util.ArrayList;

public class MessageListView extends AbstractGameListView<MessageItem> {

    public MessageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void createAdapter() {
        adapter = new MessageListAdapter<MessageItem>(this, FloatResources.layout.message_list_item);
    }

    @Override
    protected void createPageLoader() {
        pageLoader = new MessagePageLoader(this);
    }

    @Override
    protected void updateList(ArrayList<MessageItem> datas) {
        // 防止Id为空的情况
        for (int i = 0; i < datas.size(); i++) {
            if (TextUtils.isEmpty(datas.get(i).id)) {
                datas.remove(i);
                // Steps back after a removal because the next item has shifted into index i. For
                // [a, "", "", b], both empty entries are removed and b is still checked.
                i--;
            }
        }
        super.updateList(datas);
    }

    @Override
    protected void onItemClick2(View v, long id) {
        if (id >= 0) {
            MessageItem item = adapter.getItem((int) id);
            // The item is read but a click does not navigate anywhere.
            String destType = item.viewType;
            String param = item.param;
        }
    }
}
