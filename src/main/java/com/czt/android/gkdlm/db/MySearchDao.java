/*
 * Keeps the search history as MySearch rows through the shared DBHelper Dao. Each method reads the
 * whole table with an unfiltered query, works on that list in memory, and closes the helper in
 * finally, so every call reopens the database. Reads return rows in reversed query order. On
 * SQLException the error is printed and the reads return null.
 */
package com.czt.android.gkdlm.db;

import android.content.Context;

import com.czt.android.gkdlm.bean.MySearch;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.Collections;
import java.util.List;

public class MySearchDao {
    public static void saveMySearchInfo(Context context, MySearch mySearch) {
        Dao<MySearch, String> dao = DBHelper.getInstance(context).getMySearchDao();
        try {
            boolean hasOne = false;
            List<MySearch> mySearchList = dao.queryBuilder().query();
            // Any stored entry with the same content is deleted, so the new copy is added at the
            // end instead of duplicated.
            for (int i = 0; i < mySearchList.size(); i++) {
                if (mySearch.getContent().equals(mySearchList.get(i).getContent())) {
                    dao.delete(mySearchList.get(i));
                    hasOne=true;
                }
            }
            // Cap rule: when no duplicate was removed and 10 rows exist, the first row returned is
            // deleted, so saving an 11th distinct search still leaves 10 rows.
            if (!hasOne && mySearchList.size()==10){
                dao.delete(mySearchList.get(0));
            }
            dao.create(mySearch);
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            DBHelper.getInstance(context).close();
        }
    }

    public static void cleanAll(Context context) {
        Dao<MySearch, String> dao = DBHelper.getInstance(context).getMySearchDao();
        try {
            List<MySearch> mySearchList = dao.queryBuilder().query();
            dao.delete(mySearchList);
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            DBHelper.getInstance(context).close();
        }
    }

    public static List<MySearch> getPart(Context context) {
        Dao<MySearch, String> dao = DBHelper.getInstance(context).getMySearchDao();
        try {
            List<MySearch> mySearchList = dao.queryBuilder().query();
            // Reversing puts the last-returned rows first. Trimming then keeps the first 8, so 10
            // rows give the first 8 of the reversed list.
            Collections.reverse(mySearchList);
            if (mySearchList.size()>8) {
                while (mySearchList.size()>8) {
                    mySearchList.remove(mySearchList.get(mySearchList.size() - 1));
                }
            }
            return mySearchList;
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            DBHelper.getInstance(context).close();
        }
        return null;
    }

    public static List<MySearch> getAll(Context context) {
        Dao<MySearch, String> dao = DBHelper.getInstance(context).getMySearchDao();
        try {
            // Same read as getPart, but with no limit.
            List<MySearch> mySearchList = dao.queryBuilder().query();
            Collections.reverse(mySearchList);
            return mySearchList;
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            DBHelper.getInstance(context).close();
        }
        return null;
    }
}
