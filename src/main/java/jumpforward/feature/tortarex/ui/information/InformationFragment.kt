/*
 * Shows a profile's information rows in a list and swaps between that list and a failure panel as
 * the shared view model reports loading results. onViewCreated wires the view model, the loading
 * observer, the list adapter and the edit button, then asks for a refresh. The view model comes
 * from TortaRexViewModelStore and also holds coreEntity, which sticky EventBus events update while
 * the fragment is started. Tapping edit sends the core and custom entities as JSON to
 * InformationEditActivity. An OK result shows a confirmation, hides the edit button and asks the
 * host activity for a deferred refresh.
 */
package jumpforward.feature.tortarex.ui.information

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import jumpforward.feature.tortarex.R
import app.profile.event.ProfileCoreEvent
import jalnetix.ProfileInformationViewModel
import jumpforward.feature.tortarex.ui.profile.TortaRexActivity
import jumpforward.feature.tortarex.ui.viewmodel.TortaRexViewModelStore
import jumpforward.foundation.resources.widget.JFAlertDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class InformationFragment : Fragment(R.layout.fragment_information) {

    private lateinit var profileInfoEditLauncher: ActivityResultLauncher<Intent>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initViewModel must run first because the observer, the adapter and the click handler all
        // read the lateinit viewModel.
        initViewModel()
        configureFetchProfileCustomDataObserver()
        configureRecyclerView()
        configureEdit()
        initData()

        profileInfoEditLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    // These steps run only for RESULT_OK, so a cancelled edit leaves the screen
                    // unchanged.
                    showAlert()
                    hideEdit()
                    (activity as? TortaRexActivity)?.requestDeferredRefresh()
                }
            }
    }

    private fun showAlert() {
        // A null context means the fragment is detached, and then no dialog is shown.
        context?.let {
            val title: String = getString(R.string.info_upload)
            JFAlertDialog.showDialog(it, title, R.string.ic_check_r, R.color.JFToastGreen)
        }
    }

    private lateinit var viewModel: ProfileInformationViewModel

    private fun initViewModel() {
        val activity = activity as AppCompatActivity
        viewModel = TortaRexViewModelStore.getViewModel(ProfileInformationViewModel::class.java)
    }

    private fun configureFetchProfileCustomDataObserver() {
        // A true value reloads the rows and shows the list. A false or null value shows the
        // failure panel. The edit button is shown in both cases.
        viewModel.loadingState.observe(viewLifecycleOwner) { success ->
            activity?.let {
                if (success == true) {
                    viewModel.loadInfoRows()
                    showResults()
                } else {
                    showLoadFailed()
                }

                showEdit()
            }
        }
    }

    private fun configureRecyclerView() {
        val infoListView: RecyclerView = requireView().findViewById(R.id.information_list_view)
        // Rows stack vertically, and the adapter from the view model reads its rows from the view
        // model.
        infoListView.layoutManager = LinearLayoutManager(activity)
        val informationListView: RecyclerView =
            requireView().findViewById(R.id.information_list_view)
        informationListView.adapter = viewModel.createInfoListAdapter()
    }

    private fun configureEdit() {
        val edit: LinearLayout = requireView().findViewById(R.id.info_edit)
        edit.setOnClickListener {
            val intent = Intent(context, InformationEditActivity::class.java)
            // If no ProfileCoreEvent has arrived, coreEntity is null and Gson writes the text
            // "null".
            intent.putExtra("profile_core", Gson().toJson(viewModel.coreEntity))
            intent.putExtra("profile_custom", Gson().toJson(viewModel.getCustomEntity()))
            profileInfoEditLauncher.launch(intent)
        }
    }

    private fun initData() {
        viewModel.refreshIfNeeded(false)
    }

    private fun showResults() {
        val resultsView: ConstraintLayout = requireView().findViewById(R.id.info_view)
        resultsView.visibility = View.VISIBLE
        val loadFailedView: ConstraintLayout = requireView().findViewById(R.id.load_failed)
        loadFailedView.visibility = View.GONE
    }

    private fun showLoadFailed() {
        val resultsView: ConstraintLayout = requireView().findViewById(R.id.info_view)
        resultsView.visibility = View.GONE
        val loadFailedView: ConstraintLayout = requireView().findViewById(R.id.load_failed)
        loadFailedView.visibility = View.VISIBLE
    }

    override fun onStart() {
        super.onStart()
        // Events arrive only between onStart and onStop. Because the subscriber is sticky, the
        // last posted ProfileCoreEvent is delivered as soon as the fragment registers.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    /**
     * Runs on the main thread, and a null event clears coreEntity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onProfileCoreEvent(event: ProfileCoreEvent?) {
        viewModel.coreEntity = event?.profileCore
    }

    private fun showEdit() {
        val addItem: LinearLayout = requireView().findViewById(R.id.info_edit)
        addItem.visibility = View.VISIBLE
    }

    private fun hideEdit() {
        val addItem: LinearLayout = requireView().findViewById(R.id.info_edit)
        addItem.visibility = View.GONE
    }
}
