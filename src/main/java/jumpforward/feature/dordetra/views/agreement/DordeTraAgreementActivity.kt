/*
 * Shows an agreement screen: it requests the agreement through a shared view model, shows a
 * progress overlay while it waits, and shows a failure page with a retry button if the request
 * fails. A scroll view holds HTML rules text, a scroll-down indicator that hides once the continue
 * button comes into view, and an acknowledgement checkbox that enables continue. Continue opens
 * AssignTicketsActivity through a result launcher; result code 10000 from it is passed back to
 * this screen's caller and closes the screen. Observers are attached before the request is sent.
 */
package jumpforward.feature.dordetra.views.agreement

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.core.content.res.ResourcesCompat
import jumpforward.feature.dordetra.R
import jumpforward.feature.dordetra.views.assigntickets.AssignTicketsActivity
import jumpforward.foundation.resources.widget.JFBaseActivity
import androidx.activity.result.ActivityResultLauncher
import app.base.ValueObserver
import dordetra.viewmodel.DordeTraViewModel
import dordetra.viewmodel.DordeTraViewModelProvider

class DordeTraAgreementActivity : JFBaseActivity() {

    private lateinit var launcher: ActivityResultLauncher<Intent>
    /**
     * Resolved lazily from DordeTraViewModelProvider on first access; onDestroy clears that
     * provider's viewModelStore.
     */
    private val viewModel: DordeTraViewModel by lazy(DordeTraViewModelProvider::provideViewModel)


    private lateinit var progressBar: FrameLayout
    private lateinit var loadFailedPage: ConstraintLayout
    private lateinit var agreementMessageTextView: TextView
    private lateinit var rulesAgreementScrollView: ScrollView
    private lateinit var scrollDownIndicator: CoordinatorLayout
    private lateinit var acknowledgeCheckBoxArea: LinearLayout
    private lateinit var acknowledgeCheckBox: CheckBox
    private lateinit var ncaaRulesTextView: TextView
    private lateinit var scrollDownIndicatorIcon: TextView
    private lateinit var pageLoadFailedRetryButton: Button
    private lateinit var continueButton: Button


