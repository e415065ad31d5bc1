/*
 * Defines the SQLite schema of ralvevo.db through VersionedDatabaseHelper: four tables for
 * collected and browsed goods and stores, each with an id, param, query, text and one flag column.
 * onUpgrade drops all four tables and rebuilds them through onCreate, so an upgrade discards every
 * stored record.
 */
package com.ralvevo.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public final class AppDbHelper extends VersionedDatabaseHelper {
	
	private Context context;

	public AppDbHelper(Context context) {
		super(context, "ralvevo.db");
		this.context = context;
	}

	/** @see com.ralvevo.cache.VersionedDatabaseHelper#onCreate(android.database.sqlite.SQLiteDatabase) **/
	@Override
	public void onCreate(SQLiteDatabase db) {
		// No primary key or unique constraint is declared; GoodsRecordDao keeps ids unique by
		// selecting an id before it inserts.
		StringBuffer sql = new StringBuffer();
		sql.append("CREATE TABLE collect_goods( ");
		sql.append("[good_id] VARCHAR(50),");
		sql.append("[param] VARCHAR(200),");
		sql.append("[query] VARCHAR(200),");
		sql.append("[text] VARCHAR(200),");
		sql.append("[collect] VARCHAR(50))");

		db.execSQL(sql.toString());

		sql = new StringBuffer();
		sql.append("CREATE TABLE browse_goods( ");
		sql.append("[good_id] VARCHAR(50),");
		sql.append("[param] VARCHAR(200),");
		sql.append("[query] VARCHAR(200),");
		sql.append("[text] VARCHAR(200),");
		sql.append("[browse] VARCHAR(50))");

		db.execSQL(sql.toString());

		sql = new StringBuffer();
		sql.append("CREATE TABLE collect_stores( ");
		sql.append("[stores_id] VARCHAR(50),");
		sql.append("[param] VARCHAR(200),");
		sql.append("[query] VARCHAR(200),");
		sql.append("[text] VARCHAR(200),");
		sql.append("[collect] VARCHAR(50))");

		db.execSQL(sql.toString());

		sql = new StringBuffer();
		sql.append("CREATE TABLE browse_stores( ");
		sql.append("[stores_id] VARCHAR(50),");
		sql.append("[param] VARCHAR(200),");
		sql.append("[query] VARCHAR(200),");
		sql.append("[text] VARCHAR(200),");
		sql.append("[browse] VARCHAR(50))");

		db.execSQL(sql.toString());
	}

	/**
	 * @see com.ralvevo.cache.VersionedDatabaseHelper#onUpgrade(android.database.sqlite.SQLiteDatabase)
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db) {
		String sql = "drop table if exists [collect_goods];drop table if exists [browse_goods];drop table if exists [collect_stores];drop table if exists [browse_stores]";
		// The string is split on ';' because execSQL runs only one statement per call.
		String[] sqlArr = sql.split(";");
		for (String s : sqlArr) {
			db.execSQL(s);
		}

		// Recreates the empty tables after the drops.
		onCreate(db);
	}
}
