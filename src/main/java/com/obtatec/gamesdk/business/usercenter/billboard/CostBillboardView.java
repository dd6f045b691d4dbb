/*
 * Renders a spending leaderboard page from a JSON response. isValidData checks the success flag
 * and the data object, then styles the page from the nested configuration object before filling in
 * the banner, rankings, prizes, description text and an HTML event detail. Styling runs first
 * because it caches prizeItemBackColor and belongTextColor, which binding then reads, and
 * countDownTime is stored before a running countdown starts. Whether the event has ended decides
 * if the countdown group shows and where the prize head and prize list sit in the section
 * container. Results go to an optional DataResultListener, and the EventCenter listener registered
 * in the constructor is removed again in destroy.
 */
package com.obtatec.gamesdk.business.usercenter.billboard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obtatec.gameservice.GameServiceManager;
import com.obtatec.gamesdk.business.core.ui.CountDownViewGroup;
import com.obtatec.gamesdk.business.core.ui.GradientTitleView;
import com.obtatec.gamesdk.business.core.ui.ScrollViewLayout;
import com.obtatec.gamesdk.floatwindow.util.FloatResources;
import com.obtatec.gameservice.bitmap.ImageLoader;
import com.obtatec.gameservice.config.GameConfig;
import com.obtatec.gameservice.event.EventCallback;
import com.obtatec.gameservice.event.EventCenter;
import com.obtatec.gameservice.utils.CommonRes;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gameservice.utils.ToastUtils;
import com.obtatec.webviewagent.core.GioneeWebView;
import com.obtatec.webviewagent.core.WebViewAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消费排行榜
 *
 */
public class CostBillboardView extends GradientTitleView {

    /**
     * Tag passed to LogUtils whenever a JSONException is logged by this view.
     */
    private static final String TAG = "CostBillboardView";
    
    /**
     * Keys below are looked up in the response's data object or in its configuration object; most
     * go through optString/optInt, so a missing key yields a default value rather than an
     * exception.
     */
    private static final String JSON_BANNER_URL = "bannerUrl";
    private static final String JSON_PRIZES = "prizes";
    private static final String JSON_COUNT_DOWN_TIME = "countDownTime";
    private static final String JSON_BILLBOARD_END = "billboardEnd";
    private static final String JSON_BACKGROUND_COLOR = "backgroundColor";
    private static final String JSON_BELONG_TEXT = "belongText";
    private static final String JSON_BELONG_TEXT_COLOR = "belongTextColor";
    private static final String JSON_COUNT_DOWN_TEXT_COLOR = "countDownTextColor";
    private static final String JSON_COUNT_DOWN_TEXT_SIZE = "countDownTextSize";
    private static final String JSON_COUNT_DOWN_NUMBER_BACK_COLOR = "countDownNumberBackColor";
    private static final String JSON_COUNT_DOWN_NUMBER_TEXT_COLOR = "countDownNumberTextColor";
    private static final String JSON_COUNT_DOWN_DAY_ICON = "countDownDayIcon";
    private static final String JSON_ROUND_BACK_GROUND_COLOR = "rankingItemRoundBackgroundColor";
    /**
     * Read per prize and shown verbatim in that slot's rankingText.
     */
    private static final String JSON_RANK = "prizeRankingRange";
    private static final String JSON_USER_NAME = "userName";
    private static final String JSON_USER_RANK = "userRanking";
    private static final String JSON_USER_SPEND = "userSpend";
    private static final String JSON_USER_ICON_URL = "userIconUrl";
    /**
     * Host keys feed parseHostRanking, where the spend text goes into the entry's name and the
     * host name into its subtitle.
     */
    private static final String JSON_HOST_USER_NAME = "hostName";
    private static final String JSON_HOST_SPEND_TEXT = "hostSpend";
    private static final String JSON_HOST_USER_ICON_URL = "hostIconUrl";
    private static final String JSON_PRIZE_NAME = "prizeName";
    private static final String JSON_PRIZE_ICON = "iconUrl";

    /**
     * Of these key constants, only configuration is read with getJSONObject, so a response without
     * it throws JSONException and the load fails.
     */
    private static final String JSON_CONFIGURATION = "configuration";
    /**
     * Object read only when the billboard has ended; its fields go to UserRankingView.setUserInfo.
     */
    private static final String JSON_IS_ACHIEVE_PRIZE = "achievePrize";
    private static final String JSON_ID = "id";
    private static final String JSON_PRIZE_TYPE = "prizeType";
    private static final String JSON_GIFT_ID = "giftId";
    private static final String JSON_GAIN_TYPE = "gainType";

