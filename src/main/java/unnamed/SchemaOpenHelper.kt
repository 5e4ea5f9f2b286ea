/*
 * Opens the greenDAO database and creates every DaoMaster table on first open, skipping tables
 * that already exist.
 */
package unnamed

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.pelvivio.chat.database.entities.DaoMaster
import org.greenrobot.greendao.database.Database

open class SchemaOpenHelper(context: Context?, name: String?, factory: SQLiteDatabase.CursorFactory? = null)
    : DaoMaster.OpenHelper(context, name, factory) {
    override fun onCreate(db: Database?) {
        DaoMaster.createAllTables(db, true)
    }
}
