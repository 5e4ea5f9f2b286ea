/*
 * Builds the inbox screen: a pager of Ongoing and Finished pages linked to a tab strip, where each
 * tab's label and the search-mode chrome follow that page's view model. Both view models come from
 * evaluationInboxViewModels, and all observers bind to the view lifecycle in onViewCreated. A
 * refresh event from either page calls syncNotify on both, keeping the two lists in step.
 * Multi-select on the Ongoing page ends when the Finished page is selected, or on back, which the
 * activity routes here through FragmentActionBarListener.
 */
package jumpforward.feature.evaluationinbox.ui.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import jumpforward.feature.evaluationinbox.R
import jumpforward.feature.evaluationinbox.ui.adapter.EvaluationInboxFragmentAdapter
import jumpforward.feature.evaluationinbox.ui.views.ext.evaluationInboxViewModels
import jumpforward.feature.evaluationinbox.ui.views.workflow.FinishedViewModel
import jumpforward.feature.evaluationinbox.ui.views.workflow.OngoingViewModel
import jumpforward.foundation.resources.listener.FragmentActionBarListener

class EvaluationInboxFragment : Fragment(), FragmentActionBarListener {

    companion object {
        const val IS_ONGOING_SHOWN = "key_is_ongoing_shown"

        /**
         * Stores the starting tab in arguments so it survives recreation.
         */
        @JvmStatic
        fun newInstance(isOngoingShown: Boolean = true): EvaluationInboxFragment {
            return EvaluationInboxFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(IS_ONGOING_SHOWN, isOngoingShown)
                }
            }
        }
    }

    private val ongoingViewModel: OngoingViewModel by evaluationInboxViewModels()

    private val finishedViewModel: FinishedViewModel by evaluationInboxViewModels()

    private val isOngoingShown: Boolean by lazy {
        // Without arguments this falls back to false, which selects the Finished tab.
        arguments?.getBoolean(IS_ONGOING_SHOWN, false) ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.fragment_evaluation_inbox, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ViewPager2>(R.id.evaluation_inbox_view_pager).run {

            // Swiping is off, so pages change only through tab taps or by setting currentItem.
            isUserInputEnabled = false
            // Keeps the neighbouring page built, so with two pages both stay alive.
            offscreenPageLimit = 1
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    with(ongoingViewModel) {
                        // Multi-select on Ongoing is cleared once the Finished page (position 1)
                        // is shown.
                        if (isInMultiSelectMode().value == true) {
                            if (position == 1) {
                                setInMultiSelectMode(false)
                            }
                        }
                    }
                }
            })

            // Passing the fragment makes the pages children of this fragment's manager and
            // lifecycle.
            val evaluationInboxAdapter = EvaluationInboxFragmentAdapter(this@EvaluationInboxFragment)
            adapter = evaluationInboxAdapter

            TabLayoutMediator(
                requireView().findViewById<TabLayout>(R.id.evaluation_inbox_tab), this
            ) { tab, position ->

                tab.text = evaluationInboxAdapter.getTitle(position)

                // Position 0 observes the Ongoing model and position 1 the Finished model. Either
                // page entering search mode hides the shared chrome.
                with(when (position) {
                    0 -> ongoingViewModel
                    1 -> finishedViewModel
                    else -> throw Exception("Unknown Tab")
                }) {
                    totalCount.observe(viewLifecycleOwner) {
                        tab.text = evaluationInboxAdapter.getTitle(position, it)
                    }

                    isInSearchMode().observe(viewLifecycleOwner) {
                        showInSearchMode(it)
                    }
                }
            }.attach()

            // A refresh from either page resyncs both, so the two lists always refresh together.
            ongoingViewModel.refreshEvent.observe(viewLifecycleOwner) {
                ongoingViewModel.syncNotify()
                finishedViewModel.syncNotify()
            }

            finishedViewModel.refreshEvent.observe(viewLifecycleOwner) {
                ongoingViewModel.syncNotify()
                finishedViewModel.syncNotify()
            }

            // This is set after attach, so the tab strip follows the starting page.
            currentItem = if (isOngoingShown) 0 else 1
        }
    }

    private fun showInSearchMode(isInSearchMode: Boolean) {
        // Search mode hides both the tab strip and the action bar, and leaving it shows them
        // again.
        requireView().findViewById<TabLayout>(R.id.evaluation_inbox_tab)?.run {
            visibility = if (isInSearchMode) View.GONE else View.VISIBLE
        }
        (activity as? AppCompatActivity)?.run {
            supportActionBar?.run {
                if (isInSearchMode) hide()
                else show()
            }
        }
    }

    override fun onBackButtonClicked(): Boolean {
        ongoingViewModel.run {
            // Back first leaves multi-select. Returning true tells the activity that the press was
            // consumed.
            if (isInMultiSelectMode().value == true) {
                setInMultiSelectMode(false)
                return true
            }
        }

        return false
    }

}
