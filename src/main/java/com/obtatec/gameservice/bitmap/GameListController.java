/*
 * Shows loaded icons in list views owned by an activity. An icon is shown only if the activity is
 * alive and the view's tag still holds the key the icon was loaded for. The view update is moved
 * to the UI thread.
 */
package com.obtatec.gameservice.bitmap;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

public class GameListController extends ImageLoader {

    private Activity activity;

    public GameListController() {
    }

    public GameListController(Activity activity) {
        this.activity = activity;
    }

    public void bindActivity(Activity activity) {
        this.activity = activity;
    }


    @Override
    public boolean onImageLoaded(final int pkgNameHashCode, final View view, final Bitmap bitmap) {
        final boolean isActivityValid = activity != null && !activity.isFinishing();
        final boolean isViewValid = view != null;
        if (!isActivityValid || !isViewValid) {
            // Returning false makes the remote load path recycle the bitmap instead of caching it.
            return false;
        }

        // loadBitmap sets this tag to the latest requested key. If the view was reused for another
        // item before the load finished, the keys differ and the icon is not shown.
        int targetCode = (Integer) view.getTag();
        boolean needDisplayIcon = (pkgNameHashCode == targetCode);
        if (needDisplayIcon) {
            showBitmap(view, bitmap);
            return true;
        }
        return false;

    }

    protected void showBitmap(final View view, final Bitmap bitmap) {
        // Loads finish on worker threads, so the view is touched only through runOnUiThread.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                ((ImageView) view).setImageBitmap(bitmap);
                if (view.getVisibility() != View.VISIBLE) {
                    view.setVisibility(View.VISIBLE);
                }
            }
        });
    }

}
