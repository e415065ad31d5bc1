/*
 * Persists two per-product lists in SQLite: collected items go in collect_stores and browsed items
 * in browse_stores, each keyed by stores_id with param, query and text columns plus a collect or
 * browse flag. Every method asks the helper for a writable database, runs one query or statement,
 * and closes the cursor and the database in finally, so no connection is held between calls. Save
 * methods insert a row or set its flag to "1", and list methods map flagged rows into StoreItem
 * objects, newest first. The remove and is methods delete or look up rows by id.
 */
package com.ralvevo.cache;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralvevo.model.StoreItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理相关的处理类
 */
public final class StoreDao {
    /**
     * Shared by all methods; each call reopens through it because every method closes the database
     * it gets.
     */
    AppDbHelper databaseHelper = null;

    public StoreDao(Context c) {
        databaseHelper = new AppDbHelper(c);
    }

    /**
     * 获取已收藏的产品列表
     *
     * @param status 1表示已收藏
     */
    public final List getCollected(String status) {
        // Returned even on failure, so a caught exception yields an empty or partly filled list
        // rather than null.
        List list = new ArrayList();
        SQLiteDatabase db = null;
        Cursor c = null;
        try {
            db = databaseHelper.getWritableDatabase();
            // Ordering by rowid desc puts the most recently inserted rows first; the status string
            // is bound as a parameter and compared with the collect column.
            c = db.rawQuery("select * from collect_stores  where collect = ? order by rowid desc", new String[]{status});
            while (c.moveToNext()) {
                StoreItem item = new StoreItem();
                item.setId(c.getString(c.getColumnIndex("stores_id")));
                item.setParam(c.getString(c.getColumnIndex("param")));
                item.setQuery(c.getString(c.getColumnIndex("query")));
                item.setText(c.getString(c.getColumnIndex("text")));
                list.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return list;
    }

    /**
     * 保存已收藏
     *
     * @param item 要收藏的产品
     */
    public final void saveCollected(StoreItem item) {
        SQLiteDatabase db = null;
        Cursor c = null;
        try {
            db = databaseHelper.getWritableDatabase();
            // Checks whether this id already has a row; if several rows match, the loop keeps the
            // last one's id.
            c = db.rawQuery("select stores_id from collect_stores where stores_id=?", new String[]{item.getId()});
            String storesId = null;
            while (c.moveToNext()) {
                storesId = c.getString(c.getColumnIndex("stores_id"));
            }
            // No row, or one whose stored id is empty, means insert. For example, the first save
            // of id "42" inserts a full row with collect "1", and a second save only updates
            // collect, leaving the first param, query and text in place.
            if (storesId == null || "".equals(storesId)) {
                db.execSQL("insert into collect_stores(stores_id,param, query, text,collect) values(?,?,?,?,?);",
                        new Object[]{item.getId(), item.getParam(), item.getQuery(), item.getText(), "1"});
            } else {
                db.execSQL("update collect_stores set  collect =?  where stores_id=?",
                        new Object[]{"1", item.getId()});
            }
        } catch (Exception e) {
            // Failures are only printed, so the caller gets no signal that the save did not
            // happen.
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * 保存浏览
     *
     * @param item 浏览过的产品
     */
    public final void saveBrowsed(StoreItem item) {
        SQLiteDatabase db = null;
        Cursor c = null;
        try {
            db = databaseHelper.getWritableDatabase();
            // Same insert-or-flag logic as saveCollected, applied to browse_stores and its browse
            // column.
            c = db.rawQuery("select stores_id from browse_stores where stores_id=?", new String[]{item.getId()});
            String storesId = null;
            while (c.moveToNext()) {
                storesId = c.getString(c.getColumnIndex("stores_id"));
            }
            if (storesId == null || "".equals(storesId)) {
                db.execSQL("insert into browse_stores(stores_id,param, query, text,browse) values(?,?,?,?,?);",
                        new Object[]{item.getId(), item.getParam(), item.getQuery(), item.getText(), "1"});
            } else {
                db.execSQL("update browse_stores set  browse =?  where stores_id=?",
                        new Object[]{"1", item.getId()});
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * 删除已收藏的产品
     *
     * @param id 产品id
     */
    public final void removeCollected(String id) {
        SQLiteDatabase db = null;
        try {
            db = databaseHelper.getWritableDatabase();
            // Deletes every row with this id outright rather than clearing the collect flag, so
            // getCollected and isCollected both stop seeing it.
            db.execSQL("delete from collect_stores where stores_id = ?", new Object[]{id});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * 是否已收藏
     *
     * @return 已收藏时为true
     */
    public final boolean isCollected(String id) {
        // Opened outside the try, so an exception from opening or querying reaches the caller
        // instead of being printed.
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        Cursor c = db.rawQuery("select stores_id from collect_stores where stores_id=?", new String[]{id});
        String storesId = null;
        try {
            while (c.moveToNext()) {
                storesId = c.getString(c.getColumnIndex("stores_id"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) c.close();
            if (db != null) db.close();
        }
        // Only the presence of a row counts here; the collect column is not checked, so a row
        // whose flag is not "1" still returns true.
        if (storesId == null || "".equals(storesId)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 获取浏览产品列表
     *
     * @param status 1表示已浏览
     */
    public final List getBrowsed(String status) {
        // Same mapping as getCollected, filtered by the browse column instead.
        List list = new ArrayList();
        SQLiteDatabase db = null;
        Cursor c = null;
        try {
            db = databaseHelper.getWritableDatabase();
            c = db.rawQuery("select * from browse_stores  where browse = ? order by rowid desc", new String[]{status});
            while (c.moveToNext()) {
                StoreItem item = new StoreItem();
                item.setId(c.getString(c.getColumnIndex("stores_id")));
                item.setParam(c.getString(c.getColumnIndex("param")));
                item.setQuery(c.getString(c.getColumnIndex("query")));
                item.setText(c.getString(c.getColumnIndex("text")));
                list.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return list;
    }


    /**
     * 删除浏览过的产品
     *
     * @param id 产品id
     */
    public final void removeBrowsed(String id) {
        SQLiteDatabase db = null;
        try {
            db = databaseHelper.getWritableDatabase();
            // Removes the browsed row entirely; a later saveBrowsed inserts it again with fresh
            // fields.
            db.execSQL("delete from browse_stores where stores_id = ?", new Object[]{id});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * 是否已浏览
     *
     * @return 已浏览时为true
     */
    public final boolean isBrowsed(String id) {
        // As in isCollected, opening and querying happen outside the try, and any exception there
        // propagates.
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        Cursor c = db.rawQuery("select stores_id from browse_stores where stores_id=?", new String[]{id});
        String storesId = null;
        try {
            while (c.moveToNext()) {
                storesId = c.getString(c.getColumnIndex("stores_id"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) c.close();
            if (db != null) db.close();
        }
        if (storesId == null || "".equals(storesId)) {
            return false;
        } else {
            return true;
        }
    }


}
