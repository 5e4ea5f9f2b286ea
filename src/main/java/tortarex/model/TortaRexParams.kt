/*
 * Immutable bundle of a session hash key, a sport id and a recruit id.
 */
package tortarex.model

data class TortaRexParams(val SessionHashKey: String, val SportID: Int, val RecruitId: Long)
