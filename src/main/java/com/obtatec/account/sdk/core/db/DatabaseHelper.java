/*
 * Opens the app's account database, "Amigo_Account_default.db3", through a single SQLiteOpenHelper
 * at schema version 2. A new database gets four tables in onCreate, each with an autoincrement _id
 * followed by column names joined by CommonUtil.buildStringWithToken. An existing version 1
 * database gains only the SMS send record table in onUpgrade, and a downgrade is logged without
 * changes. Static getters expose the table names so other code queries the same names that are
 * created here.
 */
package com.obtatec.account.sdk.core.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.obtatec.account.sdk.core.utils.CommonUtil;
import com.obtatec.account.sdk.itf.utils.LogUtil;

import java.util.Arrays;

public class DatabaseHelper extends SQLiteOpenHelper {
	
    /**
     * Changing this value starts onUpgrade for existing databases; onUpgrade acts only on the step
     * from 1 to 2, so any other step leaves the schema as it is.
     */
    private static final int DATABASE_VERSION = 2;
	
    private static DatabaseHelper instance=null;
    
    /**
     * The first call builds the helper under the class lock; later calls return it whatever
     * context is passed.
     */
    public static DatabaseHelper getInstance(Context context) {
        if(instance  == null) {
            synchronized (DatabaseHelper.class) {
                if(instance == null) {
                    instance = new DatabaseHelper(context, "Amigo_Account_default.db3", DATABASE_VERSION);
                }
            }
        }
        return instance;
    }
    
    private DatabaseHelper(Context context, String name, int version) {
        super(context, name, null, version);
    }
    
    public static String getAccountHostInfoTableName(){
    	return "Amigo_Account_host_info";
    }
    
    public static String getPlayerInfoTableName(){
    	return "Amigo_Account_player_info";
    }
    
    public static String getSnsInfoTableName(){
    	return "Amigo_Account_sns_info";
    }
    
    public static String getSmsSendRecordTableName(){
    	return "Sms_Send_Record";
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        creatTables(db);
    }
    
    /**
     * Runs only for a database file that does not exist yet, so a version 2 install gets the SMS
     * record table here and never through onUpgrade.
     */
    private void creatTables(SQLiteDatabase db) {
        LogUtil.w("开始执行数据库创建过程，待创建版本为" + DATABASE_VERSION);
        LogUtil.i("数据库创建AccountInfoMain");
        createAccountInfoMainTable(db);
        LogUtil.i("数据库创建SnsInfo");
        createSnsInfoTable(db);
        LogUtil.i("数据库创建PlayerInfo");
        createPlayerInfoTable(db);
        LogUtil.i("数据库创建发送短信次数记录表");
        createSendSmsRecordTable(db);
        LogUtil.w("数据库创建成功，版本为" + DATABASE_VERSION);
    }
    
    private void createSendSmsRecordTable(SQLiteDatabase db) {
        db.execSQL("create table " + getSmsSendRecordTableName() + " (_id integer primary key autoincrement , "
                + CommonUtil.buildStringWithToken(Arrays.asList(new String[] { "date" }), ",") + ")");
    }

    private void createPlayerInfoTable(SQLiteDatabase db) {
        db.execSQL("create table " + getPlayerInfoTableName() + " (_id integer primary key autoincrement , "
                + CommonUtil.buildStringWithToken(Arrays.asList(new String[] { "u", "na", "app_id", "pid", "version" }), ",") + ")");
    }

    private void createAccountInfoMainTable(SQLiteDatabase db) {
        db.execSQL("create table " + getAccountHostInfoTableName() + " (_id integer primary key autoincrement , "
                + CommonUtil.buildStringWithToken(Arrays.asList(new String[] { "host", "u", "tn", "e", "na", "ptr", "sty",
                "fl", "ul", "pk", "p" }), ",") + ")");
    }

    private void createSnsInfoTable(SQLiteDatabase db) {
        db.execSQL("create table " + getSnsInfoTableName() + " (_id integer primary key autoincrement , "
                + CommonUtil.buildStringWithToken(Arrays.asList(new String[] { "u", "type", "gd", "na", "sid", "lt",
                "ptr" }), ",") + ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db,int oldVersion, int newVersion) {
        // Only the exact pair 1 to 2 is handled; exceptions and Errors are logged and swallowed,
        // so the stored version still becomes 2 even if the table was not created.
        if(oldVersion==1&&newVersion==2){//升级到第二个版本
            try{
                LogUtil.i("数据库创建发送短信次数记录表");
                createSendSmsRecordTable(db);
            }catch(Exception e){
                LogUtil.e(e);
            }catch(Error e){
                LogUtil.e(e);
            }
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Overriding with logging alone replaces SQLiteOpenHelper's default, which throws on
        // downgrade; the newer schema is kept as it is.
        LogUtil.w("onDowngrade:oldVersion=" + oldVersion + ";newVersion=" + newVersion);
    }

}
