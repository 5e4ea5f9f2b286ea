/*
 * Shows a paged, searchable list of prospects backed by ProspectViewModel, with a select mode
 * whose checked rows drive a row of bulk-action buttons and a quick-actions dialog. onViewCreated
 * builds the view model, filtered by the school or club id from the arguments, then wires the
 * menu, search field, list, buttons and observers, and finally loads page 1. Search,
 * pull-to-refresh and finished actions go through searchFor or refreshList, which reset the page
 * to 1 and leave select mode before setting the query. The searchResults observer then replaces
 * the rows on page 1 or appends them on later pages. Selection is held both in each ProspectItem's
 * selected flag and in the view model, so the two are always changed together. Button, dialog and
 * swipe actions all meet in handleActionFrom, whose results end in a timed message or an error and
 * usually a reload.
 */
package app.convert.popup

import roster.actions.ActionLabel
import roster.actions.ItemActionListener
import roster.actions.QuickActionsDialog
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.base.ValueObserver
import feature.coach.contact.ProspectContactActions
import jumpforward.feature.coach.R
import jumpforward.feature.coach.data.entity.Prospect
import prospect.ProspectAction
import items.ProspectItem
import prospect.ProspectViewModel
import session.SessionStore
import unnamed.SwipeButtonsCallback
import workflow.WorkflowFeatureApi
import workflow.WorkflowFeatureApi.WorkflowRecipientType
import kotlin.jvm.internal.Ref
import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import adapter.HeaderFooterRecyclerAdapter
import app.coach.binding.FragmentProspectsBinding
import app.coach.binding.ProspectListItemBinding
import app.coach.prospects.ProspectRepository
import app.config4.TortaRexFeatureApi
import app.contacts2.ContactsCallback
import app.dialogs.ProgressDialogs
import app.dialogs.ActionButtonsListener
import app.download.ApiHelper
import app.prospects.remote.ProspectsRemoteDataSource
import jumpforward.foundation.resources.widget.ActionButtonsView
import prospect.FilteredViewModelFactory

class ProspectsFragment : BaseSelectableFragment() {

    /**
     * Null until onViewCreated. Every user either returns early or skips its call when it is null.
     */
    private var viewModel: ProspectViewModel? = null
    /**
     * lazy runs IsFeatureEnabled once, on first read, and reuses the Boolean for the fragment's
     * lifetime. It is passed to QuickActionsDialog from both the button row and the swipe menu.
     */
    private val isSportsEnabledOf by lazy(IsFeatureEnabled)

    /**
     * View-bound references. They are set while the view exists and cleared in onDestroyView, so
     * nothing here holds views across a view rebuild.
     */
    private var binding: FragmentProspectsBinding? = null
    private var actionButtonsView: ActionButtonsView<ProspectAction>? = null
    private var searchText: EditText? = null
    private var footerText: TextView? = null
    private var footerProgress: View? = null
    private var emptyView: View? = null

    /** The prospects an export was asked for, kept while the contacts permission is asked. */
    private var exportProspects: List<Prospect> = emptyList()

    /**
     * Created on first use and kept for the whole fragment, not per view. Its rows are bound by
     * ItemActionsBinder, and taps go to ItemClickHandler. The menu and the observers read its item
     * list as the current set of shown rows.
     */
    private val listAdapter by lazy {
        HeaderFooterRecyclerAdapter<ProspectItem>(R.layout.prospect_list_item, bindAction = ItemActionsBinder()).apply {
            setOnItemClickListener(ItemClickHandler())
        }
    }

    companion object {
        private const val ARG_SCHOOL_ID = "school_id"
        private const val ARG_CLUB_ID = "club_id"
        private const val ARG_TITLE = "title"
        /**
         * Request code sent with the contacts permission request in the EXPORT_CONTACT path.
         */
        private const val REQUEST_CODE_CONTACTS = 2

        /** The prospects of one high school or one club when either id is given, else all of them. */
        @JvmStatic
        fun newInstance(schoolId: Int?, clubId: Int?, collegeState: String?): ProspectsFragment =
            ProspectsFragment().apply {
                // The ids are stored only when non-null, so onViewCreated can use containsKey to
                // tell a missing id from a real one.
                arguments = Bundle().apply {
                    schoolId?.let { putInt(ARG_SCHOOL_ID, it) }
                    clubId?.let { putInt(ARG_CLUB_ID, it) }
                    putString(ARG_TITLE, collegeState)
                }
            }
    }

