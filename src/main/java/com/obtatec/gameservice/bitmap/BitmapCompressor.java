/*
 * Shrinks an image file to fit size limits and a byte budget and saves it. saveScaledBitmap
 * decodes a downsampled bitmap, re-encodes it as JPEG at decreasing quality until it fits, and
 * writes the bytes to the destination file.
 */
package com.obtatec.gameservice.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.obtatec.gameservice.utils.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class BitmapCompressor {
	public static boolean saveScaledBitmap(String imgPath, File destinationFile, int widthLimit, int heightLimit,
			long byteSizeLimit) {
		return saveCompressed(decodeSampledBitmap(imgPath, widthLimit, heightLimit), destinationFile, byteSizeLimit);
	}

	/**
	 * The first pass reads only the bounds into options; the second pass decodes with the sample
	 * size derived from them.
	 */
	public static Bitmap decodeSampledBitmap(String imgPath, int widthLimit, int heightLimit) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imgPath, options);
		options.inJustDecodeBounds = false;
		options.inSampleSize = calculateInSampleSize(options, widthLimit, heightLimit);
		return BitmapFactory.decodeFile(imgPath, options);
	}

	/**
	 * Uses the smaller of the two rounded ratios. For 4000×3000 with 1000×1000 limits, the ratios
	 * are 3 and 4, so 3 is chosen, which the decoder rounds down to a power of two (2).
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options, int widthLimit, int heightLimit) {
		int originalHeight = options.outHeight;
		int originalWidth = options.outWidth;
		int inSampleSize = 1;
		if (originalHeight > heightLimit || originalWidth > widthLimit) {
			final int heightRatio = Math.round((float) originalHeight / (float) heightLimit);
			final int widthRatio = Math.round((float) originalWidth / (float) widthLimit);
			inSampleSize = Math.min(heightRatio, widthRatio);
		}
		return inSampleSize;
	}

	/**
	 * Quality drops by 5 while above 5, then by 1, so the encoded qualities are 100, 95 … 5, 4, 3,
	 * 2, 1. The loop stops once the output fits or after quality 1, which may still exceed the
	 * limit.
	 */
	private static ByteArrayOutputStream compressToLimit(Bitmap srcBitmap, long byteSizeLimit) {
		int compressScale = 100;
		int compressStep = 5;
		final ByteArrayOutputStream baos = new ByteArrayOutputStream();
		srcBitmap.compress(Bitmap.CompressFormat.JPEG, compressScale, baos);
		do {
			baos.reset();
			srcBitmap.compress(Bitmap.CompressFormat.JPEG, compressScale, baos);
			compressScale -= compressScale > compressStep ? compressStep : 1;
		} while (compressScale > 0 && baos.toByteArray().length > byteSizeLimit);
		return baos;
	}

	/**
	 * Returns false on any exception, including a null bitmap from a failed decode.
	 */
	private static boolean saveCompressed(Bitmap srcBitmap, File destinationFile, long byteSizeLimit) {
		ByteArrayOutputStream baos = null;
		FileOutputStream fos = null;
		try {
			baos = compressToLimit(srcBitmap, byteSizeLimit);
			fos = new FileOutputStream(destinationFile);
			fos.write(baos.toByteArray());
			return true;
		} catch (Exception e) {
			LogUtils.logWarn("BitmapCompress", LogUtils.getThreadCallerInfo() + e);
			return false;
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
				}
			}
			if (baos != null) {
				try {
					baos.close();
				} catch (IOException e) {
				}
			}
		}
	}
}
