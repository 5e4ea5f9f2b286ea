package jumpforward.foundation.database.helper

import android.content.Context
import android.database.sqlite.SQLiteDatabase

import jumpforward.foundation.database.dao.DaoMaster

/**
 * Opens the caller-ID database; its tables are made on first open.
 */
class JFDaoHelper(context: Context, name: String, factory: SQLiteDatabase.CursorFactory?) :
    DaoMaster.OpenHelper(context, name, factory)
