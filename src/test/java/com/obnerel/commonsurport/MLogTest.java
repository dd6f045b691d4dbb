/*
 * Checks that with saving on, an info line reaches the saved log as tag, "== ", a tab, the message
 * and CRLF.
 */
package com.obnerel.commonsurport;

import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MLogTest {

    /**
     * Resets MLog's static switches so saving stays off for other tests.
     */
    @After
    public void reset() {
        MLog.setSaveLog(false);
        MLog.setContext(null);
    }

    @Test
    public void savedLogLineLandsInTheLogFile() {
        MLog.setContext(RuntimeEnvironment.getApplication());
        MLog.setSaveLog(true);

        MLog.i("LeafTest", "一行日志");

        String content = MLog.getLogContent();
        assertTrue(content, content.contains("LeafTest== \t一行日志\r\n"));
    }
}
