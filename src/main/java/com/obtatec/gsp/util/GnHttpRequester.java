/*
 * Sends GET and POST requests to the configured base URL and gathers the response into a
 * GnHttpRespons, and offers static helpers that stream a URL's body to a file, a byte array or an
 * app download with progress. The six sendGet and sendPost overloads all call send, which checks
 * connectivity, builds the URL from GnCommonConfig.sRequestUrl plus the "taskTag" parameter, puts
 * parameters in the query string or request body, and passes the connection to makeContent. Every
 * connection comes from getHttpURLConnection, so all share its 20-second timeouts. Both download
 * methods copy in 10 KB chunks, check for cancellation before writing each chunk and delete the
 * target file on failure; one reports through a GnDownloadDialog, the other through an
 * IGnDownloadListener and GnException.
 */
package com.obtatec.gsp.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.obtatec.gsp.GnException;
import com.obtatec.gsp.common.GnCommonConfig;
import com.obtatec.gsp.dialog.GnDownloadDialog;
import com.obtatec.gsp.result.GnResultCode;
import com.obtatec.gsp.service.account.sdk.listener.IGnDownloadListener;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * @Description: HTTP请求类
 */
public class GnHttpRequester {
	/** 默认内容编码 */
	private String defaultContentEncoding;

	/** 构造 */
	public GnHttpRequester() {
		// Used only when a response carries no Content-Encoding header; starts as the JVM's
		// default charset name.
		this.defaultContentEncoding = Charset.defaultCharset().name();
	}

	/**
	 * 执行一个HTTP GET请求，返回请求响应的HTML
	 * 
	 * @param context 上下文
	 * @return 返回结果对象
	 */
	public GnHttpRespons sendGet(Context context) throws IOException {
		// With no parameters the request goes to the base URL with a trailing slash, because send
		// appends an empty path when params is null.
		return this.send(context, "GET", null, null);
	}

	/**
	 * 执行一个HTTP GET请求，返回请求响应的HTML
	 * 
	 * @param context 上下文
	 * @param params 请求参数
	 * @return 返回结果对象
	 */
	public GnHttpRespons sendGet(Context context, Map<String, String> params) throws IOException {
		return this.send(context, "GET", params, null);
	}

	/**
	 * 执行一个HTTP GET请求，返回请求响应的HTML
	 * 
	 * @param context 上下文
	 * @param params 请求参数
	 * @param proerties 请求头部信息
	 * @return 返回结果对象
	 */
	public GnHttpRespons sendGet(Context context, Map<String, String> params, Map<String, String> proerties) throws IOException {
		return this.send(context, "GET", params, proerties);
	}

	/**
	 * 执行一个HTTP POST请求，返回请求响应的HTML
	 * 
	 * @param context 上下文
	 * @return 返回结果对象
	 */
	public GnHttpRespons sendPost(Context context) throws IOException {
		return this.send(context, "POST", null, null);
	}

	/**
	 * 执行一个HTTP POST请求，返回请求响应的HTML
	 * 
	 * @param context 上下文
	 * @param params 请求参数
	 * @return 返回结果对象
	 */
	public GnHttpRespons sendPost(Context context, Map<String, String> params) throws IOException {
		return this.send(context, "POST", params, null);
	}

	/**
	 * 执行一个HTTP POST请求，返回请求响应的HTML
	 * 
	 * @param context 上下文
	 * @param params 请求参数
	 * @param proerties 请求头部信息
	 * @return 返回结果对象
	 */
	public GnHttpRespons sendPost(Context context, Map<String, String> params, Map<String, String> proerties) throws IOException {
		return this.send(context, "POST", params, proerties);
	}

