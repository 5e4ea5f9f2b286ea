package jumpforward.foundation.resources.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.GridView

/**
 * A GridView that lays out all its rows at full height, for use inside a scrolling parent (the
 * parent scrolls, the grid does not).
 */
class NestedGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : GridView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val expanded = MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST)
        super.onMeasure(widthMeasureSpec, expanded)
    }
}
