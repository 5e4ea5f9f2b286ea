/*
 * Shows one inbox fragment chosen from the launching or new intent, after a sign-in check. A VIEW
 * intent with a query starts the workflow details screen, and one without a query picks an inbox
 * by its path. Any other intent picks the evaluation or form inbox from its extras. Back and up
 * first let the fragment handle them, then report RESULT_OK only once onResultChanged has been
 * called.
 */
package jumpforward.feature.workflow.ui.views.workflow

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.ActionBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.alvirix.ActionCompletionListener
import app.workflow.EvaluationInboxFragment
import app.form.MenuItemType
import vx.FormActionHandler
import app.renretia.RenreTiaFragment
import jumpforward.feature.workflow.R
import jumpforward.foundation.resources.widget.JFBaseActivity
import optionsdialog.OptionsPicker.OptionsItem
import app.signin.SignInFeatureApi
import workflow.WorkflowFeatureApi
import workflow.WorkflowFeatureApi.WorkflowRecipientType
import workflow.WorkflowFeatureApi.WorkflowStatus

class WorkflowMainActivity : JFBaseActivity(), ActionCompletionListener {

  //region - Private Fields -

  private var resultChanged: Boolean = false
  /**
   * Set by the open methods and read when attaching and in fragmentCanGoBack; a details link or an
   * unmatched path leaves it as it was.
   */
  private var currentFragment: Fragment? = null

  private fun showByWorkflowType(intent: Intent) {

    // Any type code other than Evaluation's opens the form inbox.
    if (intent.getIntExtra("key_workflow_type", 0) == WorkflowRecipientType.Evaluation.code) {

      openEvaluationInbox(intent)
    } else {
      openRenreTia(intent)
    }
  }

  private fun openEvaluationInbox(intent: Intent) {
    title = "Evaluation inbox"

    // A missing folder extra reads as 1; codes other than Ongoing or Finished fall back to
    // AssignedToMe.
    val requestType = intent.getIntExtra("key_request_folder", 1)
    val folder = when (requestType) {
      WorkflowStatus.Ongoing.code -> WorkflowStatus.Ongoing
      WorkflowStatus.Finished.code -> WorkflowStatus.Finished
      else -> WorkflowStatus.AssignedToMe
    }

    currentFragment = EvaluationInboxFragment.create(
      folder,
      "Evaluation inbox",
      filter = this
    )
  }

  private fun openRenreTia(intent: Intent) {
    title = "Form inbox"

    val requestType = intent.getIntExtra("key_request_folder", 1)
    // The form inbox offers only two folders here, so every code but Ongoing, including
    // AssignedToMe's, opens Finished.
    val folder = when (requestType) {
      WorkflowStatus.Ongoing.code -> WorkflowStatus.Ongoing
      else -> WorkflowStatus.Finished
    }
    // Passing this as the action listener is how onResultChanged reaches the activity.
    currentFragment = RenreTiaFragment.newInstance(
      folder,
      "Form inbox",
      list = null,
      selectionListener = null,
      actionListener = this
    )
  }

  /**
   * Folder menu for the form inbox opened from a path; it holds the single "Assigned to me" entry.
   */
  private fun buildFolderItems(): MutableList<OptionsItem<MenuItemType>> {

    val folderItems = mutableListOf<OptionsItem<MenuItemType>>()

    folderItems.apply {

      add(OptionsItem("Assigned to me", MenuItemType.CoachRenreTia_assign_to_me, true))
    }

    return folderItems
  }

  /**
   * For "...?iid=5&nid=7&sid=2" this reads invitee 5, request 7 and section 2. Unknown keys are
   * skipped, and a repeated key with a non-empty value overwrites the earlier one.
   */
  private fun openFormFromQuery(query: List<String>) {
    var inviteeId: Long? = null
    var requestId: Long? = null
    var sectionId: Int? = null



    // Only the text after the last "?" is read; a pair without "=" uses the key itself as its
    // value, which fails to parse and gives null.
    query[query.lastIndex].split("&").forEach { text ->
      val formRequestsPair = text.split("=")
      when (formRequestsPair.first()) {
        "iid" -> if (formRequestsPair.last().isNotEmpty()) inviteeId = formRequestsPair.last().toLongOrNull()
        "nid" -> if (formRequestsPair.last().isNotEmpty()) requestId = formRequestsPair.last().toLongOrNull()
        "sid" -> if (formRequestsPair.last().isNotEmpty()) sectionId = formRequestsPair.last().toIntOrNull()
      }
    }

    // All three ids are needed; otherwise nothing opens and the shown fragment is left unchanged.
    if (inviteeId != null && requestId != null && sectionId != null) {
      startActivity(WorkflowFeatureApi.workflowFeatureApi.createWorkflowDetailsIntent(this, inviteeId!!, requestId!!, sectionId!!, true))
    }
  }

