/*
 * Shows the choices for getting a reset code: two delivery options, an "already have a code" link
 * and a link back to sign-in. Each choice forwards its click to one SignInViewModel method.
 * onCreateView gets the view model, registers this fragment as its resultListener so showMessage
 * can report results as toasts, and then binds the views. onDestroyView clears that listener. The
 * second delivery option is hidden entirely when signInManager reports no pending code.
 */
package app.signin3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.joanzapata.iconify.IconDrawable

import jumpforward.feature.signin.R

import app.signin2.SendCodeListener
import app.signin2.SignInViewModel
import app.signin2.SignInViewModelProvider

import app.dialog.IconGlyph

class SendCodeFragment : Fragment(), SendCodeListener {
    private lateinit var viaEmail: TextView
    private lateinit var viaMobile: TextView
    private lateinit var haveCode: TextView
    private lateinit var signIn: TextView
    private lateinit var viewModel: SignInViewModel
    private fun onSignInClick(view: View?) {
        viewModel.resetSignIn()
    }

    private fun bindViaEmail(rootView: View) {
        viaEmail = rootView.findViewById<View>(R.id.via_email) as TextView
        // Each icon is a 16 dp IconDrawable tinted JFHintBlue and placed as the left compound
        // drawable. The other three binders repeat this pattern with different glyphs.
        viaEmail.setCompoundDrawables(
            IconDrawable(context, IconGlyph.ic_mail)
                .colorRes(R.color.JFHintBlue)
                .sizeDp(16), null, null, null
        )
        viaEmail.setOnClickListener(View.OnClickListener { view: View -> onViaEmailClick(view) })
    }

    private fun onViaEmailClick(view: View) {
        viewModel.requestAccountSignIn()
    }

    private fun bindViaMobile(rootView: View) {
        viaMobile = rootView.findViewById<View>(R.id.via_mobile) as TextView

        // The row stays active only while hasPendingCode returns true. On false it is set to GONE
        // and the method returns early, so no icon or click listener is attached.
        val showPassword = viewModel.signInManager.hasPendingCode()
        if (!showPassword) {
            viaMobile.visibility = View.GONE
            return
        }

        viaMobile.setCompoundDrawables(
            IconDrawable(context, IconGlyph.ic_android_phone)
                .colorRes(R.color.JFHintBlue)
                .sizeDp(16), null, null, null
        )
        viaMobile.setOnClickListener(View.OnClickListener { view: View -> onViaMobileClick(view) })
    }

    private fun onViaMobileClick(view: View) {
        viewModel.requestEmailSignIn()
    }

    /**
     * Each binder sets one lateinit field. bindViaMobile reads viewModel, so viewModel must be
     * assigned before this runs.
     */
    private fun bindViews(rootView: View) {
        bindViaEmail(rootView)
        bindViaMobile(rootView)
        bindHaveCode(rootView)
        bindSignIn(rootView)
    }

    private fun bindHaveCode(rootView: View) {
        haveCode = rootView.findViewById<View>(R.id.already_have_code) as TextView
        haveCode.setCompoundDrawables(
            IconDrawable(context, IconGlyph.ic_lock)
                .colorRes(R.color.JFHintBlue)
                .sizeDp(16), null, null, null
        )
        haveCode.setOnClickListener(View.OnClickListener { view: View -> onHaveCodeClick(view) })
    }

    private fun onHaveCodeClick(view: View?) {
        viewModel.showIdleState()
    }

    private fun bindSignIn(rootView: View) {
        signIn = rootView.findViewById<View>(R.id.sign_in) as TextView
        signIn.setCompoundDrawables(
            IconDrawable(context, IconGlyph.ic_arrow_left)
                .colorRes(R.color.JFHintBlue)
                .sizeDp(16), null, null, null
        )
        signIn.setOnClickListener(View.OnClickListener { view: View -> onSignInClick(view) })
    }

    /**
     * A null message is ignored rather than shown as an empty toast.
     */
    override fun showMessage(message: String?) {
        if (message != null) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewModel = SignInViewModelProvider.getViewModel(requireActivity())
        // This assignment pairs with the reset to null in onDestroyView, so this fragment is the
        // result listener only while its view exists.
        viewModel.resultListener = this

        val view = inflater.inflate(R.layout.fragment_signin_send_code, container, false)

        bindViews(view!!)

        return view
    }

    override fun onDestroyView() {
        viewModel.resultListener = null
        super.onDestroyView()
    }

}