	/**
	 * 执行一个HTTP请求，返回请求响应的HTML
	 * 
	 * @param context 上下文
	 * @param method 请求方法
	 * @param params 请求参数
	 * @param proerties 请求头部信息
	 * @return 返回结果对象
	 */
	private GnHttpRespons send(Context context, String method, Map<String, String> params, Map<String, String> proerties) throws IOException {
		// Checked before any URL is built, so an offline device fails fast with an IOException
		// carrying the NOT_CONNECTION result text, handled by callers like any other network
		// error.
		if (!GnCommonUtil.isConnnected(context)) {
			throw new IOException(GnResultCode.getResult(GnResultCode.NOT_CONNECTION));
		}
		HttpURLConnection urlConnection = null;
		try {
			// 请求URL地址
			String urlString = GnCommonConfig.sRequestUrl;
			if (!urlString.endsWith("/")) {
				urlString += "/";
			}
			String path = params != null ? params.get("taskTag") : "";
			urlString += path;

			// 请求参数拼接
			if (method.equalsIgnoreCase("GET") && params != null) {
				// The first pair gets "?" and later ones "&", with keys and values appended as
				// given; {taskTag=login, id=7} gives ".../login?taskTag=login&id=7" in the map's
				// iteration order, so taskTag is sent as a parameter too.
				StringBuffer param = new StringBuffer();
				int i = 0;
				for (String key : params.keySet()) {
					if (i == 0) {
						param.append("?");
					} else {
						param.append("&");
					}
					param.append(key).append("=").append(params.get(key));
					i++;
				}
				urlString += param;
			}
			urlConnection = getHttpURLConnection(urlString);
			urlConnection.setRequestMethod(method);
			urlConnection.setRequestProperty("Charset", "UTF-8");
			// Output is enabled only for POST, the one method that writes a body through
			// getOutputStream.
			urlConnection.setDoOutput(method.equalsIgnoreCase("POST"));
			urlConnection.setDoInput(true);
			urlConnection.setUseCaches(false);
			// addRequestProperty adds rather than replaces, so caller headers sit alongside the
			// Charset header set above.
			if (proerties != null) {
				for (String key : proerties.keySet()) {
					urlConnection.addRequestProperty(key, proerties.get(key));
				}
			}

			// Every pair is prefixed with "&", so the body starts with one, e.g. "&a=1&b=2";
			// getBytes() encodes it with the platform default charset.
			if (method.equalsIgnoreCase("POST") && params != null) {
				StringBuffer param = new StringBuffer();
				for (String key : params.keySet()) {
					param.append("&");
					param.append(key).append("=").append(params.get(key));
				}
				// The body must be written before makeContent calls getInputStream, which
				// completes the request.
				urlConnection.getOutputStream().write(param.toString().getBytes());
				urlConnection.getOutputStream().flush();
				urlConnection.getOutputStream().close();
			}
			return this.makeContent(urlString, urlConnection);
		} finally {
			// Runs whether makeContent returned or threw; on success the response is already fully
			// read into memory.
			GnCommonUtil.disconnectHttpURLConnection(urlConnection);
		}
	}

	/**
	 * 获取HttpUrlConnection对象
	 * 
	 * @param urlString URL地址
	 * @return HttpUrlConnection对象
	 * @throws IOException 异常信息
	 */
	static HttpURLConnection getHttpURLConnection(String urlString) throws IOException {
		// A malformed string throws MalformedURLException here, which downloadApp and
		// downloadAppForStandalone turn into their own reason text.
		URL url = new URL(urlString);
		HttpURLConnection ulConnection = (HttpURLConnection) url.openConnection();
		// 20000 ms, i.e. 20 seconds each for connecting and for each read.
		ulConnection.setConnectTimeout(20000);
		ulConnection.setReadTimeout(20000);
		return ulConnection;
	}

	/**
	 * 得到响应对象
	 * 
	 * @param urlString 请求URL地址
	 * @param urlConnection 连接对象
	 * @return 响应对象
	 * @throws IOException 读取响应失败
	 */
	private GnHttpRespons makeContent(String urlString, HttpURLConnection urlConnection) throws IOException {
		GnHttpRespons httpResponser = new GnHttpRespons();
		long start = System.currentTimeMillis();
		GnLogUtil.d("-----开始请求url，" + start);
		// For HTTP error statuses (400 and above) HttpURLConnection throws here, so the code and
		// message below are recorded only for responses whose body could be read.
		InputStream in = urlConnection.getInputStream();
		BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(in), 10 * 1024);
		httpResponser.contentCollection = new Vector<String>();
		StringBuffer temp = new StringBuffer();
		// Each line is kept separately in contentCollection and also joined with "\r\n" into temp,
		// so content always ends with "\r\n" and "\n" line ends become "\r\n".
		String line = bufferedReader.readLine();
		while (line != null) {
			httpResponser.contentCollection.add(line);
			temp.append(line).append("\r\n");
			line = bufferedReader.readLine();
		}
		bufferedReader.close();

