/*
 * A CoordinatorLayout that infers when the on-screen keyboard opens or closes by watching its own
 * measured height, and tells registered listeners.
 */
package jumpforward.foundation.resources.widget

import android.content.Context
import android.util.AttributeSet
import androidx.coordinatorlayout.widget.CoordinatorLayout

class InputDetectedLayout : CoordinatorLayout {
    /**
     * Duplicates are allowed and each copy is called; listeners must not add or remove themselves
     * inside a callback, because the list is iterated directly.
     */
    private val layoutListeners : MutableList<InputDetectedListener> = mutableListOf()

    private fun notifyExpanded() {
        for (l in layoutListeners) {
            l.onExpanded()
        }
    }

    private fun notifyCollapsed() {
        for (l in layoutListeners) {
            l.onCollapsed()
        }
    }

    fun addLayoutListener(listener: InputDetectedListener) {
        layoutListeners.add(listener)
    }

    fun removeLayoutListener(listener: InputDetectedListener) {
        layoutListeners.remove(listener)
    }

    interface InputDetectedListener {
        fun onExpanded()
        fun onCollapsed()
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet, defInt : Int) : super(context, attributeSet, defInt)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // height is still the size from the last layout, since this runs before super.onMeasure.
        // On the first pass it is 0, so any positive size reports expanded. Repeated measures
        // before the next layout can report the same change again.
        val newSize = MeasureSpec.getSize(heightMeasureSpec)

        // The available height shrank below the current height. Keyboard
        // is open.
        if (height > newSize) {
            notifyCollapsed()
        }
        // The available height grew beyond the current height. The keyboard
        // must have closed.
        else if (height < newSize) {
            notifyExpanded()
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

}
