/*
 * Shows one ticket request so it can be edited and submitted. onCreate builds the views, gets
 * CompTicketRequestViewModel through a factory over a repository and remote data source, and
 * starts loading. It then attaches observers that turn the view model's LiveData into updates on
 * TicketRequestDetailView and the ticket counter. A guest name emitted by statusMessage opens
 * EditGuestActivity with the guest as Gson JSON, and the edited guest comes back into the detail
 * view. Submit validates the form, sends the adapter's items, and finishes with RESULT_OK only
 * when the response reports success.
 */
package jumpforward.feature.dordetra.views.addticket

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider

import app.download.ApiHelper

import androidx.activity.result.contract.ActivityResultContracts

import app.dordetra.data.RequestInfoRepository

import app.dialogs.ErrorDialogs
import app.dialogs.ProgressDialogs

import jumpforward.feature.dordetra.R
import jumpforward.feature.dordetra.domain.models.Guest
import jumpforward.foundation.resources.widget.JFBaseActivity

import com.google.gson.Gson

import androidx.activity.result.ActivityResultLauncher

import app.dordetra.network.CompTicketRemoteDataSource

import dordetra.viewmodel.CompTicketRequestViewModel
import dordetra.viewmodel.GuestViewModelFactory

class TicketRequestDetailActivity : JFBaseActivity() {

  /**
   * Each id is read from the launching intent on first use and is -1 when the extra is absent; a
   * requestId of -1 selects the new-request path in loadTicketRequest.
   */
  private val recruitId by lazy { intent.getIntExtra(RECRUIT_ID_EXTRA, -1) }
  private val eventId by lazy { intent.getIntExtra(EVENT_ID_EXTRA, -1) }
  private val requestId by lazy { intent.getIntExtra(REQUEST_ID_EXTRA, -1) }

  private lateinit var requestDetailView: TicketRequestDetailView
  private lateinit var ticketCounter: TextView
  private lateinit var ticketCounterLayout: LinearLayout
  private lateinit var progressBar: FrameLayout
  private lateinit var loadFailedView: LinearLayout
  private lateinit var retryButton: LinearLayout
  private lateinit var viewModel: CompTicketRequestViewModel

  private lateinit var editGuestResultLauncher: ActivityResultLauncher<Intent>
  /**
   * Kept so the submit observer can close the dialog it opened; null until the first submit.
   */
  private var savingDialog: Dialog? = null

  private var submitMenuItem: MenuItem? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    supportActionBar?.apply {
      setDisplayShowHomeEnabled(true)
      setDisplayHomeAsUpEnabled(true)
    }

