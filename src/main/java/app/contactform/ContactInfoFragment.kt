/*
 * Shows a contact's info and web links as two lists, with a progress bar and a failure view driven
 * by a count of pending loads. onCreateView binds the views, and onViewCreated sets the count to
 * two, attaches adapters from the view model, observes two visibility flags and starts loading.
 * Each flag emission lowers the count, and the progress bar hides at zero. The edit buttons open
 * edit screens with the current data as JSON. On RESULT_OK, the count is reset to one and only
 * that section is reloaded.
 */
package app.contactform

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.prospect.ui.ContactActionsFragment
import app.profile.list.ValueListener
import jumpforward.feature.tortarex.R
import jumpforward.feature.tortarex.ui.profile.TortaRexActivity
import jumpforward.feature.tortarex.ui.tabs.contactinfo.ContactInfoEditActivity
import jumpforward.feature.tortarex.ui.tabs.contactinfo.WebLinksEditActivity
import com.google.gson.Gson
import app.viewmodel.ViewModelHolder

/**
 * Implements ValueListener so that it can pass itself as the listener to both adapters the view
 * model creates.
 */
internal class ContactInfoFragment : ContactActionsFragment(), ValueListener {
  private lateinit var contactInfoListView: RecyclerView
  private lateinit var webLinksListView: RecyclerView
  private lateinit var contactInfoView: ConstraintLayout
  private lateinit var webLinksView: ConstraintLayout
  private lateinit var loadingProgressBar: FrameLayout
  private lateinit var loadFailedView: ConstraintLayout
  private lateinit var editContactInfoButton: LinearLayout
  private lateinit var editWebLinksButton: LinearLayout

  private lateinit var viewModel: ContactProfileViewModel
  private lateinit var contactInfoEditLauncher: ActivityResultLauncher<Intent>
  private lateinit var webLinksEditLauncher: ActivityResultLauncher<Intent>

