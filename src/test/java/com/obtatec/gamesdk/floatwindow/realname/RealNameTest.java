/*
 * Walks the real-name flow that a login raises. In the first test a notice dialog asks for name
 * and id, rejects a missing name and a bad id, and accepts a valid pair. It then gives way to a
 * countdown panel, which closes after a while. The second test asks for the forced web check and
 * expects a back press to leave it open. Both tests find each dialog by polling ShadowDialog's
 * latest dialog for the expected type.
 */
package com.obtatec.gamesdk.floatwindow.realname;

import static com.obtatec.gamesdk.floatwindow.FloatTestSupport.findAll;
import static com.obtatec.gamesdk.floatwindow.FloatTestSupport.login;
import static com.obtatec.gamesdk.floatwindow.FloatTestSupport.player;
import static com.obtatec.gamesdk.floatwindow.FloatTestSupport.startGame;
import static com.obtatec.gamesdk.floatwindow.FloatTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.example.platform.FloatRoutes;
import com.obtatec.gamesdk.floatwindow.util.FloatResources;
import com.obtatec.gameservice.utils.GameUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class RealNameTest {

    @Test
    public void playerWithoutRealNameGetsTheNoticeCommitsNameAndIdThenCountsDown() throws Exception {
        startGame();
        player();
        login();
        waitFor(Duration.ofMillis(20), new Callable<Boolean>() {
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof NoticeDialog;
            }
        });
        NoticeDialog notice = (NoticeDialog) ShadowDialog.getLatestDialog();
        List<EditText> inputs = findAll(notice.getCommitInfoView(), EditText.class);
        Button commit = findAll(notice.getCommitBottomView(), Button.class).get(0);
        // The agreement box is ticked first, so the commit clicks below reach the name and id
        // checks.
        notice.findViewById(FloatResources.Ids.agreement_checkbox).performClick();

        // With both inputs empty, the name error is the one that shows.
        commit.performClick();
        assertTrue(isShown(notice.getCommitInfoView(), GameUtils.getString4(FloatResources.Strings.name_error)));
        inputs.get(0).setText("张三");
        // A valid name with a five-digit id moves the failure to the id check, and the commit
        // button stays available for another try.
        inputs.get(1).setText("12345");
        commit.performClick();
        assertTrue(isShown(notice.getCommitInfoView(), GameUtils.getString4(FloatResources.Strings.id_card_error)));
        assertEquals(View.VISIBLE, commit.getVisibility());

        // This id has 18 characters, and its last one matches the check character of its first 17
        // digits; committing it replaces the notice with a countdown panel.
        inputs.get(1).setText("11010519491231002X");
        commit.performClick();
        waitFor(Duration.ofMillis(20), new Callable<Boolean>() {
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof CountdownPanel;
            }
        });
        assertFalse(notice.isShowing());
        // Four seconds of main-looper time let the countdown run out, after which the manager
        // reports no real-name dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(RealNameManager.getInstance().isDialogShowing());
    }

    @Test
    public void forcedWebCheckIsNotClosedByBack() throws Exception {
        startGame();
        // Type 3 with force 1 asks for the forced web check for this player, recorded before the
        // login.
        FloatRoutes.askRealName(player(), 3, null, 1);
        login();
        waitFor(Duration.ofMillis(20), new Callable<Boolean>() {
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof RealNameWebDialog;
            }
        });
        RealNameWebDialog dialog = (RealNameWebDialog) ShadowDialog.getLatestDialog();

        dialog.onBackPressed();
        // Runs anything the back press posted before checking that both the dialog and the
        // manager's flag survived it.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
        assertTrue(RealNameManager.getInstance().isDialogShowing());
    }

    /**
     * True when any text view found under root shows exactly this text and is itself VISIBLE; a
     * hidden parent is not considered.
     */
    private static boolean isShown(View root, String text) {
        for (TextView view : findAll(root, TextView.class)) {
            if (text.equals(view.getText().toString()) && view.getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return false;
    }
}
