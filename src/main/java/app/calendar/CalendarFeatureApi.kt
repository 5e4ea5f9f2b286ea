/*
 * Declares the calendar feature's fragment contract and looks up its implementation by feature
 * name. The getter throws if no app module is set or the feature has another type.
 */
package app.calendar

import androidx.fragment.app.Fragment
import app.module2.AppModuleHolder
import app.module2.FeatureModule
import java.util.Date

interface CalendarFeatureApi {
    fun getCalendarFragment(tabIndex: Int = 0, monthStartDate: Date? = null): Fragment

    companion object {
        const val FEATURE_NAME = "CalendarFeatureApi"
        val api: CalendarFeatureApi
            get() = AppModuleHolder.getAppModule()!!.getFeature<FeatureModule>(FEATURE_NAME) as CalendarFeatureApi
    }
}
