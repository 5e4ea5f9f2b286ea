/*
 * Maps Prospect objects to the PROSPECT table for greenDAO. bindValues fills the thirteen
 * statement slots, using texts to walk the ten text fields in column order, and readEntity fills
 * an entity from a cursor row through text. createTable and the Properties ordinals fix that same
 * order, so all of them must change together. A Prospect inserted with an id set is stored under
 * that id; with a null id SQLite assigns one, and updateKeyAfterInsert writes it back.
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
 * DAO for table "PROSPECT" (key: the recruit id).
 */
public class ProspectDao extends AbstractDao<Prospect, Long> {

    public static final String TABLENAME = "PROSPECT";

    public static class Properties {
        /**
         * The key column keeps SQLite's _id name; ordinal 0 is offset 0 in readEntity and bind
         * slot 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property HeadShot = new Property(1, String.class, "headShot", false, "HEAD_SHOT");
        public final static Property FirstName = new Property(2, String.class, "firstName", false, "FIRST_NAME");
        public final static Property LastName = new Property(3, String.class, "lastName", false, "LAST_NAME");
        public final static Property HighSchoolName = new Property(4, String.class, "highSchoolName", false, "HIGH_SCHOOL_NAME");
        public final static Property HighSchoolCity = new Property(5, String.class, "highSchoolCity", false, "HIGH_SCHOOL_CITY");
        public final static Property HighSchoolState = new Property(6, String.class, "highSchoolState", false, "HIGH_SCHOOL_STATE");
        public final static Property CustomField = new Property(7, String.class, "customField", false, "CUSTOM_FIELD");
        public final static Property PreferredEmail = new Property(8, String.class, "preferredEmail", false, "PREFERRED_EMAIL");
        public final static Property HomePhone = new Property(9, String.class, "homePhone", false, "HOME_PHONE");
        public final static Property MobilePhone = new Property(10, String.class, "mobilePhone", false, "MOBILE_PHONE");
        public final static Property SportId = new Property(11, int.class, "sportId", false, "SPORT_ID");
        public final static Property ProjectedYear = new Property(12, int.class, "projectedYear", false, "PROJECTED_YEAR");
    }

    public ProspectDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY without AUTOINCREMENT, so a row stored without an id gets one
        // more than the largest id present, and the ids of deleted rows may come back.
        db.execSQL("CREATE TABLE " + constraint + "\"PROSPECT\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"HEAD_SHOT\" TEXT,\"FIRST_NAME\" TEXT,\"LAST_NAME\" TEXT," +
                "\"HIGH_SCHOOL_NAME\" TEXT,\"HIGH_SCHOOL_CITY\" TEXT,\"HIGH_SCHOOL_STATE\" TEXT," +
                "\"CUSTOM_FIELD\" TEXT,\"PREFERRED_EMAIL\" TEXT,\"HOME_PHONE\" TEXT,\"MOBILE_PHONE\" TEXT," +
                "\"SPORT_ID\" INTEGER NOT NULL ,\"PROJECTED_YEAR\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROSPECT\"");
    }

    /**
     * Lists the text fields in exactly the CREATE TABLE order, HEAD_SHOT to MOBILE_PHONE;
     * bindValues relies on that order for its slot numbers.
     */
    private static String[] texts(Prospect e) {
        return new String[]{e.getHeadShot(), e.getFirstName(), e.getLastName(), e.getHighSchoolName(),
                e.getHighSchoolCity(), e.getHighSchoolState(), e.getCustomField(), e.getPreferredEmail(),
                e.getHomePhone(), e.getMobilePhone()};
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Prospect entity) {
        // Without this, a null field would leave the previous entity's value bound in a reused
        // statement.
        stmt.clearBindings();
        if (entity.getId() != null) stmt.bindLong(1, entity.getId());
        String[] texts = texts(entity);
        for (int i = 0; i < texts.length; i++) {
            // The slot is the array index plus 2, since slot 1 is _id: headShot at index 0 goes to
            // slot 2 and mobilePhone at index 9 to slot 11. A null entry stays unbound and is
            // stored as NULL.
            if (texts[i] != null) stmt.bindString(i + 2, texts[i]);
        }
        // Slots 12 and 13 follow the ten text slots. They are written even when 0, since their
        // columns are NOT NULL.
        stmt.bindLong(12, entity.getSportId());
        stmt.bindLong(13, entity.getProjectedYear());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Prospect entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of _id; the other columns follow it at offset+1 to offset+12.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public Prospect readEntity(Cursor cursor, int offset) {
        Prospect entity = new Prospect();
        readEntity(cursor, entity, offset);
        return entity;
    }

    private static String text(Cursor cursor, int index) {
        // Checks isNull before getString, so a NULL column becomes a null field.
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    @Override
    public void readEntity(Cursor cursor, Prospect entity, int offset) {
        entity.setId(readKey(cursor, offset));
        entity.setHeadShot(text(cursor, offset + 1));
        entity.setFirstName(text(cursor, offset + 2));
        entity.setLastName(text(cursor, offset + 3));
        entity.setHighSchoolName(text(cursor, offset + 4));
        entity.setHighSchoolCity(text(cursor, offset + 5));
        entity.setHighSchoolState(text(cursor, offset + 6));
        entity.setCustomField(text(cursor, offset + 7));
        entity.setPreferredEmail(text(cursor, offset + 8));
        entity.setHomePhone(text(cursor, offset + 9));
        entity.setMobilePhone(text(cursor, offset + 10));
        entity.setSportId(cursor.getInt(offset + 11));
        entity.setProjectedYear(cursor.getInt(offset + 12));
    }

    @Override
    protected final Long updateKeyAfterInsert(Prospect entity, long rowId) {
        // Copies the stored row id into the entity; when the id was set before insert, SQLite
        // returns that same value.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Prospect entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Prospect entity) {
        // Throws on a null entity, unlike getKey, which returns null for one.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
