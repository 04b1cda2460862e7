/*
 * Provides the OrmLite SQLite helper for the app's database and creates a table for each class in
 * tables when the database is first made. A single helper is kept in a static field and handed out
 * by getInstance, and the MySearch Dao is cached beside it. close resets both statics, so the next
 * getInstance or getMySearchDao call builds fresh objects.
 */
package com.czt.android.gkdlm.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.czt.android.gkdlm.bean.MySearch;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * 1.创建存放数据库的容器
 * 2.提供获取Dao的方法
 */
public class DBHelper extends OrmLiteSqliteOpenHelper {

    //数据库
    private static String DB_NAME = "gk.db";
    //数据库版本号--数据库需要升级，则+1
    private static final int DB_VERSION = 1;

    /**
     * Every class listed here gets a table in onCreate, so a new persisted bean must be added
     * here.
     */
    private static Class[] tables = {
            MySearch.class
    };

    private static DBHelper mDBHelper;

    //CursorFactory传入null，使用默认的cursor
    public DBHelper(Context context) {
        // Passing the application context keeps the helper from holding an activity.
        super(context.getApplicationContext(), DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            for (Class table : tables) {
                TableUtils.createTable(connectionSource, table);
            }
        } catch (SQLException e) {
            Log.e("", "", e);
        }
    }

    /**
     * 数据库更新是调用的方法
     *
     * @param db
     * @param connectionSource
     * @param oldVersion
     * @param newVersion
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        onCreate(db);
    }

    /**
     * The method is synchronized so two threads cannot both see null and create two helpers.
     */
    public static synchronized DBHelper getInstance(Context context) {
        if (mDBHelper == null) {
            // Falls back to the given context only when no application context is available.
            Context appContext = context.getApplicationContext();
            if (null != appContext) {
                context = appContext;
            }
            mDBHelper = new DBHelper(context);
        }
        return mDBHelper;
    }

    /**
     * 为MySearch定制的Dao
     */
    private static Dao<MySearch, String> mUserInfoDao;

    /**
     * 提供MySearch的Dao，若没有，则新建一个
     */
    public Dao<MySearch, String> getMySearchDao() {
        // The Dao is created once and reused until close clears it. If creation throws
        // SQLException, null is returned.
        if (null == mUserInfoDao) {
            try {
                mUserInfoDao = getDao(MySearch.class);
            } catch (SQLException e) {
                Log.e("", "", e);
            }
        }
        return mUserInfoDao;
    }


    /**
     * 此方法必须再每个Dao操作完成后手动调用
     */
    @Override
    public void close() {
        super.close();
        // Nulling the statics after closing makes the next caller reopen instead of reusing a
        // closed helper.
        mDBHelper = null;
        mUserInfoDao = null;
    }






}
