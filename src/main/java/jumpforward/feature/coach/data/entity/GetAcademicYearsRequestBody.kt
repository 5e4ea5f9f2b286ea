/*
 * Identifies the session and the sport whose academic years are requested.
 */
package jumpforward.feature.coach.data.entity

data class GetAcademicYearsRequestBody(
    val SessionHashKey: String,
    val SportID: Int
)
