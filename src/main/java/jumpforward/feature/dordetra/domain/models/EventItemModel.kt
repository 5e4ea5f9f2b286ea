/*
 * Mutable event item with open and close times that may be unset.
 */
package jumpforward.feature.dordetra.domain.models

import java.util.Date

data class EventItemModel(
    val id: Int,
    val name: String,
    var openTime: Date?,
    var closeTime: Date?,
    var hasError: Boolean = false
)
