/*
 * Maps GroupEntity objects to rows of the thirteen-column "GroupEntity" SQLite table through
 * greenDAO's AbstractDao, keyed by channelId. Writes go through bindValues, which binds each
 * non-null field at its Properties ordinal plus one. Reads go through readEntity and readKey,
 * which use the same ordinals as column offsets and turn SQL NULL back into Java null. Properties,
 * the CREATE TABLE column list, both bindValues overloads and both readEntity methods must keep
 * one column order. After an insert the new row id is written back into channelId, and each entity
 * the DAO attaches is handed its DaoSession.
 */
package com.pelvivio.chat.database.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GroupEntity".
 */
public class GroupEntityDao extends AbstractDao<GroupEntity, Long> {

    /**
     * Must match the quoted name written into createTable and dropTable, which spell it out rather
     * than reading this constant.
     */
    public static final String TABLENAME = "GroupEntity";

    /**
     * Properties of entity GroupEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal is the read offset and one less than the bind position: RoomJid,
         * ordinal 1, is bound at 2 and read at offset + 1. Only ChannelId is flagged as the key.
         */
        public final static Property ChannelId = new Property(0, Long.class, "channelId", true, "channelId");
        public final static Property RoomJid = new Property(1, String.class, "roomJid", false, "roomJid");
        public final static Property ChannelTypeId = new Property(2, Integer.class, "channelTypeId", false, "channelTypeId");
        /**
         * A Double kept in a REAL column, written with bindDouble and read with getDouble, so no
         * date conversion happens here.
         */
        public final static Property CreatedDate = new Property(3, Double.class, "createdDate", false, "createdDate");
        public final static Property Des = new Property(4, String.class, "des", false, "des");
        public final static Property InstitutionId = new Property(5, Long.class, "institutionId", false, "institutionId");
        /**
         * IsDefault and IsActive are Boolean fields kept in INTEGER columns as 0 or 1, with NULL
         * for a null value.
         */
        public final static Property IsDefault = new Property(6, Boolean.class, "isDefault", false, "isDefault");
        public final static Property Status = new Property(7, Integer.class, "status", false, "status");
        public final static Property Subject = new Property(8, String.class, "subject", false, "subject");
        public final static Property IsActive = new Property(9, Boolean.class, "isActive", false, "isActive");
        public final static Property PhotoUrl = new Property(10, String.class, "photoUrl", false, "photoUrl");
        public final static Property Photo = new Property(11, byte[].class, "photo", false, "photo");
        public final static Property NaturalName = new Property(12, String.class, "naturalName", false, "naturalName");
    }

    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null,
     * and attachEntity passes that null on.
     */
    private DaoSession daoSession;


    public GroupEntityDao(DaoConfig config) {
        super(config);
    }

    public GroupEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement reads CREATE TABLE IF NOT EXISTS, so running it on a
        // database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // channelId is INTEGER PRIMARY KEY, which SQLite uses as the row id, so an insert with a
        // null channelId gets the next id. No column is NOT NULL, so every field may be stored as
        // NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"GroupEntity\" (" + //
                "\"channelId\" INTEGER PRIMARY KEY ," + // 0: channelId
                "\"roomJid\" TEXT," + // 1: roomJid
                "\"channelTypeId\" INTEGER," + // 2: channelTypeId
                "\"createdDate\" REAL," + // 3: createdDate
                "\"des\" TEXT," + // 4: des
                "\"institutionId\" INTEGER," + // 5: institutionId
                "\"isDefault\" INTEGER," + // 6: isDefault
                "\"status\" INTEGER," + // 7: status
                "\"subject\" TEXT," + // 8: subject
                "\"isActive\" INTEGER," + // 9: isActive
                "\"photoUrl\" TEXT," + // 10: photoUrl
                "\"photo\" BLOB," + // 11: photo
                "\"naturalName\" TEXT);"); // 12: naturalName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GroupEntity\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GroupEntity entity) {
        // Cleared first because greenDAO reuses statements; a null field leaves its slot unbound,
        // and without the clear that slot would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();

        Long channelId = entity.getChannelId();
        if (channelId != null) {
            stmt.bindLong(1, channelId);
        }

        String roomJid = entity.getRoomJid();
        if (roomJid != null) {
            stmt.bindString(2, roomJid);
        }

        Integer channelTypeId = entity.getChannelTypeId();
        if (channelTypeId != null) {
            stmt.bindLong(3, channelTypeId);
        }

        Double createdDate = entity.getCreatedDate();
        if (createdDate != null) {
            stmt.bindDouble(4, createdDate);
        }

        String des = entity.getDes();
        if (des != null) {
            stmt.bindString(5, des);
        }

        Long institutionId = entity.getInstitutionId();
        if (institutionId != null) {
            stmt.bindLong(6, institutionId);
        }

        Boolean isDefault = entity.getIsDefault();
        if (isDefault != null) {
            // True binds 1 and false binds 0; a null isDefault is skipped and stored as NULL.
            stmt.bindLong(7, isDefault ? 1L: 0L);
        }

        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(8, status);
        }

        String subject = entity.getSubject();
        if (subject != null) {
            stmt.bindString(9, subject);
        }

        Boolean isActive = entity.getIsActive();
        if (isActive != null) {
            stmt.bindLong(10, isActive ? 1L: 0L);
        }

        String photoUrl = entity.getPhotoUrl();
        if (photoUrl != null) {
            stmt.bindString(11, photoUrl);
        }

        byte[] photo = entity.getPhoto();
        if (photo != null) {
            stmt.bindBlob(12, photo);
        }

        String naturalName = entity.getNaturalName();
        if (naturalName != null) {
            stmt.bindString(13, naturalName);
        }
    }

    /**
     * The same bindings for Android's own SQLiteStatement; any change to one overload has to be
     * made in the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GroupEntity entity) {
        stmt.clearBindings();

        Long channelId = entity.getChannelId();
        if (channelId != null) {
            stmt.bindLong(1, channelId);
        }

        String roomJid = entity.getRoomJid();
        if (roomJid != null) {
            stmt.bindString(2, roomJid);
        }

        Integer channelTypeId = entity.getChannelTypeId();
        if (channelTypeId != null) {
            stmt.bindLong(3, channelTypeId);
        }

        Double createdDate = entity.getCreatedDate();
        if (createdDate != null) {
            stmt.bindDouble(4, createdDate);
        }

        String des = entity.getDes();
        if (des != null) {
            stmt.bindString(5, des);
        }

        Long institutionId = entity.getInstitutionId();
        if (institutionId != null) {
            stmt.bindLong(6, institutionId);
        }

        Boolean isDefault = entity.getIsDefault();
        if (isDefault != null) {
            stmt.bindLong(7, isDefault ? 1L: 0L);
        }

        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(8, status);
        }

        String subject = entity.getSubject();
        if (subject != null) {
            stmt.bindString(9, subject);
        }

        Boolean isActive = entity.getIsActive();
        if (isActive != null) {
            stmt.bindLong(10, isActive ? 1L: 0L);
        }

        String photoUrl = entity.getPhotoUrl();
        if (photoUrl != null) {
            stmt.bindString(11, photoUrl);
        }

        byte[] photo = entity.getPhoto();
        if (photo != null) {
            stmt.bindBlob(12, photo);
        }

        String naturalName = entity.getNaturalName();
        if (naturalName != null) {
            stmt.bindString(13, naturalName);
        }
    }

    @Override
    protected final void attachEntity(GroupEntity entity) {
        super.attachEntity(entity);
        // Runs after the base class has attached the entity, so the entity can reach its session
        // for relations and its own update or delete.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the key column sits at
        // offset; a NULL key reads as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public GroupEntity readEntity(Cursor cursor, int offset) {
        // Reads columns offset through offset + 12 in Properties order. Each isNull check is
        // needed because the primitive Cursor getters cannot return null. Booleans come back as
        // getShort != 0, so a stored 1 reads true and 0 reads false.
        GroupEntity entity = new GroupEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // channelId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // roomJid
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // channelTypeId
            cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3), // createdDate
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // des
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // institutionId
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // isDefault
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // status
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // subject
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // isActive
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // photoUrl
            cursor.isNull(offset + 11) ? null : cursor.getBlob(offset + 11), // photo
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // naturalName
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GroupEntity entity, int offset) {
        // Fills an existing entity in place from the same column layout, overwriting every field,
        // with null wherever the column is NULL.
        entity.setChannelId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRoomJid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChannelTypeId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setCreatedDate(cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3));
        entity.setDes(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setInstitutionId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setIsDefault(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setStatus(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setSubject(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIsActive(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setPhotoUrl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPhoto(cursor.isNull(offset + 11) ? null : cursor.getBlob(offset + 11));
        entity.setNaturalName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
     }

    @Override
    protected final Long updateKeyAfterInsert(GroupEntity entity, long rowId) {
        // rowId is the row id SQLite assigned, which is the channelId because that column aliases
        // the row id. The first insert with a null key into an empty table yields 1.
        entity.setChannelId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GroupEntity entity) {
        if(entity != null) {
            // Null both for a null entity and for one whose channelId is not yet set.
            return entity.getChannelId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GroupEntity entity) {
        return entity.getChannelId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows existing rows to be updated in place through update().
        return true;
    }

}
