/*
 * Maps ContactEntity objects to rows of the contact table for greenDAO. createTable defines eleven
 * columns, Properties gives each field its column ordinal, bindValues writes an entity into a
 * statement, and readEntity rebuilds one from a cursor. All of these share one column order, from
 * userId at 0 to sport at 10, so adding or moving a column means changing each of them together.
 * userId is the INTEGER PRIMARY KEY: when it is null on insert, SQLite assigns the row ID and
 * updateKeyAfterInsert stores it on the entity.
 */
package com.pelvivio.chat.database.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;


import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ContactEntityDao extends AbstractDao<ContactEntity, Long> {
    public static final String TABLENAME = "contact";

    /**
     * Each Property holds the ordinal, Java type, field name, primary-key flag and column name.
     * The ordinal is the cursor position that readEntity uses, and the statement index is the
     * ordinal plus one. The entries are listed alphabetically, not in ordinal order.
     */
    public static class Properties {
        public static final Property EMAIL = new Property(6, String.class, "email", false, "email");
        public static final Property FIRST_NAME = new Property(1, String.class, "firstName", false, "firstName");
        public static final Property HEADSHOT_URL = new Property(7, String.class, "headshotUrl", false, "headshotUrl");
        public static final Property IS_CONTACT = new Property(9, boolean.class, "isContact", false, "isContact");
        public static final Property JABBER_ID = new Property(4, String.class, "jabberId", false, "jabberId");
        public static final Property LAST_NAME = new Property(2, String.class, "lastName", false, "lastName");
        public static final Property SPORT = new Property(10, String.class, "sport", false, "sport");
        public static final Property STATUS_ID = new Property(8, Integer.class, "statusId", false, "statusId");
        public static final Property STREAM_BARE_JID_STR = new Property(5, String.class, "streamBareJidStr", false, "streamBareJidStr");
        public static final Property USER_ID = new Property(0, Long.class, "userId", true, "userId");
        public static final Property USER_TYPE = new Property(3, String.class, "userType", false, "userType");
    }

    public ContactEntityDao(DaoConfig config) {
        super(config);
    }

    public ContactEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // jabberId is UNIQUE, so inserting a second row with the same non-null jabberId fails with
        // a constraint error, while several rows may have NULL. isContact is the only column
        // declared NOT NULL, which matches bindValues binding it unconditionally.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"contact\" (\"userId\" INTEGER PRIMARY KEY ,\"firstName\" TEXT,\"lastName\" TEXT,\"userType\" TEXT,\"jabberId\" TEXT UNIQUE ,\"streamBareJidStr\" TEXT,\"email\" TEXT,\"headshotUrl\" TEXT,\"statusId\" INTEGER,\"isContact\" INTEGER NOT NULL ,\"sport\" TEXT);");
        // With ifNotExists true, running createTable again on an existing database leaves the
        // table and indexes as they are instead of raising an error.
        db.execSQL("CREATE INDEX " + (ifNotExists ? "IF NOT EXISTS " : "") + "IDX_contact_userId ON \"contact\" (\"userId\" ASC);");
        db.execSQL("CREATE INDEX " + (ifNotExists ? "IF NOT EXISTS " : "") + "IDX_contact_jabberId ON \"contact\" (\"jabberId\" ASC);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        // Drops only the table by name. SQLite removes the table's indexes along with it.
        StringBuilder append = new StringBuilder().append("DROP TABLE ");
        String str = ifExists ? "IF EXISTS " : "";
        db.execSQL(append.append(str).append("\"contact\"").toString());
    }

    /**
     * Statement indices are 1-based, one more than the column ordinal, so userId binds at 1 and
     * sport at 11. clearBindings runs first so that a null field becomes SQL NULL instead of
     * keeping the previous entity's value when the statement is reused.
     */
    protected final void bindValues(SQLiteStatement stmt, ContactEntity entity) {
        stmt.clearBindings();
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(1, userId.longValue());
        }
        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(2, firstName);
        }
        String lastName = entity.getLastName();
        if (lastName != null) {
            stmt.bindString(3, lastName);
        }
        String userType = entity.getUserType();
        if (userType != null) {
            stmt.bindString(4, userType);
        }
        String jabberId = entity.getJabberId();
        if (jabberId != null) {
            stmt.bindString(5, jabberId);
        }
        String streamBareJidStr = entity.getStreamBareJidStr();
        if (streamBareJidStr != null) {
            stmt.bindString(6, streamBareJidStr);
        }
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(7, email);
        }
        String headshotUrl = entity.getHeadshotUrl();
        if (headshotUrl != null) {
            stmt.bindString(8, headshotUrl);
        }
        Integer statusId = entity.getStatusId();
        if (statusId != null) {
            stmt.bindLong(9, (long) statusId.intValue());
        }
        // The boolean is stored as an integer, 1 for true and 0 for false. readEntity turns any
        // nonzero value back into true.
        stmt.bindLong(10, entity.getIsContact() ? 1 : 0);
        String sport = entity.getSport();
        if (sport != null) {
            stmt.bindString(11, sport);
        }
    }

    /**
     * Same mapping as the SQLiteStatement overload, but for greenDAO's DatabaseStatement. Both
     * overloads must keep the same indices and null handling.
     */
    protected final void bindValues(DatabaseStatement stmt, ContactEntity entity) {
        stmt.clearBindings();
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(1, userId.longValue());
        }
        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(2, firstName);
        }
        String lastName = entity.getLastName();
        if (lastName != null) {
            stmt.bindString(3, lastName);
        }
        String userType = entity.getUserType();
        if (userType != null) {
            stmt.bindString(4, userType);
        }
        String jabberId = entity.getJabberId();
        if (jabberId != null) {
            stmt.bindString(5, jabberId);
        }
        String streamBareJidStr = entity.getStreamBareJidStr();
        if (streamBareJidStr != null) {
            stmt.bindString(6, streamBareJidStr);
        }
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(7, email);
        }
        String headshotUrl = entity.getHeadshotUrl();
        if (headshotUrl != null) {
            stmt.bindString(8, headshotUrl);
        }
        Integer statusId = entity.getStatusId();
        if (statusId != null) {
            stmt.bindLong(9, (long) statusId.intValue());
        }
        stmt.bindLong(10, entity.getIsContact() ? 1 : 0);
        String sport = entity.getSport();
        if (sport != null) {
            stmt.bindString(11, sport);
        }
    }

    /**
     * Returns null both for a null entity and for an entity whose userId has not been assigned
     * yet.
     */
    public Long getKey(ContactEntity entity) {
        if (entity != null) {
            return entity.getUserId();
        }
        return null;
    }

    /**
     * A null userId means the entity has no key yet. On insert, SQLite then picks the row ID for
     * the primary key.
     */
    public boolean hasKey(ContactEntity entity) {
        return entity.getUserId() != null;
    }

    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * offset is where this entity's columns start in the cursor, and each field is read at offset
     * plus its ordinal. For example, with offset 3, userId comes from column 3 and sport from
     * column 13. SQL NULL becomes Java null for every field except isContact, which reads as
     * false.
     */
    public ContactEntity readEntity(Cursor cursor, int offset) {
        ContactEntity entity = new ContactEntity(
                cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
                cursor.isNull(offset + 8) ? null : Integer.valueOf(cursor.getInt(offset + 8)),
                cursor.getShort(offset + 9) != 0,
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        return entity;
    }

    /**
     * Overwrites every field of the given entity from the cursor, so a field whose column is NULL
     * is reset to null rather than kept.
     */
    public void readEntity(Cursor cursor, ContactEntity entity, int offset) {
        entity.setUserId(cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)));
        entity.setFirstName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLastName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setJabberId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStreamBareJidStr(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEmail(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setHeadshotUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setStatusId(cursor.isNull(offset + 8) ? null : Integer.valueOf(cursor.getInt(offset + 8)));
        entity.setIsContact(cursor.getShort(offset + 9) != 0);
        entity.setSport(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
    }

    /**
     * Reads only the userId column at offset, with the same NULL-to-null rule as readEntity.
     */
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0));
    }

    /**
     * Receives the row ID SQLite returned for the insert. Because userId is the INTEGER PRIMARY
     * KEY, that row ID is the key, and it is written onto the entity and returned.
     */
    protected final Long updateKeyAfterInsert(ContactEntity entity, long rowId) {
        entity.setUserId(Long.valueOf(rowId));
        return Long.valueOf(rowId);
    }
}
