/*
 * Shows the profile audit list, an empty message, or a load-failed panel, depending on the result
 * of the audit fetch. On view creation it gets the view model, observes the fetch-finished flag,
 * attaches the view model's adapter, and asks for data without forcing a refresh. When the flag is
 * true it builds the rows and shows either the list or the empty view by row count; when false it
 * shows only the failure panel.
 */
package jumpforward.feature.tortarex.ui.audit

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import jumpforward.feature.tortarex.R
import jumpforward.feature.tortarex.ui.viewmodel.TortaRexViewModelStore

class RBAuditFragment: Fragment(R.layout.fragment_rb_audit) {
    private lateinit var viewModel: ProfileAuditsViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViewModel()
        configureFetchProfileAuditsDataObserver()
        configureRecyclerView()
        initData()
    }

    private fun initViewModel() {
        (activity as AppCompatActivity).run {
            viewModel = TortaRexViewModelStore.getViewModel(ProfileAuditsViewModel::class.java)
        }
    }

    private fun configureFetchProfileAuditsDataObserver() {
        // Observing with viewLifecycleOwner ties delivery to the view's lifecycle, so the
        // requireView calls in the handlers run only while a view exists.
        viewModel.fetchProfileAuditsDataFinished.observe(viewLifecycleOwner) { result ->
            activity?.let {
                // Rows must be prepared before showResults, since showResults reads count from the
                // freshly built list.
                if (result) {
                    viewModel.prepareProfileAuditsData()
                    showResults()
                } else {
                    showLoadFailed()
                }
            }
        }
    }

    private fun configureRecyclerView() {
        with(requireView().findViewById<RecyclerView>(R.id.audits_list_view)) {
            layoutManager = LinearLayoutManager(activity)
        }
        requireView().findViewById<RecyclerView>(R.id.audits_list_view).adapter =
            viewModel.getAuditsListAdapter()
    }

    private fun initData() {
        viewModel.fetchTortaRexAuditsData(false)
    }

    private fun showResults() {
        if (viewModel.count > 0) {
            requireView().findViewById<RecyclerView>(R.id.audits_list_view).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.audits_empty_view).visibility = View.GONE
        } else {
            requireView().findViewById<RecyclerView>(R.id.audits_list_view).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.audits_empty_view).visibility = View.VISIBLE
        }

        // The failure panel is hidden on every successful result, clearing any earlier failure.
        requireView().findViewById<ConstraintLayout>(R.id.load_failed).visibility = View.GONE
    }

    private fun showLoadFailed() {
        requireView().findViewById<RecyclerView>(R.id.audits_list_view).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.audits_empty_view).visibility = View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.load_failed).visibility = View.VISIBLE
    }
}
