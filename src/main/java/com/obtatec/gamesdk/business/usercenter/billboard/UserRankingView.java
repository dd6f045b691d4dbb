/*
 * Shows a ranking board made of a host row, a top-three podium and a list of further rows, all
 * filled from RankingEntry objects. setRankingData resets both image loaders, hides the action
 * button and fills the host row. With fewer than three entries it hides the podium and empties the
 * list; otherwise it fills the podium and adds list rows from entry index 3 onward. setUserInfo
 * stores the ranking id and action parameters that the button's click handler reads, and it shows
 * the button again, so it has to run after setRankingData. Each ImageLoader posts rounded avatars
 * to its views on the UI thread, and resetRanking empties the list and releases both loaders.
 */
package com.obtatec.gamesdk.business.usercenter.billboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obtatec.gameservice.GameServiceManager;
import com.obtatec.gamesdk.business.core.navigation.Navigator;
import com.obtatec.gamesdk.business.core.ui.AddressDialog;
import com.obtatec.gamesdk.business.core.ui.RoleDialog;
import com.obtatec.gamesdk.floatwindow.util.FloatResources;
import com.obtatec.gameservice.bitmap.BitmapCache;
import com.obtatec.gameservice.bitmap.ImageLoader;
import com.obtatec.gameservice.config.ColumnStyle;
import com.obtatec.gameservice.utils.GameUtils;

import java.util.List;

/**
 * 用户榜单的展示界面：
 * 所有的TextView，ImageView都通过setText（） setImageBitmap（）控制其最终展示结果
 */
public class UserRankingView extends LinearLayout {
    /**
     * Passed to the reward dialog (action 1) and the rank dialog (action 4) when the action button
     * is clicked.
     */
    private int rankingId;
    /**
     * Chooses the click behavior: 1 opens the reward dialog, 2 goes home, 3 opens the page keyed
     * by actionId, 4 opens the rank dialog, and any other value does nothing; 1 and 4 also get the
     * reward button label.
     */
    private int actionType;
    private int actionId;
    private String actionExtra;
    /**
     * Fill color of the square avatar drawn for each list row; it stays 0, which is fully
     * transparent ARGB, until setRankingItemRoundBackgroundColor is called.
     */
    private int itemBackgroundColor;

    private TextView actionButton;
    private LinearLayout listContainer;
    private View topThreeContainer;
    //榜单任务数据
    private View hostContainer;
    private ImageView hostAvatar;
    private TextView hostRankText;
    private TextView hostDescText;
    //排名前三的用户数据
    private ImageView firstAvatar;
    private TextView firstNameText;
    private TextView firstScoreText;
    private ImageView secondAvatar;
    private TextView secondNameText;
    private TextView secondScoreText;
    private ImageView thirdAvatar;
    private TextView thirdNameText;
    private TextView thirdScoreText;

    /**
     * The host avatar loads at position 0 on its own loader, and the podium avatars load at
     * positions 1 to 3 on the list loader.
     */
    private ImageLoader hostImageLoader = new ImageSetCallback();
    private ImageLoader listImageLoader = new ImageSetCallback();

    public UserRankingView(Context context) {
        this(context, null);
    }

    public UserRankingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserRankingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The children are bound in onFinishInflate, which Android calls only when this view is
        // itself inflated from XML.
        inflate(context, FloatResources.Layouts.userRanking, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding must finish before setUserInfo or setRankingData runs, because both dereference
        // the bound views.
        bindContainers();
        bindHostViews();//榜单任务数据控件绑定
        bindFirstViews();//前三名控件绑定，以此类推
        bindSecondViews();
        bindThirdViews();
        bindActionButton();//按钮
    }

    private void bindContainers() {
        listContainer = (LinearLayout) findViewById(FloatResources.Ids.rankingList);
        topThreeContainer = findViewById(FloatResources.Ids.topThreeContainer);
        hostContainer = findViewById(FloatResources.Ids.hostContainer);
    }

