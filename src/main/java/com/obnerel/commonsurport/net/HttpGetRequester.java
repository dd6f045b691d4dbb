/*
 * Sends HTTP GET requests, optionally with a query string built from a map, and returns the
 * response body as a string. getRequest sends through the shared HttpClientManager client and adds
 * a secretKey header. getCachedRequest first serves a cache file keyed by the full URL while it is
 * still valid; otherwise it downloads through HttpDownloader and falls back to that file on a
 * network failure. Errors are logged rather than thrown.
 */
package com.obnerel.commonsurport.net;

import android.content.Context;
import android.text.TextUtils;

import com.obnerel.commonsurport.MLog;
import com.obnerel.commonsurport.exception.CacheException;
import com.obnerel.commonsurport.exception.NetworkException;
import com.obnerel.commonsurport.util.CacheFile;
import com.obnerel.commonsurport.util.HttpDownloader;
import com.obnerel.commonsurport.util.Md5Utils;
import com.obnerel.commonsurport.util.StringUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

public class HttpGetRequester {
	private static final String tag = HttpGetRequester.class.getSimpleName();
	private Context context;
	
	/**
	 * 获取单例
	 * @param context
	 * @return
	 */
	public static HttpGetRequester getInstance(Context context) {
		if (instance == null)
		{
			instance = new HttpGetRequester(context);
		}
		return instance;
	}

	private static HttpGetRequester instance = null;
	private HttpGetRequester(Context context)
	{
		this.context = context;
		
	}
	
	/**
	 * Returns "" when url is empty or the request fails; the emptiness check looks at url without
	 * its appended parameters.
	 */
	public String getRequest(String url, HashMap<String, String> map) 
	{
		String result = "";
		String requestUrl = url;
		if (map != null && !map.isEmpty()) {
			StringBuffer paramsSB = buildQueryString(map);
			requestUrl = url + "?" + paramsSB.toString();
		}
		MLog.d(tag, "doGetRequest url = " + requestUrl);
		
		// 只检查不带参数的原始地址
		if (StringUtils.isEmpty(url))
			return result;
		
		// 创建HttpClient对象
		HttpClient client = HttpClientManager.getInstance(context).getHttpClient();
		HttpGet getMethod = new HttpGet(requestUrl);
		try {

			// 发送请求
			addSecretHeader(getMethod);
			HttpResponse response = client.execute(getMethod);
			// 获得http响应
			HttpEntity entity = response.getEntity();
			// UTF-8 is used only when the response declares no charset of its own.
			result = EntityUtils.toString(entity, "utf-8");
		} catch (Exception e) {
			MLog.e(tag, "", e);
		}
		MLog.i(tag, "doGetRequest url=" + requestUrl + "\t result=" + result);
		return result;
	}
	
	
	/**
	 * The cache key is the URL with its parameters appended, so each distinct parameter set gets
	 * its own cache file.
	 */
	public  String getCachedRequest(String url, HashMap<String, String> map, boolean bCacheEnable, long expiredTime) 
	{
		String result = null;
		if (map != null && !map.isEmpty()) {
			StringBuffer paramsSB = buildQueryString(map);
			url = url + "?" + paramsSB.toString();
		}
		
		MLog.i(tag, "doGetRequest url = " + url);
		if (StringUtils.isEmpty(url))
			return "";
		
		// Stays null if getCacheFile throws, which also turns off the cache fallback below.
		File cacheFile = null;
		//从缓存中读取结果
		try {
			cacheFile = CacheFile.getCacheFile(context, url);
			// With bCacheEnable false the cache is not read here, but cacheFile is still passed to
			// the download.
			if (bCacheEnable && CacheFile.isCacheValid(cacheFile, expiredTime))
			{
				result = CacheFile.readCache(context, cacheFile);
				MLog.i(tag, "doGetRequest useCache = " + bCacheEnable + "\t url=" + url + "\t result=" + result);
				return result;
			}
		} catch (Exception e1) {
			MLog.e(tag, "", e1);
		}
		
		try {

			result = HttpDownloader.download(context, url, cacheFile);

			MLog.d(tag, "doGetRequest getJsonByGet () success ");
		} catch (NetworkException e) {
			// 如果请求失败，直接使用缓存数据
			if (cacheFile != null
					&& TextUtils.isEmpty(result)) {
				try {
					result = CacheFile.readCache(context, cacheFile);
				} catch (CacheException e1) {
					MLog.e(tag, "", e1);
				}
			}
			MLog.e(tag, "doGetRequest getJsonByGet () AndroidHttpException e ", e);
		} catch (CacheException e) {
			MLog.e(tag, "", e);
		} catch (Exception e) {
			MLog.e(tag, "", e);
		}
		
		MLog.i(tag, "doGetRequest url=" + url + "\t result=" + result);
		return result;
	}
	
	/**
	 * Get请求，构造请求参数。
	 * @param map
	 * @return
	 */
	private  StringBuffer buildQueryString(HashMap<String, String> map)
	{
		// Keys are joined in HashMap iteration order and are not encoded; values are URL-encoded
		// and then adjusted, e.g. "a b*~" encodes to "a+b*%7E" and ends as "a%20b%2A~".
		StringBuffer paramsSB = new StringBuffer();
		
		Set<String> entryList = map.keySet();
		List<String> keyList = new ArrayList<String>(entryList);
		
		try
		{
			for (int i = 0, size = keyList.size(); i < size; i++) 
			{
				// Concatenating with "" first turns a null map value into the text "null", so
				// value is never null here.
				String value = "" + map.get(keyList.get(i));
				if(value != null)
					value = URLEncoder.encode(value, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
				paramsSB.append(keyList.get(i) + "=" + value);
				if(i != keyList.size()-1)
				{
					paramsSB.append("&");
				}
			}
			return paramsSB;
		}
		catch(UnsupportedEncodingException e)
		{
			MLog.e(tag, "getUrlBody()", e);
		}
		
		return paramsSB;
	}
	
	public static void addSecretHeader(HttpRequest req)
	{
		// Adds a secretKey header holding the MD5 of a fixed string; getRequest calls this before
		// executing.
		req.addHeader("secretKey", Md5Utils.md5("abc"));
	}
			
}
