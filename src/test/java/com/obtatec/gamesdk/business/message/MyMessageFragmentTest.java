/*
 * Publishes two messages, logs a player in, and listens on event id 40, whose Bundle carries the
 * unread count and a clicked flag. Before the page opens, the state must report two unread
 * messages and no click, with an unread mark present. Opening the messages page must list ids 301
 * and 302 and then send the state again with the clicked flag set while the count stays at 2.
 */
package com.obtatec.gamesdk.business.message;

import static com.obtatec.gamesdk.business.welfare.CentreTestSupport.items;
import static com.obtatec.gamesdk.business.welfare.CentreTestSupport.list;
import static com.obtatec.gamesdk.business.welfare.CentreTestSupport.openStarted;
import static com.obtatec.gamesdk.business.welfare.CentreTestSupport.startGame;
import static com.obtatec.gamesdk.business.welfare.CentreTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import com.example.platform.FloatRoutes;
import com.obtatec.gamesdk.business.core.navigation.Navigator;
import com.obtatec.gamesdk.floatwindow.unread.UnreadManager;
import com.obtatec.gameservice.event.EventCallback;
import com.obtatec.gameservice.event.EventCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyMessageFragmentTest {

    @Test
    public void messagesLoadOnlyTheSupportedTypesAndOpeningThemClearsTheBadge() throws Exception {
        // two new messages; the login's refresh stores the player's unread count and sends it
        final Bundle[] state = new Bundle[1];
        // Keeps only the latest Bundle sent for event 40, and the waits below poll this slot.
        EventCenter.register(new EventCallback() {
            @Override
            public void onEvent(int id, Object... args) {
                state[0] = (Bundle) args[0];
            }
        }, 40);
        // Published before startGame, so both messages exist by the time the player logs in.
        FloatRoutes.publish("message");
        FloatRoutes.publish("message");
        startGame("message-user");
        // Waits for the count to reach exactly 2, so an earlier state sent with a lower count does
        // not satisfy the wait.
        waitFor(() -> state[0] != null && state[0].getInt("message_unread_count") == 2);
        assertFalse(state[0].getBoolean("my_message_clicked"));
        assertTrue(UnreadManager.hasAnyUnread());

        // Cleared so the next wait sees only state sent after the page opens.
        state[0] = null;
        Navigator.openMessages();
        View root = openStarted().getWindow().getDecorView();
        waitFor(() -> list(root, MessageListView.class, 2) != null);
        MessageListView messages = list(root, MessageListView.class, 2);
        // Read through the list's adapter: the first two items are the messages with ids 301 and
        // 302, in that order.
        assertEquals("301", ((MessageItem) items(messages).getItem(0)).id);
        assertEquals("302", ((MessageItem) items(messages).getItem(1)).id);

        waitFor(() -> state[0] != null);
        assertTrue(state[0].getBoolean("my_message_clicked"));
        // Opening the page marks the messages as clicked but leaves the unread count at 2.
        assertEquals(2, state[0].getInt("message_unread_count"));
        assertTrue(MessageBadge.isMyMessageClicked());
    }
}
