/*
 * Shows a form for adding a new guest or editing an existing one, choosing the mode by whether the
 * launching intent carries a guest id. onCreate binds the views, observes the pair of view-model
 * results that fits the mode, and then starts the load; the load observer builds question views
 * into three containers (essential, default and custom). Every question item built is added to the
 * view model's questionItems, and its listener sends each answer back to the view model, which
 * decides whether submit is enabled. On submit the view model validates first, and a validation
 * offset scrolls the form instead of saving. In edit mode the guest record is turned into Question
 * objects here before the same rendering path draws them.
 */
package jumpforward.feature.dordetra.views.addnewguest

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import app.base.ValueObserver
import app.dialogs.DialogHelper
import androidx.activity.OnBackPressedCallback
import app.util.KeyboardUtils
import jumpforward.feature.dordetra.R
import jumpforward.feature.dordetra.domain.models.DordeTraModels
import jumpforward.feature.dordetra.domain.models.CustomQuestion
import jumpforward.feature.dordetra.domain.models.GuestInfoModel
import dordetra.viewmodel.AddGuestViewModel
import jumpforward.foundation.network.data.BaseModels
import jumpforward.foundation.resources.widget.JFBaseActivity
import kotlin.properties.Delegates

class AddGuestActivity : JFBaseActivity() {


    /**
     * Observer for the add-mode load. Relationship types are rendered first, and they fill the
     * essential container from the view model's own defaultQuestions, not from this response.
     * Custom visibility is updated last because it depends on how many children the custom
     * container has after rendering.
     */
    private val addGuestHandler: ValueObserver<DordeTraModels.AddGuestResponse> by lazy {
        ValueObserver<DordeTraModels.AddGuestResponse> { response ->

            setProgressVisible(false)

            if (response != null) {
                setLoadFailedVisible(false)
                renderRelationshipTypes(response.relationshipTypes)
                renderDefaultQuestionsList(response.defaultQuestions)
                renderCustomQuestionsList(response.customQuestions)
                updateCustomContainerVisibility()
            } else {
                setLoadFailedVisible(true)
            }
            // This runs on success and on failure alike, so the submit button always reflects the
            // view model's required-answer check after a load.
            viewModel?.let { setSubmitEnabled(it.areRequiredQuestionsFulfilled()) }
        }
    }


    /**
     * Observer for saving in add mode. On success the activity stays open and the form is emptied,
     * so another guest can be entered.
     */
    private val saveGuestHandler: ValueObserver<DordeTraModels.SaveGuestResponse> by lazy {
        ValueObserver<DordeTraModels.SaveGuestResponse> { response ->

            setProgressVisible(false)

            val successInfo = response?.successInfo
            // The branches have no braces: the final else belongs to this outer if. A null
            // response or a missing successInfo shows the generic error, while a reported failure
            // shows the server's own message.
            if (successInfo != null)
                if (successInfo.isSuccess) {

                    DialogHelper.showDialog(
                        this,
                        getString(R.string.guest_added)
                    )

                    // Removes every question view and calls resetQuestions on the view model.
                    clearContainers()
                } else
                    showSaveError(successInfo)
            else
                showLoadError()
        }
    }


    /**
     * Observer for saving in edit mode. It matches saveGuestHandler, except that on success it
     * closes the screen after a delay instead of clearing the form.
     */
    private val updateGuestHandler: ValueObserver<DordeTraModels.SaveGuestResponse> by lazy {
        ValueObserver<DordeTraModels.SaveGuestResponse> { response ->

            setProgressVisible(false)

            val successInfo = response?.successInfo
            if (successInfo != null) {
                if (successInfo.isSuccess) {

                    DialogHelper.showDialog(
                        this,
                        getString(R.string.guest_saved)
                    )

                    // The delay lets the "guest saved" dialog stay visible for finishDelayMillis
                    // before the activity finishes.
                    finishDelayed()
                } else
                    showSaveError(successInfo)
            } else
                showLoadError()
        }
    }


