/*
 * Caches the last login name in memory and mirrors it to a String DataSource: the setter writes
 * through, loadData refreshes the cache from storage, and cleanData clears both.
 */
package active.jfapplicationdata.applicationdata.keeplastloggedinusername

import active.jfapplicationdata.applicationdata.userdatamanagement.domain.interactors.interfaces.DataSource

class LastLoggedInName(private val dataSource: DataSource<String>) {
    private var _lastLoggedInName: String = ""

    var lastLoggedInName: String
        get() = _lastLoggedInName
        set(loginName) {
            _lastLoggedInName = loginName
            dataSource.writeData(loginName)
        }

    fun loadData() {
        // When nothing is stored, the cache becomes the empty string.
        _lastLoggedInName = dataSource.getData() ?: ""
    }

    fun cleanData() {
        _lastLoggedInName = ""
        dataSource.cleanData()
    }
}