    // Views must exist before loadTicketRequest shows the progress bar and before any observer
    // touches them. Observers attached after the load starts still receive the latest LiveData
    // value once the activity is active.
    initViews()
    initViewModel()
    loadTicketRequest()
    observeViewModel()
    registerEditGuestLauncher()
  }

  override fun onCreateOptionsMenu(menu: Menu?): Boolean {
    menuInflater.inflate(R.menu.menu_submit, menu)
    submitMenuItem = menu?.findItem(R.id.submit)
    return super.onCreateOptionsMenu(menu)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      R.id.submit -> {
        hideKeyboard()
        // The request is sent only when every field validates; otherwise a timed error message
        // appears and nothing is sent.
        runIfFormValid { submitRequest() }
        true
      }

      android.R.id.home -> {
        hideKeyboard()
        // Up navigation may first ask the user to discard before returning RESULT_CANCELED.
        runIfNoUnsavedChanges {
          setResult(Activity.RESULT_CANCELED)
          finish()
        }
        true
      }

      else -> super.onOptionsItemSelected(item)
    }
  }

  private fun initViews() {
    setContentView(R.layout.activity_ticket_request_detail)
    setupEdgeToEdge(R.id.main_layout)

    title = getString(R.string.ticket_request_detail)

    requestDetailView = findViewById(R.id.ticket_request_detail_view)

    ticketCounter = findViewById(R.id.ticket_counter)
    ticketCounterLayout = findViewById(R.id.ticket_counter_layout)
    // Stays hidden until a count arrives from renderDetails or from the guest-count selection.
    ticketCounterLayout.visibility = View.GONE

    progressBar = findViewById(R.id.progress_bar)
    loadFailedView = findViewById(R.id.load_failed_view)
    retryButton = findViewById(R.id.retry_button)
    // Retry hides the failure view and repeats the same load, which shows the progress bar again.
    retryButton.setOnClickListener {
      loadFailedView.visibility = View.GONE
      loadTicketRequest()
    }
  }

  private fun initViewModel() {
    // These dependencies are rebuilt on every onCreate, but ViewModelProvider returns the existing
    // view model for this activity across configuration changes, so the factory only runs when
    // none exists yet.
    val remote = CompTicketRemoteDataSource(this, ApiHelper())
    val repository = RequestInfoRepository(remote)
    val factory = GuestViewModelFactory(repository)
    viewModel = ViewModelProvider(this, factory)[CompTicketRequestViewModel::class.java]
  }

  private fun loadTicketRequest() {
    showProgressBar()
    // No request id in the intent means a new request for the recruit and event
    if (requestId == -1) {
      viewModel.loadNewRequestDetail(recruitId, eventId)
    } else {
      viewModel.fetchRequestInfo(requestId)
    }
  }

  private fun observeViewModel() {
    // Every fetch result ends the progress bar; true renders the form, while false leaves it
    // unrendered and shows the retry view.
    viewModel.fetchSucceeded.observe(this) { succeeded ->
      hideProgressBar()
      when (succeeded) {
        true -> renderDetails()
        false -> {
          showToast(getString(R.string.load_ticket_request_detail_failed))
          loadFailedView.visibility = View.VISIBLE
        }
      }
    }

    viewModel.loading.observe(this) { loading ->
      requestDetailView.onVisitChanged(loading)
    }

    viewModel.saveSucceeded.observe(this) {
      requestDetailView.updatePartySize(it)
    }

    viewModel.nonTraditionalFamilySelection.observe(this) {
      requestDetailView.setGuestCount(it)
      updateTicketCounter(it.toInt())
    }

    viewModel.parkingSaved.observe(this) {
      requestDetailView.setStudentHostEnabled(it)
    }

    // statusMessage carries a guest name, and nothing opens when no guest has that name. The guest
    // and relationship options travel as JSON strings under keys that handleGuestEditResult reads
    // back.
    viewModel.statusMessage.observe(this) { name ->
      viewModel.findGuestByName(name)?.let { selectedGuest ->
        val intent = Intent(this, EditGuestActivity::class.java).apply {
          putExtra("guest_title", name)
          putExtra("guest_info", Gson().toJson(selectedGuest))
          putExtra("guest_relationship_options", Gson().toJson(viewModel.personTypeOptions))
        }
        editGuestResultLauncher.launch(intent)
      }
    }
  }

  private fun registerEditGuestLauncher() {
    editGuestResultLauncher = registerForActivityResult(
      ActivityResultContracts.StartActivityForResult()
    ) { result ->
      handleGuestEditResult(result)
    }
  }

  private fun handleGuestEditResult(result: ActivityResult) {
    // Any non-OK result, such as backing out of the editor, leaves the form unchanged. Missing
    // extras reach setGuest as null.
    if (result.resultCode == Activity.RESULT_OK) {
      val guestName = result.data?.getStringExtra("guest_title")
      val updatedGuest = result.data?.getStringExtra("guest_info")?.let {
        Gson().fromJson(it, Guest::class.java)
      }
      requestDetailView.setGuest(guestName, updatedGuest)
    }
  }

  /**
   * Fields are bound only when the view model has them, but the counter is updated from
   * ticketCount either way.
   */
  private fun renderDetails() {
        viewModel.formFields?.let {
      requestDetailView.bindData(viewModel, it)
    }
    updateTicketCounter(viewModel.ticketCount)
  }

  private fun submitRequest() {
    // Nothing is sent and no dialog appears when the detail view has no adapter or no items.
    requestDetailView.adapter?.getItems()?.let { fields ->
      showSavingDialog()
      viewModel.updateRequestInfo(fields)
        .observe(this) { response ->
          dismissSavingDialog()
          // The saving dialog is closed before any branch. Success finishes with RESULT_OK. A
          // failure with a null or blank message shows a short generic save-failed notice. A
          // failure with text shows that text in an alert.
          if (response?.successInfo?.success == true) {
            setResult(Activity.RESULT_OK)
            finish()
          } else if (response?.successInfo?.message.isNullOrBlank()) {
            showSaveFailedMessage()
          } else {
            showErrorDialog(response?.successInfo?.message)
          }
        }
    }
  }

  private fun showErrorDialog(message: String?) {
    AlertDialog.Builder(this)
      .setMessage(message ?: getString(jumpforward.foundation.resources.R.string.error_check_network))
      .setPositiveButton(jumpforward.foundation.resources.R.string.ok, ::dismissErrorDialog)
      .show()
  }

  private fun dismissErrorDialog(dialog: DialogInterface, which: Int) {
    dialog.dismiss()
  }

  private fun showToast(message: String?) {
    Toast.makeText(this, message, Toast.LENGTH_LONG).show()
  }

  private fun formatTicketCount(count: Int): String {
    // Example: 1 gives "1 ticket include" and 3 gives "3 tickets include"; 0 also takes the plural
    // form.
    return if (count == 1) "$count ticket include" else "$count tickets include"
  }

  private fun hideKeyboard() {
    val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
    // HIDE_NOT_ALWAYS leaves the keyboard open if the user explicitly forced it open.
    imm.hideSoftInputFromWindow(currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
  }

  private fun runIfNoUnsavedChanges(action: () -> Unit) {
    // When isFormValid returns true, the action runs only after the user picks Discard in the
    // alert. Otherwise it runs at once.
    if (requestDetailView.isFormValid()) showUnsavedAlert(action) else action.invoke()
  }

  private fun runIfFormValid(action: () -> Unit) {
    if (requestDetailView.validateAllFields()) action.invoke() else showErrorSnackbar()
  }

  private fun showErrorSnackbar() {
    ErrorDialogs.showTimed(
      context = this,
      message = getString(jumpforward.foundation.resources.R.string.error_hint_message),
      duration = ErrorDialogs.Factory.Duration.LENGTH_LONG
    )
  }

  private fun hideProgressBar() {
    progressBar.visibility = View.GONE
  }

  private fun showProgressBar() {
    progressBar.visibility = View.VISIBLE
  }

  private fun showSavingDialog() {
    // The returned dialog is kept so dismissSavingDialog can close it once the save response
    // arrives.
    savingDialog = ProgressDialogs.showTimed(
      context = this,
      message = getString(R.string.saving),
      duration = ProgressDialogs.Factory.Duration.INFINITE
    )
  }

  private fun dismissSavingDialog() {
    savingDialog?.dismiss()
  }

  private fun showSaveFailedMessage() {
    ProgressDialogs.showTimed(
      context = this,
      message = getString(jumpforward.foundation.resources.R.string.save_failed),
      customIconResId = jumpforward.foundation.resources.R.string.ic_cross_r,
      customIconColorResId = jumpforward.foundation.resources.R.color.prospect_status_red,
      duration = ProgressDialogs.Factory.Duration.LENGTH_SHORT
    )
  }

  private fun showUnsavedAlert(action: () -> Unit) {
    AlertDialog.Builder(this)
      .setMessage(R.string.unsaved_alert)
      .setPositiveButton(R.string.discard) { _, _ -> action() }
      .setNegativeButton(R.string.stay, ::dismissUnsavedAlert)
      .show()
  }

  private fun dismissUnsavedAlert(dialog: DialogInterface, which: Int) {
    dialog.dismiss()
  }

  private fun updateTicketCounter(newCount: Int) {
    // Also reveals the counter layout that initViews hid.
    ticketCounter.text = formatTicketCount(newCount)
    ticketCounterLayout.visibility = View.VISIBLE
  }

  companion object {
    /**
     * Intent extra keys that callers must use; any id left out reads as -1.
     */
    const val RECRUIT_ID_EXTRA = "recruit_id"
    const val EVENT_ID_EXTRA = "event_id"
    const val REQUEST_ID_EXTRA = "request_id"
  }

}
