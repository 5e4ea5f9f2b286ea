/*
 * Shows one comp-ticket request as a form that is built at runtime, and lets the user edit its
 * fields, manage its guest rows, save it or change its status. setupViews wires the view model by
 * hand. readIntentExtras then hands it the request ids. Each _requestInfoState emission appends
 * the header, section titles, info views, guest rows, the add-guest button and the count view to
 * infoViewContainer. Every editable view is added to viewModel._guillotine, and its callback
 * writes back into its InfoEntity and re-evaluates the save menu. Adding a guest passes the
 * questionnaire through the shared QuestionnaireProvider to RequestInfoAddGuestActivity and back.
 * Save and status outcomes arrive through observed LiveData, which shows toasts or alerts and may
 * close the screen after a delay.
 */
package jumpforward.feature.dordetra.views.requestinformation

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModelProvider
import com.joanzapata.iconify.IconDrawable
import dordetra.info.views.InfoEditTextView
import dordetra.info.views.InfoLabelView
import dordetra.info.views.InfoNoteView
import dordetra.info.views.InfoOptionsView
import dordetra.info.views.SwitchInfoItem
import dordetra.info.views.TextInfoItem
import dordetra.info.views.TitleInfoView
import dordetra.inbox.AddGuestButtonWrapper
import dordetra.inbox.AddedGuestsDescriptionView
import dordetra.inbox.GuestListItemView
import dordetra.inbox.GuestRequestInfoItem
import dordetra.ui.CompTicketActionFactory
import dordetra.ui.CompTicketStatusMapper
import dordetra.viewmodel.DashboardViewModelFactory
import dordetra.viewmodel.DashboardViewModel
import app.dialogs.DialogHelper
import app.download.ApiHelper
import app.dordetra.data.RequestInfoRepository
import app.dordetra.network.CompTicketRemoteDataSource
import featureapi.ZenteZoFeatureApi
import app.dialog.IconGlyph
import jumpforward.feature.dordetra.R
import jumpforward.feature.dordetra.domain.models.EntityType
import jumpforward.feature.dordetra.domain.models.EntityViewType
import jumpforward.feature.dordetra.domain.models.GuestEntity
import jumpforward.feature.dordetra.domain.models.InfoEntity
import jumpforward.feature.dordetra.domain.models.RequestInfoEntity
import jumpforward.feature.dordetra.domain.models.RequestInfoItem
import jumpforward.feature.dordetra.views.addguest.RequestInfoAddGuestActivity
import jumpforward.feature.dordetra.views.common.DordeTraButtonsGroupView
import jumpforward.foundation.resources.widget.JFBaseActivity
import jumpforward.foundation.resources.widget.JFScrollView
import domain.FetchRequestInfoUseCase
import domain.GuestCountView
import domain.GuestLimitController
import domain.QuestionnaireProvider
import domain.UpdateRequestInfoUseCase
import domain.UpdateRequestsStatusUseCase

