/*
 * Offers call, text and copy actions for one phone number in a bottom sheet. showForNumber does
 * nothing unless CommonUtils.isValidPhone accepts the number. Otherwise it inflates the layout,
 * writes the number into the row labels, binds actions that capture that number, and shows the
 * sheet. Calls go to the optional PhoneActionListener when one is given, and otherwise straight to
 * system intents.
 */
package app.dialogs

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.util.CommonUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import androidx.core.content.ContextCompat
import jumpforward.foundation.resources.R

class PhoneActionSheet(
    context: Context,
    private val listener: PhoneActionListener? = null
) : BottomSheetDialog(context) {

    private var callPhoneLayout: LinearLayout? = null
    private var callPhoneText: TextView? = null
    private var textPhoneLayout: LinearLayout? = null
    private var textPhoneText: TextView? = null
    private var copyPhoneLayout: LinearLayout? = null
    private var cancelLayout: LinearLayout? = null

    fun showForNumber(phoneNumber: String) {
        if (CommonUtils.isValidPhone(phoneNumber)) {
            setupViews(phoneNumber)
            bindClickListeners(phoneNumber)
            show()
        }
    }

    private fun bindClickListeners(phoneNumber: String) {
        cancelLayout?.setOnClickListener {
            cancel()
        }
        // With no listener it tries ACTION_CALL. A SecurityException, raised for instance when
        // call permission is missing, falls back to ACTION_DIAL with the same tel: URI, which
        // opens the dialer without placing the call.
        callPhoneLayout?.setOnClickListener {
            when (listener) {
                null -> {
                    val intent = Intent(Intent.ACTION_CALL).apply {
                        // Uri.encode escapes characters such as + and # so they survive inside the
                        // tel: URI.
                        data = Uri.parse("tel:${Uri.encode(phoneNumber)}")
                    }
                    try {
                        context.startActivity(intent)
                    } catch (ex: SecurityException) {
                        context.startActivity(Intent(Intent.ACTION_DIAL, intent.data))
                    }
                }
                else -> listener.onCallRequested(phoneNumber)
            }
            cancel()
        }
        textPhoneLayout?.setOnClickListener {
            val intent = Intent(Intent.ACTION_SENDTO).apply {
                data = Uri.parse("smsto:${Uri.encode(phoneNumber)}")
            }
            context.startActivity(intent)
            cancel()
        }
        // Copying leaves the sheet open, unlike the call and text actions, which cancel it
        // afterwards.
        copyPhoneLayout?.setOnClickListener {
            val clipboard = ContextCompat.getSystemService(context, ClipboardManager::class.java)
            val clip = ClipData.newPlainText("copied phone number", phoneNumber)
            clipboard?.setPrimaryClip(clip)
        }
    }

    @SuppressLint("InflateParams")
    private fun setupViews(phoneNumber: String) {
        // The layout is inflated again on every showForNumber, so a reused instance rebinds its
        // views and listeners to the latest number.
        layoutInflater.inflate(R.layout.bottom_sheet_phone_action, null).let(::setContentView)
        callPhoneLayout = findViewById(R.id.call_phone)
        callPhoneText = findViewById(R.id.call_phone_text_view)
        textPhoneLayout = findViewById(R.id.text_phone)
        textPhoneText = findViewById(R.id.text_phone_text_view)
        copyPhoneLayout = findViewById(R.id.copy_phone)
        cancelLayout = findViewById(R.id.cancel_button)
        callPhoneText?.text = context.getString(R.string.call_phone_number, phoneNumber)
        textPhoneText?.text = context.getString(R.string.text_phone_number, phoneNumber)
        // Removes the Material sheet container's own background, leaving only the inflated
        // layout's drawing.
        findViewById<FrameLayout>((com.google.android.material.R.id.design_bottom_sheet))?.background = null
    }

    interface PhoneActionListener {
        fun onCallRequested(phoneNumber: String)
    }
}
