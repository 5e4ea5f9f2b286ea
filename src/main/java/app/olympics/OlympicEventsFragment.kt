/*
 * Shows a recruit's olympic events, with loading, empty and load-failed states, deletion and a way
 * to add new events. onViewCreated binds the views, gets the view model and registers the
 * observers, and onResume starts the one request once the host intent supplies an id. When loading
 * reports success, the events are reloaded and the list or empty view is shown; when it fails, the
 * failed view is shown. Deletions and additions both end in a toast and a deferred refresh of a
 * TortaRexActivity host.
 */
package app.olympics

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.ProgressDialogs
import app.viewmodel.ViewModelHolder
import jumpforward.feature.tortarex.R
import jumpforward.feature.tortarex.ui.profile.TortaRexActivity
import jumpforward.feature.tortarex.ui.tabs.olympicevents.AddNewOlympicEventActivity

/**
 *
 * This fragment has views for ids found in fragment_olympic_events.xml
 */
class OlympicEventsFragment
    : Fragment(R.layout.fragment_olympic_events) 
{
    // These keys serve both as the extra for the add-event activity and as the keys in this
    // fragment's arguments.
    companion object {
        const val EXTRA_RECRUIT_JF_DATA_ID = "recruit_jf_data_id"
        const val EXTRA_RECRUIT_ID = "recruit_id"
    }

    private lateinit var viewModel:OlympicEventsViewModel
    private lateinit var addNewLauncher:ActivityResultLauncher<Intent>
    private lateinit var olympicEventsListView:RecyclerView
    private lateinit var olympicEventsLoading:LinearLayout
    private lateinit var olympicEventsEmptyView:LinearLayout
    private lateinit var loadFailed:ConstraintLayout
    private lateinit var addNew:LinearLayout

    // -1 means no id has been taken yet; onResume replaces it only once.
    private var recruitJfDataId:Long = -1L

    private fun observeDeleteEvents() {
        // Each id the view model emits opens a confirm dialog; the delete request runs only after
        // the positive button.
        viewModel.selectedEventId.observe(
            viewLifecycleOwner,
            androidx.lifecycle.Observer { id ->
                context?.let { ctx ->
                    AlertDialog.Builder(ctx)
                        .setTitle(R.string.delete_alert)
                        .setNegativeButton(R.string.no) { dialog, _ -> dialog.dismiss() }
                        .setPositiveButton(R.string.delete) { dialog, _ ->
                            dialog.dismiss()
                            val p = ProgressDialogs.showTimed(
                                ctx,
                                getString(R.string.removing),
                                duration = ProgressDialogs.Factory.Duration.LENGTH_MAX
                            )
                            // A new observer is attached for each confirmed deletion; the result
                            // is read as a success flag and a message.
                            viewModel.fetchEventResult(id).observe(viewLifecycleOwner) { result ->
                                val (success, message) = result!!
                                activity?.let {
                                    p.dismiss()
                                    if (success) {
                                        val msg = getString(R.string.olympic_event_deleted)
                                        showSuccessToast(msg)
                                        refreshTortaRex()
                                    } else {
                                        // A blank message shows the offline toast instead of a
                                        // dialog.
                                        showErrorDialog(message)
                                    }
                                }
                            }
                        }.show()
                }
            }
        )
    }


    private fun observeLoading() {
        // The spinner is hidden before branching, so it goes away on failure too.
        viewModel.loading.observe(viewLifecycleOwner) { success ->
            olympicEventsLoading.visibility = View.GONE
            activity?.let {
                when(success) {
                    true -> {
                        // Reloading comes before the visibility update, because
                        // updateContentVisibility decides from viewModel.getCount().
                        viewModel.reloadEvents()
                        updateContentVisibility()
                    }

                    else -> showLoadFailed()
                }
            }
        }
    }


    private fun setupList() {
        olympicEventsListView.layoutManager = LinearLayoutManager(activity)
        olympicEventsListView.adapter = viewModel.createAdapter()
    }


    private fun showLoading() {
        olympicEventsLoading.visibility = View.VISIBLE
        viewModel.requestEvents(recruitJfDataId, false)
    }


    private fun setupAddNewButton() {
        // This registration happens in onViewCreated, before the fragment starts, as the Activity
        // Result API requires.
        addNewLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            when(result.resultCode) {
                Activity.RESULT_OK -> {
                    showSuccessToast(getString(R.string.olympic_event_added))
                    refreshTortaRex()
                }

                else -> {}
            }
        }

        addNew.setOnClickListener {
            val intent = Intent(context, AddNewOlympicEventActivity::class.java).apply {
                // The extra is -1 if the button is tapped before onResume has found an id.
                putExtra(EXTRA_RECRUIT_JF_DATA_ID, recruitJfDataId)
            }

            addNewLauncher.launch(intent)
        }
    }


    private fun initViewModel() {
        // The cast's value is unused; its only effect is to throw when the host is not an
        // AppCompatActivity.
        activity as AppCompatActivity
        viewModel = ViewModelHolder.get(OlympicEventsViewModel::class.java)
    }


    // Hosts other than TortaRexActivity get no refresh.
    private fun refreshTortaRex() {
        (activity as? TortaRexActivity)?.requestDeferredRefresh()
    }


    private fun showSuccessToast(message: String) {
        context?.let { ctx ->
            ProgressDialogs.showTimed(
                ctx,
                message,
                customIconResId = R.string.ic_check_r,
                customIconColorResId = R.color.JFToastGreen,
            )
        }
    }


    private fun showErrorDialog(message: String) {
        context?.let { ctx ->
            when(message.isBlank()) {
                false -> {
                    AlertDialog.Builder(ctx)
                        .setMessage(message)
                        .setPositiveButton(R.string.ok) { d, _ -> d.dismiss() }
                        .show()
                }
                else -> Toast.makeText(
                    ctx,
                    R.string.network_is_offline,
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }


    private fun showLoadFailed() {
        olympicEventsListView.visibility = View.GONE
        olympicEventsEmptyView.visibility = View.GONE
        loadFailed.visibility = View.VISIBLE
    }


    private fun updateContentVisibility() {
        // A count of 3 shows the list and hides the empty view; a count of 0 does the reverse. In
        // both cases the failed view is hidden.
        when(viewModel.getCount() > 0) {
            true -> {
                olympicEventsListView.visibility = View.VISIBLE
                olympicEventsEmptyView.visibility = View.GONE
            }
            else -> {
                olympicEventsListView.visibility = View.GONE
                olympicEventsEmptyView.visibility = View.VISIBLE
            }
        }
        loadFailed.visibility = View.GONE
    }


    override fun onResume() {
        super.onResume()
        // A missing intent or a missing extra both give -1, and then nothing is loaded.
        val jfDataId = activity
            ?.intent
            ?.getLongExtra("jf_data_id", -1L) ?: -1L
        if(jfDataId == -1L) return
        // Later resumes with the id already set skip this block, so returning to the screen does
        // not request the events again.
        if(recruitJfDataId == -1L) {
            recruitJfDataId = jfDataId
            showLoading()
            // Replaces any earlier arguments with the data id and viewModel.profileId, which is
            // read at this moment.
            arguments = Bundle().apply {
                putLong(EXTRA_RECRUIT_JF_DATA_ID, recruitJfDataId)
                putLong(EXTRA_RECRUIT_ID, viewModel.profileId)
            }
        }
    }


    override fun onViewCreated(view:View, savedInstanceState:Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are bound first and the view model second, because the observers and setupList use
        // both lateinit groups.
        bindViews(view)
        initViewModel()
        observeLoading()
        observeDeleteEvents()
        setupList()
        setupAddNewButton()
    }


    private fun bindViews(parentView:View) {
        olympicEventsListView = parentView.findViewById(R.id.olympic_events_list_view)
        olympicEventsLoading = parentView.findViewById(R.id.olympic_events_loading)
        olympicEventsEmptyView = parentView.findViewById(R.id.olympic_events_empty_view)
        loadFailed = parentView.findViewById(R.id.load_failed)
        addNew = parentView.findViewById(R.id.add_new)
    }
}
