/*
 * Shows the final screen of the password reset flow, inflating its layout and wiring a single
 * button. onCreateView first gets the view model from SignInViewModelProvider using the host
 * activity, then binds the button. The button's click handler calls resetSignIn on that view
 * model.
 */
package app.signin3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.fragment.app.Fragment

import jumpforward.feature.signin.R

import app.signin2.SignInViewModel
import app.signin2.SignInViewModelProvider

class ResetPasswordSuccessFragment : Fragment() {
    private lateinit var viewModel: SignInViewModel
    private lateinit var goToSignInButton: Button
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view model is fetched before binding, so the lateinit field is set before any click
        // can reach onGoToSignInClick.
        viewModel = SignInViewModelProvider.getViewModel(requireActivity())
        val view = inflater.inflate(
            R.layout.fragment_signin_reset_password_success,
            container,
            false
        )
        bindGoToSignInButton(view!!)
        return view
    }

    private fun bindGoToSignInButton(rootView: View) {
        goToSignInButton =
            rootView.findViewById<View>(R.id.go_to_sign_in_button) as Button
        goToSignInButton.setOnClickListener(View.OnClickListener { view: View ->
            onGoToSignInClick(
                view
            )
        })
    }

    private fun onGoToSignInClick(view: View) {
        viewModel.resetSignIn()
    }
}
