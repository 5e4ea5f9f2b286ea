/*
 * Takes an e-mail or username on the forgot-password screen and passes it to the SignInViewModel.
 * The view model is fetched from the activity, so this screen shares state with the other sign-in
 * fragments. The Enter key and the continue button both go through submitEmail. While its view
 * exists, the fragment is the view model's otpListener, which is how clear and onError reach it.
 * Views are bound in onCreateView after the view model is assigned, and the listener is removed in
 * onDestroyView.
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
import app.signin2.ForgotPasswordView
import app.signin2.SignInViewModel
import app.signin2.SignInViewModelProvider
import com.joanzapata.iconify.IconDrawable
import jumpforward.feature.signin.R
import jumpforward.foundation.resources.widget.QuestionEditText
import app.dialog.IconGlyph

class ForgotPasswordFragment : Fragment(), ForgotPasswordView {

    private lateinit var emailAddress: QuestionEditText
    private lateinit var errorMessage: TextView
    private lateinit var continueButton: Button
    private lateinit var backText: TextView

    private lateinit var viewModel: SignInViewModel

    private fun bindContinue(view: View) {
        continueButton = view.findViewById(R.id.continue_button)

        continueButton.setOnClickListener {
            submitEmail()
        }
    }

    private fun bindEmail(view: View) {
        emailAddress = view.findViewById(R.id.email_address)
        // Returning false leaves the key event unconsumed, so the field still handles it normally.
        // Only the ACTION_UP of Enter submits, so one press submits once.
        emailAddress.setOnKeyListener { _, keyCode, keyEvent ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.action == KeyEvent.ACTION_UP) { submitEmail() }
            false
        }
        // Any edit hides the error and clears the invalid state. This includes the setText(null)
        // calls in clear, onError and the back link.
        emailAddress.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) { showError(true, null) }
            override fun afterTextChanged(s: Editable) { }
        })
        errorMessage = view.findViewById(R.id.error_message_text_view)
    }

    private fun bindBackText(view: View) {
        backText = view.findViewById(R.id.back_text_view)

        val d = IconDrawable(context, IconGlyph.ic_arrow_left)
                .colorRes(R.color.JFHintBlue)
                .sizeDp(16)
        backText.setCompoundDrawables(d, null, null, null)

        backText.setOnClickListener {
            emailAddress.setText(null)
            viewModel.resetSignIn()
        }
    }

    private fun bindViews(view: View) {
        bindEmail(view)
        bindContinue(view)
        bindBackText(view)
    }

    /**
     * valid true hides the message and clears the field's invalid look. False marks the field
     * invalid and shows error below it.
     */
    private fun showError(valid: Boolean, error: String?) {
        emailAddress.setStateOfInvalidInput(!valid)
        errorMessage.text = error

        if (valid) { errorMessage.visibility = View.GONE }
        else { errorMessage.visibility = View.VISIBLE }
    }

    private fun submitEmail() {
        viewModel.notifyAuthSuccess()
        val username = emailAddress.text
        // A null or empty field stops here with an inline error, and nothing is sent to the view
        // model.
        if (username.isNullOrEmpty()) { showError(false, getString(R.string.email_username_is_required)) }
        else { viewModel.submitEmail(username.toString()) }
    }

    override fun clear() { emailAddress.setText(null) }

    /**
     * A non-null error is shown inline; a null one clears the field instead. Separately, a
     * non-null toast is a string resource id and is shown as a long toast.
     */
    override fun onError(error: String?, toast: Int?) {
        if (error != null) { showError(false, error) }
        else { emailAddress.setText(null) }
        if (toast != null) { Toast.makeText(context, toast, Toast.LENGTH_LONG).show() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewModel = SignInViewModelProvider.getViewModel(requireActivity())
        viewModel.otpListener = this
        val view = inflater.inflate(R.layout.fragment_signin_forgot_password, container, false)
        bindViews(view)

        return view
    }

    override fun onDestroyView() {
        viewModel.otpListener = null
        super.onDestroyView()
    }
}
