/*
 * Shows one daily sign-in cell: bindItem tags the view with its DailySignItem, loads the gift
 * image, and sets either a day-number corner icon plus a status badge or a corner icon chosen by
 * status. A tap reads the tag back, sends a statistics event and opens a GiftDialog on the top
 * activity. The day icons come from a resource array read in the constructor, and the image loader
 * is released when the view detaches.
 */
package com.obtatec.gamesdk.business.usercenter.daily_sign;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obtatec.gameservice.GameServiceManager;
import com.obtatec.gamesdk.business.core.ui.AlphaAnimImageView;
import com.obtatec.gamesdk.floatwindow.util.FloatResources;
import com.obtatec.gameservice.bitmap.ImageLoader;
import com.obtatec.gameservice.keymap.StatisHelper;
import com.obtatec.gameservice.utils.GameUtils;

public class DailySignItemView extends RelativeLayout {
    
    private DailySignItem boundItem;
    private AlphaAnimImageView giftImage;
    private ImageView cornerIcon;
    private ImageView statusIcon;
    /**
     * Indexed by dayIndex minus one, so day 1 uses element 0.
     */
    private int[] cornerIconResIds;
    /**
     * Bitmaps are set on the UI thread, and a null view or bitmap leaves the current image as it
     * is.
     */
    private ImageLoader imageLoader = new ImageLoader() {
        
        @Override
        public boolean onImageLoaded(int id, final View iv, final Bitmap bitmap) {
            GameServiceManager.getInstance().runOnUiThread(new Runnable() {
                
                @Override
                public void run() {
                    if (iv != null && bitmap != null) {
                        ((ImageView) iv).setImageBitmap(bitmap);
                    }
                }
            });
            return true;
        }
    };
    private OnClickListener clickListener = new OnClickListener() {
        
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            DailySignItem signItem;
            // A cell that was never bound has no DailySignItem tag, so its clicks do nothing.
            if (tag != null && tag instanceof DailySignItem) {
                signItem = (DailySignItem) tag;
            } else {
                return;
            }
            Activity topActivity = GameServiceManager.getInstance().getTopActivity();
            if (null != topActivity) {
            	// 统计
            	StatisHelper.getInstance().sendEvent("\u7b7e\u5230", "\u70b9\u51fb\u7b7e\u5230\u793c\u7269");
                GiftDialog dialog = new GiftDialog(topActivity, signItem);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }
        }
    };
    
    public DailySignItemView(Context context) {
        this(context, null);
    }
    
    public DailySignItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public DailySignItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        cornerIconResIds = GameUtils.getResourceIds(FloatResources.Arrays.signDateIcons);
    }
    
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
        // The whole cell is the click target, and the listener finds its data through the tag that
        // bindItem sets.
        setOnClickListener(clickListener);
    }

    private void bindViews() {
        statusIcon = (ImageView) findViewById(FloatResources.Ids.signStatusIcon);
        giftImage = (AlphaAnimImageView) findViewById(FloatResources.Ids.signGiftImage);
        cornerIcon = (ImageView) findViewById(FloatResources.Ids.signCornerIcon);
    }
    
    public void bindItem(DailySignItem item) {
        // The tag is set first, so a tap that comes while the image loads still finds the item.
        setTag(item);
        loadGiftImage(item);
        if (isDateStyle(item)) {
            setDateCornerIcon(item);
            showStatusBadge(item);
        } else {
            setCornerIcon(item.status);
        }
    }

    private void loadGiftImage(DailySignItem item) {
        // The check compares references, so rebinding the same object skips the reload, while a
        // new object with the same URL loads again.
        if (boundItem == null || boundItem != item) {
            boundItem = item;
            imageLoader.reset();
            imageLoader.loadImage(0, item.giftImageUrl, giftImage, FloatResources.Drawables.defaultSignGift);
        }
    }

    private boolean isDateStyle(DailySignItem item) {
        // Status "2" forces the plain corner style even when showDate is true.
        return "2".equals(item.status) ? false : item.showDate;
    }
    
    private void showStatusBadge(DailySignItem item) {
        // In date style, the status badge is shown only for status "4" and hidden otherwise.
        statusIcon.setVisibility("4".equals(item.status) ? VISIBLE : GONE);
    }

    private void setDateCornerIcon(DailySignItem item) {
        cornerIcon.setVisibility(VISIBLE);
        int resIdIndex = item.dayIndex - 1;
        // dayIndex 0, or one past the array length, fails this check; the icon stays visible with
        // whatever image it had before.
        if (resIdIndex >= 0 && resIdIndex <= cornerIconResIds.length - 1) {
            cornerIcon.setImageResource(cornerIconResIds[resIdIndex]);
        }
    }
    
    private void setCornerIcon(String status) {
        cornerIcon.setVisibility(VISIBLE);
        statusIcon.setVisibility(GONE);
        // A status other than "1", "2" or "4" leaves the corner icon visible with its previous
        // image.
        if ("2".equals(status)) {
            cornerIcon.setImageResource(FloatResources.Drawables.signedCorner);
        } else if ("4".equals(status)) {
            statusIcon.setVisibility(VISIBLE);
            cornerIcon.setVisibility(GONE);
        }else if ("1".equals(status)) {
            cornerIcon.setVisibility(GONE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // boundItem is not cleared here, so reattaching and binding the same object does not
        // reload the image.
        imageLoader.release();
    }
}
