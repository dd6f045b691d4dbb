package com.obtatec.gameservice.gameupgrade;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.example.platform.ServiceRoutes;
import com.obtatec.gameservice.ServiceTestSupport;
import com.obtatec.gameservice.event.EventCallback;
import com.obtatec.gameservice.event.EventCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class UpgradeManagerTest {

    private final boolean[] received = new boolean[24];

    private final EventCallback listener = new EventCallback() {
        @Override
        public void onEvent(int event, Object... data) {
            received[event] = true;
        }
    };

    @Test
    public void noNewerReleaseLetsTheLoginGoOnWithTheStickyEvent22() throws Exception {
        ServiceRoutes.publishSdk("1.0", "", "");
        Activity game = ServiceTestSupport.startGame();

        UpgradeManager.getInstance().checkUpgrade(game, false);
        ServiceTestSupport.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                EventCenter.registerSticky(listener, 22);
                return received[22];
            }
        });
        EventCenter.unregister(listener);
    }

    @Test
    public void newerReleaseShowsTheUpgradeDialogWhoseCancelSends23() throws Exception {
        ServiceRoutes.publishSdk("1.1", "http://upgrade.example/sdk-1.1.apk", "修复了一些问题");
        Activity game = ServiceTestSupport.startGame();
        EventCenter.register(listener, 23);

        UpgradeManager.getInstance().checkUpgrade(game, false);
        ServiceTestSupport.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof UpgradeDialog;
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(ServiceTestSupport.findText(dialog.getWindow().getDecorView(), "修复了一些问题") != null);
        ServiceTestSupport.findText(dialog.getWindow().getDecorView(), "取消").performClick();
        assertTrue(received[23]);
        EventCenter.unregister(listener);
    }
}
