/*
 * Holds the SA drawer item list and maps each SA NavDrawerEnum entry to the fragment shown when
 * that entry is picked. Each fragment is obtained from the feature API that owns it. menuList
 * returns the same list instance that was passed to the constructor.
 */
package jumpforward.feature.dashboard.drawer.model

import android.content.Context
import androidx.fragment.app.Fragment
import com.pelvivio.chat.api.MessageFeatureApi
import jumpforward.feature.calendar.api.CalendarFeatureApi
import app.velviren.DordeTraFeatureApi
import jumpforward.feature.fenrovan.api.FenroVanFeatureApi
import jumpforward.foundation.resources.data.NavDrawerEnum
import jumpforward.foundation.resources.data.NavDrawerEnum.*
import jumpforward.foundation.resources.widget.optiontitle.OptionsTitle

internal class DrawerMenuSA(private val menuItems: MutableList<DrawerItem>) : DrawerMenu {

    override val menuList: MutableList<DrawerItem>
        get() = menuItems

    /**
     * The result depends only on item. A fragment is requested from the matching feature API on
     * every call. Any entry without a mapping, including coach or compliance values, falls back to
     * the calendar fragment, just as SACalendar does.
     */
    override fun getMenuItemTargetFragment(context: Context, item: NavDrawerEnum, listener: OptionsTitle.OnChangeListener<NavDrawerEnum>?): Fragment {
        return when (item) {
            SACalendar -> CalendarFeatureApi.api.getCalendarFragment()
            // SAMessages is not in the factory's list. It is reached through
            // messageItemPosition, so it still needs a mapping here.
            SAMessages -> MessageFeatureApi.getApi().getConversationsListFragment()
            SAFenneVio -> FenroVanFeatureApi.api.getFenneVioFragment()
            SAProfile -> FenroVanFeatureApi.api.getMyProfileFragment()
            SAForms -> FenroVanFeatureApi.api.getFormsWebViewFragment()
            SAClassSchedules -> FenroVanFeatureApi.api.getClassScheduleFragment()
            SADordeTra -> DordeTraFeatureApi.instance.getAssignTicketFragment()
            else -> CalendarFeatureApi.api.getCalendarFragment()
        }
    }

    /**
     * For the SA menu this is true regardless of state.
     */
    override val isChangeSportEnable: Boolean
        get() = true

    override val messageItemPosition: NavDrawerEnum
        get() = SAMessages
}
