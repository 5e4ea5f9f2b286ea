/*
 * Builds an add-guest form from the questionnaire that the provider returns, with one view per
 * question. Answers are written straight back into each question's entity. Each question view is
 * also appended to requestInfoItems in display order, and submit validates that list in the same
 * order, scrolling to the first failing item. Edit and option callbacks set hasChanges, which
 * decides whether leaving by the Up arrow or the back gesture asks for confirmation first.
 */
package jumpforward.feature.dordetra.views.addguest

import android.content.DialogInterface
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView

import app.dialogs.DialogHelper
import androidx.activity.OnBackPressedCallback
import app.util.KeyboardUtils

import dordetra.info.views.AlwaysValidOptionsView
import dordetra.info.views.InfoEditTextView
import dordetra.info.views.InfoOptionsView

import jumpforward.feature.dordetra.R
import jumpforward.feature.dordetra.domain.models.InfoEntity
import jumpforward.feature.dordetra.domain.models.OptionItem
import jumpforward.feature.dordetra.domain.models.Questionnaire
import jumpforward.feature.dordetra.domain.models.RequestInfoItem
import jumpforward.foundation.resources.widget.JFBaseActivity

import domain.QuestionnaireProvider

/**
 * An activity for adding a guest along with answers to the questionnaire attached to the guest
 */
class RequestInfoAddGuestActivity : JFBaseActivity() {

    /**
     * Holds every question view, visible or hidden, in the order it was added; validateItems walks
     * this order, so it decides which invalid field is reported first.
     */
    private val requestInfoItems = mutableListOf<RequestInfoItem>()

    /**
     * Set only by markChanged and never cleared, so after the first edit every exit attempt shows
     * the confirmation dialog.
     */
    private var hasChanges = false

