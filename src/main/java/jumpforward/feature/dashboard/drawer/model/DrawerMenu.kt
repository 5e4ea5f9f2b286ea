package jumpforward.feature.dashboard.drawer.model

import android.content.Context

import androidx.fragment.app.Fragment

import app.form.MenuItemType
import jumpforward.foundation.resources.data.NavDrawerEnum
import jumpforward.foundation.resources.widget.optiontitle.OptionsTitle
import optionsdialog.OptionsPicker

/**
 * Drawer contents for one user type. DrawerMenuConfig hands it the menu list, the messages slot
 * and fragment lookup.
 */
internal interface DrawerMenu {

    val menuList: MutableList<DrawerItem>

    val messageItemPosition: NavDrawerEnum

    val isChangeSportEnable: Boolean

    /**
     * Top-level lookups from DrawerMenuConfig pass a null listener.
     */
    fun getMenuItemTargetFragment(
        context: Context,
        item: NavDrawerEnum,
        listener: OptionsTitle.OnChangeListener<NavDrawerEnum>?
    ): Fragment?
}

/**
 * The built comp-ticket API (app.velviren.DordeTraFeatureApi) and drawer factory take generation B's
 * picker items, listener and entries: the same values under other names (entries match by name).
 */
internal fun List<OptionsTitle.OptionsItemModel<NavDrawerEnum>>.toPickerItems() =
    map { OptionsPicker.OptionsItem(it.description, it.value?.let { v -> MenuItemType.valueOf(v.name) }, it.selected) }

internal fun OptionsTitle.OnChangeListener<NavDrawerEnum>.toPickerListener() =
    object : OptionsPicker.OnChangeListener<MenuItemType> {
        override fun onValueChanged(value: MenuItemType) = onOptionsTitleChanged(NavDrawerEnum.valueOf(value.name))
    }
