package com.obnerel.commonsurport.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers that read and write text as UTF-8.
 */
public class FileUtil {

	/**
	 * Appends the text (UTF-8) to the file, creating it and its directory when missing.
	 */
	public static void appendToFile(String text, String path) throws IOException {
		File file = new File(path);
		File parent = file.getParentFile();
		// A bare file name has no parent and is opened relative to the working directory.
		if (parent != null) {
			// If mkdirs fails, the FileOutputStream below throws FileNotFoundException.
			parent.mkdirs();
		}
		OutputStream out = new FileOutputStream(file, true);
		try {
			out.write(text.getBytes("UTF-8"));
		} finally {
			out.close();
		}
	}

	public static boolean deleteFile(File file) {
		// A null file gives false.
		return file != null && file.delete();
	}

	/**
	 * The file's text (UTF-8), or null when it cannot be read.
	 */
	public static String readFile(String path) {
		try {
			InputStream in = new FileInputStream(path);
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				int count;
				while ((count = in.read(buffer)) > 0) {
					out.write(buffer, 0, count);
				}
				return out.toString("UTF-8");
			} finally {
				in.close();
			}
		} catch (IOException e) {
			// Any IOException, including a missing file, ends as null; callers cannot tell the
			// causes apart.
			return null;
		}
	}
}
