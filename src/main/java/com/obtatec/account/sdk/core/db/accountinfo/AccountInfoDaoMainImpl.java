/*
 * Keeps three SQLite tables named by DatabaseHelper: account rows keyed by u and host, social rows
 * keyed by u and type, and player rows keyed by u and pid with an app id and a version. All
 * methods share one writable database handle opened in the constructor. Each persist method runs a
 * lookup and then an update or an insert, and each reader maps cursor rows onto entities; the
 * host-table readers share getAccountMainRowEntity. Each saved player row gets a version one above
 * the stored maximum, which is how the getLastPlayerInfo queries find the newest row. Errors
 * inside the query methods are logged through LogUtil and swallowed, so callers get null, an empty
 * list, a default entity or false instead of an exception.
 */
package com.obtatec.account.sdk.core.db.accountinfo;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obtatec.account.sdk.core.GNAccountSDKApplication;
import com.obtatec.account.sdk.core.db.DatabaseHelper;
import com.obtatec.account.sdk.core.db.accountinfo.vo.PlayerInfoRowEntity;
import com.obtatec.account.sdk.core.db.accountinfo.vo.SnsInfoRowEntity;
import com.obtatec.account.sdk.itf.utils.LogUtil;
import com.obtatec.account.sdk.itf.vo.AccountInfoMainRowEntity;

import java.util.ArrayList;
import java.util.List;

public class AccountInfoDaoMainImpl implements AccountInfoMainDao {

	/**
	 * Set once by the constructor and reused by every method, so GNAccountSDKApplication must
	 * already hold a context when this DAO is created.
	 */
	private SQLiteDatabase db;

	public AccountInfoDaoMainImpl() {
		db = DatabaseHelper.getInstance(GNAccountSDKApplication.getInstance().getContext()).getWritableDatabase();
	}

	@Override
	public void persistAccountHostInfoToDB(AccountInfoMainRowEntity entity) {
		// An entity with a null u is skipped silently and nothing is written.
		if (entity.getU() != null) {
			Cursor cursor = null;
			try {
				// Only u is bound; host is appended as its numeric text, so a host of 1 yields the
				// clause "host = 1".
				String querySql = "select * from " + DatabaseHelper.getAccountHostInfoTableName() + " where u = ? and host = " + entity.getHost();
				cursor = db.rawQuery(querySql, new String[] { entity.getU() == null ? "1" : entity.getU() });
				// A row already present for this u and host is rewritten in place instead of being
				// duplicated by a second insert.
				if (cursor != null && cursor.moveToNext()) {
					// Every column except u is rewritten. The bind array lists tn through p in
					// placeholder order and then u for the where clause.
					String updateSql = "update " + DatabaseHelper.getAccountHostInfoTableName() + " set tn = ? ,"
							+ "host = ? ," + "na = ? ," + "sty = ? ," + "ptr = ? ," + "ul = ? ," + "pk = ? ," + "fl = ? ," + "e = ? ," + "p = ? where u = ? and host = " + entity.getHost();
					db.execSQL(
							updateSql,
							new Object[] { entity.getTn(), entity.getHost(), entity.getNa(), entity.getSty(), entity.getPtr(), entity.getUl(),
									entity.getPk(), entity.getFl(), entity.getE(), entity.getP(), entity.getU() });
				} else {
					// Column order here puts u before e and p, unlike the update above, and the
					// bind array follows that order.
					String insertSql = "insert into " + DatabaseHelper.getAccountHostInfoTableName() + " (tn,host,na,sty,ptr,ul,pk,fl,u,e,p) values (?,?,?,?,?,?,?,?,?,?,?)";

					db.execSQL(
							insertSql,
							new Object[] { entity.getTn(), entity.getHost(), entity.getNa(), entity.getSty(), entity.getPtr(), entity.getUl(),
									entity.getPk(), entity.getFl(), entity.getU(), entity.getE(), entity.getP() });
				}

			} catch (Exception e) {
				// The caller is not told that the write failed; the row stays as it was before the
				// call.
				LogUtil.e(e);
			} finally {
				// Closing is wrapped in its own try so a failure while closing is logged without
				// hiding the result of the main block.
				try {
					if (cursor != null) {
						cursor.close();
					}
				} catch (Exception e) {
					LogUtil.e(e);
				}
			}
		}
	}

