/*
 * Groups an athlete's ID, display order, card theme, fields, tags, name and headshot; every
 * property is nullable and defaults to null, so callers must handle any of them being missing.
 */
package jumpforward.feature.ixlevex.domain.models

data class Athlete(
    val AthleteId: Long? = null,
    val DisplayOrder: Int? = null,
    val CardTheme: CardTheme? = null,
    val Fields: List<Field>? = null,
    val Tags: List<String>? = null,
    val FirstName: String? = null,
    val LastName: String? = null,
    val Headshot: String? = null
)
