/*
 * Maps integer codes to club source types.
 */
package jumpforward.feature.tortarex.data.entity

enum class ClubSourceType(val value: Int) {
    Recruit(0),
    Questionnaire(1);

    companion object {
        /**
         * Unknown codes, such as 5, fall back to Recruit.
         */
        fun fromInt(value: Int) = values().firstOrNull { it.value == value } ?: Recruit
    }
}
