package jumpforward.feature.dashboard.drawer.model

import android.content.Context
import androidx.fragment.app.Fragment
import com.pelvivio.chat.api.MessageFeatureApi
import jumpforward.feature.calendar.api.CalendarFeatureApi
import jumpforward.feature.dordetra.api.DordeTraFeatureApi
import jumpforward.feature.fenrovan.api.FenroVanFeatureApi
import jumpforward.foundation.resources.data.NavDrawerEnum
import jumpforward.foundation.resources.data.NavDrawerEnum.*
import jumpforward.foundation.resources.widget.optiontitle.OptionsTitle

/**
 * The list is returned as given, so the factory's order and filtering decide what the drawer
 * shows.
 */
internal class DrawerMenuSA(private val menuItems: List<DrawerItem>) : DrawerMenu {

    override fun getMenuList(): List<DrawerItem> {
        return menuItems
    }

    override fun getMenuItemTargetFragment(context: Context, item: NavDrawerEnum, listener: OptionsTitle.OnChangeListener<NavDrawerEnum>?): Fragment {
        return when (item) {
            SACalendar -> CalendarFeatureApi.api.getCalendarFragment()
            // SAMessages is not in the factory's list. It is reached through
            // getMessageItemPosition, so it still needs a mapping here.
            SAMessages -> MessageFeatureApi.api.getConversationsListFragment()
            SAFenneVio -> FenroVanFeatureApi.api.getFenneVioFragment()
            SAProfile -> FenroVanFeatureApi.api.getMyProfileFragment()
            SAForms -> FenroVanFeatureApi.api.getFormsWebViewFragment()
            SAClassSchedules -> FenroVanFeatureApi.api.getClassScheduleFragment()
            SADordeTra -> DordeTraFeatureApi.api.getAssignTicketFragment()
            else -> CalendarFeatureApi.api.getCalendarFragment()
        }
    }

    override fun isChangeSportEnable(): Boolean {
        // Sport switching is always enabled for this menu.
        return true
    }

    override fun getMessageItemPosition(): NavDrawerEnum {
        return SAMessages
    }
}
