/*
 * Builds a bottom sheet of tappable text options from a title and a list of actions that the
 * caller sets up beforehand. Callers set the title and call addAction before the dialog is
 * created, because onCreateDialog reads that state once and makes one row per action, in the order
 * they were added. Tapping a row runs its action and then dismisses the sheet, while the cancel
 * view only dismisses it.
 */
package com.pelvivio.chat.views.group.widget

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.pelvivio.chat.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

internal class OptionsDialog : BottomSheetDialogFragment() {

    /**
     * A literal title; when non-null it takes precedence over optionsTitleId.
     */
    private var optionsTitle: String? = null
    private var optionsTitleId: Int? = null
    /**
     * Filled by addAction and read only in onCreateDialog, so actions added after the dialog is
     * built never appear.
     */
    private val actions = mutableListOf<OptionAction>()

    fun setOptionsTitleId(titleId: Int) {
        optionsTitleId = titleId
    }

    fun setOptionsTitle(title: String?) {
        optionsTitle = title
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).also { dialog ->
            val contentView = View.inflate(context, R.layout.options_dialog, null)
            dialog.setContentView(contentView)
            // The content view's parent is the sheet container inside a CoordinatorLayout; turning
            // off hiding keeps the sheet from being dragged down into the hidden state.
            val behavior = ((contentView.parent as View).layoutParams as CoordinatorLayout.LayoutParams).behavior
            if (behavior is BottomSheetBehavior<*>) {
                behavior.isHideable = false
            }
            (contentView.parent as? View)?.setBackgroundColor(Color.TRANSPARENT)
            val optionSheetContent = contentView.findViewById<LinearLayout>(R.id.options_sheet_content)

            // 设置标题
            val titleText = optionsTitle ?: optionsTitleId?.let { resources.getString(it) } ?: ""
            // The title resolves to the literal string, else the resource string, else empty; an
            // empty result, as when both are unset or the title is set to "", adds no title row.
            if (titleText.isNotEmpty()) {
                val titleView = TextView(context)
                // The view is added before styling because the LinearLayout then gives it the
                // LinearLayout.LayoutParams that the cast below relies on; the same holds for the
                // option rows.
                optionSheetContent.addView(titleView)
                titleView.text = titleText
                titleView.setTextColor(resources.getColor(R.color.options_dialog_title_gray, null))
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                val numberParams = titleView.layoutParams as LinearLayout.LayoutParams
                numberParams.marginStart = resources.getDimensionPixelSize(R.dimen.options_sheet_item_start_margin)
                numberParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                // The title uses its own height dimension, while option rows use
                // options_sheet_item_height.
                numberParams.height = resources.getDimensionPixelSize(R.dimen.options_sheet_title_height)
                titleView.gravity = Gravity.START
                titleView.includeFontPadding = false
                resources.getDimensionPixelSize(R.dimen.options_sheet_item_vertical_padding).let {
                    titleView.setPadding(0, it, 0, it)
                }
            }

            // 添加按钮项
            actions.forEach { action ->
                val optionItem = TextView(context)
                optionSheetContent.addView(optionItem)
                optionItem.text = resources.getString(action.titleId)
                optionItem.setTextColor(resources.getColor(action.titleColorId, null))
                optionItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                val numberParams = optionItem.layoutParams as LinearLayout.LayoutParams
                numberParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                numberParams.height = resources.getDimensionPixelSize(R.dimen.options_sheet_item_height)
                numberParams.marginStart = resources.getDimensionPixelSize(R.dimen.options_sheet_item_start_margin)
                optionItem.gravity = Gravity.START
                optionItem.includeFontPadding = false
                resources.getDimensionPixelSize(R.dimen.options_sheet_item_vertical_padding).let {
                    optionItem.setPadding(0, it, 0, it)
                }
                // The action runs before dismiss, so the dialog is still showing while it
                // executes; a null action only closes the sheet.
                optionItem.setOnClickListener {
                    action.action?.invoke()
                    dismiss()
                }
            }

            // 点击消失
            contentView.findViewById<TextView>(R.id.options_sheet_cancel).setOnClickListener { dismiss() }
        }
    }

    /**
     * Only non-null callbacks can be added here, although OptionAction accepts null.
     */
    fun addAction(titleId: Int, colorResId:Int, action: () -> Unit) {
        actions.add(OptionAction(titleId, colorResId, action))
    }

}
