/*
 * Disk-backed bitmap loading keyed by URL, plus drawing helpers. load tries getCachedBitmap first
 * and otherwise downloads on a worker thread through downloadToCache, then decodes the file. A URL
 * ending in ":internalStored" is cached under the app files directory; any other URL goes to the
 * external image directory, which also receives a .nomedia marker. The first cache lookup triggers
 * a one-time size check of the external directory. The scaling and shaping helpers recycle the
 * bitmap they are given, so callers must not reuse the input afterwards.
 */
package com.obtatec.gameservice.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import com.obtatec.gameservice.GameServiceManager;
import com.obtatec.gameservice.utils.CommonRes;
import com.obtatec.gameservice.utils.FileUtils;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gameservice.utils.StorageUtils;
import com.obtatec.gameservice.utils.ThreadUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Comparator;
import java.util.zip.GZIPInputStream;

public class BitmapCache {
	public interface BitmapCallback {
		void onBitmapLoaded(Bitmap bitmap);
	}

	/**
	 * Null when the game-service storage directory is unavailable; refreshCacheDir recomputes it.
	 */
	private static File cacheDir = createCacheDir();
	/**
	 * Set once trimCacheIfNeeded has run so the directory size is measured at most once per
	 * process.
	 */
	private static boolean scanned = false;
	public static final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	/**
	 * Sorts oldest-modified first, so eviction removes the least recently used files.
	 */
	private static Comparator<File> byModifiedTime = new Comparator<File>() {
		@Override
		public int compare(File a, File b) {
			long aLastModified = a.lastModified();
			long bLastModified = b.lastModified();
			if (aLastModified == bLastModified) {
				return 0;
			}
			return aLastModified > bLastModified ? 1 : -1;
		}
	};

	public static File getCacheDir() {
		return cacheDir;
	}

	public static void refreshCacheDir() {
		cacheDir = createCacheDir();
	}

	/**
	 * The callback runs synchronously on the caller's thread for a cache hit but on a worker
	 * thread after a download; on a failed download it is never called.
	 */
	public static void load(final BitmapCallback callback, final String bitmapUrl) {
		Bitmap cachedBitmap = getCachedBitmap(bitmapUrl);
		if (cachedBitmap != null) {
			callback.onBitmapLoaded(cachedBitmap);
		} else {
			loadAsync(callback, bitmapUrl);
		}
	}

	public static void loadAsync(final BitmapCallback callback, final String bitmapUrl) {
		ThreadUtils.execute(new Runnable() {
			@Override
			public void run() {
				Bitmap icon = fetchBitmap(bitmapUrl);
				if (icon != null) {
					callback.onBitmapLoaded(icon);
				}
			}
		});
	}

	/**
	 * A zero-length file is deleted and treated as a miss. A hit refreshes the last-modified time
	 * so eviction, which sorts by that time, keeps recently read images.
	 */
	public static Bitmap getCachedBitmap(String bitmapUrl) {
		if (!scanned) {
			trimCacheIfNeeded();
		}
		Bitmap resultBitmap = null;
		File bitmapFile = getCacheFile(bitmapUrl);
		if (bitmapFile != null && bitmapFile.exists()) {
			if (bitmapFile.length() <= 0) {
				FileUtils.deleteFile(bitmapFile);
			} else {
				FileUtils.setLastModified(bitmapFile, System.currentTimeMillis());
				resultBitmap = decodeFile(bitmapFile.toString());
			}
		}
		return resultBitmap;
	}

	public static Bitmap fetchBitmap(String bitmapUrl) {
		Bitmap result = null;
		// downloadToCache returns an existing cache file without touching the network.
		File cacheFile = downloadToCache(bitmapUrl);
		if (cacheFile != null) {
			result = decodeFile(cacheFile.toString());
		}
		return result;
	}

