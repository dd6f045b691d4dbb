/*
 * Checks that when the account app is absent, bindPhone reports a cancel to the listener and
 * AssistActivity finishes during its own setup. bindPhone starts AssistActivity from the
 * application, and the test builds the activity from that recorded intent.
 */
package com.obtatec.account.sdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.obtatec.account.sdk.itf.GioneeAccount;
import com.obtatec.account.sdk.itf.listener.GetAmigoAccountInfoListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AssistActivityTest {

    /** The account app is absent: its screen can't start, and the caller hears so at once. */
    @Test
    public void targetThatCannotStartIsReportedAndClosed() {
        Application app = RuntimeEnvironment.getApplication();
        // With activity checking on, Robolectric throws when an intent resolves to no installed
        // activity. Without it, every start would succeed silently.
        shadowOf(app).checkActivities(true);
        // A one-element array lets the anonymous listener write a result that the test method can
        // read.
        final String[] result = new String[1];
        GioneeAccount.getInstance(app).bindPhone(app, new GetAmigoAccountInfoListener() {
            @Override
            public void onComplete(Object obj) {
                result[0] = "complete";
            }

            @Override
            public void onCancel(Object obj) {
                result[0] = "cancel";
            }
        });
        // The shadow only records the intent that bindPhone fired, so the intent is replayed here
        // to build AssistActivity. setup runs create, start and resume in order.
        Intent task = shadowOf(app).getNextStartedActivity();
        ActivityController<AssistActivity> controller = Robolectric.buildActivity(AssistActivity.class, task).setup();

        // No looper idling happens after setup, so the cancel must already have been delivered
        // during setup.
        assertEquals("cancel", result[0]);
        assertTrue(controller.get().isFinishing());
    }
}
