/*
 * Bundles an activity type, multi-select flag, request code and title as one mutable value with
 * generated equality.
 */
package app.params

data class MainAddSubSelectParam(
        var activityType : Int,
        var isMultiSelect : Boolean,
        var requestCode : Int,
        var activityTitle : String
) {
    /**
     * Prints all four fields in declaration order.
     */
    override fun toString(): String {
        return "MainAddSubSelectParam(activityType=$activityType, isMultiSelect=$isMultiSelect, requestCode=$requestCode, activityTitle=$activityTitle)"
    }
}
