/*
 * Offers ways to get or use a verification code: send by email, send by SMS, enter an existing
 * code, or go back to sign-in. Each option forwards a call to the shared SignInViewModel. The
 * fragment registers as SendVerificationCodeStateChangeListener in onCreateView and clears it in
 * onDestroyView, tying callbacks to the view lifetime. Send failures come back as message strings
 * and are shown as long toasts. The SMS option is hidden when the view model's signInManager
 * reports no valid SMS.
 */
package jumpforward.feature.signin.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.joanzapata.iconify.IconDrawable

import jumpforward.feature.signin.R
import jumpforward.feature.signin.viewmodel.SendVerificationCodeStateChangeListener
import jumpforward.feature.signin.viewmodel.SignInViewModel
import jumpforward.feature.signin.viewmodel.SignInViewModelStore
import jumpforward.foundation.resources.iconify.ActiveFontIcons

class SendCodeFragment: Fragment(), SendVerificationCodeStateChangeListener {

    private lateinit var viewModel: SignInViewModel

    private lateinit var viaEmail: TextView
    private lateinit var viaMobile: TextView
    private lateinit var haveCode: TextView
    private lateinit var signIn: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewModel = SignInViewModelStore.getSignInViewModel(activity!!)
        // Set before the options are wired, so a send triggered from this screen can report its
        // error here.
        viewModel.sendVerificationCodeStateChangeListener = this
        val rootView: View?
        rootView = inflater.inflate(R.layout.fragment_signin_send_code, container, false)

        setupViews(rootView)

        return rootView
    }

    override fun onDestroyView() {
        viewModel.sendVerificationCodeStateChangeListener = null
        super.onDestroyView()
    }

    private fun setupViews(rootView: View) {
        setupViaEmail(rootView)
        setupViaMobile(rootView)
        setupHaveCode(rootView)
        setupSignIn(rootView)
    }

    private fun setupViaEmail(rootView: View) {
        viaEmail = rootView.findViewById(R.id.via_email)
        val email_drawable = (IconDrawable(context, ActiveFontIcons.ic_mail)
                .colorRes(R.color.JFHintBlue).sizeDp(16))
        viaEmail.setCompoundDrawables(email_drawable, null, null, null)
        viaEmail.setOnClickListener { viewModel.sendVerificationCodeViaEmail() }
    }

    private fun setupViaMobile(rootView: View) {
        viaMobile = rootView.findViewById(R.id.via_mobile)
        // The return exits setupViaMobile itself, because with is inline, so a hidden SMS option
        // gets no icon and no click listener.
        with(viewModel) {
            if (!signInManager.hasValidSMS()) {
                viaMobile.visibility = View.GONE
                return
            }
        }
        val phone_drawable = (IconDrawable(context, ActiveFontIcons.ic_android_phone)
                .colorRes(R.color.JFHintBlue).sizeDp(16))
        viaMobile.setCompoundDrawables(phone_drawable, null, null, null)
        viaMobile.setOnClickListener { viewModel.sendVerificationCodeViaMobile() }
    }

    private fun setupHaveCode(rootView: View) {
        haveCode = rootView.findViewById(R.id.already_have_code)
        val have_code_drawable = (IconDrawable(context, ActiveFontIcons.ic_lock)
                .colorRes(R.color.JFHintBlue).sizeDp(16))
        haveCode.setCompoundDrawables(have_code_drawable, null, null, null)
        // Goes straight to code entry without sending a new code.
        haveCode.setOnClickListener { viewModel.verifyVerificationCode() }
    }

    private fun setupSignIn(rootView: View) {
        signIn = rootView.findViewById(R.id.sign_in)
        val jump_back = (IconDrawable(context, ActiveFontIcons.ic_arrow_left)
                .colorRes(R.color.JFHintBlue).sizeDp(16))
        signIn.setCompoundDrawables(jump_back, null, null, null)
        signIn.setOnClickListener {
            viewModel.backToSignIn()
        }
    }

    /**
     * A null message means no error, so nothing is shown.
     */
    override fun onSendVerificationCodeStateChange(errorMessage: String?) {
        errorMessage?.let {
            Toast.makeText(context, it, Toast.LENGTH_LONG).show()
        }
    }
}
