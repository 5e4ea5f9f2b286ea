/*
 * Shows the screen for too many sign-in attempts. Its only action is a back link with a left-arrow
 * icon that calls resetSignIn on the activity-scoped SignInViewModel. The view model is assigned
 * in onCreateView, before onViewCreated binds the link, so the click handler never finds it unset.
 */
package app.signin3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.signin2.SignInViewModel
import app.signin2.SignInViewModelProvider
import com.joanzapata.iconify.IconDrawable
import jumpforward.feature.signin.R
import app.dialog.IconGlyph

class MaxAttemptsFragment : Fragment() {

    private lateinit var viewModel: SignInViewModel
    private lateinit var backToSignIn: TextView

    private fun bindBackToSignIn(view: View) {
        val d = IconDrawable(context, IconGlyph.ic_arrow_left)
                .colorRes(R.color.JFHintBlue)
                .sizeDp(16)

        backToSignIn = view.findViewById(R.id.backToSignIn)
        backToSignIn.setCompoundDrawables(d, null, null, null)

        // The shared view model is the only thing told here; the fragment itself switches no
        // screen.
        backToSignIn.setOnClickListener {
            viewModel.resetSignIn()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewModel = SignInViewModelProvider.getViewModel(requireActivity())
        return inflater.inflate(R.layout.fragment_max_attempts, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindBackToSignIn(view)
    }
}