    /**
     * Order matters: views are looked up before anything touches them, and observers are attached
     * before loadAgreement sends the request.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_assign_tickets_agreement)
        setupEdgeToEdge(R.id.main_layout)
        initViews()
        loadScreenData()
        loadAgreement()
    }

    override fun onDestroy() {
        // Runs on every destroy, configuration changes included, since isChangingConfigurations is
        // not checked; it is cleared before super.onDestroy.
        DordeTraViewModelProvider.viewModelStore.clear()
        super.onDestroy()
    }

    // Local functions

    private fun initViews() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = "Assign Tickets"
        progressBar = findViewById(R.id.progressBar); loadFailedPage = findViewById(R.id.loadFailedPage)
        agreementMessageTextView = findViewById(R.id.agreementMessageTextView)
        rulesAgreementScrollView = findViewById(R.id.rulesAgreementScrollView)
        scrollDownIndicator = findViewById(R.id.scrollDownIndicator)
        acknowledgeCheckBoxArea = findViewById(R.id.acknowledgeCheckBoxArea)
        acknowledgeCheckBox = findViewById(R.id.acknowledgeCheckBox)
        ncaaRulesTextView = findViewById(R.id.NACCRulesTextView)
        scrollDownIndicatorIcon = findViewById(R.id.scrollDownIndicatorIcon)
        pageLoadFailedRetryButton = findViewById(R.id.pageLoadFailedRetryButton)
        continueButton = findViewById(R.id.continueButton)

        // The result launcher is registered here, during onCreate, because activity result
        // launchers must be registered before the activity starts. The continue button only reads
        // it when clicked, so binding that button first is fine.
        setNcaaRulesText(); bindScrollListener(); bindAcknowledgeCheckBox()
        bindContinueButton(); bindRetryButton()
        applyScrollIconTypeface(); registerResultLauncher()
    }

    private fun bindScrollListener() {
        rulesAgreementScrollView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            // Hide the indicator once the continue button has scrolled into view
            val scrollPositionAndVisibleHeight = scrollY + rulesAgreementScrollView.height
            val continueButtonTop = continueButton.top
            val shouldShowScrollIndicator = scrollPositionAndVisibleHeight <= continueButtonTop
            scrollDownIndicator.visibility = if (shouldShowScrollIndicator) View.VISIBLE else View.GONE

            viewModel.availableTickets.value = scrollY
        }
    }

    private fun bindAcknowledgeCheckBox() {
        // A tap anywhere in the row flips the checkbox, which then fires the change listener
        // below.
        acknowledgeCheckBoxArea.setOnClickListener {
            acknowledgeCheckBox.isChecked = !acknowledgeCheckBox.isChecked
        }
        // Syncs the button with the checkbox's current state, because the change listener only
        // fires on later changes. An unchecked box starts the button disabled at half opacity.
        updateContinueEnabled(acknowledgeCheckBox.isChecked)
        acknowledgeCheckBox.setOnCheckedChangeListener { _, isChecked ->
            updateContinueEnabled(isChecked)
        }
    }

    private fun bindContinueButton() {
        continueButton.setOnClickListener {
            launcher.launch(Intent(this, AssignTicketsActivity::class.java))
        }
    }

    private fun loadScreenData() {
        observeAgreementText()
        observeAgreementModel()
    }

    private fun loadAgreement() {
        setProgressBarVisible(true)
        // Extras that are missing fall back to -1 and are passed on unchanged.
        viewModel.assignDordeTra(
            context = this,
            sportId = intent.getIntExtra("SportId", -1),
            userId = intent.getIntExtra("EventId", -1),
            orderId = intent.getIntExtra("AvailableTickets", -1)
        )
    }

    private fun bindRetryButton() {
        // Hides the failure page and sends the same request again, which shows the progress
        // overlay.
        pageLoadFailedRetryButton.setOnClickListener {
            setLoadFailedPageVisible(false)
            loadAgreement()
        }
    }

    private fun observeAgreementModel() {
        viewModel.assignResult.observe(
            this,
            CallbackAdapter { result ->
                setProgressBarVisible(false)

                // A null result counts as a failure. A non-null result shows the failure page only
                // when isSuccess is false and hides it otherwise.
                if (result != null) {
                    setLoadFailedPageVisible(isVisible = !result.isSuccess)
                } else {
                    setLoadFailedPageVisible(isVisible = true)
                }
            }
        )
    }

    private fun observeAgreementText() {
        viewModel.reviewMessage.observe(
            this,
            CallbackAdapter { agreementText ->
                setProgressBarVisible(false)
                agreementMessageTextView.text = agreementText
            }
        )
    }

    private fun setNcaaRulesText() {
        // Parses the HTML markup in the string resource into styled text.
        val text = Html.fromHtml(getString(R.string.NCAARules), Html.FROM_HTML_MODE_LEGACY)
        ncaaRulesTextView.text = text
    }

    private fun updateContinueEnabled(isEnabled: Boolean) {
        continueButton.isEnabled = isEnabled
        // Besides isEnabled, the disabled state is shown by setting alpha to 0.5.
        continueButton.alpha = if (isEnabled) 1.0f else 0.5f
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The up arrow just finishes, without setting a result.
                finish(); true
            }

            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    private fun registerResultLauncher() {
        launcher = registerForActivityResult(StartActivityForResult()) {
            // Only result code 10000 is forwarded to this screen's caller and closes the screen.
            // Any other code leaves the user on the agreement.
            if (10000 == it.resultCode) {
                setResult(10000)
                finish()
            }
        }
    }

    private fun setLoadFailedPageVisible(isVisible: Boolean) {
        loadFailedPage.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun setProgressBarVisible(isVisible: Boolean) {
        progressBar.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun applyScrollIconTypeface() {
        scrollDownIndicatorIcon.typeface =
            ResourcesCompat.getFont(this, R.font.active_icon)
    }

    // Helpers

    private class CallbackAdapter<T>(private val function: (T?) -> Unit) : ValueObserver<T?> {
        override fun onChanged(value: T?) {
            function(value)
        }
    }

}
