/*
 * Lets the user enter an email or username and asks the shared SignInViewModel to verify it, with
 * results coming back through VerifyEmailStateChangeListener. The view model is fetched from
 * SignInViewModelStore for the host activity. This fragment registers as its listener in
 * onCreateView and unregisters in onDestroyView, so callbacks are wired only while the views
 * exist. Input is submitted by the continue button or the Enter key. An empty field is rejected
 * locally with an inline error; otherwise the text goes to verifyEmail, whose reply either shows
 * an error or clears the field, with an optional toast.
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
import jumpforward.feature.signin.viewmodel.SignInViewModel
import jumpforward.feature.signin.viewmodel.SignInViewModelStore
import jumpforward.feature.signin.viewmodel.VerifyEmailStateChangeListener
import jumpforward.foundation.resources.iconify.ActiveFontIcons
import jumpforward.foundation.resources.widget.QuestionEditText

class ForgotPasswordFragment: Fragment(), VerifyEmailStateChangeListener {

    private lateinit var viewModel: SignInViewModel

    private lateinit var emailAddress: QuestionEditText
    private lateinit var errorMessage: TextView
    private lateinit var continueButton: Button
    private lateinit var signIn: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewModel = SignInViewModelStore.getSignInViewModel(activity!!)
        // Registered before any view is wired, so a verification started from this screen can
        // report back here; undone in onDestroyView.
        viewModel.verifyEmailStateChangeListener = this

        val view = inflater.inflate(R.layout.fragment_signin_forgot_password, container, false)

        // Must follow inflation because the setup methods look up views in this tree and fill the
        // lateinit fields that later callbacks use.
        setupViews(view)

        return view
    }

    override fun onDestroyView() {
        // Drops the registration made in onCreateView while the views it updates still exist.
        viewModel.verifyEmailStateChangeListener = null
        super.onDestroyView()
    }

    private fun setupViews(rootView: View) {
        setupEditText(rootView)
        setupContinueButton(rootView)
        setupBackView(rootView)
    }

    private fun setupEditText(rootView: View) {
        emailAddress = rootView.findViewById(R.id.email_address)
        // Submits only on key-up, so one press of Enter sends one request rather than two;
        // returning false leaves the event unconsumed for normal handling.
        emailAddress.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                continueButtonClicked()
            }
            return@setOnKeyListener false
        }
        emailAddress.addTextChangedListener(object: TextWatcher{
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Any edit resets the field to valid and hides the error, since errorString defaults
            // to null.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateVerificationResults(true)
            }
        })

        errorMessage = rootView.findViewById(R.id.error_message_text_view)
    }

    private fun setupContinueButton(rootView: View) {
        continueButton = rootView.findViewById(R.id.continue_button)
        continueButton.setOnClickListener {
            continueButtonClicked()
        }
    }

    private fun setupBackView(rootView: View) {
        signIn = rootView.findViewById(R.id.back_text_view)
        val jump_back = (IconDrawable(context, ActiveFontIcons.ic_arrow_left)
                .colorRes(R.color.JFHintBlue).sizeDp(16))
        signIn.setCompoundDrawables(jump_back, null, null, null)
        signIn.setOnClickListener {
            // Clearing the text also fires the text watcher, which resets any error state before
            // navigating back.
            emailAddress.setText(null)
            viewModel.backToSignIn()
        }
    }

    private fun continueButtonClicked() {
        viewModel.hideKeyBoard()

        val email = emailAddress.text

        // Checked locally: an empty field such as "" shows the required message and never calls
        // verifyEmail.
        if (email == null || email.isEmpty()) {
            updateVerificationResults(false, getString(R.string.email_username_is_required))
            return
        }

        viewModel.verifyEmail(email.toString())
    }

    /**
     * With valid true the message text becomes null and is hidden; with false the given message is
     * shown and the field is marked invalid.
     */
    private fun updateVerificationResults(valid: Boolean, errorString: String? = null) {
        emailAddress.setStateOfInvalidInput(!valid)
        errorMessage.text = errorString
        if (valid) {
            errorMessage.visibility = View.GONE
        } else {
            errorMessage.visibility = View.VISIBLE
        }
    }

    /**
     * A null errorMessage is treated as success and clears the input; the toast is shown
     * independently, whenever a resource id is given.
     */
    override fun onVerifyEmailStateChange(errorMessage: String?, toastMessageId: Int?) {
        if (errorMessage != null) {
            updateVerificationResults(false, errorMessage)
        } else {
            emailAddress.setText(null)
        }

        toastMessageId?.let {
            Toast.makeText(context, it, Toast.LENGTH_LONG).show()
        }
    }

    override fun onClearInputText() {
        emailAddress.setText(null)
    }
}
