/*
 * Stand-in for the device's contacts provider (authority com.android.contacts), which Robolectric
 * does not have: groups, raw contacts and their data rows in an SQLite database, with the columns and
 * URIs of ContactsContract that the app's contacts export reads and writes. Not the platform's
 * provider: one contact per raw contact, no accounts, no aggregation. Registered for the authority
 * wherever the app is started under Robolectric (the start and the tests that use it).
 */
package standin.contacts;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;

public class ContactsProviderStandIn extends ContentProvider {

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE groups (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, group_visible INTEGER, should_sync INTEGER)");
        db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, contact_id INTEGER, account_type TEXT, account_name TEXT)");
        StringBuilder data = new StringBuilder("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, raw_contact_id INTEGER, mimetype TEXT");
        for (int i = 1; i <= 14; i++) data.append(", data").append(i).append(" TEXT");
        data.append(", data15 BLOB)");
        db.execSQL(data.toString());
        db.execSQL("CREATE VIEW view_data AS SELECT data.*, raw_contacts.contact_id AS contact_id, "
                + "(SELECT n.data1 FROM data n WHERE n.raw_contact_id = data.raw_contact_id AND n.mimetype = '"
                + ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE + "') AS display_name "
                + "FROM data JOIN raw_contacts ON raw_contacts._id = data.raw_contact_id");
        return true;
    }

    /** The table a URI names, and the data kind that its path restricts the rows to (null for none). */
    private static String[] target(Uri uri) {
        String path = uri.getPath();
        if (path.startsWith("/groups")) return new String[]{"groups", null};
        if (path.startsWith("/raw_contacts")) return new String[]{"raw_contacts", null};
        if (path.startsWith("/data/phones")) return new String[]{"view_data", ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE};
        if (path.startsWith("/data/emails")) return new String[]{"view_data", ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE};
        if (path.startsWith("/data")) return new String[]{"view_data", null};
        throw new IllegalArgumentException("Unknown URI " + uri);
    }

    private static String where(Uri uri, String selection, String kind) {
        StringBuilder w = new StringBuilder(selection == null ? "1" : "(" + selection + ")");
        if (kind != null) w.append(" AND mimetype = '").append(kind).append("'");
        String last = uri.getLastPathSegment();
        if (last != null && last.matches("\\d+")) w.append(" AND _id = ").append(Long.parseLong(last));
        return w.toString();
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] t = target(uri);
        return db.query(t[0], projection, where(uri, selection, t[1]), selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String table = target(uri)[0];
        if (table.equals("view_data")) table = "data";
        long id = db.insertOrThrow(table, null, values);
        if (table.equals("raw_contacts")) {
            ContentValues contact = new ContentValues();
            contact.put("contact_id", id);
            db.update("raw_contacts", contact, "_id = ?", new String[]{String.valueOf(id)});
        }
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String[] t = target(uri);
        if (t[0].equals("view_data")) {
            return db.update("data", values, "_id IN (SELECT _id FROM view_data WHERE " + where(uri, selection, t[1]) + ")", selectionArgs);
        }
        return db.update(t[0], values, where(uri, selection, t[1]), selectionArgs);
    }

    /** Deleting a raw contact deletes its data rows; deleting a group deletes its memberships. */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String[] t = target(uri);
        int count;
        if (t[0].equals("view_data")) {
            count = db.delete("data", "_id IN (SELECT _id FROM view_data WHERE " + where(uri, selection, t[1]) + ")", selectionArgs);
        } else {
            count = db.delete(t[0], where(uri, selection, t[1]), selectionArgs);
        }
        db.execSQL("DELETE FROM data WHERE raw_contact_id NOT IN (SELECT _id FROM raw_contacts)");
        db.execSQL("DELETE FROM data WHERE mimetype = ? AND data1 NOT IN (SELECT _id FROM groups)",
                new Object[]{ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE});
        return count;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
