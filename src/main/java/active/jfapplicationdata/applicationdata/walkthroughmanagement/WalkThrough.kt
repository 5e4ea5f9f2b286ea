/*
 * Keeps a shown flag cached from a DataSource: loadData treats a missing value as false, and
 * setHasShown and cleanData update memory and storage together.
 */
package active.jfapplicationdata.applicationdata.walkthroughmanagement

import active.jfapplicationdata.applicationdata.userdatamanagement.domain.interactors.interfaces.DataSource

class WalkThrough(private val dataSource: DataSource<Boolean>) {

    fun setHasShown() {
        hadShown = true
        dataSource.writeData(true)
    }

    fun loadData() {
        hadShown = dataSource.getData() ?: false
    }

    fun cleanData() {
        hadShown = false
        dataSource.cleanData()
    }

    var hadShown: Boolean = false
        private set
}
