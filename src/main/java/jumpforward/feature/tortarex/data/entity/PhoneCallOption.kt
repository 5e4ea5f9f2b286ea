/*
 * Groups four nullable ValueTextOption lists: Directions, CallTypes, MyNumbers and SpokeWiths.
 */
package jumpforward.feature.tortarex.data.entity

data class PhoneCallOption(
    val Directions: List<ValueTextOption>?,
    val CallTypes: List<ValueTextOption>?,
    val MyNumbers: List<ValueTextOption>?,
    val SpokeWiths: List<ValueTextOption>?,
)
