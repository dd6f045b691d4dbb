package com.obtatec.gamesdk.business.core.ui;

import android.widget.BaseAdapter;

/**
 * Base of the game centre's own list adapters.
 */
public abstract class BaseGameAdapter extends BaseAdapter {
}