	@Override
	public void persistAccountSnsInfoRowEntityToDB(SnsInfoRowEntity entity) {
		Cursor cursor = null;
		try {
			// The existence check and the update below both match u plus type.
			String querySql = "select * from " + DatabaseHelper.getSnsInfoTableName() + " where u = ? and type = " + entity.getType();
			cursor = db.rawQuery(querySql, new String[] { entity.getU() });
			if (cursor != null && cursor.moveToNext()) {
				// type is both set and matched, so it is bound twice: once as the new value and
				// once in the where clause.
				String updateSql = "update " + DatabaseHelper.getSnsInfoTableName() + " set type = ? ," + "gd = ? ," + "na = ? ," + "ptr = ? ,"
						+ "sid = ? ," + "lt = ? where u = ? and type = ? ";
				db.execSQL(updateSql, new Object[] { entity.getType(), entity.getGd(), entity.getNa(), entity.getPtr(), entity.getSid(), entity.getLt(),
						entity.getU(), entity.getType() });
			} else {
				String insertSql = "insert into " + DatabaseHelper.getSnsInfoTableName() + " (type,gd,na,ptr,sid,lt,u) values (?,?,?,?,?,?,?)";
				db.execSQL(insertSql, new Object[] { entity.getType(), entity.getGd(), entity.getNa(), entity.getPtr(), entity.getSid(), entity.getLt(),
						entity.getU() });
			}

		} catch (Exception e) {
			LogUtil.e(e);
		} finally {
			try {
				if (cursor != null) {
					cursor.close();
				}
			} catch (Exception e) {
				LogUtil.e(e);
			}
		}
	}

	@Override
	public AccountInfoMainRowEntity getMainAccountHostInfo() {
		Cursor cursor = null;
		AccountInfoMainRowEntity entity = null;
		try {
			// Selects the host = 1 rows; the loop makes a fresh entity per row, so the last row
			// read is returned, and null is returned when there is no row or the query fails.
			cursor = db.query(DatabaseHelper.getAccountHostInfoTableName(), null, "host = 1", null, null, null, null);
			while (cursor != null && cursor.moveToNext()) {
				entity = new AccountInfoMainRowEntity();
				entity = getAccountMainRowEntity(entity, cursor);
			}
		} catch (Exception e) {
			LogUtil.e(e);
		} finally {
			try {
				if (cursor != null) {
					cursor.close();
				}
			} catch (Exception e) {
				LogUtil.e(e);
			}
		}
		return entity;
	}

	@Override
	public List<SnsInfoRowEntity> getAccountSnsInfos(String u) {
		// Returned empty when nothing matches or the query fails; a failure partway through
		// returns the rows already read.
		List<SnsInfoRowEntity> entityList = new ArrayList<SnsInfoRowEntity>();
		Cursor cursor = null;
		try {
			cursor = db.query(DatabaseHelper.getSnsInfoTableName(), null, "u = ? ", new String[] { u }, null, null, null);
			while (cursor != null && cursor.moveToNext()) {
				SnsInfoRowEntity entity = new SnsInfoRowEntity();
				int type = cursor.getInt(cursor.getColumnIndex("type"));
				int gd = cursor.getInt(cursor.getColumnIndex("gd"));
				String na = cursor.getString(cursor.getColumnIndex("na"));
				String sid = cursor.getString(cursor.getColumnIndex("sid"));
				String lt = cursor.getString(cursor.getColumnIndex("lt"));
				String ptr = cursor.getString(cursor.getColumnIndex("ptr"));
				entity.setType(type);
				entity.setNa(na);
				entity.setGd(gd);
				entity.setPtr(ptr);
				// u is taken from the argument, not read from the cursor; it equals the matched
				// column anyway.
				entity.setU(u);
				entity.setSid(sid);
				entity.setLt(lt);

				entityList.add(entity);
			}
		} catch (Exception e) {
			LogUtil.e(e);
		} finally {
			try {
				if (cursor != null) {
					cursor.close();
				}
			} catch (Exception e) {
				LogUtil.e(e);
			}
		}
		return entityList;
	}

	@Override
	public AccountInfoMainRowEntity getAccountHostInfo(String u, int host) {
		Cursor cursor = null;
		// Starts as an empty entity, so a miss returns that blank object rather than null, unlike
		// getMainAccountHostInfo.
		AccountInfoMainRowEntity entity = new AccountInfoMainRowEntity();
		try {
			cursor = db.query(DatabaseHelper.getAccountHostInfoTableName(), null, "u = ? and host =" + host, new String[] { u }, null, null, null);
			while (cursor != null && cursor.moveToNext()) {
				// The same instance is refilled for each row, so the last matching row wins.
				entity = getAccountMainRowEntity(entity, cursor);
			}
		} catch (Exception e) {
			LogUtil.e(e);
		} finally {
			try {
				if (cursor != null) {
					cursor.close();
				}
			} catch (Exception e) {
				LogUtil.e(e);
			}
		}
		return entity;
	}