    private lateinit var addGuestButton: Button
    private lateinit var addGuestScrollView: ScrollView
    private lateinit var defaultQuestionContainer: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.request_info_add_guest_activity)
        setupEdgeToEdge(viewId = R.id.questionsRoot)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = "Add guest"
        addGuestButton = findViewById(R.id.addGuestButton)
        addGuestScrollView = findViewById(R.id.addGuestScrollView)
        defaultQuestionContainer = findViewById(R.id.defaultQuestionContainer)
        // Must run after defaultQuestionContainer is assigned, because addQuestionView adds every
        // question into that lateinit container.
        populateQuestionnaire()
        addGuestButton.setOnClickListener { view -> onSubmitClicked(view) }
        // An always-enabled callback routes every system back press through confirmExit, the same
        // path the Up arrow takes in onOptionsItemSelected.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                confirmExit()
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) { // Respond to the action bar's Up-arrow action
            android.R.id.home -> {
                confirmExit()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun onSubmitClicked(view: View) {
        KeyboardUtils.hideKeyboard(this)
        // When nothing is invalid, the activity finishes with RESULT_OK and no result data.
        // Otherwise scrollToInvalidField has already scrolled to the failing item, and a
        // single-button prompt is shown.
        if (!scrollToInvalidField()) {
            setResult(android.app.Activity.RESULT_OK)
            finish()
        } else {
            DialogHelper.showConfirmDialog(
                this,
                resources.getString(R.string.prompt_invalid_field),
                null,
                Pair(
                    getString(R.string.ok),
                    DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
                )
            )
        }
    }

    private fun populateQuestionnaire() {
        // When the provider returns null, no questions are added and requestInfoItems stays empty,
        // so submit always succeeds.
        loadQuestionnaire()?.let { questionnaire ->
            addOptionQuestion(questionnaire.relationship) { optionItem ->
                questionnaire.relationship.value = optionItem.key
            }
            addTextQuestion(questionnaire.firstName)
            addTextQuestion(questionnaire.lastName)
            addTextQuestion(questionnaire.mobilePhone)
            addOptionQuestion(questionnaire.adaSeatRequest) { optionItem ->
                questionnaire.adaSeatRequest.value = optionItem.key
            }

            // Custom questions are rendered as text questions after the fixed ones; a null list
            // adds nothing.
            questionnaire.customQuestions?.let { addInfoEntities(it) }
        }
    }

    private fun addInfoEntities(infoEntities: List<InfoEntity>) {
        for (info in infoEntities) {
            addTextQuestion(info)
        }
    }

    private fun addTextQuestion(infoEntity: InfoEntity) {
        val textEntryItem = InfoEditTextView(this, infoEntity)
        // Hidden entities are still added to the container and to requestInfoItems, so their
        // validity still counts on submit.
        textEntryItem.view.visibility = if (infoEntity.visible) View.VISIBLE else View.GONE
        addQuestionView(textEntryItem.view, defaultQuestionContainer)
        // Each keystroke-level value change is copied into the entity and flags the form as
        // changed.
        textEntryItem.onValueChanged = (object : (String) -> Unit {
            override fun invoke(value: String) {
                infoEntity.value = value
                markChanged()
            }
        })
        requestInfoItems.add(textEntryItem)
    }

    private fun addOptionQuestion(
        infoEntity: InfoEntity,
        function: (OptionItem) -> Unit
    ) {
        val infoOptionsView: InfoOptionsView = AlwaysValidOptionsView(this, infoEntity)
        infoOptionsView.view.visibility = if (infoEntity.visible) View.VISIBLE else View.GONE
        infoOptionsView.onOptionSelected = ( object : (Int, String) -> Unit {
            override fun invoke(selected: Int, text: String) {
                // The selected index is looked up in the entity's options; if options is null,
                // nothing is stored and the form is not marked changed.
                infoEntity.options?.let { options ->
                    function(options[selected])
                    markChanged()
                }
            }
        })
        addQuestionView(infoOptionsView.view, defaultQuestionContainer)
        // Preselects the first option once the view has been placed and its listener attached.
        infoOptionsView.selectOption(0)
        requestInfoItems.add(infoOptionsView)
    }


    /**
     * @return The location (y) of the first invalid [RequestInfoItem], or -1 if all [RequestInfoItem] are valid
     */
    private fun validateItems(): Int {
        // Items before the first invalid one have their invalid mark cleared. The first invalid
        // one is marked, and the loop stops. For example, with A valid, B invalid and C invalid, A
        // is cleared, B is marked, B's yLocation is returned, and C keeps whatever mark it had
        // before.
        var firstInvalidLocation = -1
        for (item in requestInfoItems) {
            if (!item.isValidInput) {
                item.setInvalidInput(true)
                firstInvalidLocation = item.yLocation
                break
            } else {
                item.setInvalidInput(false)
            }
        }
        return firstInvalidLocation
    }

    private fun loadQuestionnaire(): Questionnaire? {
        return QuestionnaireProvider.provide()
    }

    private fun addQuestionView(view: View, container: ViewGroup) {
        container.addView(view)
        // The sizes are set after addView, since adding a view without layout params gives it the
        // container's default params, so layoutParams is non-null here.
        view.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    private fun confirmExit() {
        // With no edits the activity closes immediately. Otherwise "no" just dismisses the dialog
        // and "yes" finishes without saving.
        if (hasChanges) {
            DialogHelper.showConfirmDialog(
                this,
                resources.getString(R.string.confirm_leave),
                null,
                Pair(
                    resources.getString(R.string.no),
                    DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
                ),
                Pair(
                    resources.getString(R.string.yes),
                    DialogInterface.OnClickListener { _, _ -> finish() }
                )
            )
        } else {
            finish()
        }
    }

    private fun scrollToInvalidField(): Boolean {
        val location = validateItems()
        // -1 is the "all valid" result from validateItems. Any other value is used directly as the
        // scroll offset of the scroll view.
        return if (-1 != location) {
            addGuestScrollView.scrollY = location
            true
        } else {
            false
        }
    }

    private fun markChanged() {
        hasChanges = true
    }

}
