/*
 * Fetches a URL through the shared HTTP client with the header that
 * HttpGetRequester.addSecretHeader adds. Any non-200 status or I/O failure becomes a
 * NetworkException, and a failed cache write becomes a CacheException.
 */
package com.obnerel.commonsurport.util;

import android.content.Context;

import com.obnerel.commonsurport.exception.CacheException;
import com.obnerel.commonsurport.exception.NetworkException;
import com.obnerel.commonsurport.net.HttpClientManager;
import com.obnerel.commonsurport.net.HttpGetRequester;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

public class HttpDownloader {

	/**
	 * GETs the url and returns its body (UTF-8), writing it to cacheFile when one is given.
	 */
	public static String download(Context context, String url, File cacheFile) throws NetworkException, CacheException {
		String body;
		HttpGet get = new HttpGet(url);
		HttpGetRequester.addSecretHeader(get);
		try {
			HttpResponse response = HttpClientManager.getInstance(context).getHttpClient().execute(get);
			int code = response.getStatusLine().getStatusCode();
			// The body is read before the status check, so an error response is fully consumed
			// even though only its code reaches the exception.
			body = EntityUtils.toString(response.getEntity(), "utf-8");
			if (code != HttpStatus.SC_OK) {
				throw new NetworkException("http " + code + " " + url, null);
			}
		} catch (IOException e) {
			throw new NetworkException(url, e);
		}
		if (cacheFile != null) {
			try {
				// Overwrites any earlier cache file. If the write fails, the caller gets only the
				// CacheException and not the body already fetched.
				FileOutputStream out = new FileOutputStream(cacheFile);
				try {
					out.write(body.getBytes("UTF-8"));
				} finally {
					out.close();
				}
			} catch (IOException e) {
				throw new CacheException("cannot write cache " + cacheFile, e);
			}
		}
		return body;
	}
}
