package app.convert.popup

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.Spinner
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import jumpforward.feature.coach.R
import jumpforward.feature.coach.data.entity.AcademicYearData

/**
 * Confirmation popup for the convert action, with an Academic Year selection.
 *
 *
 *
 * **Responsibilities**
 * - Displays a confirmation message based on single/multiple selection
 * - Shows a dropdown to select Academic Year
 * - Allows cancel or confirm action
 * - Handles progress visibility
 *
 */
class ConvertConfirmPopup(
    private val context: Context,
    private val isMultiple: Boolean,
    private val academicYearData: List<AcademicYearData>,
    private val action: (Int?) -> Unit
) {

    private var popupWindow: PopupWindow? = null

    private var contentLayout: LinearLayout? = null
    private var closeButton: TextView? = null
    private var messageLabel: TextView? = null
    private var academicYearSpinner: Spinner? = null
    private var submitButton: TextView? = null
    private var cancelButton: TextView? = null
    private var progressView: FrameLayout? = null


    // ----------------------------------------------------------
    // Initialization
    // ----------------------------------------------------------
    /**
     * Initializes the popup by inflating the view and binding UI components.
     */
    init {
        // The popup and its views are built in the constructor, so showAt, dismiss and
        // setProgressVisible can be called as soon as the object exists.
        createPopup()
    }

    /**
     * Inflates popup layout and initializes PopupWindow.
     */
    private fun createPopup() {
        val inflater = LayoutInflater.from(context)
        val popupView = inflater.inflate(
            R.layout.convert_confirmation_popup_window,
            null
        )
        // Both dimensions are MATCH_PARENT, so the popup covers the whole window; showAt places it
        // at 0,0 with no gravity to match.
        popupWindow = PopupWindow(
            popupView,
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        bindViews(popupView)
    }

    /**
     * Binds all UI components and attaches listeners.
     *
     * @param view Root popup layout
     */
    private fun bindViews(view: View) {
        contentLayout = view.findViewById(R.id.popup_window_layout)
        bindMessage(view)
        bindYearSpinner(view)
        bindCloseButtons(view)
        bindSubmitButton(view)
        progressView = view.findViewById(R.id.progress)
    }

    // ----------------------------------------------------------
    // Binding
    // ----------------------------------------------------------
    /**
     * Displays appropriate confirmation message based on selection type.
     *
     * @param view Root view
     */
    private fun bindMessage(view: View) {
        messageLabel = view.findViewById(R.id.message_label)
        messageLabel?.text = if (isMultiple)
            context.getString(R.string.label_alert_convert_to_sa_plural)
        else
            context.getString(R.string.label_alert_convert_to_sa)
    }

    /**
     * Fills the Academic Year dropdown.
     *
     * @param view Root view
     */
    private fun bindYearSpinner(view: View) {
        academicYearSpinner = view.findViewById(R.id.academic_year_dropdown)

        // The spinner lists academicYearData in order, so a spinner position is also an index into
        // academicYearData. The submit handler relies on this.
        academicYearSpinner?.adapter = ArrayAdapter(
            context,
            android.R.layout.simple_spinner_dropdown_item,
            academicYearData.map { it.Value }
        )

        if (academicYearData.size > 1) {
            academicYearSpinner?.setSelection(0)
        }
    }

    /**
     * Sets up the close and cancel buttons; both dismiss the popup and report no selection.
     *
     * @param view Root view
     */
    private fun bindCloseButtons(view: View) {

        closeButton = view.findViewById(R.id.cross_close)


        closeButton?.typeface = ResourcesCompat.getFont(
            context,
            R.font.active_icon
        )

        closeButton?.text = context.resources.getString(R.string.ic_cross)

        // Close and cancel both dismiss before calling action(null), so the callback runs with the
        // popup already closed.
        closeButton?.setOnClickListener {
            dismiss()
            action(null)
        }

        cancelButton = view.findViewById(R.id.cancel_button)

        cancelButton?.setOnClickListener {
            dismiss()
            action(null)
        }

    }

    /**
     * Sets up the submit button, which reports the key of the selected Academic Year.
     *
     * @param view Root view
     */
    private fun bindSubmitButton(view: View) {
        submitButton = view.findViewById(R.id.submit_button)

        // Submit does not dismiss the popup. The caller decides whether to close it or show
        // progress. If the selected entry has a null key, action is never called.
        submitButton?.setOnClickListener {
            val sport_pos_id = academicYearSpinner?.selectedItemPosition
            sport_pos_id?.let { pos ->
                academicYearData.getOrNull(pos)?.Key?.let {
                    action(it.toInt())
                }
            }
        }
    }

    // ----------------------------------------------------------
    // Actions
    // ----------------------------------------------------------
    /**
     * Dismisses the popup window.
     */
    fun dismiss() {
        popupWindow?.dismiss()
    }

    /**
     * Displays popup anchored to given parent view.
     *
     * @param parent Anchor view for popup positioning
     */
    fun showAt(parent: View) {
        // The parent view is only used to find the window. The offsets are 0,0 because the popup
        // fills the screen.
        popupWindow?.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0)
    }

    /**
     * Shows or hides progress indicator.
     *
     * @param visible True to show progress
     */
    fun setProgressVisible(visible: Boolean) {
        // GONE is used rather than INVISIBLE, so the hidden progress view takes no layout space.
        progressView?.visibility =
            if (visible) View.VISIBLE else View.GONE
    }

}
