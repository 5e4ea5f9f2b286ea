/*
 * Wraps one week info model for display by copying its fields into mutable properties. It parses
 * the deadline into a Date only when one is present. It also builds a week-range label once,
 * during construction, from the start and end dates.
 */
package jumpforward.feature.fenrovan.fennevio.data

import jumpforward.feature.fenrovan.fennevio.data.FenneVioModels.FenneVioItemInfoModel
import app.util.DateUtils
import java.util.Calendar
import java.util.Date

class PracticeLogCardItem(
	private val model: FenneVioItemInfoModel
) {
	/**
	 * calculateWeek reuses this for both dates. It must stay declared above weekLabel, because
	 * property initializers run top to bottom and calculateWeek would otherwise find it null.
	 */
	private val cal = Calendar.getInstance()

	var weekId: Int = model.weekId
	var sentBy: String? = model.sentBy
	var weekStart: String = model.startDate
	var weekEnd: String = model.endDate
	var academicYearId = model.academicYearId
	var isOverdue: Boolean? = model.isOverdue
	var deadline: Date? = model.deadline?.let { DateUtils.parseDateTime(it) }

	var weekLabel: String = calculateWeek()

	//region Private members

	private fun calculateWeek(): String {
		val startDate = DateUtils.parseDateTime(model.startDate)
		cal.time = startDate
		val startDay = cal.get(Calendar.DAY_OF_MONTH)
		// Calendar.MONTH is zero-based and is passed to getMonthName unchanged.
		val startMonth = cal.get(Calendar.MONTH)
		val startMonthName = DateUtils.getMonthName(startMonth)
		val startYear = cal.get(Calendar.YEAR)

		val endDate = DateUtils.parseDateTime(model.endDate)
		cal.time = endDate
		val endDay = cal.get(Calendar.DAY_OF_MONTH)
		val endMonth = cal.get(Calendar.MONTH)
		val endMonthName = DateUtils.getMonthName(endMonth)
		val endYear = cal.get(Calendar.YEAR)

		// With month names M and N, the same month gives "M 3 - 9" and different months give "M 28
		// - N 3". Different years give "M 29, Y1 - N 4, Y2".
		return if (startYear == endYear) {
			if (startMonth == endMonth) {
				"$startMonthName $startDay - $endDay"
			} else {
				"$startMonthName $startDay - $endMonthName $endDay"
			}
		} else {
			"$startMonthName $startDay, $startYear - $endMonthName $endDay, $endYear"
		}
	}

	//endregion
}
