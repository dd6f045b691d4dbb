/*
 * After login, the ticket window appears, and the test records every text change on its amount
 * view until the window is removed. The amounts must be exactly 5 and then 10, in that order, and
 * the server must have counted one login for the player.
 */
package com.obtatec.gamesdk.floatwindow.ticket;

import static com.obtatec.gamesdk.floatwindow.FloatTestSupport.login;
import static com.obtatec.gamesdk.floatwindow.FloatTestSupport.player;
import static com.obtatec.gamesdk.floatwindow.FloatTestSupport.startFloat;
import static com.obtatec.gamesdk.floatwindow.FloatTestSupport.startGame;
import static com.obtatec.gamesdk.floatwindow.FloatTestSupport.waitFor;
import static com.obtatec.gamesdk.floatwindow.FloatTestSupport.window;
import static org.junit.Assert.assertEquals;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.example.platform.FloatRoutes;
import com.obtatec.gamesdk.floatwindow.util.FloatResources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class TicketFlyTest {

    @Test
    public void loginReportsThenItsTicketsFlyOneAfterAnotherThenTheWindowGoes() throws Exception {
        startGame();
        startFloat();
        // The player name is kept so the login count can be looked up on the server at the end.
        final String user = player();
        login();
        waitFor(Duration.ofMillis(20), new Callable<Boolean>() {
            public Boolean call() {
                return window(TicketParentView.class) != null;
            }
        });

        final List<String> flown = new ArrayList<String>();
        // The watcher is attached only after the window exists, so any text set before this point
        // is not recorded.
        TextView amount = (TextView) window(TicketParentView.class).findViewById(FloatResources.Ids.ticket_num);
        amount.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Each change appends the whole new text, so two updates give the two-entry list
            // checked below.
            public void afterTextChanged(Editable s) {
                flown.add(s.toString());
            }
        });
        waitFor(Duration.ofMillis(20), new Callable<Boolean>() {
            public Boolean call() {
                return window(TicketParentView.class) == null;
            }
        });
        assertEquals(Arrays.asList("5", "10"), flown);
        // The login must have been reported to the server exactly once for this player.
        assertEquals(1, FloatRoutes.loginCount(user));
    }
}
