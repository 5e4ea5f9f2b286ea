/*
 * Shows a board title between left and right arrow buttons that step through positions, with
 * callers supplying the title text and the click handlers for each arrow. The view does not track
 * the current position itself; the caller passes the index and total to updateArrowVisibility
 * after each move, so the arrows at either end are hidden and made unclickable.
 */
package jumpforward.feature.ixlevex.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import jumpforward.feature.ixlevex.R

class BoardPositionSpinnerView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val boardNameLabel: TextView
    private val leftButton: LinearLayout
    private val rightButton: LinearLayout

    init {
        // Inflating with attachToRoot true adds the layout's children to this view, so the
        // findViewById lookups below only work after this call.
        LayoutInflater.from(context).inflate(R.layout.view_board_position_spinner, this, true)
        boardNameLabel = findViewById(R.id.board_name_label)
        leftButton = findViewById(R.id.left_button)
        rightButton = findViewById(R.id.right_button)
    }

    // Hides both arrows while keeping their space in the layout
    private fun hideArrows() {
        leftButton.visibility = View.INVISIBLE
        leftButton.isClickable = false
        rightButton.visibility = View.INVISIBLE
        rightButton.isClickable = false
    }

    fun setLeftClickListener(listener: () -> Unit) {
        leftButton.setOnClickListener { listener() }
    }

    fun setRightClickListener(listener: () -> Unit) {
        rightButton.setOnClickListener { listener() }
    }

    /**
     * With 3 positions, index 0 shows only the right arrow, index 1 shows both and index 2 shows
     * only the left.
     */
    fun updateArrowVisibility(position: Int, totalPositions: Int) {
        // Zero or one position leaves nowhere to move, so both arrows go.
        if (totalPositions <= 1) {
            hideArrows()
            return
        }

        when (position) {
            0 -> {
                // First position - no left arrow
                leftButton.visibility = View.INVISIBLE
                leftButton.isClickable = false
                rightButton.visibility = View.VISIBLE
                rightButton.isClickable = true
            }
            totalPositions - 1 -> {
                // Last position - no right arrow
                leftButton.visibility = View.VISIBLE
                leftButton.isClickable = true
                rightButton.visibility = View.INVISIBLE
                rightButton.isClickable = false
            }
            else -> {
                // Middle position - both arrows visible
                leftButton.visibility = View.VISIBLE
                leftButton.isClickable = true
                rightButton.visibility = View.VISIBLE
                rightButton.isClickable = true
            }
        }
    }

    fun setBoardTitle(title: String?) {
        boardNameLabel.text = title
    }
}
