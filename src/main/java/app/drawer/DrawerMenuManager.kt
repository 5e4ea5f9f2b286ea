/*
 * Wraps the DrawerMenu built by DrawerMenuFactory and keeps a mutable view of its item list, which
 * callers read by position, edit by name, and turn into fragments through the provider. Selection
 * state (name, index, sub-index) is copied from SessionStore at construction, only when the
 * provider is enabled, and read again after selectItem or refreshSelection. Position lookups
 * return null for an index at or past the end rather than throwing; indexes are expected to be
 * non-negative.
 */
package app.drawer

import android.content.Context
import androidx.fragment.app.Fragment
import session.SessionStore
import app.form.MenuItemType
import optionsdialog.OptionsPicker

class DrawerMenuManager(context: Context) {

    private var provider: DrawerMenu = DrawerMenuFactory().createMenu(context)
    // Shares the provider's list, so additions and removals here are seen there too
    val menuItems: MutableList<DrawerMenuItem> = provider.menuItems as MutableList<DrawerMenuItem>
    /**
     * These four values are read once, when the manager is built, and are not read again later.
     */
    val groups = SessionStore.getGroups()
    val subtitleLabel = SessionStore.getSubtitleLabel()
    val footerLabel = SessionStore.getFooterLabel()
    val headerLabel = SessionStore.getHeaderLabel()
    /**
     * These stay null until selectItem or refreshSelection runs, unless the provider is enabled at
     * construction.
     */
    var selectedName: String? = null
    var selectedIndex: Int? = null
    var selectedSubIndex: Int? = null

    init { if (provider.isEnabled) {
        selectedName = SessionStore.getSelectedName()
        selectedIndex = SessionStore.getSelectedIndex()
        selectedSubIndex = SessionStore.getSelectedSubIndex()
    }}

    /**
     * Builds the fragment for sub-entry subPosition of row position, handing listener to the
     * provider. It returns null when either index is past the end or the row has no sub-items. For
     * example, a row with 2 sub-entries and subPosition 2 gives null.
     */
    fun fragmentAt(
        context: Context,
        position: Int,
        subPosition: Int,
        listener: OptionsPicker.OnChangeListener<MenuItemType>
    ): Fragment? {
        if (position >= menuItems.size) {
            return null
        }
        val menuItem = menuItems[position]
        val subItems = menuItem.subItems
        return subItems?.let {
            if (subPosition >= it.size) {
                // This return leaves fragmentAt itself, not only the let block.
                return null
            }
            val menuEntry = it[subPosition]
            provider.createFragment(context, menuEntry.navPosition, listener)
        }
    }

    fun getItemName(position: Int): String? {
        if (position >= menuItems.size) {
            return null
        }
        return menuItems[position].itemName
    }

    /**
     * Follows the same bounds rules as fragmentAt, but returns the sub-entry's label instead of a
     * fragment.
     */
    fun getSubItemName(position: Int, subPosition: Int): String? {
        if (position >= menuItems.size) {
            return null
        }
        val subItems = menuItems[position].subItems
        return subItems?.let {
            if (subPosition >= it.size) {
                return null
            }
            val menuEntry = it[subPosition]
            return menuEntry.itemName
        }
    }

    /**
     * Uses the row's own type and passes no listener, so whether a fragment comes back depends on
     * how the provider treats a null listener for that type.
     */
    fun createFragmentAt(context: Context, position: Int): Fragment? {
        if (position >= menuItems.size) {
            return null
        }
        val menuItem = menuItems[position]
        return provider.createFragment(context, menuItem.navPosition, null)
    }

    fun createFragment(context: Context, item: MenuItemType, selectionListener: OptionsPicker.OnChangeListener<MenuItemType>?): Fragment? {
        return provider.createFragment(context, item, selectionListener)
    }

    /**
     * Expects index to lie within menuItems; unlike the lookups above, it has no bounds guard.
     */
    fun hasSubItems(index: Int): Boolean {
        val subItems = menuItems[index].subItems
        return subItems != null && subItems.isNotEmpty()
    }

    /**
     * Returns true only when there are two or more groups.
     */
    fun hasGroups(): Boolean { return groups.size > 1 }

    fun isEnabled(): Boolean { return provider.isEnabled }

    /**
     * The loop keeps the last matching index, so only the last row with that name is removed. For
     * example, names [A, B, A] with A removes index 2 and returns true.
     */
    fun removeMenuItem(messagesItemName: String): Boolean {
        var foundIndex = -1
        for (idx in menuItems.indices) {
            val item = menuItems[idx]
            if (item.itemName == messagesItemName) {
                foundIndex = idx
            }
        }
        if (foundIndex != -1) {
            menuItems.removeAt(foundIndex)
            return true
        }
        return false
    }

    /**
     * A row is added only when no row has that name yet. It takes the provider's defaultItem as
     * its type, a badge of 0, and is inserted at defaultItem.menuIndex, which must lie in 0..size
     * for the insert to succeed.
     */
    fun addMenuItem(messagesItemName: String): Boolean {
        var foundIndex = -1
        for (idx in menuItems.indices) {
            val item = menuItems[idx]
            if (item.itemName == messagesItemName) {
                foundIndex = idx
            }
        }
        if (foundIndex == -1) {
            val defaultMenuItem = provider.defaultItem
            val item = DrawerMenuItem(messagesItemName, defaultMenuItem, 0)
            menuItems.add(defaultMenuItem.menuIndex, item)
            return true
        }
        return false
    }

    fun replaceDordeTra(context: Context, sportId: Int): Boolean {
        // Returns false without changing the list unless the tier is 8. A sport without a sport
        // icon gets the flat item, as dordeTraMenuFor gives for null.
        if (SessionStore.getTier() != 8) {
            return false
        }
        // The icon is read before the lookup, so it is fetched even when no "Comp tickets" row
        // exists.
        val iconPath = SessionStore.getSportIcon(sportId)
        var foundIndex = -1
        for (idx in menuItems.indices) {
            val item = menuItems[idx]
            if (item.itemName == "Comp tickets") {
                foundIndex = idx
            }
        }
        // The replacement goes back at the same index, so the positions of the other rows do not
        // shift.
        if (foundIndex != -1) {
            menuItems.removeAt(foundIndex)
            val item = DrawerMenuFactory().dordeTraMenuFor(context, iconPath)
            menuItems.add(foundIndex, item)
            return true
        }
        return false
    }

    /**
     * Stores the index, refreshes the store, then reads all three values back, so the name and
     * sub-index follow whatever the store holds after the refresh.
     */
    fun selectItem(index: Int) {
        SessionStore.setSelectedIndex(index)
        SessionStore.refresh()
        selectedIndex = SessionStore.getSelectedIndex()
        selectedName = SessionStore.getSelectedName()
        selectedSubIndex = SessionStore.getSelectedSubIndex()
    }

    /**
     * Reads the same three values as selectItem but writes nothing first.
     */
    fun refreshSelection() {
        selectedIndex = SessionStore.getSelectedIndex()
        selectedName = SessionStore.getSelectedName()
        selectedSubIndex = SessionStore.getSelectedSubIndex()
    }
}
