package app.drawer

import app.form.MenuItemType

/**
 * A sub-entry under a DrawerMenuItem. navPosition is the type handed to DrawerMenu.createFragment when
 * the entry is opened.
 */
class MenuEntry(val itemName: String, val navPosition: MenuItemType, var badgeCount: Int = 0)
