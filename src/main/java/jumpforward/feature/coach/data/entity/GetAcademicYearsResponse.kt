/*
 * Pairs a nullable success status with a nullable, mutable list of AcademicYearData.
 */
package jumpforward.feature.coach.data.entity

import jumpforward.foundation.network.data.BaseModels

data class GetAcademicYearsResponse(
    val SuccessInfo: BaseModels.SuccessInfo?,
    val Data: MutableList<AcademicYearData>?
)
