/*
 * Checks that an event sent through the StatisHelper singleton reaches YouJuAgent with its id
 * unchanged, while its label and its parameter key and value arrive as the English keys the
 * assertions name.
 */
package com.obtatec.gameservice.keymap;

import static org.junit.Assert.assertEquals;

import com.obtatec.gameservice.ServiceTestSupport;
import com.youju.statistics.YouJuAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StatisHelperTest {

    @Test
    public void sendEventReachesTheAnalyticsAgentWithTheTranslatedKeys() throws Exception {
        ServiceTestSupport.startGame();
        StatisHelper.getInstance().sendEventWithParam("退出", "退出游戏", "状态", "成功");

        List<YouJuAgent.Event> events = YouJuAgent.getEvents();
        // Only the last recorded event is checked, which is the one just sent; earlier entries in
        // the list are not examined.
        YouJuAgent.Event event = events.get(events.size() - 1);
        assertEquals("退出", event.id);
        assertEquals("quitGame", event.label);
        assertEquals("success", event.properties.get("status"));
    }
}
