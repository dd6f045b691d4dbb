/*
 * Builds the horizontal menu that opens beside the float. Three item rows (welfare, my centre,
 * hide) are created once and then rebound in place. Two lists hold the same three entries in
 * opposite order, so welfare comes first when showing is true and last otherwise. The showing flag
 * also picks the left or right background and the first row's margin. Binding writes each row's
 * label, its icon's state drawables, a tag carrying the entry id, and the badge visibility. Clicks
 * are read back from that tag, trigger navigation or hiding, and always end with FloatManager
 * resume and hide.
 */
package com.obtatec.gamesdk.floatwindow.floatingwindow;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obtatec.gamesdk.business.core.navigation.Navigator;
import com.obtatec.gamesdk.floatwindow.util.FloatResources;
import com.obtatec.gamesdk.floatwindow.unread.UnreadManager;
import com.obtatec.gameservice.keymap.StatisHelper;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gsp.floatingwindow.FloatingWindowService;

import java.util.ArrayList;
import java.util.List;

public class PopupView extends LinearLayout {

    private Context context;

    /**
     * Set to true during construction; afterwards FloatContainView passes in whether the float is
     * on the left.
     */
    private boolean showing;
    private Drawable shownBackground;
    private Drawable hiddenBackground;
    private List<ItemEntry> shownItems;
    private List<ItemEntry> hiddenItems;

    /**
     * One menu item. id is the action code read by itemClickListener and shouldShowBadge; the
     * other fields are resource ints passed to setText and GameUtils.getDrawable2.
     */
    private static class ItemEntry {
        public int id;
        public int label;
        public int normalIcon;
        public int pressedIcon;

        public ItemEntry(int id, int label, int normalIcon, int pressedIcon) {
            this.id = id;
            this.label = label;
            this.normalIcon = normalIcon;
            this.pressedIcon = pressedIcon;
        }
    }

    public PopupView(Context context) {
        super(context);
        init(context);
        // Order matters: init builds the entry lists that row creation and binding in setupLayout
        // depend on.
        setupLayout();
    }

    private void init(Context context) {
        this.context = context;
        shownBackground = GameUtils.getDrawable2(FloatResources.Drawables.popupBackgroundLeft);
        hiddenBackground = GameUtils.getDrawable2(FloatResources.Drawables.popupBackgroundRight);
        buildItems();
    }

    private void buildItems() {
        ItemEntry hideItem = new ItemEntry(4, FloatResources.Strings.popupHide,
                FloatResources.Drawables.popupHideNormal, FloatResources.Drawables.popupHidePressed);
        ItemEntry myItem = new ItemEntry(5, FloatResources.Strings.popupMy,
                FloatResources.Drawables.popupMyNormal, FloatResources.Drawables.popupMyPressed);
        ItemEntry welfareItem = new ItemEntry(6, FloatResources.Strings.popupWelfare,
                FloatResources.Drawables.popupWelfareNormal, FloatResources.Drawables.popupWelfarePressed);
        // Both lists share the same three ItemEntry objects in reverse order. Rows are addressed
        // by position, so one child shows welfare in one state and hide in the other, and welfare
        // always sits at the end nearest the float.
        shownItems = new ArrayList<ItemEntry>();
        shownItems.add(welfareItem);
        shownItems.add(myItem);
        shownItems.add(hideItem);
        hiddenItems = new ArrayList<ItemEntry>();
        hiddenItems.add(hideItem);
        hiddenItems.add(myItem);
        hiddenItems.add(welfareItem);
    }

