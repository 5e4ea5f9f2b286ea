/*
 * Caps a RecyclerView's height at maxHeight, which comes from the maxHeight XML attribute, with a
 * default of 400dp converted to pixels.
 */
package jumpforward.feature.calendar.views

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import app.util.KeyboardUtils
import jumpforward.feature.calendar.R

class MaxHeightRecyclerView : RecyclerView {
    var maxHeight = 0

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView)
        maxHeight = a.getDimensionPixelSize(
            R.styleable.MaxHeightRecyclerView_maxHeight,
            KeyboardUtils.dpToPx(context, 400f)
        )
        a.recycle()
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // The parent's heightSpec is dropped, so even an exact height from the parent is measured
        // as at most maxHeight pixels.
        val maxHeightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
        super.onMeasure(widthSpec, maxHeightSpec)
    }
}
