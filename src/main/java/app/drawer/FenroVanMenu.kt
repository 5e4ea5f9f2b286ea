/*
 * Maps each student athlete drawer item type to the fragment that shows it, getting each fragment
 * from a feature API entry point such as the calendar, message, forms or settings API. The list
 * the factory built is kept as menuItems, and createFragment is called with the selected type.
 * Types with no branch fall back to the calendar fragment.
 */
package app.drawer

import android.content.Context
import androidx.fragment.app.Fragment
import app.calendar.CalendarFeatureApi
import app.velviren.DordeTraFeatureApi
import app.config2.SettingFeatureApi
import app.form.MenuItemType
import chat.api.MessageFeatureApi
import optionsdialog.OptionsPicker
import fenrovan.api.FenroVanFeatureApi

/**
 * menuItems is stored as given, and this class does not filter or reorder it.
 */
class FenroVanMenu(override val menuItems: List<DrawerMenuItem>) : DrawerMenu {
    override fun createFragment(context: Context, item: MenuItemType,
                                onChangeListener: OptionsPicker.OnChangeListener<MenuItemType>?): Fragment {
        // Any type with no branch falls to the calendar fragment, so a coach or compliance type
        // passed here gives the calendar.
        return when(item){
            MenuItemType.SACalendar -> CalendarFeatureApi.api.getCalendarFragment()
            MenuItemType.SAMessages -> MessageFeatureApi.get().getFragment()
            MenuItemType.SAForms -> FenroVanFeatureApi.getApi().getFormsWebViewFragment()
            MenuItemType.SADordeTra -> DordeTraFeatureApi.instance.getDordeTraFragment()
            MenuItemType.SAProfile -> FenroVanFeatureApi.getApi().getTertiaryFragment()
            MenuItemType.SAClassSchedules -> FenroVanFeatureApi.getApi().getPrimaryFragment()
            MenuItemType.SAFenneVio -> FenroVanFeatureApi.getApi().getSecondaryFragment()
            // Settings opens the profile fragment from the settings feature API.
            MenuItemType.Settings -> SettingFeatureApi.getFeatureApi().profileFragment
            else -> CalendarFeatureApi.api.getCalendarFragment()
        }
    }

    /**
     * The default is SAMessages, which createFragment maps to the message fragment. That item is
     * not in the list fenroVanMenu builds.
     */
    override val defaultItem: MenuItemType get() = MenuItemType.SAMessages

    /**
     * This is constant, so this menu is always enabled.
     */
    override val isEnabled: Boolean get() = true
}
