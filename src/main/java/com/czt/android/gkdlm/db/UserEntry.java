/*
 * ORMLite entity for the users table, keyed by a generated id and storing a user name and app key.
 * getUser and save follow the same path: fetch the DBHelper singleton, make sure the table exists,
 * run one query or write, and close the helper in finally. Each call therefore opens and releases
 * the helper on its own.
 */
package com.czt.android.gkdlm.db;

import com.czt.android.gkdlm.MyApplication;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.table.DatabaseTable;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.List;

/**
 * 本地保存的聊天账号（用户名 + appKey），存在 DBHelper 的数据库里。
 * 每次操作后关闭 helper，和 MySearchDao 一样
 */
@DatabaseTable(tableName = "users")
public class UserEntry {

    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String userName;
    @DatabaseField
    private String appKey;

    // ORMLite 读取时用
    UserEntry() {
    }

    public UserEntry(String userName, String appKey) {
        this.userName = userName;
        this.appKey = appKey;
    }

    /**
     * createTableIfNotExists runs before every DAO lookup, so getUser and save both work on a
     * database that has never held this table.
     */
    private static Dao<UserEntry, Integer> getDao(DBHelper helper) throws SQLException {
        // 表不在 DBHelper 的建表列表里，第一次用时建
        TableUtils.createTableIfNotExists(helper.getConnectionSource(), UserEntry.class);
        return helper.getDao(UserEntry.class);
    }

    /**
     * 按用户名和 appKey 查，没有时返回 null
     */
    public static UserEntry getUser(String userName, String appKey) {
        DBHelper helper = DBHelper.getInstance(MyApplication.getInstance());
        try {
            // SelectArg binds the name and key as parameters rather than pasting them into SQL, so
            // quotes in a name do not break the query.
            List<UserEntry> list = getDao(helper).queryBuilder().where()
                    .eq("userName", new SelectArg(userName))
                    .and().eq("appKey", new SelectArg(appKey))
                    .query();
            // If several rows match the same name and key, only the first one returned by the
            // query is used.
            return list.isEmpty() ? null : list.get(0);
        } catch (SQLException e) {
            // A database error is printed and reported as null, the same result as no match, so
            // callers cannot tell the two apart.
            e.printStackTrace();
            return null;
        } finally {
            // Closing in finally releases the helper even when the query throws or returns early.
            helper.close();
        }
    }

    public void save() {
        DBHelper helper = DBHelper.getInstance(MyApplication.getInstance());
        try {
            // createOrUpdate decides by id. An entry built with the public constructor has id 0,
            // so it is inserted and receives a generated id. An entry read back through getUser
            // keeps its id and is updated. No uniqueness rule exists on name and key, so two new
            // entries with the same pair become two rows.
            getDao(helper).createOrUpdate(this);
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            helper.close();
        }
    }
}
