/*
 * Keeps the last verification time in memory and mirrors it to a DataSource. setLastUpdate stamps
 * and writes it, loadData reads it back with an empty string when nothing is stored, and cleanData
 * clears both memory and storage.
 */
package active.jfapplicationdata.applicationdata.userverification

import active.jfapplicationdata.applicationdata.userdatamanagement.domain.interactors.interfaces.DataSource
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class UserVerify(private val dataSource: DataSource<String>) {

    fun setLastUpdate() {
        lastVerifiedDate = getCurrentDateTime()
        dataSource.writeData(lastVerifiedDate)
    }

    fun loadData() {
        lastVerifiedDate = dataSource.getData() ?: ""
    }

    fun cleanData() {
        lastVerifiedDate = ""
        dataSource.cleanData()
    }

    var lastVerifiedDate: String = ""
        private set

    private fun getCurrentDateTime(): String = getVerifyDateFormat().format(Calendar.getInstance().time)

    /**
     * A new formatter is built on every call, and Locale.US keeps the digits and field order the
     * same whatever the device locale is.
     */
    private fun getVerifyDateFormat(): SimpleDateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US)
}