    companion object {
        const val TAG = "AddGuestActivity"
        /**
         * Intent key read in bindViews. If it is absent, the default of -1 puts the screen into
         * add mode.
         */
        const val GUEST_ID_EXTRA = "GuestID"
    }


    /**
     * The notNull delegate throws IllegalStateException if this is read before bindViews assigns
     * it. In add mode it holds -1.
     */
    private var guestId: Int by Delegates.notNull()


    private var isAddMode: Boolean = false


    private lateinit var submitButton: Button
    private lateinit var pageLoadFailedRetryButton: Button
    private lateinit var progressBar: FrameLayout
    private lateinit var loadFailedPage: ConstraintLayout
    private lateinit var essentialContainer: LinearLayout
    private lateinit var defaultContainer: LinearLayout
    private lateinit var customContainer: LinearLayout
    private lateinit var dividerOfCustomQuestions: View
    private lateinit var addGuestScrollView: ScrollView
    /**
     * Nullable until bindViews creates it. Every use goes through ?.let, so calls made while it is
     * null do nothing.
     */
    private var viewModel: AddGuestViewModel? = null


    /**
     * Milliseconds between the edit-success dialog and finish: 3500 ms is 3.5 seconds.
     */
    private val finishDelayMillis = 3500L


    /**
     * Must run before anything touches the lateinit views or viewModel. The mode is decided before
     * inflation, and click listeners are attached only after the views they reference have been
     * found.
     */
    private fun bindViews() {
        guestId = intent.getIntExtra(GUEST_ID_EXTRA, -1)
        isAddMode = guestId == -1

        setContentView(R.layout.add_guest_activity)
        setupEdgeToEdge(R.id.questionsRoot)
        addGuestScrollView = findViewById(R.id.addGuestScrollView)

        submitButton = findViewById(R.id.submitButton)
        pageLoadFailedRetryButton = findViewById(R.id.pageLoadFailedRetryButton)
        progressBar = findViewById(R.id.progressBar)
        loadFailedPage = findViewById(R.id.loadFailedPage)
        essentialContainer = findViewById(R.id.essentialContainer)
        defaultContainer = findViewById(R.id.defaultContainer)
        customContainer = findViewById(R.id.customContainer)
        dividerOfCustomQuestions = findViewById(R.id.dividerOfCustomQuestions)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // ViewModelProvider hands back the same instance for this activity across configuration
        // changes, so answers and questionItems survive a rotation.
        viewModel = ViewModelProvider(this)[AddGuestViewModel::class.java]

        setupClickListeners()

        // The callback is created enabled, so every system back press goes through the
        // unsaved-changes check instead of closing the screen directly.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBackRequested()
            }
        })
    }


    /**
     * Shows progress and sends the mode's load request. The observers registered in onCreate hide
     * the progress again. The retry button on the load-failed page also calls this.
     */
    private fun loadGuest() {
        viewModel?.let { vm ->
            setProgressVisible(true)
            if (isAddMode)
                vm.submitAddGuest(this)
            else
                vm.fetchGuestInfo(this, guestId)
        }
    }

    /**
     * With unsaved changes the user chooses between staying (the dialog is dismissed) and
     * discarding (finish). If viewModel is null, the request is simply ignored.
     */
    private fun handleBackRequested() {
        viewModel?.let { vm ->

            if (vm.hasUnsavedChanges()) {
                DialogHelper.showAlert(
                    this,
                    getString(R.string.unsaved_change),
                    null,
                    Pair(getString(R.string.stay), DialogInterface.OnClickListener { di, _ ->
                        di.dismiss()
                    }),
                    Pair(getString(R.string.discard), DialogInterface.OnClickListener { _, _ ->
                        finish()
                    })
                )
            } else
                finish()
        }
    }


    /**
     * Used after a successful add. Views and the view model's question state are reset together,
     * so the next guest starts from empty answers.
     */
    private fun clearContainers() {
        essentialContainer.removeAllViews()
        defaultContainer.removeAllViews()
        customContainer.removeAllViews()
        viewModel?.resetQuestions()
    }


    private fun setupClickListeners() {
        // The keyboard is hidden first, so it does not cover the scroll target or the progress
        // overlay.
        submitButton.setOnClickListener {
            KeyboardUtils.hideKeyboard(this)

            // restoreScrollPosition returns true when validation found something to show. In that
            // case no save is sent and the progress stays hidden.
            if (!restoreScrollPosition()) {
                setProgressVisible(true)
                viewModel?.let {
                    if (isAddMode)
                        it.saveGuest(this)
                    else
                        it.saveGuestInfo(this, guestId)
                }
            }
        }

        pageLoadFailedRetryButton.setOnClickListener {
            loadGuest()
        }

    }


    // -1 means there is no position to scroll to
    private fun restoreScrollPosition() =
        viewModel?.validateQuestions()?.let {
            // validateQuestions gives a scroll offset, or -1 for none. For example, 480 sets
            // scrollY to 480 and returns true, which blocks the save. A result of -1, or a null
            // view model, gives false and lets the save go ahead.
            if (-1 != it) {
                addGuestScrollView.scrollY = it
                true
            } else
                false

        } ?: false


    private fun setLoadFailedVisible(isVisible: Boolean) {
        loadFailedPage.visibility = if (isVisible) View.VISIBLE else View.GONE
    }


    private fun setProgressVisible(isVisible: Boolean) {
        progressBar.visibility = if (isVisible) View.VISIBLE else View.GONE
    }


    /**
     * Generic failure alert, used when a save response or its successInfo is null.
     */
    private fun showLoadError() {
        DialogHelper.showAlertWithTitle(
            this,
            getString(R.string.try_again_later),
            getString(R.string.failed),
            Pair("Ok", DialogInterface.OnClickListener { di, _ ->
                di.dismiss()
            })
        )
    }


    /**
     * Failure alert whose body is the message the save response carried.
     */
    private fun showSaveError(successInfo: BaseModels.SuccessInfo) {
        DialogHelper.showAlertWithTitle(
            this,
            successInfo.message,
            getString(R.string.failed),
            Pair("Ok", DialogInterface.OnClickListener { di, _ ->
                di.dismiss()
            })
        )
    }


    /**
     * Half alpha makes the disabled state visible as well as blocking taps.
     */
    private fun setSubmitEnabled(enabled: Boolean) {
        submitButton.alpha = if (enabled) 1f else .5f
        submitButton.isEnabled = enabled
    }


    /**
     * Posts to the main looper, so finishActivity runs on the UI thread once finishDelayMillis has
     * passed.
     */
    private fun finishDelayed() {

        Handler(Looper.getMainLooper()).postDelayed(
            { finishActivity() },
            finishDelayMillis
        )
    }

    private fun finishActivity() {
        finish()
    }


    /**
     * bindViews must come first because it creates viewModel and sets isAddMode. Only the two
     * results for the current mode are observed, and both are subscribed before loadGuest sends
     * its request.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindViews()


        if (isAddMode) {
            setTitle(getString(R.string.add_new_guest))
            submitButton.text = getString(R.string.add_guest)

            viewModel?.addGuestResult?.observe(
                this,
                addGuestHandler
            )

            viewModel?.saveGuestResult?.observe(
                this,
                saveGuestHandler
            )
        } else {
            setTitle(getString(R.string.edit_guest))
            submitButton.text = getString(R.string.save_guest)

            viewModel?.guestInfoResult?.observe(
                this,
                guestInfoHandler
            )

            viewModel?.saveGuestInfoResult?.observe(
                this,
                updateGuestHandler
            )
        }

        loadGuest()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow goes through the same unsaved-changes check as system back.
        return if (item.itemId == android.R.id.home) {
            handleBackRequested()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * The view is added first: when it has no layout params, the container supplies default ones,
     * so layoutParams is non-null when width and height are set.
     */
    private fun addQuestionView(questionView: View, container: ViewGroup) {
        container.addView(questionView)
        questionView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        questionView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    private fun renderCustomQuestionsList(it: List<DordeTraModels.Question>?) {
        // A null or empty list hides the container. updateCustomContainerVisibility can still hide
        // a filled custom container afterwards.
        if (!it.isNullOrEmpty()) {
            customContainer.visibility = View.VISIBLE
            addQuestions(it, customContainer, null, true)
        } else
            customContainer.visibility = View.GONE
    }

    private fun renderDefaultQuestionsList(it: List<DordeTraModels.Question>?) {
        if (!it.isNullOrEmpty()) {
            defaultContainer.visibility = View.VISIBLE
            addQuestions(it, defaultContainer, null, false)
        } else
            defaultContainer.visibility = View.GONE
    }

    /**
     * Renders the view model's defaultQuestions into the essential container. The relationship
     * types are passed along only here, so only type-3 items in this container receive them.
     */
    private fun renderRelationshipTypes(it: List<DordeTraModels.RelationshipType>?) {
        addQuestions(
            viewModel?.defaultQuestions,
            essentialContainer,
            it,
            false
        )
    }

    /**
     * Rebuilds one container from a question list and maps each question's type to an item: 1
     * radio, 2 text, 3 relationship. Each item built is only appended to questionItems here; that
     * list is emptied through resetQuestions in clearContainers.
     */
    private fun addQuestions(
        questions: List<DordeTraModels.Question>?,
        container: ViewGroup,
        relationshipTypes: List<DordeTraModels.RelationshipType>?,
        isCustomQuestion: Boolean
    ) {
        // Removes the earlier views so a re-render replaces the container's contents rather than
        // adding to them.
        container.removeAllViewsInLayout()


        questions?.forEach { question ->

            if (question.isVisible == false)
                // Only an explicit false hides a question; a null isVisible is drawn.
                return@forEach

            // A question with a null type is skipped, and a type other than 1, 2 or 3 matches no
            // branch, so it is skipped too.
            when (question.type ?: return@forEach) {

                /* Radio */
                1 -> {

                    val radioQuestionItem =
                        RadioQuestionItem.Builder(
                            this,
                            question
                        )
                            .withCustomQuestion(isCustomQuestion)
                            .withAnswer(question.answer)
                            .withListener { questionId, typeId, answer ->
                                viewModel?.let { vm ->
                                    vm.updateAnswer(
                                        questionId,
                                        typeId,
                                        answer
                                    )
                                    // After every answer change the required-answer check is run
                                    // again and the submit button updated.
                                    setSubmitEnabled(vm.areRequiredQuestionsFulfilled())
                                }
                            }
                            .build()

                    addQuestionView(radioQuestionItem.view, container)
                    viewModel?.questionItems?.add(radioQuestionItem)
                }

                /* Text */
                2 -> {

                    val textQuestionItem =
                        TextQuestionItem.Builder(
                            this,
                            question
                        )
                            .withCustomQuestion(isCustomQuestion)
                            .withText(question.answer)
                            .withListener { questionId, typeId, answer ->
                                viewModel?.let { vm ->

                                    if (questionId == null || typeId == null || answer == null)
                                        // If any of questionId, typeId or answer is null, the
                                        // change is dropped, and the view model and the button
                                        // stay as they were.
                                        return@withListener

                                    vm.updateAnswer(
                                        questionId,
                                        typeId,
                                        answer
                                    )
                                    setSubmitEnabled(vm.areRequiredQuestionsFulfilled())
                                }
                            }
                            .build()

                    addQuestionView(textQuestionItem.view, container)

                    viewModel?.questionItems?.add(textQuestionItem)
                }

                /* Relationship */
                3 -> {


                    // selectType preselects from the answer string. In edit mode that string is
                    // compTicketPersonTypeId converted to text, which should match a typeId in
                    // relationshipTypes.
                    val relationshipItem =
                        RelationshipQuestionItem.Builder(
                            this,
                            question
                        )
                            .withRelationshipTypes(relationshipTypes)
                            .selectType(question.answer)
                            .withListener { questionId, typeId, answer ->
                                viewModel?.let { vm ->

                                    if (questionId == null || typeId == null || answer == null)
                                        return@withListener

                                    vm.updateAnswer(
                                        questionId,
                                        typeId,
                                        answer
                                    )
                                    setSubmitEnabled(vm.areRequiredQuestionsFulfilled())
                                    // A relationship change can change shouldShowCustomQuestions,
                                    // so the custom block's visibility is computed again here.
                                    updateCustomContainerVisibility()
                                }
                            }.build()

                    addQuestionView(relationshipItem.view, container)
                    viewModel?.questionItems?.add(relationshipItem)
                }
            }
        }
    }

    /**
     * Both conditions must hold: if the view model allows custom questions but the container has 0
     * children, it stays GONE. The divider always copies the container's visibility.
     */
    private fun updateCustomContainerVisibility() {
        viewModel?.let { vm ->
            customContainer.visibility =
                if (vm.shouldShowCustomQuestions() && customContainer.childCount > 0)
                    View.VISIBLE
                else
                    View.GONE

            // divider between default and custom questions.
            dividerOfCustomQuestions.visibility = customContainer.visibility
        }
    }

    /**
     * Observer for the edit-mode load. Essential questions are bound first because that step
     * writes answers into the view model's defaultQuestions before they are rendered.
     */
    private val guestInfoHandler: ValueObserver<GuestInfoModel> by lazy {
        ValueObserver<GuestInfoModel> {

            setProgressVisible(false)

            if (it != null) {
                setLoadFailedVisible(false)

                bindEssentialQuestions(it)
                bindGuestFields(it)
                bindCustomQuestionsForEdit(it)
                updateCustomContainerVisibility()
            } else
                setLoadFailedVisible(true)
            viewModel?.let { setSubmitEnabled(it.areRequiredQuestionsFulfilled()) }
        }
    }

    /**
     * Custom questions from the guest record go through the same conversion as the remaining
     * default questions and then into the custom container.
     */
    private fun bindCustomQuestionsForEdit(it: GuestInfoModel) {

        val customQuestions = ArrayList<DordeTraModels.Question>()
        convertCustomQuestions(it.customQuestions, customQuestions)
        renderCustomQuestionsList(customQuestions)
    }

    /**
     * The order of the calls sets the order on screen: email, mobile phone, home phone and
     * accommodations, then the record's other default questions.
     */
    private fun bindGuestFields(it: GuestInfoModel) {

        val defaultQuestions = ArrayList<DordeTraModels.Question>()
        addEmailQuestion(it, defaultQuestions)
        addMobilePhoneQuestion(it, defaultQuestions)
        addHomePhoneQuestion(it, defaultQuestions)

        addAccommodationsQuestion(it, defaultQuestions)


        /*
          Convert the rest of default questions.
         */

        convertCustomQuestions(it.defaultQuestions, defaultQuestions)
        renderDefaultQuestionsList(defaultQuestions)
    }

    /**
     * Builds relationship types from options with a non-null key and value; entries missing either
     * are skipped. It then fills the view model's first-name, last-name and relationship answers
     * by typeId, and any other typeId is left untouched.
     */
    private fun bindEssentialQuestions(it: GuestInfoModel) {


        // relationship types

        val relationshipTypes = ArrayList<DordeTraModels.RelationshipType>()
        it.compTicketPersonTypeOptions?.forEach { option ->
            option.key?.let { key ->
                option.value?.let { value ->
                    val relationshipType = DordeTraModels.RelationshipType()
                    relationshipType.typeId = key.toInt()
                    relationshipType.typeName = value

                    relationshipTypes.add(relationshipType)
                }
            }
        }

        /*
            {7, typeName = first name}, {8, typeName = last name}, {9, typeName = relationship}
         */
        viewModel?.defaultQuestions?.forEach { question ->
            when (question.typeId) {

                7 -> { // first name
                    question.answer = it.guestFirstName
                }

                8 -> { // last name
                    question.answer = it.guestLastName
                }

                9 -> { // relationship type id
                    question.answer = it.compTicketPersonTypeId.toString()
                }

                else -> {

                }
            }
        }


        // [firstName, lastName, relationship    ]
        renderRelationshipTypes(relationshipTypes)
    }

    /**
     * Adds one Question to the caller's list for each CustomQuestion, and the caller then renders
     * that list. A null questionId stays null after conversion.
     */
    private fun convertCustomQuestions(
        customQuestions: List<CustomQuestion>?,
        questions: ArrayList<DordeTraModels.Question>
    ) {

        customQuestions?.forEach { customQuestion ->

            val question = DordeTraModels.Question()
            question.questionId = customQuestion.questionId?.toInt()
            question.title = customQuestion.questionText
            question.isVisible = customQuestion.isVisible
            question.isRequired = customQuestion.isRequired
            question.answer = customQuestion.answer
            question.type = customQuestion.questionType
            // isDirect selects typeId 1, otherwise 2.
            question.typeId =
                if (customQuestion.isDirect)
                    1
                else
                    2

            questions.add(question)
        }
    }

    /**
     * The fixed-field builders all follow the same rule: the question is added only when its
     * visible flag is exactly true, so null or false leaves it out. Each gets type 2, so it
     * renders as a text item.
     */
    private fun addAccommodationsQuestion(
        it: GuestInfoModel,
        questions: ArrayList<DordeTraModels.Question>
    ) {

        if (it.isAccommodationsVisible == true) {
            val question = DordeTraModels.Question()
            question.title = getString(R.string.special_accommodations)
            question.isVisible = it.isAccommodationsVisible
            question.typeId = 6
            question.isRequired = it.isAccommodationsRequired
            question.answer = it.accommodations
            question.type = 2
            // Each fixed field gets questionId -1 and is told apart by its typeId instead: 3
            // email, 4 mobile phone, 5 home phone and 6 accommodations.
            question.questionId = -1
            questions.add(question)
        }
    }

    private fun addEmailQuestion(
        it: GuestInfoModel,
        questions: ArrayList<DordeTraModels.Question>
    ) {

        // Email carries the record's required flag, so submit stays disabled while a required
        // email is empty, as far as the view model's check counts it.
        if (it.isEmailVisible == true) {
            val question = DordeTraModels.Question()
            question.title = getString(R.string.email)
            question.isVisible = it.isEmailVisible
            question.typeId = 3
            question.isRequired = it.isEmailRequired
            question.answer = it.email
            question.type = 2
            question.questionId = -1
            questions.add(question)
        }
    }

    private fun addHomePhoneQuestion(
        it: GuestInfoModel,
        questions: ArrayList<DordeTraModels.Question>
    ) {

        // Called after addMobilePhoneQuestion in bindGuestFields, so home phone is shown below
        // mobile phone.
        if (it.isHomePhoneVisible == true) {
            val question = DordeTraModels.Question()
            question.title = getString(R.string.home_phone)
            question.isVisible = it.isHomePhoneVisible
            question.typeId = 5
            question.isRequired = it.isHomePhoneRequired
            question.answer = it.homePhone
            question.type = 2
            question.questionId = -1
            questions.add(question)
        }

    }

    private fun addMobilePhoneQuestion(
        it: GuestInfoModel,
        questions: ArrayList<DordeTraModels.Question>
    ) {

        // Same visible-flag rule; the existing mobile number becomes the prefilled text answer.
        if (it.isMobilePhoneVisible == true) {
            val question = DordeTraModels.Question()
            question.title = getString(R.string.mobile_phone)
            question.isVisible = it.isMobilePhoneVisible
            question.typeId = 4
            question.isRequired = it.isMobilePhoneRequired
            question.answer = it.mobilePhone
            question.type = 2
            question.questionId = -1
            questions.add(question)
        }
    }
}
