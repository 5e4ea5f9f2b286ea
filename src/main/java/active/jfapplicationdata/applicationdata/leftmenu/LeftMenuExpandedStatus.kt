/*
 * Tracks which left-menu items are expanded as a set of item names, backed by a Set<String>
 * DataSource; loadData fills the set, each update rewrites the stored set, and cleanData empties
 * both.
 */
package active.jfapplicationdata.applicationdata.leftmenu

import active.jfapplicationdata.applicationdata.userdatamanagement.domain.interactors.interfaces.DataSource

class LeftMenuExpandedStatus(private val dataSource: DataSource<Set<String>>) {
    private var _menuExpandedStatus: MutableSet<String> = mutableSetOf()

    val menuExpandedStatus: Set<String>
        get() = _menuExpandedStatus

    fun updateMenuExpandedStatus(menuItemName: String, expanded: Boolean) {
        // The stored key is removed before the whole set is written back.
        dataSource.cleanData()
        if (expanded) _menuExpandedStatus.add(menuItemName)
        else _menuExpandedStatus.remove(menuItemName)
        dataSource.writeData(_menuExpandedStatus)
    }

    fun loadData() {
        _menuExpandedStatus = (dataSource.getData() ?: mutableSetOf()) as MutableSet<String>
    }

    fun cleanData() {
        _menuExpandedStatus = mutableSetOf()
        dataSource.cleanData()
    }
}
