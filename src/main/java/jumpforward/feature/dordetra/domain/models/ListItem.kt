/*
 * Abstract list entry whose Int type pairs with the companion codes.
 */
package jumpforward.feature.dordetra.domain.models

abstract class ListItem {
    abstract val type: Int


    companion object {
        const val TYPE_FOOTER = 0
        const val TYPE_USER = 1
        const val TYPE_GUEST = 2
    }
}
