/*
 * Shows the password step of sign-in, checks only that a password was typed, and hands the real
 * verification to the shared SignInViewModel. While its view exists, the fragment is registered as
 * the view model's verify-password listener, and it clears that registration in onDestroyView, so
 * results arrive through onVerifyPasswordStateChange. Any edit to the field clears the error
 * state. An empty submit or an error from the listener shows a message. Forgot-password and back
 * both wipe the field before delegating to the view model.
 */
package jumpforward.feature.signin.views

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.joanzapata.iconify.IconDrawable
import jumpforward.feature.signin.R
import jumpforward.feature.signin.viewmodel.SignInViewModel
import jumpforward.feature.signin.viewmodel.SignInViewModelStore
import jumpforward.feature.signin.viewmodel.VerifyPasswordStateChangeListener
import jumpforward.foundation.resources.iconify.ActiveFontIcons
import jumpforward.foundation.resources.widget.QuestionEditText

class VerifyPasswordFragment : Fragment(), VerifyPasswordStateChangeListener {

    private lateinit var passwordEditText: QuestionEditText
    private lateinit var forgotPassword: TextView
    private lateinit var backView: TextView
    private lateinit var signInButton: Button
    private lateinit var errorMessage: TextView
    private lateinit var viewModel: SignInViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val signInViewModelStore = SignInViewModelStore
        // The store is asked for the view model by passing it the host activity, not this
        // fragment. activity!! throws if the fragment is not attached.
        viewModel = signInViewModelStore.getSignInViewModel(activity!!)
        viewModel.verifyPasswordStateChangeListener = this
        val view =
            inflater.inflate(R.layout.fragment_signin_verify_password, container, false)!!
        setupViews(view)
        return view
    }

    override fun onResume() {
        super.onResume()
        // Clears the field each time the screen resumes, so a typed password does not survive
        // leaving it. Because the text changes, this also clears any error shown.
        passwordEditText.setText(null)
    }

    override fun onDestroyView() {
        viewModel.verifyPasswordStateChangeListener = null
        super.onDestroyView()
    }

    private fun setupViews(view: View) {
        setupEditText(view)
        setupSignInButton(view)
        setupForgotPasswordView(view)
        setupBackView(view)
    }

    private fun setupEditText(view: View) {
        passwordEditText = view.findViewById(R.id.password_edit_text)
        // When the listener sees this key code on this action, it runs the same path as the
        // sign-in button. It returns false so the event is not consumed and the view's default
        // handling still runs.
        passwordEditText.setOnKeyListener { _, keyCode, event ->
            if (keyCode == 66 && event.action == 1) {
                signInButtonClicked()
            }
            false
        }
        passwordEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // no-op
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Every change, including setText(null), marks the field valid and hides the error
                // message.
                updateVerificationResults(true, null)
            }

            override fun afterTextChanged(s: Editable) {
                // no-op
            }
        })
        errorMessage = view.findViewById(R.id.error_message_text_view)
    }

    private fun setupSignInButton(view: View) {
        signInButton = view.findViewById(R.id.sign_in_button)
        signInButton.setOnClickListener {
            signInButtonClicked()
        }
    }

    private fun setupForgotPasswordView(view: View) {
        forgotPassword = view.findViewById(R.id.forget_password_text_view)
        forgotPassword.setOnClickListener {
            passwordEditText.setText(null)
            viewModel.forgotPassword()
        }
    }

    private fun setupBackView(view: View) {
        backView = view.findViewById(R.id.back_text_view)

        val arrow = IconDrawable(context, ActiveFontIcons.ic_arrow_left)
            .colorRes(R.color.JFHintBlue)
            .sizeDp(16)

        backView.setCompoundDrawables(arrow, null, null, null)
        backView.setOnClickListener {
            passwordEditText.setText(null)
            viewModel.backToSignIn()
        }
    }

    private fun signInButtonClicked() {
        viewModel.hideKeyBoard()

        val password = passwordEditText.text
        // TextUtils.isEmpty covers both null and zero-length text, so an empty field never reaches
        // verifyPassword.
        if (TextUtils.isEmpty(password)) {
            updateVerificationResults(false, getString(R.string.password_verification_error_message))
        } else {
            viewModel.verifyPassword(password.toString())
        }
    }

    private fun updateVerificationResults(isPasswordOK: Boolean, errorMessageResult: String?) {
        // Passing false marks the field invalid and shows errorMessageResult. Passing true clears
        // the invalid state and hides the message view, while still setting its text to the given
        // value, which is null from the text watcher.
        passwordEditText.setStateOfInvalidInput(!isPasswordOK)
        errorMessage.text = errorMessageResult
        if (isPasswordOK) {
            errorMessage.visibility = View.GONE
        } else {
            errorMessage.visibility = View.VISIBLE
        }
    }

    override fun onVerifyPasswordStateChange(errorMessage: String?, toastMessageId: Int?) {
        // A null errorMessage leaves the current error display as it is. The toast is handled
        // separately, so both, one or neither may appear for a single callback.
        if (errorMessage != null) {
            updateVerificationResults(false, errorMessage)
        }
        toastMessageId?.let {
            Toast.makeText(context, it, Toast.LENGTH_LONG).show()
        }
    }
}
