/*
 * Screen where the user types a verification code, submits it to the shared sign-in view model and
 * sees the result. onCreateView gets the view model from SignInViewModelStore for the host
 * activity, registers the fragment as its validation listener and wires every view. onDestroyView
 * removes that registration. The button and the Enter key both go through verifyButtonClicked: an
 * empty field shows a local error, and any other text goes to the view model, whose answer comes
 * back through onValidateVerificationCodeStateChange. Any edit clears the error, and each resume
 * rebuilds the title and empties the field.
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
import jumpforward.feature.signin.viewmodel.ValidateVerificationCodeStateChangeListener
import jumpforward.foundation.resources.iconify.ActiveFontIcons
import jumpforward.foundation.resources.widget.QuestionEditText

class VerifyCodeFragment : Fragment(), ValidateVerificationCodeStateChangeListener {
    private lateinit var viewModel: SignInViewModel
    private lateinit var verificationCode: QuestionEditText
    private lateinit var errorMessage: TextView
    private lateinit var title: TextView
    private lateinit var verifyButton: Button
    private lateinit var chooseAnother: TextView
    private lateinit var signIn: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // activity!! throws if the fragment is not attached; viewModel must be set before
        // setupViews because updateTitle reads it.
        viewModel = SignInViewModelStore.getSignInViewModel(activity!!)
        viewModel.validateVerificationCodeStateChangeListener = this

        val view = inflater.inflate(R.layout.fragment_signin_verify_code, container, false)

        setupViews(view)

        return view
    }

    override fun onDestroyView() {
        // Detaches the listener so callbacks cannot reach views that belong to the destroyed view
        // hierarchy.
        viewModel.validateVerificationCodeStateChangeListener = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        updateTitle()
        // Clearing the text also fires the TextWatcher, which resets the field to the valid state
        // and hides any old error.
        verificationCode.setText(null)
    }

    private fun setupViews(parentView: View) {
        setupTitle(parentView)
        setupEditText(parentView)
        setupVerifyButton(parentView)
        setupChooseAnotherView(parentView)
        setupSignInView(parentView)
    }

    private fun setupTitle(parentView: View) {
        title = parentView.findViewById(R.id.title_text_view)
        updateTitle()
    }

    private fun updateTitle() {
        // For example, sendType 1 gives the email prefix, a space and then the title; null or any
        // other value gives the title alone.
        val sendType = viewModel.signInManager.sendVerificationType()
        val titleText = StringBuilder()
        if (sendType != null) {
            when (sendType) {
                SEND_TYPE_EMAIL -> titleText.append(getText(R.string.send_verification_type_email)).append(" ")
                SEND_TYPE_MOBILE -> titleText.append(getText(R.string.send_verification_type_sms)).append(" ")
            }
        }
        titleText.append(getText(R.string.enter_verification_code_title))
        title.text = titleText.toString()
    }

    private fun setupEditText(parentView: View) {
        verificationCode = parentView.findViewById(R.id.verification_code)
        // Only ACTION_UP counts, so one Enter press verifies once rather than on both down and up;
        // returning false lets default key handling continue.
        verificationCode.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER
                    && event.action == KeyEvent.ACTION_UP) {
                verifyButtonClicked()
            }
            false
        }
        verificationCode.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Any edit, including programmatic setText(null), clears the invalid styling and
                // hides the error.
                updateVerificationResults(valid = true, errorMessage = null)
            }

            override fun afterTextChanged(s: Editable) {}

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        })

        errorMessage = parentView.findViewById(R.id.error_message_text_view)
    }

    private fun setupVerifyButton(parentView: View) {
        verifyButton = parentView.findViewById(R.id.verify_button)
        verifyButton.setOnClickListener { verifyButtonClicked() }
    }

    private fun setupChooseAnotherView(parentView: View) {
        chooseAnother = parentView.findViewById(R.id.choose_another_method)

        val drawable = IconDrawable(context, ActiveFontIcons.ic_change)
                .colorRes(R.color.JFHintBlue)
                .sizeDp(16)
        chooseAnother.setCompoundDrawables(drawable, null, null, null)

        // Clears the typed code before asking the view model to switch methods, so stale input is
        // not left behind.
        chooseAnother.setOnClickListener {
            verificationCode.setText(null)
            viewModel.chooseAnotherMethod()
        }
    }

    private fun setupSignInView(parentView: View) {
        signIn = parentView.findViewById(R.id.sign_in)

        val drawable = IconDrawable(context, ActiveFontIcons.ic_arrow_left)
                .colorRes(R.color.JFHintBlue)
                .sizeDp(16)
        signIn.setCompoundDrawables(drawable, null, null, null)

        // Clears the typed code before the view model navigates back to sign-in.
        signIn.setOnClickListener {
            verificationCode.setText(null)
            viewModel.backToSignIn()
        }
    }

    private fun verifyButtonClicked() {
        viewModel.hideKeyBoard()

        val code = verificationCode.text
        // An empty field never reaches the view model and gets a local error message instead.
        if (code == null || code.isEmpty()) {
            updateVerificationResults(valid = false, errorMessage = getString(R.string.empty_verify_code))
        } else {
            // The fragment shows a result only when the view model calls
            // onValidateVerificationCodeStateChange.
            viewModel.validateForgotPasswordVerificationCode(code.toString())
        }
    }

    private fun updateVerificationResults(valid: Boolean, errorMessage: String?) {
        verificationCode.setStateOfInvalidInput(!valid)
        // Setting null when the result is valid also blanks out the previous message text.
        this.errorMessage.text = errorMessage
        if (valid) {
            this.errorMessage.visibility = View.GONE
        } else {
            this.errorMessage.visibility = View.VISIBLE
        }
    }

    /**
     * A null errorMessage counts as success and clears the input; the toast shows whenever
     * toastMessageId is non-null, whatever the outcome.
     */
    override fun onValidateVerificationCodeStateChange(errorMessage: String?, toastMessageId: Int?) {
        if (errorMessage == null) {
            verificationCode.setText(null)
        } else {
            updateVerificationResults(valid = false, errorMessage = errorMessage)
        }

        toastMessageId?.let {
            Toast.makeText(context, toastMessageId, Toast.LENGTH_LONG).show()
        }
    }

    override fun onClearInputText() {
        verificationCode.setText(null)
    }
}
