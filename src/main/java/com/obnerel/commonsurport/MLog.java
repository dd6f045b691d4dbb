/*
 * Static logging facade that prints to logcat under this class's tag while bLogEnable is set, and
 * separately appends each message to log.log in the log directory when a context has been set and
 * bSaveLocal is true. setContext must run first: until then save, delLogFile and getLogContent do
 * nothing or return null. Exceptions raised while writing a file are caught and sent to logcat, so
 * a failed write does not reach the caller.
 */
package com.obnerel.commonsurport;

import android.content.Context;
import android.util.Log;

import com.obnerel.commonsurport.util.FileUtil;
import com.obnerel.commonsurport.util.PathUtils;
import com.obnerel.commonsurport.util.DateUtils;
import com.obnerel.commonsurport.util.ToastUtils;

import java.io.File;

public class MLog
{
	private static final String TAG = MLog.class.getSimpleName();
	/**
	 * Controls only the logcat output; saving to the file is controlled separately by bSaveLocal.
	 */
	private static boolean bLogEnable = true;
	
	//是否将日志保存到本地
	private static boolean bSaveLocal = false;
	/**
	 * toast shows a message only while this is true.
	 */
	private static boolean bShowToast = false;
	
	/**
	 * Used by save, delLogFile and getLogContent to find the log directory; while it is null all
	 * three skip their file work.
	 */
	public static Context mContext = null;
	public static void setContext(Context context)
	{
		mContext = context; 
	}
	
	public static void setSaveLog(boolean b)
	{
		bSaveLocal = b;
	}

	public static void setLogEnable(boolean b)
	{
		MLog.bLogEnable = b;
	}
	
	public static void toast(Context context, String msg)
	{
		if (bShowToast)
			ToastUtils.show(context, msg);
	}
	
	/**
	 * Appends one line "time \t == \t tag" to logName.txt whether or not bSaveLocal is set;
	 * logName is appended directly to the string from getLogDir with no separator added.
	 */
	public static void saveReport(Context context, String tag, String logName)
	{
		if (context != null)
		{
			try {
				String logDir = PathUtils.getLogDir(context);
				String reportPath = logDir + logName + ".txt";
				
				FileUtil.appendToFile(DateUtils.formatTime(System.currentTimeMillis()) + "\t == \t" + tag + "\r\n"
						, reportPath);
			} catch (Exception e) {
				Log.e("", "", e);
			}
		}
	}
	
	/**
	 * Each saved line is the formatted time, a space, the tag, "== \t", the message and CRLF; e.g.
	 * save("Net", "ok") appends "<time> Net== \tok\r\n" to log.log.
	 */
	public static void save(String tag, String string)
	{
		if (mContext != null && bSaveLocal)
		{
			try {
				String logDir = PathUtils.getLogDir(mContext);
				String logPath = logDir + "log.log";
				String strFront = DateUtils.formatTime(System.currentTimeMillis()) + " " + tag + "== \t";
				FileUtil.appendToFile(strFront + string + "\r\n", logPath);
			} catch (Exception e) {
				Log.e("", "", e);
			}
		}
	}
	
	//删除本地日志文件
	public static void delLogFile()
	{
		if (mContext != null)
		{
			String logDir = PathUtils.getLogDir(mContext);
			String logPath = logDir + "log.log";
			File logFile = new File(logPath);
			FileUtil.deleteFile(logFile);
		}
	}
	
	//获取本地日志文件内容
	public static String getLogContent()
	{
		if (mContext != null)
		{
			String logDir = PathUtils.getLogDir(mContext);
			String logPath = logDir + "log.log";
			return FileUtil.readFile(logPath);
		}
		else
			return null;
	}
	
	public static void v(String TAG, String msg, Throwable tr)
	{
		if(bLogEnable)
		{
			// Every entry goes out under MLog's own tag, so the caller's tag is placed in brackets
			// at the start of the message to keep it visible.
			Log.v(MLog.TAG, "[" + TAG + "]"+ msg,tr);
		}
		save(TAG, msg);
	}
	
	public static void d(String TAG, String msg, Throwable tr)
	{
		if(bLogEnable)
		{
			// d writes at info priority, so d and i entries look the same in logcat.
			Log.i(MLog.TAG, "[" + TAG + "]"+ msg,tr);
		}
		save(TAG, msg);
	}
	
	public static void i(String TAG, String msg, Throwable tr)
	{
		if(bLogEnable)
		{
			Log.i(MLog.TAG, "[" + TAG + "]"+ msg,tr);
		}
		save(TAG, msg);
	}
	
	public static void w(String TAG, String msg, Throwable tr)
	{
		if(bLogEnable)
		{
			Log.w(MLog.TAG, "[" + TAG + "]"+ msg,tr);
		}
		save(TAG, msg);
	}
	
	public static void e(String TAG, String msg, Throwable tr)
	{
		if(bLogEnable)
		{
			Log.e(MLog.TAG, "[" + TAG + "]"+ msg,tr);
		}
		save(TAG, msg);
	}
	
	public static void v(String TAG, String msg)
	{
		if(bLogEnable)
		{
			Log.v(MLog.TAG, "[" + TAG + "]"+ msg);
		}
		
		save(TAG, msg);
	}
	
	public static void d(String TAG, String msg)
	{
		if(bLogEnable){
			Log.i(MLog.TAG, "[" + TAG + "]"+ msg);
		}
		
		save(TAG, msg);
	}
	
	public static void i(String TAG, String msg)
	{
		if(bLogEnable){
			Log.i(MLog.TAG, "[" + TAG + "]"+ msg);
		}
		
		save(TAG, msg);
	}
	
	public static void w(String TAG, String msg)
	{
		if(bLogEnable){
			Log.w(MLog.TAG, "[" + TAG + "]"+ msg);
		}
		
		// Unlike v, d and i, the w and e forms prefix the saved text with MLog's tag.
		save(TAG, MLog.TAG + msg);
	}
	
	public static void e(String TAG, String msg)
	{
		if(bLogEnable){
			Log.e(MLog.TAG, "[" + TAG + "]"+ msg);
		}
		
		save(TAG, MLog.TAG + msg);
	}

	public static void v(String msg)
	{
		if (bLogEnable)
		{
			Log.v(MLog.TAG, msg);
		}
		// The one-argument forms have no caller tag, so the saved line carries MLog's tag both as
		// the tag and as a bracketed prefix.
		save(MLog.TAG, "[" + MLog.TAG + "]" + msg);
	}

	public static void d(String msg)
	{
		if (bLogEnable)
		{
			Log.i(MLog.TAG, msg);
		}
		save(MLog.TAG, "[" + MLog.TAG + "]" + msg);
	}

	public static void i(String msg)
	{
		if (bLogEnable)
		{
			Log.i(MLog.TAG, msg);
		}
		save(MLog.TAG, "[" + MLog.TAG + "]" + msg);
	}

	public static void w(String msg)
	{
		if (bLogEnable)
		{
			Log.w(MLog.TAG, msg);
		}
		save(MLog.TAG, "[" + MLog.TAG + "]" + msg);
	}

	public static void e(String msg)
	{
		if (bLogEnable)
			Log.e(MLog.TAG, msg);
		save(MLog.TAG, "[" + MLog.TAG + "]" + msg);
	}
}