		// The charset name comes from the Content-Encoding header, falling back to
		// defaultContentEncoding.
		String ecod = urlConnection.getContentEncoding();
		if (ecod == null) {
			ecod = this.defaultContentEncoding;
		}

		httpResponser.urlString = urlString;

		httpResponser.defaultPort = urlConnection.getURL().getDefaultPort();
		httpResponser.file = urlConnection.getURL().getFile();
		httpResponser.host = urlConnection.getURL().getHost();
		httpResponser.path = urlConnection.getURL().getPath();
		// getPort is -1 when the URL names no port, while defaultPort holds the scheme default,
		// e.g. 80 for http.
		httpResponser.port = urlConnection.getURL().getPort();
		httpResponser.protocol = urlConnection.getURL().getProtocol();
		httpResponser.query = urlConnection.getURL().getQuery();
		httpResponser.ref = urlConnection.getURL().getRef();
		httpResponser.userInfo = urlConnection.getURL().getUserInfo();

		// The joined text is turned into platform-default bytes and decoded with ecod; an
		// unsupported charset name throws UnsupportedEncodingException, an IOException.
		httpResponser.content = new String(temp.toString().getBytes(), ecod);
		httpResponser.contentEncoding = ecod;
		httpResponser.code = urlConnection.getResponseCode();
		httpResponser.message = urlConnection.getResponseMessage();
		httpResponser.contentType = urlConnection.getContentType();
		httpResponser.method = urlConnection.getRequestMethod();
		httpResponser.connectTimeout = urlConnection.getConnectTimeout();
		httpResponser.readTimeout = urlConnection.getReadTimeout();
		long end = System.currentTimeMillis();
		// Logs the elapsed milliseconds between start of reading and completion of the response
		// object.
		GnLogUtil.d("-----完成请求url，" + (end - start));
		return httpResponser;
	}

	/**
	 * 默认的响应字符集
	 */
	public String getDefaultContentEncoding() {
		return this.defaultContentEncoding;
	}

	/**
	 * 设置默认的响应字符集
	 */
	public void setDefaultContentEncoding(String defaultContentEncoding) {
		// Affects only responses read later that have no Content-Encoding header.
		this.defaultContentEncoding = defaultContentEncoding;
	}

	/**
	 * main
	 * 
	 * @param args 命令行参数
	 */
	public static void main(String[] args) {
		try {
			GnHttpRequester http = new GnHttpRequester();
			GnHttpRespons hr = http.sendGet(null);
			System.out.println(hr.getUrlString());
			System.out.println(hr.getProtocol());
			System.out.println(hr.getHost());
			System.out.println(hr.getPort());
			System.out.println(hr.getContentEncoding());
			System.out.println(hr.getMethod());
			System.out.println(hr.getContent());
		} catch (Exception e) {
			GnCommonUtil.printStackTrace(e);
		}
	}

	/**
	 * 保存网络里的指定URL内容到本地磁盘的指定位置（可存储网页文件及.jpg .zip等）
	 * 
	 * @param urlstr 网络地址URL
	 * @param storepath 磁盘存储路径
	 * @return true或false，成功与否
	 */
	public static boolean saveUrlAs(String urlstr, String storepath) {
		// Copies the body to storepath in 4 KB chunks; any exception is printed with the URL and
		// path, and false is returned.
		DataInputStream in = null;
		DataOutputStream out = null;
		HttpURLConnection httpConn = null;
		try {
			httpConn = getHttpURLConnection(urlstr);
			in = new DataInputStream(httpConn.getInputStream());
			out = new DataOutputStream(new FileOutputStream(storepath));

			byte[] buffer = new byte[4096];
			int count = 0;
			// read returns -1 at end of stream, which ends the loop.
			while ((count = in.read(buffer)) > 0) {
				out.write(buffer, 0, count);
			}
			out.flush();
			return true;
		} catch (Exception e) {
			System.out.println(e + urlstr + storepath);
			return false;
		} finally {
			// Streams are closed and the connection dropped whether the copy succeeded or failed.
			GnCommonUtil.closeIOStream(out, in);
			if (!GnCommonUtil.isNull(httpConn)) {
				httpConn.disconnect();
			}
		}
	}

	/**
	 * 通过网络读取图片内容
	 * 
	 * @param urlstr 网络URL
	 * @return 图片数据，读取失败时为null
	 */
	public static byte[] getPicData(String urlstr) {
		// Buffers the whole body in memory; any exception is swallowed, leaving data null for the
		// caller.
		DataInputStream in = null;
		ByteArrayOutputStream out = null;
		HttpURLConnection httpConn = null;
		byte[] data = null;
		try {
			httpConn = getHttpURLConnection(urlstr);
			in = new DataInputStream(httpConn.getInputStream());
			out = new ByteArrayOutputStream();

			byte[] buffer = new byte[4096];
			int count = 0;
			while ((count = in.read(buffer)) > 0) {
				out.write(buffer, 0, count);
			}
			out.flush();
			data = out.toByteArray();
		} catch (Exception e) {
			// 读取失败时返回null
		} finally {
			GnCommonUtil.closeIOStream(in, out);
			GnCommonUtil.disconnectHttpURLConnection(httpConn);
		}
		return data;
	}

	/**
	 * 下载应用
	 * 
	 * @param activity 活动上下文
	 * @param urlstr 网络地址URL
	 * @param out 磁盘存储流对象
	 * @param file 文件对象
	 * @param title 页面标题
	 * @param gnDownloadDialog 进度条
	 * @param cancelList 取消列表
	 * @param currentIndex 当前正在下载第几个应用
	 * @return 下载结果
	 */
	public static boolean downloadApp(final Activity activity, String urlstr, FileOutputStream out, final File file, final String title, GnDownloadDialog gnDownloadDialog,
			final List<Integer> cancelList, int currentIndex) {
		BufferedInputStream bis = null;
		BufferedOutputStream bos = null;
		HttpURLConnection httpConn = null;
		int percentage = 0;
		int tempPercent = 0;
		try {
			httpConn = getHttpURLConnection(urlstr);
			// getContentLength returns -1 when the length is unknown; then progress is shown in KB
			// instead of percent and the final length check passes.
			long fileSize = httpConn.getContentLength();
			bis = new BufferedInputStream(httpConn.getInputStream());
			bos = new BufferedOutputStream(out);
			byte[] buffer = new byte[10 * 1024];
			// Shows the dialog at 0 before the first byte arrives.
			GnDownloadDialog.updateDialog(activity, gnDownloadDialog, title, 0, 0, "开始下载", false);
			long start = System.currentTimeMillis();
			double count = 0;
			int i = 1;
			int read;
			while ((read = bis.read(buffer)) > 0) {
				// Any entry in cancelList aborts; the thrown exception reaches the catch below,
				// which deletes the file and reports failure.
				if (cancelList.size() > 0) {
					throw new Exception("用户点击了取消操作");
				}
				count += read;
				if ((System.currentTimeMillis() - start) >= 0) {
					start = System.currentTimeMillis();
					String head = "正在下载安装包" + currentIndex + "：";
					String end = "";
					if (fileSize == -1) {
						// e.g. 15360 bytes read show as "15(KB)".
						end = (int) (count / 1024) + "(KB)      ";
					} else {
						// count is a double, so the division keeps fractions: 51200 of 204800
						// bytes gives 25%, and tempPercent 30 keeps the second progress value 5
						// ahead.
						percentage = (int) (count / fileSize * 100);
						tempPercent = percentage + 5;
						end = percentage + "%      ";
					}
					System.out.println("---i=" + (i++) + head + ",count=" + read);
					String content = head + end;
					SpannableStringBuilder ss = new SpannableStringBuilder(content);
					// Only the number part after head is coloured red, from head.length() to the
					// end of content.
					ss.setSpan(new ForegroundColorSpan(Color.RED), head.length(), content.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
					GnDownloadDialog.updateDialog(activity, gnDownloadDialog, title, percentage, tempPercent, ss, false);
				}
				// The cancel check comes first, so a chunk read after cancellation is never
				// written.
				bos.write(buffer, 0, read);
			}
			bos.flush();
			// Success needs an unknown length or a byte count equal to the announced size; a
			// mismatch becomes an exception handled like any failure.
			if (fileSize == -1 || fileSize == count) {
				percentage = 100;
				tempPercent = 100;
				GnDownloadDialog.updateDialog(activity, gnDownloadDialog, title, percentage, tempPercent, "下载成功", false);
				try {
					// Holds the calling thread for one second after showing the success state,
					// before true is returned.
					Thread.sleep(1 * 1000);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				throw new Exception("下载的数据长度和获取到的长度不一致");
			}

		} catch (Exception e) {
			GnCommonUtil.printStackTrace(e);
			try {
				file.delete();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			String reason = "网络异常，无法连接下载服务器";
			// Only MalformedURLException gets a distinct reason; every other exception, including
			// cancellation, gets the network-failure text.
			if (e instanceof MalformedURLException) {
				reason = "无法获取下载地址";
			} else if (e instanceof SocketException) {
				reason = "网络异常，无法连接下载服务器";
			} else if (e instanceof SocketTimeoutException) {
				reason = "网络异常，无法连接下载服务器";
			} else {
				reason = "网络异常，无法连接下载服务器";
			}
			// The failure text is the DOWNLOAD_APP_FAILED result text, a line break and the
			// reason, shown with the last computed percentages.
			GnDownloadDialog.updateDialog(activity, gnDownloadDialog, title, percentage, tempPercent, GnResultCode.getResult(GnResultCode.DOWNLOAD_APP_FAILED) + "\r\n" + reason, true);
			return false;
		} finally {
			// Closing bos also closes the caller's out, since BufferedOutputStream.close closes
			// the stream it wraps.
			GnCommonUtil.closeIOStream(bis, bos);
			GnCommonUtil.disconnectHttpURLConnection(httpConn);
		}
		return true;
	}

	/**
	 * 下载应用
	 * 
	 * @param activity 活动上下文
	 * @param urlstr 网络地址URL
	 * @param out 磁盘存储流对象
	 * @param file 文件对象
	 * @param gnDownloadListener 下载监听
	 * @return 下载结果
	 */
	public static boolean downloadAppForStandalone(final Activity activity, String urlstr, FileOutputStream out, final File file, final IGnDownloadListener gnDownloadListener)
			throws GnException {
		// Same copy loop as downloadApp, but cancellation is polled from the listener and failures
		// reach the caller as GnException instead of a false return.
		BufferedInputStream bis = null;
		BufferedOutputStream bos = null;
		HttpURLConnection httpConn = null;
		try {
			httpConn = getHttpURLConnection(urlstr);
			long fileSize = httpConn.getContentLength();
			bis = new BufferedInputStream(httpConn.getInputStream());
			bos = new BufferedOutputStream(out);
			byte[] buffer = new byte[10 * 1024];
			long start = System.currentTimeMillis();
			double count = 0;
			int read;
			while ((read = bis.read(buffer)) > 0) {
				if (gnDownloadListener.isCancel()) {
					throw new Exception("用户点击了取消操作");
				}
				count += read;
				if ((System.currentTimeMillis() - start) >= 0) {
					start = System.currentTimeMillis();
					if (fileSize != -1) {
						// Progress is computed on the download thread and copied into a final
						// local so the Runnable captures that value; it is delivered on the UI
						// thread, and never when the length is unknown.
						final int progressUpdate = (int) (count / fileSize * 100);
						activity.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								gnDownloadListener.onProgressUpdate(progressUpdate);
							}
						});
					}
				}
				bos.write(buffer, 0, read);
			}
			bos.flush();
			// Thrown inside the try, so it is caught below: the file is deleted and the caller
			// receives a GnException with the network reason.
			if (fileSize != -1 && fileSize != count) {
				throw new GnException("下载的数据长度和获取到的长度不一致");
			}

		} catch (Exception e) {
			GnCommonUtil.printStackTrace(e);
			try {
				file.delete();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			String reason = "网络异常，无法连接下载服务器";
			if (e instanceof MalformedURLException) {
				reason = "无法获取下载地址";
			} else if (e instanceof SocketException) {
				reason = "网络异常，无法连接下载服务器";
			} else if (e instanceof SocketTimeoutException) {
				reason = "网络异常，无法连接下载服务器";
			} else {
				reason = "网络异常，无法连接下载服务器";
			}
			// Callers receive only the reason text; the original exception is only printed.
			throw new GnException(reason);
		} finally {
			// As in downloadApp, this also closes the caller-supplied out stream.
			GnCommonUtil.closeIOStream(bis, bos);
			GnCommonUtil.disconnectHttpURLConnection(httpConn);
		}
		return true;
	}
}
