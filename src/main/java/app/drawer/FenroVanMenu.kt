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
 * This holds the list built by DrawerMenuFactory and returns it unchanged from getItems.
 */
class FenroVanMenu(private val menuItems: List<MenuItem2>) : DrawerMenu {
    override fun createFragment(context: Context, item: MenuItemType,
                                onChangeListener: OptionsPicker.OnChangeListener<MenuItemType>?): Fragment {
        // Any type not listed here, including item types built for other roles, falls back to the
        // calendar fragment instead of failing.
        return when(item){
            MenuItemType.SACalendar -> CalendarFeatureApi.LOCATOR.getInstance().getCalendarFragment()
            MenuItemType.SAMessages -> MessageFeatureApi.companion.getInstance().getFragment()
            MenuItemType.SAForms -> FenroVanFeatureApi.COMPANION.getInstance().getFormsFragment()
            MenuItemType.SADordeTra -> DordeTraFeatureApi.COMPANION.getInstance().getDordeTraFragment()
            MenuItemType.SAProfile -> FenroVanFeatureApi.COMPANION.getInstance().getTertiaryFragment()
            MenuItemType.SAClassSchedules -> FenroVanFeatureApi.COMPANION.getInstance().getPrimaryFragment()
            MenuItemType.SAFenneVio -> FenroVanFeatureApi.COMPANION.getInstance().getSecondaryFragment()
            MenuItemType.Settings -> SettingFeatureApi.provider.getInstance().getProfileFragment()
            else -> CalendarFeatureApi.LOCATOR.getInstance().getCalendarFragment()
        }
    }

    /**
     * The default is SAMessages, which createFragment maps to the message fragment. That item is
     * not in the list fenroVanMenu builds.
     */
    override fun getDefaultItem(): MenuItemType = MenuItemType.SAMessages

    override fun isSingleItem(): Boolean = true

    override fun getItems(): List<MenuItem2> {
        return menuItems
    }
}
