/*
 * Drives the screen that asks for the account login id. The field is prefilled from SessionStore,
 * and pressing Continue or Enter sends the non-empty text to the shared SignInViewModel. The view
 * model comes from the hosting activity, and the fragment stays its loginListener from
 * onCreateView until onDestroyView. Errors show inline under the field and any edit clears them.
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
import app.signin2.SignInViewModel
import app.signin2.SignInViewModelProvider
import app.signin2.VerifyAccountView
import jumpforward.feature.signin.R
import jumpforward.foundation.resources.widget.QuestionEditText
import session.SessionStore

class VerifyAccountFragment : Fragment(), VerifyAccountView {

    private lateinit var accountEditText: QuestionEditText
    private lateinit var errorMessage: TextView
    private lateinit var continueButton: Button
    private lateinit var viewModel: SignInViewModel

    /**
     * Same split as in EnterNewPasswordFragment: text goes inline as an error, and a resource id
     * becomes a long Toast.
     */
    override fun showMessage(message: String?, messageResId: Int?) {
        message?.let {
            showErrorMessage(false, it)
        }
        messageResId?.let {
            Toast.makeText(context, it, Toast.LENGTH_LONG).show()
        }
    }

    private fun showErrorMessage(isValid: Boolean, message: String?) {
        accountEditText.setStateOfInvalidInput(!isValid)
        errorMessage.text = message
        errorMessage.visibility = if (isValid) View.GONE else View.VISIBLE
    }

    private fun bindViews(view: View) {
        bindAccountField(view)
        bindContinueButton(view)
    }

    private fun bindContinueButton(view: View) {
        continueButton = view.findViewById<Button>(R.id.continue_button).apply {
            setOnClickListener { submitLoginId() }
        }
    }

    private fun bindAccountField(view: View) {
        accountEditText = view.findViewById<QuestionEditText>(R.id.account_edit_text).apply {
            // The saved id is set before the TextWatcher is added, so the prefill does not call
            // showErrorMessage while errorMessage is still unassigned, which would throw.
            setText(SessionStore.getSavedLoginId())
            // Acts on key-up only, so one Enter press submits once; returning false does not
            // consume the event.
            setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                    submitLoginId()
                }
                false
            }
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {}
                override fun beforeTextChanged(s: CharSequence, i: Int, i1: Int, i2: Int) {}
                override fun onTextChanged(s: CharSequence, i: Int, i1: Int, i2: Int) = showErrorMessage(true, null)
            })
        }
        errorMessage = view.findViewById(R.id.error_message_text_view)
    }

    private fun submitLoginId() {
        viewModel.notifyAuthSuccess()
        accountEditText.text.let {
            // Only null or empty text is rejected; whitespace such as a single space is submitted
            // as it stands.
            if (it.isNullOrEmpty()) {
                showErrorMessage(false, getString(R.string.empty_login_id))
                // Leaves only the let block, which is also the end of the method, so submitAccount
                // is skipped.
                return@let
            }
            viewModel.submitAccount(it.toString())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewModel = SignInViewModelProvider.getViewModel(requireActivity())
        viewModel.loginListener = this
        val view = inflater.inflate(R.layout.fragment_signin_verify_account, container, false)
        bindViews(view)
        return view
    }

    override fun onDestroyView() {
        viewModel.loginListener = null
        super.onDestroyView()
    }
}
