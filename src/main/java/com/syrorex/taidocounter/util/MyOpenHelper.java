/*
 * greenDAO open helper for the database named my_db. It caches the writable database, the
 * DaoMaster built on it and one DaoSession, each created on first request. getDaoSession goes
 * through getDaoMaster, which goes through getDatabase, so all share the same connection.
 */
package com.syrorex.taidocounter.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import db.DaoMaster;
import db.DaoSession;

/**
 * ライブラリを利用したDBアクセスを可能にするクラス
 */
public class MyOpenHelper extends DaoMaster.OpenHelper {
    private static final String DB_NAME = "my_db";
    private SQLiteDatabase db = null;
    private DaoMaster daoMaster = null;
    private DaoSession daoSession = null;

    public MyOpenHelper(Context context, SQLiteDatabase.CursorFactory factory) {
        super(context, DB_NAME, factory);
        // Opens the database in the constructor, so creation runs at app start.
        getDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        super.onCreate(db);
    }

    /**
     * Does nothing on a version change, so existing tables are left as they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public SQLiteDatabase getDatabase() {
        if (db == null) {
            db = getWritableDatabase();
        }
        return db;
    }

    public DaoMaster getDaoMaster() {
        if (daoMaster == null) {
            daoMaster = new DaoMaster(getDatabase());
        }
        return daoMaster;
    }

    public DaoSession getDaoSession() {
        if (daoSession == null) {
            daoSession = getDaoMaster().newSession();
        }
        return daoSession;
    }
}
