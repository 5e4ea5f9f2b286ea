/*
 * Builds a bottom sheet menu. Callers set a title and add options before the dialog is created.
 * onCreateDialog then inflates the layout, makes the sheet non-hideable over a transparent
 * container, and appends a styled title row and one TextView per option. Tapping an option runs
 * its action and dismisses the sheet, while the cancel view only dismisses it. The title and
 * options live in plain fields that nothing here writes to a Bundle.
 */
package app.options

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.pelvivio.chat.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class OptionsBottomSheetDialog : BottomSheetDialogFragment()
{
    private var titleResId: Int? =  null
    private var title: String? = null
    /**
     * Rows appear below the title in the order they were added.
     */
    private val options = mutableListOf<OptionAction>()

    /**
     * A null action skips straight to dismissing, so the sheet closes on every option tap.
     */
    private fun onOptionClicked(option: OptionAction, dialog: OptionsBottomSheetDialog, view: View)
    {
        option.action?.invoke()
        dialog.dismiss()
    }

    private fun onCancelClicked(dialog: OptionsBottomSheetDialog, view: View)
    {
        dialog.dismiss()
    }

    /**
     * Rows are built only in onCreateDialog, so options added after the dialog is created are not
     * shown.
     */
    fun addOption(titleId: Int, titleColorId: Int, action: () -> Unit)
    {
        options.add(OptionAction(titleId = titleId, titleColorId = titleColorId, action = action))
    }

    fun setTitle(title: String?)
    {
        this.title = title
    }

    fun setTitleResId(titleResId: Int)
    {
        this.titleResId = titleResId
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog
    {
        val dialog = super.onCreateDialog(savedInstanceState)
        val contentView = View.inflate(context, R.layout.options_dialog, null)
        dialog.setContentView(contentView)

        // The inflated view's parent is the sheet container, whose CoordinatorLayout params carry
        // the BottomSheetBehavior. Turning off hideable stops the sheet from being dragged away.
        val parent = (contentView.parent as View)
        val layoutParams = parent.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = layoutParams.behavior
        if (behavior is BottomSheetBehavior<*>)
            behavior.isHideable = false

        (contentView.parent as? View)?.setBackgroundColor(Color.TRANSPARENT)

        val content = contentView.findViewById<LinearLayout>(R.id.options_sheet_content)

        // A string title wins over the resource id. For example, a null title with a set
        // titleResId shows the resource string. With neither set, the empty string skips the title
        // row.
        val titleText = title ?: (titleResId?.let { resources.getString(it) } ?: "")
        if (0 < titleText.length)
        {
            val titleView = TextView(context)
            // Important that the `titleView` has to be added to the column before all of the layout
            // params get set up.
            content.addView(titleView)
            titleView.text = titleText
            titleView.setTextColor(resources.getColor(R.color.options_dialog_title_gray, null))
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)

            // The cast succeeds because addView has already given the view default LinearLayout
            // params.
            val layoutParams = titleView.layoutParams as LinearLayout.LayoutParams
            layoutParams.marginStart =
                resources.getDimensionPixelSize(R.dimen.options_sheet_item_start_margin)
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
            layoutParams.height =
                resources.getDimensionPixelSize(R.dimen.options_sheet_title_height)
            titleView.gravity = Gravity.START
            titleView.includeFontPadding = false

            // Only top and bottom padding are set, because the horizontal offset comes from
            // marginStart.
            val pad = resources.getDimensionPixelSize(R.dimen.options_sheet_item_vertical_padding)
            titleView.setPadding(0, pad, 0, pad)
        }

        // Each option gets a row of fixed height with the same start margin and padding as the
        // title. Only its text, color and action differ.
        for (o in options)
        {
            val optionView = TextView(context)
            // Important that the `optionView` has to be added to the column before all of the layout
            // params get set up.
            content.addView(optionView)
            optionView.text = resources.getString(o.titleId)
            optionView.setTextColor(resources.getColor(o.titleColorId, null))
            optionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)

            val layoutParams = optionView.layoutParams as LinearLayout.LayoutParams
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
            layoutParams.height =
                resources.getDimensionPixelSize(R.dimen.options_sheet_item_height)
            layoutParams.marginStart =
                resources.getDimensionPixelSize(R.dimen.options_sheet_item_start_margin)
            optionView.gravity = Gravity.START
            optionView.includeFontPadding = false

            val pad = resources.getDimensionPixelSize(R.dimen.options_sheet_item_vertical_padding)
            optionView.setPadding(0, pad, 0, pad)

            // Each listener captures its own option o, and `this` is the fragment, so dismiss
            // closes the whole sheet.
            optionView.setOnClickListener {
                onOptionClicked(dialog = this, option = o, view = optionView)
            }
        }

        // The cancel row comes from the inflated layout rather than being built here, and it runs
        // no option action.
        val cancel = contentView.findViewById<TextView>(R.id.options_sheet_cancel)
        cancel.setOnClickListener {
            onCancelClicked(dialog = this, view = cancel)
        }

        return dialog
    }
}
