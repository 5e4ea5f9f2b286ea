/*
 * Pairs a URL, which may be null, with its link type as an Int.
 */
package jumpforward.feature.tortarex.data.entity

data class WebLinkData (
    val Url: String?,
    val WebLinkType: Int
)
