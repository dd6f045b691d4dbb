/*
 * Binds message rows: each row's holder finds the title, content and time views once, and then
 * each bind copies those three fields of a MessageItem into them.
 */
package com.obtatec.gamesdk.business.message;

import android.view.View;
import android.widget.TextView;

import com.obtatec.gamesdk.business.core.abstractview.AbstractGameListView;
import com.obtatec.gamesdk.business.core.ui.GameListAdapter;
import com.obtatec.gamesdk.business.core.ui.ItemHolder;
import com.obtatec.gamesdk.floatwindow.res.Res;
import com.obtatec.gameservice.bitmap.ImageLoader;

/**
 * Message rows: title, content and time.
 */
public class MessageListAdapter<T> extends GameListAdapter<T> {

    public MessageListAdapter(AbstractGameListView<T> listView, int layoutId) {
        super(listView, layoutId);
    }

    @Override
    protected ItemHolder createHolder() {
        return new MessageHolder();
    }

    private static class MessageHolder extends ItemHolder {
        private TextView titleView;
        private TextView contentView;
        private TextView timeView;

        @Override
        public void init(View rootView, ImageLoader imageLoader) {
            titleView = (TextView) rootView.findViewById(Res.Ids.message_title);
            contentView = (TextView) rootView.findViewById(Res.Ids.message_content);
            timeView = (TextView) rootView.findViewById(Res.Ids.message_time);
        }

        /**
         * All three texts are set on every bind, so a reused row shows only the current message; a
         * null field shows as empty text.
         */
        @Override
        public void bind(int position, Object data) {
            // Data that is not a MessageItem throws ClassCastException.
            MessageItem item = (MessageItem) data;
            titleView.setText(item.title);
            contentView.setText(item.content);
            timeView.setText(item.time);
        }
    }
}
