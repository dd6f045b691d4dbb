/*
 * Signs in once on the daily-sign page. It expects the button to switch to the signed label,
 * DailySignStatus to report today as signed, and a toast naming the first day's reward. A second
 * click on the same button only brings the already-signed toast.
 */
package com.obtatec.gamesdk.business.usercenter.daily_sign;

import static com.obtatec.gamesdk.business.welfare.CentreTestSupport.openStarted;
import static com.obtatec.gamesdk.business.welfare.CentreTestSupport.startGame;
import static com.obtatec.gamesdk.business.welfare.CentreTestSupport.text;
import static com.obtatec.gamesdk.business.welfare.CentreTestSupport.waitFor;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.obtatec.gamesdk.business.core.navigation.Navigator;
import com.obtatec.gamesdk.floatwindow.util.FloatResources;
import com.obtatec.gameservice.utils.GameUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DailySignActivityTest {

    @Test
    public void signingMarksTodayWithItsRewardAndASecondSignIsRefused() throws Exception {
        Activity game = startGame("sign-user");
        Navigator.openDailySign(game);
        Activity sign = openStarted();
        View root = sign.getWindow().getDecorView();
        String signNow = GameUtils.getString4(FloatResources.Strings.daily_sign_sign_now);
        String signed = GameUtils.getString4(FloatResources.Strings.daily_sign_signed);
        // The sign-now label shows that today's status has loaded as unsigned before the click;
        // text gives "" until the button exists.
        waitFor(() -> signNow.equals(text(root, FloatResources.Ids.daily_sign_button)));

        root.findViewById(FloatResources.Ids.daily_sign_button).performClick();
        waitFor(() -> signed.equals(text(root, FloatResources.Ids.daily_sign_button)));
        assertTrue(DailySignStatus.isSigned());
        // The toast is polled for because it appears after the sign request returns, not on the
        // click itself.
        waitFor(() -> "签到成功，获得第1天：10积分".equals(ShadowToast.getTextOfLatestToast()));

        // The button is clicked again even though it already shows the signed label; the refusal
        // is seen only in the toast.
        root.findViewById(FloatResources.Ids.daily_sign_button).performClick();
        waitFor(() -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));
    }
}
