package com.obtatec.gamesdk.business.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;

import com.obtatec.gamesdk.floatwindow.FloatTestSupport;
import com.obtatec.gameservice.utils.PreferenceUtils;
import com.youju.statistics.YouJuAgent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameReceiverTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        FloatTestSupport.startGame("20006");
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void countsOnlyTheSilentDownloadAndOpensDownloadsOnNotificationClick() throws Exception {
        PreferenceUtils.putLong2("silent_download_id", 42L);
        GameReceiver receiver = new GameReceiver();
        int before = YouJuAgent.getEvents().size();

        receiver.onReceive(app, new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 7L));
        receiver.onReceive(app, new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 42L));
        receiver.onReceive(app, new Intent(DownloadManager.ACTION_NOTIFICATION_CLICKED));

        Intent opened = null;
        for (int i = 0; i < 100 && (opened == null || YouJuAgent.getEvents().size() == before); i++) {
            Thread.sleep(20);
            if (opened == null) {
                opened = shadowOf(app).getNextStartedActivity();
            }
        }
        Thread.sleep(100);
        assertEquals(DownloadManager.ACTION_VIEW_DOWNLOADS, opened.getAction());
        assertEquals(before + 1, YouJuAgent.getEvents().size());
    }
}
