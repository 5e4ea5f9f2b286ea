/*
 * Holds one option row's title string resource, text color resource and tap callback.
 */
package com.pelvivio.chat.views.group.widget

data class OptionAction(val titleId: Int, val titleColorId: Int, val action: (() -> Unit)?) {

}
