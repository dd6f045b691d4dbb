/*
 * Opens the grab-ticket page and waits until the first ticket shows the grab label and a value of
 * 5. It taps the ticket and waits for the grabbed label. Opening the page again must keep the
 * ticket grabbed and no longer clickable. Opening the player's tickets in the same holder must
 * then list that one ticket with value 5. firstCell reads the first ticket of the panel now shown.
 */
package com.obtatec.gamesdk.business.welfare.gameticket;

import static com.obtatec.gamesdk.business.welfare.CentreTestSupport.idle;
import static com.obtatec.gamesdk.business.welfare.CentreTestSupport.list;
import static com.obtatec.gamesdk.business.welfare.CentreTestSupport.openStarted;
import static com.obtatec.gamesdk.business.welfare.CentreTestSupport.row;
import static com.obtatec.gamesdk.business.welfare.CentreTestSupport.startGame;
import static com.obtatec.gamesdk.business.welfare.CentreTestSupport.tap;
import static com.obtatec.gamesdk.business.welfare.CentreTestSupport.text;
import static com.obtatec.gamesdk.business.welfare.CentreTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.obtatec.gamesdk.business.core.navigation.Navigator;
import com.obtatec.gamesdk.business.welfare.CentreTestSupport;
import com.obtatec.gamesdk.floatwindow.util.FloatResources;
import com.obtatec.gameservice.utils.GameUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CentreTestSupport.RealTabHost.class, CentreTestSupport.RealTabSpec.class})
public class GrabGameTicketFragmentTest {

    @Test
    public void aTicketIsGrabbedOnceThenShownTakenAndListedInMyValidTickets() throws Exception {
        startGame("ticket-user");
        Navigator.openGrabTicket("福利");
        Activity holder = openStarted();
        final View root = holder.getWindow().getDecorView();
        final String grab = GameUtils.getString4(FloatResources.string.ticket_grab);
        final String grabbed = GameUtils.getString4(FloatResources.string.ticket_grabbed);
        // firstCell gives an empty view while the panel has no rows, and text then gives "", so
        // the wait simply keeps polling.
        waitFor(() -> grab.equals(text(firstCell(root), FloatResources.id.ticket_grab_button)));
        assertEquals("5", text(firstCell(root), FloatResources.id.ticket_value));

        // The tap is sent through the window as a touch, so the button must be laid out; the wait
        // above makes sure it is.
        tap(firstCell(root).findViewById(FloatResources.id.ticket_grab_button));
        waitFor(() -> grabbed.equals(text(firstCell(root), FloatResources.id.ticket_grab_button)));

        // No new activity is built here: the second open is read from the same root, and idle runs
        // whatever the call posted.
        Navigator.openGrabTicket("福利");
        idle();
        // Both conditions must hold together: the grabbed label alone would not show that the
        // button refuses another grab.
        waitFor(() -> grabbed.equals(text(firstCell(root), FloatResources.id.ticket_grab_button))
                && !firstCell(root).findViewById(FloatResources.id.ticket_grab_button).isClickable());

        Navigator.openGameTickets();
        // One ticket is expected, the one grabbed above.
        waitFor(() -> list(root, GameTicketListView.class, 1) != null);
        assertEquals("5", text(row(list(root, GameTicketListView.class, 1), 0), FloatResources.id.ticket_value));
    }

    /** The first ticket of the panel now shown, or an empty view while there is none. */
    private static View firstCell(View root) {
        // A missing or empty container gives a fresh View; findViewById on it returns null for
        // these ids, which text turns into "".
        View container = root.findViewById(FloatResources.id.ticket_list_container);
        if (container == null || ((ViewGroup) container).getChildCount() == 0) {
            return new View(root.getContext());
        }
        // Takes the child second from the end: with four children that is index 2. Its first
        // ticket cell is returned.
        View row = ((ViewGroup) container).getChildAt(((ViewGroup) container).getChildCount() - 2);
        return row.findViewById(FloatResources.id.ticket_item_1);
    }
}