    private static final String JSON_PRIZE_HEAD_DESC_TEXT_COLOR = "prizeHeadDescTextColor";
    private static final String JSON_PRIZE_HEAD_DESC_TEXT_BACK_COLOR = "prizeHeadDescTextBackColor";
    /**
     * Despite the names, both keys hold Base64 image data that is decoded into the left and right
     * icons of all three section heads.
     */
    private static final String JSON_PRIZE_HEAD_DESC_RIGHT_ICON_COLOR = "prizeHeadDescRightIcon";
    private static final String JSON_PRIZE_HEAD_DESC_LEFT_ICON_COLOR = "prizeHeadDescLeftIcon";
    private static final String JSON_PRIZE_ITEM_BACK_COLOR = "prizeItemBackColor";
    private static final String JSON_EVENT_DETAIL = "eventDetail";
    private static final String JSON_DESC_ICON = "eventDescIcon";

    private static final String JSON_RANKING = "ranking";
    private static final String JSON_HOST_RANKING = "hostRanking";

    /**
     * Exactly three slots, created in initPrizeItems and indexed 0 to 2; bindPrizes never binds
     * past this length.
     */
    private PrizeItemViews[] prizeItems;
    private TextView countDownText;
    private LinearLayout sectionContainer;
    private CountDownViewGroup countDownGroup;
    private UserRankingView userRankingView;
    private GioneeWebView eventDetailWebView;
    private WebViewAgent webViewAgent;
    private ImageView bannerView;
    private View prizeListView;
    private View userRankingHeadView;
    /**
     * Set in isValidData before applyCountDownState, because the running countdown is started from
     * it; read with optInt, so a missing key gives 0.
     */
    private long countDownTime;
    /**
     * Both colors are cached by applyCountDownState and consumed later in the same load by
     * bindContent.
     */
    private int prizeItemBackColor;
    private int belongTextColor;
    private ImageView moreButton;
    private View prizeHeadView;
    private TextView prizeHeadText;
    private ImageView prizeHeadLeftIcon;
    private ImageView prizeHeadRightIcon;

    private TextView userRankingHeadText;
    private ImageView userRankingHeadLeftIcon;
    private ImageView userRankingHeadRightIcon;

    private TextView eventDetailHeadText;
    private ImageView eventDetailHeadLeftIcon;
    private ImageView eventDetailHeadRightIcon;
    private TextView descText;

