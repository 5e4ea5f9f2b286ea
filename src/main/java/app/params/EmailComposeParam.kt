/*
 * Carries a select-all flag, selected and excluded id lists, and a recipient type id as one
 * mutable data class.
 */
package app.params

data class EmailComposeParam(
        var selectAll : Boolean,
        var selectedIds : ArrayList<Int>,
        var excludedIds : ArrayList<Int>,
        var recipientTypeID : Int
) {
    /**
     * Prints each field by name, with both lists showing their elements.
     */
    override fun toString(): String {
        return "EmailComposeParam(selectAll=$selectAll, selectedIds=$selectedIds, excludedIds=$excludedIds, recipientTypeID=$recipientTypeID)"
    }
}