	/**
	 * Copies eleven columns of the cursor's current row into the given entity and returns that
	 * same instance. It never moves the cursor, so callers must position it first.
	 */
	private AccountInfoMainRowEntity getAccountMainRowEntity(AccountInfoMainRowEntity entity, Cursor cursor) {
		int fl = cursor.getInt(cursor.getColumnIndex("fl"));
		int host = cursor.getInt(cursor.getColumnIndex("host"));
		String na = cursor.getString(cursor.getColumnIndex("na"));
		String pk = cursor.getString(cursor.getColumnIndex("pk"));
		String p = cursor.getString(cursor.getColumnIndex("p"));
		String ptr = cursor.getString(cursor.getColumnIndex("ptr"));
		int sty = cursor.getInt(cursor.getColumnIndex("sty"));
		String tn = cursor.getString(cursor.getColumnIndex("tn"));
		String u = cursor.getString(cursor.getColumnIndex("u"));
		String e = cursor.getString(cursor.getColumnIndex("e"));
		int ul = cursor.getInt(cursor.getColumnIndex("ul"));
		entity.setFl(fl);
		entity.setHost(host);
		entity.setNa(na);
		entity.setPk(pk);
		entity.setP(p);
		entity.setPtr(ptr);
		entity.setTn(tn);
		entity.setU(u);
		entity.setE(e);
		entity.setUl(ul);
		entity.setSty(sty);
		return entity;
	}

	@Override
	public List<AccountInfoMainRowEntity> getAccountHostInfos() {
		List<AccountInfoMainRowEntity> entityList = new ArrayList<AccountInfoMainRowEntity>();
		Cursor cursor = null;
		try {
			cursor = db.query(DatabaseHelper.getAccountHostInfoTableName(), null, null, null, null, null, null);
			while (cursor != null && cursor.moveToNext()) {
				// A new entity per row keeps the list elements separate; refilling one instance
				// would make every element the same object.
				AccountInfoMainRowEntity entity = new AccountInfoMainRowEntity();
				entity = getAccountMainRowEntity(entity, cursor);
				entityList.add(entity);
			}
		} catch (Exception e) {
			LogUtil.e(e);
		} finally {
			try {
				if (cursor != null) {
					cursor.close();
				}
			} catch (Exception e) {
				LogUtil.e(e);
			}
		}
		return entityList;
	}

	/**
	 * Empties the host and social tables; player rows are left untouched.
	 */
	@Override
	public void clearAll() {
		db.delete(DatabaseHelper.getAccountHostInfoTableName(), null, null);
		db.delete(DatabaseHelper.getSnsInfoTableName(), null, null);
	}

	/**
	 * Removes one host row, but every social row for u regardless of host. Player rows stay.
	 */
	@Override
	public void deleteAcocuntInfo(String u, int host) {
		db.delete(DatabaseHelper.getAccountHostInfoTableName(), "u =? and host = " + host, new String[] { u });
		db.delete(DatabaseHelper.getSnsInfoTableName(), "u =?", new String[] { u });
	}

	/**
	 * Removes u from all three tables, including the player table that the two-argument overload
	 * keeps.
	 */
	@Override
	public void deleteAcocuntInfo(String u) {
		db.delete(DatabaseHelper.getAccountHostInfoTableName(), "u =? ", new String[] { u });
		db.delete(DatabaseHelper.getSnsInfoTableName(), "u =?", new String[] { u });
		db.delete(DatabaseHelper.getPlayerInfoTableName(), "u =?", new String[] { u });
	}

	@Override
	public void deletePlayerInfo(String u, String appId) {
		db.delete(DatabaseHelper.getPlayerInfoTableName(), "u =? and app_id =? ", new String[] { u, appId });
	}

	@Override
	public AccountInfoMainRowEntity getAccountHostInfo(String u) {
		Cursor cursor = null;
		// A null u returns null before any query; a non-null u with no rows returns a blank
		// entity.
		if (u == null) {
			return null;
		}
		AccountInfoMainRowEntity entity = new AccountInfoMainRowEntity();
		try {
			// Matches every host of u, and the last row read fills the result.
			cursor = db.query(DatabaseHelper.getAccountHostInfoTableName(), null, "u = ?", new String[] { u }, null, null, null);
			while (cursor != null && cursor.moveToNext()) {
				entity = getAccountMainRowEntity(entity, cursor);
			}
		} catch (Exception e) {
			LogUtil.e(e);
		} finally {
			try {
				if (cursor != null) {
					cursor.close();
				}
			} catch (Exception e) {
				LogUtil.e(e);
			}
		}
		return entity;
	}

