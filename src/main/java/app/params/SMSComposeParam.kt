/*
 * Pairs a list of selected ids with a mass SMS type code.
 */
package app.params

/**
 * The list is stored by reference, so changes to the caller's list show here.
 */
data class SMSComposeParam(
        var selectedIds : ArrayList<Int>,
        var massSMSType : Int
) {
    /**
     * The list prints with its elements, for example [3, 7].
     */
    override fun toString(): String {
        return "SMSComposeParam(selectedIds=$selectedIds, massSMSType=$massSMSType)"
    }
}
