/*
 * Collects the login ID, checks it locally for emptiness, and passes a non-empty value to the view
 * model's verifyAccount. The fragment registers itself as the view model's
 * verifyAccountStateChangeListener while its view exists and removes itself when the view is
 * destroyed. Results come back through onVerifyAccountStateChange as an inline error, a toast, or
 * both. Any edit to the field clears the error state.
 */
package jumpforward.feature.signin.views

import active.jfapplicationdata.GlobalAppData
import android.text.Editable
import android.text.TextWatcher
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import jumpforward.feature.signin.R
import jumpforward.feature.signin.viewmodel.SignInViewModel
import jumpforward.feature.signin.viewmodel.SignInViewModelStore
import jumpforward.feature.signin.viewmodel.VerifyAccountStateChangeListener
import jumpforward.foundation.resources.widget.QuestionEditText

/**
 * Login page where the user enters the account login ID
 */
class VerifyAccountFragment : Fragment(), VerifyAccountStateChangeListener {

    private lateinit var viewModel: SignInViewModel

    private lateinit var accountEditText: QuestionEditText
    private lateinit var errorMessage: TextView
    private lateinit var continueButton: Button

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewModel = SignInViewModelStore.getSignInViewModel(activity!!)
        // The listener is set here and cleared in onDestroyView, so callbacks only reach this
        // fragment while its views exist.
        viewModel.verifyAccountStateChangeListener = this
        val view = inflater.inflate(R.layout.fragment_signin_verify_account, container, false)
        setupViews(view)
        return view
    }

    override fun onDestroyView() {
        viewModel.verifyAccountStateChangeListener = null
        super.onDestroyView()
    }

    private fun setupViews(view: View) {
        setupEditText(view)
        setupContinueButton(view)
    }

    private fun setupEditText(view: View) {
        accountEditText = view.findViewById(R.id.account_edit_text) as QuestionEditText
        // The last logged-in name is filled in before the text watcher is added, so the prefill
        // does not clear an error.
        accountEditText.setText(GlobalAppData.getLastLoggedInName())
        accountEditText.setOnKeyListener({ _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                continueButtonClicked()
            }
            // Returning false leaves the key event unconsumed, so the field still handles it
            // normally.
            false
        })
        accountEditText.addTextChangedListener(object: TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Each edit marks the input valid and hides the message, so a stale error
                // disappears as the user types.
                updateVerificationResults(true, null)
            }
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        })
        errorMessage = view.findViewById(R.id.error_message_text_view) as TextView
    }

    private fun setupContinueButton(view: View) {
        continueButton = view.findViewById(R.id.continue_button) as Button
        continueButton.setOnClickListener {
            continueButtonClicked()
        }
    }

    private fun continueButtonClicked() {
        viewModel.hideKeyBoard()
        val loginID = accountEditText.text
        // An empty or null ID shows the empty_login_id error and never calls verifyAccount.
        if (loginID == null || loginID.isEmpty()) {
            updateVerificationResults(false, getString(R.string.empty_login_id))
        } else {
            viewModel.verifyAccount(loginID.toString())
        }
    }

    /**
     * With isValid true and a null message, this clears the text, hides the view with GONE, and
     * removes the invalid-input state.
     */
    private fun updateVerificationResults(isValid: Boolean, errorMessage: String?) {
        accountEditText.setStateOfInvalidInput(!isValid)
        this.errorMessage.text = errorMessage
        if (isValid) {
            this.errorMessage.visibility = View.GONE
        } else {
            this.errorMessage.visibility = View.VISIBLE
        }
    }

    override fun onVerifyAccountStateChange(errorMessage: String?, toastMessageId: Int?) {
        // Either argument may be null. Each non-null one is handled separately, so one call can
        // show both an inline error and a toast.
        errorMessage?.let {
            updateVerificationResults(false, errorMessage)
        }
        toastMessageId?.let {
            Toast.makeText(context, toastMessageId, Toast.LENGTH_LONG).show()
        }
    }

}
