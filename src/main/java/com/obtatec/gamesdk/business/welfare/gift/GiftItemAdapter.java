/*
 * Adapts the gift list to rows through GiftHolder. init finds a row's views once and wires its
 * grab button, and bind fills them for the gift at a position. Grabbing and the button's look are
 * left to GiftGrabHelper, and the description text to GiftListParser. Remote icons are loaded by
 * the ImageLoader handed to init.
 */
package com.obtatec.gamesdk.business.welfare.gift;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obtatec.gamesdk.business.core.abstractview.AbstractGameListView;
import com.obtatec.gamesdk.business.core.ui.GameListAdapter;
import com.obtatec.gamesdk.business.core.ui.ItemHolder;
import com.obtatec.gamesdk.floatwindow.res.Res;
import com.obtatec.gameservice.bitmap.GameListController;
import com.obtatec.gameservice.bitmap.ImageLoader;
import com.obtatec.gameservice.utils.GameUtils;

/**
 * Rows of the gift list: icon, name, remaining share and a grab button run by GiftGrabHelper.
 */
public class GiftItemAdapter extends GameListAdapter<GiftItem> {

    public GiftItemAdapter(AbstractGameListView<GiftItem> listView, GameListController controller, int layoutId) {
        super(listView, controller, layoutId);
    }

    @Override
    protected ItemHolder createHolder() {
        return new GiftHolder();
    }

    /**
     * A holder is reused across positions, so item holds the gift last bound.
     */
    private static class GiftHolder extends ItemHolder {
        private ImageView iconView;
        private TextView nameView;
        private TextView descView;
        private Button grabButton;
        private View loadingView;
        private ImageLoader imageLoader;
        private GiftItem item;

        @Override
        public void init(View rootView, ImageLoader imageLoader) {
            this.imageLoader = imageLoader;
            iconView = (ImageView) rootView.findViewById(Res.Ids.gift_list_icon);
            nameView = (TextView) rootView.findViewById(Res.Ids.gift_list_name);
            descView = (TextView) rootView.findViewById(Res.Ids.gift_list_desc);
            grabButton = (Button) rootView.findViewById(Res.Ids.gift_list_grab);
            loadingView = rootView.findViewById(Res.Ids.gift_list_loading);
            // The listener reads item at click time, not at init, so a recycled row grabs the gift
            // it now shows.
            grabButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GiftGrabHelper.onGrabClick(item, grabButton, loadingView);
                }
            });
        }

        @Override
        public void bind(int position, Object data) {
            item = (GiftItem) data;
            nameView.setText(item.giftName);
            descView.setText(GiftListParser.buildDescription(item));
            // An icon that isn't an http link gets the default drawable at once. Other icons are
            // loaded with that same default, and the view is tagged with the position passed to
            // the loader.
            if (GameUtils.isNotHttpUrl(item.iconUrl)) {
                iconView.setImageResource(Res.Drawables.gift_default_icon);
            } else {
                iconView.setTag(position);
                imageLoader.loadImage(position, item.iconUrl, iconView, Res.Drawables.gift_default_icon);
            }
            // Called last, so the button and loading view match this gift's grab state even when
            // the row was reused.
            GiftGrabHelper.updateGrabButton(item, grabButton, loadingView);
        }
    }
}
