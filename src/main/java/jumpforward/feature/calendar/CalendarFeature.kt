package jumpforward.feature.calendar

import androidx.fragment.app.Fragment

import app.module2.FeatureModule

import java.util.Date

import app.calendar.CalendarFeatureApi
import app.notice.CalendarFragment

/**
 * Registered under CalendarFeatureApi.FEATURE_NAME, the id that CalendarFeatureApi.api looks up; open
 * so it can be subclassed.
 */
open class CalendarFeature : FeatureModule(CalendarFeatureApi.FEATURE_NAME), CalendarFeatureApi {

	/**
	 * A null activityDate is passed to the fragment unchanged.
	 */
	override fun getCalendarFragment(sportId: Int, activityDate: Date?): Fragment {
		return CalendarFragment(sportId, activityDate)
	}
}
