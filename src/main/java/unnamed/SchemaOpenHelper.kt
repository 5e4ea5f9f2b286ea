package unnamed

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import app.chat.model.ChatDaoMaster
import org.greenrobot.greendao.database.Database

open class SchemaOpenHelper(context: Context?, name: String?, factory: SQLiteDatabase.CursorFactory? = null)
    : ChatDaoMaster.ChatOpenHelper(context, name, factory) {
    override fun onCreate(db: Database?) {
        // Passing true creates tables only if they are missing, so an existing table does not make
        // schema creation fail.
        ChatDaoMaster.createAllTables(db, true)
    }
}
