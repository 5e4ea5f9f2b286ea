/*
 * Shows the ticket windows for one session as a list and lets the user pick a sport before opening
 * TicketWindowsActivity to request tickets. onViewCreated sets up the list, the disabled search
 * button, the title and the edit launcher. onActivityCreated then builds the data sources,
 * repositories, interactors and view model, starts observing the windows, and only then asks for
 * sports. A successful sports load triggers the first windows fetch. Skeleton placeholders cover
 * the screen while loading and stay up if a load fails. Both activity-result paths, the edit
 * launcher and TICKET_REQUEST, end in another windows fetch.
 */
package jumpforward.feature.dordetra.views.ticketwindows

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import inbox.ListItemSpaceDecoration
import java.text.SimpleDateFormat
import jumpforward.feature.dordetra.R
import jumpforward.feature.dordetra.data.TicketWindowsRepository
import jumpforward.feature.dordetra.data.TicketsInboxRepository
import jumpforward.feature.dordetra.domain.interactors.FetchAllSportsAndEvents
import jumpforward.feature.dordetra.domain.interactors.PickSport
import jumpforward.feature.dordetra.domain.interactors.RequestFilter
import jumpforward.feature.dordetra.domain.models.TicketWindowsResponseBody
import jumpforward.feature.dordetra.framework.CompTicketWindowsDataSource
import jumpforward.feature.dordetra.framework.DordeTraInboxDataSource
import jumpforward.feature.dordetra.framework.viewmodels.CompTicketWindowsViewModel
import jumpforward.feature.dordetra.framework.viewmodels.CompTicketWindowsViewModelFactory
import jumpforward.feature.dordetra.views.hideSkeleton
import jumpforward.feature.dordetra.views.showListSkeleton
import jumpforward.feature.dordetra.views.showSkeleton
import jumpforward.foundation.network.data.BaseModels
import jumpforward.foundation.network.helper.JsonApiHelper
import jumpforward.foundation.resources.adapter.SimpleItemAdapter
import jumpforward.foundation.resources.data.NavDrawerEnum
import jumpforward.foundation.resources.widget.JFAlertDialog
import jumpforward.foundation.resources.widget.SinglePicker
import jumpforward.foundation.resources.widget.optiontitle.OptionsTitle

/**
 * Built through newInstance, which puts the session key, title and title options in the
 * arguments, so the instance the fragment manager re-creates (with no listener) shows the same
 * windows. Only the listener is held as a plain field.
 */
