/*
 * Shows a full-screen popup where the user types a comment for a named workflow. The popup is
 * inflated and its views are bound as soon as the dialog is constructed, so show, dismiss and
 * setProgressVisible can be called right away. The action button hands the typed comment to
 * onFinished, while the close and cancel buttons only dismiss the popup. A counter beside the
 * input shows the length of the comment as it is typed.
 */
package app.renretia

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import jumpforward.feature.workflow.R

class WorkflowDialog(
    private val context: Context,
    private val workflowName: String = "",
    private val onFinished: (String) -> Unit = {}
) {
    private var popupWindow: PopupWindow? = null
    private var popupLayout: LinearLayout? = null
    private var commentInput: EditText? = null
    private var closeButton: View? = null
    private var cancelButton: View? = null
    private var actionButton: Button? = null
    private var progressView: FrameLayout? = null
    private var commentCountView: TextView? = null
    private var titleView: TextView? = null

    init {
        // Building here means every field is bound before any public method runs; views missing
        // from the layout stay null, and the safe calls skip them.
        createPopup()
    }

    private fun bindActionButton(view: View) {
        actionButton = view.findViewById(R.id.workflow_dialog_action)
        actionButton?.setOnClickListener { view ->
            onActionClick(view)
        }
    }

    private fun onActionClick(view: View) {
        // The popup is not dismissed here; closing is left to the caller through dismiss.
        val input = commentInput?.text.toString()
        onFinished(input)
    }

    private fun bindCloseButtons(view: View) {
        // Close and cancel behave the same: each only dismisses the popup, without calling
        // onFinished.
        closeButton = view.findViewById<View>(R.id.workflow_dialog_close)?.apply {
            setOnClickListener { view ->
                onCloseClick(view)
            }
        }

        cancelButton = view.findViewById<View>(R.id.workflow_dialog_cancel)?.apply {
            setOnClickListener { view ->
                onCancelClick(view)
            }
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun bindCommentInput(view: View) {
        commentCountView = view.findViewById<TextView>(R.id.workflow_dialog_comment_count)?.apply {
            // The counter starts at zero before any text is typed.
            text = this@WorkflowDialog.context.getString(R.string.per_255, 0)
        }
        commentInput = view.findViewById<EditText>(R.id.workflow_dialog_comment)?.apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    s?.let { text ->
                        val length = text.length
                        // Runs on every edit, so the counter shows the current text length, for
                        // example 12 after twelve characters are typed.
                        commentCountView?.text = this@WorkflowDialog.context.getString(R.string.per_255, length)
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })
        }
    }

    private fun createPopup() {
        val view = LayoutInflater.from(context).inflate(R.layout.form_library_popup_window, null)
        popupWindow = PopupWindow(
            view,
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        ).apply {
            // A focusable popup can take focus, which the comment EditText needs in order to
            // receive keyboard input.
            isFocusable = true
        }
        bindViews(view)
    }

    private fun bindViews(view: View) {
        popupLayout = view.findViewById(R.id.popup_window_layout)
        bindCloseButtons(view)
        bindActionButton(view)
        bindCommentInput(view)

        titleView = view.findViewById(R.id.workflow_dialog_title)
        titleView?.text = workflowName

        progressView = view.findViewById(R.id.progress)
    }

    fun dismiss() {
        popupWindow?.dismiss()
    }

    fun show(parent: View) {
        // Drawn at offset 0,0 with no gravity; with its MATCH_PARENT size it covers the parent's
        // window.
        popupWindow?.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0)
    }

    fun setProgressVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden progress view takes no layout space.
        progressView?.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