	@Override
	public AccountInfoMainRowEntity getAccountHostInfoByTn(String tn) {
		Cursor cursor = null;
		// Same contract as the single-argument getAccountHostInfo, keyed on tn instead of u.
		if (tn == null) {
			return null;
		}
		AccountInfoMainRowEntity entity = new AccountInfoMainRowEntity();
		try {
			cursor = db.query(DatabaseHelper.getAccountHostInfoTableName(), null, "tn = ?", new String[] { tn }, null, null, null);
			while (cursor != null && cursor.moveToNext()) {
				entity = getAccountMainRowEntity(entity, cursor);
			}
		} catch (Exception e) {
			LogUtil.e(e);
		} finally {
			try {
				if (cursor != null) {
					cursor.close();
				}
			} catch (Exception e) {
				LogUtil.e(e);
			}
		}
		return entity;
	}

	@Override
	public void persistAccountPlayerInfoRowEntityToDB(PlayerInfoRowEntity... entitys) {
		Cursor cursor = null;
		try {
			// each saved player gets a version above all stored ones, so the latest one can be found
			int max = getMaxPlayerVersion();
			for (PlayerInfoRowEntity entity : entitys) {
				// Incremented before use, so with a stored maximum of 4, saving two players
				// assigns versions 5 and 6.
				max++;
				cursor = db.query(DatabaseHelper.getPlayerInfoTableName(), null, "u = ? and pid = ?",
						new String[] { entity.getU(), entity.getPid() }, null, null, null);
				if (cursor != null && cursor.moveToNext()) {
					String updateSql = "update " + DatabaseHelper.getPlayerInfoTableName() + " set app_id = ? ,"
							+ "na = ? ," + "version = ? where u = ? and pid = ?";
					db.execSQL(updateSql, new Object[] { entity.getA(), entity.getNa(), max, entity.getU(), entity.getPid() });
				} else {
					String insertSql = "insert into " + DatabaseHelper.getPlayerInfoTableName() + " (u,app_id,pid,na,version) values (?,?,?,?,?)";
					db.execSQL(insertSql, new Object[] { entity.getU(), entity.getA(), entity.getPid(), entity.getNa(), max });
				}

			}

		} catch (Exception e) {
			LogUtil.e(e);
		} finally {
			try {
				if (cursor != null) {
					cursor.close();
				}
			} catch (Exception e) {
				LogUtil.e(e);
			}
		}
	}

	/**
	 * The aggregate always yields one row; on an empty table max is NULL, which Android's getInt
	 * reads as 0, so the first saved player gets version 1. A query failure also falls back to 0.
	 */
	private int getMaxPlayerVersion() {
		Cursor cursor = null;
		try {
			cursor = db.rawQuery("select max(version) from " + DatabaseHelper.getPlayerInfoTableName(), null);

			if (cursor != null && cursor.moveToNext()) {
				return cursor.getInt(0);
			}
		} catch (Exception e) {
			LogUtil.e(e);
		} finally {
			try {
				if (cursor != null) {
					cursor.close();
				}
			} catch (Exception e) {
				LogUtil.e(e);
			}
		}
		return 0;
	}

	@Override
	public List<PlayerInfoRowEntity> getPlayerInfos(String appId) {
		List<PlayerInfoRowEntity> entityList = new ArrayList<PlayerInfoRowEntity>();
		Cursor cursor = null;
		try {
			// version is not read, so the list carries no order information; rows come back in the
			// order SQLite returns them.
			cursor = db.query(DatabaseHelper.getPlayerInfoTableName(), null, "app_id = ? ",
					new String[] { appId }, null, null, null);
			while (cursor != null && cursor.moveToNext()) {
				PlayerInfoRowEntity entity = new PlayerInfoRowEntity();
				String u = cursor.getString(cursor.getColumnIndex("u"));
				String na = cursor.getString(cursor.getColumnIndex("na"));
				String pid = cursor.getString(cursor.getColumnIndex("pid"));

				entity.setU(u);
				entity.setNa(na);
				entity.setPid(pid);
				entity.setA(appId);

				entityList.add(entity);
			}
		} catch (Exception e) {
			LogUtil.e(e);
		} finally {
			try {
				if (cursor != null) {
					cursor.close();
				}
			} catch (Exception e) {
				LogUtil.e(e);
			}
		}
		// Logs the whole result list at error level on every call.
		LogUtil.e(entityList);
		return entityList;
	}

