/*
 * Shows one gift's details and lets the user grab an activation key for it. The base view loads
 * the detail response and passes it to isValidData, which stores the gift type, game id and VIP
 * limit, starts the icon load and hands the name, grab state and description rows to the widgets
 * through post. Tapping grab checks the network and VIP level, then sends the id fields to the
 * grab endpoint after a delay. An expired login triggers a login and a retry, and a returned key
 * is shown on the card and in a bottom dialog for copying.
 */
package com.obtatec.gamesdk.business.welfare.gift;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obtatec.gameservice.GameServiceManager;
import com.obtatec.gamesdk.business.core.ui.AbstractGameView;
import com.obtatec.gamesdk.business.core.ui.AlphaAnimImageView;
import com.obtatec.gamesdk.business.core.ui.BaseGameAdapter;
import com.obtatec.gamesdk.floatwindow.res.Res;
import com.obtatec.gameservice.account.AccountInfo2;
import com.obtatec.gameservice.bitmap.BitmapCache;
import com.obtatec.gameservice.event.EventCallback;
import com.obtatec.gameservice.event.EventCenter;
import com.obtatec.gameservice.keymap.StatisHelper;
import com.obtatec.gameservice.ui.BottomDialog;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.HttpUtils;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gameservice.utils.ThreadUtils;
import com.obtatec.gameservice.utils.ToastUtils;
import com.obtatec.gsp.floatingwindow.FloatingWindowService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GiftDetailView extends AbstractGameView implements View.OnClickListener, BitmapCache.BitmapCallback {
    private final static String TAG = "GiftDetailView";

    /**
     * Set from the constructor's contentId and sent as gift_id in every grab request.
     */
    private String giftId = "";
    private Bitmap giftBitmap;
    private AlphaAnimImageView giftIcon;
    private TextView giftNameText;
    private ImageView progressIcon;
    private Button grabButton;
    private ImageView progressFrame;
    private TextView keyText;
    private Button copyButton;
    private View stateView;
    /**
     * giftType and gameId stay empty until a detail response has been parsed; getPostData sends
     * whatever they hold at grab time.
     */
    private String giftType = "";
    private String gameId = "";
    /**
     * Minimum VIP level needed to grab. It starts at 1 and is replaced by the response's
     * vipLevelLimit, which becomes 0 when that key is missing.
     */
    private int vipLevelLimit = 1;

    private RelativeLayout cardLayout;
    private TextView statusText;
    private GiftRowAdapter adapter;
    /**
     * Replaced wholesale by parseGiftDetails; the adapter only sees a new list when updateGiftInfo
     * calls setItems.
     */
    private ArrayList<GiftDetailItem> giftDetails = new ArrayList<GiftDetailItem>();
    private ListView listView;

    public GiftDetailView(Activity activity, String keyUrl, int layoutRes, TitleListener titleListener, String contentId) {
        super(activity, keyUrl, layoutRes, titleListener);
        this.giftId = contentId;
    }

    @Override
    protected void bindPullView() {
        pageBinder.setContentView(pullView);
    }

    @Override
    public void init() {
        super.init();
        // Reports a statistics event carrying the gift id once the base init has run.
        StatisHelper.getInstance().sendEventWithParam("\u793c\u5305",
                "\u663e\u793a\u793c\u5305\u8be6\u60c5", "\u793c\u5305id", giftId);
    }

    @Override
    public void onInflate(View rootView) {
        initViews(rootView);
    }

    /**
     * The header holding the card, status, icon, buttons and progress views is inflated on its own
     * and added as the list's header, so it scrolls together with the description rows.
     */
    private void initViews(View view) {
        View headView = GameUtils.getLayoutInflater().inflate(Res.Layouts.gift_detail_header, null);
        cardLayout = (RelativeLayout) headView.findViewById(Res.Ids.gift_card_layout);
        statusText = (TextView) headView.findViewById(Res.Ids.gift_status_text);
        giftIcon = (AlphaAnimImageView) headView.findViewById(Res.Ids.gift_icon);
        grabButton = (Button) headView.findViewById(Res.Ids.gift_grab_button);
        stateView = (View) headView.findViewById(Res.Ids.gift_grab_state);
        giftNameText = (TextView) headView.findViewById(Res.Ids.gift_name_text);
        copyButton = (Button) headView.findViewById(Res.Ids.gift_copy_button);
        keyText = (TextView) headView.findViewById(Res.Ids.gift_key_text);
        progressIcon = (ImageView) headView.findViewById(Res.Ids.gift_progress_icon);
        progressFrame = (ImageView) headView.findViewById(Res.Ids.gift_progress_frame);
        grabButton.setOnClickListener(this);
        copyButton.setOnClickListener(this);

        listView = (ListView) view.findViewById(Res.Ids.gift_detail_list);
        listView.addHeaderView(headView);
        adapter = new GiftRowAdapter();
        listView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == Res.Ids.gift_grab_button) {
            onGrabClick();
        } else if (id == Res.Ids.gift_copy_button) {
            // Copies whatever the key text currently shows, then closes the SDK activities through
            // GameServiceManager; the dialog's copy button uses copyGiftKey instead and leaves
            // them open.
            GameUtils.copyToClipboard(keyText.getText().toString());
            ToastUtils.showResourceText(Res.Strings.gift_key_copied);
            GameServiceManager.getInstance().finishSdkActivities();
        }
    }

    /**
     * Checks run in order. With no network, the retry style is shown and the button stays
     * clickable. With a VIP level below vipLevelLimit, the grab style is kept but the button
     * becomes unclickable. Otherwise the button is hidden, the state view shown and the request
     * scheduled. For a limit of 3 and a user level of 2, the second branch is taken.
     */
    private void onGrabClick() {
        if (!GameUtils.isNetworkConnected()) {
            setButtonState(grabButton, Res.Colors.gift_retry_text, Res.Strings.gift_retry,
                    Res.Drawables.gift_retry_button_bg, true, stateView);
            ToastUtils.showResourceText(Res.Strings.network_unavailable);
        } else if (vipLevelLimit > Integer.valueOf(AccountInfo2.getVipLevel())) {
            setButtonState(grabButton, Res.Colors.gift_grab_text, Res.Strings.gift_grab,
                    Res.Drawables.gift_grab_button_bg, false, stateView);
            ToastUtils.showResourceText(Res.Strings.gift_vip_level_low);
        } else {
            grabButton.setVisibility(View.GONE);
            stateView.setVisibility(View.VISIBLE);
            getActivationKey();
            // clearCache runs right after the request is scheduled, before any response arrives.
            clearCache();
        }
    }

    private void getActivationKey() {
        // The request runs through ThreadUtils.runDelayed 500 ms later, and the response is
        // checked for an expired login before it is treated as a grab result.
        ThreadUtils.runDelayed(new Runnable() {
            @Override
            public void run() {
                String url = "https://api.example/Api/Gift/sdkGrab";
                String response = HttpUtils.post(url, getPostData());
                if (AccountInfo2.isLoginExpired(response)) {
                    LogUtils.logInfo(TAG, "message come from server, login status has expired");
                    handleLoginExpired(response);
                } else {
                    handleGrabResponse(response);
                }
            }
        }, 500L);
    }

    /**
     * Acts only when FloatingWindowService reports the game as logged in. The sticky callback for
     * both outcomes is registered before AccountInfo2.login is called. On success the whole grab
     * is retried; on failure the original expired response goes through handleGrabResponse.
     */
    private void handleLoginExpired(final String response) {
        if (FloatingWindowService.isGameLoginFlag()) {
            LogUtils.logInfo(TAG, "game has login,  start login gameHall");
            EventCenter.registerSticky(new EventCallback() {
                @Override
                public void onEvent(int flag, Object... args) {
                    // 1: login succeeded, 11: login did not succeed
                    if (1 == flag) {
                        LogUtils.logInfo(TAG, "login success, repeat try grab gift");
                        getActivationKey();
                    } else if (11 == flag) {
                        ToastUtils.showText(GameUtils.getString(Res.Strings.gift_login_failed));
                        handleGrabResponse(response);
                    }
                }
            }, new int[]{11, 1});
            AccountInfo2.login();
        }
    }

    private void handleGrabResponse(final String response) {
        // The response is handled inside post, so the widget updates below are queued with the
        // view rather than run directly on the calling thread.
        post(new Runnable() {
            @Override
            public void run() {
                if (HttpUtils.isSuccess(response)) {
                    parseGrabResult(response);
                } else {
                    onGrabFailed();
                }
            }
        });
    }

    /**
     * An empty giftKey means no key was granted, so the progress and VIP text from the response
     * refresh the header before the failure is reported. A non-empty key marks the gift grabbed,
     * shows the key dialog, sends event 8 and records a success statistic. Any exception,
     * including a malformed giftNum, ends as a failure.
     */
    private void parseGrabResult(String response) {
        try {
            JSONObject json = new JSONObject(response);
            String activationKey = json.optString("giftKey");
            if (activationKey.isEmpty()) {
                showGrabResult(false, json.optString("giftNum"), activationKey,
                        json.optString("vipGiftDes"));
                onGrabFailed();
            } else {
                // The grabbed branch of showGrabResult never reads progress, so an empty string is
                // passed.
                showGrabResult(true, "", activationKey, "");
                // The dialog takes its text from keyText, which showGrabResult has just filled, so
                // this order matters.
                showGiftKeyDialog();
                EventCenter.send(8);
                StatisHelper.getInstance().sendEventWithParam("\u793c\u5305",
                        "\u62a2\u793c\u5305\u7ed3\u679c",
                        "\u72b6\u6001", "\u6210\u529f");
            }
        } catch (Exception e) {
            LogUtils.logWarnWithThrowable(TAG, LogUtils.getCallerMethodName(), e);
            onGrabFailed();
        }
    }

    /**
     * Records a failure statistic. The button is made visible again for another try only while the
     * activity is not finishing.
     */
    private void onGrabFailed() {
        StatisHelper.getInstance().sendEventWithParam("\u793c\u5305",
                "\u62a2\u793c\u5305\u7ed3\u679c",
                "\u72b6\u6001", "\u5931\u8d25");
        if (!activity.isFinishing()) {
            grabButton.setVisibility(View.VISIBLE);
            ToastUtils.showResourceText(Res.Strings.gift_grab_failed);
        }
    }

    @Override
    protected boolean isValidData(String response) {
        try {
            JSONObject json = new JSONObject(response);
            giftType = json.optString("giftType");
            gameId = json.optString("gameId");
            // The icon load starts before the rest is parsed, and the bitmap arrives in
            // onBitmapLoaded.
            setGiftIcon(json.optString("iconUrl"));
            String giftName = json.optString("giftName");
            final boolean isGrabbed = Boolean.parseBoolean(json.getString("isGrab"));
            final String progress = json.optString("giftNum");
            final String activationKey = json.optString("giftKey");
            final String vipDesc = json.optString("vipGiftDes");
            vipLevelLimit = json.optInt("vipLevelLimit");
            parseGiftDetails(json.getJSONArray("data"));

            updateGiftInfo(giftName, isGrabbed, progress, activationKey, vipDesc);
            return true;
        } catch (Exception e) {
            LogUtils.logWarnWithThrowable(TAG, LogUtils.getCallerMethodName(), e);
            return false;
        }
    }

    /**
     * Runs the widget updates through post. If showGrabResult throws NumberFormatException, the
     * description rows are not handed to the adapter in that pass.
     */
    private void updateGiftInfo(final String giftName, final boolean isGrabbed, final String progress,
                                         final String activationKey, final String vipDesc) {
        post(new Runnable() {
            @Override
            public void run() {
                try {
                    setGiftName(giftName);
                    showGrabResult(isGrabbed, progress, activationKey, vipDesc);
                    adapter.setItems(giftDetails);
                    adapter.notifyDataSetChanged();
                } catch (NumberFormatException e) {
                }
            }
        });
    }

    private void setGiftIcon(String url) {
        BitmapCache.load(this, url);
    }

    private void setGiftName(String giftName) {
        giftNameText.setText(giftName);
    }

    /**
     * A grabbed gift shows the key card with the button disabled and both progress views hidden.
     * Otherwise progress must read "first/second": for "30/120" the bar level becomes 2500, and
     * because 30 is above 0 the button stays clickable and the status shows the formatted
     * percentage. A first number of 0 shows the sold-out state and hides both card and progress.
     */
    private void showGrabResult(boolean isGrabbed, String progress, String activationKey, String vipDesc)
            throws NumberFormatException {
        if (isGrabbed) {
            setButtonState(grabButton, Res.Colors.gift_disabled_text, Res.Strings.gift_grabbed,
                    Res.Drawables.gift_disabled_button_bg, false, stateView);
            keyText.setText(activationKey);
            statusText.setText(Res.Strings.gift_grabbed_status);
            showCard();
            hideProgressViews();
        } else {
            String[] split = progress.split("/");
            int completed = Integer.parseInt(split[0]);
            int total = Integer.parseInt(split[1]);
            updateProgress(completed, total);
            if (completed > 0) {
                setButtonState(grabButton, Res.Colors.gift_grab_text, Res.Strings.gift_grab,
                        Res.Drawables.gift_grab_button_bg, true, stateView);
                statusText.setText(formatProgressText(completed, total, vipDesc));
                hideProgressBar();
                hideCard();
            } else {
                setButtonState(grabButton, Res.Colors.gift_disabled_text, Res.Strings.gift_sold_out,
                        Res.Drawables.gift_disabled_button_bg, false, stateView);
                statusText.setText(Res.Strings.gift_sold_out_status);
                hideCardAndProgress();
            }
        }
    }

    /**
     * Puts the percentage from GameUtils.getPercent into the remaining-text resource, then appends
     * three spaces and vipDesc only when vipDesc is non-empty.
     */
    public static String formatProgressText(int completed, int total, String vipDesc) {
        String progress = GameUtils.getPercent(completed, total);
        String progressText = GameUtils.getFormattedString(Res.Strings.gift_remaining_format, new Object[]{progress});
        StringBuilder sb = new StringBuilder(progressText);
        if (!TextUtils.isEmpty(vipDesc)) {
            sb.append(" ").append(" ").append(" ").append(vipDesc);
        }
        return sb.toString();
    }

    /**
     * Every call makes the button visible and hides progressView, so the grab state view shown by
     * onGrabClick is hidden again whenever a result is displayed.
     */
    private void setButtonState(Button grabButton, int disableBtnTextColorRes, int buttonText, int buttonBg,
                                         boolean clickable, View progressView) {
        grabButton.setBackgroundResource(buttonBg);
        grabButton.setVisibility(View.VISIBLE);
        grabButton.setClickable(clickable);
        grabButton.setText(buttonText);
        grabButton.setTextColor(GameUtils.getColor(disableBtnTextColorRes));
        progressView.setVisibility(View.GONE);
    }

    /**
     * Builds a new list and replaces the reference; the adapter keeps its current list until
     * setItems is called on the UI thread.
     */
    private void parseGiftDetails(JSONArray json) throws JSONException {
        // A row without a title or content string throws JSONException, which isValidData turns
        // into a false result.
        ArrayList<GiftDetailItem> details = new ArrayList<GiftDetailItem>();
        for (int i = 0; i < json.length(); i++) {
            GiftDetailItem item = new GiftDetailItem();
            item.title = json.getJSONObject(i).getString("title");
            item.content = json.getJSONObject(i).getString("content");
            details.add(item);
        }
        giftDetails = details;
    }

    /**
     * Drawable levels run from 0 to 10000, so the ratio is scaled to that range. Multiplying
     * before dividing keeps integer precision, and a total of 0 or less gives level 0 instead of
     * dividing by zero.
     */
    private void updateProgress(int completed, int totalProgress) {
        int progress;
        if (totalProgress > 0) {
            progress = 10000 * completed / totalProgress;
        } else {
            progress = 0;
        }
        progressIcon.getBackground().setLevel(progress);
    }

    private void hideCardAndProgress() {
        hideCard();
        hideProgressViews();
    }

    private void showCard() {
        cardLayout.setVisibility(View.VISIBLE);
    }

    private void hideCard() {
        cardLayout.setVisibility(View.GONE);
    }

    private void hideProgressBar() {
        progressIcon.setVisibility(View.GONE);
        progressFrame.setVisibility(View.GONE);
    }

    private void hideProgressViews() {
        progressIcon.setVisibility(View.GONE);
        progressFrame.setVisibility(View.GONE);
    }

    private void copyGiftKey() {
        GameUtils.copyToClipboard(keyText.getText().toString());
        ToastUtils.showResourceText(Res.Strings.gift_key_copied);
    }

    /**
     * The key text view is looked up in the inflated content after show and filled from keyText.
     */
    private void showGiftKeyDialog() {
        BottomDialog dialog = new BottomDialog(activity);
        dialog.setTitle(Res.Strings.gift_key_dialog_title);
        View view = GameUtils.getLayoutInflater().inflate(Res.Layouts.gift_key_dialog, null);
        dialog.setContentView(view);
        dialog.addButtonRes(Res.Strings.gift_copy, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                copyGiftKey();
                dialog.dismiss();
            }
        });
        dialog.show();
        TextView textView = (TextView) view.findViewById(Res.Ids.dialog_gift_key_text);
        textView.setText(keyText.getText());
    }

    /**
     * Builds the grab request body: gift_id from the constructor, and game_id and giftType from
     * the last parsed detail response.
     */
    public HashMap<String, String> getPostData() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("gift_id", giftId);
        map.put("game_id", gameId);
        map.put("giftType", giftType);
        return map;
    }

    @Override
    public void release() {
        // Recycles the icon bitmap currently held; the fragment calls this during onDestroy.
        GameUtils.recycleBitmap(giftBitmap);
    }

    @Override
    public boolean isAtTop() {
        // True only when the first list position is visible and its first child sits flush with
        // the top.
        return listView.getFirstVisiblePosition() == 0 && listView.getChildAt(0).getTop() == 0;
    }

    @Override
    public void onBitmapLoaded(final Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        if (activity.isFinishing()) {
            GameUtils.recycleBitmap(bitmap);
            return;
        }
        // The previous bitmap is recycled after the view has been given the new one.
        final Bitmap previous = giftBitmap;
        giftBitmap = bitmap;

        // giftBitmap is updated on the calling thread, while the image is set and the old bitmap
        // recycled on the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                giftIcon.setImageBitmap(bitmap);
                GameUtils.recycleBitmap(previous);
            }
        });
    }

    /**
     * One description row parsed from the detail response's data array.
     */
    private static class GiftDetailItem {
        public String title;
        public String content;
    }

    /**
     * Shows the description rows below the header. getItem is not used for data; getView reads the
     * list directly.
     */
    private static class GiftRowAdapter extends BaseGameAdapter {
        private List<GiftDetailItem> items;
        private TextView titleText;
        private TextView contentText;

        public void setItems(List<GiftDetailItem> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            // Until setItems is first called the list is null, and the adapter reports no rows.
            return items != null ? items.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled row views are reused and only new ones are inflated, but the text views are
            // looked up again for each row.
            if (convertView == null) {
                convertView = GameUtils.getLayoutInflater().inflate(Res.Layouts.gift_detail_item, null);
            }
            titleText = (TextView) convertView.findViewById(Res.Ids.gift_item_title);
            contentText = (TextView) convertView.findViewById(Res.Ids.gift_item_content);
            titleText.setText(items.get(position).title);
            contentText.setText(items.get(position).content);
            return convertView;
        }
    }

}
