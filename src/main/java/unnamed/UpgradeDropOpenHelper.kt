/*
 * Handles any schema version change by dropping every greenDAO table and recreating them through
 * the inherited onCreate. All stored rows are lost on upgrade, and the change is logged first.
 */
package unnamed

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import com.pelvivio.chat.database.entities.DaoMaster
import org.greenrobot.greendao.database.Database

class UpgradeDropOpenHelper(context: Context?, name: String?, factory: SQLiteDatabase.CursorFactory? = null)
    : SchemaOpenHelper(context, name, factory) {

    override fun onUpgrade(db: Database?, oldVersion: Int, newVersion: Int) {
        Log.i("greenDAO", "Upgrading schema from version $oldVersion to $newVersion by dropping all tables")
        DaoMaster.dropAllTables(db, true)
        onCreate(db)
    }
}
