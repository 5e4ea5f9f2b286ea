/*
 * Holds one settings row's text, status colour resource and optional action.
 */
package settings

import jumpforward.feature.setting.R

data class SettingItem(
    val title: String,
    var subTitle: String = "",
    var status: String = "",
    var statusColor: Int = R.color.JFHintBlue,
    val hasNext: Boolean = false,
    var type: InfoAction? = null
)