    private void bindThirdViews() {
        thirdAvatar = (ImageView) findViewById(FloatResources.Ids.thirdAvatar);
        thirdNameText = (TextView) findViewById(FloatResources.Ids.thirdName);
        thirdScoreText = (TextView) findViewById(FloatResources.Ids.thirdScore);
    }

    private void bindSecondViews() {
        secondAvatar = (ImageView) findViewById(FloatResources.Ids.secondAvatar);
        secondNameText = (TextView) findViewById(FloatResources.Ids.secondName);
        secondScoreText = (TextView) findViewById(FloatResources.Ids.secondScore);
    }

    private void bindFirstViews() {
        firstAvatar = (ImageView) findViewById(FloatResources.Ids.firstAvatar);
        firstNameText = (TextView) findViewById(FloatResources.Ids.firstName);
        firstScoreText = (TextView) findViewById(FloatResources.Ids.firstScore);
    }

    private void bindHostViews() {
        hostAvatar = (ImageView) findViewById(FloatResources.Ids.hostAvatar);
        hostRankText = (TextView) findViewById(FloatResources.Ids.hostRank);
        hostDescText = (TextView) findViewById(FloatResources.Ids.hostDesc);
    }

    private void bindActionButton() {
        actionButton = (TextView) findViewById(FloatResources.Ids.actionButton);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no top activity the click is dropped, whatever the action type.
                Activity topActivity = GameServiceManager.getInstance().getTopActivity();
                if (topActivity != null) {
                    switch (actionType) {
                    case 1:
                        showRewardDialog(topActivity);
                        break;
                    case 2:
                        Navigator.openHome();
                        break;
                    case 3:
                        navigateToInstallSection(topActivity);
                        break;
                    case 4:
                        showRankDialog(topActivity);
                        break;
                    default:
                        break;
                    }
                }
            }
        });
    }

    private void showRewardDialog(final Activity activity) {
        // Dialog creation is posted to the activity's UI thread, so the dialog appears on a later
        // pass of that thread, not inside this call.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new RoleDialog(activity, rankingId).show();
            }
        });
    }

    private void showRankDialog(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AddressDialog(activity, rankingId).show();
            }
        });
    }

    private void navigateToInstallSection(Activity topActivity) {
        // The page is keyed by actionId as a string, with the current column style, actionExtra
        // and an empty last argument.
        Navigator.openPage(topActivity, String.valueOf(actionId),
                ColumnStyle.getStyle(), actionExtra, "");
    }

    public void setUserInfo(int id, int type, String description, int itemId, String itemParam) {
        rankingId = id;
        actionType = type;
        actionId = itemId;
        actionExtra = itemParam;
        // setRankingData hides this button, so calling setRankingData after this method hides it
        // again.
        actionButton.setVisibility(VISIBLE);
        // The two dialog actions share the reward label, and types 2, 3 and all others get the
        // plain action label.
        if (type == 1 || type == 4) {
            actionButton.setText(FloatResources.Strings.rankingRewardActionText);
        } else {
            actionButton.setText(FloatResources.Strings.rankingActionText);
        }
        // setHostView also writes hostDescText, so whichever of the two methods runs last decides
        // the text shown.
        hostDescText.setText(GameUtils.getFormattedString(FloatResources.Strings.rankingTaskDesc, new Object[] { description }));
    }

    public void setRankingData(RankingEntry host, List<RankingEntry> rankings) {
        hostImageLoader.reset();
        listImageLoader.reset();
        actionButton.setVisibility(GONE);
        setHostView(host);//底部任务信息
        // Under three entries nothing is shown from the list at all, because the podium is hidden
        // and no rows remain.
        if (rankings.size() < 3) {//前三个信息
            topThreeContainer.setVisibility(GONE);
            listContainer.removeAllViews();
        } else {
            // Entries 0, 1 and 2 go to the podium in list order, so the caller must supply the
            // rankings already sorted.
            setTopThree(rankings.get(0), rankings.get(1), rankings.get(2));
            topThreeContainer.setVisibility(VISIBLE);
            updateListItems(rankings);
        }
    }

    private void setHostView(RankingEntry host) {
        // 999 表示没有排名数据
        if (host == null || 999 == host.score) {
            hostContainer.setVisibility(GONE);
            return;
        }
        setAlphaSeventyPercent(hostContainer);
        hostContainer.setVisibility(VISIBLE);
        // Any score above 30 shows the fixed out-of-list text instead of a number, so 30 shows the
        // formatted rank and 31 does not.
        if (host.score > 30) {
            hostRankText.setText(FloatResources.Strings.rankOutOfList);
        } else {
            hostRankText.setText(GameUtils.getFormattedString(FloatResources.Strings.rankFormat, new Object[] { host.score }));
        }
        String description = GameUtils.getFormattedString(FloatResources.Strings.hostNameFormat, new Object[] { host.name });
        //为末尾的名字部分设置颜色
        hostDescText.setText(GameUtils.createColorSpan(description, description.length() - host.name.length(),
                description.length(), FloatResources.Colors.rankingHighlight));
        hostImageLoader.loadImage(0, host.imageUrl, hostAvatar, FloatResources.Drawables.defaultHostAvatar);
    }

    private void setTopThree(RankingEntry first, RankingEntry second, RankingEntry third) {
        setFirstView(first);
        setSecondView(second);
        setThirdView(third);
    }

    private void setFirstView(RankingEntry first) {
        // The 70% background goes on the avatar's parent, so the whole podium cell is tinted.
        setAlphaSeventyPercent((ViewGroup) (firstAvatar.getParent()));
        // Each podium slot shows its own default drawable until the loader's callback replaces it
        // with a rounded bitmap.
        listImageLoader.loadImage(1, first.imageUrl, firstAvatar, FloatResources.Drawables.defaultFirstAvatar);
        firstNameText.setText(first.name);
        firstScoreText.setText(first.subtitle);
    }

    private void setSecondView(RankingEntry second) {
        setAlphaSeventyPercent((ViewGroup) (secondAvatar.getParent()));
        listImageLoader.loadImage(2, second.imageUrl, secondAvatar, FloatResources.Drawables.defaultSecondAvatar);
        secondNameText.setText(second.name);
        secondScoreText.setText(second.subtitle);
    }

    private void setThirdView(RankingEntry third) {
        setAlphaSeventyPercent((ViewGroup) (thirdAvatar.getParent()));
        listImageLoader.loadImage(3, third.imageUrl, thirdAvatar, FloatResources.Drawables.defaultThirdAvatar);
        thirdNameText.setText(third.name);
        thirdScoreText.setText(third.subtitle);
    }

    private void setAlphaSeventyPercent(View view) {
        view.setBackgroundColor(GameUtils.getAlphaColor(0.7f));
    }
    
    private void setAlphaFiftyPercent(View view) {
        view.setBackgroundColor(GameUtils.getAlphaColor(0.5f));
    }
    
    private void updateListItems(List<RankingEntry> items) {
        // With exactly three entries all of them sit on the podium, so the list is emptied and no
        // rows are built.
        if (items.size() == 3) {
            listContainer.removeAllViews();
            return;
        }
        // The row count is settled first, so bindListItems can call getChildAt for every index
        // without getting null.
        bindListItems(items, adjustListItemCount(items));//绑定列表的数据
    }

    private void bindListItems(List<RankingEntry> itemList, int totalCount) {
        // Row i shows entry i + 3, so with 8 entries rows 0 to 4 show entries 3 to 7.
        for (int i = 0; i < totalCount; i++) {
            View child = listContainer.getChildAt(i);
            Object tag = child.getTag();
            // Rows reused from an earlier call already carry a holder, while freshly inflated rows
            // get one on first bind.
            if (null != tag && tag instanceof ItemHolder) {
                bindListItem((ItemHolder) tag, itemList.get(i + 3), i);
            } else {
                initItemHolder(child);
                bindListItem((ItemHolder) (child.getTag()), itemList.get(i + 3), i);
            }
        }
    }

    private int adjustListItemCount(List<RankingEntry> items) {
        int itemCount = items.size() - 3;
        // Rows are rebuilt only when the count changes; 8 entries need 5 rows, and if 5 already
        // exist they and their holders are reused as they are.
        if (listContainer.getChildCount() != itemCount) {
            listContainer.removeAllViews();
            for (int i = 0; i < itemCount; i++) {
                // Passing the container as root attaches each inflated row to it directly.
                GameUtils.getLayoutInflater().inflate(FloatResources.Layouts.rankingListItem, listContainer);
            }
        }
        return itemCount;
    }
    
    private boolean isEvenPosition(int index) {
        return index % 2 == 0;
    }
    
    private void initItemHolder(View itemView) {
        ItemHolder holder = new ItemHolder();
        holder.scoreText = (TextView) itemView.findViewById(FloatResources.Ids.itemScore);
        holder.subtitleText = (TextView) itemView.findViewById(FloatResources.Ids.itemSubtitle);
        holder.nameText = (TextView) itemView.findViewById(FloatResources.Ids.itemName);
        holder.avatar = (ImageView) itemView.findViewById(FloatResources.Ids.itemAvatar);
        holder.background = itemView.findViewById(FloatResources.Ids.itemBackground);
        itemView.setTag(holder);
    }

    private void bindListItem(ItemHolder holder, RankingEntry rankItem, int index) {
        holder.nameText.setText(rankItem.name);
        holder.subtitleText.setText(rankItem.subtitle);
        holder.scoreText.setText(String.valueOf(rankItem.score));

        // Each row's avatar is a blank square, rankingItemAvatarSize pixels on each side, filled
        // with itemBackgroundColor and then rounded.
        Bitmap target = Bitmap.createBitmap(GameUtils.getDimensionPixelSize2(FloatResources.Dimens.rankingItemAvatarSize),
                GameUtils.getDimensionPixelSize2(FloatResources.Dimens.rankingItemAvatarSize), Bitmap.Config.ARGB_8888);
        target.eraseColor(itemBackgroundColor);
        holder.avatar.setImageBitmap(BitmapCache.toRoundedRect(target));

        // Row backgrounds alternate, so rows 0, 2 and 4 get 50% alpha and rows 1 and 3 get 70%.
        if (isEvenPosition(index)) {
            setAlphaFiftyPercent(holder.background);
        } else {
            setAlphaSeventyPercent(holder.background);
        }
    }

    public void setRankingItemRoundBackgroundColor(int bgColor) {
        // Only rows bound after this call use the new color; rows already shown keep their old
        // avatars.
        itemBackgroundColor = bgColor;
    }

    public void resetRanking() {
        // Releasing the loaders, and not just resetting them as setRankingData does, is kept for
        // teardown here.
        listContainer.removeAllViews();
        listImageLoader.release();
        hostImageLoader.release();
    }

    private static class ImageSetCallback extends ImageLoader {
        
        @Override
        public boolean onImageLoaded(final int position, final View view, final Bitmap bitmap) {
            // A null view is skipped; otherwise the bitmap is rounded and set on the UI thread,
            // and the callback always returns true.
            if (view != null) {
                GameServiceManager.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((ImageView) view).setImageBitmap(BitmapCache.toRoundedRect(bitmap));
                    }
                });
            }
            return true;
        }
    }
    
    /**
     * Cached in each row's tag so rebinding skips the findViewById lookups.
     */
    public static class ItemHolder {
        public TextView scoreText;
        public TextView subtitleText;
        public TextView nameText;
        public ImageView avatar;
        public View background;
    }
    
    public static class RankingEntry {
        public String imageUrl;
        public String subtitle;
        public String name;
        /**
         * For the host this is a rank, compared with 999 and 30 and formatted with rankFormat; in
         * list rows it is shown as plain text.
         */
        public int score;
    }
}
