/*
 * Holds one drawer row: its label, its MenuItemType, a badge count and optional sub-entries.
 */
package app.drawer

import app.form.MenuItemType

class DrawerMenuItem(val itemName: String, val navPosition: MenuItemType, var badgeCount: Int = 0) {
    var subItems: ArrayList<MenuEntry>? = null
}