    private void setupLayout() {
        setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));
        setGravity(Gravity.CENTER_VERTICAL);
        addItems();
        // Rows must exist before applyState, since applyLayout edits child 0 and binding walks the
        // children by index.
        applyState(true);
    }

    public void addItems() {
        // One row per entry in shownItems. hiddenItems must be the same size, because bindList
        // indexes these same children and would get null past the last row.
        for (int i = 0; i < shownItems.size(); i++) {
            addView(createItemView(i));
        }
    }

    /**
     * Every row reuses the same three ids, so lookups stay scoped to a row by calling findViewById
     * on the row rather than on the popup.
     */
    private View createItemView(int index) {
        RelativeLayout itemView = createItemRow(index);
        itemView.addView(createIconView(FloatResources.Ids.popupIcon));
        itemView.addView(createBadgeView(FloatResources.Ids.popupBadge));
        itemView.addView(createLabelView(FloatResources.Ids.popupLabel));
        return itemView;
    }

    private RelativeLayout createItemRow(int index) {
        RelativeLayout rowView = new RelativeLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                GameUtils.getDimensionInt(FloatResources.Dimens.popupItemWidth),
                GameUtils.getDimensionInt(FloatResources.Dimens.popupItemHeight));
        // The first row gets its own left margin and the rest a common spacing; applyLayout later
        // replaces the first row's params entirely.
        if (index == 0) {
            layoutParams.leftMargin = GameUtils.getDimensionInt(FloatResources.Dimens.popupFirstItemMargin);
        } else {
            layoutParams.leftMargin = GameUtils.getDimensionInt(FloatResources.Dimens.popupItemMargin);
        }
        rowView.setLayoutParams(layoutParams);
        return rowView;
    }

    private ImageView createIconView(int id) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                GameUtils.getDimensionInt(FloatResources.Dimens.popupIconWidth),
                GameUtils.getDimensionInt(FloatResources.Dimens.popupIconHeight));
        params.topMargin = GameUtils.getDimensionInt(FloatResources.Dimens.popupIconTopMargin);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        ImageView icon = new ImageView(context);
        // Only the icon is clickable; the listener finds the action through the tag that bindItem
        // sets on it.
        icon.setOnClickListener(itemClickListener);
        icon.setId(id);
        icon.setLayoutParams(params);
        return icon;
    }

    private ImageView createBadgeView(int id) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                GameUtils.getDimensionInt(FloatResources.Dimens.popupBadgeSize),
                GameUtils.getDimensionInt(FloatResources.Dimens.popupBadgeSize));
        // Pinned to the icon's top-right corner by id, which resolves against its siblings in the
        // same row.
        params.addRule(RelativeLayout.ALIGN_TOP, FloatResources.Ids.popupIcon);
        params.addRule(RelativeLayout.ALIGN_RIGHT, FloatResources.Ids.popupIcon);
        params.topMargin = GameUtils.getDimensionInt(FloatResources.Dimens.popupBadgeTopMargin);
        params.rightMargin = GameUtils.getDimensionInt(FloatResources.Dimens.popupBadgeRightMargin);
        ImageView badge = new ImageView(context);
        badge.setId(id);
        Drawable drawable = GameUtils.getDrawable2(FloatResources.Drawables.popupBadgeDot);
        badge.setImageDrawable(drawable);
        badge.setLayoutParams(params);
        // Hidden until updateBadge decides otherwise.
        badge.setVisibility(GONE);
        return badge;
    }

    private TextView createLabelView(int id) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.BELOW, FloatResources.Ids.popupIcon);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        TextView label = new TextView(context);
        // COMPLEX_UNIT_PX makes TextView take the dimension value as raw pixels without scaling it
        // again.
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                GameUtils.getDimensionInt(FloatResources.Dimens.popupTextSize));
        label.setIncludeFontPadding(false);
        label.setTextColor(GameUtils.getColor2(FloatResources.Colors.popupText));
        label.setId(id);
        label.setLayoutParams(layoutParams);
        return label;
    }

    public void setShowing(boolean showing) {
        // Same side: items are rebound and badges refreshed without touching the background or
        // layout. Different side: applyState swaps the background, the first-row margin and the
        // item order.
        if (this.showing == showing) {
            refreshItems(this.showing);
            bindItems(showing);
        } else {
            applyState(showing);
        }
    }

    private void applyState(boolean showing) {
        this.showing = showing;
        applyBackground(showing);
        applyLayout(showing);
        // Each state change ends with a full rebind so labels and icons follow the reordered list.
        refreshItems(this.showing);
    }

    private void applyBackground(boolean showing) {
        if (showing) {
            setBackgroundDrawable(shownBackground);
        } else {
            setBackgroundDrawable(hiddenBackground);
        }
    }

    private void applyLayout(boolean showing) {
        // The width is the icon width rather than the row width, and the left margin depends on
        // the side; these params replace the first row's params from createItemRow.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                GameUtils.getDimensionInt(FloatResources.Dimens.popupIconWidth),
                GameUtils.getDimensionInt(FloatResources.Dimens.popupItemHeight));
        params.gravity = Gravity.CENTER;
        if (showing) {
            params.leftMargin = GameUtils.getDimensionInt(FloatResources.Dimens.popupStartMarginLeft);
        } else {
            params.leftMargin = GameUtils.getDimensionInt(FloatResources.Dimens.popupStartMarginRight);
        }
        // Assumes rows already exist; called before addItems, getChildAt would return null.
        View child = getChildAt(0);
        child.setLayoutParams(params);
    }

    private void bindItems(boolean showing) {
        // Only badges are updated here; labels and icons keep whatever was last bound.
        List<ItemEntry> entryList = showing ? shownItems : hiddenItems;
        for (int i = 0; i < entryList.size(); i++) {
            View itemView = getChildAt(i);
            ItemEntry entry = entryList.get(i);
            updateBadge(itemView, entry);
        }
    }

    public void refreshItems(boolean showing) {
        // The flag must match the current side, or the rows are relabelled in the other order
        // while the background stays unchanged.
        bindList(showing ? shownItems : hiddenItems);
    }

    private void bindList(List<ItemEntry> itemEntryList) {
        for (int i = 0; i < itemEntryList.size(); i++) {
            View itemView = getChildAt(i);
            ItemEntry entry = itemEntryList.get(i);
            bindItem(itemView, entry);
        }
    }

    private void bindItem(View itemView, ItemEntry entry) {
        TextView label = (TextView) itemView.findViewById(FloatResources.Ids.popupLabel);
        label.setText(entry.label);

        ImageView icon = (ImageView) itemView.findViewById(FloatResources.Ids.popupIcon);
        // The id travels on the icon's tag so the shared click listener can tell which entry was
        // tapped.
        icon.setTag(Integer.valueOf(entry.id));

        Drawable normalDrawable = GameUtils.getDrawable2(entry.normalIcon);
        Drawable pressedDrawable = GameUtils.getDrawable2(entry.pressedIcon);

        // Normal and pressed drawables are loaded again on every bind and handed to GameUtils to
        // set as the icon's state background.
        GameUtils.setStateBackground(icon, normalDrawable, pressedDrawable);
        updateBadge(itemView, entry);
    }

    private void updateBadge(View itemView, ItemEntry entry) {
        ImageView badge = (ImageView) itemView.findViewById(FloatResources.Ids.popupBadge);
        if (shouldShowBadge(entry)) {
            badge.setVisibility(VISIBLE);
        } else {
            badge.setVisibility(GONE);
        }
    }

    private boolean shouldShowBadge(ItemEntry entry) {
        // Only the welfare entry (id 6) can show a badge, and only when the gift, event or ticket
        // unread flag is set; every other id falls out of the switch to false.
        switch (entry.id) {
            case 6:
                if (UnreadManager.hasGiftUnread() || UnreadManager.isEventUnread()
                        || UnreadManager.hasTicketUnread()) {
                    return true;
                }
        }
        return false;
    }

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                // A missing tag fails when unboxed here; the exception is logged and the finally
                // block still runs.
                int id = (Integer) view.getTag();
                switch (id) {
                    // Id 4 hides the float and pauses FloatManager. Ids 5 to 7 mark the float as
                    // backgrounded and open a page through Navigator.
                    case 4:
                        FloatingWindowService.setFloatViewStatusHide(true);
                        FloatManager.getInstance().pause();
                        trackClick("点击隐藏");
                        break;
                    case 5:
                        FloatingWindowService.setFloatViewStatusBackground(true);
                        Navigator.openMyCenter();
                        trackClick("点击我的");
                        break;
                    case 6:
                        FloatingWindowService.setFloatViewStatusBackground(true);
                        Navigator.openWelfare();
                        trackClick("点击福利");
                        break;
                    case 7:
                        FloatingWindowService.setFloatViewStatusBackground(true);
                        Navigator.openForum();
                        trackClick("点击论坛");
                        break;
                }
            } catch (Exception exc) {
                LogUtils.logWarnWithThrowable("PopupView", LogUtils.getCallerMethodName(), exc);
            } finally {
                // Runs after every click, whether or not it threw: the pause from the hide item is
                // followed by resume, and the float is then hidden.
                FloatManager.getInstance().resume();
                FloatManager.getInstance().hide();
            }
        }

        // Reports the tapped button's label under a fixed category and action.
        private void trackClick(String label) {
            StatisHelper.getInstance().sendEventWithParam("悬浮窗", "点击弹出框按钮", "按钮标记", label);
        }
    };

}
