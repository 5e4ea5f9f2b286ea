/*
 * Maps Phone objects to rows of the PHONE table for greenDAO. It writes the table's SQL, binds an
 * entity's fields into insert and update statements, and reads cursor rows back into entities.
 * Column positions are shared by the Properties ordinals, the CREATE TABLE order, the 1-based bind
 * slots and the cursor offsets, so a column added or moved must change all four together.
 */
package jumpforward.foundation.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PHONE" (key: a row id given on insert).
 */
public class PhoneDao extends AbstractDao<Phone, Long> {

    public static final String TABLENAME = "PHONE";

    public static class Properties {
        /**
         * Ordinal 0, the primary-key flag and the _id column name make this the key greenDAO uses
         * to load, update and delete by id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Number = new Property(1, String.class, "number", false, "NUMBER");
        public final static Property Description = new Property(2, String.class, "description", false, "DESCRIPTION");
        public final static Property RecruitId = new Property(3, long.class, "recruitId", false, "RECRUIT_ID");
        public final static Property Sync = new Property(4, int.class, "sync", false, "SYNC");
    }

    public PhoneDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT makes SQLite give each inserted row a new id and never reuse the id of a
        // deleted row. RECRUIT_ID and SYNC are NOT NULL, matching the primitive fields.
        db.execSQL("CREATE TABLE " + constraint + "\"PHONE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"NUMBER\" TEXT,\"DESCRIPTION\" TEXT," +
                "\"RECRUIT_ID\" INTEGER NOT NULL ,\"SYNC\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PHONE\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Phone entity) {
        // Clearing first makes any value skipped below go in as NULL, instead of keeping the
        // binding left by the previous entity on a reused statement.
        stmt.clearBindings();
        // A null id leaves _id unbound, so SQLite assigns it on insert.
        if (entity.getId() != null) stmt.bindLong(1, entity.getId());
        if (entity.getNumber() != null) stmt.bindString(2, entity.getNumber());
        if (entity.getDescription() != null) stmt.bindString(3, entity.getDescription());
        stmt.bindLong(4, entity.getRecruitId());
        stmt.bindLong(5, entity.getSync());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Phone entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public Phone readEntity(Cursor cursor, int offset) {
        Phone entity = new Phone();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Phone entity, int offset) {
        entity.setId(readKey(cursor, offset));
        entity.setNumber(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDescription(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // Read with no null check, since the NOT NULL columns always hold a value.
        entity.setRecruitId(cursor.getLong(offset + 3));
        entity.setSync(cursor.getInt(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(Phone entity, long rowId) {
        // Writes SQLite's row id back, so the caller's object carries its new key; an insert given
        // rowId 7 leaves entity.getId() at 7.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Phone entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Phone entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
