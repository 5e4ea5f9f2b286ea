/*
 * Shows one guest's details as a form built at runtime, checks the answers, and sends save,
 * approve, deny, review or watchlist requests through an activity-scoped GuestInfoViewModel.
 * onViewCreated registers the view-model observers and button listeners, then starts loading the
 * guest. The loaded entity is turned into question views in three containers (basic, default,
 * custom), and the matching RequestInfoItem lists are used later for validation and change
 * detection. Each action button first scrolls to the first invalid item and stops there if one is
 * found. Otherwise it shows progress, saves first through a ConfirmCallback when there are unsaved
 * edits, then runs the action. Result observers hide progress and show a dialog, and any success
 * finishes the activity after a delay.
 */
package jumpforward.feature.dordetra.views.welnorio

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.alert.hideKeyboard
import androidx.lifecycle.Observer
import app.dialogs.DialogHelper
import session.SessionStore
import dordetra.info.views.AlwaysValidOptionsView
import dordetra.info.views.InfoEditTextView
import dordetra.info.views.InfoNoteView
import dordetra.info.views.YesNoInfoItem
import dordetra.viewmodel.GuestInfoViewModel
import jumpforward.feature.dordetra.R
import jumpforward.feature.dordetra.domain.models.EntityViewType
import jumpforward.feature.dordetra.domain.models.WelnoRioGuestInfoEntity
import jumpforward.feature.dordetra.domain.models.InfoEntity
import jumpforward.feature.dordetra.domain.models.OptionItem
import jumpforward.feature.dordetra.domain.models.RequestInfoItem
import jumpforward.foundation.network.data.BaseModels
import jumpforward.foundation.resources.widget.InputDetectedLayout
import jumpforward.foundation.resources.widget.JFScrollView
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import domain.ConfirmCallback

/**
 * The overrides at the top answer the root layout, scroll view and host activity callbacks;
 * together they drive the bottom panel's visibility and tell the activity whether this tab has
 * changes or is valid.
 */
class WelnoRioGuestInfoFragment: Fragment(), InputDetectedLayout.InputDetectedListener, JFScrollView.ScrollListener, WelnoRioGuestDetailActivity.TabFragment {
    /**
     * Records that the panel is expanded, so onScrollStopped will fade it back in after a scroll.
     */
    override fun onExpanded() {
        bottomPanelHidden = false
        bottomPanelViewContainer.visibility = View.VISIBLE
    }

    /**
     * Records the collapsed state so that a later onScrollStopped leaves the panel hidden.
     */
    override fun onCollapsed() {
        bottomPanelHidden = true
        bottomPanelViewContainer.visibility = View.GONE
    }

