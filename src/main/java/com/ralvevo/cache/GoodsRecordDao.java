/*
 * Stores and queries collected and browsed goods in the collect_goods and browse_goods tables of
 * AppDbHelper's database. Each method opens a writable database from the shared helper, runs its
 * SQL with bound parameters, and closes the cursor and database in a finally block. Most methods
 * print any exception and return what they have or do nothing; isCollectedGoods and isBrowsedGoods
 * open the database and query before their try, so failures there reach the caller.
 */
package com.ralvevo.cache;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralvevo.model.GoodItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表收藏与浏览纪录
 * 
 */
public final class GoodsRecordDao {

	/**
	 * One helper serves every method, while each call opens and closes its own database handle.
	 */
	AppDbHelper helper = null;

	public GoodsRecordDao(Context context) {
		helper = new AppDbHelper(context);
	}

	/**
	 * @return the collected goods
	 */
	public List getCollectedGoods(final String type) {
		Cursor cursor = null;

		List goods = new ArrayList();

		SQLiteDatabase database = null;

		try {
			database = helper.getWritableDatabase();

			// Rows are matched on the collect flag, which the add method sets to "1"; rowid desc
			// lists the newest inserts first.
			cursor = database.rawQuery("select * from collect_goods  where collect = ? order by rowid desc;", new String[] { type });

			GoodItem good = null;

			while (cursor.moveToNext()) {
				good = new GoodItem();
				good.setId(cursor.getString(cursor.getColumnIndex("good_id")));
				good.setParam(cursor.getString(cursor.getColumnIndex("param")));
				good.setQuery(cursor.getString(cursor.getColumnIndex("query")));
				good.setText(cursor.getString(cursor.getColumnIndex("text")));
				goods.add(good);
			}
		} catch (Exception e) {
			// On failure, the rows read so far are returned, which may be an empty list.
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
			if (database != null)
				database.close();
		}
		return goods;
	}

	/**
	 * Also empties collect_stores and browse_stores; a failing statement skips the tables after
	 * it.
	 */
	public void clearAllGoods() {
		SQLiteDatabase database = null;
		try {
			database = helper.getWritableDatabase();
			database.execSQL("Delete  From collect_goods; ");
			database.execSQL("delete  from browse_goods; ");
			database.execSQL("delete  from collect_stores; ");
			database.execSQL("delete  from browse_stores; ");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (null != database) {
				database.close();
			}
		}
	}

	/**
	 * collect good item
	 * 
	 * @param item
	 *            the item object
	 */
	public void addCollectedGoods(GoodItem item) {
		SQLiteDatabase database = null;

		Cursor cursor = null;

		String goodId = null;

		try {
			database = helper.getWritableDatabase();

			// After the loop, goodId holds the last matching id, or null when no row exists.
			cursor = database.rawQuery("select good_id from collect_goods where good_id=?", new String[] { item.getId() });

			while (cursor.moveToNext()) {
				goodId = cursor.getString(cursor.getColumnIndex("good_id"));
			}

			if (goodId != null && !"".equals(goodId)) {
				// An existing row only has collect reset to "1"; its param, query and text are not
				// refreshed from the item.
				database.execSQL("update collect_goods set  collect =?  where good_id=?", new Object[] { "1", item.getId() });
			} else {
				database.execSQL("insert into collect_goods(good_id,param, query, text,collect) values(?,?,?,?,?);", new Object[] {
						item.getId(), item.getParam(), item.getQuery(), item.getText(), "1" });
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
			if (null != database)
				database.close();
		}
	}

	/**
	 * Same upsert as addCollectedGoods on browse_goods; re-browsing keeps the old rowid, so the
	 * item does not move to the top of getBrowsedGoods.
	 */
	public void addBrowsedGoods(GoodItem item) {
		SQLiteDatabase database = null;

		Cursor cursor = null;

		String goodId = null;

		try {
			database = helper.getWritableDatabase();

			cursor = database.rawQuery("select good_id from browse_goods where good_id=?", new String[] { item.getId() });

			while (cursor.moveToNext()) {
				goodId = cursor.getString(cursor.getColumnIndex("good_id"));
			}

			if (goodId != null && !"".equals(goodId)) {
				database.execSQL("update browse_goods set  browse =?  where good_id=?", new Object[] { "1", item.getId() });
			} else {
				database.execSQL("insert into browse_goods(good_id,param, query, text,browse) values(?,?,?,?,?);", new Object[] { item.getId(),
						item.getParam(), item.getQuery(), item.getText(), "1" });
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
			if (null != database)
				database.close();
		}
	}

	public void removeCollectedGoods(String id) {

		SQLiteDatabase database = null;

		try {
			database = helper.getWritableDatabase();
			// A missing id deletes nothing and raises no error.
			database.execSQL("delete from collect_goods where good_id = ?", new Object[] { id });
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (null != database) {
				database.close();
			}
		}

	}

	public boolean isCollectedGoods(String id) {

		SQLiteDatabase database = helper.getWritableDatabase();

		// This query runs before the try, so its exceptions propagate instead of being printed.
		Cursor cursor = database.rawQuery("select good_id from collect_goods where good_id=? ", new String[] { id });

		String idx = null;

		try {

			while (cursor.moveToNext()) {
				idx = cursor.getString(cursor.getColumnIndex("good_id"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
			if (database != null)
				database.close();
		}

		// A null or empty good_id counts as not collected.
		if (idx == null || "".equals(idx)) {
			return false;
		}
		return true;
	}

	/**
	 * @return the browsed goods
	 */
	public List getBrowsedGoods(final String type) {
		Cursor cursor = null;

		List goods = new ArrayList();

		SQLiteDatabase database = null;

		try {
			database = helper.getWritableDatabase();

			cursor = database.rawQuery("select * from browse_goods  where browse = ? order by rowid desc", new String[] { type });

			GoodItem good = null;

			while (cursor.moveToNext()) {
				good = new GoodItem();
				good.setId(cursor.getString(cursor.getColumnIndex("good_id")));
				good.setParam(cursor.getString(cursor.getColumnIndex("param")));
				good.setQuery(cursor.getString(cursor.getColumnIndex("query")));
				good.setText(cursor.getString(cursor.getColumnIndex("text")));
				goods.add(good);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
			if (database != null)
				database.close();
		}
		return goods;
	}

	/**
	 * Delete the browsed good
	 * 
	 * @param id
	 */
	public void removeBrowsedGoods(String id) {

		SQLiteDatabase database = null;

		try {
			database = helper.getWritableDatabase();
			database.execSQL("delete from browse_goods where good_id = ?", new Object[] { id });
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (null != database) {
				database.close();
			}
		}
	}

	public boolean isBrowsedGoods(String id) {

		// Same as isCollectedGoods but on browse_goods, with the database opened and queried
		// outside the try.
		SQLiteDatabase database = helper.getWritableDatabase();

		Cursor cursor = database.rawQuery("select good_id from browse_goods where good_id=?", new String[] { id });

		String idx = null;

		try {

			while (cursor.moveToNext()) {
				idx = cursor.getString(cursor.getColumnIndex("good_id"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
			if (database != null)
				database.close();
		}

		if (idx == null || "".equals(idx)) {
			return false;
		}
		return true;
	}
}
