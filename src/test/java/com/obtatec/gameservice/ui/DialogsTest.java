/*
 * Shows three dialog classes on a started game activity and drives each one through its visible
 * text. Each test finds labels by walking the dialog's decor view with ServiceTestSupport.findText
 * and clicks the view it returns. It then checks the outcome: the process killed, the listener
 * given the positive-button id with the dialog closed, or the permission callback called.
 */
package com.obtatec.gameservice.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Process;
import android.widget.TextView;

import com.obtatec.gameservice.ServiceTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    @Test
    public void underageDialogShowsTheNoticeAndItsConfirmEndsTheGame() throws Exception {
        Activity game = ServiceTestSupport.startGame();
        UnderageDialog dialog = new UnderageDialog(game);
        dialog.show();

        assertNotNull(ServiceTestSupport.findText(dialog.getWindow().getDecorView(), "未成年登录受限"));
        ServiceTestSupport.findText(dialog.getWindow().getDecorView(), "确定").performClick();
        // Robolectric's ShadowProcess records killProcess calls instead of ending the test JVM, so
        // wasKilled can show that the confirm button ends the game.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void bottomDialogShowsItsContentAndCallsItsButton() throws Exception {
        Activity game = ServiceTestSupport.startGame();
        final int[] clicked = {-1};
        BottomDialog dialog = new BottomDialog(game);
        dialog.setTitle("礼包码");
        TextView content = new TextView(game);
        content.setText("ABCD-1234");
        dialog.setContentView(content);
        dialog.addButton("复制", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                clicked[0] = which;
            }
        });
        dialog.show();

        assertNotNull(ServiceTestSupport.findText(dialog.getWindow().getDecorView(), "礼包码"));
        assertNotNull(ServiceTestSupport.findText(dialog.getWindow().getDecorView(), "ABCD-1234"));
        ServiceTestSupport.findText(dialog.getWindow().getDecorView(), "复制").performClick();
        // The listener must receive BUTTON_POSITIVE for the single added button, and the same
        // click must also dismiss the dialog.
        assertEquals(DialogInterface.BUTTON_POSITIVE, clicked[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void permissionDialogShowsItsTextAndCallsBack() throws Exception {
        Activity game = ServiceTestSupport.startGame();
        // One builder shared by both dialogs records the order of calls, so the final string shows
        // that confirm fired on the first dialog and cancel on the second, each exactly once.
        final StringBuilder calls = new StringBuilder();
        PermissionDialog.PermissionCallback callback = new PermissionDialog.PermissionCallback() {
            @Override
            public void onConfirm() {
                calls.append("confirm;");
            }

            @Override
            public void onCancel() {
                calls.append("cancel;");
            }
        };
        PermissionDialog dialog = new PermissionDialog(game, "需要存储权限来保存图片", "去授权", "暂不");
        dialog.setCallback(callback);
        dialog.show();
        assertNotNull(ServiceTestSupport.findText(dialog.getWindow().getDecorView(), "需要存储权限来保存图片"));
        ServiceTestSupport.findText(dialog.getWindow().getDecorView(), "去授权").performClick();

        // A fresh dialog is built for the cancel path because the first one was already used for
        // the confirm click.
        dialog = new PermissionDialog(game, "需要存储权限来保存图片", "去授权", "暂不");
        dialog.setCallback(callback);
        dialog.show();
        ServiceTestSupport.findText(dialog.getWindow().getDecorView(), "暂不").performClick();
        assertEquals("confirm;cancel;", calls.toString());
    }
}
