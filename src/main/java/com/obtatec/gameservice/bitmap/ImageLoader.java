/*
 * Loads icons into views, keyed by an int hash, with a small in-memory cache. loadBitmap returns a
 * cached bitmap at once or posts a BitmapLoadTask. That task tries BitmapCache's stored copy
 * first, and on a miss posts a second task that fetches the image. Results are scaled to the view,
 * put in the cache and passed to onImageLoaded. pendingKeys, guarded by the cache's lock, prevents
 * two loads of one URL at the same time.
 */
package com.obtatec.gameservice.bitmap;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.StorageUtils;
import com.obtatec.gameservice.utils.ThreadUtils;

import java.util.ArrayList;

public abstract class ImageLoader {

    /**
     * Holds at most 32 bitmaps. Its monitor also guards pendingKeys.
     */
    private SparseArray<Bitmap> bitmapCache = new SparseArray<>();
    /**
     * Holds URLs whose load is posted but not finished, so repeated calls during scrolling do not
     * queue duplicate tasks.
     */
    private ArrayList<String> pendingKeys = new ArrayList<>();

    public Bitmap scaleToView(Bitmap bitmap, View view) {
        return view != null ? BitmapCache.cropIfOversized(bitmap, view.getWidth(), view.getHeight())
                : bitmap;
    }

    /**
     * Return true when the bitmap was shown. The remote path caches it in that case and recycles
     * it otherwise.
     */
    public abstract boolean onImageLoaded(int pkgNameHashCode, View view, Bitmap bitmap);

    public Bitmap loadBitmap(int pkgNameHashCode, String imageUrl, View view) {
        if (view != null) {
            // The tag lets onImageLoaded later tell whether the view still wants this key.
            view.setTag(pkgNameHashCode);
        }
        Bitmap bitmap;
        synchronized (bitmapCache) {
            bitmap = bitmapCache.get(pkgNameHashCode);
            // A load is started only on a cache miss, with a non-empty URL and external storage
            // mounted. Otherwise null comes back and no task is posted.
            boolean canLoadIcon = bitmap == null && !TextUtils.isEmpty(imageUrl)
                    && StorageUtils.isExternalStorageMounted();
            // If the URL is already pending, null is returned without a second task, and the
            // running task delivers the image.
            boolean isLoading = canLoadIcon && !pendingKeys.contains(imageUrl);
            if (isLoading) {
                pendingKeys.add(imageUrl);
                ThreadUtils.postTask(new BitmapLoadTask(pkgNameHashCode, imageUrl, view));
            }
        }
        return bitmap;
    }

    public void loadImage(int pkgNameHashCode, String iconUrl, ImageView imageView, int defaultIconId) {
        Bitmap bitmap = loadBitmap(pkgNameHashCode, iconUrl, imageView);
        // The default icon also covers a cached bitmap that was recycled elsewhere.
        if (bitmap == null || bitmap.isRecycled()) {
            imageView.setImageResource(defaultIconId);
        } else {
            imageView.setImageBitmap(bitmap);
        }
    }

    public void release() {
        reset();
    }

    /** Lets go of the loaded bitmaps without recycling them, as views may still show them. */
    public void pause() {
        synchronized (bitmapCache) {
            bitmapCache.clear();
        }
    }

    public void reset() {
        // Unlike pause, this recycles every cached bitmap and forgets pending URLs. Tasks still
        // running will add their results later.
        synchronized (bitmapCache) {
            int size = bitmapCache.size();
            for (int i = 0; i < size; i++) {
                GameUtils.recycleBitmap(bitmapCache.valueAt(i));
            }
            bitmapCache.clear();
            pendingKeys.clear();
        }
    }

