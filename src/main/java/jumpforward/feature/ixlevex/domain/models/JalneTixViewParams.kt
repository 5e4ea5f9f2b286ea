/*
 * Groups five integer sizes: card width, column count, column width and height, and the row's
 * horizontal margin.
 */
package jumpforward.feature.ixlevex.domain.models

  data class JalneTixViewParams(
    val cardViewWidth: Int,
    val columnCount: Int,
    val columnWidth: Int,
    val columnHeight: Int,
    val rowHorizontalMargin: Int
)