    /**
     * Image callback shared by the banner and the prize icons; every view passed through loadImage
     * in this view is an ImageView, which the cast relies on.
     */
    private ImageLoader imageLoadCallback = new ImageLoader() {
        @Override
        public boolean onImageLoaded(int position, View view, final Bitmap bitmap) {
            // The bitmap is applied inside a runnable posted through
            // GameServiceManager.runOnUiThread rather than directly.
            GameServiceManager.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((ImageView) view).setImageBitmap(bitmap);
                }
            });
            return true;
        }
    };
    /**
     * On event 15 from EventCenter, re-binds the retry click on the UI thread through the
     * inherited viewHelper.
     */
    private EventCallback refreshListener = new EventCallback() {
        @Override
        public void onEvent(int eventId, Object... args) {
            GameServiceManager.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    viewHelper.bindRetryClick();
                }
            });
        }
    };
    /**
     * Optional; when it is null, load results are simply not reported.
     */
    private DataResultListener dataResultListener;

    public CostBillboardView(Context context, String title, int titleType) {
        super(context, title, titleType);
        // Registration is paired with EventCenter.unregister in destroy; a view that is never
        // destroyed keeps this listener registered.
        EventCenter.register(refreshListener, 15);
    }

    @Override
    protected HashMap<String, String> getPostMap() {
        // The request carries only the game id from GameConfig.
        HashMap<String, String> postMap = new HashMap<String, String>();
        postMap.put("gameId", GameConfig.getGameId());
        return postMap;
    }

    public void setOnGetDataResultListener(DataResultListener listener) {
        this.dataResultListener = listener;
    }

    @Override
    protected void handleExpiredLogin() {
        // Instead of fetching data, an expired login only changes the title to the
        // cost_billboard_url string resource.
        setTitle(GameUtils.getString4(FloatResources.Strings.cost_billboard_url));
    }

    @Override
    protected void onInflate(View contentView) {
        super.onInflate(contentView);
        // scrollView is an inherited field assigned here; isAtTop and the more button both read
        // it, so they depend on onInflate having run.
        scrollView = (ScrollViewLayout) contentView.findViewById(FloatResources.Ids.scroll_view);
        countDownGroup = (CountDownViewGroup) contentView.findViewById(FloatResources.Ids.count_down_group);
        countDownText = (TextView) contentView.findViewById(FloatResources.Ids.count_down_text);
        bannerView = (ImageView) contentView.findViewById(FloatResources.Ids.banner_image);
        moreButton = (ImageView) contentView.findViewById(FloatResources.Ids.event_desc_button);
        sectionContainer = (LinearLayout) contentView.findViewById(FloatResources.Ids.section_container);
        userRankingView = (UserRankingView) contentView.findViewById(FloatResources.Ids.user_ranking_view);
        descText = (TextView) contentView.findViewById(FloatResources.Ids.belong_text);

        // The more button jumps the scroll view straight to its bottom.
        moreButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollView.fullScroll(View.FOCUS_DOWN);
            }
        });
        // All view lookups happen here, and isValidData assumes they are done before any response
        // is bound.
        initWebView(contentView);
        initPrizeItems(contentView);
        initPrizeHead(contentView);
        initUserRankingHead(contentView);
        initEventDetailHead(contentView);
    }

    private void initWebView(View contentView) {
        eventDetailWebView = (GioneeWebView) contentView.findViewById(FloatResources.Ids.event_detail_web_view);
        BillboardWebSettings webSettings = new BillboardWebSettings();
        // The agent is built once per inflation and released in destroy through onDestroy.
        webViewAgent = WebViewAgent.initWith(getContext(), eventDetailWebView)
                .setWebSettingsAgent(webSettings).builder().ready();
    }

    @Override
    protected int getMaxScrollHeight() {
        // Returns the banner's current height, which is 0 until the banner has been laid out.
        return bannerView.getHeight();
    }

    private void initPrizeItems(View contentView) {
        prizeListView = contentView.findViewById(FloatResources.Ids.prize_list);
        // Fixed at three slots, matching the first, second and third ids in the layout.
        prizeItems = new PrizeItemViews[3];
        initPrizeItem(0, contentView, FloatResources.Ids.prize_item_first, FloatResources.Ids.prize_icon_first,
                FloatResources.Ids.prize_name_first, FloatResources.Ids.prize_ranking_first);
        initPrizeItem(1, contentView, FloatResources.Ids.prize_item_second, FloatResources.Ids.prize_icon_second,
                FloatResources.Ids.prize_name_second, FloatResources.Ids.prize_ranking_second);
        initPrizeItem(2, contentView, FloatResources.Ids.prize_item_third, FloatResources.Ids.prize_icon_third,
                FloatResources.Ids.prize_name_third, FloatResources.Ids.prize_ranking_third);
    }

    /**
     * The utilize parameter is the id of the slot's ranking TextView.
     */
    private void initPrizeItem(int position, View contentView, int containerId, int prizeIcon,
            int prizeName, int utilize) {
        prizeItems[position] = new PrizeItemViews();
        prizeItems[position].container = contentView.findViewById(containerId);
        prizeItems[position].icon = (ImageView) contentView.findViewById(prizeIcon);
        prizeItems[position].nameText = (TextView) contentView.findViewById(prizeName);
        prizeItems[position].rankingText = (TextView) contentView.findViewById(utilize);
    }

    private void initPrizeHead(View view) {
        // Each head's children share the ids head_text, head_left_icon and head_right_icon, so
        // they are looked up inside that head's own view and not from the root.
        prizeHeadView = view.findViewById(FloatResources.Ids.prize_head);
        prizeHeadText = (TextView) prizeHeadView.findViewById(FloatResources.Ids.head_text);
        prizeHeadLeftIcon = (ImageView) prizeHeadView.findViewById(FloatResources.Ids.head_left_icon);
        prizeHeadRightIcon = (ImageView) prizeHeadView.findViewById(FloatResources.Ids.head_right_icon);
    }

    private void initUserRankingHead(View view) {
        userRankingHeadView = view.findViewById(FloatResources.Ids.user_ranking_head);
        userRankingHeadText = (TextView) userRankingHeadView.findViewById(FloatResources.Ids.head_text);
        userRankingHeadLeftIcon = (ImageView) userRankingHeadView.findViewById(FloatResources
                .Ids.head_left_icon);
        userRankingHeadRightIcon = (ImageView) userRankingHeadView.findViewById(FloatResources
                .Ids.head_right_icon);
    }

    private void initEventDetailHead(View view) {
        View eventDetailHeadView = view.findViewById(FloatResources.Ids.event_detail_head);
        eventDetailHeadText = (TextView) eventDetailHeadView.findViewById(FloatResources.Ids.head_text);
        eventDetailHeadLeftIcon = (ImageView) eventDetailHeadView.findViewById(FloatResources.Ids
                .head_left_icon);
        eventDetailHeadRightIcon = (ImageView) eventDetailHeadView.findViewById(FloatResources.Ids
                .head_right_icon);
    }

    @Override
    protected boolean isValidData(String responseString) {
        try {
            JSONObject response = new JSONObject(responseString);
            // optBoolean defaults to false, so a response without a success field is rejected.
            if (!response.optBoolean("success", false)) {
                showBackIcon();
                return false;
            }

            // getJSONObject throws if data is missing or is not an object, which ends up in the
            // catch block; an object with no keys is rejected by the check below.
            JSONObject information = response.getJSONObject("data");
            if (information == null || !information.keys().hasNext()) {
                showBackIcon();
                return false;
            }

            // Order matters: countDownTime must be stored before applyCountDownState starts a
            // countdown, and applyCountDownState must run before bindContent, which reads the
            // colors it caches.
            countDownTime = information.optInt(JSON_COUNT_DOWN_TIME);
            boolean isEnd = information.optBoolean(JSON_BILLBOARD_END);
            JSONObject configuration = information.getJSONObject(JSON_CONFIGURATION);
            applyCountDownState(isEnd, configuration);
            bindContent(information, isEnd);
        } catch (JSONException e) {
            LogUtils.logWarnWithThrowable(TAG, LogUtils.getCallerMethodName(), e);
            ToastUtils.postResourceText(CommonRes.StringKeys.load_data_failed);
            showBackIcon();
            return false;
        }
        hideBackIcon();
        return true;
    }

    private void hideBackIcon() {
        // Success path: refreshes the inherited content and then notifies the listener.
        refreshContent();

        if (dataResultListener != null) {
            dataResultListener.onLoadSucceeded();
        }
    }

    private void showBackIcon() {
        // Failure path: binds the retry click and then notifies the listener.
        bindRetryClick();

        if (dataResultListener != null) {
            dataResultListener.onLoadFailed();
        }
    }

    private void applyCountDownState(boolean isEnd, JSONObject configuration) {
        // The two branches differ in countdown visibility, text size and the positions given to
        // rearrangeHeads; the styling after them runs the same way in both states.
        if (isEnd) {
            applyEndedCountDown(configuration);
        } else {
            applyRunningCountDown(configuration);
        }

        setBannerView(configuration);
        setContentBackground(configuration);
        setPrizeHead(configuration);
        setUserRankingHead(configuration);
        setEventDetailHead(configuration);
        // Every color below goes through parseColor, so each configured string must be one
        // Color.parseColor accepts.
        userRankingView.setRankingItemRoundBackgroundColor(parseColor(configuration
                .optString(JSON_ROUND_BACK_GROUND_COLOR)));
        prizeItemBackColor = parseColor(configuration.optString(JSON_PRIZE_ITEM_BACK_COLOR));
        belongTextColor = parseColor(configuration.optString(JSON_BELONG_TEXT_COLOR));
    }

    private void bindContent(JSONObject information, boolean isEnd) {
        // Position 3 keeps the banner apart from the prize slots, which load with positions 0 to
        // 2.
        imageLoadCallback.loadImage(3, information.optString(JSON_BANNER_URL),
                bannerView, FloatResources.Drawables.default_icon);

        bindUserRanking(information, isEnd);
        // The prizes array is optional; when it is absent, the prize slots keep whatever they
        // showed before.
        JSONArray prizes = information.optJSONArray(JSON_PRIZES);
        if (prizes != null) {
            bindPrizes(prizes, prizeItemBackColor);
        }

        String belongText = information.optString(JSON_BELONG_TEXT);
        setTitleText(belongText, belongTextColor);
        setEventDetailView(information);
    }

    // event has ended
    private void applyEndedCountDown(JSONObject configuration) {
        // Hides the countdown digits, shows the billboard_ended text at a fixed 20sp, and moves
        // the prize head and list to indices 3 and 4.
        countDownGroup.setVisibility(View.GONE);
        countDownText.setText(FloatResources.Strings.billboard_ended);
        countDownText.setTextColor(parseColor(configuration
                .optString(JSON_COUNT_DOWN_TEXT_COLOR)));
        countDownText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20F);

        rearrangeHeads(3, 4);
    }

    // countdown runing
    private void applyRunningCountDown(JSONObject configuration) {
        countDownText.setTextColor(parseColor(configuration
                .optString(JSON_COUNT_DOWN_TEXT_COLOR)));
        // Text size comes from the configuration in sp; optInt gives 0 when the key is missing.
        countDownText.setTextSize(TypedValue.COMPLEX_UNIT_SP, configuration
                .optInt(JSON_COUNT_DOWN_TEXT_SIZE));
        countDownText.setText(FloatResources.Strings.count_down_label);

        countDownGroup.setVisibility(View.VISIBLE);
        // Starts counting from countDownTime, with the digit colors and a day icon string taken
        // from the configuration.
        countDownGroup.startCountdown(
                countDownTime,
                parseColor(configuration.optString(JSON_COUNT_DOWN_NUMBER_BACK_COLOR)),
                parseColor(configuration.optString(JSON_COUNT_DOWN_NUMBER_TEXT_COLOR)),
                configuration.optString(JSON_COUNT_DOWN_DAY_ICON));
        // While running, the prize head and list sit at indices 1 and 2, nearer the top than in
        // the ended layout.
        rearrangeHeads(1, 2);
    }

    private void setBannerView(JSONObject configuration) {
        // Despite the method name, this sets the more button's icon from Base64 data; the banner
        // image itself is loaded in bindContent.
        moreButton.setImageBitmap(GameUtils.decodeBase64Bitmap(configuration
                .optString(JSON_DESC_ICON)));
    }

    private void setContentBackground(JSONObject configuration) {
        String backgroundColor = configuration.optString(JSON_BACKGROUND_COLOR);
        // Applies the background color to this whole view.
        setBackgroundColor(parseColor(backgroundColor));
    }

    private void setPrizeHead(JSONObject configuration) {
        // The prize, user ranking and event detail heads read the same four configuration keys, so
        // all three are styled alike and differ only in their title string.
        prizeHeadText.setTextColor(parseColor(configuration
                .optString(JSON_PRIZE_HEAD_DESC_TEXT_COLOR)));
        prizeHeadText.setBackgroundColor(parseColor(configuration
                .optString(JSON_PRIZE_HEAD_DESC_TEXT_BACK_COLOR)));
        prizeHeadText.setText(FloatResources.Strings.prize_head_title);
        prizeHeadLeftIcon.setImageBitmap(GameUtils.decodeBase64Bitmap(configuration
                .optString(JSON_PRIZE_HEAD_DESC_LEFT_ICON_COLOR)));
        prizeHeadRightIcon.setImageBitmap(GameUtils.decodeBase64Bitmap(configuration
                .optString(JSON_PRIZE_HEAD_DESC_RIGHT_ICON_COLOR)));
    }

    private void setEventDetailHead(JSONObject configuration) {
        eventDetailHeadText.setTextColor(parseColor(configuration
                .optString(JSON_PRIZE_HEAD_DESC_TEXT_COLOR)));
        eventDetailHeadText.setBackgroundColor(parseColor(configuration
                .optString(JSON_PRIZE_HEAD_DESC_TEXT_BACK_COLOR)));
        eventDetailHeadText.setText(FloatResources.Strings.event_detail_head_title);
        eventDetailHeadLeftIcon.setImageBitmap(GameUtils.decodeBase64Bitmap(configuration
                .optString(JSON_PRIZE_HEAD_DESC_LEFT_ICON_COLOR)));
        eventDetailHeadRightIcon.setImageBitmap(GameUtils.decodeBase64Bitmap(configuration
                .optString(JSON_PRIZE_HEAD_DESC_RIGHT_ICON_COLOR)));
    }

    private void setUserRankingHead(JSONObject configuration) {
        userRankingHeadText.setTextColor(parseColor(configuration
                .optString(JSON_PRIZE_HEAD_DESC_TEXT_COLOR)));
        userRankingHeadText.setBackgroundColor(parseColor(configuration
                .optString(JSON_PRIZE_HEAD_DESC_TEXT_BACK_COLOR)));
        userRankingHeadText.setText(FloatResources.Strings.user_ranking_head_title);
        userRankingHeadLeftIcon.setImageBitmap(GameUtils.decodeBase64Bitmap(configuration
                .optString(JSON_PRIZE_HEAD_DESC_LEFT_ICON_COLOR)));
        userRankingHeadRightIcon.setImageBitmap(GameUtils.decodeBase64Bitmap(configuration
                .optString(JSON_PRIZE_HEAD_DESC_RIGHT_ICON_COLOR)));
    }

    private void setEventDetailView(JSONObject information) {
        // A color of 0 is fully transparent, so the page background shows through behind the HTML.
        eventDetailWebView.setBackgroundColor(0);
        String eventDetail = information.optString(JSON_EVENT_DETAIL);
        eventDetail = notifyTitle(eventDetail);
        // The event detail is loaded as inline HTML text rather than from a URL.
        eventDetailWebView.loadDataWithBaseURL("", eventDetail, "text/html", "UTF-8", null);
    }

    private String notifyTitle(String content) {
        // The viewport meta fits the page to the device width and disables zoom, and the img rule
        // keeps images within the page width.
        String webContent = "<html><head><meta name=\"viewport\" "
                + "content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + " <style>img{max-width: 100%; width:auto; height:auto;}</style></head><body>"
                + content + "</body></html>";
        return webContent;
    }

    private void setTitleText(String text, int color) {
        descText.setText(text);
        descText.setTextColor(color);
    }

    private void bindPrizes(JSONArray prizes, int backColor) {
        // Binds at most three prizes: with five prizes only indices 0 to 2 are bound, and with two
        // prizes the third slot keeps its previous content.
        int length = Math.min(prizes.length(), prizeItems.length);
        for (int i = 0; i < length; i++) {
            // The try sits inside the loop, so one malformed prize is logged and skipped while the
            // rest still bind.
            try {
                JSONObject curPrize = prizes.getJSONObject(i);
                bindPrizeItem(i, backColor, curPrize.optString(JSON_PRIZE_NAME),
                        curPrize.optString(JSON_RANK), curPrize.optString(JSON_PRIZE_ICON));
            } catch (JSONException e) {
                LogUtils.logWarnWithThrowable(TAG, LogUtils.getCallerMethodName(), e);
            }
        }
    }

    private void bindUserRanking(JSONObject information, boolean isEnd) {
        UserRankingView.RankingEntry hostRankingEntry = parseHostRanking(information);
        List<UserRankingView.RankingEntry> rankingEntries = parseUserRankings(information
                .optJSONArray(JSON_RANKING));
        // The host entry and the list are handed over together; the list may be empty when ranking
        // is missing.
        userRankingView.setRankingData(hostRankingEntry, rankingEntries);
        if (isEnd) {
            // A prize result is applied only after the event has ended, and only when the
            // achievePrize object is present.
            JSONObject userPrize = information.optJSONObject(JSON_IS_ACHIEVE_PRIZE);
            if(userPrize != null){
                userRankingView.setUserInfo(
                        userPrize.optInt(JSON_ID), 
                        userPrize.optInt(JSON_PRIZE_TYPE), 
                        userPrize.optString(JSON_PRIZE_NAME), 
                        userPrize.optInt(JSON_GIFT_ID),
                        userPrize.optString(JSON_GAIN_TYPE )); 
            }
        }

        // Both the ranking view and its head are hidden only when the host ranking is exactly 999
        // and fewer than three entries exist. For example, 999 with two entries hides them, 999
        // with three entries shows them, and 5 with no entries shows them.
        if (hostRankingEntry.score == 999 && rankingEntries.size() < 3) {
            userRankingView.setVisibility(View.GONE);
            userRankingHeadView.setVisibility(View.GONE);
        } else {
            userRankingView.setVisibility(View.VISIBLE);
            userRankingHeadView.setVisibility(View.VISIBLE);
        }
    }

    private void bindPrizeItem(int index, int backColor, String name, String ranking, String iconUrl) {
        // Besides the text and the icon request, the icon's parent ViewGroup gets
        // GameUtils.getAlphaColor(0.7f) as its background.
        prizeItems[index].container.setBackgroundColor(backColor);
        prizeItems[index].nameText.setText(name);
        prizeItems[index].rankingText.setText(ranking);
        imageLoadCallback.loadImage(index, iconUrl, prizeItems[index].icon, FloatResources.Drawables.default_icon);
        ((ViewGroup)prizeItems[index].icon.getParent()).setBackgroundColor(GameUtils.getAlphaColor(0.7f));
    }

    private void rearrangeHeads(int prizeHeadIndex, int prizeListIndex) {
        // Both views are removed first, so the target indices count only the other children.
        // Adding the head before the list at the next index keeps them adjacent. Each index must
        // not exceed the container's child count at the moment it is added.
        sectionContainer.removeView(prizeHeadView);
        sectionContainer.removeView(prizeListView);
        sectionContainer.addView(prizeHeadView, prizeHeadIndex);
        sectionContainer.addView(prizeListView, prizeListIndex);
    }

    private UserRankingView.RankingEntry parseHostRanking(JSONObject information) {
        UserRankingView.RankingEntry hostRankingEntry = new UserRankingView.RankingEntry();
        // A missing hostRanking gives 0, which never triggers the 999 hiding rule in
        // bindUserRanking.
        hostRankingEntry.score = information.optInt(JSON_HOST_RANKING);
        hostRankingEntry.subtitle = information.optString(JSON_HOST_USER_NAME);
        hostRankingEntry.name = information.optString(JSON_HOST_SPEND_TEXT);
        hostRankingEntry.imageUrl = information.optString(JSON_HOST_USER_ICON_URL);
        return hostRankingEntry;
    }

    private List<UserRankingView.RankingEntry> parseUserRankings(JSONArray rankings) {
        // Always returns a list, empty when the array is null.
        List<UserRankingView.RankingEntry> rankingEntries = new ArrayList<UserRankingView.RankingEntry>();
        if(rankings != null){
            for (int i = 0, length = rankings.length(); i < length; i++) {
                UserRankingView.RankingEntry entry = new UserRankingView.RankingEntry();
                JSONObject information = rankings.optJSONObject(i);
                // The loop stops at the first element that is not an object, so entries after it
                // are dropped rather than skipped.
                if(information == null){
                    break;
                }

                entry.score = information.optInt(JSON_USER_RANK);
                entry.subtitle = information.optString(JSON_USER_NAME);
                // As with the host entry, name receives the spend text and subtitle receives the
                // user name.
                entry.name = information.optString(JSON_USER_SPEND);
                entry.imageUrl = information.optString(JSON_USER_ICON_URL);
                rankingEntries.add(entry);
            }
        }

        return rankingEntries;
    }

    private int parseColor(String colorDescriptHexadecimal) {
        // Trims surrounding whitespace before parsing; Color.parseColor throws
        // IllegalArgumentException for a string it cannot read.
        return Color.parseColor(colorDescriptHexadecimal.trim());
    }

    @Override
    public boolean isAtTop() {
        // The view counts as at the top only when the scroll offset is exactly 0.
        return scrollView.getScrollY() == 0;
    }

    @Override
    public void destroy() {
        // Stops the countdown, clears the rankings, unregisters the event listener so later events
        // stop reaching it, clears the cache, and then releases the web view agent.
        super.destroy();
        countDownGroup.stopCountdown();
        userRankingView.resetRanking();
        EventCenter.unregister(refreshListener);
        clearCache();
        webViewAgent.onDestroy();
    }

    /**
     * Holds the four views of one prize slot so bindPrizeItem can reach them by index.
     */
    private static class PrizeItemViews {
        public View container;
        public ImageView icon;
        public TextView nameText;
        public TextView rankingText;
    }

    /**
     * onLoadFailed is called from showBackIcon and onLoadSucceeded from hideBackIcon, each after
     * the view has updated itself.
     */
    public interface DataResultListener {

        public void onLoadFailed();

        public void onLoadSucceeded();
    }
}
