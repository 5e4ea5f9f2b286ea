package jumpforward.feature.calendar

import androidx.fragment.app.Fragment

import com.pelvivio.android.module.FeatureModule

import java.util.Date

import jumpforward.feature.calendar.api.CalendarFeatureApi
import jumpforward.feature.calendar.views.CalendarViewFragment

/**
 * Registered under CalendarFeatureApi.MODULE_ID, the id that CalendarFeatureApi.api looks up; open
 * so it can be subclassed.
 */
open class CalendarFeature : FeatureModule(CalendarFeatureApi.MODULE_ID), CalendarFeatureApi {

	/**
	 * A null activityDate is passed to the fragment unchanged.
	 */
	override fun getCalendarFragment(sportId: Int, activityDate: Date?): Fragment {
		return CalendarViewFragment(sportId, activityDate)
	}
}
