/*
 * Drawer entry holding a display name, a navigation target and an optional child list.
 */
package jumpforward.feature.dashboard.drawer.model

import jumpforward.foundation.resources.data.NavDrawerEnum

class DrawerItem(val itemName: String, val navPosition: NavDrawerEnum) {

    var childItemList: ArrayList<DrawerChildItem>? = null
}
