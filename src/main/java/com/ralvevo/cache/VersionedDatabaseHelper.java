/*
 * Opens a SQLite database once and caches it, creating or upgrading the schema through abstract
 * hooks that subclasses supply. getWritableDatabase reuses the cached database when it is open and
 * writable. Otherwise it opens an in-memory or file database and compares the stored version with
 * the fixed target 4. Inside one transaction it calls onCreate for a new database or onUpgrade for
 * any other version, then stamps 4. On failure it returns null and keeps the previously cached
 * database.
 */
package com.ralvevo.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;


import java.io.File;

/**
 * 此类用来管理数据库的版本
 * <p/>
 * 该类就如sqlit的open方法
 */
public abstract class VersionedDatabaseHelper {

    private static final String TAG = VersionedDatabaseHelper.class.getSimpleName();
    private final Context context;
    private final String databaseName;
    private final SQLiteDatabase.CursorFactory cursorFactory;
    /**
     * Fixed at 4 by the constructor; any stored version other than 0 or 4, including a higher one,
     * goes to onUpgrade.
     */
    private final int version;
    private SQLiteDatabase database = null;
    private boolean opening = false;

    /**
     * Constructor
     *
     * @param context   上下文
     * @param name      数据库名
     */
    public VersionedDatabaseHelper(Context context, String name) {
        this.context = context;
        this.databaseName = name;
        this.cursorFactory = null;
        this.version = 4;
    }

    /**
     * 创建或打开一个可读写的数据库
     *
     * @return 打开的数据库，创建失败时为null
     */
    public final synchronized SQLiteDatabase getWritableDatabase() {
        if (database != null && database.isOpen() && !database.isReadOnly()) {
            return database;
        }
        // The method is synchronized and therefore reentrant; this flag catches onCreate or
        // onUpgrade calling back into it on the same thread.
        if (opening) {
            throw new IllegalStateException("getWritableDatabase called recursively");
        }
        SQLiteDatabase db = null;
        boolean opened = false;
        try {
            opening = true;
            if (databaseName == null) {
                db = SQLiteDatabase.create(null);
            } else {
                String name = databaseName;
                // 存放在应用私有的数据库目录中
                String databasePath = this.context.getDatabasePath(name).getPath();
                // The path from getDatabasePath(name) is made a directory and the file sits inside
                // it, so a name of app.db opens app.db/app.db under the databases directory.
                File dir = new File(databasePath);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                db = SQLiteDatabase.openOrCreateDatabase(new File(databasePath
                        + "/" + name).getPath(), cursorFactory);
            }
            int savedVersion = db.getVersion();
            if (savedVersion != version) {
                db.beginTransaction();
                try {
                    // 事务中再读一次: 另一连接可能已先建好表
                    savedVersion = db.getVersion();
                    if (savedVersion == 0) {
                        onCreate(db);//新建一个
                    } else if (savedVersion != version) {
                        onUpgrade(db);
                    }
                    db.setVersion(version);
                    db.setTransactionSuccessful();// 提交事务
                } finally {
                    // Without setTransactionSuccessful, as when onCreate throws, this rolls the
                    // schema changes back and the stored version is not updated.
                    db.endTransaction();
                }
            }
            opened = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            opening = false;
            if (!opened && db != null) {
                db.close();
            }
        }
        // 失败时不替换已缓存的数据库
        if (!opened) {
            return null;
        }
        // Reached only when the cached handle was closed or read-only, given the first check.
        if (database != null) {
            try {
                database.close();
            } catch (Exception e) {
            }
        }
        database = db;

        return database;
    }

    public abstract void onCreate(SQLiteDatabase database);

    public abstract void onUpgrade(SQLiteDatabase database);


}