	@Override
	public PlayerInfoRowEntity getPlayerInfo(String u, String appId) {
		PlayerInfoRowEntity entity = null;
		Cursor cursor = null;
		try {
			cursor = db.query(DatabaseHelper.getPlayerInfoTableName(), null, "u = ? and app_id = ?", new String[] { u, appId }, null, null, null);
			while (cursor != null && cursor.moveToNext()) {
				entity = new PlayerInfoRowEntity();
				String na = cursor.getString(cursor.getColumnIndex("na"));
				String pid = cursor.getString(cursor.getColumnIndex("pid"));

				entity.setU(u);
				entity.setNa(na);
				entity.setPid(pid);
				entity.setA(appId);
			}
		} catch (Exception e) {
			LogUtil.e(e);
		} finally {
			try {
				if (cursor != null) {
					cursor.close();
				}
			} catch (Exception e) {
				LogUtil.e(e);
			}
		}
		return entity;
	}

	@Override
	public PlayerInfoRowEntity getLastPlayerInfo(String appId) {
		Cursor cursor = null;
		PlayerInfoRowEntity entity = null;
		try {
			// The subquery is limited to the same app id, so appId is bound twice. Example: rows
			// for this app with versions 2 and 7 return the version 7 row even if another app
			// holds version 9.
			String querySql = "select * from " + DatabaseHelper.getPlayerInfoTableName() + " where app_id = ? and version=(select max(version) from "
					+ DatabaseHelper.getPlayerInfoTableName() + " where app_id = ?)";
			cursor = db.rawQuery(querySql, new String[] { appId, appId });
			while (cursor != null && cursor.moveToNext()) {
				entity = new PlayerInfoRowEntity();
				String u = cursor.getString(cursor.getColumnIndex("u"));
				String na = cursor.getString(cursor.getColumnIndex("na"));
				String pid = cursor.getString(cursor.getColumnIndex("pid"));
				entity.setU(u);
				entity.setNa(na);
				entity.setPid(pid);
				entity.setA(appId);
			}
		} catch (Exception e) {
			LogUtil.e(e);
		} finally {
			try {
				if (cursor != null) {
					cursor.close();
				}
			} catch (Exception e) {
				LogUtil.e(e);
			}
		}
		return entity;
	}

	@Override
	public void deletePlayerInfo(String appId) {
		// Removes that app's player rows for every user.
		db.delete(DatabaseHelper.getPlayerInfoTableName(), "app_id = ? ", new String[] { appId });
	}

	@Override
	public PlayerInfoRowEntity getLastPlayerInfo() {
		Cursor cursor = null;
		PlayerInfoRowEntity entity = null;
		try {
			String querySql = "select * from " + DatabaseHelper.getPlayerInfoTableName() + " where version=(select max(version) from "
					+ DatabaseHelper.getPlayerInfoTableName() + ")";
			cursor = db.rawQuery(querySql, null);
			while (cursor != null && cursor.moveToNext()) {
				entity = new PlayerInfoRowEntity();
				String u = cursor.getString(cursor.getColumnIndex("u"));
				String na = cursor.getString(cursor.getColumnIndex("na"));
				String pid = cursor.getString(cursor.getColumnIndex("pid"));
				String appId = cursor.getString(cursor.getColumnIndex("app_id"));
				entity.setU(u);
				entity.setNa(na);
				entity.setPid(pid);
				entity.setA(appId);
			}
		} catch (Exception e) {
			LogUtil.e(e);
		} finally {
			try {
				if (cursor != null) {
					cursor.close();
				}
			} catch (Exception e) {
				LogUtil.e(e);
			}
		}
		return entity;
	}

	@Override
	public boolean isPlayerInfoExist(String u) {
		Cursor cursor = null;
		try {
			cursor = db.query(DatabaseHelper.getPlayerInfoTableName(), null, "u = ? ", new String[] { u }, null, null, null);
			if (cursor != null && cursor.moveToNext()) {
				return true;
			}
		} catch (Exception e) {
			LogUtil.e(e);
		} finally {
			try {
				if (cursor != null) {
					cursor.close();
				}
			} catch (Exception e) {
				LogUtil.e(e);
			}
		}
		return false;
	}

}
