/*
 * Shows a full-window popup that reports how many prospects had forms assigned, by comparing the
 * assigned list with the full list. The popup is inflated and bound in the constructor, so show
 * can be called right away. Each button dismisses the window and then runs one of the three
 * callbacks. When nothing was assigned, it shows a failure state. When some but not all prospects
 * were assigned, it adds a description and a review-again button.
 */
package app.alvirix

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import jumpforward.feature.workflow.R
import jumpforward.foundation.resources.widget.ActiveIconView

class AssignFormsResultPopup(
    private val context: Context,
    private val assignedProspects: List<Pair<Int, String>>,
    private val allProspects: List<Pair<Int, String>>,
    private val label: String?,
    private val onFinished: () -> Unit,
    private val onReviewAgain: () -> Unit,
    private val onTakeToRenreTia: () -> Unit
) {
    /**
     * Set once by createPopup during construction; the click handlers and show reach it through
     * safe calls.
     */
    private var popupWindow: PopupWindow? = null

    init {
        createPopup()
    }

    private fun createPopup() {
        val dialogView = LayoutInflater.from(context).inflate(R.layout.assign_forms_result_popup, null)

        popupWindow = PopupWindow(
            dialogView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        bindContent(dialogView)
        bindButtons(dialogView)
    }

    private fun bindButtons(dialogView: View) {
        dialogView.findViewById<ActiveIconView>(R.id.result_dialog_close).setOnClickListener {
            onCloseClicked(it)
        }

        // The review-again button is revealed only for a partial result, such as 2 assigned out of
        // 5. With all 5 assigned, it keeps the visibility set in the layout.
        if (assignedProspects.size < allProspects.size) {
            dialogView.findViewById<TextView>(R.id.review_again_button)
                .run {
                    visibility = View.VISIBLE
                    setOnClickListener { onReviewAgainClicked(it) }
                }
        }

        dialogView.findViewById<TextView>(R.id.take_to_form_inbox_button)
            .setOnClickListener { onTakeToInboxClicked(it) }
    }

    private fun onCloseClicked(view: View) {
        // The popup is dismissed before the callback runs, so it is already gone whatever the
        // callback does next.
        popupWindow?.dismiss()
        onFinished()
    }

    private fun onReviewAgainClicked(view: View) {
        popupWindow?.dismiss()
        onReviewAgain()
    }

    private fun onTakeToInboxClicked(view: View) {
        popupWindow?.dismiss()
        onTakeToRenreTia()
    }

    private fun bindContent(dialogView: View) {
        dialogView.findViewById<TextView>(R.id.result_dialog_title).apply {
            // A single prospect is named using the second element of its pair. Otherwise the title
            // counts the assigned prospects, adding the suffix "s" for any count other than 1, so
            // both 0 and 3 get it. An empty full list also takes the else branch, so first() is
            // never reached on it.
            if (allProspects.size == 1) {
                text = context.getString(
                    R.string.assign_forms_to_prospect,
                    allProspects.first().second
                )
            } else {
                text = context.getString(
                    R.string.assign_forms_to_prospects,
                    assignedProspects.size,
                    if (assignedProspects.size == 1) "" else "s"
                )
            }
        }

        val icon = dialogView.findViewById<ActiveIconView>(R.id.result_icon)
        val titleLabel = dialogView.findViewById<TextView>(R.id.result_label)
        val description = dialogView.findViewById<TextView>(R.id.result_description).apply {
            // The description text shrinks from 14 to 12 dip in 1 dip steps to fit its view.
            setAutoSizeTextTypeUniformWithConfiguration(
                12, 14, 1, TypedValue.COMPLEX_UNIT_DIP
            )
        }

        if (assignedProspects.isEmpty()) {
            titleLabel.text = context.getString(R.string.assign_form_result_fail)
            icon.setIcon(R.string.ic_cross_r)
            icon.setColor(R.color.prospect_status_red)
        } else {
            // Any non-empty result uses the caller's label, which may be null.
            titleLabel.text = label
            if (assignedProspects.size < allProspects.size) {
                description.text = context.getString(R.string.assign_form_result_success_description)
            }

            icon.setIcon(R.string.ic_check_r)
            icon.setColor(R.color.prospect_status_green)
        }
    }

    fun show(parent: View) {
        popupWindow?.showAtLocation(
            parent,
            Gravity.NO_GRAVITY,
            0,
            0
        )
    }
}
