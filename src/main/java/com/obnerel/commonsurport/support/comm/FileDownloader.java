/*
 * Downloads a URL over HTTP into the storage cache directory, under a name made from a hash of the
 * URL plus a suffix, and reports the outcome through a DownloadListener. download is synchronized,
 * and the downloading flag makes a nested call on the same instance return false at once; such a
 * call could come, for example, from inside a listener callback. An existing local file is reused
 * without reading the body when its length equals the response's content length; otherwise it is
 * deleted and rewritten. downloadedBytes and totalBytes are public counters that other code can
 * poll for progress.
 */
package com.obnerel.commonsurport.support.comm;

import android.content.Context;

import com.obnerel.commonsurport.MLog;
import com.obnerel.commonsurport.util.FileUtil;
import com.obnerel.commonsurport.util.StorageUtil;
import com.obnerel.commonsurport.util.HashUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

public class  FileDownloader{

	private String fileName;
	/**
	 * Default location, replaced in the constructor by the storage cache path.
	 */
	private String savePath = "/mnt/sdcard/download/";
	/**
	 * Reset to zero at the start of each download and raised by each chunk written; equals
	 * totalBytes when a cached file is reused.
	 */
	public long downloadedBytes = 0;
	/**
	 * Only set from the response's content length when a local file already exists; starts at 1,
	 * so a division by it cannot hit zero before that.
	 */
	public long totalBytes = 1;

	private boolean downloading=false;

	public FileDownloader(Context context){
		// fileName is appended to this by plain string concatenation, so the cache path needs its
		// trailing separator.
		savePath=StorageUtil.getCachePath(context);
	}

	public synchronized boolean download(String urlStr, String suffix,DownloadListener listener)
	{
		MLog.d("Downloader","urlStr="+urlStr);
		boolean ret=false;
		// The method is synchronized, so another thread blocks rather than reaching here; only a
		// reentrant call on the same thread sees the flag set.
		if(downloading){
			return ret;
		}
		downloadedBytes=0;
		HttpGet request=null;
		DefaultHttpClient client=null;
		InputStream input =null;
		BufferedInputStream bis =null;
		FileOutputStream output =null;

		downloading=true;
		try{
			request = new HttpGet(urlStr);
			BasicHttpParams httpParams =new BasicHttpParams();
			// Ten-second connect and read timeouts; the retry handler below retries up to three
			// times, even for requests that were already sent.
			HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
			HttpConnectionParams.setSoTimeout(httpParams, 10000);
			client = new DefaultHttpClient(httpParams);
			client.setHttpRequestRetryHandler(new DefaultHttpRequestRetryHandler(3, true));
			HttpResponse response = client.execute(request);
			int statusCode = response.getStatusLine().getStatusCode();
			// Computed before the status check so that the failure callback also receives the
			// intended path.
			fileName = this.getLocalPath(urlStr, suffix);
			// 200 and 206 are both treated as a full body to write from the start of the file.
			if (HttpStatus.SC_OK == statusCode|| HttpStatus.SC_PARTIAL_CONTENT == statusCode)
			{
				HttpEntity entity = response.getEntity();
				File file = new File(savePath + fileName);
				MLog.d("Downloader","Downloader() fileDir="+savePath);
				if (file.exists())
				{
					totalBytes=entity.getContentLength();
					MLog.d("Downloader","local fileSize= " + file.length() + "  web fileSize="+totalBytes);
					// Example: local file 2048 bytes and content length 2048 gives a cache hit; an
					// unknown length (-1) never matches, so the file is fetched again.
					if (file.length()==totalBytes){
						downloadedBytes=totalBytes;
						if(listener!=null){
							listener.onDownloadSuccess(urlStr,savePath+fileName);
						}
						downloading=false;
						return true;
					}else{
						FileUtil.deleteFile(file);
					}
				}
				input = entity.getContent();
				bis=new BufferedInputStream(input);
				output = new FileOutputStream(file);
				byte[] buffer = new byte[4096];
				int count;
				while((count= bis.read(buffer,0,buffer.length)) > 0){					output.write(buffer,0,count);
					output.flush();
					downloadedBytes+=count;
					MLog.d("Downloader","local downloadSize= " + downloadedBytes + "  web fileSize="+totalBytes);
				}
				if(listener!=null){
					listener.onDownloadSuccess(urlStr,savePath+fileName);
				}
				ret=true;
			}else{
				if(listener!=null){
					listener.onDownloadFailed(urlStr,savePath+fileName);
				}
				ret=false;
			}
		}catch (Exception e)
		{
			MLog.e("Downloader", "", e);
			ret=false;
			if(listener!=null){
				listener.onDownloadFailed(urlStr,savePath+fileName);
			}
		}finally{
			if (input !=null){
				try{
				 input .close();
				}catch (IOException e)
				{
					MLog.e("Downloader", "", e);
				}
			}
			if (bis !=null){
				try{
					bis.close();
				}catch (IOException e){
					MLog.e("Downloader", "", e);
				}
			}
			if (output !=null){
				try{
					output .close();
				}catch (IOException e){
					MLog.e("Downloader", "", e);
				}
			}
			// Aborting the request and shutting down the connection manager frees the per-call
			// client, since a new one is built on every download.
			releaseResources(request, client);
			downloading=false;
		}
		downloading=false;
		return ret;
	}

	private void releaseResources(HttpRequestBase request,DefaultHttpClient client){
		if (request != null){
			try{
				request.abort();
			}catch (Exception e){
				MLog.e("Downloader", "", e);
			}
		}
		if (client != null){
			try{
				client.getConnectionManager().shutdown();
			}catch (Exception e){
				MLog.e("Downloader", "", e);
			}

		}
	}

	public String getLocalPath(String url,String suffix)
	{
		// The same URL and suffix always map to the same file name, which is what lets an earlier
		// download be found and reused.
		return HashUtil.getHashOfTail(url)+suffix;
	}

	/**
	 * filePath is savePath plus fileName; if a failure happens before the name is computed, it
	 * carries the previous call's name, or ends in "null" on the first call.
	 */
	public static interface DownloadListener{
		void onDownloadSuccess(String url, String filePath);
		void onDownloadFailed(String url,String filePath);
	}

}
