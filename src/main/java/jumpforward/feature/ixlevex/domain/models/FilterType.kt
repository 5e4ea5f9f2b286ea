/*
 * Maps each filter kind to a fixed integer code, and fromValue turns a code back into its kind.
 */
package jumpforward.feature.ixlevex.domain.models

enum class FilterType(private val value: Int) {
    GradYear(1),
    SingleSelect(2),
    MultiSelect(3),
    TextBox(4),
    DateRange(5),
    NumberRangeWithCondition(6),
    HeightOrMonth(7),
    Operator(8),
    SingleDateCondition(9),
    GeographyOf(10),
    SchoolTypeName(11),
    SchoolIn(12),
    Mailing(13),
    SportingEvents(14),
    SkillEvaluation(15),
    Switch(16),
    DateTimeRangeWithCondition(17),
    TimeRangeWithCondition(18),
    TextBoxWithCondition(19),
    DateRangeWithCondition(20),
    AreaCodes(21);

    companion object {
        /**
         * Scans every constant in order, so an unknown code such as 0 or 22 yields null instead of
         * throwing.
         */
        fun fromValue(value: Int): FilterType? {
            return values().firstOrNull { it.value == value }
        }
    }
}
