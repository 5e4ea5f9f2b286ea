/*
 * Drives the screen where the user types a new password twice. It binds the views from the
 * inflated layout, checks on submit that both entries match and reach a minimum length, and only
 * then passes the password to the shared SignInViewModel. The view model comes from the hosting
 * activity in onCreateView, which must happen before the views are bound. The fragment stays the
 * view model's registrationListener until onDestroyView. Errors appear inline under the repeat
 * field and any edit to either field clears them.
 */
package app.signin3

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.signin2.EnterNewPasswordView
import app.signin2.SignInViewModel
import app.signin2.SignInViewModelProvider
import com.joanzapata.iconify.IconDrawable
import app.dialog.IconGlyph
import jumpforward.feature.signin.R
import jumpforward.foundation.resources.widget.QuestionEditText

class EnterNewPasswordFragment : Fragment(), EnterNewPasswordView {

    private lateinit var temporaryPasswordMessage: TextView
    private lateinit var newPassword: QuestionEditText
    private lateinit var repeatNewPassword: QuestionEditText
    private lateinit var errorMessage: TextView
    private lateinit var changePasswordButton: Button
    private lateinit var backTextView: TextView
    /**
     * Assigned in onCreateView before initViews runs, because binding the views reads
     * viewModel.signInManager.
     */
    private lateinit var viewModel: SignInViewModel

    /**
     * A text message is shown inline as an error under the repeat field, while a resource id is
     * shown as a long Toast; when both are given, both appear.
     */
    override fun showMessage(message: String?, messageResId: Int?) {
        message?.let {
            showErrorMessage(false, it)
        }
        messageResId?.let {
            Toast.makeText(context, it, Toast.LENGTH_LONG).show()
        }
    }

    override fun clearFields() {
        newPassword.text = null
        repeatNewPassword.text = null
    }

    /**
     * True hides and clears the error and lifts the invalid state from repeatNewPassword. False
     * shows the message and marks that same field, even when the fault lies in newPassword.
     */
    private fun showErrorMessage(isValid: Boolean, message: String?) {
        repeatNewPassword.setStateOfInvalidInput(!isValid)
        errorMessage.text = message
        errorMessage.visibility = if (isValid) View.GONE else View.VISIBLE
    }

    private fun initViews(view: View) {
        bindPasswordViews(view)
        bindChangeButton(view)
        bindBackButton(view)
    }

    private fun bindPasswordViews(view: View) {
        temporaryPasswordMessage = view.findViewById<TextView>(R.id.temporary_password_message).apply {
            // Visible exactly when backTextView is hidden, since both test isSessionReady with the
            // branches swapped.
            visibility = if (viewModel.signInManager.isSessionReady) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        newPassword = view.findViewById<QuestionEditText>(R.id.new_password).apply {
            bindPasswordWatcher(this)
        }
        repeatNewPassword = view.findViewById<QuestionEditText>(R.id.repeat_new_password).apply {
            bindPasswordWatcher(this)
            // Submits on the key-up half of Enter so one press sends once; returning false leaves
            // the event to the field's own handling.
            setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                    submitNewPassword()
                }
                false
            }
        }
        errorMessage = view.findViewById(R.id.error_message_text_view)
    }

    private fun bindChangeButton(view: View) {
        changePasswordButton = view.findViewById<Button>(R.id.change_password_button).apply {
            setOnClickListener { submitNewPassword() }
        }
    }

    private fun bindBackButton(view: View) {
        backTextView = view.findViewById<TextView>(R.id.back_text_view).apply {
            visibility = if (viewModel.signInManager.isSessionReady) {
                View.GONE
            } else {
                View.VISIBLE
            }
            val drawable = IconDrawable(this@EnterNewPasswordFragment.context, IconGlyph.ic_arrow_left)
                .colorRes(R.color.JFHintBlue)
                .sizeDp(16)
            setCompoundDrawables(drawable, null, null, null)
            // Empties both fields before asking the view model to restart sign-in.
            setOnClickListener {
                newPassword.text = null
                repeatNewPassword.text = null
                viewModel.resetSignIn()
            }
        }
    }

    private fun bindPasswordWatcher(text: QuestionEditText) {
        text.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, i: Int, i1: Int, i2: Int) {}
            // Any edit to either field clears the shown error, so a message about the old text
            // goes away as soon as it changes.
            override fun onTextChanged(s: CharSequence, i: Int, i1: Int, i2: Int) = showErrorMessage(true, null)
        })
    }

    private fun validatePasswords(): Boolean {
        val password = newPassword.text.toString()
        val confirmPassword = repeatNewPassword.text.toString()

        // Mismatch is checked first, so the length check only sees two equal strings. With a
        // minimum of 8, for example, "abc" and "abd" report not matching, while "abc" twice
        // reports too short.
        if (password != confirmPassword) {
            showErrorMessage(false, getString(R.string.password_error_message_not_match))
            return false
        }
        if (password.length < resources.getInteger(R.integer.pwd_min_length) || confirmPassword.length < resources.getInteger(R.integer.pwd_min_length)) {
            showErrorMessage(false, getString(R.string.password_error_message_too_short))
            return false
        }

        return true
    }

    private fun submitNewPassword() {
        // The view model is notified on every attempt, before validation and whatever its outcome.
        viewModel.notifyAuthSuccess()
        if (validatePasswords()) {
            viewModel.submitNewPassword(newPassword.text.toString())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewModel = SignInViewModelProvider.getViewModel(requireActivity())
        viewModel.registrationListener = this
        val view = inflater.inflate(R.layout.fragment_signin_enter_new_password, container, false)
        initViews(view)
        return view
    }

    /**
     * Clears the listener so the view model stops holding this fragment once its views are gone.
     */
    override fun onDestroyView() {
        viewModel.registrationListener = null
        super.onDestroyView()
    }
}
