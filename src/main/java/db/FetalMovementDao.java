/*
 * Maps FetalMovement to the FETAL_MOVEMENT table for greenDAO. createTable defines four columns,
 * bindValues writes an entity into a prepared insert or update statement, and readEntity fills one
 * from a cursor row starting at a given offset. The column order in Properties, the bind indexes 1
 * to 4 and the offsets 0 to 3 must stay in step.
 */
package db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table FETAL_MOVEMENT. A null field is stored as NULL and read back as null.
 */
public class FetalMovementDao extends AbstractDao<FetalMovement, Long> {

    public static final String TABLENAME = "FETAL_MOVEMENT";

    /**
     * The entity's properties, in column order; the ordinals are the cursor offsets.
     */
    public static class Properties {
        /**
         * Id maps to _id, which as INTEGER PRIMARY KEY is SQLite's rowid.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Message = new Property(1, String.class, "message", false, "MESSAGE");
        public final static Property Created_date = new Property(2, Long.class, "created_date", false, "CREATED_DATE");
        public final static Property Time = new Property(3, Float.class, "time", false, "TIME");
    }

    public FetalMovementDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"FETAL_MOVEMENT\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"MESSAGE\" TEXT," +
                "\"CREATED_DATE\" INTEGER," +
                "\"TIME\" REAL);");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, FetalMovement entity) {
        // The statement is reused across entities. Clearing first leaves each skipped null field
        // unbound, hence NULL, instead of holding the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // With no id, _id stays NULL and SQLite picks the next rowid.
            stmt.bindLong(1, id);
        }
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(2, message);
        }
        Long createdDate = entity.getCreated_date();
        if (createdDate != null) {
            stmt.bindLong(3, createdDate);
        }
        Float time = entity.getTime();
        if (time != null) {
            // The float is widened to double for the REAL column and narrowed back by getFloat on
            // read; 12.5f comes back exactly.
            stmt.bindDouble(4, time);
        }
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected FetalMovement readEntity(Cursor cursor, int offset) {
        FetalMovement entity = new FetalMovement();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, FetalMovement entity, int offset) {
        // Each column is checked with isNull first, since the primitive getters cannot return
        // null.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setMessage(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCreated_date(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setTime(cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3));
    }

    @Override
    protected Long updateKeyAfterInsert(FetalMovement entity, long rowId) {
        // After an insert, the new rowid becomes the entity's id, so a later save of the same
        // object updates that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(FetalMovement entity) {
        return entity == null ? null : entity.getId();
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
