/*
 * Ties the greenDAO schema, at version 1, to SQLite. createAllTables creates the single
 * FETAL_MOVEMENT table, and OpenHelper runs it when SQLiteOpenHelper makes a new database. Each
 * DaoMaster built on an open database registers FetalMovementDao so its sessions can hand out that
 * DAO.
 */
package db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of the schema: creates its tables and hands out sessions.
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        FetalMovementDao.createTable(db, ifNotExists);
    }

    /**
     * Creates the tables on a new database; subclasses decide what an upgrade does.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // false gives a plain CREATE TABLE, which is enough on a database that was just
            // created.
            createAllTables(db, false);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(FetalMovementDao.class);
    }

    public DaoSession newSession() {
        // The Session scope caches entities per session, so a read can return an object already
        // held instead of the row.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}
