/*
 * Keeps a persisted flag that tells whether a background refresh is running. Every change writes
 * through to the data source, so the in-memory copy matches the stored value. loadData restores
 * the flag and treats a missing stored value as false.
 */
package active.jfapplicationdata.applicationdata.backgroundrefresh

import active.jfapplicationdata.applicationdata.userdatamanagement.domain.interactors.interfaces.DataSource

class BackgroundRefresh(private val dataSource: DataSource<Boolean>) {

    var isBackgroundRefreshInProgress = false
        private set

    fun setBackgroundRefreshInProgress() {
        isBackgroundRefreshInProgress = true
        dataSource.writeData(isBackgroundRefreshInProgress)
    }

    fun setBackgroundRefreshNotInProgress() {
        isBackgroundRefreshInProgress = false
        dataSource.writeData(isBackgroundRefreshInProgress)
    }

    fun loadData() {
        isBackgroundRefreshInProgress = dataSource.getData() ?: false
    }

    fun cleanData() {
        isBackgroundRefreshInProgress = false
        dataSource.cleanData()
    }
}
