/*
 * Groups six child filter views from one inflated layout into a single filter whose value is a
 * list of entry lists, one per child. setValue hands each inner list to a child by fixed position.
 * The order is filter_by, eval_coach, match_for, eval_form, eval_form_drop_down, then add_between.
 * The child views are looked up lazily, so they are found only after init has inflated the layout.
 */
package jumpforward.foundation.resources.widget.filter

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import jumpforward.foundation.resources.R
import data.model.FilterItem
import data.model.ResultListSource

class SkillEvalFilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes),
    ResultListSource<String> {

    enum class EvalMode { Forms, AverageTotal, SpecificQuestion }

    override val editItemLabel: TextView? by lazy { findViewById(R.id.edit_item_label) }

    /**
     * A missing id leaves the property null, and setValue then skips that child.
     */
    private val filterView: SingleSelectFilterView? by lazy { findViewById(R.id.filter_by) }
    private val coachesView: MultiSelectFilterView? by lazy { findViewById(R.id.eval_coach) }
    private val matchView: SingleSelectFilterView? by lazy { findViewById(R.id.match_for) }
    private val formsView: MultiSelectFilterView? by lazy { findViewById(R.id.eval_form) }
    private val dropDownView: SingleSelectFilterView? by lazy { findViewById(R.id.eval_form_drop_down) }
    private val betweenView: MultiSelectFilterView? by lazy { findViewById(R.id.add_between) }

    init {
        inflate(context, R.layout.filter_view_skill_eval, this)
        // The styled attributes are recycled right after the label is read.
        context.obtainStyledAttributes(attrs, R.styleable.FilterView).apply {
            text = getString(R.styleable.FilterView_label).orEmpty()
            recycle()
        }
    }

    override fun setValue(value: List<List<Triple<String, String, Boolean>>>) {
        // The order of this list decides which inner list goes to which child: value[0] goes to
        // filterView and value[5] to betweenView. zip stops at the shorter list, so a value with
        // three lists configures only the first three children and any extra lists are ignored.
        listOf<FilterItem?>(
            filterView,
            coachesView,
            matchView,
            formsView,
            dropDownView,
            betweenView
        ).zip(value).forEach {
            // Each child gets an empty label and is passed no handler.
            it.first?.setFilterInfo(
                "",
                it.second
            )
        }
    }

    private fun applyEvalMode(mode: EvalMode) {
        when (mode) {
            EvalMode.Forms -> {
                coachesView?.visibility = View.VISIBLE
                matchView?.visibility = View.GONE
                formsView?.visibility = View.VISIBLE
                dropDownView?.visibility = View.GONE
            }

            EvalMode.AverageTotal -> {
                coachesView?.visibility = View.VISIBLE
                matchView?.visibility = View.VISIBLE
                formsView?.visibility = View.GONE
                dropDownView?.visibility = View.VISIBLE
            }

            EvalMode.SpecificQuestion -> {
                coachesView?.visibility = View.VISIBLE
                matchView?.visibility = View.GONE
                formsView?.visibility = View.GONE
                dropDownView?.visibility = View.VISIBLE
            }
        }
    }

    override fun observe(listener: (List<List<Triple<String, String, Boolean>>>) -> Unit) {
        TODO("Not yet implemented")
    }

    override val submitValue: String get() {
        return ""
    }
}
