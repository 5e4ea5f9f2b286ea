/*
 * Request body that Gson serializes for a ticket-window query, using PascalCase JSON keys;
 * academic year and institution are required, and every filter defaults to null.
 */
package jumpforward.feature.dordetra.domain.models

import com.google.gson.annotations.SerializedName

/**
 * Date range bounds are plain strings that are passed through unparsed, so the caller supplies
 * their format.
 */
data class TicketWindowsRequestBody(
    @SerializedName("AcademicYearId") val academicYearId: Int,
    @SerializedName("InstitutionId") val institutionId: Int,
    @SerializedName("DateRangeStartUTC") val dateRangeStartUTC: String? = null,
    @SerializedName("DateRangeEndUTC") val dateRangeEndUTC: String? = null,
    @SerializedName("SportId") val sportId: Int? = null,
    @SerializedName("IsFutureGame") val isFutureGame: Boolean? = null,
    @SerializedName("IsHomeGame") val isHomeGame: Boolean? = null
)
