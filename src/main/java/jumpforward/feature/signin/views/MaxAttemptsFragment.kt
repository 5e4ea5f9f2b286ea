/*
 * Shows a fixed screen whose only control is a back link with a left-arrow icon, which returns to
 * sign-in through the shared view model. The layout is inflated in onCreateView. The link is wired
 * in onViewCreated, where the fragment's view is already set, which the setup code relies on
 * through view!!.
 */
package jumpforward.feature.signin.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.joanzapata.iconify.IconDrawable

import jumpforward.feature.signin.R
import jumpforward.feature.signin.viewmodel.SignInViewModel
import jumpforward.feature.signin.viewmodel.SignInViewModelStore
import jumpforward.foundation.resources.iconify.ActiveFontIcons

class MaxAttemptsFragment: Fragment() {

    private lateinit var viewModel: SignInViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Fetched here so the click handler attached later in onViewCreated has a view model to
        // call.
        viewModel = SignInViewModelStore.getSignInViewModel(activity!!)
        val rootView: View?
        rootView = inflater.inflate(R.layout.fragment_max_attempts, container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBackToSignIn()
    }

    private fun setupBackToSignIn() {
        val jump_back = (IconDrawable(context, ActiveFontIcons.ic_arrow_left)
                .colorRes(R.color.JFHintBlue).sizeDp(16))
        // view!! holds here because this is only called from onViewCreated, after the layout has
        // been returned.
        view!!.findViewById<TextView>(R.id.backToSignIn).setCompoundDrawables(jump_back, null, null, null)
        view!!.findViewById<TextView>(R.id.backToSignIn)
                .setOnClickListener { viewModel.backToSignIn() }
    }

}
