/*
 * Lets the user enter a one-time verification code and pass it to the shared SignInViewModel, ask
 * for a new code, or go back to sign-in. The view model comes from the activity, so codeStatus and
 * sign-in progress are shared with the other sign-in fragments. While its view exists, the
 * fragment is the view model's emailListener and receives clear and onError through it. The Enter
 * key and the verify button both go through submitCode. The title and the field are refreshed on
 * each resume.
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
import app.signin2.VerifyCodeView
import com.joanzapata.iconify.IconDrawable
import jumpforward.feature.signin.R
import jumpforward.foundation.resources.widget.QuestionEditText
import app.dialog.IconGlyph

class VerifyCodeFragment : Fragment(), VerifyCodeView {

    private lateinit var title: TextView
    private lateinit var verificationCode: QuestionEditText
    private lateinit var errorMessage: TextView
    private lateinit var verifyButton: Button
    private lateinit var chooseAnother: TextView
    private lateinit var signIn: TextView

    private lateinit var viewModel: SignInViewModel

    private fun bindVerificationCode(view: View) {
        verificationCode = view.findViewById(R.id.verification_code)
        verificationCode.setOnKeyListener { _, keyCode, keyEvent ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.action == KeyEvent.ACTION_UP) { submitCode() }
            false
        }
        verificationCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) { showError(true, null) }
            override fun afterTextChanged(s: Editable) { }
        })
        errorMessage = view.findViewById(R.id.error_message_text_view)
    }

    private fun bindSignIn(view: View) {
        signIn = view.findViewById(R.id.sign_in)
        val d = IconDrawable(context, IconGlyph.ic_arrow_left)
                .colorRes(R.color.JFHintBlue)
                .sizeDp(16)
        signIn.setCompoundDrawables(d, null, null, null)

        signIn.setOnClickListener {
            verificationCode.setText(null)
            viewModel.resetSignIn()
        }
    }

    private fun bindTitle(view: View) {
        title = view.findViewById(R.id.title_text_view)
        updateTitle()
    }

    private fun bindVerifyButton(view: View) {
        verifyButton = view.findViewById(R.id.verify_button)
        verifyButton.setOnClickListener { submitCode() }
    }

    /**
     * bindTitle reads the view model through updateTitle, so viewModel must be assigned before
     * this runs, as onCreateView does. bindVerificationCode also binds errorMessage, which
     * showError needs.
     */
    private fun bindViews(view: View) {
        bindTitle(view)
        bindVerificationCode(view)
        bindVerifyButton(view)
        bindChooseAnother(view)
        bindSignIn(view)
    }

    /**
     * Builds the title from an optional channel prefix plus the fixed prompt. For example,
     * codeStatus 2 gives the SMS text, a space, then the prompt; any value other than 1 or 2 gives
     * the prompt alone.
     */
    private fun updateTitle() {
        val state = viewModel.signInManager.codeStatus
        val prefix = StringBuilder()

        // 1: code sent by e-mail, 2: code sent by SMS
        when (state) {
            2 -> prefix.append(getText(R.string.send_verification_type_sms))
                    .append(" ")
            1 -> prefix.append(getText(R.string.send_verification_type_email))
                    .append(" ")
        }

        prefix.append(getText(R.string.enter_verification_code_title))
        title.text = prefix.toString()
    }

    private fun showError(valid: Boolean, error: String?) {
        verificationCode.setStateOfInvalidInput(!valid)
        errorMessage.text = error

        if (valid) { errorMessage.visibility = View.GONE }
        else { errorMessage.visibility = View.VISIBLE }
    }

    /**
     * An empty or null code stops here with an inline error and nothing is sent to the view model.
     * Otherwise the text goes on as a String.
     */
    private fun submitCode() {
        viewModel.notifyAuthSuccess()
        val code = verificationCode.text
        if (code.isNullOrEmpty()) { showError(false, getString(R.string.empty_verify_code)) }
        else { viewModel.submitVerificationCode(code.toString()) }
    }

    private fun bindChooseAnother(view: View) {
        chooseAnother = view.findViewById(R.id.choose_another_method)
        val d = IconDrawable(context, IconGlyph.ic_change)
                .colorRes(R.color.JFHintBlue)
                .sizeDp(16)
        chooseAnother.setCompoundDrawables(d, null, null, null)

        // The field is emptied before asking for a new code, and the text watcher then hides any
        // shown error.
        chooseAnother.setOnClickListener {
            verificationCode.setText(null)
            viewModel.resendCode()
        }
    }

    override fun clear() { verificationCode.setText(null) }

    /**
     * A non-null error is shown inline, while null clears the field. The Int, if present, is a
     * string resource id shown as a long toast. Inside this method that parameter shadows the
     * errorMessage field.
     */
    override fun onError(error: String?, errorMessage: Int?) {
        if (error != null) { showError(false, error) }
        else { verificationCode.setText(null) }
        if (errorMessage != null) { Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewModel = SignInViewModelProvider.getViewModel(requireActivity())
        viewModel.emailListener = this
        val view = inflater.inflate(R.layout.fragment_signin_verify_code, container, false)
        bindViews(view)

        return view
    }

    override fun onDestroyView() {
        viewModel.emailListener = null
        super.onDestroyView()
    }

    /**
     * The title is rebuilt because codeStatus is only read, never observed. The field is emptied
     * so a returning user starts with no stale code.
     */
    override fun onResume() {
        super.onResume()
        updateTitle()
        verificationCode.setText(null)
    }
}
