/*
 * Shows a three-choice email sheet and reports the choice through callback once per showing. True
 * means the native option, false the Jump Forward option, and null cancel or any other dismissal
 * that goes through dismiss. showSheet resets the flag, inflates the views and binds the listeners
 * before showing. The dismiss override supplies the null result when no button has reported one.
 */
package app.dialogs

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import jumpforward.foundation.resources.R

class EmailActionSheet(
    context: Context,
    private val nativeAvailable: Boolean,
    private val callback: ((Boolean?) -> Unit)? = null
) : BottomSheetDialog(context) {
    private var sendNativeLayout: LinearLayout? = null
    private var sendJumpForwardLayout: LinearLayout? = null
    private var cancelLayout: LinearLayout? = null
    /**
     * Each button sets this before calling dismiss(), so the override skips its null report.
     * showSheet clears it again.
     */
    private var resultReported = false

    private fun bindClickListeners() {
        sendNativeLayout?.setOnClickListener {
            resultReported = true
            dismiss()
            callback?.invoke(true)
        }
        sendJumpForwardLayout?.setOnClickListener {
            resultReported = true
            dismiss()
            callback?.invoke(false)
        }
        cancelLayout?.setOnClickListener {
            resultReported = true
            dismiss()
            callback?.invoke(null)
        }
    }

    private fun setupViews() {
        layoutInflater.inflate(R.layout.bottom_sheet_email_action, null).let(::setContentView)
        sendNativeLayout = findViewById(R.id.send_email_native)
        // When nativeAvailable is false the native option is removed from the layout entirely
        // rather than disabled.
        sendNativeLayout?.visibility = if (nativeAvailable) View.VISIBLE else View.GONE
        sendJumpForwardLayout = findViewById(R.id.send_email_jump_forward)
        cancelLayout = findViewById(R.id.cancel_button)
        // Removes the Material sheet container's own background, leaving only the inflated
        // layout's drawing.
        findViewById<FrameLayout>((com.google.android.material.R.id.design_bottom_sheet))?.background = null
    }

    fun showSheet() {
        resultReported = false
        setupViews()
        bindClickListeners()
        show()
    }

    override fun dismiss() {
        super.dismiss()
        if (!resultReported) callback?.invoke(null)
        resultReported = true
    }
}
