package com.obtatec.gamesdk.business.wallet;

import android.content.Context;
import android.util.AttributeSet;

import com.obtatec.gamesdk.business.core.abstractview.AbstractGameListView;
import com.obtatec.gamesdk.floatwindow.util.FloatResources;

/**
 * List of A-coin records; subclasses give the page loader that reads their kind of record.
 */
public abstract class RecordListView extends AbstractGameListView<WalletRecord> {

    public RecordListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void createAdapter() {
        // Rows use the recharge record layout for every subclass that does not override this,
        // consume lists included.
        adapter = new RecordDataLoader<WalletRecord>(this, FloatResources.layout.recharge_record_item);
    }
}