  /**
   * Matches substrings of the whole URI string; the form branch keeps the current title.
   */
  private fun openFromPath(path: String) {
    if (path.contains("/Forms/RenreTia")) {
      currentFragment = RenreTiaFragment.newInstance(WorkflowStatus.AssignedToMe, "Form inbox", buildFolderItems(), null, this)
    } else if (path.contains("/Pipeline/EvaluationInbox")) {
      title = "Evaluation inbox"
      currentFragment = EvaluationInboxFragment.create(WorkflowStatus.AssignedToMe)
    }
  }

  private fun handleIntent(intent: Intent) {
    val action: String? = intent.action
    val data: Uri? = intent.data
    if (Intent.ACTION_VIEW == action) {

      // A null data Uri becomes the string "null", which goes to openFromPath and matches neither
      // branch.
      val query = data.toString().split("?")

      if (query.size == 1) openFromPath(data.toString())

      if (query.size > 1) { //Handle request from link
        openFormFromQuery(query)
      }
    } else {

      showByWorkflowType(intent)
    }
  }


  private fun checkAccessAndLoad(intent: Intent) {

    // check user
    SignInFeatureApi.getFeature().checkSignIn(this) { isSignedOut, messageId: Int? ->

      if (isSignedOut) {
        // The activity finishes before sign-in is launched, so it is not left under the sign-in
        // screen.
        finish()
        SignInFeatureApi.getFeature().launchSignIn(this)
      } else {
        handleIntent(intent)
        // An answer that comes after onCreate (the check asks the server) attaches its fragment here.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) currentFragment?.let {
          supportFragmentManager.beginTransaction().replace(R.id.container, it).commitAllowingStateLoss()
        }
      }

      // The message is shown whether or not the user was signed out.
      if (messageId != null) {
        Toast.makeText(this, messageId, Toast.LENGTH_LONG).show()
      }
    }
  }

  /**
   * True means the fragment used the back press; a null fragment or one that is not a
   * FormActionHandler gives false.
   */
  private fun fragmentCanGoBack(): Boolean {
    val actionHandler = currentFragment as? FormActionHandler
    return actionHandler?.handleBackPressed() ?: false
  }

  //endregion

  //region - JFBaseActivity overrides -

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    val intent = intent
    // When the check answers at once, the fragment it chose is attached below; a later answer attaches its own.
    checkAccessAndLoad(intent)
    // The fragment chosen by a synchronous check is only held until now, because the container
    // exists only after this layout is set.
    setContentView(R.layout.activity_workflow_main)
    val containerViewId = R.id.container
    setupEdgeToEdge(containerViewId)
    val actionBar: ActionBar? = supportActionBar
    if (actionBar != null) {
      actionBar.setDisplayShowHomeEnabled(true)
      actionBar.setDisplayHomeAsUpEnabled(true)
    }

    // After recreation the FragmentManager restores the earlier fragment, so a new one is added
    // only on first creation.
    if (savedInstanceState == null) {
      currentFragment?.let {
        supportFragmentManager.beginTransaction().replace(containerViewId, it).commit()
      }
    }

    onBackPressedDispatcher.addCallback(this, object: OnBackPressedCallback(true) {

      override fun handleOnBackPressed() {
        if (resultChanged) {
          setResult(Activity.RESULT_OK)
        } else {
          setResult(Activity.RESULT_CANCELED)
        }
        // The result is set on every press, before any finish.
        if (!fragmentCanGoBack()) {
          finish()
        }
      }
    })
  }

  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)

    // Runs the whole check again; because the state is at least CREATED, its callback replaces the
    // shown fragment.
    checkAccessAndLoad(intent)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {

    //Return result of changes
    setResult(if (resultChanged) Activity.RESULT_OK else Activity.RESULT_CANCELED)
    when (item.itemId) {
      android.R.id.home -> {

        // Returns true when the fragment handled up; otherwise it finishes and falls through to
        // super.
        if (!fragmentCanGoBack()) finish() else return true
      }
    }
    return super.onOptionsItemSelected(item)
  }

  override fun onResultChanged() {
    resultChanged = true
  }

  //endregion
}