class RequestInformationActivity : JFBaseActivity(), JFScrollView.ScrollListener,
    DordeTraButtonsGroupView.OnActionButtonClickListener, GuestCountView {

    /**
     * RESULT_SAVED is the result code that scheduleFinish sets just before the screen closes after
     * a successful save or status change.
     */
    companion object { const val RESULT_SAVED = 1 ; const val REQUEST_CODE = 1000 }

    /**
     * Assigned in setupViews. onCreate runs setupViews first, so the observers and
     * readIntentExtras never touch it before it exists.
     */
    lateinit var viewModel: DashboardViewModel
    /**
     * Nullable view handles used for fields that show or hide each other. Each is set only when an
     * entity of the matching type is built, so every use goes through safe calls and does nothing
     * if the request lacked that field.
     */
    private var highSchoolView: TextInfoItem? = null
    private var clubNameView: InfoEditTextView? = null
    /**
     * Assigned only by addNonTraditionalFamilyEntity; addStateEntity keeps no reference.
     * onParkingSelected, showStateView and hideStateView therefore act on the NonTraditionalFamily
     * options view.
     */
    private var stateView: InfoOptionsView? = null
    private var parkingView: SwitchInfoItem? = null
    private var studentHostFieldPassView: SwitchInfoItem? = null
    /**
     * Set in onCreateOptionsMenu. Any setSaveMenuEnabled or updateSaveMenu call that comes earlier
     * would read an uninitialized lateinit and throw.
     */
    private lateinit var saveMenuItem: MenuItem
    private lateinit var lastUpdated: TextView
    private lateinit var infoScrollView: JFScrollView
    private lateinit var operationButtonView: DordeTraButtonsGroupView
    private lateinit var requestInfoHeader: RequestInformationHeaderView

    /**
     * Upper bound on guest rows; the add-guest button hides once viewModel._opFetchCount() reaches
     * it.
     */
    private var ticketCount: Int = 1
    /**
     * Created by addGuestCountView during setGuests; until then updateTicketCount is a no-op.
     */
    private var guestCountView: AddedGuestsDescriptionView? = null

    /**
     * Holds only guest rows whose guestId is nonzero, in the order they were added. This order
     * decides which rows onGuestsCountChanged trims, even when a row was inserted mid-container.
     */
    private val guests = mutableListOf<GuestListItemView>()
    private lateinit var infoViewContainer: LinearLayout
    private lateinit var progressBar: FrameLayout
    /**
     * Null until the first updateRequestedTickets call creates the title view; later calls
     * re-title the same view.
     */
    private var requestedTicketsView: TitleInfoView? = null

    /**
     * Both launchers are registered from onCreate, because the Activity Result API requires
     * registration before the activity reaches STARTED.
     */
    private lateinit var addGuestLauncher: ActivityResultLauncher<Intent>
    private var addGuestButtonView: AddGuestButtonWrapper? = null

    private lateinit var schoolSearchLauncher: ActivityResultLauncher<Intent>

    /**
     * yesKey and noKey are compared with the official-visit option keys in addVisitTypeEntity. Any
     * other key hides both parking and state.
     */
    private val yesKey = "True"
    private val noKey = "False"
    /**
     * Matched case-insensitively against coach-type option values to decide between the club-name
     * and high-school fields.
     */
    private val clubKey = "club"
    /**
     * In milliseconds: scheduleFinish keeps the screen up for 3.5 s after the success toast before
     * closing.
     */
    private val FINISH_DELAY_MS = 3500L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Order matters here. setupViews assigns viewModel and the lateinit views, and the
        // observers are attached before readIntentExtras calls _ref and _initConsole on the view
        // model.
        setupViews()
        observeViewModel()
        readIntentExtras()
        registerActivityResults()
    }

    private fun setupViews() {
        setContentView(R.layout.activity_ticket_request_information)
        setupEdgeToEdge(R.id.main_layout)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.comp_tickets_request_information_title)
        infoScrollView = findViewById(R.id.info_scroll_view)
        operationButtonView = findViewById(R.id.operation_button_view)
        requestInfoHeader = findViewById(R.id.request_info_header)
        infoViewContainer = findViewById(R.id.info_view_container)
        progressBar = findViewById(R.id.progressBar)
        lastUpdated = findViewById(R.id.last_updated)

        // Builds the dependency chain: ApiHelper, then CompTicketRemoteDataSource, then
        // RequestInfoRepository, then three use cases plus GuestLimitController, all fed into the
        // factory. ViewModelProvider returns any existing instance for this activity, so across
        // configuration changes the factory only takes effect the first time.
        viewModel = run {
            val httpClient = ApiHelper()
            val remoteDataSource = CompTicketRemoteDataSource(this, httpClient)
            val repository = RequestInfoRepository(remoteDataSource)
            val fetchRequestInfoUseCase = FetchRequestInfoUseCase(repository)
            val updateRequestInfoUseCase = UpdateRequestInfoUseCase(repository)
            val updateRequestsStatusUseCase = UpdateRequestsStatusUseCase(repository)
            val guestLimitController = GuestLimitController(this)
            val viewModelFactory = DashboardViewModelFactory(
                this, fetchRequestInfoUseCase, updateRequestInfoUseCase,
                updateRequestsStatusUseCase, guestLimitController
            )
            ViewModelProvider(this, viewModelFactory).get(DashboardViewModel::class.java)
        }

        // Scrolling hides the bottom action buttons, and they come back when scrolling stops.
        infoScrollView.setOnScrollListener(this)

        // The callback is always enabled, so the system default back never runs. While
        // _loadingState is true the press is swallowed; otherwise it goes through confirmExit,
        // which may ask to save.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (viewModel._loadingState.value != true) {
                    confirmExit()
                }
            }
        })
    }

    private fun readIntentExtras() {
        // SessionHashKey must be supplied, because the !! below throws if it is absent. The three
        // id extras fall back to -1 when missing and are passed on unchanged.
        val sessionHashKey: String? = intent.getStringExtra("SessionHashKey")
        val requestId = intent.getLongExtra("SelectedRequestId", -1L)
        val sportId = intent.getLongExtra("SportId", -1L)
        val eventId = intent.getLongExtra("SelectedEventId", -1L)
        viewModel._ref(sessionHashKey!!, requestId, sportId, eventId)
        // _initConsole is called only after _ref has received the ids.
        viewModel._initConsole()
    }

    private fun observeViewModel() {
        observeLoading()
        observeRequestInfo()
        observeSaveResult()
        observeSaveStatus()
        observeSubmitResult()
    }

    private fun registerActivityResults() {
        schoolSearchLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == 2) {
                val highSchoolName = result.data?.getStringExtra("selectedSchoolInfo")
                val highSchoolId = result.data?.getIntExtra("selectedSchoolID", -1)
                if (null != highSchoolName) highSchoolView?.selectResult(highSchoolName, highSchoolId!!.toLong())
            }
            // Focus is cleared on every return, including a cancel, so the field does not stay
            // focused.
            highSchoolView?.view?.clearFocus()
        }

        addGuestLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Reads the questionnaire that openAddGuest stored in QuestionnaireProvider before
                // launching. A null questionnaire or an unknown guestId leaves the screen
                // unchanged.
                val questionnaire = QuestionnaireProvider.questionnaire
                if (null != questionnaire) {
                    val guest = viewModel._fetchGuestEntity(questionnaire.guestId)
                    if (null != guest) {
                        guest.assignFrom(questionnaire)
                        val addGuestItemView = findInfoViewByTag(GuestListItemView::class.java)
                        // Example: guest rows sit at indexes 5 and 6 and the button at 7, so
                        // insertIndex becomes 7 and the button shifts to 8. With no tagged rows
                        // and the button at 7, the new row also goes to 7, ahead of the button.
                        val insertIndex = if (addGuestItemView != null) infoViewContainer.indexOfChild(addGuestItemView) + 1
                            else addGuestButtonView?.rootView?.let { infoViewContainer.indexOfChild(it) } ?: -1
                        if (insertIndex >= 0) {
                            // Inserts the new row just after the last child tagged as a
                            // GuestListItemView, or before the add-guest button when there is
                            // none; if neither is found, no row is added but the counts and save
                            // state still refresh.
                            addGuestView(guest, insertIndex)
                            // A field-pass switch is added for the new guest only when the request
                            // already came with field-pass entities.
                            val requestInfoEntity = viewModel._requestInfoState.value
                            val fieldPass = requestInfoEntity?.fieldPassesEntities
                            if (fieldPass != null && fieldPass.isNotEmpty()) { addFieldPassEntity(guest) }
                        }
                        // This runs even when no row could be inserted, so the ticket title, the
                        // button visibility and the save state always reflect the updated guest.
                        refreshGuestViews()
                        markValueChanged()
                    }
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_comp_ticket_save_information, menu)
        // Requires a non-null menu that contains action_save_request; otherwise the !! throws.
        saveMenuItem = menu?.findItem(R.id.action_save_request)!!
        saveMenuItem.icon = IconDrawable(this, IconGlyph.ic_check_r).colorRes(android.R.color.white).actionBarSize()
        // Save starts disabled. Field callbacks later enable it through updateSaveMenu once
        // _isRequired() returns true.
        setSaveMenuEnabled(false)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // While loading, setTouchEnabled(false) blocks touches on the whole window, and that
            // covers this up button too.
            android.R.id.home -> confirmExit()
            // Unlike onActionButtonClick and the confirmExit save path, this calls _consoleEntry
            // without first checking scrollToSavedPosition.
            R.id.action_save_request -> viewModel._consoleEntry()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setGuests(guestList: List<GuestEntity>) {
        // The views are appended in this order, which fixes the layout: the requested-tickets
        // title, the guest rows, the add-guest button, then the count view.
        updateRequestedTickets()
        val guestItem = GuestRequestInfoItem()
        // All initial rows are grouped under one GuestRequestInfoItem in _guillotine.
        // markValueChanged later flags the first such item it finds there.
        guestList.forEach { guestItem.addGuestView(addGuestView(it)) }
        viewModel.run { _guillotine.add(guestItem) }
        addAddGuestButton()
        addGuestCountView()
    }

    /**
     * Add a view to display guest count
     */
    private fun addGuestCountView() {
        // The count view starts at 0; updateTicketCount sets the real number later.
        guestCountView = AddedGuestsDescriptionView(this, 0)
        infoViewContainer.addView(guestCountView!!.rootView)
        guestCountView!!.rootView.layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
        guestCountView!!.rootView.layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
    }

    private fun addGuestView(guest: GuestEntity, viewIndex: Int = -1): GuestListItemView {
        // _profile() is called for every guest, even when newDisplayName is used. Otherwise its
        // value becomes the number in the "Guest N" label.
        val seq = viewModel._profile()
        guest.displayedName = if (guest.newDisplayName != null) guest.newDisplayName else "Guest $seq"
        // A row is marked seen whenever the guest's localId is nonzero.
        return addFreshGuestItemView(guest.localId, guest.displayedName!!, guest.localId != 0L, guest.fieldPassNeeded, viewIndex)
    }

    private fun addAddGuestButton() {
        addGuestButtonView = AddGuestButtonWrapper(this) { openRequestInfoAddGuest() }
        infoViewContainer.addView(addGuestButtonView!!.rootView)
    }

    private fun addFreshGuestItemView(localId: Long, displayedName: String, seen: Boolean, fieldPassNeeded: Boolean, viewIndex: Int = -1): GuestListItemView {
        val item = GuestListItemView(
            this,
            localId,
            displayedName,
            seen,
            fieldPassNeeded,
            object : GuestListItemView.GuestRemoveListener {
                override fun onRemove(guest: GuestListItemView) = removeGuest(guest)
            }
        )
        // Rows with guestId 0 are shown in the container but not tracked. onGuestsCountChanged and
        // removeAllGuests never remove them.
        if (item.guestId != 0L) {
            guests.add(item)
        }
        // Following ViewGroup.addView, an index of -1 appends; any other index inserts there and
        // shifts later children down.
        infoViewContainer.addView(item.rootView, viewIndex)
        item.rootView.layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
        item.rootView.layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
        return item
    }

    /**
     * The switch entity takes the guest's localId as its id. That id is how removeGuestView finds
     * the switch again.
     */
    private fun addFieldPassEntity(guest: GuestEntity) {
        val fieldPass = InfoEntity().apply {
            type = EntityType.FieldPass
            viewType = EntityViewType.Switch
            visible = true
            label = guest.displayedName
            checked = false
            id = guest.localId
        }

        // Finds the last existing FieldPass switch and inserts the new switch right after it. If
        // there is none, the entity is neither shown nor passed to _execFieldEnter.
        val guestFindFun = findInfoViewByTag(SwitchInfoItem::class.java) { tag ->
            (tag as SwitchInfoItem).entity.type == EntityType.FieldPass
        }
        if (guestFindFun != null) {
            viewModel._execFieldEnter(fieldPass)
            infoViewContainer.let { addInfoEntityView(fieldPass, it.indexOfChild(guestFindFun) + 1) }
        }
    }

    /**
     * Scans the children from last to first and returns the first match, which is the last child
     * in layout order. A match needs a tag whose class is assignable to target and, if given, a
     * filter that returns true; the filter's cast only runs after that class check. It returns the
     * child view rather than its tag, or null when nothing matches.
     */
    private fun <T : Any> findInfoViewByTag(target: Class<T>, filterFun: ((Any) -> Boolean)? = null): View? {
        val container = infoViewContainer
        for (index in container.childCount - 1 downTo 0) {
            val child = container.getChildAt(index)
            val tag = child.tag
            if (tag != null && target.isAssignableFrom(tag.javaClass)) {
                if (null == filterFun) return child
                else if (filterFun.invoke(tag)) return child
            }
        }
        return null
    }

    private fun removeGuest(guest: GuestListItemView) {
        infoViewContainer.removeView(guest.rootView)
        // The field-pass lookup runs before the guest is deleted from the view model, so the
        // switch is removed while the view model still returns the guest.
        val guestEntity = viewModel._fetchGuestEntity(guest.guestId)
        if (guestEntity != null) {
            removeGuestView(guestEntity)
        }

        // The guest is deleted from the view model before it leaves guests, and the refresh below
        // then reads the updated count.
        viewModel._execGuestDelete(guest.guestId)
        guests.remove(guest)

        refreshGuestViews()
        markValueChanged()
    }

    private fun removeGuestView(guestEntity: GuestEntity) {
        val localId = guestEntity.localId
        // The switch is removed from the screen only when _execFieldDeletion returns true. It is
        // matched by the entity id that addFieldPassEntity set to the guest's localId.
        if (viewModel._execFieldDeletion(localId)) {
            val guestFindFun = findInfoViewByTag(SwitchInfoItem::class.java) { tag ->
                (tag as SwitchInfoItem).entity.id == localId
            }
            if (guestFindFun != null) {
                infoViewContainer.removeView(guestFindFun)
            }
        }
    }

    override fun onTicketCountSelectedOverride(selected: Int) {
        // Example: selecting 4 sets ticketCount to 3. With 5 tracked guests the last two are
        // removed, and the add-guest button hides once _opFetchCount() reaches 3.
        ticketCount = selected - 1
        updateTicketCount()
        onGuestsCountChanged()
        refreshGuestViews()
    }

    override fun onScrollStarted() {
        operationButtonView.hideButtons()
    }

    override fun onScrollStopped() {
        operationButtonView.showButtons()
    }

    /**
     * Selects the option on stateView, which addNonTraditionalFamilyEntity created; if that view
     * was never built, nothing happens.
     */
    override fun onParkingSelected(parkingIndex: Int) {
        val parking = stateView
        parking?.selectOption(parkingIndex)
    }

    override fun onGuestsCleared() {
        onGuestsCountChanged(true)
    }

    override fun onActionButtonClick(buttonIndex: Int) {
        // There are three outcomes. A position from _errorFocus means scroll there and alert.
        // Unsaved changes mean storing the button as _pendingStatus and calling _consoleEntry.
        // Otherwise _consoleExit is called with the button directly. Only the second path sets
        // _pendingStatus here, while observeSubmitResult dereferences it with !!.
        if (scrollToSavedPosition()) showIncompleteFieldsAlert()
        else if (viewModel._checkChange()) {
            viewModel._pendingStatus = buttonIndex
            viewModel._consoleEntry()
        } else viewModel._consoleExit(buttonIndex)
    }

    /**
     * Removes all guests when clearing, otherwise the last guests beyond the selected ticket count.
     */
    private fun onGuestsCountChanged(isClear: Boolean = false) {
        if (isClear) {
            removeAllGuests()
        } else {
            // Example: 5 tracked guests with ticketCount 3 gives remaining 2, so guests[4] and
            // then guests[3] are removed. Each removeGuest call shrinks guests, but idx walks down
            // from the end, so every index it reads still exists.
            val remaining = guests.size - ticketCount
            if (remaining > 0) {
                var removed = 0
                var idx = guests.size - 1
                while (idx > -1 && removed != remaining) {
                    removeGuest(guests[idx])
                    removed++
                    idx--
                }
            }
        }
    }

    private fun removeAllGuests() {
        // Iterates over a copy and clears guests in one step afterwards. Unlike removeGuest, this
        // path does not call markValueChanged.
        val added = guests.toList()
        for (item in added) {
            if (item.guestId != 0L) {
                val entity = viewModel._fetchGuestEntity(item.guestId)
                if (entity != null) removeGuestView(entity)
                infoViewContainer.removeView(item.rootView)
                viewModel._execGuestDelete(item.guestId)
            }
        }
        guests.removeAll { it.guestId != 0L }
        refreshGuestViews()
    }

    private fun refreshGuestViews() {
        updateRequestedTickets()
        updateAddGuestButton()
    }

    // Hides the add-guest button once the guest count reaches the ticket count
    private fun updateAddGuestButton() {
        // Compares the view model's _opFetchCount() rather than guests.size. Example: with
        // ticketCount 2 and a count of 2, the button is GONE.
        addGuestButtonView?.rootView?.visibility =
            if (viewModel._opFetchCount() >= ticketCount) View.GONE else View.VISIBLE
    }

    // Ticket requested
    private fun addRequestedTicketsView(@StringRes textId: Int, value: Int) {
        val ticketsRequestedView = TitleInfoView(this, textId, value)
        // Appended at the end of the container; only the bottom margin is changed, to ten_dp, and
        // the other margins are kept.
        addInfoView(ticketsRequestedView.view, viewIndex = -1)
        val params = (ticketsRequestedView.view.layoutParams as LinearLayout.LayoutParams)
            .apply {
                val bottom = resources.getDimension(R.dimen.ten_dp).toInt()
                setMargins(leftMargin, topMargin, rightMargin, bottom)
            }
        ticketsRequestedView.view.layoutParams = params
        requestedTicketsView = ticketsRequestedView
    }

    private fun updateRequestedTickets() {
        // The title shows viewModel._opFetchLimit(), not ticketCount. The singular text is used only
        // for exactly 1; 0 uses the plural.
        val value = viewModel._opFetchLimit()
        val textId = if (value == 1) R.string.comp_tickets_request_info_tickets_requested_count_singular
        else R.string.comp_tickets_request_info_tickets_requested_count_plural

        // When requestedTicketsView is null, the safe call yields null, so a new title view is
        // appended and stored.
        requestedTicketsView?.setFormattedTitle(this, textId, value)
            ?: addRequestedTicketsView(textId, value)
    }

    private fun setSaveMenuEnabled(enabled: Boolean) {
        saveMenuItem.isEnabled = enabled
        // 255 is full opacity; 128 roughly halves it, so the disabled save icon looks dimmed.
        if (enabled) saveMenuItem.icon?.alpha = 255
        else saveMenuItem.icon?.alpha = 128
    }

    private fun updateTicketCount() = guestCountView?.updateCount(ticketCount)

    private fun scrollToSavedPosition(): Boolean {
        // A result of -1 means nothing needs attention. Any other value is used as the scroll Y of
        // a field to complete, and true tells the caller to show the incomplete-fields alert.
        val scrollPos = viewModel._errorFocus()
        if (-1 != scrollPos) {
            infoScrollView.scrollY = scrollPos
            return true
        }
        return false
    }

    /**
     * Kept public; it enables save exactly when viewModel._isRequired() is true.
     */
    fun updateSaveMenu() = setSaveMenuEnabled(viewModel._isRequired())

    private fun observeLoading() {
        viewModel._loadingState.observe(this) { isLoading ->
            progressBar.visibility = if (isLoading!!) View.VISIBLE else View.GONE
            setTouchEnabled(!isLoading)
        }
    }

    private fun observeRequestInfo() {
        viewModel._requestInfoState.observe(this) { entity ->
            bindRequestInfoHeader(entity!!)
            addInfoEntities(R.string.comp_tickets_request_info, entity.basicInfoEntities)
            addInfoEntities(R.string.comp_tickets_request_info_visit_info, entity.visitInfoEntities)
            // Only guests marked visible get rows.
            setGuests(entity.guests.filter { it.visible })
            // When the request has visit-info entities, _execRequestChange is called. Otherwise
            // the guest limit comes from maxGuestNumber minus one: 4 gives 3, and a missing value
            // defaults to 2, which gives 1.
            if (entity.visitInfoEntities.isNotEmpty()) {
                viewModel._execRequestChange()
            } else {
                ticketCount = (entity.maxGuestNumber ?: 2) - 1
                refreshGuestViews()
                updateTicketCount()
            }
            addInfoEntities(R.string.comp_tickets_request_info_student_host, entity.studentHostEntities)
            addInfoEntities(R.string.comp_tickets_request_info_field_passes, entity.fieldPassesEntities)
            // The status buttons are bound after all sections have been appended.
            setupStatusButtons()
        }
    }

    /**
     * Shows a failure dialog and closes the screen when a failed or missing update result arrives.
     */
    private fun observeSaveResult() {
        viewModel._infoResult.observe(this) { successInfo ->
            if (successInfo != null && !successInfo.isSuccess) {
                // Both failure branches close the screen once OK is pressed. A successful result
                // does nothing here.
                DialogHelper.showAlert(this, successInfo.message, getString(R.string.failed),
                    Pair(getString(R.string.ok), DialogInterface.OnClickListener { dlg, _ ->
                        dlg.dismiss()
                        finish()
                    }))
            } else if (successInfo == null) {
                DialogHelper.showAlert(this, getString(R.string.try_again_later), getString(R.string.failed),
                    Pair(getString(R.string.ok), DialogInterface.OnClickListener { dlg, _ ->
                        dlg.dismiss()
                        finish()
                    }))
            }
        }
    }

    private fun observeSaveStatus() {
        viewModel._saveResult.observe(this) { result ->
            if (result != null) {
                if (result.isSuccess) {
                    DialogHelper.showToast(this, getString(R.string.saved), R.string.ic_check_r, R.color.JFToastGreen)
                    // Finish is scheduled only when no status change is pending. With a pending
                    // status the screen stays open, and observeSubmitResult's success path is what
                    // schedules the finish.
                    if (viewModel._pendingStatus == null) {
                        scheduleFinish()
                    }
                } else {
                    // Save failures, and a null result below, only dismiss the alert, so the user
                    // stays on the form and can retry.
                    DialogHelper.showAlert(this, result.message, getString(R.string.failed),
                        Pair(getString(R.string.ok), DialogInterface.OnClickListener { dlg, _ -> dlg.dismiss() }))
                }
            } else {
                DialogHelper.showAlert(this, getString(R.string.try_again_later), getString(R.string.failed),
                    Pair(getString(R.string.ok), DialogInterface.OnClickListener { dlg, _ -> dlg.dismiss() }))
            }
        }
    }

    private fun observeSubmitResult() {
        viewModel._dataChanged.observe(this) { result ->
            if (result != null) {
                if (result.isSuccess) {
                    val statusMapper = CompTicketStatusMapper(this)
                    // A success result requires _pendingStatus to be set, or the !! throws. The
                    // mapper turns it into a toast message, an icon and a color.
                    val message = statusMapper.getStatusToastMessage(viewModel._pendingStatus!!)
                    val iconId = statusMapper.getStatusIcon(viewModel._pendingStatus!!)
                    val colorId = statusMapper.getStatusColor(viewModel._pendingStatus!!)
                    // A status with no message shows no toast, but the delayed finish still runs.
                    if (message != null) {
                        DialogHelper.showToast(this, message, iconId, colorId)
                    }
                    scheduleFinish()
                } else {
                    DialogHelper.showAlert(this, result.message, getString(R.string.failed),
                        Pair(getString(R.string.ok), DialogInterface.OnClickListener { dlg, _ -> dlg.dismiss() }))
                }
            } else {
                DialogHelper.showAlert(this, getString(R.string.try_again_later), getString(R.string.failed),
                    Pair(getString(R.string.ok), DialogInterface.OnClickListener { dlg, _ -> dlg.dismiss() }))
            }
        }
    }

    /**
     * Bind entities to corresponding views
     */
    private fun bindRequestInfoHeader(entity: RequestInfoEntity) {
        // The last-updated text is shown only when the entity has one; otherwise the view keeps
        // its layout visibility.
        requestInfoHeader.showRequestInfo(entity.createdDate, entity.createdBy, entity.requestType)
        if (entity.lastUpdated != null) {
            lastUpdated.text = entity.lastUpdated
            lastUpdated.visibility = View.VISIBLE
        }
    }

    /**
     * The include-ticket switch also controls the student-host field-pass switch, showing it and
     * marking its entity visible only while checked, and it refreshes the requested-tickets title.
     * It is always appended, even when addInfoEntityView was given an index.
     */
    private fun addIncludeTicketSwitch(entity: InfoEntity) {
        val includeEntity = SwitchInfoItem(this, entity)
        includeEntity.view.visibility = if (entity.visible) View.VISIBLE else View.GONE
        includeEntity.changeListener = { isChecked ->
            studentHostFieldPassView?.view?.visibility = if (isChecked) View.VISIBLE else View.GONE
            studentHostFieldPassView?.entity?.visible = isChecked
            entity.checked = isChecked
            updateSaveMenu()
            updateRequestedTickets()
        }
        addInfoView(includeEntity.view)
        viewModel._guillotine.add(includeEntity)
    }

    /**
     * Adds VM entities to corresponding view components at runtime.
     */
    private fun addInfoEntities(labelId: Int, entities: List<InfoEntity>) {
        // An empty list adds no section title. View types without a branch below are skipped
        // without a view.
        if (entities.isEmpty()) return
        addSectionTitle(labelId)
        for (entity in entities) {
            when (entity.viewType) {
                EntityViewType.Label -> addLabelEntity(entity)
                EntityViewType.EditText -> addClubNameEntity(entity)
                EntityViewType.Options -> addOptionsEntity(entity)
                EntityViewType.Search -> addSearchEntity(entity)
                EntityViewType.Switch -> addInfoEntityView(entity)
                EntityViewType.Note -> addNoteEntity(entity)
                else -> {}
            }
        }
    }

    private fun addOptionsEntity(entity: InfoEntity) {
        // Options entities whose type has no branch below get no view.
        when (entity.type) {
            EntityType.GradYear -> addGradYearEntity(entity)
            EntityType.CoachType -> addCoachTypeEntity(entity)
            EntityType.State -> addStateEntity(entity)
            EntityType.NonTraditionalFamily -> addNonTraditionalFamilyEntity(entity)
            EntityType.VisitType -> addVisitTypeEntity(entity)
            else -> {}
        }
    }

    private fun addClubNameEntity(entity: InfoEntity) {
        // Every EditText entity is built here, but only a ClubName entity is kept as clubNameView
        // for the coach-type toggle.
        val editTextView = InfoEditTextView(this, entity)
        editTextView.view.visibility = if (entity.visible) View.VISIBLE else View.GONE
        addInfoView(editTextView.view)
        viewModel._guillotine.add(editTextView)
        if (entity.type == EntityType.ClubName) {
            clubNameView = editTextView
        }
        editTextView.onValueChanged = { value ->
            entity.value = value
            updateSaveMenu()
        }
    }

    private fun addSearchEntity(entity: InfoEntity) {
        val textInfoItem = TextInfoItem(this, entity)
        textInfoItem.view.visibility = if (entity.visible) View.VISIBLE else View.GONE
        addInfoView(textInfoItem.view)
        viewModel._guillotine.add(textInfoItem)

        // Only a HighSchoolName search field opens the school picker and writes back its value;
        // other search entities are shown but get no handlers.
        if (entity.type == EntityType.HighSchoolName) {
            highSchoolView = textInfoItem
            textInfoItem.focusListener = View.OnClickListener {
                // The picker's reply is handled by schoolSearchLauncher, which only accepts result
                // code 2.
                val intent = ZenteZoFeatureApi.api.createSelectionIntent(this, 9)
                schoolSearchLauncher.launch(intent)
            }
            textInfoItem.valueCallback = { value, _ ->
                entity.value = value
                updateSaveMenu()
            }
        }
    }

    private fun addInfoEntityView(entity: InfoEntity, viewIndex: Int = -1) {
        // IncludeTicket entities get the special switch; every other switch writes its checked
        // state back to its entity and keeps Parking and StudentHostFieldPass views for later
        // toggles.
        when (entity.type) {
            EntityType.IncludeTicket -> addIncludeTicketSwitch(entity)
            else -> {
                val switchComponent = SwitchInfoItem(this, entity)
                switchComponent.view.visibility = if (entity.visible) View.VISIBLE else View.GONE
                addInfoView(switchComponent.view, viewIndex)
                viewModel._guillotine.add(switchComponent)
                switchComponent.changeListener = { isChecked ->
                    entity.checked = isChecked
                    updateSaveMenu()
                }
                if (entity.type == EntityType.Parking) {
                    parkingView = switchComponent
                }
                if (entity.type == EntityType.StudentHostFieldPass) {
                    studentHostFieldPassView = switchComponent
                }
            }
        }
    }

    private fun addNoteEntity(entity: InfoEntity) {
        val infoNoteView = InfoNoteView(this, entity)
        infoNoteView.view.visibility = if (entity.visible) View.VISIBLE else View.GONE
        addInfoView(infoNoteView.view)
        viewModel._guillotine.add(infoNoteView)
        infoNoteView.onValueChanged = { value ->
            entity.value = value
            updateSaveMenu()
        }
    }

    private fun addGradYearEntity(entity: InfoEntity) {
        val gradYearView = InfoOptionsView(this, entity)
        gradYearView.view.visibility = if (entity.visible) View.VISIBLE else View.GONE
        // selIndex must be within gradYearOptions. An option with a null or empty key clears
        // entity.id. Otherwise the id is set to the key as a Long only when the option value
        // equals the selected value, and if they differ the id keeps its old value. A non-numeric
        // key would make toLong throw NumberFormatException.
        gradYearView.onOptionSelected = { selIndex, value ->
            viewModel._requestInfoExtra?.let { dataInfo ->
                dataInfo.gradYearOptions?.let { options ->
                    val option = options[selIndex]
                    if (option.key.isNullOrEmpty()) entity.id = null
                    else if (option.value == value) entity.id = option.key?.toLong()
                }
            }
            updateSaveMenu()
        }
        addInfoView(gradYearView.view)
        viewModel._guillotine.add(gradYearView)
    }

    private fun addCoachTypeEntity(entity: InfoEntity) {
        val coachTypeView = InfoOptionsView(this, entity)
        coachTypeView.view.visibility = if (entity.visible) View.VISIBLE else View.GONE
        coachTypeView.onOptionSelected = { selIndex, _ ->
            viewModel._requestInfoExtra?.let { dataInfo ->
                dataInfo.coachTypeOptions?.let { options ->
                    val option = options[selIndex]
                    // The !! throws when the option has a null value. Example: a value containing
                    // "Club" in any case shows the club-name field and hides the high school; any
                    // other value does the reverse.
                    val isClub = option.value?.contains(clubKey, true)
                    if (isClub!!) {
                        setHighSchoolVisible(false)
                        setClubNameVisible(true)
                    } else {
                        setHighSchoolVisible(true)
                        setClubNameVisible(false)
                    }
                    entity.id = option.key
                }
            }
            updateSaveMenu()
        }
        addInfoView(coachTypeView.view)
        viewModel._guillotine.add(coachTypeView)
    }

    private fun setClubNameVisible(isVisible: Boolean) {
        // The local val shadows the field, so the entity update below goes through
        // this.clubNameView. Both view visibility and entity.visible are set so the entity matches
        // what is on screen.
        val clubNameView: View? = clubNameView?.view
        clubNameView?.visibility = if (isVisible) View.VISIBLE else View.GONE
        this.clubNameView?.entity?.visible = isVisible
    }

    private fun setHighSchoolVisible(isVisible: Boolean) {
        // The same pattern as setClubNameVisible: the local view shadows the field, and the
        // entity's visible flag follows the view.
        val highSchoolView: View? = highSchoolView?.view
        highSchoolView?.visibility = if (isVisible) View.VISIBLE else View.GONE
        this.highSchoolView?.entity?.visible = isVisible
    }

    private fun setParkingVisible(isVisible: Boolean) {
        // The entity's visible flag is updated together with the view.
        parkingView?.view?.visibility = if (isVisible) View.VISIBLE else View.GONE
        parkingView?.entity?.visible = isVisible
    }

    private fun addLabelEntity(entity: InfoEntity) {
        val labelItem = InfoLabelView(this, entity)
        labelItem.view.visibility = if (entity.visible) View.VISIBLE else View.GONE
        addInfoView(labelItem.view)
    }

    private fun addVisitTypeEntity(entity: InfoEntity) {
        val gradYearView = InfoOptionsView(this, entity)
        gradYearView.view.visibility = if (entity.visible) View.VISIBLE else View.GONE
        gradYearView.onOptionSelected = { selIndex, _ ->
            viewModel._requestInfoExtra?.let { dataInfo ->
                dataInfo.officialVisitOptions?.let { options ->
                    val option = options[selIndex]
                    // The key "True" shows parking and hides state, "False" does the reverse, and
                    // any other key hides both. The key is then stored on the entity, and
                    // _execRequestChange runs after every selection.
                    when (option.key) {
                        yesKey -> {
                            setParkingVisible(true)
                            setStateVisible(false)
                        }
                        noKey -> {
                            setParkingVisible(false)
                            setStateVisible(true)
                        }
                        else -> {
                            setParkingVisible(false)
                            setStateVisible(false)
                        }
                    }
                    entity.key = option.key
                }
            }
            updateSaveMenu()
            viewModel._execRequestChange()
        }
        addInfoView(gradYearView.view)
        viewModel._guillotine.add(gradYearView)
    }

    private fun addNonTraditionalFamilyEntity(entity: InfoEntity) {
        // This options view is kept in stateView, so the state show and hide methods and
        // onParkingSelected all act on it. A selection copies the option value into entity.value
        // and then calls _execTicketChange.
        stateView = InfoOptionsView(this, entity)
        addInfoView(stateView!!.view)
        viewModel._guillotine.add(stateView!!)
        stateView!!.view.visibility = if (entity.visible) View.VISIBLE else View.GONE
        stateView!!.onOptionSelected = { selIndex, _ ->
            viewModel._requestInfoExtra?.let { dataInfo ->
                dataInfo.nonTraditionalFamilyOptions?.let { options ->
                    val option = options[selIndex]
                    entity.value = option.value
                }
            }
            updateSaveMenu()
            viewModel._execTicketChange()
        }
    }

    private fun addStateEntity(entity: InfoEntity) {
        val stateOptionsView = InfoOptionsView(this, entity)
        stateOptionsView.view.visibility = if (entity.visible) View.VISIBLE else View.GONE
        // Works like the grad-year handler: an empty key clears entity.id, a key whose option
        // value matches the selection becomes the id as a Long, and a mismatch leaves the id
        // unchanged.
        stateOptionsView.onOptionSelected = { selectedIndex, value ->
            viewModel._requestInfoExtra?.let { dataInfo ->
                dataInfo.stateOptions?.let {
                    val option = it[selectedIndex]
                    if (option.key.isNullOrEmpty()) {
                        entity.id = null
                    } else if (option.value == value) {
                        entity.id = option.key?.toLong()
                    }
                }
            }
            updateSaveMenu()
        }
        addInfoView(stateOptionsView.view)
        viewModel._guillotine.add(stateOptionsView)
    }

    private fun addSectionTitle(@StringRes labelId: Int) {
        addInfoView(TitleInfoView(this, labelId).view)
    }

    /**
     * Adds view to main info container with corresponding layout params.
     */
    private fun addInfoView(view: View, viewIndex: Int = -1) {
        // Width and height are set after addView, which gives the view default LinearLayout params
        // when it has none.
        infoViewContainer.addView(view, viewIndex)
        view.layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
        view.layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
    }

    /**
     * GuestCountView callback; it toggles the view held in stateView and its entity's visible
     * flag.
     */
    override fun showStateView() {
        setStateVisible(true)
    }

    override fun hideStateView() {
        setStateVisible(false)
    }

    private fun setStateVisible(isVisible: Boolean) {
        val stateView = stateView?.view
        stateView?.visibility = if (isVisible) View.VISIBLE else View.GONE
        this.stateView?.entity?.visible = isVisible
    }

    private fun confirmExit() {
        // With unsaved changes, Save first checks for incomplete fields and only then calls
        // _consoleEntry, while Discard closes without saving. With no changes the screen closes at
        // once.
        if (viewModel._checkChange()) {
            DialogHelper.showTwoOptionAlert(this, getString(R.string.comp_tickets_request_info_save_change_alert_content),
                getString(R.string.comp_tickets_request_info_save_change_alert_title),
                Pair(getString(R.string.save), DialogInterface.OnClickListener { dlg, _ ->
                    dlg.dismiss()
                    if (scrollToSavedPosition()) showIncompleteFieldsAlert()
                    else viewModel._consoleEntry()
                }), Pair(getString(R.string.discard), DialogInterface.OnClickListener { _, _ -> finish() }))
        } else {
            finish()
        }
    }

    private fun markValueChanged() {
        // Flags only the first GuestRequestInfoItem found in _guillotine as changed, then
        // re-evaluates the save menu.
        viewModel._guillotine.firstOrNull { it is GuestRequestInfoItem }?.run { (this as RequestInfoItem).setValueChanged(true) }
        updateSaveMenu()
    }

    private fun openRequestInfoAddGuest() {
        // When _fetchGuestEntityWild() returns null, the add-guest screen is not opened.
        val guest = viewModel._fetchGuestEntityWild()
        if (guest != null) {
            openAddGuest(guest.localId)
        }
    }

    private fun openAddGuest(childId: Long) {
        val questionnaire = viewModel._execGuestPromotion(childId)
        // The questionnaire is handed over through the shared QuestionnaireProvider rather than
        // the intent. The addGuestLauncher callback reads it back from there.
        QuestionnaireProvider.questionnaire = questionnaire
        val intent = Intent(this, RequestInfoAddGuestActivity::class.java)
        addGuestLauncher.launch(intent)
    }

    private fun showIncompleteFieldsAlert() {
        DialogHelper.showAlert(this, getString(R.string.complete_required_fields), null,
            Pair(getString(R.string.ok), DialogInterface.OnClickListener { dlg, _ ->
                dlg.dismiss()
            }))
    }

    private fun setTouchEnabled(isEnabled: Boolean) {
        if (isEnabled) {
            // FLAG_NOT_TOUCHABLE makes the whole window ignore touch events until it is cleared.
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        } else {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            )
        }
    }

    private fun setupStatusButtons() {
        val requestStatus: String? = intent.getStringExtra("SelectedRequestStatus")
        val operBuilder =
            CompTicketActionFactory(this).getActionsForStatusName(if (requestStatus.isNullOrEmpty()) "Pending" else requestStatus)
        operationButtonView.bindButtons(operBuilder, this, true)
    }

    private fun scheduleFinish() {
        // Posted to the main looper. After 3.5 s it sets RESULT_SAVED for the caller and closes
        // the screen.
        Handler(Looper.getMainLooper()).postDelayed({
            setResult(RESULT_SAVED)
            finish()
        }, FINISH_DELAY_MS)
    }
}
