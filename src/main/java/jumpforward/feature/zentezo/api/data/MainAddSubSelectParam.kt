/*
 * Mutable value holder bundling an activity type, a multi-select flag, a request code and a title.
 */
package jumpforward.feature.zentezo.api.data

data class MainAddSubSelectParam(
    var activityType: Int,
    var isMultiSelect: Boolean,
    var requestCode: Int,
    var activityTitle: String
)
