/*
 * Follows the promotion float window service from a start request made on the wallet side. The
 * intent the wallet helper started is reused to build the service twice. The first run is
 * destroyed and must remove its window. The second is tapped and must open the promotion screen by
 * action, stop itself and remove its window. The window manager's shadow lists the added views,
 * which is how each step is observed.
 */
package com.obtatec.gsp.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import com.example.wallet.WalletApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PromotionFloatWindowServiceTest {

    @Test
    public void startedByTheWalletShowsTheMarqueeWindowUntilStoppedOrTapped() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WalletApp.showPromotion(app, app.getPackageName(), "充值送红包", "{\"id\":1}");
        Intent start = shadowOf(app).getNextStartedService();
        // another app may start it
        assertTrue(app.getPackageManager().getServiceInfo(start.getComponent(), 0).exported);
        ServiceController<PromotionFloatWindowService> service =
                Robolectric.buildService(PromotionFloatWindowService.class, start).create().startCommand(0, 1);
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));

        List<View> shown = windows.getViews();
        // Exactly one window view, a MarqueeTextView, must exist after the start command.
        assertEquals(1, shown.size());
        assertTrue(shown.get(0) instanceof MarqueeTextView);

        service.destroy();
        assertTrue(windows.getViews().isEmpty());

        // a tap opens the promotion screen and stops the running service
        service = Robolectric.buildService(PromotionFloatWindowService.class, start).create().startCommand(0, 1);
        windows.getViews().get(0).performClick();
        // The promotion screen is matched by the action of the started intent, which is the full
        // class-name string given here.
        assertEquals("com.obtatec.gsp.pay.components.activities.PromotionActivity",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertTrue(windows.getViews().isEmpty());
    }
}
