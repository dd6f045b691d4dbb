/*
 * Generic list adapter that keeps its items in a lock-guarded list and renders rows through
 * ItemHolder objects supplied by subclasses. getView reuses holders stored as view tags and asks
 * the owning AbstractGameListView to load more when the last row is rendered. When setItems is
 * called off the main looper, it copies the data and posts the replacement plus a refresh through
 * GameServiceManager. notifyDataSetChanged is also posted, while notifyChangedNow notifies at
 * once.
 */
package com.obtatec.gamesdk.business.core.ui;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obtatec.gameservice.bitmap.ImageLoader;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.GameServiceManager;
import com.obtatec.gamesdk.business.core.abstractview.AbstractGameListView;

import java.util.ArrayList;

public abstract class GameListAdapter<T> extends BaseAdapter {
    
    /**
     * Handed to every holder in init; it is null when the two-argument constructor is used.
     */
    protected ImageLoader listener;
    protected AbstractGameListView<T> listView;
    /**
     * Every read and write locks this list, because setItems, addItems and clear may be called
     * from other threads.
     */
    private ArrayList<T> items = new ArrayList<T>();
    protected int layoutId;
    
    public GameListAdapter(AbstractGameListView<T> listView, ImageLoader listener, int layoutId) {
        this.listView = listView;
        this.listener = listener;
        this.layoutId = layoutId;
    }
    
    public GameListAdapter(AbstractGameListView<T> listView, int layoutId) {
        this(listView, null, layoutId);
    }

    public void clear() {
        synchronized (items) {
            items.clear();
        }
    }

    public void setItems(ArrayList<T> data) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Copied so that later changes to the caller's list cannot show up before the posted
            // runnable runs.
            final ArrayList<T> copy = new ArrayList<T>(data);
            GameServiceManager.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    setItems(copy);
                    GameListAdapter.super.notifyDataSetChanged();
                }
            });
            return;
        }
        // On the main looper the list is replaced without a refresh; call notifyChangedNow or
        // notifyDataSetChanged afterwards for the view to show it.
        synchronized (items) {
            items.clear();
            items.addAll(data);
        }
    }

    public void addItems(ArrayList<T> data) {
        synchronized (items) {
            // Appends without notifying, and duplicates are kept.
            items.addAll(data);
        }
    }
    
    @Override
    public int getCount() {
        synchronized (items) {
            return items.size();
        }
    }

    @Override
    public T getItem(int position) {
        synchronized (items) {
            // Positions at or past the end return null, for example position 5 with 5 items; a
            // negative position goes to ArrayList.get and throws.
            return (position >= getCount())? null : items.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
        ItemHolder holder;
        if (convertView == null) {
            holder = createHolder();
            convertView = GameUtils.getLayoutInflater().inflate(layoutId, null);
            holder.init(convertView, listener);
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }
        holder.bind(position, getItem(position) );
        // Binding the last row, for example position 9 of 10 items, triggers onLoadMore every time
        // that row is bound.
        if (position == getCount() - 1) {
            onLoadMore();
        }

        return convertView;
    }
    
    protected void onLoadMore() {
        if(listView != null) {
            listView.loadMore();
        }
    }

    public void notifyChangedNow() {
       super.notifyDataSetChanged();
    }
    
    @Override
    public void notifyDataSetChanged() {
        GameServiceManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                GameListAdapter.super.notifyDataSetChanged();
            }
        });
    }

    protected abstract ItemHolder createHolder();
}
