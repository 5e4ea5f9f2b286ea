/*
 * Shows a questionnaire fetched from the server as a list and lets the signed-in user approve or
 * deny it, then posts the signed result back. newInstance packs a position and a JSON request body
 * into the arguments, onCreate unpacks them, and onCreateView binds the views, reads session
 * values and starts loadQuestionnaire. A successful load lands in bindQuestionnaire, which
 * switches between an editable unsigned state with approve and deny buttons and a read-only signed
 * state with a status message. The approve and deny dialogs fill the signature fields on a copy of
 * the loaded model and hand it to submitQuestionnaire, which finishes the host activity with
 * RESULT_OK when the server accepts it. Validation callbacks from the visible yes/no rows turn
 * both action buttons on or off, and each request type is refused while an earlier one of the same
 * type is still pending.
 */
package jumpforward.feature.fenrovan.fennevio.views

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import app.download.ApiHelper
import app.download.JsonBodyRequest
import app.download.RequestTask
import app.download.ResponseCallback
import app.ui.holders.YesNoItemViewHolder
import jumpforward.feature.fenrovan.R
import jumpforward.feature.fenrovan.fennevio.data.FenneVioModels.FenneVioQuestionModel
import jumpforward.feature.fenrovan.fennevio.data.FenneVioModels.FenneVioQuestionnaireModel
import jumpforward.feature.fenrovan.fennevio.data.FenneVioModels.FenneVioQuestionnaireResponse
import jumpforward.feature.fenrovan.fennevio.data.FenneVioModels.FenneVioQuestionnaireSaveRequest
import session.SessionStore
import app.util.CommonUtils
import app.util.DateUtils
import java.util.Calendar

/**
 * The fragment is passed to QuestionAdapter twice, once in each listener role, so answer and
 * validation events from the rows come back here.
 */
class FenneVioQuestionnaireFragment : BaseFragment(), QuestionAdapter.QuestionListener, YesNoItemViewHolder.ValidationListener {
    private lateinit var progressBar: View

    private lateinit var editList: RecyclerView

    private lateinit var languageText: TextView
    private lateinit var layoutButton: View

    private lateinit var layoutActions: View
    private lateinit var layoutComplete: View
    private lateinit var textCompleteMsg: TextView
    private lateinit var buttonApprove: Button
    private lateinit var buttonDeny: Button

    /**
     * These three session values are read in onCreateView and later copied into the save request
     * and the signature fields.
     */
    private var sessionHash: String? = null
    private var signedName: String? = null
    private var sportId: Int = 0

    private lateinit var layoutMgr: LinearLayoutManager
    private lateinit var questionAdapter: QuestionAdapter

    /**
     * The adapter's backing list; bindQuestionnaire refills it in place so the adapter keeps the
     * same list reference.
     */
    private val questions = ArrayList<FenneVioQuestionModel>()
    /**
     * Null until a load succeeds; approve, deny and bindQuestionnaire dereference it with !!, so
     * they must only run after a successful response.
     */
    private var questionnaire: FenneVioQuestionnaireModel? = null

    /**
     * Body of the load request, parsed from the ARG_POST string in onCreate.
     */
    private lateinit var post: JsonObject
    private var position: Int = 0

    /**
     * Kept so loadQuestionnaire and submitQuestionnaire can refuse to start a second request while
     * the previous one is neither done nor cancelled.
     */
    private var loadTask: RequestTask? = null
    private var saveTask: RequestTask? = null
    /**
     * The reason-field watcher from the last deny dialog, kept so it can be removed before a new
     * one is attached.
     */
    private var textWatcher: TextWatcher? = null

    /**
     * Only rows between the first and last visible positions are checked; the first yes/no holder
     * reporting invalid disables both buttons and ends the scan. Example: with rows 3 to 7 on
     * screen and row 5 invalid, the buttons are disabled even if rows 6 and 7 are valid.
     */
    override fun onValidationChanged() {
        for (i in layoutMgr.findFirstVisibleItemPosition()..layoutMgr.findLastVisibleItemPosition()) {
            val holder = editList.findViewHolderForAdapterPosition(i)
            if (holder is YesNoItemViewHolder) {
                if (holder.isInvalid()) {
                    setActionButtonsEnabled(false)
                    return
                }
            }
        }

        setActionButtonsEnabled(true)
    }

    fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
    }

    /**
     * The new answer reaches the row's holder only when that row is on screen and is a yes/no
     * holder; otherwise findViewHolderForAdapterPosition yields null or the safe cast fails and
     * nothing happens.
     */
    override fun onAnswerChanged(position: Int, answer: Boolean) {
        editList
            .findViewHolderForAdapterPosition(position)
            ?.let { (it as? YesNoItemViewHolder)?.applyRequired(answer) }
    }

    /**
     * Both keys written by newInstance are required: requireArguments throws without an arguments
     * bundle, and the cast fails if the stored string is not a JSON object.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        position = requireArguments().getInt(ARG_POSITION)
        post = JsonParser.parseString(requireArguments().getString(ARG_POST)) as JsonObject
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Session values are refreshed each time the view is created, so a recreated view signs
        // with the current session.
        val session = SessionStore
        signedName = session.userName()
        sessionHash = session.sessionHash()
        sportId = session.sportId()
        val viewMain = inflater.inflate(R.layout.fragment_practice_logs_questionnaire, container, false)
        progressBar = viewMain.findViewById(R.id.progressBar)
        editList = viewMain.findViewById(R.id.recyclerViewEditList)
        languageText = viewMain.findViewById(R.id.language)
        layoutButton = viewMain.findViewById(R.id.layoutButton)
        layoutActions = viewMain.findViewById(R.id.actionLayout)
        layoutComplete = viewMain.findViewById(R.id.completeLayout)
        textCompleteMsg = viewMain.findViewById(R.id.completeTextMsg)
        buttonApprove = viewMain.findViewById(R.id.buttonApprove)
        buttonDeny = viewMain.findViewById(R.id.buttonDeny)
        buttonApprove.setOnClickListener {
            showApproveDialog()
        }
        buttonDeny.setOnClickListener {
            showDenyDialog()
        }
        questionAdapter = QuestionAdapter(questions, this, this)
        editList.adapter = questionAdapter
        layoutMgr = LinearLayoutManager(activity)
        editList.layoutManager = layoutMgr
        // Loading starts with every view creation; the loadTask guard prevents overlapping
        // fetches.
        loadQuestionnaire(requireActivity())
        return viewMain
    }

    /**
     * isApproved being null marks an unsigned questionnaire: the action buttons and approval
     * message are shown and every question is made editable. Any non-null value shows the
     * completion layout instead and makes every question read-only.
     */
    private fun bindQuestionnaire(activity: Context) {
        if (this.questionnaire!!.isApproved == null) {
            layoutActions.visibility = View.VISIBLE
            layoutComplete.visibility = View.GONE
            languageText.text = questionnaire!!.approvalMessage
            val positions = 0 until questionnaire!!.questions!!.size
            val questions = questionnaire!!.questions!!
            for (position in positions) {
                questions[position].allowEdit = true
            }
        } else {
            layoutActions.visibility = View.GONE
            layoutComplete.visibility = View.VISIBLE
            val approved = questionnaire!!.isApproved
            // The chosen string is used as a format pattern whose single argument is signedDate,
            // parsed and then reformatted by DateUtils for display.
            var msg = activity.resources.getString(
                if (approved!!) {
                    R.string.state_approved
                } else {
                    R.string.state_disapproved
                },
            )
            msg = String.format(
                msg,
                DateUtils.formatUsDateTime(DateUtils.parseDateTime(questionnaire!!.signedDate)),
            )
            textCompleteMsg.text = msg
            val positions = 0 until questionnaire!!.questions!!.size
            val questions = questionnaire!!.questions!!
            for (position in positions) {
                questions[position].allowEdit = false
            }
        }
        // allowEdit is set on the model objects before they are copied in, so the adapter renders
        // the new edit state after notifyDataSetChanged.
        questions.clear()
        questions.addAll(questionnaire!!.questions!!)
        questionAdapter.notifyDataSetChanged()
    }

    /**
     * A load already pending makes this call a no-op; a finished or cancelled task allows a new
     * one.
     */
    private fun loadQuestionnaire(activity: Context) {
        val task = loadTask
        if (task != null && !task.isDone() && !task.isCancelled()) {
            return
        }
        setProgressVisible(true)
        loadTask =
            ApiHelper().execute(
                activity,
                JsonBodyRequest(
                    "https://mobile.sportsportal.example/FenneVio/GetSaWeekQuestions",
                    post,
                    FenneVioQuestionnaireResponse::class.java,
                ),
                object : ResponseCallback<FenneVioQuestionnaireResponse> {
                    override fun onResponse(
                        error: Exception?,
                        response: FenneVioQuestionnaireResponse?,
                    ) {
                        // Both layouts are hidden before the result is checked, so a failed load
                        // leaves neither the action buttons nor the completion message visible.
                        setProgressVisible(false)
                        layoutActions.visibility = View.GONE
                        layoutComplete.visibility = View.GONE
                        // Success needs no exception, a response object and a true
                        // successInfo.success; anything else falls through to the offline toast.
                        if (error == null && response != null && response.successInfo!!.success) {
                            setProgressVisible(false)
                            questionnaire = response.data
                            bindQuestionnaire(activity)
                            return
                        }
                        Toast.makeText(
                            context,
                            R.string.network_is_offline,
                            Toast.LENGTH_LONG,
                        ).show()
                    }
                },
            )
    }

    /**
     * Uses the same pending-request guard as loading, but with saveTask, so a double tap on submit
     * sends one request.
     */
    private fun submitQuestionnaire(
        activity: Context,
        questionnaire: FenneVioQuestionnaireModel,
    ) {
        val task = this.saveTask
        if (task != null && !task.isDone() && !task.isCancelled()) {
            return
        }
        val request = FenneVioQuestionnaireSaveRequest()
        request.sessionHash = sessionHash
        request.sportId = sportId
        request.data = questionnaire
        // The request is serialized by Gson and reparsed into the JsonObject form JsonBodyRequest
        // takes. This local shadows the post field used for loading.
        val post = JsonParser.parseString(Gson().toJson(request)) as JsonObject

        setProgressVisible(true)
        saveTask =
            ApiHelper().execute(
                activity,
                JsonBodyRequest(
                    "https://mobile.sportsportal.example/FenneVio/SaveSaAnswers",
                    post,
                    FenneVioQuestionnaireResponse::class.java,
                ),
                object : ResponseCallback<FenneVioQuestionnaireResponse> {
                    override fun onResponse(
                        error: Exception?,
                        response: FenneVioQuestionnaireResponse?,
                    ) {
                        setProgressVisible(false)
                        // Two levels of success are checked: the transport flag in successInfo,
                        // then the returned model's own success flag.
                        if (error == null && response != null && response.successInfo!!.success) {
                            // The returned model replaces the stored one even when its own success
                            // flag is false, so its validationMessage can be shown.
                            this@FenneVioQuestionnaireFragment.questionnaire = response.data
                            if (this@FenneVioQuestionnaireFragment.questionnaire!!.success) {
                                // Only when both flags are true does the host activity get
                                // RESULT_OK and close.
                                val parentActivity = this@FenneVioQuestionnaireFragment.activity!!
                                parentActivity.setResult(Activity.RESULT_OK, Intent())
                                parentActivity.finish()
                            } else {
                                Toast.makeText(
                                    context,
                                    this@FenneVioQuestionnaireFragment.questionnaire!!.validationMessage,
                                    Toast.LENGTH_LONG,
                                ).show()
                            }
                        } else {
                            Toast.makeText(context, "Error loading data", Toast.LENGTH_LONG).show()
                        }
                    }
                },
            )
    }

    /**
     * Signs the result of CommonUtils.copy rather than the stored model: approval true, signer
     * name from the session, signed date as an ISO timestamp of the current time.
     */
    private fun approveQuestionnaire(activity: Context) {
        val questionnaire = CommonUtils.copy(questionnaire)
        questionnaire!!.isApproved = true
        questionnaire.signedName = signedName
        questionnaire.signedDate = DateUtils.formatIsoTimestamp(Calendar.getInstance().time)
        submitQuestionnaire(activity, questionnaire)
    }

    /**
     * Same signing steps as approval, with approval false and the dialog text as the reason; a
     * null Editable becomes the text "null" through toString.
     */
    private fun denyQuestionnaire(
        activity: Context,
        disapprovedReason: Editable?,
    ) {
        val questionnaire = CommonUtils.copy(questionnaire)
        questionnaire!!.disapprovedReason = disapprovedReason.toString()
        questionnaire.isApproved = false
        questionnaire.signedName = signedName
        questionnaire.signedDate = DateUtils.formatIsoTimestamp(Calendar.getInstance().time)
        submitQuestionnaire(activity, questionnaire)
    }

    private fun updateButtonEnabled(
        okButton: Button,
        input: Editable?,
    ) {
        // Any non-empty text enables the button, including text made only of spaces.
        okButton.isEnabled = input != null && input.isNotEmpty()
    }

    private fun setActionButtonsEnabled(isEnabled: Boolean) {
        buttonApprove.isEnabled = isEnabled
        buttonDeny.isEnabled = isEnabled
        // An alpha of 154 out of 255 draws disabled buttons at roughly 60% opacity.
        buttonApprove.background.alpha = if (isEnabled) 255 else 154
        buttonDeny.background.alpha = if (isEnabled) 255 else 154
    }

    private fun setProgressVisible(isVisible: Boolean) {
        progressBar.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Shares its layout with the deny dialog but hides the reason field and sets approval-specific
     * title and label text.
     */
    private fun showApproveDialog() {
        val builder = AlertDialog.Builder(context)
        val inflater = requireActivity().layoutInflater
        val dialogLayout =
            inflater.inflate(
                R.layout.submit_practice_logs_layout,
                null,
            )
        builder
            .setView(dialogLayout)
            .setPositiveButton(
                R.string.button_submit,
            ) { dialog, _ ->
                approveQuestionnaire((dialog as AlertDialog).context)
            }.setNegativeButton(R.string.button_cancel) { dialog: DialogInterface, id: Int -> dialog.cancel() }
        val disapproveReason = dialogLayout.findViewById<EditText>(R.id.disapprovalReason)
        val disapproveInfo = dialogLayout.findViewById<TextView>(R.id.labelSubmitInfo)
        disapproveReason.visibility = View.GONE
        builder.setTitle(R.string.title_submit_approve)
        disapproveInfo.setText(R.string.label_submit_approve)
        val dialog = builder.create()
        // When the dialog appears, the platform title divider is looked up by name and made
        // transparent if this platform provides one.
        dialog.setOnShowListener { dialogInterface ->
            val alertDialog = dialogInterface as? AlertDialog
            if (alertDialog != null) {
                val context = alertDialog.context
                val resources = context.resources
                if (resources != null) {
                    val divider =
                        alertDialog
                            .findViewById<View>(
                                resources.getIdentifier(
                                    "android:id/titleDivider",
                                    null,
                                    null,
                                ),
                            )
                    if (divider != null) {
                        divider.setBackgroundColor(Color.TRANSPARENT)
                    }
                }
            }
        }
        dialog.show()
    }

    /**
     * Shows the reason field; submit starts disabled when the dialog appears and is enabled by a
     * text watcher once the reason has any text.
     */
    private fun showDenyDialog() {
        val builder = AlertDialog.Builder(context)
        val inflater = requireActivity().layoutInflater
        val dialogLayout =
            inflater.inflate(
                R.layout.submit_practice_logs_layout,
                null,
            )
        builder.setView(dialogLayout)
        val disapproveReason = dialogLayout.findViewById<EditText>(R.id.disapprovalReason)
        builder
            .setPositiveButton(
                R.string.button_submit,
            ) { dialog, _ ->
                denyQuestionnaire((dialog as AlertDialog).context, disapproveReason.text)
            }.setNegativeButton(R.string.button_cancel) { dialog: DialogInterface, id: Int -> dialog.cancel() }
        val disapproveInfo = dialogLayout.findViewById<TextView>(R.id.labelSubmitInfo)
        disapproveReason.visibility = View.VISIBLE
        builder.setTitle(R.string.title_submit_disapprove)
        disapproveInfo.setText(R.string.label_submit_disapprove)
        val dialog = builder.create()
        dialog.setOnShowListener { dialogInterface ->
            val alertDialog = dialogInterface as? AlertDialog
            if (alertDialog != null) {
                val saveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                saveButton?.isEnabled = false
                val context = alertDialog.context
                val divider =
                    alertDialog
                        .findViewById<View>(
                            context.resources.getIdentifier(
                                "android:id/titleDivider",
                                null,
                                null,
                            ),
                        )
                if (divider != null) {
                    divider.setBackgroundColor(Color.TRANSPARENT)
                }
            }
        }
        dialog.show()
        // getButton is called after show() so the positive button has been created by then.
        val saveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        val textWatcher = this.textWatcher
        if (textWatcher != null) {
            // A stored watcher is removed from this dialog's reason field before the new watcher
            // is attached.
            disapproveReason.removeTextChangedListener(textWatcher)
        }
        this.textWatcher =
            object : TextWatcher {
                // Re-evaluated after every edit, so clearing the reason disables submit again.
                override fun afterTextChanged(s: Editable?) {
                    updateButtonEnabled(saveButton, s)
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                }
            }
        disapproveReason.addTextChangedListener(this.textWatcher)
    }

    companion object {
        private const val ARG_POST = "post"
        private const val ARG_POSITION = "position"

        /**
         * The JsonObject is stored as its string form in the Bundle and parsed back in onCreate.
         */
        @JvmStatic
        fun newInstance(
            position: Int,
            post: JsonObject,
        ): FenneVioQuestionnaireFragment {
            val fragment = FenneVioQuestionnaireFragment()

            val args = Bundle()
            args.putInt(ARG_POSITION, position)
            args.putString(ARG_POST, post.toString())

            fragment.arguments = args
            return fragment
        }
    }
}
