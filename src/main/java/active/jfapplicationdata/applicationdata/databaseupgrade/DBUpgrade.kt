/*
 * Compares the schema version stored in its data source with the version passed in at
 * construction.
 */
package active.jfapplicationdata.applicationdata.databaseupgrade

import active.jfapplicationdata.applicationdata.userdatamanagement.domain.interactors.interfaces.DataSource

class DBUpgrade(private val originDBVersion: Int, private val dataSource: DataSource<Int>) {

    private var storedVersion = 0

    var schemaVersion: Int
        get() = storedVersion
        set(version) {
            storedVersion = version
            dataSource.writeData(version)
        }

    private fun loadData() {
        // A missing value counts as 0, so a first run with originDBVersion 3 reads 0, differs, and
        // reports an upgrade, while originDBVersion 0 reports none.
        storedVersion = dataSource.getData() ?: 0
    }

    fun cleanData() {
        storedVersion = 0
        dataSource.cleanData()
    }

    /**
     * Reports true only once per version change, because a mismatch is overwritten immediately.
     */
    fun ifDBHasUpgraded(): Boolean {
        loadData()
        if (schemaVersion != originDBVersion) {
            // Goes through the setter, so the new version is also written to the data source.
            schemaVersion = originDBVersion
            return true
        }
        return false
    }
}