	/**
	 * Returns null when storage is not mounted, the URL is null, no cache path resolves, or the
	 * device is offline. This holds even for internally stored URLs, because the mount check comes
	 * first.
	 */
	public static File downloadToCache(String bitmapUrl) {
		File resultFile = null;
		if (!StorageUtils.isExternalStorageMounted() || bitmapUrl == null) {
			return resultFile;
		}
		File cacheFile = getCacheFile(bitmapUrl);
		if (cacheFile == null) {
			return resultFile;
		}
		if (cacheFile.exists()) {
			return cacheFile;
		}
		ensureCacheDirAndNoMedia(bitmapUrl);
		if (!GameUtils.isNetworkConnected()) {
			return resultFile;
		}
		// Data goes to a ".gntmp" sibling and is renamed only after a complete copy, so a partial
		// download never appears under the final name; for a URL hashing to 123 this is
		// ".../123.jpg.gntmp".
		File tempFile = new File(cacheFile.getPath() + ".gntmp");
		// A leftover temp file from an earlier failed attempt is removed before writing.
		if (tempFile.exists()) {
			FileUtils.deleteFile(tempFile);
		}
		BufferedInputStream bufferedInput = null;
		FileOutputStream fos = null;
		HttpURLConnection connection = null;
		try {
			// The suffix is removed only for the request; the cache key and directory still come
			// from the full URL.
			bitmapUrl = stripInternalSuffix(bitmapUrl);
			URL url = new URL(bitmapUrl);
			connection = (HttpURLConnection) url.openConnection();
			connection.setRequestMethod("GET");
			connection.setRequestProperty("Accept-Encoding", "gzip");
			connection.setConnectTimeout(8000);
			// Gzip is decoded here because the encoding was requested explicitly.
			if ("gzip".equals(connection.getContentEncoding())) {
				bufferedInput = new BufferedInputStream(new GZIPInputStream(connection.getInputStream()));
			} else {
				bufferedInput = new BufferedInputStream(connection.getInputStream());
			}
			fos = new FileOutputStream(tempFile);
			byte[] buffer = new byte[8192];
			int count;
			while ((count = bufferedInput.read(buffer)) != -1) {
				fos.write(buffer, 0, count);
			}
			fos.flush();
			FileUtils.renameFile(tempFile, cacheFile);
			resultFile = cacheFile;
		} catch (Exception e) {
			LogUtils.logWarnWithThrowable("BitmapManager", "download image error", e);
			return resultFile;
		} finally {
			if (bufferedInput != null) {
				try {
					bufferedInput.close();
				} catch (IOException e) {
				}

			}
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
				}
			}
			if (connection != null) {
				connection.disconnect();
			}
		}
		return resultFile;
	}

	/**
	 * The file name is the URL's hashCode, which can be negative (for example "-42.jpg"). The
	 * directory depends on the ":internalStored" suffix.
	 */
	public static File getCacheFile(String bitmapUrl) {
		File file = null;
		if (bitmapUrl == null) {
			return file;
		}
		int key = bitmapUrl.hashCode();
		String dirPath = resolveCacheDir(bitmapUrl);
		if (dirPath == null) {
			return file;
		}
		file = new File(dirPath + "/" + key + ".jpg");
		return file;
	}

	private static String stripInternalSuffix(String bitmapUrl) {
		return bitmapUrl.replaceAll(":internalStored", "");
	}

	public static File createCacheDir() {
		// Returns null when the game-service directory is unknown, leaving external caching
		// disabled.
		String dir = StorageUtils.getGameServiceDir();
		if (dir == null) {
			return null;
		} else {
			File cacheDir = new File(dir + "/image");
			if (!cacheDir.exists()) {
				FileUtils.makeDirs(cacheDir);
			}
			return cacheDir;
		}
	}

	/**
	 * Returns null if the manager or its context is not ready, which makes getCacheFile return
	 * null.
	 */
	private static String defaultCacheDirPath() {
		String cacheDirPath = null;
		try {
			cacheDirPath = GameServiceManager.getInstance().getContext().getFilesDir().getAbsolutePath() + "/image";
		} catch (Exception e) {
		}
		return cacheDirPath;
	}

	/**
	 * The external directory is recreated if it was deleted; null means no external cache.
	 */
	private static String resolveCacheDir(String bitmapUrl) {
		String path;
		if (isExternalStored(bitmapUrl)) {
			if (cacheDir != null) {
				if (!cacheDir.exists()) {
					FileUtils.makeDirs(cacheDir);
				}
				path = cacheDir.toString();
			} else {
				path = null;
			}
		} else {
			path = defaultCacheDirPath();
		}
		return path;
	}

	private static boolean isExternalStored(String bitmapUrl) {
		return !bitmapUrl.endsWith(":internalStored");
	}

	private static void ensureCacheDirAndNoMedia(String bitmapUrl) {
		try {
			String dir = resolveCacheDir(bitmapUrl);
			if (dir != null) {
				File file = new File(dir);
				if (!file.exists()) {
					FileUtils.makeDirs(file);
				}
				if (isExternalStored(bitmapUrl)) {
					// .nomedia stops the media scanner from listing cached images in galleries; it
					// is only created for the external directory.
					File mediaFile = new File(file.toString() + "/.nomedia");
					if (!mediaFile.exists()) {
						FileUtils.createNewFile(mediaFile);
					}
				}
			}
		} catch (Exception ex) {
			LogUtils.logWarnWithThrowable("BitmapManager", ex.getLocalizedMessage(), ex);
		}
	}

	/**
	 * Only the external directory is measured, and scanned is set even when listing fails. The
	 * threshold is 100 × 1024 × 1024 = 104,857,600 bytes.
	 */
	private static void trimCacheIfNeeded() {
		if (cacheDir != null) {
			scanned = true;
			FileFilter filter = new FileFilter() {
				@Override
				public boolean accept(File pathname) {
					return !".nomedia".equals(pathname.getName());
				}
			};
			File dir = cacheDir;
			File[] files = dir.listFiles(filter);
			if (files != null) {
				long dirSize = 0L;
				for (File file : files) {
					dirSize += file.length();
				}
				if (dirSize >= 100 * 1024 * 1024) {
					evictOldestHalf(files);
				}
			}
		}
	}

	/**
	 * Deletes files[0] up to files[length / 2 - 1]; for example, 7 files lose the 3 oldest. If
	 * sorting throws, deletion still runs on the unsorted order.
	 */
	private static void evictOldestHalf(File[] files) {
		try {
			Arrays.sort(files, byModifiedTime);
		} catch (Exception ex) {
		}
		int evictCount = files.length / 2;
		for (int i = 0; i < evictCount; i++) {
			FileUtils.deleteFile(files[i]);
		}
	}

	/**
	 * A 100 px tolerance avoids rescaling near-matching images; for a 200×200 spec, 290×250 is
	 * returned as is while 301×150 is scaled.
	 */
	public static Bitmap cropIfOversized(Bitmap srcBitmap, int specWidth, int specHeight) {
		if (specWidth == 0 || specHeight == 0)
			return srcBitmap;
		int imgWidth = srcBitmap.getWidth();
		int imgHeight = srcBitmap.getHeight();
		int diffRange = 100;
		if (imgWidth > specWidth + diffRange || imgHeight > specHeight + diffRange) {
			return scaleBitmapTo(srcBitmap, specWidth, specHeight);
		} else {
			return srcBitmap;
		}
	}

	public static Bitmap scaleBitmapTo(Bitmap bitmap, int specWidth, int specHeight) {
		if (specWidth == 0 || specHeight == 0) {
			return bitmap;
		} else {
			return centerCropScale(bitmap, specWidth, specHeight);
		}
	}

	/**
	 * The image is first centered in the target, then scaled about the target's center by the
	 * larger ratio so it fully covers the target and overflow is clipped. For 400×200 into
	 * 100×100: px −150, py −50, scale max(0.25, 0.5) = 0.5, giving 200×100 with 50 px cut from
	 * each side. The input is recycled only when a new bitmap is made.
	 */
	private static Bitmap centerCropScale(Bitmap bitmap, int specWidth, int specHeight) {
		Bitmap resultBitmap = null;
		if (bitmap == null) {
			return null;
		}
		float imgWidth = (float) bitmap.getWidth();
		float imgHeight = (float) bitmap.getHeight();
		if (imgWidth != specWidth || imgHeight != specHeight) {
			float px = (specWidth - imgWidth) / 2;
			float py = (specHeight - imgHeight) / 2;
			float scaleFactor = Math.max(specWidth / imgWidth, specHeight / imgHeight);
			resultBitmap = Bitmap.createBitmap(specWidth, specHeight, Bitmap.Config.ARGB_8888);
			Matrix matrix = new Matrix();
			Canvas canvas = new Canvas(resultBitmap);
			matrix.postTranslate(px, py);
			matrix.postScale(scaleFactor, scaleFactor, specWidth / 2f, specHeight / 2f);
			canvas.drawBitmap(bitmap, matrix, paint);
			GameUtils.recycleBitmap(bitmap);
		} else {
			resultBitmap = bitmap;
		}
		return resultBitmap;
	}

	private static Bitmap decodeFile(String fileName) {
		return decodeFileSafely(fileName, null);
	}

	/**
	 * Synchronized so decodes from worker threads run one at a time; an OutOfMemoryError yields
	 * null instead of crashing.
	 */
	private static synchronized Bitmap decodeFileSafely(String fileName, BitmapFactory.Options opts) {
		Bitmap bm = null;
		try {
			bm = BitmapFactory.decodeFile(fileName, opts);
		} catch (OutOfMemoryError ee) {
		}
		return bm;
	}

	/**
	 * Masks the centered square of side min(width, height), inset by a twentieth of the side, with
	 * a radius of half the side, so the shape is a circle. The output keeps the input's full size
	 * with transparent margins. For 300×200: square x 50–250, bezel 10, mask 60–240 × 10–190,
	 * radius 100.
	 */
	public static Bitmap toCircleBitmap(Bitmap oldBitmap) {
		if (oldBitmap == null) {
			return null;
		}
		Bitmap output;
		int width = oldBitmap.getWidth();
		int height = oldBitmap.getHeight();
		float roundPx = (float) height / 2;
		int left = 0;
		int top = 0;
		int right = width;
		int bottom = height;
		if (width > height) {
			left = (width - height) / 2;
			top = 0;
			right = left + height;
			bottom = height;
		} else if (height > width) {
			left = 0;
			top = (height - width) / 2;
			right = width;
			bottom = top + width;
			roundPx = (float) width / 2;
		}
		output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint tPaint = new Paint();
		Rect src = new Rect(left, top, right, bottom);
		int bezel = (right - left) / 20;
		Rect dst = new Rect(left + bezel, top + bezel, right - bezel, bottom - bezel);
		RectF rectF = new RectF(dst);

		tPaint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		tPaint.setColor(0xff424242);
		tPaint.setAntiAlias(true);
		canvas.drawRoundRect(rectF, (float) roundPx, (float) roundPx, tPaint);
		// SRC_IN keeps bitmap pixels only where the gray mask was drawn.
		tPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(oldBitmap, src, src, tPaint);
		Bitmap overlayBitmap = BitmapFactory.decodeResource(GameUtils.getResources(),
				CommonRes.DrawableIds.iconOverlay);
		// The overlay is drawn unmasked over the whole source square, after which both the overlay
		// and the input are recycled.
		canvas.drawBitmap(overlayBitmap, (Rect) null, src, paint);
		overlayBitmap.recycle();
		oldBitmap.recycle();
		return output;
	}

	/**
	 * Same mask as toCircleBitmap without the overlay; the radius is half the square's side, so
	 * the result is also circular.
	 */
	public static Bitmap toRoundedRect(Bitmap oldBitmap) {
		if (oldBitmap == null) {
			return null;
		}
		Bitmap output;
		int width = oldBitmap.getWidth();
		int height = oldBitmap.getHeight();
		float roundPx = (float) height / 2;
		int left = 0;
		int top = 0;
		int right = width;
		int bottom = height;
		if (width > height) {
			left = (width - height) / 2;
			top = 0;
			right = left + height;
			bottom = height;
		} else if (height > width) {
			left = 0;
			top = (height - width) / 2;
			right = width;
			bottom = top + width;
			roundPx = (float) width / 2;
		}
		output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint tPaint = new Paint();
		Rect src = new Rect(left, top, right, bottom);
		int bezel = (right - left) / 20;
		Rect dst = new Rect(left + bezel, top + bezel, right - bezel, bottom - bezel);
		RectF rectF = new RectF(dst);

		tPaint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		tPaint.setColor(0xff424242);
		tPaint.setAntiAlias(true);
		canvas.drawRoundRect(rectF, (float) roundPx, (float) roundPx, tPaint);
		tPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(oldBitmap, src, src, tPaint);
		oldBitmap.recycle();
		return output;
	}
}