    public void putBitmap(int pkgNameHashCode, Bitmap bitmap, String imageUrl) {
        synchronized (bitmapCache) {
            // make sure this is the newest bitmap, and drop the old one for this key
            GameUtils.recycleBitmap(bitmapCache.get(pkgNameHashCode));
            bitmapCache.remove(pkgNameHashCode);
            // remove entry in cache for which key value has maximum distance
            // with new pkgNameHashCode
            int longestDist = pkgNameHashCode;
            // The loop runs at 32 so that after the put below the cache holds at most 32 entries.
            while (bitmapCache.size() >= 32) {
                int current;
                int size = bitmapCache.size();
                for (int i = 0; i < size; i++) {
                    current = bitmapCache.keyAt(i);
                    if (Math.abs(longestDist - pkgNameHashCode) < Math.abs(current - pkgNameHashCode)) {
                        longestDist = current;
                    }
                }
                GameUtils.recycleBitmap(bitmapCache.get(longestDist));
                bitmapCache.remove(longestDist);

            }
            bitmapCache.put(pkgNameHashCode, bitmap);
            // Clearing the pending mark lets a later miss for this URL load it again.
            pendingKeys.remove(imageUrl);
        }
    }

    protected boolean applyBitmapWithKey(int pkgNameHashCode, View view, Bitmap bitmap, String key) {
        return onImageLoaded(pkgNameHashCode, view, bitmap);
    }

    private class BitmapLoadTask implements Runnable {

        private int bitmapKey;
        private String imageUrl;
        private View targetView;

        public BitmapLoadTask(int bitmapKey, String imageUrl, View targetView) {
            this.bitmapKey = bitmapKey;
            this.imageUrl = imageUrl;
            this.targetView = targetView;
        }

        public void run() {
            synchronized (bitmapCache) {
                // The cache is checked again because another task may have filled this key between
                // posting and running.
                Bitmap bitmap = bitmapCache.get(bitmapKey);
                if (bitmap != null) {
                    applyBitmapWithKey(bitmapKey, targetView, bitmap, imageUrl);
                    pendingKeys.remove(imageUrl);
                    return;
                }
            }
            // A null result means either the stored copy was missing and the remote task took
            // over, or nothing could be loaded.
            Bitmap decodedBitmap = loadLocal(bitmapKey, imageUrl, targetView);
            if (decodedBitmap != null) {
                decodedBitmap = scaleToView(decodedBitmap, targetView);
                putBitmap(bitmapKey, decodedBitmap, imageUrl);
                // Here the bitmap is cached before it is applied, whatever onImageLoaded returns.
                applyBitmapWithKey(bitmapKey, targetView, decodedBitmap, imageUrl);
            }
        }

        private Bitmap loadLocal(final int pkgNameHashCode, final String key, final View view) {
            Bitmap bitmap = null;
            if (!TextUtils.isEmpty(key)) {
                bitmap = BitmapCache.getCachedBitmap(key);
                if (bitmap == null) {
                    // The remote work runs on a separate posted task. This task then returns null
                    // and ends, leaving the pending mark for that task to clear.
                    loadRemote(pkgNameHashCode, key, view);
                }
            }
            return bitmap;
        }

        private void loadRemote(final int pkgNameHashCode, final String key, final View view) {
            ThreadUtils.postTask(new Runnable() {
                public void run() {
                    Bitmap decodedBitmap = decodeFile(key, view);
                    if (decodedBitmap != null) {
                        boolean applied = applyBitmapWithKey(pkgNameHashCode, view, decodedBitmap,
                                imageUrl);
                        // Only bitmaps a view accepted are kept. The rest are recycled at once.
                        storeOrRecycle(applied, pkgNameHashCode, decodedBitmap, key);
                    }
                    // The mark is cleared even when decoding fails, so a later loadBitmap can
                    // retry.
                    synchronized (bitmapCache) {
                        pendingKeys.remove(key);
                    }
                }
            });
        }

        private Bitmap decodeFile(String key, View view) {
            Bitmap decodedBitmap = BitmapCache.fetchBitmap(key);
            if (decodedBitmap == null) {
                return null;
            }
            return scaleToView(decodedBitmap, view);
        }

        private void storeOrRecycle(boolean stored, int pkgNameHashCode, Bitmap bitmap, String key) {
            if (stored) {
                putBitmap(pkgNameHashCode, bitmap, key);
            } else {
                GameUtils.recycleBitmap(bitmap);
            }
        }

    }

}
