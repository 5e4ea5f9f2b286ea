/*
 * Builds the chat database schema on greenDAO and hands out sessions over it. The constructor
 * registers the five entity DAOs, and newSession copies their shared configuration into a
 * ChatDaoSession. The static create and drop helpers apply the same five tables to a given
 * database. The nested open helpers run them when the database file is first created, and the
 * development helper also runs them on a version change. newDevSession chains these steps into a
 * single call.
 */
package app.chat.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.pelvivio.chat.database.entities.ContactEntityDao;
import com.pelvivio.chat.database.entities.GroupEntityDao;
import com.pelvivio.chat.database.entities.GroupMemberDao;
import com.pelvivio.chat.database.entities.MessageDao;
import com.pelvivio.chat.database.entities.RecentMessageDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 5): knows all DAOs.
 */
public class ChatDaoMaster extends AbstractDaoMaster {
    /**
     * Passed to every open helper. A database file stored with a different version makes the
     * helper run its upgrade path on open.
     */
    public static final int SCHEMA_VERSION = 5;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists false, any table that already exists makes its create statement fail.
        ContactEntityDao.createTable(db, ifNotExists);
        GroupEntityDao.createTable(db, ifNotExists);
        GroupMemberDao.createTable(db, ifNotExists);
        MessageDao.createTable(db, ifNotExists);
        RecentMessageDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true, tables that are missing are skipped instead of failing the drop.
        ContactEntityDao.dropTable(db, ifExists);
        GroupEntityDao.dropTable(db, ifExists);
        GroupMemberDao.dropTable(db, ifExists);
        MessageDao.dropTable(db, ifExists);
        RecentMessageDao.dropTable(db, ifExists);
    }

    /**
     * Opens a session through a {@link ChatDevOpenHelper}, which drops all tables on upgrade.
     */
    public static ChatDaoSession newDevSession(Context context, String name) {
        // Opening the writable database is what fires onCreate or onUpgrade. That happens here,
        // before any DAO is built on top of it.
        Database db = new ChatDevOpenHelper(context, name).getWritableDb();
        ChatDaoMaster daoMaster = new ChatDaoMaster(db);
        return daoMaster.newSession();
    }

    public ChatDaoMaster(SQLiteDatabase db) {
        // Wraps the Android SQLiteDatabase in greenDAO's Database interface so a single
        // constructor holds the setup.
        this(new StandardDatabase(db));
    }

    public ChatDaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration adds one entry to daoConfigMap. ChatDaoSession looks up exactly these
        // five classes, so a DAO left out here makes session construction fail.
        registerDaoClass(ContactEntityDao.class);
        registerDaoClass(GroupEntityDao.class);
        registerDaoClass(GroupMemberDao.class);
        registerDaoClass(MessageDao.class);
        registerDaoClass(RecentMessageDao.class);
    }

    @Override
    public ChatDaoSession newSession() {
        // Session scope caches loaded entities by key, so loading the same row twice in one
        // session yields the same object.
        return new ChatDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public ChatDaoSession newSession(IdentityScopeType type) {
        return new ChatDaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class ChatOpenHelper extends DatabaseOpenHelper {
        public ChatOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public ChatOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // False here, because onCreate runs on a database that has none of these tables yet.
            createAllTables(db, false);
        }
    }

    /** Drops all tables on upgrade. */
    public static class ChatDevOpenHelper extends ChatOpenHelper {
        public ChatDevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public ChatDevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Upgrading this way deletes every stored row, because the tables are dropped and then
            // recreated empty.
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            // Recreates the five tables right after the drop, so the database is again complete
            // for the new version.
            onCreate(db);
        }
    }
}