    /**
     * Fades the panel to transparent over 200 ms and only removes it from the layout once the fade
     * ends; setListener replaces whatever listener onScrollStopped left on the same animator.
     */
    override fun onScrollStarted() {
        bottomPanelViewContainer.animate().alpha(0F).setDuration(200)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    bottomPanelViewContainer.visibility = View.GONE
                }
            })
    }

    /**
     * Alpha is reset to 0 before the fade-in, so the panel always fades up from fully transparent
     * even if the fade-out was cut short.
     */
    override fun onScrollStopped() {
        if (!bottomPanelHidden) {
            bottomPanelViewContainer.alpha = 0F
            bottomPanelViewContainer.visibility = View.VISIBLE
            bottomPanelViewContainer.animate().alpha(1F).setDuration(200)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        bottomPanelViewContainer.visibility = View.VISIBLE
                    }
                })
        }
    }

    /**
     * Reports unsaved edits only while no request is in flight: during a save the progress overlay
     * is visible, so this returns false.
     */
    override fun hasChanges(): Boolean {
        return hasUnsavedChanges && progressBar.visibility == View.GONE
    }

    /**
     * Validation and saving happen as a side effect: false means an invalid item was scrolled into
     * view, true means the save was requested, not that it finished.
     */
    override fun isValid(): Boolean {
        return submitWithCallback()
    }

    /**
     * With no callback the outcome arrives through the getGuestSaveResult observer; the action
     * buttons pass a ConfirmCallback to chain their request after the save.
     */
    private fun submitWithCallback(callback: ConfirmCallback? = null): Boolean {
        if (scrollToFirstInvalid()) {
            return false
        }

        showProgress()
        viewModel.saveGuestInfo(callback)
        return true
    }

    companion object {
        fun newInstance(): WelnoRioGuestInfoFragment {
            return WelnoRioGuestInfoFragment()
        }
    }

    /**
     * Taken from the activity's ViewModelProvider in onViewCreated, so it is shared with anything
     * else using that activity scope; touching it earlier throws.
     */
    private lateinit var viewModel: GuestInfoViewModel

    /**
     * Time between the success dialog and finishing the activity in finishAfterDelay.
     */
    private val resultDelayMillis = 3500L
    /**
     * Set only by onExpanded and onCollapsed; onScrollStopped reads it to decide whether to bring
     * the panel back.
     */
    private var bottomPanelHidden = false
    /**
     * Set by onRelationshipSelected; when false, custom items are skipped both in
     * hasChangedAnswers and in findFirstInvalidScrollY.
     */
    private var customQuestionsEnabled = true
    /**
     * Recomputed on every edit by updateChangedState and cleared after a successful save or a
     * confirmed save inside an action chain.
     */
    private var hasUnsavedChanges: Boolean = false

    private lateinit var guestInfoScrollView: JFScrollView
    private lateinit var bottomReviewPanelView: LinearLayout
    private lateinit var bottomApprovePanelView: LinearLayout
    private lateinit var denyButton: Button
    private lateinit var denyButtonR: Button
    private lateinit var approveButton: Button
    private lateinit var addToWatchlistButton: Button
    private lateinit var reviewButton: Button
    private lateinit var pageLoadFailedRetryButton: Button
    private lateinit var loadFailedPage: ConstraintLayout
    private lateinit var defaultQuestionsView: LinearLayout
    private lateinit var customQuestionsView: LinearLayout
    private lateinit var basicQuestionsView: LinearLayout
    private lateinit var bottomPanelViewContainer: FrameLayout
    private lateinit var progressBar: FrameLayout

    /**
     * Rebuilt in bindGuestFields in the same order the views are added, so validateItems meets the
     * topmost invalid item of each group first.
     */
    private val basicRequestItems = mutableListOf<RequestInfoItem>()
    private val defaultRequestItems = mutableListOf<RequestInfoItem>()
    private val customRequestItems = mutableListOf<RequestInfoItem>()
    /**
     * Mirrors the progress overlay and lets observeSubmitTrigger skip starting a second save while
     * a request is running.
     */
    private var progressShowing: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout's root must be an InputDetectedLayout, or the cast below throws
        // ClassCastException.
        val view = inflater.inflate(R.layout.guest_review_guest_info_fragment, container, false)
        (view as InputDetectedLayout).addLayoutListener(this)

        bindViews(view)

        return view
    }

    /**
     * Must run before any other method that touches the lateinit view fields, which throw
     * UninitializedPropertyAccessException until assigned.
     */
    private fun bindViews(view: View) {
        guestInfoScrollView = view.findViewById(R.id.guestInfoScrollView)
        guestInfoScrollView.setOnScrollListener(this)
        bottomReviewPanelView = view.findViewById(R.id.bottomReviewPanelView)
        bottomApprovePanelView = view.findViewById(R.id.bottomApprovePanelView)
        denyButton = view.findViewById(R.id.denyButton)
        denyButtonR = view.findViewById(R.id.denyButtonR)
        approveButton = view.findViewById(R.id.approveButton)
        addToWatchlistButton = view.findViewById(R.id.addToWatchlistButton)
        reviewButton = view.findViewById(R.id.reviewButton)
        pageLoadFailedRetryButton = view.findViewById(R.id.pageLoadFailedRetryButton)
        loadFailedPage = view.findViewById(R.id.loadFailedPage)
        defaultQuestionsView = view.findViewById(R.id.defaultQuestionsView)
        customQuestionsView = view.findViewById(R.id.customQuestionsView)
        basicQuestionsView = view.findViewById(R.id.basicQuestionsView)
        bottomPanelViewContainer = view.findViewById(R.id.bottomPanelViewContainer)
        progressBar = view.findViewById(R.id.progressBar)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast throws if the fragment is not attached to an AppCompatActivity.
        viewModel = ViewModelProvider(activity as AppCompatActivity).get(
            GuestInfoViewModel::class.java
        )

        // Observers and click listeners are all set up before loadGuestFromIntent starts the
        // request that feeds them.
        updateBottomPanel()
        bindGuestInfoData()
        observeSubmitTrigger()
        observeSaveResult()
        bindAddToWatchlist()
        bindApproveButton()
        bindDenyButtons()
        bindReviewButton()
        loadGuestFromIntent()
    }

    /**
     * Switches to the review panel when session info is missing or the approval flag is not true;
     * otherwise the layout's own panel visibility is left as it is.
     */
    private fun updateBottomPanel() {
        if (SessionStore.currentInfo()?.isGuestsNeedToBeApproved != true) {
            bottomReviewPanelView.visibility = View.VISIBLE
            bottomApprovePanelView.visibility = View.GONE
        }
    }

    private fun bindGuestInfoData() {
        pageLoadFailedRetryButton.setOnClickListener {
            loadGuestFromIntent()
        }

        // Progress is hidden on either outcome; a null entity counts as a failed load and shows
        // the retry page, and a non-null one hides that page and builds the form.
        viewModel.getGuestEntity().observe(viewLifecycleOwner, Observer {
            hideProgress()
            if (it != null) {
                setLoadFailedVisible(false)
                bindGuestFields(it)
            } else {
                setLoadFailedVisible(true)
            }
        })
    }

    /**
     * Any reply, including null, hides progress; showSaveResult then picks the success, failure or
     * try-again dialog.
     */
    private fun bindAddToWatchlist() {
        viewModel.getReviewGuestResult().observe(viewLifecycleOwner, Observer {
            hideProgress()
            showSaveResult(it, getString(R.string.added_to_watchlist),R.string.ic_report_o,R.color.JFToastRed)
        })

        addToWatchlistButton.setOnClickListener {
            if (scrollToFirstInvalid()) {
                return@setOnClickListener
            }

            showProgress()

            // Unsaved edits are saved first: a confirmed save clears the flag and publishes it,
            // then adds to the watchlist, and a rejected one posts null so the observer shows the
            // try-again dialog.
            if (hasUnsavedChanges) {
                submitWithCallback(object: ConfirmCallback {
                    override fun onConfirmed(isUpdateGuest: Boolean) {
                        if (isUpdateGuest) {
                            hasUnsavedChanges = false
                            MainScope().launch {
                                viewModel.getCustomQuestionFlag().postValue(hasUnsavedChanges)
                            }
                            viewModel.addGuestToWatchList()
                        } else {
                            viewModel.getReviewGuestResult().postValue(null)
                        }
                    }
                })
            } else {
                viewModel.addGuestToWatchList()
            }
        }
    }

    /**
     * Follows the same validate, save-if-needed, act chain as the watchlist button, with
     * approveGuest(true) as the action.
     */
    private fun bindApproveButton() {
        viewModel.getApproveResult().observe(viewLifecycleOwner, Observer {
            hideProgress()
            showSaveResult(it, getString(R.string.approved),R.string.ic_check_r,R.color.JFToastGreen)
        })

        approveButton.setOnClickListener {
            if (scrollToFirstInvalid()) {
                return@setOnClickListener
            }

            showProgress()

            if (hasUnsavedChanges) {
                submitWithCallback(object: ConfirmCallback {
                    override fun onConfirmed(isUpdateGuest: Boolean) {
                        if (isUpdateGuest) {
                            hasUnsavedChanges = false
                            MainScope().launch {
                                viewModel.getCustomQuestionFlag().postValue(hasUnsavedChanges)
                            }
                            viewModel.approveGuest(true)
                        } else {
                            // Posting null makes the approve observer hide progress and show the
                            // try-again dialog.
                            viewModel.getApproveResult().postValue(null)
                        }
                    }
                })
            } else {
                viewModel.approveGuest(true)
            }

        }
    }

    /**
     * Both deny buttons share denyReview, and their outcome comes through getDenyResult.
     */
    private fun bindDenyButtons() {
        viewModel.getDenyResult().observe(viewLifecycleOwner, Observer {
            hideProgress()
            showSaveResult(it, getString(R.string.denied),R.string.ic_block,R.color.JFToastRed)
        })

        denyButton.setOnClickListener {
            denyReview()
        }

        denyButtonR.setOnClickListener {
            denyReview()
        }
    }

    /**
     * Follows the same chain as the other actions; approveGuest(false) is the deny request.
     */
    private fun denyReview() {
        if (scrollToFirstInvalid()) {
            return
        }

        showProgress()

        if (hasUnsavedChanges) {
            submitWithCallback(object: ConfirmCallback {
                override fun onConfirmed(isUpdateGuest: Boolean) {
                    if (isUpdateGuest) {
                        hasUnsavedChanges = false
                        MainScope().launch {
                            viewModel.getCustomQuestionFlag().postValue(hasUnsavedChanges)
                        }
                        viewModel.approveGuest(false)
                    } else {
                        viewModel.getDenyResult().postValue(null)
                    }
                }
            })
        } else {
            viewModel.approveGuest(false)
        }
    }

    /**
     * Follows the same chain, with sendWelnoRio as the action and getReviewResult carrying its
     * outcome.
     */
    private fun bindReviewButton() {
        viewModel.getReviewResult().observe(viewLifecycleOwner, Observer {
            hideProgress()
            showSaveResult(it, getString(R.string.reviewed),R.string.ic_check_r,R.color.JFToastGreen)
        })

        reviewButton.setOnClickListener {
            if (scrollToFirstInvalid()) {
                return@setOnClickListener
            }

            showProgress()

            if (hasUnsavedChanges) {
                submitWithCallback(object: ConfirmCallback {
                    override fun onConfirmed(isUpdateGuest: Boolean) {
                        if (isUpdateGuest) {
                            hasUnsavedChanges = false
                            MainScope().launch {
                                viewModel.getCustomQuestionFlag().postValue(hasUnsavedChanges)
                            }
                            viewModel.sendWelnoRio()
                        } else {
                            viewModel.getReviewResult().postValue(null)
                        }
                    }
                })
            } else {
                viewModel.sendWelnoRio()
            }
        }
    }

    /**
     * Only a successful save clears hasUnsavedChanges, so after a failure hasChanges keeps
     * reporting edits. Success also calls finishAfterDelay through showSaveResult.
     */
    private fun observeSaveResult() {
        viewModel.getGuestSaveResult().observe(viewLifecycleOwner, Observer {
            hideProgress()

            if (it?.success == true) {
                hasUnsavedChanges = false
                viewModel.getCustomQuestionFlag().postValue(hasUnsavedChanges)
            }

            showSaveResult(it, getString(R.string.saved),R.string.ic_check_r,R.color.JFToastGreen)
        })
    }

    /**
     * A true flag starts a save unless progress is showing, which keeps a second save from
     * starting while one is already in flight.
     */
    private fun observeSubmitTrigger() {
        viewModel.getImmediateFamilyFlag().observe(viewLifecycleOwner, Observer {
            if (it && !progressShowing) {
                submitWithCallback()
            }
        })
    }

    /**
     * The item lists are cleared but the containers' existing child views are not removed here.
     * Basic fields are added in order: first name, last name, relationship, email, phones,
     * accommodations, notes.
     */
    private fun bindGuestFields(guest: WelnoRioGuestInfoEntity) {
        basicRequestItems.clear()
        defaultRequestItems.clear()
        customRequestItems.clear()
        basicRequestItems.run {
            createSimpleQuestion(guest.firstName, basicQuestionsView)?.apply {
                add(this)
            }

            createSimpleQuestion(guest.lastName, basicQuestionsView)?.apply {
                add(this)
            }

            // A selection writes the option's key back into the entity and updates custom-question
            // visibility at once.
            createOptionQuestion(guest.relationship) {
                guest.relationship.value = it.key
                onRelationshipSelected(it.key)
            }?.apply {
                add(this)
            }

            // Sets the initial custom-question visibility from the stored relationship, falling
            // back to the key "1" when none is stored.
            onRelationshipSelected(guest.relationship.value ?: "1")

            createSimpleQuestion(guest.email, basicQuestionsView)?.apply {
                add(this)
            }

            createSimpleQuestion(guest.mobilePhone, basicQuestionsView)?.apply {
                add(this)
            }

            createSimpleQuestion(guest.homePhone, basicQuestionsView)?.apply {
                add(this)
            }

            createTextQuestion(guest.accommodations)?.apply {
                add(this)
            }

            createTextQuestion(guest.notes)?.apply {
                add(this)
            }
        }

        // A null question list adds nothing, and its item list stays empty.
        guest.defaultQuestions?.run {
            createQuestionItems(this, defaultRequestItems, defaultQuestionsView)
        }

        guest.customQuestions?.run {
            createQuestionItems(this, customRequestItems, customQuestionsView)
        }
    }

    /**
     * The view model decides from the key alone. The flag is republished with its current value,
     * not recomputed.
     */
    private fun onRelationshipSelected(key: String) {
        if (viewModel.shouldShowCustomQuestion(key)) {
            customQuestionsEnabled = true
            customQuestionsView.visibility = View.VISIBLE
        } else {
            customQuestionsEnabled = false
            customQuestionsView.visibility = View.GONE
        }

        viewModel.getCustomQuestionFlag().postValue(hasUnsavedChanges)
    }

    /**
     * Called by every item's edit callback after the new value has been written into its entity.
     */
    private fun updateChangedState() {
        hasUnsavedChanges = hasChangedAnswers()
        viewModel.getCustomQuestionFlag().postValue(hasUnsavedChanges)
    }

    /**
     * Does nothing when the activity or its intent is null; a missing GuestId extra is read as 0,
     * and the localized labels are passed along for the fields the view model builds.
     */
    private fun loadGuestFromIntent() {
        activity?.intent?.let {
            val guestId = it.getLongExtra("GuestId", 0)
            viewModel.loadGuestInfo(
                guestId,
                getString(R.string.relationship),
                getString(R.string.guest_first_name),
                getString(R.string.guest_last_name),
                getString(R.string.email),
                getString(R.string.mobile_phone),
                getString(R.string.home_phone),
                getString(R.string.special_accommodations),
                getString(R.string.notes)
            )
            showProgress()
        }
    }

    /**
     * Paired with hideProgress; each result observer calls hideProgress, so every path that shows
     * progress relies on some result arriving.
     */
    private fun showProgress() {
        progressBar.visibility = View.VISIBLE
        progressShowing = true
        activity?.hideKeyboard()
    }

    private fun hideProgress() {
        progressShowing = false
        progressBar.visibility = View.GONE
    }

    /**
     * YesNo entities get a YesNoInfoItem and every other view type gets an edit text; null items
     * (detached fragment) are left out of the list.
     */
    private fun createQuestionItems(questions: List<InfoEntity>, itemList: MutableList<RequestInfoItem>, viewGroup: ViewGroup) {
        questions.forEach {
            val item = when (it.viewType) {
                EntityViewType.YesNo -> createYesNoQuestion(it, viewGroup)
                else -> createSimpleQuestion(it, viewGroup)
            }

            item?.apply {
                itemList.add(item)
            }
        }
    }

    /**
     * Returns null when the fragment has no context. An item whose entity is not visible is hidden
     * but still listed, so it still goes through validateItems and hasChangedItems.
     */
    private fun createSimpleQuestion(infoEntity: InfoEntity, viewGroup: ViewGroup): RequestInfoItem? {
        context?.let {
            val item = InfoEditTextView(it, infoEntity)
            item.view.visibility = if (infoEntity.visible) View.VISIBLE else View.GONE

            addFullWidthView(item.view, viewGroup)

            // The entity is updated before updateChangedState runs, so a later save sends the
            // latest text.
            item.onValueChanged =  {
                infoEntity.value = it
                updateChangedState()
            }

            return item
        }

        return null
    }

    /**
     * The view always goes into basicQuestionsView; the caller's callback runs before the change
     * state is recomputed.
     */
    private fun createOptionQuestion(optionEntity: InfoEntity, selectCallback: (item: OptionItem) -> Unit): RequestInfoItem? {
        context?.let {
            val item = AlwaysValidOptionsView(it, optionEntity)

            item.view.visibility = if (optionEntity.visible) View.VISIBLE else View.GONE

            // The second argument is ignored, and nothing happens when the entity has no options.
            item.onOptionSelected = { index, _ ->
                optionEntity.options?.also { options ->
                    selectCallback(options[index])
                    updateChangedState()
                }
            }

            addFullWidthView(item.view, basicQuestionsView)

            // Preselects the option whose key matches the stored value, else the first; for keys
            // ["1","2","3"], a value of "2" gives index 1, and null or "9" gives -1 and so 0.
            optionEntity.options?.let { options ->
                val index = options.indexOfFirst {  optionItem ->
                    optionItem.key == optionEntity.value
                }
                item.selectOption(if (index == -1) 0 else index)
            }

            return item
        }

        return null
    }

    /**
     * Same pattern as createSimpleQuestion: the answer is written into the entity, then the change
     * state is recomputed.
     */
    private fun createYesNoQuestion(infoEntity: InfoEntity, viewGroup: ViewGroup): RequestInfoItem? {
        context?.let {
            val item = YesNoInfoItem(it, infoEntity)
            item.view.visibility = if (infoEntity.visible) View.VISIBLE else View.GONE

            item.changeListener = { answer ->
                infoEntity.value = answer
                updateChangedState()
            }

            addFullWidthView(item.view, viewGroup)

            return item
        }

        return null
    }

    /**
     * Note-style fields are always placed in basicQuestionsView.
     */
    private fun createTextQuestion(infoEntity: InfoEntity): RequestInfoItem? {
        context?.let {
            val item = InfoNoteView(it, infoEntity)
            item.view.visibility = if (infoEntity.visible) View.VISIBLE else View.GONE

            addFullWidthView(item.view, basicQuestionsView)

            item.onValueChanged = {
                infoEntity.value = it
                updateChangedState()
            }

            return item
        }

        return null
    }

    /**
     * addView runs first because it gives the view default layout params when it has none; the
     * width and height set here then apply to those params.
     */
    private fun addFullWidthView(view: View, viewGroup: ViewGroup) {
        viewGroup.addView(view)
        view.layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
        view.layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
    }

    /**
     * Stops at the first group with a change; custom items count only while customQuestionsEnabled
     * is true.
     */
    private fun hasChangedAnswers(): Boolean {
        if (hasChangedItems(basicRequestItems)) {
            return true
        }

        if (hasChangedItems(defaultRequestItems)) {
            return true
        }

        if (customQuestionsEnabled) {
            if (hasChangedItems(customRequestItems)) {
                return true
            }
        }

        return false
    }

    /**
     * True as soon as any item reports isValueChanged; an empty list gives false.
     */
    private fun hasChangedItems(items: List<RequestInfoItem>):Boolean {
        items.forEach {
            if (it.isValueChanged) {
                return true
            }
        }

        return false
    }

    /**
     * A true result tells callers to abort their action, because the view has scrolled to the
     * offending item.
     */
    private fun scrollToFirstInvalid(): Boolean {
        val y = findFirstInvalidScrollY()
        if (-1 != y) {
            guestInfoScrollView.smoothScrollTo(0, y)
            return true
        }

        return false
    }

    /**
     * Adds the item's yLocation to its container's top to get a scroll position, for example 120
     * inside defaultQuestionsView at top 800 gives 920. When custom questions are disabled, y is
     * still -1 here, meaning all items are valid.
     */
    private fun findFirstInvalidScrollY(): Int {
        var y = validateItems(basicRequestItems)
        if (y != -1) {
            return y + basicQuestionsView.top
        }

        y = validateItems(defaultRequestItems)
        if (y != -1) {
            return y + defaultQuestionsView.top
        }

        if (!customQuestionsEnabled) {
            return y
        }

        y = validateItems(customRequestItems)
        if (y != -1) {
            return y + customQuestionsView.top
        }

        return y
    }

    /**
     * Clears the invalid mark on each valid item until the first invalid one, marks that one and
     * returns its yLocation; items after it keep their previous marking. Returns -1 for an empty
     * or fully valid list.
     */
    private fun validateItems(items: List<RequestInfoItem>): Int {
        items.forEach {
            if (!it.isValidInput) {
                it.setInvalidInput(true)
                return it.yLocation
            } else {
                it.setInvalidInput(false)
            }
        }

        return -1
    }

    /**
     * Three outcomes: success shows the result dialog and finishes after the delay, failure shows
     * the server message, and null shows the try-again dialog.
     */
    private fun showSaveResult(baseInfo: BaseModels.SuccessInfo?, action: String, icon: Int, color: Int) {
        if (baseInfo != null) {
            if (baseInfo.success == true) {
                DialogHelper.showResult(context, action, icon, color)
                finishAfterDelay()
            } else {
                DialogHelper.showMessage(context, baseInfo.message, getString(R.string.failed), Pair(getString(R.string.ok), DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                }))
            }
        } else {
            showTryAgainDialog()
        }
    }

    /**
     * Used whenever a result arrives as null, either from the view model or from a rejected save
     * inside an action chain.
     */
    private fun showTryAgainDialog() {
        DialogHelper.showMessage(
            context,
            getString(R.string.try_again_later),
            getString(R.string.failed),
            Pair(getString(R.string.ok), DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
            }))
    }

    private fun setLoadFailedVisible(visible: Boolean) {
        loadFailedPage.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Blocks touches first, so nothing can start another request during the 3500 ms wait before
     * the main-looper callback finishes the activity.
     */
    private fun finishAfterDelay() {
        keepScreenOn()

        Handler(Looper.getMainLooper()).postDelayed({
            finishWithResult()
        }, resultDelayMillis)
    }

    /**
     * Result code 1 goes back to the caller; if the fragment is detached by then, nothing happens.
     */
    private fun finishWithResult() {
        activity?.run {
            setResult(1)
            finish()
        }
    }

    /**
     * The window flag is never cleared anywhere in this class, so the window stays untouchable
     * until the activity finishes.
     */
    private fun keepScreenOn() {
        // Ignore touches on the window until the activity finishes
        activity?.window?.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }
}