class CompTicketWindowsFragment(
    private val listener: OptionsTitle.OnChangeListener<NavDrawerEnum>? = null,
) :
    Fragment(R.layout.comp_ticket_windows_fragment), RequestFilter.PickerDelegate, TicketWindowItemBinder.Host {

    /**
     * Read lazily from the arguments and becomes an empty string when the key is absent.
     * requireArguments throws IllegalStateException if the fragment was built without arguments.
     */
    val sessionHashKey: String by lazy { requireArguments().getString(SESSION_HASH_KEY).orEmpty() }
    private val mainTitle: String by lazy { requireArguments().getString(MAIN_TITLE_KEY).orEmpty() }
    private val titleOptions: List<OptionsTitle.OptionsItemModel<NavDrawerEnum>> by lazy {
        // The TypeToken keeps the generic element type, so Gson rebuilds OptionsItemModel objects
        // rather than plain maps.
        Gson().fromJson(requireArguments().getString(TITLE_OPTIONS_KEY), object : TypeToken<List<OptionsTitle.OptionsItemModel<NavDrawerEnum>>>() {}.type)
    }

    private var dordeTraTitle: OptionsTitle<NavDrawerEnum>? = null

    /**
     * Required by TicketWindowItemBinder.Host and assigned in initLauncher during onViewCreated.
     * That is before the fragment starts, which registerForActivityResult requires. Reading it
     * before then throws UninitializedPropertyAccessException.
     */
    override lateinit var editLauncher: ActivityResultLauncher<Intent>

    companion object {
        // TICKET_REQUEST is the request code for showTicketRequest. TICKET_REQUEST_STATUS_UPDATED
        // is compared with the result code rather than RESULT_OK (-1), and it has the same value
        // as Activity.RESULT_FIRST_USER.
        const val TICKET_REQUEST = 0
        const val TICKET_REQUEST_STATUS_UPDATED = 1
        private const val SESSION_HASH_KEY = "session_hash_key"
        private const val MAIN_TITLE_KEY = "main_title"
        private const val TITLE_OPTIONS_KEY = "title_options"
        // The options list is stored as a JSON string because the Bundle carries only strings for
        // these keys. titleOptions turns it back into a list.
        fun newInstance(sessionHashKey: String, mainTitle: String, titleOptions: List<OptionsTitle.OptionsItemModel<NavDrawerEnum>>, listener: OptionsTitle.OnChangeListener<NavDrawerEnum>) =
            CompTicketWindowsFragment(listener).apply {
                arguments = Bundle().apply {
                    putString(SESSION_HASH_KEY, sessionHashKey)
                    putString(MAIN_TITLE_KEY, mainTitle)
                    putString(TITLE_OPTIONS_KEY, Gson().toJson(titleOptions))
                }
            }
    }

    /**
     * Created on first use in onViewCreated. Passing this as Host gives the binder the date and
     * time formats and editLauncher.
     */
    private val listAdapter : SimpleItemAdapter<TicketWindowsResponseBody> by lazy {
        SimpleItemAdapter(
            layoutRes = R.layout.ticket_window_item_layout,
            bindAction = TicketWindowItemBinder(this)
        )
    }

    /**
     * Set in onActivityCreated. ViewModelProvider returns the same instance for this fragment
     * across configuration changes.
     */
    private lateinit var viewModel: CompTicketWindowsViewModel

    /**
     * TicketWindowItemBinder formats item dates and times with these. Both use the default
     * locale.
     */
    override val dateFormat = SimpleDateFormat("MMM d")
    override val timeFormat = SimpleDateFormat("h:mm a")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getDimension returns pixels as a float, and toInt truncates the fraction.
        val space = resources.getDimension(R.dimen.list_item_space).toInt()
        requireView().findViewById<RecyclerView>(R.id.ticket_windows_list).addItemDecoration(ListItemSpaceDecoration(space))
        requireView().findViewById<RecyclerView>(R.id.ticket_windows_list).adapter = listAdapter
        // Search stays off until sportSelectionSetTo receives a sport id other than -1.
        disableSearch()
        setupOptionTitle()
        initLauncher()
    }

    private fun initLauncher(){
        // A result of RESULT_OK shows the saved dialog and reloads the windows. Any other result
        // code is ignored.
        editLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                showAlert()
                fetchTicketWindows()
            }
        }
    }

    private fun showAlert() {
        // Skipped when the fragment is detached, since the dialog needs a context.
        context?.let {
            JFAlertDialog.showDialog(it,
                getString(R.string.saved),
                R.string.ic_check_r,
                R.color.JFToastGreen)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Both data sources share this one JsonApiHelper.
        val apiHelper = JsonApiHelper()
        val dataSource = DordeTraInboxDataSource(context, apiHelper)
        val repository = TicketsInboxRepository(dataSource)
        val searcher = FetchAllSportsAndEvents(repository)
        val picker = PickSport(getString(R.string.select_sport))
        picker?.delegate = this

        val windowsDataSource = CompTicketWindowsDataSource(context, apiHelper)
        val windowsRepository = TicketWindowsRepository(windowsDataSource)
        val vmf = CompTicketWindowsViewModelFactory(windowsRepository, searcher, picker)
        viewModel = ViewModelProvider(this, vmf).get(CompTicketWindowsViewModel::class.java)
        // initData subscribes to recentTicketWindows before initializeSports starts any fetch, so
        // the first result is not missed.
        initData()
        initializeSports()
    }

    /**
     * The click handler reads the current sport in showTicketRequest before resetSportFilter
     * clears it. Reversing the two calls would send -1 and the prompt text instead.
     */
    private fun enableSearch() {
        requireView().findViewById<Button>(R.id.ticket_windows_search_button).setOnClickListener {
            showTicketRequest()
            resetSportFilter()
        }
        requireView().findViewById<Button>(R.id.ticket_windows_search_button).alpha = 1f
    }

    private fun disableSearch() {
        requireView().findViewById<Button>(R.id.ticket_windows_search_button).setOnClickListener(null)
        requireView().findViewById<Button>(R.id.ticket_windows_search_button).alpha = 0.5F
    }

    private fun showTicketRequest(){
        // The result comes back through onActivityResult, not editLauncher. The sport name sent is
        // the field's displayed text, a CharSequence.
        val intent = Intent(activity, TicketWindowsActivity::class.java)
        intent.run {
            putExtra("SelectedSportId", viewModel.selectedSport)
            putExtra("SelectedSportName", requireView().findViewById<TextView>(R.id.sports_selection_filed_title_text_view).text )
        }
        startActivityForResult(intent, TICKET_REQUEST)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the status-updated result reloads the list. Cancels and other codes leave it
        // unchanged.
        if (requestCode == TICKET_REQUEST && resultCode == TICKET_REQUEST_STATUS_UPDATED ) {
            fetchTicketWindows()
        }
    }

    private fun fetchTicketWindows() {
        // The skeleton is hidden only by the success branch in initData.
        showSkeleton(true)
        viewModel.fetchTicketWindows()
    }

    private fun initializeSports() {
        showSkeleton(true)
        viewModel.fetchSportsAndSportingEvents(sessionHashKey).observe(viewLifecycleOwner, Observer {
            // A null result or isSuccess == false counts as failure. A null isSuccess counts as
            // success, so both the windows fetch and enableSportOptions still run.
            if (it != null && it.isSuccess != false) {
                viewModel.fetchTicketWindows()
                viewModel.enableSportOptions()
            } else {
                // On failure the toast appears and the skeleton switches off, but only while a
                // context exists. Otherwise nothing changes.
                context?.let { ctx ->
                    Toast.makeText(ctx, ctx.getString(R.string.network_is_offline), Toast.LENGTH_LONG).show()
                    showSkeleton(false)
                }
            }
        })
    }

    /**
     * Toggles placeholder layouts on the five views that load data.
     */
    private fun showSkeleton(show:Boolean) {
        requireView().findViewById<ConstraintLayout>(R.id.sports_selection_filed).showSkeleton(
            R.layout.comp_tickets_request_header_search_skeleton_view,
            show
        )
        requireView().findViewById<RecyclerView>(R.id.ticket_windows_list).showListSkeleton(
            R.layout.skeleton_tickets_inbox_request_item,
            show
        )
        requireView().findViewById<TextView>(R.id.ticket_windows_title).showSkeleton(
            R.layout.skeleton_ticket_windows_title,
            show
        )
        requireView().findViewById<Button>(R.id.ticket_windows_search_button).showSkeleton(
            R.layout.skeleton_ticket_windows_search_button,
            show
        )
        requireView().findViewById<TextView>(R.id.ticket_windows_list_label).showSkeleton(
            R.layout.skeleton_ticket_windows_label,
            show
        )
    }

    private fun hideSkeleton() {
        requireView().findViewById<ConstraintLayout>(R.id.sports_selection_filed).hideSkeleton()
        requireView().findViewById<RecyclerView>(R.id.ticket_windows_list).hideSkeleton()
        requireView().findViewById<TextView>(R.id.ticket_windows_title).hideSkeleton()
        requireView().findViewById<Button>(R.id.ticket_windows_search_button).hideSkeleton()
        requireView().findViewById<TextView>(R.id.ticket_windows_list_label).hideSkeleton()
    }

    private fun initData() {
        viewModel.recentTicketWindows.observe(viewLifecycleOwner, Observer {
            // A success with null or empty data shows the empty view and passes an empty list,
            // which clears the adapter. In that case the list label keeps its previous text.
            if (it?.successInfo?.isSuccess == true) {
                hideSkeleton()
                val tickets = it?.data
                if (tickets.isNullOrEmpty()) {
                    showNoTicketWindows()
                } else {
                    hideNoTicketWindows()
                    updateTicketWindowsTitle(tickets.size)
                }
                updateTicketWindowList(tickets ?: listOf())
            } else {
                context?.let { ctx ->
                    Toast.makeText(ctx, ctx.getString(R.string.network_is_offline), Toast.LENGTH_LONG).show()
                    showSkeleton(false)
                }
            }
        })
    }

    private fun showNoTicketWindows(){
        requireView().findViewById<RelativeLayout>(R.id.ticket_windows_empty_view)?.visibility = RelativeLayout.VISIBLE
    }

    private fun hideNoTicketWindows(){
        requireView().findViewById<RelativeLayout>(R.id.ticket_windows_empty_view)?.visibility = RelativeLayout.GONE
    }

    private fun updateTicketWindowsTitle(size: Int) {
        val string = getString(R.string.recent_upcoming_event)
        // The plural is built by appending "s". A size of 1 gives the plain string, and a size of
        // 3 gives string plus "s". A size of 0 never arrives, because empty results skip this
        // call.
        when (size) {
            1 -> {
                requireView().findViewById<TextView>(R.id.ticket_windows_list_label)?.run {
                    text = string
                }
            }
            else -> {
                requireView().findViewById<TextView>(R.id.ticket_windows_list_label)?.run {
                    text = "${string}s"
                }
            }
        }
    }
    private fun updateTicketWindowList(windows: List<TicketWindowsResponseBody>) {
        listAdapter.setItems(windows)
    }

    private fun sportSelectionSetTo(sportId: Long, sportName: String) {
        // -1 is the "no sport" sentinel. It updates the view model, puts the prompt in the field
        // and disables search.
        viewModel.selectedSport = sportId
        requireView().findViewById<TextView>(R.id.sports_selection_filed_title_text_view).text = sportName
        if(sportId == -1L ) disableSearch() else enableSearch()
    }

    private fun resetSportFilter() {
        // Clears the view model's selection, then shows the prompt text and disables search again.
        viewModel.resetSportSelection()
        sportSelectionSetTo(-1.toLong(), getString(R.string.select_sport))
    }

    private fun setupSportsPicker(sportOptions: List<BaseModels.SelectItemModel>) {
        // Replaces any earlier click listener, so the picker uses the latest options. Each click
        // builds a fresh SinglePicker.
        requireView().findViewById<ConstraintLayout>(R.id.sports_selection_filed).setOnClickListener {
            val dialog = SinglePicker.newInstance()
            // The preselected item is the first one flagged selected whose value is not -1. If no
            // item qualifies, it is null.
            val selectedItem = dialog.setDataList(sportOptions)
                .dataList
                .firstOrNull{ it.selected && it.value.toLong() != -1.toLong() }
            dialog
                .setSelectedItem(selectedItem)
                .setOnSelectListener {
                    // The value goes through toLong and, with the description, into
                    // sportSelectionSetTo, which enables search unless the id is -1.
                    val id:Long = it.value.toLong()
                    sportSelectionSetTo(id, it.description)
                }
                .show(parentFragmentManager, "TicketsInboxSportChange")
        }
    }

    override fun showOptionPicker(filter: RequestFilter, sportOptions: List<BaseModels.SelectItemModel>) {
        // Only PickSport filters get a picker. Any other RequestFilter is ignored.
        when (filter) {
            is PickSport -> setupSportsPicker(sportOptions)
            else -> {}
        }
    }

    /**
     * Throws ClassCastException if the host activity is not an AppCompatActivity. The title is
     * kept in dordeTraTitle.
     */
    private fun setupOptionTitle() {
        val activity = (activity as AppCompatActivity)
        val title = OptionsTitle(activity, mainTitle, null, titleOptions, listener)
        dordeTraTitle = title
        // Shows the up arrow when the activity has a support action bar. Without one, nothing
        // happens.
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }
}
