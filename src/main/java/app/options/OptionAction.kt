/*
 * Pairs a row's title and color resource ids with an optional action.
 */
package app.options

data class OptionAction(val titleId: Int, val titleColorId: Int, val action: (() -> Unit)?)
