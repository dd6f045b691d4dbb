/*
 * Binds gift list rows: the adapter supplies a GiftViewHolder per row, which looks up the row's
 * views once in init and fills them in bind from a MyGiftItem. Each row shows title, subtitle and
 * gift key, a copy button whose tag holds the key, and a tag icon chosen by gainType.
 */
package com.obtatec.gamesdk.business.welfare.gift;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obtatec.gamesdk.business.core.abstractview.AbstractGameListView;
import com.obtatec.gamesdk.business.core.ui.GameListAdapter;
import com.obtatec.gamesdk.business.core.ui.ItemHolder;
import com.obtatec.gamesdk.floatwindow.util.FloatResources;
import com.obtatec.gameservice.bitmap.ImageLoader;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.ToastUtils;

public class GiftListAdapter<T> extends GameListAdapter<T> {

    public GiftListAdapter(AbstractGameListView<T> listView, ImageLoader bitmapLoader,
            int layoutId) {
        super(listView, bitmapLoader, layoutId);
    }

    @Override
    protected ItemHolder createHolder() {
        return new GiftViewHolder();
    }

    /**
     * bind casts every item to MyGiftItem, whatever T the adapter was created with, so the list
     * must hold MyGiftItem objects.
     */
    private static class GiftViewHolder extends ItemHolder {

        private TextView titleView;
        private TextView subtitleView;
        private TextView countView;
        private Button grabButton;
        private ImageView tagIcon;

        // Copies the gift key kept in the button's tag
        private View.OnClickListener grabClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                GameUtils.copyToClipboard((String) v.getTag());
                ToastUtils.showResourceText(FloatResources.Strings.copySuccess);
            }
        };

        @Override
        public void init(View root, ImageLoader bitmapLoader) {
            titleView = (TextView) root.findViewById(FloatResources.Ids.giftTitle);
            subtitleView = (TextView) root.findViewById(FloatResources.Ids.giftSubtitle);
            countView = (TextView) root.findViewById(FloatResources.Ids.giftKey);
            grabButton = (Button) root.findViewById(FloatResources.Ids.giftCopyButton);
            tagIcon = (ImageView) root.findViewById(FloatResources.Ids.giftTagIcon);
        }

        @Override
        public void bind(int position, Object item) {
            MyGiftItem giftItem = (MyGiftItem) item;
            titleView.setText(giftItem.title);
            subtitleView.setText(giftItem.subtitle);
            countView.setText(giftItem.giftKey);
            // One listener per holder serves every item bound to it, because the key is read from
            // the tag at click time and the tag is set on the next line.
            grabButton.setOnClickListener(grabClickListener);
            grabButton.setTag(giftItem.giftKey);

            updateTagIcon(giftItem.gainType);
        }

        /**
         * Empty or "grab" hides the icon, while "activitySend" and "vipSend" pick their images.
         * Any other value shows the icon without setting an image, so it keeps whatever image it
         * last had.
         */
        private void updateTagIcon(String tag) {
            if (TextUtils.isEmpty(tag) || "grab".equals(tag)) {
                GameUtils.setVisible(tagIcon, false);
            } else {
                if ("activitySend".equals(tag)) {
                    tagIcon.setImageResource(FloatResources.Drawables.giftTagActivity);
                } else if ("vipSend".equals(tag)) {
                    tagIcon.setImageResource(FloatResources.Drawables.giftTagVip);
                }
                GameUtils.setVisible(tagIcon, true);
            }
        }

    }
}
