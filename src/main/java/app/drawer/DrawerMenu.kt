package app.drawer

import android.content.Context
import androidx.fragment.app.Fragment
import app.form.MenuItemType
import optionsdialog.OptionsPicker

/**
 * The drawer's contents for one kind of user, as DrawerMenuFactory builds it: the items, the type
 * given to an item added at run time (the Messages entry), whether the sport switch is offered,
 * and the fragment each item opens.
 */
interface DrawerMenu {

    val menuItems: List<DrawerMenuItem>

    val defaultItem: MenuItemType

    val isEnabled: Boolean

    /**
     * The fragment for [item]; items whose screen carries an options picker need
     * [selectionListener] and give null without it.
     */
    fun createFragment(
        context: Context,
        item: MenuItemType,
        selectionListener: OptionsPicker.OnChangeListener<MenuItemType>?
    ): Fragment?
}
