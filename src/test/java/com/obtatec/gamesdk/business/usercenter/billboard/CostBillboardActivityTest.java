/*
 * Drives the spending ranking screen through CentreTestSupport helpers. Each test starts a game,
 * opens the screen through Navigator or a route, and polls until its views show the server's
 * answers. The first test records a spend, reads the host rank, the highlighted amount and the
 * countdown, then claims and submits two kinds of prize. The second resizes a countdown digit cell
 * and reads its private lower rectangle.
 */
package com.obtatec.gamesdk.business.usercenter.billboard;

import static com.obtatec.gamesdk.business.welfare.CentreTestSupport.idle;
import static com.obtatec.gamesdk.business.welfare.CentreTestSupport.later;
import static com.obtatec.gamesdk.business.welfare.CentreTestSupport.openStarted;
import static com.obtatec.gamesdk.business.welfare.CentreTestSupport.startGame;
import static com.obtatec.gamesdk.business.welfare.CentreTestSupport.text;
import static com.obtatec.gamesdk.business.welfare.CentreTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.RectF;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.EditText;
import android.widget.TextView;

import com.example.platform.CentreRoutes;
import com.obtatec.gamesdk.business.core.navigation.Navigator;
import com.obtatec.gamesdk.business.core.navigation.ViewRouter;
import com.obtatec.gamesdk.floatwindow.FloatTestSupport;
import com.obtatec.gamesdk.floatwindow.util.FloatResources;
import com.obtatec.gameservice.utils.GameUtils;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CostBillboardActivityTest {

    @Test
    public void rankingLoadsWithItsCountdownAndThePrizeDialogsSubmit() throws Exception {
        Activity game = startGame("billboard-user");
        // Records 2500 spent by the logged-in user; the rank label and the highlighted amount
        // checked below come from this spend.
        CentreRoutes.spend(FloatTestSupport.user(), 2500);
        Navigator.openCostBillboard(game, 1);
        View root = openStarted().getWindow().getDecorView();
        waitFor(() -> "第2名".equals(text(root, FloatResources.Ids.hostRank)));
        Spanned host = (Spanned) ((TextView) root.findViewById(FloatResources.Ids.hostDesc)).getText();
        // The first foreground color span of the description is expected to cover exactly the
        // spent amount with its currency suffix.
        ForegroundColorSpan name = host.getSpans(0, host.length(), ForegroundColorSpan.class)[0];
        assertEquals("2500A币", host.subSequence(host.getSpanStart(name), host.getSpanEnd(name)).toString());
        assertEquals(View.VISIBLE, root.findViewById(FloatResources.Ids.count_down_group).getVisibility());
        assertEquals(GameUtils.getString4(FloatResources.Strings.count_down_label),
                text(root, FloatResources.Ids.count_down_text));

        // Prize 2 asks for receiver, phone and address, and prize 3 for server, role name and role
        // id; both go through the same claim, fill and submit steps.
        submitPrize(game, "2", FloatResources.Ids.receiver_input, FloatResources.Ids.phone_input,
                FloatResources.Ids.address_input);
        submitPrize(game, "3", FloatResources.Ids.server_input, FloatResources.Ids.role_name_input,
                FloatResources.Ids.role_id_input);
    }

    /** A laid-out digit cell given a new height, as its parent would on a change: its halves follow it. */
    @Test
    public void countdownCellHalvesFollowANewSize() throws Exception {
        Navigator.openCostBillboard(startGame("billboard-cell"), 1);
        View cell = openStarted().getWindow().getDecorView().findViewById(FloatResources.Ids.countDownDay);
        waitFor(() -> cell.isShown() && cell.getHeight() > 0);
        // Doubling the laid-out height keeps it even, so height / 2 is exact: a 60 px cell becomes
        // 120, and its lower half should then start at 60.5.
        int width = cell.getWidth(), height = cell.getHeight() * 2;
        cell.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        cell.layout(cell.getLeft(), cell.getTop(), cell.getLeft() + width, cell.getTop() + height);
        // bottomRect is private, so it is read by reflection; RectF equality compares all four
        // edges.
        Field bottom = cell.getClass().getDeclaredField("bottomRect");
        bottom.setAccessible(true);
        assertEquals(new RectF(0, height / 2 + 0.5f, width, height), bottom.get(cell));
    }

    /**
     * Opens an ended ranking as a route does, takes its prize, fills and submits the dialog it
     * shows; a dialog opened again then shows what the server kept.
     */
    private static void submitPrize(Activity game, String id, int... inputs) throws Exception {
        later();
        // Opens the ranking by its route name, with the content id in the JSON params, as a route
        // from outside would.
        ViewRouter.navigate(game, "CostBillboardView", "{\"contentId\":\"" + id + "\"}", "");
        View root = openStarted().getWindow().getDecorView();
        View action = root.findViewById(FloatResources.Ids.actionButton);
        // The action button turns visible only once the ranking has loaded, so the click waits for
        // it.
        waitFor(() -> action.getVisibility() == View.VISIBLE);
        action.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Each input gets a fixed prefix plus its own view id, so a stored value can be told apart
        // from any other field's value.
        for (int input : inputs) {
            ((EditText) dialog.findViewById(input)).setText("值" + input);
        }
        String submit = GameUtils.getString4(FloatResources.Strings.submit);
        // The submit button is found by its label rather than by an id, so every text view of the
        // dialog whose text is the submit string is clicked.
        for (TextView button : FloatTestSupport.findAll(dialog.getWindow().getDecorView(), TextView.class)) {
            if (submit.equals(button.getText().toString())) {
                button.performClick();
            }
        }
        // Each attempt reopens the dialog, gives the submit 200 ms and a looper pass, and checks
        // that the first input comes back holding what was sent. Dismissing the dialog makes the
        // next attempt read a newly opened one.
        waitFor(() -> {
            action.performClick();
            Thread.sleep(200);
            idle();
            Dialog again = ShadowDialog.getLatestDialog();
            boolean kept = ("值" + inputs[0]).equals(((EditText) again.findViewById(inputs[0])).getText().toString());
            again.dismiss();
            return kept;
        });
    }
}
