/*
 * Shows a full-screen popup that explains a missing permission and offers a button into the app's
 * system settings page. The constructor inflates the layout, wires both buttons and fills the
 * texts, so every view field is set before any public call. The close button always dismisses and
 * then runs the close listener. The settings button runs its own listener when one is set;
 * otherwise it opens the app's details settings, dismisses, and runs the close listener too.
 * Listeners may be set any time before a click, because the handlers read the fields when clicked.
 */
package jumpforward.foundation.resources.widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import jumpforward.foundation.resources.R

class JFPermissionPopupWindow(
    private val context: Context, title: String?, message: String, buttonText: String?
) {
    private var mPopupWindow: PopupWindow? = null
    private var mPopupWindowLayout: LinearLayout? = null
    private var mCloseButton: TextView? = null
    private var mTitleLabel: TextView? = null
    private var mMessageLabel: TextView? = null
    private var mSettingButton: TextView? = null

    private var mCloseButtonListener: (() -> Unit)? = null
    private var mSettingButtonListener: (() -> Unit)? = null

    init {
        createPopupWindow()
        setValues(title, message, buttonText)
    }

    private fun createPopupWindow() {
        val inflater = LayoutInflater.from(context)
        // Inflated without a parent, so the root's own layout params are not applied; the popup's
        // size takes over.
        val view = inflater.inflate(R.layout.permission_popup_window, null)

        // MATCH_PARENT in both directions makes the popup cover the window it is shown in.
        mPopupWindow = PopupWindow(
            view,
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )

        setupViews(view)
    }

    private fun setupViews(view: View) {
        mPopupWindowLayout = view.findViewById(R.id.popup_window_layout)
        mCloseButton = view.findViewById(R.id.cross_close)
        val face = ResourcesCompat.getFont(context, R.font.active_icon)
        mCloseButton!!.typeface = face
        mCloseButton!!.text = context.resources.getString(R.string.ic_cross)
        mCloseButton!!.setOnClickListener {
            dismiss()
            mCloseButtonListener?.invoke()
        }
        mTitleLabel = view.findViewById(R.id.title_label)
        mMessageLabel = view.findViewById(R.id.message_label)
        mSettingButton = view.findViewById(R.id.setting_button)
        mSettingButton!!.setOnClickListener {
            // A custom settings listener replaces the default action entirely: the popup is
            // neither dismissed nor is the close listener called.
            if (mSettingButtonListener == null) {
                gotoSettings()
            } else {
                mSettingButtonListener?.invoke()
            }
        }
    }

    private fun setValues(title: String?, message: String, buttonText: String?) {
        // A null title or button text keeps the text the layout already has.
        title?.also {
            mTitleLabel!!.text = it
        }

        mMessageLabel!!.text = message

        buttonText?.also {
            mSettingButton!!.text = it
        }
    }

    fun onCloseButtonClicked(listener: () -> Unit) {
        mCloseButtonListener = listener
    }

    fun onSettingButtonClicked(listener: () -> Unit) {
        mSettingButtonListener = listener
    }

    fun show(parent: View) {
        // Shown at offset 0,0 with no gravity; combined with the full-size popup, it covers the
        // parent's window.
        mPopupWindow?.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0)
    }

    fun dismiss() {
        mPopupWindow?.dismiss()
    }

    private fun gotoSettings() {
        // The cast throws if the popup was built with a context that is not an Activity.
        val activity = context as Activity
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        // A package: URI makes the settings screen open this app's own details page.
        val packageUri = Uri.parse("package:" + activity.packageName)
        intent.data = packageUri
        context.startActivity(intent)
        dismiss()
        mCloseButtonListener?.invoke()
    }
}
