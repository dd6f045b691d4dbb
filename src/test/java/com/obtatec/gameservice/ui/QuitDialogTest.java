/*
 * Drives the quit dialog through its two buttons and checks that it shows an image cached by the
 * service layer. ServiceRoutes.setDrainage configures what the test platform serves before the
 * game starts: empty strings and false in the first test, text and true in the second. The second
 * test waits until QuitInfoManager reports an image and BitmapCache holds it, and only then builds
 * the dialog. Both tests share one callback that appends to a builder.
 */
package com.obtatec.gameservice.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.platform.ServiceRoutes;
import com.obtatec.gameservice.ServiceTestSupport;
import com.obtatec.gameservice.bitmap.BitmapCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class QuitDialogTest {

    /**
     * Collects onQuit and onCancel calls in order; JUnit creates a new test instance for each
     * test, so the builder starts empty every time.
     */
    private final StringBuilder calls = new StringBuilder();

    private final QuitGameCallback callback = new QuitGameCallback() {
        @Override
        public void onQuit() {
            calls.append("quit;");
        }

        @Override
        public void onCancel() {
            calls.append("cancel;");
        }
    };

    @Test
    public void quitCallsOnQuitAndContinueCallsOnCancel() throws Exception {
        ServiceRoutes.setDrainage("", "", false);
        Activity game = ServiceTestSupport.startGame();

        QuitDialog dialog = new QuitDialog(game, callback);
        dialog.show();
        ServiceTestSupport.findText(dialog.getWindow().getDecorView(), "继续游戏").performClick();
        assertEquals("cancel;", calls.toString());

        dialog = new QuitDialog(game, callback);
        dialog.show();
        ServiceTestSupport.findText(dialog.getWindow().getDecorView(), "退出游戏").performClick();
        assertEquals("cancel;quit;", calls.toString());
    }

    @Test
    public void showsTheDrainageImageTheServiceLayerCachedAtInit() throws Exception {
        ServiceRoutes.setDrainage("去游戏大厅", "看看", true);
        Activity game = ServiceTestSupport.startGame();
        // The dialog is built only once the cached bitmap exists, since the image arrives after
        // init; building it earlier could find no image to show.
        ServiceTestSupport.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                QuitInfoManager info = QuitInfoManager.getInstance();
                return info.isImageShown() && BitmapCache.getCachedBitmap(info.getSavedImage()) != null;
            }
        });

        QuitDialog dialog = new QuitDialog(game, callback);
        dialog.show();
        assertTrue(findBitmapImage(dialog.getWindow().getDecorView()));
    }

    /**
     * Searches the view tree depth-first for an ImageView whose drawable is a BitmapDrawable and
     * returns at the first match.
     */
    private static boolean findBitmapImage(View view) {
        if (view instanceof ImageView && ((ImageView) view).getDrawable() instanceof BitmapDrawable) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (findBitmapImage(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
