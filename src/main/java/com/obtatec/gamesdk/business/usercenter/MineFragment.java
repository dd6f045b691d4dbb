/*
 * Personal center dialog that shows the account's avatar, name, user id and coin balance, and
 * routes taps on its entries to navigation targets. initView fills the views, then creates and
 * registers an event listener that updates the balance and avatar on the UI thread; onDestroy
 * unregisters it. Both recharge entries start hidden and appear only after a background request
 * for the pay configuration returns a visible flag. The wallet is re-fetched on every resume.
 */
package com.obtatec.gamesdk.business.usercenter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obtatec.gameservice.GameServiceManager;
import com.obtatec.gamesdk.business.core.navigation.Navigator;
import com.obtatec.gamesdk.business.wallet.MoneyInfoManager;
import com.obtatec.gamesdk.floatwindow.util.FloatResources;
import com.obtatec.gameservice.account.AccountInfo2;
import com.obtatec.gameservice.config.GameConfig;
import com.obtatec.gameservice.event.EventCallback;
import com.obtatec.gameservice.event.EventCenter;
import com.obtatec.gameservice.keymap.StatisHelper;
import com.obtatec.gameservice.ui.DialogThemeBaseFragment;
import com.obtatec.gameservice.utils.CommonRes;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.HttpUtils;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gameservice.utils.ThreadUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MineFragment extends DialogThemeBaseFragment {
    /**
     * Created in createListener and registered for events 4 and 7; the same instance must be
     * passed to unregister in onDestroy.
     */
    private EventCallback dataListener;
    private ImageView avatarView;

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        StatisHelper.getInstance().sendEvent("\u4e2a\u4eba\u4e2d\u5fc3", "\u663e\u793a\u4e2a\u4eba\u4e2d\u5fc3");
        setTitle(GameUtils.getString(FloatResources.string.mine_title));

        initTitleBar();
        initViews();
        // createListener must run before registerListener, or a null callback would be registered.
        // initViews runs first so avatarView exists when event 7 arrives.
        createListener();
        registerListener();
    }

    @Override
    protected int getLayoutId() {
        return FloatResources.layout.mine_fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-requests wallet data each time the dialog returns to the foreground. The balance
        // label itself changes only when the listener receives event 4.
        refreshWallet();
    }

    @Override
    protected void onClose() {
        StatisHelper.getInstance().sendEvent("\u4e2a\u4eba\u4e2d\u5fc3", "\u5173\u95ed\u4e2a\u4eba\u4e2d\u5fc3");
    }

    protected void refreshWallet() {
        MoneyInfoManager.fetchMoneyInfo();
    }

    protected void registerListener() {
        EventCenter.register(dataListener, new int[]{4, 7});

    }

    private void bindButtons() {
        Button buttonDaily = (Button) rootView.findViewById(FloatResources.id.mine_recharge_button);
        buttonDaily.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                StatisHelper.getInstance().sendEvent("\u6211\u7684A\u5e01", "\u70b9\u51fb\u5145\u503c");
                Navigator.openGoldRecharge(activity);
            }
        });
        // Stays hidden until loadPayConfig gets the pay configuration, so the button does not
        // appear before the server answers.
        buttonDaily.setVisibility(View.GONE);

        View mmAcoinBtns = rootView.findViewById(FloatResources.id.mine_acoin_entry);
        // The coin entry shares clickListener and goes through the same id dispatch as the other
        // entries.
        mmAcoinBtns.setOnClickListener(clickListener);
        mmAcoinBtns.setVisibility(View.GONE);

        loadPayConfig();
    }

    private void loadPayConfig() {
        ThreadUtils.runInBackground(new Runnable() {

            @Override
            public void run() {
                // The request carries only the game id. Any failure, including a missing data
                // object or visible key, is logged and leaves both entries hidden.
                Map<String, String> map = new HashMap<>();
                map.put("gameId", GameConfig.getGameId());
                try {
                    String result = HttpUtils.request("http://pay-config.example/api/sdk_payconfig/getconfig", map);
                    JSONObject res = new JSONObject(result);
                    JSONObject data = res.getJSONObject("data");
                    final boolean visible = data.getBoolean("visible");

                    // The result is applied on the UI thread because views may only be changed
                    // there.
                    GameServiceManager.getInstance().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateRechargeVisibility(visible);
                        }
                    });
                } catch (Exception e) {
                    LogUtils.logInfo("MineFragment", LogUtils.getCallerMethodName() + ", e =" + e.toString());
                }
            }

        });
    }

    /**
     * The recharge button needs both the server flag and GameUtils.isGoldRechargeAvailable, while
     * the coin entry follows the flag alone. With visible true and recharge unavailable, only the
     * coin entry shows.
     */
    private void updateRechargeVisibility(boolean visible) {
        ((Button) rootView.findViewById(FloatResources.id.mine_recharge_button)).setVisibility(visible && GameUtils.isGoldRechargeAvailable((Context) activity) ? View.VISIBLE : View.GONE);
        rootView.findViewById(FloatResources.id.mine_acoin_entry).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void initViews() {
        avatarView = (ImageView) rootView.findViewById(FloatResources.id.mine_avatar);
        avatarView.setImageBitmap(AccountInfo2.getAvatarBitmap());

        TextView accountView = (TextView) rootView.findViewById(FloatResources.id.mine_account_name);
        accountView.setText(GameUtils.getFormattedString(FloatResources.string.mine_account_format, new Object[]{AccountInfo2.getAccountName()}));

        TextView userIdview = (TextView) rootView.findViewById(FloatResources.id.mine_user_id);
        userIdview.setText(GameUtils.getFormattedString(FloatResources.string.mine_user_id_format, new Object[]{AccountInfo2.getUserId()}));

        TextView goldView = (TextView) rootView.findViewById(FloatResources.id.mine_balance);
        // Starts at "0" until a balance event arrives.
        goldView.setText(GameUtils.getFormattedString(FloatResources.string.mine_balance_format, new Object[]{"0"}));

        View ticketEntry = rootView.findViewById(FloatResources.id.mine_ticket_entry);
        View messageEntry = rootView.findViewById(FloatResources.id.mine_message_entry);
        View serviceEntry = rootView.findViewById(FloatResources.id.mine_service_entry);
        View bindPhoneEntry = rootView.findViewById(FloatResources.id.mine_change_bind_entry);

        avatarView.setOnClickListener(clickListener);
        accountView.setOnClickListener(clickListener);
        userIdview.setOnClickListener(clickListener);
        ticketEntry.setOnClickListener(clickListener);
        messageEntry.setOnClickListener(clickListener);
        serviceEntry.setOnClickListener(clickListener);
        bindPhoneEntry.setOnClickListener(clickListener);

        bindButtons();
    }

    /**
     * Initialized with the instance, before initView runs, so it is non-null when initViews and
     * bindButtons attach it.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Avatar, user id and account name share one action, so a tap on any of the three logs
            // the same event and opens the game hall.
            if (id == FloatResources.id.mine_avatar || id == FloatResources.id.mine_user_id || id == FloatResources.id.mine_account_name) {
                StatisHelper.getInstance().sendEvent("\u4e2a\u4eba\u4e2d\u5fc3", "\u70b9\u51fb\u5934\u50cf");
                Navigator.openGameHall(activity);

            } else if (id == FloatResources.id.mine_acoin_entry) {
                Navigator.openMyAcoin();
            } else if (id == FloatResources.id.mine_ticket_entry) {
                StatisHelper.getInstance().sendEvent("\u4e2a\u4eba\u4e2d\u5fc3", "\u70b9\u51fb\u6e38\u620f\u5238");
                Navigator.openGameTickets();
            } else if (id == FloatResources.id.mine_message_entry) {
                StatisHelper.getInstance().sendEvent("\u4e2a\u4eba\u4e2d\u5fc3", "\u70b9\u51fb\u6211\u7684\u6d88\u606f");
                Navigator.openMessages();
            } else if (id == FloatResources.id.mine_service_entry) {
                StatisHelper.getInstance().sendEvent("\u4e2a\u4eba\u4e2d\u5fc3", "\u70b9\u51fb\u5ba2\u670d");
                Navigator.openCustomerService();
            } else if (id == FloatResources.id.mine_change_bind_entry) {
                StatisHelper.getInstance().sendEvent("\u4e2a\u4eba\u4e2d\u5fc3", "\u70b9\u51fb\u4fee\u6539\u7ed1\u5b9a\u8d26\u53f7");
                Navigator.openWebView(activity, "https://account.example/members/changebind#/", CommonRes.string.bind_account_title);
            }
        }
    };

    private void createListener() {
        dataListener = new EventCallback() {

            // Handling is posted to the UI thread so the views are touched only there; events
            // other than 4 and 7 fall through the switch with no effect.
            @Override
            public void onEvent(final int event, Object... datas) {
                GameServiceManager.getInstance().runOnUiThread(new Runnable() {
                    public void run() {
                        switch (event) {
                            case 4:
                                refreshBalance();
                                break;
                            case 7:
                                avatarView.setImageBitmap(AccountInfo2.getAvatarBitmap());
                                break;
                        }
                    }

                    private void refreshBalance() {
                        TextView goldView = (TextView) rootView.findViewById(FloatResources.id.mine_balance);
                        String balance = MoneyInfoManager.getACoinBalance();

                        // An empty balance string is shown as "0", matching the initial label set
                        // in initViews.
                        if (balance.equals("")) {
                            goldView.setText(GameUtils.getFormattedString(FloatResources.string.mine_balance_format, new Object[]{"0"}));
                        } else {
                            goldView.setText(GameUtils.getFormattedString(FloatResources.string.mine_balance_format, new Object[]{balance}));
                        }
                    }
                });
            }
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the listener registered in initView, so later events no longer update this
        // fragment's views.
        EventCenter.unregister(dataListener);
    }

}