    /**
     * The binding is kept in a field so the setup steps and observers can reach it later.
     * onDestroyView clears it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentProspectsBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        val args = arguments
        // containsKey is checked first because Bundle.getInt returns 0 for a missing key, and 0
        // would otherwise pass as an id.
        val schoolId = if (args?.containsKey(ARG_SCHOOL_ID) == true) args.getInt(ARG_SCHOOL_ID) else null
        val clubId = if (args?.containsKey(ARG_CLUB_ID) == true) args.getInt(ARG_CLUB_ID) else null
        // The whole list follows the sport setting; a school's or club's list shows all of theirs.
        viewModel = ViewModelProvider(
            this,
            FilteredViewModelFactory(
                ProspectRepository(ProspectsRemoteDataSource(requireContext(), ApiHelper())),
                schoolId,
                clubId,
                schoolId == null && clubId == null,
            ),
        )[ProspectViewModel::class.java]

        // setupSearch and setupList must run before observeViewModel and refreshList, because
        // those read searchText, footerText, footerProgress and emptyView. refreshList comes last,
        // once the observers are attached, to request page 1.
        setupMenu()
        setupSearch(binding, inflater = layoutInflater)
        setupList(binding)
        setupActionButtons(binding)
        observeViewModel()
        refreshList()
    }

    /**
     * Only view references are dropped. listAdapter and viewModel outlive the view and are reused
     * when it is created again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        actionButtonsView = null
        searchText = null
        footerText = null
        footerProgress = null
        emptyView = null
    }

    /**
     * Returning true marks the press as handled. Returning false lets the host run its normal back
     * handling.
     */
    override fun handleBackPressed(): Boolean {
        // In select mode the toolbar's home action leaves it.
        if (viewModel?.selectAllEnabled?.value == true) {
            viewModel?.setSelectAllEnabled(false)
            return true
        }
        return false
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        // Rebuilds the options menu so onCreateMenu sees the new isMenuVisible value. This is
        // skipped while the fragment isn't added.
        if (isAdded) activity?.invalidateOptionsMenu()
    }

    private fun setupMenu() {
        // With viewLifecycleOwner and RESUMED, the provider is added when the view reaches resumed
        // and removed when it drops below, so it never outlives the view.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // A pager's hidden page (setMenuVisibility(false)) adds nothing to the bar.
                if (isMenuVisible) menuInflater.inflate(R.menu.menu_comp_ticket_request, menu)
            }

