/*
 * Wraps a prospect payload together with a session key, a sport id and a duplicate-check flag.
 */
package jumpforward.feature.coach.data.entity

data class SubmitAddProspectRequestBody (
    val SessionHashKey :String,
    val SportID : Int,
    val CheckForDuplicate: Boolean,
    val ProspectData: SubmitAddProspectInfo
)
