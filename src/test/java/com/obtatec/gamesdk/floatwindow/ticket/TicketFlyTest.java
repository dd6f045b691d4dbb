package com.obtatec.gamesdk.floatwindow.ticket;

import static com.obtatec.gamesdk.floatwindow.FloatTestSupport.startFloat;
import static com.obtatec.gamesdk.floatwindow.FloatTestSupport.startGame;
import static com.obtatec.gamesdk.floatwindow.FloatTestSupport.waitFor;
import static com.obtatec.gamesdk.floatwindow.FloatTestSupport.window;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.TextView;

import com.obtatec.gamesdk.floatwindow.net.ServerApi;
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
    public void loginTicketsFlyOneAfterAnother() throws Exception {
        startGame("ticket-user");
        startFloat();
        ServerApi.scheduleTicket("login");
        waitFor(Duration.ofMillis(20), new Callable<Boolean>() {
            public Boolean call() {
                TicketParentView tickets = window(TicketParentView.class);
                org.robolectric.shadows.ShadowWindowManagerImpl sh = org.robolectric.shadow.api.Shadow.extract(org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.content.Context.WINDOW_SERVICE));
                System.out.println("DBG views " + sh.getViews() + " float " + com.obtatec.gamesdk.floatwindow.floatingwindow.FloatManager.getInstance().showing);
                return tickets != null && tickets.getChildAt(0).getAnimation() != null;
            }
        });

        List<String> flown = new ArrayList<String>();
        TicketParentView tickets;
        while ((tickets = window(TicketParentView.class)) != null && flown.size() < 5) {
            TicketView ticket = (TicketView) tickets.getChildAt(0);
            flown.add(((TextView) ticket.findViewById(FloatResources.Ids.ticket_num)).getText().toString());
            Animation fly = ticket.getAnimation();
            long now = AnimationUtils.currentAnimationTimeMillis();
            fly.getTransformation(now, new Transformation());
            fly.getTransformation(now + 2000, new Transformation());
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Arrays.asList("5", "10"), flown);
        assertNull(window(TicketParentView.class));
    }
}