            override fun onPrepareMenu(menu: Menu) {
                // At most one of the three items shows. multi_select appears outside select mode,
                // but only when rows exist. Inside select mode, select_all appears while not all
                // rows are checked, and unselect_all once they are. For example, selecting with
                // selectAllChecked false shows only select_all.
                val selecting = viewModel?.selectAllEnabled?.value == true
                val allChecked = viewModel?.selectAllChecked?.value == true
                menu.findItem(R.id.multi_select)?.isVisible = !selecting && listAdapter.getItems().isNotEmpty()
                menu.findItem(R.id.select_all)?.isVisible = selecting && !allChecked
                menu.findItem(R.id.unselect_all)?.isVisible = selecting && allChecked
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                when (menuItem.itemId) {
                    R.id.multi_select -> viewModel?.setSelectAllEnabled(true)
                    R.id.select_all -> viewModel?.selectItems(listAdapter.getItems())
                    R.id.unselect_all -> viewModel?.deselectItems(listAdapter.getItems())
                    else -> return false
                }
                // Redraws every row so the check icons follow the new selection state. A handled
                // item returns true. Any other id returns false without a redraw.
                listAdapter.notifyDataSetChanged()
                return true
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    private fun setupSearch(binding: FragmentProspectsBinding, inflater: LayoutInflater) {
        // attachToRoot is true, so the returned view is searchViewFrame itself, and the lookups
        // below search inside it.
        val searchView = inflater.inflate(R.layout.layout_search_view, binding.searchViewFrame, true)
        val query = searchView.findViewById<EditText>(R.id.searchEditText)
        val clear = searchView.findViewById<TextView>(R.id.clearText)
        searchText = query
        query.imeOptions = EditorInfo.IME_ACTION_SEARCH
        query.setSingleLine()
        // The clear button is a glyph from the icon font, set as text rather than as an image.
        clear.typeface = ResourcesCompat.getFont(requireContext(), R.font.active_icon)
        clear.setText(R.string.ic_cross)
        // INVISIBLE rather than GONE, so the field's layout doesn't shift when the button appears
        // after typing.
        clear.visibility = View.INVISIBLE
        query.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                clear.visibility = if (s.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
            }
        })
        // The listener returns the same flag. Search and done actions are consumed, and every
        // other editor action keeps its default handling.
        query.setOnEditorActionListener { v, actionId, _ ->
            val search = actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
            if (search) searchFor(v.text.toString())
            search
        }
        clear.setOnClickListener {
            // Setting null text fires afterTextChanged, which hides the clear button again.
            // searchFor(null) then reloads with no query.
            query.setText(null)
            searchFor(null)
        }
    }

    /**
     * Trimming followed by ifEmpty makes a blank query the same as none. For example, "  Smith "
     * searches for "Smith", and "   " sends null. Unlike refreshList, this leaves the footer text
     * as it is until results arrive.
     */
    private fun searchFor(text: String?) {
        val viewModel = viewModel ?: return
        viewModel.page = 1
        // Leaving select mode before the new query means the selectAllEnabled observer clears the
        // old rows' flags and the view model's selection. The new result set therefore starts
        // unselected.
        viewModel.setSelectAllEnabled(false)
        binding?.prospectsRefresh?.isRefreshing = true
        viewModel.updateSearchQuery(text?.trim()?.ifEmpty { null })
    }

    private fun setupList(binding: FragmentProspectsBinding) {
        val list = binding.prospectsList
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = listAdapter
        // Inflated without attaching (false) because the adapter places it as its last row. It
        // carries the "n out of total" text and the progress bar for page loads.
        val footer = layoutInflater.inflate(R.layout.prospect_list_footer_view, list, false)
        footerText = footer.findViewById(R.id.footer_text_view)
        footerProgress = footer.findViewById(R.id.progress_bar)
        listAdapter.setFooterView(footer)
        // Built once per view. The results observer attaches it only when the list has no rows.
        emptyView = layoutInflater.inflate(R.layout.prospect_list_empty_view, list, false)
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                val viewModel = viewModel ?: return
                // The footer row coming into view asks for the next page, once per page.
                if (manager.findLastVisibleItemPosition() >= listAdapter.itemCount - 1 &&
                    viewModel.hasNextPage && footerProgress?.visibility != View.VISIBLE
                ) {
                    // The progress bar's visibility doubles as an in-flight flag. It is set
                    // VISIBLE before loadNextPage and set GONE by the searchResults observer, so
                    // scroll events during a load don't ask again.
                    footerProgress?.visibility = View.VISIBLE
                    viewModel.loadNextPage()
                }
            }
        })
        // Falls back to the default typeface when the icon font can't be loaded, because
        // RowActionMenu takes a non-null Typeface.
        val typeface = ResourcesCompat.getFont(requireContext(), R.font.active_icon) ?: Typeface.DEFAULT
        // The swipe callback is built with this same list and attached to it, so its buttons refer
        // to this list's row positions.
        ItemTouchHelper(RowActionMenu(typeface, requireContext(), list)).attachToRecyclerView(list)
        binding.prospectsRefresh.setColorSchemeResources(R.color.JFBlue)
        // Pull-to-refresh reloads page 1 and keeps the text currently in the search field.
        binding.prospectsRefresh.setOnRefreshListener { refreshList() }
    }

    private fun setupActionButtons(binding: FragmentProspectsBinding) {
        // The binding types the view without its ProspectAction argument, so it is cast here.
        // Actions are typed from then on.
        @Suppress("UNCHECKED_CAST")
        val actions = binding.actionButtonsView as ActionButtonsView<ProspectAction>
        actionButtonsView = actions
        // Hidden until the selectedCount observer sees at least one selected row.
        actions.visibility = View.GONE
        // Four direct actions plus MORE, which opens QuickActionsDialog in onSelectionAction.
        // ActionIconMapper gives each of the five its icon.
        actions.setActions(
            arrayOf(ProspectAction.PHONE_CALL, ProspectAction.SEND_MESSAGE, ProspectAction.SEND_EMAIL, ProspectAction.ADD_NOTE),
            ProspectAction.MORE,
            ActionButtonsListener { action -> onSelectionAction(action) },
            ActionIconMapper,
        )
    }

    /** An action of the select mode's button row, on the selected prospects. */
    private fun onSelectionAction(action: ProspectAction) {
        val viewModel = viewModel ?: return
        // Both lists are passed on because handleActionFrom derives its count from the excluded
        // list when select-all is on. Null lists become empty.
        val selected = viewModel.getSelectedProspects().orEmpty()
        val excluded = viewModel.getUnselectedProspects().orEmpty()
        // Uses the view model's count when it has one, otherwise the size of the selected list.
        val count = viewModel.selectedCount.value ?: selected.size
        if (action == ProspectAction.MORE) {
            val manager = activity?.supportFragmentManager ?: return
            // The dialog gets the selected count, excluded count, loaded count and server total.
            // The type picked in it runs through handleActionFrom with the same selected and
            // excluded lists captured here.
            QuickActionsDialog.show(
                manager,
                count,
                excluded.size,
                viewModel.getProspectCount(),
                viewModel.paging?.Total ?: 0,
                isSportsEnabledOf,
            ) { type ->
                handleActionFrom(type, selected, excluded, viewModel.getProspectCount(), viewModel.paging?.Total ?: 0)
            }
        } else {
            handleActionFrom(action, selected, excluded, viewModel.getProspectCount(), viewModel.paging?.Total ?: 0)
        }
    }

    private fun observeViewModel() {
        val viewModel = viewModel ?: return
        // Result layout as read here: first is success, second.first is the empty-state message,
        // and second.second is the page's items.
        viewModel.searchResults.observe(viewLifecycleOwner, CallbackAdapter { result ->
            val binding = binding ?: return@CallbackAdapter
            binding.prospectsRefresh.isRefreshing = false
            footerProgress?.visibility = View.GONE
            // A null or failed result stops refreshing, hides the footer progress and shows the
            // offline message, leaving the current rows as they were.
            if (result == null || !result.first) {
                showErrorMessage(getString(R.string.network_is_offline))
                return@CallbackAdapter
            }
            val items = result.second.second.orEmpty()
            // A missing paging block counts as page 1, so the rows are replaced rather than
            // appended.
            val firstPage = (viewModel.paging?.Page ?: 1) <= 1
            if (firstPage) {
                listAdapter.setItems(items)
            } else {
                // Rows of a later page follow a select-all that is on.
                if (viewModel.selectAllChecked.value == true) items.forEach { it.selected = true }
                listAdapter.addAll(items)
            }
            // The view model is given the full accumulated list, not only the latest page.
            viewModel.currentItems = listAdapter.getItems()
            // Passing null removes the empty view once rows exist. A non-empty page therefore
            // hides a previously shown empty state.
            listAdapter.setEmptyView(if (listAdapter.getItems().isEmpty()) emptyView else null)
            emptyView?.findViewById<TextView>(R.id.empty_message)?.text = result.second.first ?: ""
            // For example, with getProspectCount at 40 and a paging Total of 125, the footer reads
            // "40 Prospect(s) out of 125". A missing paging block shows 0 as the total.
            footerText?.text = String.format(
                "%s Prospect(s) out of %s", viewModel.getProspectCount(), viewModel.paging?.Total ?: 0,
            )
            // Menu visibility depends on whether rows exist and on the selection state, so it is
            // recomputed after each result.
            activity?.invalidateOptionsMenu()
        })
        viewModel.selectAllEnabled.observe(viewLifecycleOwner, CallbackAdapter { enabled ->
            if (enabled != true) {
                // Leaving select mode clears the view model's selection and sets every flag to
                // null, so bindItemActions hides the indicator. Entering select mode sets every
                // flag to false, which shows the empty circle.
                viewModel.deselectItems(listAdapter.getItems())
                listAdapter.getItems().forEach { it.selected = null }
            } else {
                listAdapter.getItems().forEach { it.selected = false }
            }
            listAdapter.notifyDataSetChanged()
            // The search field is disabled in select mode and enabled again when it ends.
            searchText?.isEnabled = enabled != true
            // Shows a back arrow while selecting. handleBackPressed then turns select mode off.
            updateNavIconOf(enabled != true)
            activity?.invalidateOptionsMenu()
        })
        viewModel.selectedCount.observe(viewLifecycleOwner, CallbackAdapter { count ->
            val actions = actionButtonsView ?: return@CallbackAdapter
            actions.setCount(count ?: 0)
            // A null count counts as 0. The button row shows only when one or more prospects are
            // selected.
            actions.visibility = if ((count ?: 0) > 0) View.VISIBLE else View.GONE
            activity?.invalidateOptionsMenu()
        })
    }

    /** Starts the list again from page 1 with the current search. */
    private fun refreshList() {
        val viewModel = viewModel ?: return
        binding?.prospectsRefresh?.isRefreshing = true
        // The footer count is blanked until the new results fill it in again.
        footerText?.text = ""
        viewModel.page = 1
        // Leaving select mode also clears the rows' flags and selection through the
        // selectAllEnabled observer.
        viewModel.setSelectAllEnabled(false)
        // Reads the current field text, so a refresh keeps the active search. An empty or blank
        // field sends null.
        viewModel.updateSearchQuery(searchText?.text?.toString()?.trim()?.ifEmpty { null })
    }

    private fun bindItemHeader(itemView: View, item: ProspectItem) {
        val row = ProspectListItemBinding.bind(itemView)
        // Null name parts are dropped. With last "Smith" and first "Ann", the title is "Smith,
        // Ann" and the avatar gets "Ann Smith". With a null last name, both show just "Ann".
        val name = listOfNotNull(item.lastName, item.firstName).joinToString(", ")
        row.mainTitle.text = name
        row.avatar.setImage(listOfNotNull(item.firstName, item.lastName).joinToString(" "), null)
    }

    private fun bindItemDetails(itemView: View, item: ProspectItem) {
        val row = ProspectListItemBinding.bind(itemView)
        // Every field is set on every bind, with null as empty text, because rows are recycled and
        // would otherwise keep another prospect's values.
        row.majorTitle.text = item.schoolName ?: ""
        row.majorStatus.text = item.gradYear ?: ""
        row.minorTitle.text = item.location ?: ""
        row.minorStatus.text = item.commitedSchool ?: ""
        // The committed-school line is hidden when it is null or empty and shown otherwise.
        row.minorStatus.visibility = if (item.commitedSchool.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    private fun bindItemActions(itemView: View, item: ProspectItem) {
        val row = ProspectListItemBinding.bind(itemView)
        // Outside select mode a row has no selection state and shows no check.
        val selected = item.selected
        // selected is three-valued: null hides the indicator, true shows a blue check, and false
        // shows a gray circle.
        row.selectIndicator.visibility = if (selected == null) View.GONE else View.VISIBLE
        when (selected) {
            true -> row.selectIcon.setIconAndStyle(R.string.ic_check_r, R.color.JFBlue, 18)
            false -> row.selectIcon.setIconAndStyle(R.string.ic_circle, R.color.JFCalendarIconGray, 18)
            null -> {}
        }
        // A long press outside select mode turns select mode on and then marks this row true and
        // toggles it in the view model, so the row starts out checked. Inside select mode the
        // press does nothing.
        itemView.setOnLongClickListener {
            if (viewModel?.selectAllEnabled?.value != true) {
                viewModel?.setSelectAllEnabled(true)
                item.selected = true
                viewModel?.toggleItem(item)
                listAdapter.notifyDataSetChanged()
            }
            // Returning true consumes the long press, so no tap is sent for it.
            true
        }
    }

    /** In select mode a tap flips the row's selection; otherwise it opens the prospect's profile. */
    private fun openProspect(item: ProspectItem) {
        val viewModel = viewModel ?: return
        if (viewModel.selectAllEnabled.value == true) {
            // Flips the flag: null or false become true, and true becomes false. The view model is
            // toggled to match.
            item.selected = item.selected != true
            viewModel.toggleItem(item)
            listAdapter.notifyDataSetChanged()
            return
        }
        val activity = activity ?: return
        // Outside select mode, the row's id is passed as a Long to the feature API to open its
        // screen.
        TortaRexFeatureApi.getFeatureApi().startTortaRexActivity(activity, item.id.toLong(), -1L, -1L)
    }

    /**
     * The one dispatcher for the button row, the quick-actions dialog and the swipe menu. myItem
     * holds the target prospects and recognizing the excluded ones. Both are reduced to RID lists
     * for the calls that take ids.
     */
    private fun handleActionFrom(
        selected: ProspectAction,
        myItem: List<Prospect>,
        recognizing: List<Prospect>,
        onItemCount: Int,
        totalPostCount: Int,
    ) {
        val activity = activity ?: return
        val contactActions = ProspectContactActions(activity)
        val ids = myItem.map { it.RID }
        val excludedIds = recognizing.map { it.RID }
        // With select-all on, the count is the server's total less the rows taken out.
        val count = Ref.IntRef().apply {
            // For example, with select-all on, a total of 125 and 3 unchecked rows, the count is
            // 122. If the ids differ from the current selection, as for a single swiped row, the
            // count is the list size, 1. The IntRef is shared with the later archive and convert
            // callbacks.
            element = if (viewModel?.selectAllChecked?.value == true &&
                ids == viewModel?.getSelectedProspects().orEmpty().map { it.RID }
            ) totalPostCount - excludedIds.size else ids.size
        }
        val first = myItem.firstOrNull()
        when (selected) {
            // Single-target actions use only the first prospect and do nothing when the list is
            // empty.
            ProspectAction.PHONE_CALL -> first?.let { contactActions.callProspect(it) }
            ProspectAction.SEND_MESSAGE -> contactActions.sendTextMessage(myItem)
            ProspectAction.SEND_EMAIL -> contactActions.selectRecipients(myItem, recognizing, totalPostCount, onItemCount)
            ProspectAction.ADD_NOTE -> first?.let { contactActions.openProspect(4, it) }
            ProspectAction.LOG_CONTACT -> first?.let {
                startActivity(TortaRexFeatureApi.getFeatureApi().getNameIntent(activity, it.RID))
            }
            ProspectAction.LOG_TEXT -> first?.let {
                startActivity(TortaRexFeatureApi.getFeatureApi().getEntityIntent(activity, it.RID))
            }
            ProspectAction.LOG_EVAL -> first?.let {
                startActivity(TortaRexFeatureApi.getFeatureApi().getSettingsIntent(activity, it.RID))
            }
            ProspectAction.LOG_PHONE_CALL -> first?.let {
                startActivity(TortaRexFeatureApi.getFeatureApi().getTitleIntent(activity, it.RID))
            }
            // LOG_EMAIL is the only log action that passes both the selected and the excluded ids
            // instead of one RID.
            ProspectAction.LOG_EMAIL ->
                startActivity(TortaRexFeatureApi.getFeatureApi().getRoleIntent(activity, ids, excludedIds))
            ProspectAction.ASSIGN_WORKFLOW, ProspectAction.ASSIGN_EVAL -> {
                // ASSIGN_EVAL offers only evaluation recipients. ASSIGN_WORKFLOW offers Others and
                // ProspectsGeneral.
                val types = if (selected == ProspectAction.ASSIGN_EVAL)
                    listOf(WorkflowRecipientType.Evaluation)
                else
                    listOf(WorkflowRecipientType.Others, WorkflowRecipientType.ProspectsGeneral)
                // The show and hide callbacks toggle the progress overlay and block or restore
                // touches on the window. The outcome goes to AssignmentResultHandler along with
                // the same types.
                WorkflowFeatureApi.workflowFeatureApi.showSelectionPopup(
                    activity,
                    requireView(),
                    viewLifecycleOwner,
                    types,
                    WorkflowFeatureApi.WorkflowUserType.Prospect,
                    ids,
                    ShowLayoutAction(binding?.progress),
                    HideLayoutAction(binding?.progress),
                    AssignmentResultHandler(types),
                )
            }
            ProspectAction.ARCHIVE -> {
                // INFINITE means the dialog stays up until ArchiveResultHandler dismisses it when
                // a result arrives.
                val dialog = ProgressDialogs.showTimed(
                    activity, getString(R.string.preparing), duration = ProgressDialogs.Factory.Duration.INFINITE,
                )
                // A null result is ignored, so the dialog stays open until a non-null one comes.
                viewModel?.archiveProspects(ids, excludedIds)
                    ?.observe(viewLifecycleOwner, CallbackAdapter { result ->
                        result?.let { ArchiveResultHandler(dialog, count)(it) }
                    })
            }
            ProspectAction.CONVERT_SA -> {
                binding?.progress?.visibility = View.VISIBLE
                // Academic years are loaded first. Conversion only starts after the user picks one
                // in the popup, through ReorderHandler and then startConvert.
                viewModel?.loadAcademicYears()?.observe(viewLifecycleOwner, CallbackAdapter { result ->
                    binding?.progress?.visibility = View.GONE
                    val years = result?.third
                    // A failure and an empty year list both end here. With no message,
                    // showErrorMessage falls back to the offline toast.
                    if (result?.first != true || years.isNullOrEmpty()) {
                        showErrorMessage(result?.second ?: "")
                        return@CallbackAdapter
                    }
                    // The popup is kept in convertPopup so startConvert can show its progress and
                    // dismiss it. The Boolean passes whether more than one prospect is involved.
                    convertPopup = ConvertConfirmPopup(activity, count.element > 1, years, ReorderHandler(ids, excludedIds, count))
                        .also { it.showAt(requireView()) }
                })
            }
            ProspectAction.EXPORT_CONTACT -> {
                // Held in a field because, when the permission has to be requested, the export
                // only runs later, when exportContacts is called again.
                exportProspects = myItem
                // The host activity hands the fragment back to exportContacts once the permission
                // is granted.
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_CONTACTS) ==
                    PackageManager.PERMISSION_GRANTED
                ) {
                    exportContacts()
                } else {
                    // Only write access is checked, but read and write are requested together
                    // under REQUEST_CODE_CONTACTS.
                    ActivityCompat.requestPermissions(
                        activity,
                        arrayOf(Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CONTACTS),
                        REQUEST_CODE_CONTACTS,
                    )
                }
            }
            else -> {}
        }
    }

    /**
     * Set when the conversion popup is shown and read by startConvert.
     */
    private var convertPopup: ConvertConfirmPopup? = null

    /**
     * Reads convertPopup once at call time. Its progress shows while converting, and it is
     * dismissed on any result. On success the server's message is shown, or else
     * prospects_archived formatted with the count and an "s" when the count is over 1. For
     * example, 3 gives the arguments 3 and "s".
     */
    private fun startConvert(selectedIds: List<Int>, excludedIds: List<Int>, count: Int, academicYearId: Int) {
        val popup = convertPopup
        popup?.setProgressVisible(true)
        viewModel?.convertProspects(selectedIds, excludedIds, academicYearId)
            ?.observe(viewLifecycleOwner, CallbackAdapter { result ->
                popup?.setProgressVisible(false)
                popup?.dismiss()
                if (result?.first == true) {
                    showMessageOf(result.second ?: getString(R.string.prospects_archived, count, if (count > 1) "s" else ""))
                    refreshList()
                } else {
                    showErrorMessage(result?.second ?: "")
                }
            })
    }

    /** Exports the prospects chosen for export to the device's contacts. */
    fun exportContacts() {
        // Returns without doing anything when there is no activity or no prospect was chosen for
        // export.
        val activity = activity ?: return
        if (exportProspects.isEmpty()) return
        ProspectContactActions(activity).composeMessage(exportProspects, object : ContactsCallback {
            // Each contact update shows its message as a success. Through showMessageOf, that also
            // leaves select mode.
            override fun onContactUpdated(message: String, startIndex: Int, oldSize: Int) = showMessageOf(message)

            // A refresh from the contacts flow reloads page 1 with the current search.
            override fun onRefresh() = refreshList()
        })
    }

    /** Keeps touches off the screen while an overlay is up. */
    private fun applyWindowFlag(shouldClear: Boolean) {
        // FLAG_NOT_TOUCHABLE on the activity's window blocks every touch. shouldClear true removes
        // it, so each blocking call needs a later clearing one.
        val window = activity?.window ?: return
        if (shouldClear) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        } else {
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }

    /** A timed message: a check when [state] holds, a warning otherwise. */
    private fun showMessageOf(message: String, state: Boolean = true) {
        val context = context ?: return
        ProgressDialogs.showTimed(
            context,
            message,
            if (state) R.string.ic_check_r else R.string.ic_alert,
            if (state) R.color.JFToastGreen else R.color.JFToastRed,
        )
        // Only success messages leave select mode. A warning keeps the current selection.
        if (state) viewModel?.setSelectAllEnabled(false)
    }

    private fun showErrorMessage(message: String) {
        val context = context ?: return
        // Exactly one of the two shows: a blank message gives the offline toast, and any other
        // text gives a dialog with an OK button.
        if (message.isBlank()) Toast.makeText(context, R.string.network_is_offline, Toast.LENGTH_LONG).show()
        if (message.isNotBlank()) {
            AlertDialog.Builder(context).setMessage(message)
                .setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
                .show()
        }
    }

    /** The drawer's icon when [showMenu] holds (outside select mode), a back arrow otherwise. */
    private fun updateNavIconOf(showMenu: Boolean) {
        // Does nothing unless the host is an AppCompatActivity with an action bar. A null
        // indicator restores the theme's default.
        val actionBar = (activity as? AppCompatActivity)?.supportActionBar ?: return
        if (showMenu) {
            actionBar.setHomeAsUpIndicator(null)
        } else {
            actionBar.setHomeAsUpIndicator(R.drawable.arrow_back)
        }
    }

    /**
     * Wraps a lambda as a ValueObserver so observers can be written inline. The value passed on
     * may be null.
     */
    class CallbackAdapter<T>(
        private val function: (T?) -> Unit,
    ) : ValueObserver<T> {
        override fun onChanged(value: T?) = function(value)
    }

    /**
     * Icons for the button row's five actions. Any other action maps to 0.
     */
    object ActionIconMapper : (ProspectAction) -> Int {
        override fun invoke(rosterActionType: ProspectAction): Int {
            val iconRes = when (rosterActionType) {
                ProspectAction.PHONE_CALL -> R.string.ic_phone
                ProspectAction.SEND_MESSAGE -> R.string.ic_message
                ProspectAction.SEND_EMAIL -> R.string.ic_mail
                ProspectAction.ADD_NOTE -> R.string.ic_note
                ProspectAction.MORE -> R.string.ic_more_vert
                else -> 0
            }
            return iconRes
        }
    }

    /**
     * True only when SessionStore reports account type 8. It is read once through the lazy
     * isSportsEnabledOf field.
     */
    object IsFeatureEnabled : () -> Boolean {
        override fun invoke(): Boolean = SessionStore.getAccountType() == 8
    }

    /**
     * A row tap goes to openProspect, which either flips the selection or opens the profile.
     */
    private inner class ItemClickHandler : (ProspectItem) -> Unit {
        override fun invoke(item: ProspectItem) = onItemClick(item)
        fun onItemClick(item: ProspectItem) = openProspect(item)
    }

    /**
     * Each bind sets the name, the details and the selection UI, replacing whatever a recycled row
     * showed before.
     */
    private inner class ItemActionsBinder : (View, ProspectItem, Int) -> Unit {
        override operator fun invoke(itemView: View, item: ProspectItem, position: Int) {
            bindItemHeader(itemView, item)
            bindItemDetails(itemView, item)
            bindItemActions(itemView, item)
        }
    }

    /**
     * Supplies the buttons shown under a swiped row. Each one looks up its prospect by adapter
     * position through the view model.
     */
    private inner class RowActionMenu constructor(
        private val typeface: Typeface,
        context: Context,
        view: RecyclerView,
    ) : SwipeButtonsCallback(context, view) {

        /**
         * Buttons are added in the order more, note, mail, message, phone, each drawn with the
         * icon typeface. A null list adds nothing.
         */
        override fun instantiateUnderlayButton(
            viewHolder: RecyclerView.ViewHolder,
            list: ArrayList<ActionLabel>?,
        ) {
            list?.add(ActionLabel("more-vert", Color.parseColor("#512DA8"), typeface, MoreVertAction()))
            list?.add(ActionLabel("note", Color.parseColor("#5E37C1"), typeface, NoteAction()))
            list?.add(ActionLabel("mail", Color.parseColor("#673DD3"), typeface, MailAction()))
            list?.add(ActionLabel("message", Color.parseColor("#6F44E5"), typeface, MessageAction()))
            list?.add(ActionLabel("phone", Color.parseColor("#7C4DFE"), typeface, PhoneAction()))
        }

        private inner class MoreVertAction : ItemActionListener {

            /**
             * Returns without a dialog when there is no activity or no prospect at that position.
             */
            override fun onActionSelected(position: Int) {
                val manager = activity?.supportFragmentManager ?: return
                val prospect = viewModel?.getProspectAt(position) ?: return

                // A single-row selection, so the dialog is given a count of 1 and no exclusions.
                QuickActionsDialog.show(
                    manager,
                    1,
                    0,
                    viewModel?.getProspectCount() ?: 0,
                    viewModel?.paging?.Total ?: 0,
                    isSportsEnabledOf,
                    ProspectTypeSelected(prospect),
                )
            }

            /**
             * Runs the type picked in the dialog through handleActionFrom for just this prospect,
             * with an empty excluded list.
             */
            private inner class ProspectTypeSelected constructor(
                private val prospect: Prospect
            ) : (ProspectAction) -> Unit {

                override fun invoke(type: ProspectAction) = onTypeSelected(type)

                fun onTypeSelected(type: ProspectAction) {
                    handleActionFrom(
                        selected = type,
                        myItem = listOf(prospect),
                        recognizing = emptyList(),
                        onItemCount = viewModel?.getProspectCount() ?: 0,
                        totalPostCount = viewModel?.paging?.Total ?: 0,
                    )
                }
            }
        }

        /**
         * Makes the same openProspect(4, …) call as the ADD_NOTE action. A missing prospect
         * returns before anything is opened.
         */
        private inner class NoteAction : ItemActionListener {
            override fun onActionSelected(position: Int) {
                ProspectContactActions(requireActivity())
                    .openProspect(4, viewModel?.getProspectAt(position) ?: return)
            }
        }

        /**
         * Selects recipients for one prospect with an empty excluded list and zero counts, unlike
         * the bulk SEND_EMAIL path.
         */
        private inner class MailAction : ItemActionListener {
            override fun onActionSelected(position: Int) {
                ProspectContactActions(requireActivity())
                    .selectRecipients(listOf(viewModel?.getProspectAt(position) ?: return), ArrayList(), 0, 0)
            }
        }

        private inner class MessageAction : ItemActionListener {
            override fun onActionSelected(position: Int) {
                ProspectContactActions(requireActivity())
                    .sendTextMessage(listOf(viewModel?.getProspectAt(position) ?: return))
            }
        }

        private inner class PhoneAction : ItemActionListener {
            override fun onActionSelected(position: Int) {
                ProspectContactActions(requireActivity())
                    .callProspect(viewModel?.getProspectAt(position) ?: return)
            }
        }
    }

    /**
     * Shows the overlay and blocks touches on the whole window.
     */
    private inner class ShowLayoutAction constructor(
        private val layout: FrameLayout?
    ) : () -> Unit {

        override fun invoke() {
            layout?.visibility = View.VISIBLE
            applyWindowFlag(shouldClear = false)
        }
    }

    /**
     * Hides the overlay and lets touches through again. It is the counterpart of ShowLayoutAction.
     */
    private inner class HideLayoutAction constructor(
        private val layout: FrameLayout?
    ) : () -> Unit {

        override fun invoke() {
            layout?.visibility = View.GONE
            applyWindowFlag(shouldClear = true)
        }
    }

    /**
     * Reads count.element only when the result arrives, using the value computed in
     * handleActionFrom.
     */
    private inner class ArchiveResultHandler constructor(
        private val dialog: Dialog,
        private val count: Ref.IntRef
    ) : (Pair<Boolean, String?>) -> Unit {

        override fun invoke(result: Pair<Boolean, String?>) = onArchiveResult(result)

        fun onArchiveResult(result: Pair<Boolean, String?>) {
            val (success, message) = result
            // The progress dialog is dismissed in both branches. On success, a count of 1 formats
            // with 1 and "", and 4 with 4 and "s", then the list reloads.
            dialog.dismiss()
            if (success) {
                val element = count.element
                val strId =
                    if (element > 1) R.string.prospects_archived else R.string.prospects_archived
                val msg = getString(strId, element, if (element > 1) "s" else "")
                showMessageOf(msg)
                refreshList()
            } else {
                showErrorMessage(
                    message ?: "",
                )
            }
        }
    }

    /**
     * Picks the message for a finished workflow or evaluation assignment.
     */
    private inner class AssignmentResultHandler constructor(
        private val types: List<WorkflowRecipientType>
    ) : (Pair<Boolean, String>, WorkflowFeatureApi.SelectionState?) -> Unit {
        override operator fun invoke(
            result: Pair<Boolean, String>,
            selectionState: WorkflowFeatureApi.SelectionState?,
        ) = onAssignmentResult(
            result,
            selectionState
        )

        fun onAssignmentResult(result: Pair<Boolean, String>, selectionState: WorkflowFeatureApi.SelectionState?) {
            val success = result.first
            // When the types include Evaluation, eval_assigned is shown whatever the selection
            // state. Otherwise the message follows the state: All, Partially or None.
            if (success && selectionState != null) {
                val assigned = if (types.contains(WorkflowRecipientType.Evaluation))
                    getString(R.string.eval_assigned)
                else
                    when (selectionState) {
                        WorkflowFeatureApi.SelectionState.All -> getString(R.string.workflow_assigned)
                        WorkflowFeatureApi.SelectionState.Partially ->
                            getString(R.string.workflow_partially_assigned)

                        WorkflowFeatureApi.SelectionState.None -> getString(R.string.workflow_not_assigned)
                    }
                // None is shown as a warning, so select mode stays on. All and Partially show a
                // check and leave select mode.
                showMessageOf(
                    message = assigned,
                    state = selectionState != WorkflowFeatureApi.SelectionState.None
                )
            } else {
                // On failure or with no selection state, select mode is turned off and the drawer
                // icon restored directly, without a message.
                viewModel?.setSelectAllEnabled(false)
                updateNavIconOf(true)
            }
        }
    }

    /**
     * Carries the ids, excluded ids and shared count into the popup's callback.
     */
    private inner class ReorderHandler constructor(
        private val roleIds: List<Int>,
        private val levels: List<Int>,
        private val count: Ref.IntRef
    ) : (Int?) -> Unit {
        override fun invoke(index: Int?) = onIndexSelected(index)

        /**
         * A null value means nothing was picked and nothing runs. Otherwise the value is passed to
         * startConvert as the academic year id.
         */
        fun onIndexSelected(index: Int?) {
            index?.let { startConvert(roleIds, levels, count.element, it) }
        }
    }
}
