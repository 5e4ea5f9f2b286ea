/*
 * Defines the calendar feature's contract: a factory for a calendar Fragment, plus a companion
 * accessor that fetches the implementing module by MODULE_ID.
 */
package jumpforward.feature.calendar.api

import androidx.fragment.app.Fragment

import com.pelvivio.android.module.FeatureModule
import com.pelvivio.android.module.ModuleContext

import java.util.Date

interface CalendarFeatureApi {

	/**
	 * Callers may omit both arguments, which gives sport 0 and no date.
	 */
	fun getCalendarFragment(
         sportId: Int = 0,
         activityDate: Date? = null
    ): Fragment

	companion object {
		const val MODULE_ID = "CalendarFeatureApi"

		/**
		 * Throws if no app module is set, or if the lookup result is null or not a
		 * CalendarFeatureApi.
		 */
		val api: CalendarFeatureApi
			get() = ModuleContext.appModule()!!.getFeatureModule<FeatureModule>(MODULE_ID) as CalendarFeatureApi
	}
}
