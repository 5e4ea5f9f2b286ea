/*
 * Pairs a child drawer entry's display name with its navigation target.
 */
package jumpforward.feature.dashboard.drawer.model

import jumpforward.foundation.resources.data.NavDrawerEnum

class DrawerChildItem(val itemName: String, val navPosition: NavDrawerEnum)
