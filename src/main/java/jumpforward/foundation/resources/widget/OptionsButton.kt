/*
 * A button that can carry the custom state_invalid drawable state, so a state-list drawable or
 * color can style it as invalid.
 */
package jumpforward.foundation.resources.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import jumpforward.foundation.resources.R

class OptionsButton : AppCompatButton {
    private val stateInvalidDrawableState = intArrayOf(R.attr.state_invalid)
    private var invalidState : Boolean = false

    constructor(context: Context) : super(context)
    /**
     * Only this constructor reads the state_invalid attribute; the others start valid.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val a = context.obtainStyledAttributes(
            attrs, R.styleable.OptionsButton
        )
        invalidState = a.getBoolean(R.styleable.OptionsButton_state_invalid, false)
        a.recycle()
        refreshDrawableState()
    }
    constructor(context: Context, attrs: AttributeSet, defInt: Int) : super(context, attrs, defInt)

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved so mergeDrawableStates has room to append the invalid state.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (invalidState) {
            View.mergeDrawableStates(drawableState,stateInvalidDrawableState)
        }
        return drawableState
    }

    fun setStateOfInvalidInput(v:Boolean) {
        // refreshDrawableState calls onCreateDrawableState again, so the drawables switch at once.
        this.invalidState = v
        refreshDrawableState()
    }
}
