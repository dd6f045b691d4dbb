/*
 * Sends form-encoded POST requests and multipart file uploads over HttpURLConnection, returns the
 * reply bodies as strings, and offers helpers that classify and merge those replies. Both senders
 * pass the URL through UrlConverter, then addCommonParams writes device, account and signing
 * fields into the caller's map, changing it in place. Each sender returns the literal
 * "gamehall_fail" on a caught exception or a non-200 status, and postUrlEncoded also returns it
 * when there is no network. combine folds several successful JSON replies into one object,
 * recursing into nested objects and appending arrays.
 */
package com.obtatec.gameservice.utils;

import com.obtatec.gameservice.url.UrlConverter;
import com.obnerel.commonsurport.MLog;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpUtils {

	/**
	 * request, post and fetch are identical, and all of them, like postJson, delegate to
	 * postUrlEncoded.
	 */
	public static String request(String url, Map<String, String> params) {
		return postUrlEncoded(url, params);
	}

	public static String post(String url, Map<String, String> params) {
		return postUrlEncoded(url, params);
	}

	public static String fetch(String url, Map<String, String> params) {
		return postUrlEncoded(url, params);
	}

	/**
	 * Sends only the common fields, because addCommonParams fills the empty map; the body is still
	 * form-encoded, not JSON.
	 */
	public static String postJson(String url) {
		return postUrlEncoded(url, new HashMap<String, String>());
	}

	/**
	 * Returns the decoded body on HTTP 200, otherwise "gamehall_fail". params must be a non-null
	 * mutable map, because the common fields are put into it.
	 */
	public static String postUrlEncoded(String url, Map<String, String> params) {
		// Preset so that the no-network and non-200 paths return the failure marker without
		// further assignment.
		String result = "gamehall_fail";
		if (GameUtils.isNetworkConnected()) {
			HttpURLConnection conn = null;
			OutputStream out = null;
			try {
				// The converted URL is used for the connection and for the serverId signature; the
				// caller's url only appears in log lines.
				String convertedUrl = UrlConverter.convert(url);
				URL reqUrl = new URL(convertedUrl);
				// Builds the POST body, not a query string, e.g. {a=1} plus the common fields
				// becomes "a=1&imei=...&..." in the map's iteration order.
				String encodeUrlStr = buildRequestUrl(params, convertedUrl);
				byte[] entitybytes = encodeUrlStr.getBytes("UTF-8");
				if(reqUrl.getProtocol().equalsIgnoreCase("https")){
					conn = (HttpsURLConnection) reqUrl.openConnection();
				}else{
                   conn = (HttpURLConnection) reqUrl.openConnection();
                }

				conn.setConnectTimeout(10 * 1000);				//连接超时时间
				conn.setReadTimeout(10 * 1000);					//读取超时时间
				conn.setDoInput(true);
				conn.setDoOutput(true);
				conn.setRequestMethod("POST");
				conn.setUseCaches(false);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				// The length is the count of UTF-8 bytes, not characters, so a two-byte character
				// such as "é" adds 2.
				conn.setRequestProperty("Content-Length", contentLength(entitybytes));

				// support gzip
				conn.setRequestProperty("Accept-Encoding", "gzip");

				out = conn.getOutputStream();
				out.write(entitybytes);

				// Waits for the status line after the written body; a timeout or I/O error here
				// lands in the catch block.
				int code = conn.getResponseCode();
				MLog.d("JsonUtils", url + "\t http response=" + code);
				if (code == HttpURLConnection.HTTP_OK) {
					// readResponse returns the failure marker on its own if reading fails.
					result = readResponse(conn, url, params);
				}
			} catch (Exception e) {
				LogUtils.logException(e);
				result = "gamehall_fail";
			} finally {
				// Close errors are ignored, so they never replace the result already chosen.
				try {
					if (out != null) {
						out.close();
					}
					if (conn != null) {
						conn.disconnect();
					}
				} catch (IOException e) {
				}
			}
		}
		return result;
	}

	/**
	 * A null array gives "0".
	 */
	private static String contentLength(byte[] entitybytes) {
		return entitybytes == null ? "0" : String.valueOf(entitybytes.length);
	}

	/**
	 * Posts params as text parts and one file as a part named img, with the full filePath as its
	 * filename. Unlike postUrlEncoded, it does not check the network or set timeouts or gzip.
	 */
	public static String upload(String url, Map<String, String> params, String filePath) {
		HttpURLConnection conn = null;
		DataOutputStream outStream = null;
		FileInputStream fileInputStream = null;

		String prefixBoundary = "--";
		String inputBoundary = "******";
		String endLineBoundary = "\r\n";

		String result = "gamehall_fail";
		try {
			String encodeUrlStr = UrlConverter.convert(url);
			URL reqUrl = new URL(encodeUrlStr);
			conn = (HttpURLConnection) reqUrl.openConnection();

			conn.setDoInput(true);			// 允许输入流
			conn.setDoOutput(true);			// 允许输出流
			conn.setUseCaches(false);		// 不允许使用缓存
			conn.setRequestMethod("POST");	// 请求方式
			conn.setRequestProperty("Charset", "UTF-8");	//设置编码
			conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + inputBoundary);

			// Runs before the body is written, so the common fields go out as ordinary form parts.
			addCommonParams(params, encodeUrlStr);
			/*输入图片等文件*/
			outStream = new DataOutputStream(conn.getOutputStream());

			for (Map.Entry<String, String> entry : params.entrySet()) {
				String key = entry.getKey();
				String value = entry.getValue();
				// Each part is a "--******" line, a Content-Disposition header, a blank line and
				// then the value. writeBytes keeps only the low byte of each character in the key,
				// while the value is encoded as UTF-8.
				outStream.writeBytes(prefixBoundary + inputBoundary + endLineBoundary);
				outStream.writeBytes("Content-Disposition: form-data; name=\"" + key + "\"" +
						endLineBoundary);
				outStream.writeBytes(endLineBoundary);
				outStream.write((value + endLineBoundary).getBytes("UTF-8"));
			}

			outStream.writeBytes(prefixBoundary + inputBoundary + endLineBoundary);
			StringBuilder localStringBuilder = new StringBuilder()
					.append("Content-Disposition: form-data; name=\"" +
							"img" + "\"; filename=\"")
					.append(filePath)
					.append("\"")
					.append(endLineBoundary);
			// Also written with writeBytes, so non-Latin characters in filePath lose their high
			// byte.
			outStream.writeBytes(localStringBuilder.toString());
			outStream.writeBytes(endLineBoundary);
			fileInputStream = new FileInputStream(filePath);

			int bufferSize = 8 * 1024;
			byte[] buffer = new byte[bufferSize];
			int length = -1;
			// Copies the file in 8 KB chunks until read returns -1.
			while ((length = fileInputStream.read(buffer)) != -1) {
				outStream.write(buffer, 0, length);
			}
			outStream.writeBytes(endLineBoundary);
			// The closing delimiter "--******--" ends the multipart body.
			outStream.writeBytes(prefixBoundary + inputBoundary + prefixBoundary + endLineBoundary);
			outStream.flush();
			int code = conn.getResponseCode();
			MLog.d("JsonUtils", url + "\t http code=" + code);
			if (HttpURLConnection.HTTP_OK == code) {
				result = readResponse(conn, url, params);
			}
		} catch (IOException e) {
			LogUtils.logException(e);
			result = "gamehall_fail";
		} catch (Exception e) {
			LogUtils.logException(e);
			result = "gamehall_fail";
		} finally {
			if (outStream != null) {
				try {
					outStream.close();
				} catch (IOException e) {
				}
			}
			if (fileInputStream != null) {
				try {
					fileInputStream.close();
				} catch (IOException e) {
				}
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
		return result;
	}

	/**
	 * Reads the whole body one byte at a time, gunzipping it when the server says gzip, decodes it
	 * as UTF-8 and logs it with the params. Any exception yields "gamehall_fail".
	 */
	public static String readResponse(URLConnection urlConnection, String url, Map<String, String> params) {
		InputStream responseInputStream = null;
		try {
			InputStream inputStrem = urlConnection.getInputStream();

			// The match is exact and case-sensitive; a null encoding takes the plain branch.
			if ("gzip".equals(urlConnection.getContentEncoding())) {
				responseInputStream = new BufferedInputStream(new GZIPInputStream(inputStrem));
			} else {
				responseInputStream = inputStrem;
			}

			ByteArrayOutputStream resultBytes = new ByteArrayOutputStream();
			int oneByte = 0;
			while ((oneByte = responseInputStream.read()) != -1) {
				resultBytes.write(oneByte);
			}
			String result = resultBytes.toString("UTF-8");
			MLog.d("JsonUtils", url + "\t" + buildParamString(params).toString() + "\t http result=" + result);
			return result;
		} catch (Exception e) {
			return "gamehall_fail";
		} finally {
			if (responseInputStream != null) {
				try {
					responseInputStream.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * Builds a log-only "k=v&k2=v2" string with unencoded values, where a null value shows as
	 * "null". A null map gives an empty buffer.
	 */
	private static StringBuffer buildParamString(Map<String, String> params) {
		StringBuffer logParams = new StringBuffer();
		if (params != null) {
			Set<String> keys = params.keySet();
			ArrayList<String> paraKey = new ArrayList<String>(keys);
			try {
				int size = paraKey.size();
				for (int i = 0; i < size; i++) {
					String value = "" + params.get(paraKey.get(i));
					logParams.append(paraKey.get(i) + "=" + value);
					if (i != paraKey.size() - 1) {
						logParams.append("&");
					}
				}
			} catch (Exception e) {
			}
		}
		return logParams;
	}

	/**
	 * Puts the common fields into map, then joins the URL-encoded values as key=value pairs; keys
	 * are not encoded. Because the common fields make map non-empty, deleteCharAt always has a
	 * trailing "&" to remove.
	 */
	public static String buildRequestUrl(Map<String, String> map, String url) {
		addCommonParams(map, url);

		StringBuffer buffer = new StringBuffer();

		try {
			for (Map.Entry<String, String> entry : map.entrySet()) {
				buffer.append(entry.getKey()).append("=").append(GameUtils.urlEncode(entry.getValue())).append("&");
			}

			int lastIndex = buffer.length();
			buffer.deleteCharAt(lastIndex - 1);
		} catch (Exception e) {
			// On an exception, the logged warning is all that happens, and whatever part of the
			// buffer was built is still returned.
			LogUtils.logWarnWithThrowable("JsonUtils", LogUtils.getCallerMethodName(), e);
		}

		// The two conditions exclude each other: a request goes either to the debug log or to the
		// log file, never to both.
		if (GameUtils.isTestFileExists()) {
			LogUtils.logDebug("JsonUtils", "request:" + url + "?" + buffer.toString());
		}
		if (LogUtils.saveLogToFile && !GameUtils.isTestFileExists()) {
			LogUtils.writeLogToFile("request:" + url + "?" + buffer.toString());
		}

		return buffer.toString();
	}

	/**
	 * Overwrites any caller entries with the same keys. clientId comes from TimeUtils.buildKey,
	 * and serverId is a signature computed from the given url.
	 */
	private static void addCommonParams(Map<String, String> params, String url) {
		params.put("imei", GameUtils.getDeviceHash());
		params.put("version", GameUtils.getChannelId());
		params.put("sp", GameUtils.buildStatParam(false));


		//游戏数据
		params.put("client_pkg", GameUtils.getPackageName());

		params.put("brand", DeviceInfoUtils.getBrand());
		params.put("phone_ram", GameUtils.getTotalMemory());

		params.put("uname", com.obtatec.gameservice.account.AccountInfo2.getUserName());
		params.put("puuid", com.obtatec.gameservice.account.AccountInfo2.getPuuid());
		String key = TimeUtils.buildKey();
		params.put("clientId", key);
		String server = TimeUtils.signUrl(url);
		params.put("serverId", server);
	}

	/**
	 * Null, empty, or lacking both marker substrings counts as invalid, so the failure marker
	 * itself is invalid too.
	 */
	public static boolean isInvalidResponse(String rsp) {
		boolean invalid = true;
		if (rsp != null) {
			invalid = rsp.isEmpty() || !isGameHallResponse(rsp);
		}
		return invalid;
	}

	public static boolean isFailResult(String rsp) {
		return "gamehall_fail".equals(rsp);
	}

	/**
	 * A substring test only: the text is not parsed as JSON.
	 */
	public static boolean isGameHallResponse(String rsp) {
		return rsp != null && (rsp.contains("GioneeGameHall") || rsp.contains("GameSDK"));
	}
	public static boolean isValidResponse(String rsp) {
		return isGameHallResponse(rsp);
	}

	public static boolean isNotGameHallResponse(String rsp) {
        return !isGameHallResponse(rsp);
    }
	/**
	 * Only the exact strings "1" or "true" count; "TRUE" does not.
	 */
	public static boolean isTrueValue(String value) {
		return value != null && (value.equals("1") || value.equals("true"));
	}

	/**
	 * Converts seconds to milliseconds; a missing field gives 0.
	 */
	public static long getLong(JSONObject json, String field) {
		return json.optLong(field) * 1000l;
	}

	/**
	 * A missing field defaults to Integer.MAX_VALUE seconds, i.e. 2147483647000 ms, a far-future
	 * end time.
	 */
	public static long getEndTime(JSONObject json, String field) {
		return json.optLong(field, Integer.MAX_VALUE) * 1000l;
	}

	/**
	 * Returns the failure marker as soon as one appears. Replies that are null, lack a marker, are
	 * not successful or fail to parse are skipped. E.g. {"list":[1]} and {"list":[2]} merge to
	 * {"list":[1,2]}, and an empty input gives "{}".
	 */
	public static String combine(String[] rspList) {
		JSONObject mergedJson = new JSONObject();
		JSONObject responseJson;
		for (String response : rspList) {
            if (isFailResult(response)) {
                return response;
            } else if (isGameHallResponse(response)) {
                if (!isSuccess(response)) {
					continue;
                }
                try {
                    responseJson = new JSONObject(response);
                    mergedJson = mergeJson(mergedJson, responseJson);
                } catch (org.json.JSONException e) {
                }
            }
        }
        String result = mergedJson.toString();
        return result;
    }

	/**
	 * False when the text is not JSON or "success" is missing or not a boolean.
	 */
	public static boolean isSuccess(String response) {
		boolean isSuccess = false;
		try {
			JSONObject result = new JSONObject(response);
			isSuccess = result.getBoolean("success");
		} catch (JSONException e) {
		} catch (Exception e) {
		}
		return isSuccess;
	}

	/**
	 * Copies json2 into json in place and returns json. A scalar key already in json keeps its
	 * first value.
	 */
	private static JSONObject mergeJson(JSONObject json, JSONObject json2){

        try {
            @SuppressWarnings("unchecked")
            Iterator<String> nameItr = json2.keys();
            while(nameItr.hasNext()) {
                String key = nameItr.next();
                Object json2Value = json2.opt(key);
                if (json.has(key)) {
                	mergeJsonValue(json, key, json2Value);
                } else {
					json.put(key, json2Value);
                }
            }
        } catch (JSONException e) {
        }
        return json;
    }

    private static void mergeJsonValue(JSONObject json, String key, Object json2Value) throws JSONException {
        Object json1Value = json.opt(key);

        // On a type mismatch, the conflict is logged and the first value stays. Scalars of the
        // same type also keep the first value, since no branch replaces them.
        if (json1Value != null && json2Value != null && json1Value.getClass() != json2Value.getClass()) {
			LogUtils.logWarn("JsonUtils", "Json object merge ERROR, have different type at key: \"" + key + "\"");
        } else if (json1Value instanceof JSONArray) {
			json.put(key, mergeJsonArray((JSONArray)json1Value, (JSONArray)json2Value));
        } else if (json1Value instanceof JSONObject) {
			json.put(key, mergeJson((JSONObject)json1Value, (JSONObject)json2Value));
        }
    }

    /**
     * Appends every element of the second array to the first, which is changed in place.
     */
    private static JSONArray mergeJsonArray(JSONArray jsonArray1, JSONArray jsonArray2) {
        int count = jsonArray2.length();

        for (int i = 0; i < count; ++i) {
            try {
                jsonArray1.put(jsonArray2.get(i));
            } catch (JSONException e) {
            }
        }

		return jsonArray1;
    }
}
