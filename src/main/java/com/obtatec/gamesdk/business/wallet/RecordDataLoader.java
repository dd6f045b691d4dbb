/*
 * Binds A-coin record rows: each row's holder finds the time, subject and description views once,
 * and each bind copies the three fields of a WalletRecord into them.
 */
package com.obtatec.gamesdk.business.wallet;

import android.view.View;
import android.widget.TextView;

import com.obtatec.gamesdk.business.core.abstractview.AbstractGameListView;
import com.obtatec.gamesdk.business.core.ui.GameListAdapter;
import com.obtatec.gamesdk.business.core.ui.ItemHolder;
import com.obtatec.gamesdk.floatwindow.res.Res;
import com.obtatec.gameservice.bitmap.ImageLoader;

/**
 * Rows of the A-coin records: time, subject and amounts.
 */
public class RecordDataLoader<T> extends GameListAdapter<T> {

    public RecordDataLoader(AbstractGameListView<T> listView, int layoutId) {
        super(listView, layoutId);
    }

    @Override
    protected ItemHolder createHolder() {
        return new RecordHolder();
    }

    private static class RecordHolder extends ItemHolder {
        private TextView timeView;
        private TextView subjectView;
        private TextView descriptionView;

        @Override
        public void init(View rootView, ImageLoader imageLoader) {
            timeView = (TextView) rootView.findViewById(Res.Ids.record_time);
            subjectView = (TextView) rootView.findViewById(Res.Ids.record_subject);
            descriptionView = (TextView) rootView.findViewById(Res.Ids.record_description);
        }

        /**
         * All three texts are rewritten on every bind, so a reused row never shows an earlier
         * record.
         */
        @Override
        public void bind(int position, Object data) {
            // The type parameter is not checked: data that is not a WalletRecord throws
            // ClassCastException.
            WalletRecord record = (WalletRecord) data;
            timeView.setText(record.time);
            subjectView.setText(record.subject);
            descriptionView.setText(record.description);
        }
    }
}
