/*
 * An EditText that can carry the custom state_invalid_input drawable state, letting its background
 * or text color show invalid input.
 */
package jumpforward.foundation.resources.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import jumpforward.foundation.resources.R

class QuestionEditText : EditText {
    private val invalidInputDrawableState = intArrayOf(R.attr.state_invalid_input)
    private var invalidInput : Boolean = false

    constructor(context: Context) : super(context)
    /**
     * Only this constructor reads state_invalid_input from XML; the other two start with valid
     * input.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val a = context.obtainStyledAttributes(
            attrs, R.styleable.QuestionEditText
        )
        invalidInput = a.getBoolean(R.styleable.QuestionEditText_state_invalid_input, false)
        a.recycle()
        refreshDrawableState()
    }
    constructor(context: Context, attrs: AttributeSet, defInt: Int) : super(context, attrs, defInt)

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // The extra slot holds the invalid state merged in below; without it mergeDrawableStates
        // would have no room.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (invalidInput) {
            View.mergeDrawableStates(drawableState,invalidInputDrawableState)
        }
        return drawableState
    }

    fun setStateOfInvalidInput(e:Boolean) {
        this.invalidInput = e
        refreshDrawableState()
    }
}
