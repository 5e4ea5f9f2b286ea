/*
 * Collects the user's password, checks that it is non-empty and passes it to SignInViewModel,
 * showing errors inline under the field and as toasts. The view model comes from
 * SignInViewModelProvider using the host activity. Between onCreateView and onDestroyView this
 * fragment is the view model's captchaListener, so onVerifyError receives verification failures. A
 * password can be submitted with the sign-in button or the Enter key. The forgot-password and back
 * links clear the field before calling startLogin or resetSignIn. Any edit clears the error state,
 * and onResume empties the field.
 */
package app.signin3

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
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
import jumpforward.foundation.resources.widget.QuestionEditText

import app.signin2.SignInViewModel
import app.signin2.SignInViewModelProvider
import app.signin2.VerifyPasswordListener

import app.dialog.IconGlyph

class VerifyPasswordFragment : Fragment(), VerifyPasswordListener {
    private lateinit var passwordEditText: QuestionEditText
    private lateinit var forgotPassword: TextView
    private lateinit var backView: TextView
    private lateinit var signInButton: Button
    private lateinit var errorMessage: TextView
    private lateinit var viewModel: SignInViewModel

    private fun bindViews(rootView: View) {
        bindPasswordField(rootView)
        bindSignInButton(rootView)
        bindForgotPassword(rootView)
        bindBackText(rootView)
    }

    private fun bindBackText(rootView: View) {
        backView = rootView.findViewById<View>(R.id.back_text_view) as TextView
        backView.setCompoundDrawables(
            IconDrawable(context, IconGlyph.ic_arrow_left)
                .colorRes(R.color.JFHintBlue)
                .sizeDp(16), null, null, null
        )
        backView.setOnClickListener(View.OnClickListener { view: View -> onBackClick(view) })
    }

    private fun bindForgotPassword(rootView: View) {
        forgotPassword =
            rootView.findViewById<View>(R.id.forget_password_text_view) as TextView
        forgotPassword.setOnClickListener(View.OnClickListener { view: View ->
            onForgotPasswordClick(
                view
            )
        })
    }

    /**
     * errorMessage is bound here as well, so it is already set whenever the text watcher below
     * calls showPasswordError.
     */
    private fun bindPasswordField(rootView: View) {
        passwordEditText =
            rootView.findViewById<View>(R.id.password_edit_text) as QuestionEditText
        passwordEditText.setOnKeyListener { v: View?, keyCode: Int, event: KeyEvent ->
            onPasswordKey(
                v,
                keyCode, event
            )
        }
        passwordEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Any change to the text removes the invalid-input styling and hides the message,
                // so an error stays visible only until the field changes.
                showPasswordError(true, null)
            }

            override fun afterTextChanged(s: Editable) {}
        })
        errorMessage = rootView.findViewById<View>(R.id.error_message_text_view) as TextView
    }

    private fun bindSignInButton(rootView: View) {
        signInButton = rootView.findViewById<View>(R.id.sign_in_button) as Button
        signInButton.setOnClickListener(View.OnClickListener { view: View -> onSignInClick(view) })
    }

    private fun onSignInClick(view: View) {
        submitPassword()
    }

    private fun onPasswordKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        // Only the ACTION_UP event of Enter submits, so one key press submits once rather than on
        // both down and up. Returning false leaves the event unconsumed, so the field's default
        // Enter handling still runs.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
            submitPassword()
        }
        return false
    }

    private fun onForgotPasswordClick(view: View) {
        passwordEditText.setText(null)
        viewModel.startLogin()
    }

    private fun onBackClick(view: View) {
        passwordEditText.setText(null)
        viewModel.resetSignIn()
    }

    /**
     * TextUtils.isEmpty treats both null and zero-length text as empty; such input shows
     * password_verification_error_message and never reaches viewModel.submitPassword.
     * Whitespace-only input such as "  " passes the check and is submitted.
     */
    private fun submitPassword() {
        viewModel.notifyAuthSuccess()

        // Get text from password field.
        val data = passwordEditText.text

        // Verify that password is not empty. Display error message if it is.
        if (TextUtils.isEmpty(data)) {
            showPasswordError(
                false,
                getString(R.string.password_verification_error_message)
            )
            return
        }

        viewModel.submitPassword(data.toString())
    }

    /**
     * With clear set to true, the invalid styling is removed and the message is hidden, and
     * passing null also empties its text. With clear set to false, the field is marked invalid and
     * the given message is shown.
     */
    private fun showPasswordError(clear: Boolean, message: String?) {
        passwordEditText.setStateOfInvalidInput(!clear)
        errorMessage.text = message
        if (clear) {
            errorMessage.visibility = View.GONE
        } else {
            errorMessage.visibility = View.VISIBLE
        }
    }

    /**
     * Either argument may be null, and each is handled on its own. One call can therefore show an
     * inline error, a toast from a string resource, both, or neither.
     */
    override fun onVerifyError(message: String?, toastResId: Int?) {
        if (message != null)
            showPasswordError(false, message)
        if (toastResId != null)
            Toast.makeText(context, toastResId, Toast.LENGTH_LONG).show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewModel = SignInViewModelProvider.getViewModel(requireActivity())
        viewModel.captchaListener = this

        val view = inflater.inflate(R.layout.fragment_signin_verify_password, container, false)

        bindViews(view!!)

        return view
    }

    override fun onDestroyView() {
        viewModel.captchaListener = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Clearing the field on resume means a password typed earlier is not shown when the user
        // comes back to this page.
        passwordEditText.setText(null)
    }
}