  // Number of loads still running; the progress bar hides when it reaches zero.
  private var pendingLoads = INITIAL_PENDING_LOADS

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater
        .inflate(R.layout.fragment_contact_info, container, false)
        .also { bindViews(it) }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Must run before initRecyclerViews, which asks the view model for adapters; reading the
    // lateinit viewModel earlier would throw.
    initViewModel()
    // Sets the count to two, one for each visibility flag observed below, before any emission can
    // decrement it.
    showLoading(INITIAL_PENDING_LOADS)
    initRecyclerViews(view)
    observeContactInfo()
    setupEditContactInfo()
    observeWebLinks()
    setupEditWebLinks()
    loadData()
    registerResultLaunchers()
  }

  private fun observeContactInfo() {
    // Emissions arriving while the fragment has no activity are dropped entirely, so they neither
    // change visibility nor lower the pending count.
    viewModel.contactInfoVisible.observe(viewLifecycleOwner, { isVisible ->
      if (activity != null) {
        if (!isVisible) {
          showToast(getString(R.string.load_prospect_contact_info_fail_message))
        }
        contactInfoView.visibility = if (isVisible) View.VISIBLE else View.GONE
        updateLoadFailedVisibility()
      }
    })
  }

  private fun observeWebLinks() {
    viewModel.webLinksVisible.observe(viewLifecycleOwner, { isVisible ->
      if (activity != null) {
        if (!isVisible) {
          showToast(getString(R.string.load_prospect_social_media_fail_message))
        }
        webLinksView.visibility = if (isVisible) View.VISIBLE else View.GONE
        updateLoadFailedVisibility()
      }
    })
  }

  private fun setupEditContactInfo() {
    editContactInfoButton.setOnClickListener { view -> onEditContactInfoClick(view) }
  }

  private fun setupEditWebLinks() {
    editWebLinksButton.setOnClickListener { view -> onEditWebLinksClick(view) }
  }

  /**
   * Looks up both lists again even though bindViews has already assigned them, then gives each a
   * vertical layout and its adapter.
   */
  private fun initRecyclerViews(view: View) {
    contactInfoListView = view.findViewById(R.id.contact_info_list_view)
    contactInfoListView.layoutManager = LinearLayoutManager(activity)
    contactInfoListView.adapter = viewModel.createContactInfoAdapter(this)
    webLinksListView = view.findViewById(R.id.web_links_list_view)
    webLinksListView.layoutManager = LinearLayoutManager(activity)
    webLinksListView.adapter = viewModel.createWebLinksAdapter(this)
  }

  private fun updateLoadFailedVisibility() {
    // With a start of two, contact info arriving visible leaves one and keeps the bar shown. Web
    // links then arriving hidden reaches zero and hides the bar. The bar hides only on exactly
    // zero.
    --pendingLoads
    if (pendingLoads == 0) loadingProgressBar.visibility = View.GONE
    // The failure view appears only when both sections are hidden; in the example above it stays
    // gone because contact info is visible.
    loadFailedView.visibility =
      if (contactInfoView.visibility != View.VISIBLE && webLinksView.visibility != View.VISIBLE) View.VISIBLE else View.GONE
  }

  private fun loadData() {
    viewModel.loadAll()
  }

  private fun registerResultLaunchers() {
    // Both launchers use the plain start-for-result contract, and each routes its result to its
    // own handler by method reference.
    contactInfoEditLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onContactInfoEditResult)
    webLinksEditLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onWebLinksEditResult)
  }

  private fun onEditContactInfoClick(view: View) {
    // The intent is built and launched even when activity is null; inside the chain, it refers to
    // the host activity.
    activity.also {
      Intent(context, ContactInfoEditActivity::class.java)
          .putExtra("recruit_id", viewModel.profileId)
          .putExtra("contact_info", Gson().toJson(viewModel.getContactInfo()))
          .also { intent -> if (it is TortaRexActivity)
            // The data id is forwarded only when the host is TortaRexActivity, and it
            // defaults to 0 when the host intent lacks it.
            it.getIntent()?.also { intent.putExtra("jf_data_id", it.getLongExtra("jf_data_id", 0)) } }
          .let { intent ->
            contactInfoEditLauncher
                .launch(intent)
          }
    }
  }

  private fun onEditWebLinksClick(view: View) {
    // The web links screen receives the recruit fields as JSON, with no host-specific extras
    // added.
    Intent(context, WebLinksEditActivity::class.java)
        .putExtra("recruit_id", viewModel.profileId)
        .putExtra("web_links", Gson().toJson(viewModel.getRecruitFields()))
        .let { intent -> webLinksEditLauncher.launch(intent) }
  }

  private fun onContactInfoEditResult(result: ActivityResult) {
    if (result.resultCode == Activity.RESULT_OK) {
      showSuccessToast(getString(R.string.contact_info_updated))
      // Resets the count to one because only one section reloads, so its single emission brings
      // the count to zero and hides the bar.
      showLoading(SINGLE_LOAD)
      viewModel.loadContactInfo()
      // Only the contact-info result calls onPrimaryActionClicked; the web links result does not.
      onPrimaryActionClicked()
    }
  }

  private fun onWebLinksEditResult(result: ActivityResult) {
    if (result.resultCode == Activity.RESULT_OK) {
      showSuccessToast(getString(R.string.web_links_update))
      showLoading(SINGLE_LOAD)
      viewModel.loadWebLinks()
    }
  }

  private fun initViewModel() {
    // The host must be an AppCompatActivity.
    activity as AppCompatActivity
    viewModel = ViewModelHolder.get(ContactProfileViewModel::class.java)
  }

  /**
   * Runs inside onCreateView, so every lateinit view field is set before onViewCreated reads it.
   */
  private fun bindViews(view: View) {
    contactInfoListView = view.findViewById(R.id.contact_info_list_view)
    webLinksListView = view.findViewById(R.id.web_links_list_view)
    webLinksView = view.findViewById(R.id.web_links_view)
    contactInfoView = view.findViewById(R.id.contact_info_view)
    loadingProgressBar = view.findViewById(R.id.loading_progress_bar)
    loadFailedView = view.findViewById(R.id.load_failed)
    editContactInfoButton = view.findViewById(R.id.edit_contact_info)
    editWebLinksButton = view.findViewById(R.id.edit_web_links)
  }

  /**
   * The parameter shadows the field, so the count is written through this.
   */
  private fun showLoading(pendingLoads: Int) {
    loadingProgressBar.visibility = View.VISIBLE
    this.pendingLoads = pendingLoads
  }

  companion object {
    private const val SINGLE_LOAD = 1
    /**
     * Two matches the two visibility flags that loadAll is expected to make emit.
     */
    private const val INITIAL_PENDING_LOADS = 2
  }
}
