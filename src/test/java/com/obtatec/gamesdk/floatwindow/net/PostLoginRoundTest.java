package com.obtatec.gamesdk.floatwindow.net;

import static com.obtatec.gamesdk.floatwindow.FloatTestSupport.startFloat;
import static com.obtatec.gamesdk.floatwindow.FloatTestSupport.startGame;
import static com.obtatec.gamesdk.floatwindow.FloatTestSupport.user;
import static com.obtatec.gamesdk.floatwindow.FloatTestSupport.waitFor;
import static com.obtatec.gamesdk.floatwindow.FloatTestSupport.window;

import android.app.Activity;

import com.example.platform.FloatRoutes;
import com.obtatec.gamesdk.floatwindow.ticket.TicketParentView;
import com.obtatec.gamesdk.floatwindow.unread.UnreadManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class PostLoginRoundTest {

    @Test
    public void loginReportsAndFetchesUnreadCountsAndTickets() throws Exception {
        Activity game = startGame("round-user");
        startFloat();
        UnreadManager.clearGiftUnread();
        FloatRoutes.publish("gift");

        ServerApi.login(game);

        waitFor(Duration.ofMillis(20), new Callable<Boolean>() {
            public Boolean call() {
                return FloatRoutes.loginCount(user()) == 1 && UnreadManager.hasGiftUnread();
            }
        });
        waitFor(Duration.ofMillis(20), new Callable<Boolean>() {
            public Boolean call() {
                return window(TicketParentView.class) != null;
            }
        });
    }
}
