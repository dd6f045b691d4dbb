/*
 * Renders event rows for a paged list view and picks the row binder from each item's type. Type 1
 * gets an activity binder that also shows a progress line, types 2 to 4 share a plain
 * title-and-image binder, and any other type gives a blank view. Both binders fill the
 * event_list_item layout and load http images through the ImageLoader handed to init, with a
 * default drawable as fallback. Rendering the last row asks for the next page.
 */
package com.obtatec.gamesdk.business.welfare.event;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obtatec.gamesdk.business.core.abstractview.AbstractGameListView;
import com.obtatec.gamesdk.business.core.ui.GameListAdapter;
import com.obtatec.gamesdk.business.core.ui.ItemHolder;
import com.obtatec.gamesdk.business.core.ui.RatioImageView;
import com.obtatec.gamesdk.floatwindow.util.FloatResources;
import com.obtatec.gameservice.bitmap.ImageLoader;
import com.obtatec.gameservice.utils.GameUtils;

public class EventListAdapter extends GameListAdapter<EventItem> {

	public EventListAdapter(AbstractGameListView<EventItem> listView,
			ImageLoader imageLoader) {
		super(listView, imageLoader, -1);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EventItem item = getItem(position);
		if (null != item)  {
			ItemHolder holder = null;
			// A fresh holder and view are inflated on every call and convertView is never reused.
			// An unknown type returns the convertView passed in, or an empty view when none was given.
			switch (item.type) {
			case 1:
				holder = new ActivityEventHolder();
				convertView = GameUtils.getLayoutInflater().inflate(
						FloatResources.Layouts.event_list_item, null);
				// The inherited listener is what init receives as its ImageLoader, so both holders
				// load images through it.
				holder.init(convertView, listener);
				// Type 1 data is the ActivityEventData built by
				// EventPageDataManager.parseActivity; the holder casts to it, so any other data
				// class here would throw ClassCastException.
				holder.bind(position, item.data);
				break;
			case 2:
			case 3:
			case 4:
				// Types 2, 3 and 4 are the lottery, daily sign and billboard items from
				// EventPageDataManager, and this holder reads them only through EventBaseData's
				// title and imageUrl.
				holder = new SimpleEventHolder();
				convertView = GameUtils.getLayoutInflater().inflate(
						FloatResources.Layouts.event_list_item, null);
				holder.init(convertView, listener);
				holder.bind(position, item.data);
				break;
			default:
				if (null == convertView) {
					convertView = new View(parent.getContext());
				}
				break;
			}
			// Runs for any non-null item, including unknown types, so reaching the last row
			// requests more even when that row renders blank; a null item skips it.
			if (position == getCount() - 1) {
				onLoadMore();
			}
		}
		return convertView;
	}

	@Override
	protected ItemHolder createHolder() {
		// No shared holder is produced; getView builds the matching holder itself for every row.
		return null;
	}

	private static class ActivityEventHolder extends ItemHolder {
		private RatioImageView imageView;
		private TextView titleView;
		private TextView progressView;
		private ImageLoader imageLoader;

		@Override
		public void init(View rootView, ImageLoader imageLoader) {
			titleView = (TextView) rootView
					.findViewById(FloatResources.Ids.event_title);
			imageView = (RatioImageView) rootView
					.findViewById(FloatResources.Ids.event_image);
			imageView.setDefaultRatio(2.5538461f);
			progressView = (TextView) rootView
					.findViewById(FloatResources.Ids.event_progress);
			this.imageLoader = imageLoader;
		}

		@Override
		public void bind(int position, Object data) {
			bindText(position, (EventItem.ActivityEventData) data);
			bindImage(position, (EventItem.ActivityEventData) data);
		}

		private void bindText(int position, EventItem.ActivityEventData data) {
			titleView.setText(data.title);
			progressView.setText(data.progress);
			// Progress comes from optString, so it is empty rather than null when the response
			// lacks it, and then the line is hidden.
			progressView.setVisibility((data.progress.isEmpty() ? View.GONE
					: View.VISIBLE));
		}

		private void bindImage(int position, EventItem.ActivityEventData data) {
			ImageView imageView = this.imageView;
			String url = data.imageUrl;
			// Non-http URLs show the default drawable with no load; otherwise the view is tagged
			// with its row position and the loader is given the default drawable as well.
			if (GameUtils.isNotHttpUrl(url)) {
				imageView.setImageResource(FloatResources.Drawables.event_default_image);
			} else {
				imageView.setTag(position);
				imageLoader.loadImage(position, url, imageView,
						FloatResources.Drawables.event_default_image);
			}
		}
	}

	/**
	 * Binds types 2 to 4 with only a title and an image; unlike the activity holder, it sets no
	 * image ratio and has no progress line.
	 */
	private static class SimpleEventHolder extends ItemHolder {
		private ImageView imageView;
		private TextView titleView;
		private ImageLoader imageLoader;

		@Override
		public void init(View rootView, ImageLoader imageLoader) {
			titleView = (TextView) rootView
					.findViewById(FloatResources.Ids.event_title);
			imageView = (ImageView) rootView
					.findViewById(FloatResources.Ids.event_image);
			this.imageLoader = imageLoader;
		}

		@Override
		public void bind(int position, Object data) {
			bindTitle(position, (EventItem.EventBaseData) data);
			bindImage(position, (EventItem.EventBaseData) data);
		}

		private void bindTitle(int position, EventItem.EventBaseData data) {
			titleView.setText(data.title);
		}

		private void bindImage(int position, EventItem.EventBaseData data) {
			ImageView imageView = this.imageView;
			String url = data.imageUrl;
			if (GameUtils.isNotHttpUrl(url)) {
				imageView.setImageResource(FloatResources.Drawables.event_default_image);
			} else {
				imageView.setTag(position);
				imageLoader.loadImage(position, url, imageView,
						FloatResources.Drawables.event_default_image);
			}
		}
	}

}
