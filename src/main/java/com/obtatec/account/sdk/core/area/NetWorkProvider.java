/*
 * Keeps one shared SQLite database of provinces, cities and service networks, copied on first use
 * from the raw resource "city" into the app's files as city.db and then opened. Query methods turn
 * rows into lists of string maps keyed by column name. Rebuilding the data needs a fixed order of
 * calls: deleteNetworks clears networks and citys and caches province ids, then each
 * insertRowOfXMLToDB call adds a networks row and collects its city, and insertCitiesToDB() writes
 * the collected cities. Two keyed rows, in the version and data_time tables, are read back and
 * overwritten by their getter and update methods.
 */
package com.obtatec.account.sdk.core.area;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obtatec.account.sdk.core.utils.ResourceUtil;
import com.obtatec.account.sdk.itf.utils.LogUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class NetWorkProvider {

	/**
	 * Single instance created lazily by getInstance and shared by every caller.
	 */
	private static volatile NetWorkProvider sProvider;
	private Context mContext;
	private SQLiteDatabase mDb;
	/**
	 * Maps a provices hanzi value to its proviceid; deleteNetworks fills it and insertRowOfXMLToDB
	 * reads it to resolve a network's province.
	 */
	private HashMap<String, String> mProviceMap;
	/**
	 * Maps a city's hanzi to "pinyin-shortpinyin-proviceid"; because it is keyed by city name,
	 * many network rows in one city leave one entry, and the last row written wins.
	 */
	private HashMap<String, String> mCityMap;

	/**
	 * The context matters only on the first call, which copies and opens the database; later calls
	 * return the existing instance.
	 */
	public static NetWorkProvider getInstance(Context context) {
		if (sProvider == null) {
			sProvider = new NetWorkProvider(context);
		}
		return sProvider;
	}

	private NetWorkProvider(Context context) {
		// Holding the application context keeps this long-lived singleton from retaining a
		// caller's Activity.
		mContext = context.getApplicationContext();
		mProviceMap = new HashMap<String, String>();
		mCityMap = new HashMap<String, String>();
		// The copy must finish before getDB, or openOrCreateDatabase would create an empty city.db
		// in place of the bundled one.
		copyDBFiles(mContext);
		getDB();
	}

	/**
	 * The handle is opened once and reused; if the file is absent an empty database is created.
	 */
	private SQLiteDatabase getDB() {
		File file = mContext.getFileStreamPath("city.db");
		LogUtil.d("xxxx = " + file.getPath());
		if (mDb == null) {
			mDb = SQLiteDatabase.openOrCreateDatabase(file, null);
		}
		return mDb;
	}

	/**
	 * Columns are read by position (1 to 4), so the provices table layout must match; an exception
	 * is logged and the rows read so far are returned, and a null handle gives an empty list.
	 */
	public synchronized ArrayList<Map<String, String>> queryprovices() {
		ArrayList<Map<String, String>> mList = new ArrayList<Map<String, String>>();
		if (mDb != null) {
			Cursor cursor = mDb.query("provices", null, null, null, null, null, null);
			try {
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					Map<String, String> map = new HashMap<String, String>();
					map.put("proviceid", cursor.getString(1));
					map.put("hanzi", cursor.getString(2));
					map.put("pinyin", cursor.getString(3));
					map.put("shortpinyin", cursor.getString(4));
					mList.add(map);
					cursor.moveToNext();
				}
			} catch (Exception e) {
				LogUtil.e(e);
			} finally {
				if (cursor != null)
					cursor.close();
			}
		}
		return mList;
	}

	/**
	 * Returns null when there is no open database, whereas queryprovices returns an empty list in
	 * that case.
	 */
	public synchronized ArrayList<Map<String, String>> queryCityByProviceId(String proviceId) {
		ArrayList<Map<String, String>> mList = null;
		if (mDb != null) {
			mList = new ArrayList<Map<String, String>>();
			Cursor cursor = mDb.query("citys", null, "proviceid=?", new String[] { proviceId }, null, null, null);
			try {
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					Map<String, String> map = new HashMap<String, String>();
					map.put("proviceid", cursor.getString(6));
					map.put("hanzi", cursor.getString(2));
					map.put("pinyin", cursor.getString(3));
					map.put("shortpinyin", cursor.getString(4));
					mList.add(map);
					cursor.moveToNext();
				}
			} catch (Exception e) {
				LogUtil.e(e);
			} finally {
				if (cursor != null)
					cursor.close();
			}
		}
		return mList;
	}

	/**
	 * Must run before insertRowOfXMLToDB, since it fills mProviceMap; if two provinces share a
	 * hanzi value, the later row's id is kept.
	 */
	public void deleteNetworks() {
		if (mDb != null) {
			LogUtil.d("deleteNetworks !");
			mDb.delete("networks", null, null);
			mDb.delete("citys", null, null);
			String[] columns = { "hanzi", "proviceid" };
			Cursor cursor = mDb.query("provices", columns, null, null, null, null, null);
			if (cursor != null) {
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					mProviceMap.put(cursor.getString(0), cursor.getString(1));
					cursor.moveToNext();
				}
				cursor.close();
			}
		}
	}

	public synchronized void deleteCitys() {
		if (mDb != null) {
			mDb.delete("citys", null, null);
		}
	}

	public void insertRowOfXMLToDB(NetWork NetWork) {
		if (mDb != null) {
			String hanzi = NetWork.getCity();
			String pinyin = NetWork.getLong_pin();
			String shortpinyin = NetWork.getShort_pin();
			String provice = NetWork.getProvice();
			String proviceid = mProviceMap.get(provice);
			// If the province is not in the cache, proviceid is null and Java concatenation stores
			// the text "null", e.g. "beijing-bj-null".
			String cityInfo = pinyin + "-" + shortpinyin + "-" + proviceid;
			mCityMap.put(hanzi, cityInfo);

			ContentValues values = new ContentValues();
			values.put("poi_name", NetWork.getName());
			values.put("provice", NetWork.getProvice());
			values.put("city", NetWork.getCity());
			values.put("town", "empty");
			values.put("poi_address", NetWork.getAddr());
			values.put("phone", NetWork.getNum());
			mDb.insert("networks", null, values);
		}
	}

	/**
	 * Writes each collected city into citys by splitting its cached string on "-"; this relies on
	 * none of the three parts containing "-", or the fields would shift.
	 */
	public void insertCitiesToDB() {
		if (mDb != null) {
			LogUtil.d("insertCitiesToDB !");
			ContentValues values = new ContentValues();
			Iterator<Entry<String, String>> iterator = mCityMap.entrySet().iterator();
			while (iterator.hasNext()) {
				Entry<String, String> entry = iterator.next();
				String hanzi = entry.getKey();
				String[] strs = entry.getValue().split("-");
				values.put("hanzi", hanzi);
				values.put("pinyin", strs[0]);
				values.put("shortpinyin", strs[1]);
				values.put("proviceid", strs[2]);
				mDb.insert("citys", null, values);
				values.clear();
			}
		}
	}

	/**
	 * All inserts share one transaction, so if any insert throws, or the list is null,
	 * endTransaction runs without setTransactionSuccessful and every row is rolled back.
	 */
	public synchronized void insertCitiesToDB(List<ICityInfo> cityInfos) {
		if (mDb != null) {
			ContentValues values = new ContentValues();
			try {
				mDb.beginTransaction();
				for (ICityInfo info : cityInfos) {
					values.put("hanzi", info.getName());
					values.put("pinyin", info.getPinYin());
					values.put("shortpinyin", info.getShortPinYin());
					values.put("proviceid", info.getPid());
					mDb.insert("citys", null, values);
					values.clear();
				}
				mDb.setTransactionSuccessful();
				LogUtil.d("insert city infos to db successful!");
			} catch (Exception e) {
				LogUtil.d("insert city infos to db fail!");
				e.printStackTrace();
			} finally {
				mDb.endTransaction();
			}
		}
	}

	/**
	 * Returns 0 when the database is not open or no row has version_key "version".
	 */
	public int getVersion() {
		int version = 0;
		if (mDb != null) {
			LogUtil.d("get version");
			Cursor cursor = mDb.query("version", new String[] { "version_value" }, "version_key = ?", new String[] { "version" }, null, null, null);
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					version = cursor.getInt(0);
					LogUtil.d("db version=" + version);
				} else {
					version = 0;
				}
				cursor.close();
			}
		}
		return version;
	}

	/**
	 * Updates only an existing row; if none exists nothing is inserted and getVersion keeps
	 * returning 0.
	 */
	public void updateVersion(int version) {
		if (mDb != null) {
			LogUtil.d("update version");
			ContentValues values = new ContentValues();
			values.put("version_value", version);
			mDb.update("version", values, "version_key = ?", new String[] { "version" });
		}
	}

	/**
	 * Returns an empty string when the database is not open or the keyed row is missing.
	 */
	public String getDataTime() {
		String time = "";
		if (mDb != null) {
			LogUtil.d("get time");
			Cursor cursor = mDb.query("data_time", new String[] { "data_time" }, "data_key = ?", new String[] { "time" }, null, null, null);
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					time = cursor.getString(0);
				} else {
					time = "";
				}
				cursor.close();
			}
		}
		return time;
	}

	public void updateDataTime(String time) {
		if (mDb != null) {
			LogUtil.d("update time");
			ContentValues values = new ContentValues();
			values.put("data_time", time);
			mDb.update("data_time", values, "data_key = ?", new String[] { "time" });
		}
	}

	/**
	 * Copies when the target file is missing or the preference flag is unset; the flag is written
	 * only after the whole stream is copied, so a copy that fails part way is repeated on the next
	 * construction.
	 */
	private synchronized void copyDBFiles(Context context) {
		InputStream is = null;
		FileOutputStream fos = null;
		final String url = "/data/data/" + context.getPackageName() + "/files";
		final String filename = "city.db";
		File toFile = new File(url, filename);
		SharedPreferences sharedPreferences = mContext.getSharedPreferences("customer_helper_pref", 0);
		boolean haveCopyedb = sharedPreferences.getBoolean("have_copyed_db", false);
		LogUtil.d("haveCopyedb=" + haveCopyedb);
		if (!toFile.exists() || !haveCopyedb) {
			try {
				LogUtil.d("file city.db exists!!!");
				// MODE_PRIVATE truncates any existing city.db, so a repeated copy replaces the
				// file rather than appending to it.
				fos = mContext.openFileOutput(filename, Context.MODE_PRIVATE);
				is = mContext.getResources().openRawResource(ResourceUtil.getRawId("city"));
				byte[] buffer = new byte[10 * 1024];
				int len = 0;
				// read returns -1 at end of stream, which ends the loop.
				while ((len = is.read(buffer)) > 0) {
					fos.write(buffer, 0, len);
				}
				SharedPreferences.Editor editor = sharedPreferences.edit();
				editor.putBoolean("have_copyed_db", true);
				editor.commit();
				LogUtil.d("copy city.db successful!!!");
			} catch (FileNotFoundException e) {
				LogUtil.e("FileNotFoundException e");
			} catch (IOException e) {
				LogUtil.e("IOException e");
			} finally {
				// Errors while closing are ignored so that one failed close does not stop the
				// other.
				try {
					if (is != null)
						is.close();
					if (fos != null)
						fos.close();
				} catch (IOException ex) {
				}
			}

		}
	}
}
