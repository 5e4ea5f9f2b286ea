/*
 * Pairs a nullable, mutable Key string with a nullable Value string.
 */
package jumpforward.feature.coach.data.entity

data class AcademicYearData(
    var Key: String?,
    var Value: String?
)
