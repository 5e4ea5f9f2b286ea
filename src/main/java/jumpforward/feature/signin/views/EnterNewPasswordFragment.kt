/*
 * Shows a form where the user types a new password twice. The fragment takes the shared
 * SignInViewModel from SignInViewModelStore, registers itself as the view model's reset-password
 * listener, and unregisters in onDestroyView. Entries are checked locally for a match and for
 * minimum length before viewModel.resetPassword is called. Replies come back through
 * onResetPasswordStateChange and onClearInputText.
 */
package jumpforward.feature.signin.views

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
import com.joanzapata.iconify.IconDrawable
import jumpforward.feature.signin.R
import jumpforward.feature.signin.viewmodel.ResetPasswordStateChangeListener
import jumpforward.feature.signin.viewmodel.SignInViewModel
import jumpforward.feature.signin.viewmodel.SignInViewModelStore
import jumpforward.foundation.resources.iconify.ActiveFontIcons
import jumpforward.foundation.resources.widget.QuestionEditText

class EnterNewPasswordFragment : Fragment(), ResetPasswordStateChangeListener {
    private lateinit var temporaryPasswordMessage: TextView
    private lateinit var newPassword: QuestionEditText
    private lateinit var repeatNewPassword: QuestionEditText
    private lateinit var errorMessage: TextView
    private lateinit var changePasswordButton: Button
    private lateinit var signIn: TextView

    private lateinit var viewModel: SignInViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // activity!! throws if the fragment is not attached. The store hands back the same view
        // model instance that the other sign-in screens use.
        viewModel = SignInViewModelStore.getSignInViewModel(activity!!)
        viewModel.resetPasswordStateChangeListener = this
        val view = inflater.inflate(R.layout.fragment_signin_enter_new_password, container, false)
        setupViews(view)
        return view
    }

    /**
     * Unregisters before the views go away, so the longer-lived view model cannot call into this
     * fragment's destroyed views.
     */
    override fun onDestroyView() {
        viewModel.resetPasswordStateChangeListener = null
        super.onDestroyView()
    }

    private fun setupViews(view: View) {
        setupEditText(view)
        setupChangePasswordButton(view)
        setupBackView(view)
    }

    private fun setupEditText(view: View) {
        temporaryPasswordMessage = view.findViewById(R.id.temporary_password_message)
        // When isMustResetPassword is true this note is shown and setupBackView hides the back
        // link, so no way back to sign-in is offered. When it is false, the reverse holds.
        temporaryPasswordMessage.visibility = if (viewModel.signInManager.isMustResetPassword()) View.VISIBLE else View.GONE
        newPassword = view.findViewById(R.id.new_password)
        setTextChangeListener(newPassword)
        repeatNewPassword = view.findViewById(R.id.repeat_new_password)
        setTextChangeListener(repeatNewPassword)
        // Enter submits on key-up only, so one key press triggers one submit. Returning false
        // leaves the event unconsumed for other handlers.
        repeatNewPassword.setOnKeyListener(View.OnKeyListener { v: View?, keyCode: Int, event: KeyEvent ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                changePasswordButtonClicked()
            }
            false
        })
        errorMessage = view.findViewById(R.id.error_message_text_view)
    }

    private fun setupChangePasswordButton(view: View) {
        changePasswordButton = view.findViewById(R.id.change_password_button)
        changePasswordButton.setOnClickListener { v: View? -> changePasswordButtonClicked() }
    }

    private fun setupBackView(view: View) {
        signIn = view.findViewById(R.id.back_text_view)
        signIn.visibility = if (viewModel.signInManager.isMustResetPassword()) View.GONE else View.VISIBLE
        val drawable =
            IconDrawable(context, ActiveFontIcons.ic_arrow_left)
                .colorRes(R.color.JFHintBlue)
                .sizeDp(16)
        signIn.setCompoundDrawables(drawable, null, null, null)
        signIn.setOnClickListener { view1: View? ->
            newPassword.setText(null)
            repeatNewPassword.setText(null)
            viewModel.backToSignIn()
        }
    }

    /**
     * Any edit to either field resets the error state, so an error shows only until the user types
     * again.
     */
    private fun setTextChangeListener(editText: QuestionEditText?) {
        editText!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                updateVerificationResults(true, null)
            }

            override fun afterTextChanged(s: Editable) {}
        })
    }

    /**
     * The keyboard is hidden even when validation fails. resetPassword is called only when
     * isValidPassword passes.
     */
    private fun changePasswordButtonClicked() {
        viewModel.hideKeyBoard()
        if (isValidPassword()) {
            viewModel.resetPassword(newPassword.getText().toString())
        }
    }

    /**
     * isValid true clears and hides the error text and unmarks the repeat field. false shows
     * errorMessage and marks only the repeat field, even when the problem is the first field.
     */
    private fun updateVerificationResults(isValid: Boolean, errorMessage: String?) {
        repeatNewPassword!!.setStateOfInvalidInput(!isValid)
        this.errorMessage.text = errorMessage
        if (isValid) {
            this.errorMessage.setVisibility(View.GONE)
        } else {
            this.errorMessage.setVisibility(View.VISIBLE)
        }
    }

    /**
     * The match is checked before length. If pwd_min_length were 8, "abc"/"abd" would report
     * not-match and "abc"/"abc" would report too-short.
     */
    private fun isValidPassword(): Boolean {
        val newPwd = newPassword!!.getText().toString()
        val newPwdRepeat = repeatNewPassword!!.getText().toString()
        if (newPwd != newPwdRepeat) {
            updateVerificationResults(false, getString(R.string.password_error_message_not_match))
            return false
        } else if (newPwd.length < resources.getInteger(R.integer.pwd_min_length) || newPwdRepeat.length < resources.getInteger(
                R.integer.pwd_min_length
            )
        ) {
            updateVerificationResults(false, getString(R.string.password_error_message_too_short))
            return false
        }
        return true
    }

    /**
     * Server-side errors use the same error line as the local checks. One call may carry both an
     * error message and a toast; if both are null, nothing happens.
     */
    override fun onResetPasswordStateChange(errorMessage: String?, toastMessageId: Int?) {
        if (errorMessage != null) {
            updateVerificationResults(false, errorMessage)
        }
        if (toastMessageId != null) {
            Toast.makeText(context, toastMessageId, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Empties both password fields together, as the back link does before returning to sign-in.
     */
    override fun onClearInputText() {
        newPassword.setText(null)
        repeatNewPassword.setText(null)
    }
}
