/*
 * Shows a list of audits from a shared view model and switches between three views: the list, an
 * empty-state view and a load-failed panel. onViewCreated looks up the views, gets the view model
 * from ViewModelHolder, observes its Boolean loading LiveData, attaches the view model's adapter
 * and finally calls fetchAudits. The view model must be bound first, because every later step
 * reads the lateinit viewModel and would throw UninitializedPropertyAccessException otherwise.
 * When the observer gets true, it updates the audits and shows the list or the empty view by
 * count. When it gets false, it shows only the failure panel.
 */
package app.audit

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.os.Bundle
import app.viewmodel.ViewModelHolder
import jumpforward.feature.tortarex.R

class AuditFragment : Fragment(R.layout.fragment_rb_audit) {
    private lateinit var auditsListView: RecyclerView
    private lateinit var viewModel: ProfileAuditViewModel

    private lateinit var auditsEmptyView: LinearLayout
    private lateinit var loadFailed: ConstraintLayout

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        auditsListView = view.findViewById(R.id.audits_list_view)
        auditsEmptyView = view.findViewById(R.id.audits_empty_view)
        loadFailed = view.findViewById(R.id.load_failed)
        bindViewModel()
        observeLoadResult()
        setupRecyclerView()
        initLoadingState()
    }

    private fun bindViewModel() {
        // The host activity must be an AppCompatActivity
        activity as AppCompatActivity
        viewModel = ViewModelHolder.get(ProfileAuditViewModel::class.java)
    }

    private fun setupRecyclerView() {
        auditsListView.layoutManager = LinearLayoutManager(activity)
        auditsListView.adapter = viewModel.getAuditListAdapter()
    }

    private fun observeLoadResult() {
        class ObserverCallback {
            fun handleLoadResult(loaded: Boolean) {
                // A null activity means the fragment is no longer attached, so the callback
                // returns without touching the views.
                if (activity == null) return
                if (loaded) {
                    viewModel.updateAudits()
                    refreshContent()
                } else {
                    showLoadFailed()
                }
            }
        }

        val callback = ObserverCallback()
        // Bound to viewLifecycleOwner, so the observer is removed with the fragment's view and
        // never writes to views that were destroyed.
        viewModel.loading.observe(viewLifecycleOwner, {
                loaded: Boolean -> callback.handleLoadResult(loaded)
        })
    }

    private fun refreshContent() {
        // For example, a count of 0 hides the list and shows the empty view, and a count of 3 does
        // the opposite.
        if (viewModel.count > 0) {
            auditsListView.visibility = View.VISIBLE
            auditsEmptyView.visibility = View.GONE
        } else {
            auditsListView.visibility = View.GONE
            auditsEmptyView.visibility = View.VISIBLE
        }
        // Hides a failure panel left by an earlier unsuccessful load once a later load succeeds.
        loadFailed.visibility = View.GONE
    }

    private fun showLoadFailed() {
        auditsListView.visibility = View.GONE
        auditsEmptyView.visibility = View.GONE
        loadFailed.visibility = View.VISIBLE
    }

    private fun initLoadingState() {
        // Called last, after the observer and the adapter are in place.
        viewModel.fetchAudits(false)
    }
}
