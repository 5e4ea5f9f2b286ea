/*
 * Shows the confirmation page after a password reset. Its one button calls backToSignIn on the
 * sign-in view model.
 */
package jumpforward.feature.signin.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import jumpforward.feature.signin.R
import jumpforward.feature.signin.viewmodel.SignInViewModel
import jumpforward.feature.signin.viewmodel.SignInViewModelStore

/**
 * Success page after successfully resetting password
 */
class SuccessFragment : Fragment() {

    private lateinit var viewModel: SignInViewModel

    private lateinit var goToSignInButton: Button

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // activity!! throws if the fragment is not attached to an activity.
        viewModel = SignInViewModelStore.getSignInViewModel(activity!!)
        // attachToRoot is false: the container only supplies layout params, and the fragment
        // manager attaches the returned view.
        val view = inflater.inflate(R.layout.fragment_signin_reset_password_success, container, false)
        setupViews(view)
        return view
    }

    private fun setupViews(view: View) {
        goToSignInButton = view.findViewById(R.id.go_to_sign_in_button) as Button
        goToSignInButton.setOnClickListener { viewModel.backToSignIn() }
    }
}
