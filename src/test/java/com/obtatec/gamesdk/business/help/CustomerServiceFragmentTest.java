/*
 * Drives the customer service page from start to finish. After a game login the service phone is
 * cached, and the page shows the phone and the service hours. An empty feedback submit is refused
 * without a toast, two feedbacks are then sent, and the my-feedback tab lists both, newest first.
 * Waiting, tapping, text reading and list lookup all go through the static CentreTestSupport
 * helpers.
 */
package com.obtatec.gamesdk.business.help;

import static com.obtatec.gamesdk.business.welfare.CentreTestSupport.list;
import static com.obtatec.gamesdk.business.welfare.CentreTestSupport.openStarted;
import static com.obtatec.gamesdk.business.welfare.CentreTestSupport.row;
import static com.obtatec.gamesdk.business.welfare.CentreTestSupport.startGame;
import static com.obtatec.gamesdk.business.welfare.CentreTestSupport.tap;
import static com.obtatec.gamesdk.business.welfare.CentreTestSupport.text;
import static com.obtatec.gamesdk.business.welfare.CentreTestSupport.waitFor;
import static com.obtatec.gameservice.ServiceTestSupport.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.obtatec.gamesdk.business.core.navigation.Navigator;
import com.obtatec.gamesdk.business.welfare.CentreTestSupport;
import com.obtatec.gamesdk.floatwindow.res.Res;
import com.obtatec.gamesdk.floatwindow.util.FloatResources;
import com.obtatec.gameservice.bitmap.CacheCleaner;
import com.obtatec.gameservice.utils.GameUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CentreTestSupport.RealTabHost.class, CentreTestSupport.RealTabSpec.class})
public class CustomerServiceFragmentTest {

    @Test
    public void anEmptyFeedbackIsRefusedAndTwoSentAreListedUnderMyFeedback() throws Exception {
        startGame("help-user");
        // the login's start report fetches the service config
        waitFor(() -> "4008001234".equals(CacheCleaner.getServicePhone()));
        Navigator.openCustomerService();
        // openStarted builds the activity that openCustomerService recorded as started.
        Activity holder = openStarted();
        View root = holder.getWindow().getDecorView();
        // The phone row shows the same value the cache held above.
        assertEquals("4008001234", text(root.findViewById(FloatResources.Ids.phone_item), FloatResources.Ids.item_value));
        assertEquals("每天 9:00-21:00", text(root.findViewById(FloatResources.Ids.info_item), FloatResources.Ids.item_value));

        EditText content = (EditText) root.findViewById(FloatResources.Ids.feedback_content);
        EditText contact = (EditText) root.findViewById(FloatResources.Ids.feedback_contact);
        // The contact is filled in but the content is left empty for the first submit.
        contact.setText("800002");
        View submit = root.findViewById(FloatResources.Ids.submit_button);
        tap(submit);
        // Null means the refused submit showed no toast at all, not even an error one.
        assertNull(ShadowToast.getTextOfLatestToast());
        String done = GameUtils.getString4(FloatResources.Strings.feedback_submit_success);
        for (String text : new String[] {"无法登录游戏", "充值未到账"}) {
            // Reset so the wait sees this round's toast and not the identical one from the
            // previous round.
            ShadowToast.reset();
            content.setText(text);
            // The contact is set again in each round before the tap.
            contact.setText("800002");
            tap(submit);
            waitFor(() -> done.equals(ShadowToast.getTextOfLatestToast()));
        }

        tap(findText(root, GameUtils.getString4(FloatResources.Strings.my_feedback)));
        waitFor(() -> list(root, MyFeedbackListView.class, 2) != null);
        MyFeedbackListView mine = list(root, MyFeedbackListView.class, 2);
        // The list shows the newest feedback first, so the second text sent is row 0.
        assertEquals("充值未到账", text(row(mine, 0), Res.Ids.feedback_question));
        assertEquals("无法登录游戏", text(row(mine, 1), Res.Ids.feedback_question));
    }
}
