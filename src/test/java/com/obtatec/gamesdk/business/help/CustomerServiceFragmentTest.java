package com.obtatec.gamesdk.business.help;

import static com.obtatec.gamesdk.business.welfare.CentreTestSupport.items;
import static com.obtatec.gamesdk.business.welfare.CentreTestSupport.list;
import static com.obtatec.gamesdk.business.welfare.CentreTestSupport.openStarted;
import static com.obtatec.gamesdk.business.welfare.CentreTestSupport.show;
import static com.obtatec.gamesdk.business.welfare.CentreTestSupport.startGame;
import static com.obtatec.gamesdk.business.welfare.CentreTestSupport.text;
import static com.obtatec.gamesdk.business.welfare.CentreTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.obtatec.gamesdk.business.core.model.TabItem;
import com.obtatec.gamesdk.business.core.navigation.Navigator;
import com.obtatec.gamesdk.business.welfare.CentreTestSupport;
import com.obtatec.gamesdk.business.core.navigation.ViewRouter;
import com.obtatec.gamesdk.business.core.ui.AbstractGameView;
import com.obtatec.gamesdk.floatwindow.util.FloatResources;
import com.obtatec.gameservice.bitmap.CacheCleaner;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CentreTestSupport.RealTabHost.class, CentreTestSupport.RealTabSpec.class})
public class CustomerServiceFragmentTest {

    @Test
    public void feedbackIsSubmittedIntoMyFeedbackAndServiceInfoShows() throws Exception {
        startGame("help-user");
        PreferenceUtils.putString("server_config_data", "{\"dataVersion\":\"1\",\"data\":"
                + "{\"cuphone\":\"4001234567\",\"cuQQ\":\"800001\",\"cuWorkTime\":\"9:00-18:00\"}}");
        CacheCleaner.applyCachedConfig();
        Navigator.openCustomerService();
        Activity holder = openStarted();
        View root = holder.getWindow().getDecorView();
        assertEquals("4001234567", text(root.findViewById(FloatResources.Ids.phone_item), FloatResources.Ids.item_value));
        assertEquals("9:00-18:00", text(root.findViewById(FloatResources.Ids.info_item), FloatResources.Ids.item_value));

        EditText content = (EditText) root.findViewById(FloatResources.Ids.feedback_content);
        ((EditText) root.findViewById(FloatResources.Ids.feedback_contact)).setText("800002");
        View submit = root.findViewById(FloatResources.Ids.submit_button);
        assertFalse(submit.isEnabled());
        content.setText("无法登录游戏");
        submit.performClick();
        String done = GameUtils.getString4(FloatResources.Strings.feedback_submit_success);
        waitFor(() -> done.equals(ShadowToast.getTextOfLatestToast()));

        AbstractGameView mine = show(holder, ViewRouter.createGameView(holder, new TabItem("", "MyFeedbackView", null)));
        waitFor(() -> list(mine, MyFeedbackListView.class, 1) != null);
        assertEquals("无法登录游戏", ((FeedbackItem) items(list(mine, MyFeedbackListView.class, 1)).getItem(0)).content);
    }
}
