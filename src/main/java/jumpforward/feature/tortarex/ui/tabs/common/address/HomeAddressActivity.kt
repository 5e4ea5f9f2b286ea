/*
 * Edits one prospect home address and returns it to the calling screen through the activity
 * result. onCreate builds the view model, binds views, reads the starting values from the intent
 * and starts loadAddress. Loading a country's states runs through CountrySelectionListener and
 * StatesLoadedCallback. The optional switch fills the form from fetchAddress through
 * AddressLoadCallback and locks it. The Done item validates the fields and calls putResultExtras,
 * and back or Up first checks hasUnsavedChanges. The view model holds the shared state: country,
 * state and address ids, the loaded result, state options, selectedRegion and picker.
 */
package jumpforward.feature.tortarex.ui.tabs.common.address

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.ViewModelProvider
import app.download.ApiHelper
import androidx.activity.OnBackPressedCallback
import com.joanzapata.iconify.IconDrawable
import app.dialogs.ErrorDialogs
import app.dialogs.ProgressDialogs
import androidx.core.content.ContextCompat
import app.address.AddressValueEntity
import app.viewmodel.AddressParamsFactory
import app.dialog.IconGlyph
import java.util.Locale
import com.google.gson.Gson
import jumpforward.feature.tortarex.R
import jumpforward.feature.tortarex.data.entity.ProspectAddressEntity
import jumpforward.foundation.network.data.BaseModels
import jumpforward.foundation.resources.widget.JFBaseActivity
import app.base.ValueObserver
import tortarex.model.TortaRexParams
import app.tortarex.api.AddressRemoteSource
import app.prospect.remote.ProspectAddressRepository
import session.SessionStore
import app.prospect.address.ProspectAddressViewModel

class HomeAddressActivity : JFBaseActivity() {
    /**
     * Set only by initViewModel, so it must run before loadIntentData or any other method that
     * reads it.
     */
    private lateinit var viewModel: ProspectAddressViewModel
    private var doneMenuItem: MenuItem? = null
    /**
     * Built on first use and reused for every load. Each load shows it, and its callback dismisses
     * it.
     */
    private val loadingDialog: Dialog by lazy {
        ProgressDialogs.showTimed(this, "Loading...", duration = ProgressDialogs.Factory.Duration.INFINITE)
    }
    /**
     * An explicit title passed in the intent wins. Otherwise the default edit-home-address string
     * is used.
     */
    private val activityTitle: String by lazy {
        intent?.getStringExtra("edit_address_title")
            ?: getString(R.string.edit_home_address)
    }
    /**
     * When false, the use-address switch is hidden (GONE), but its checked state still comes from
     * useAddressValue.
     */
    private val useAddress: Boolean by lazy {
        intent?.getBooleanExtra(EXTRA_USE_ADDRESS, false) ?: false
    }
    /**
     * The starting checked state of the switch. It is also returned in the result under the same
     * key.
     */
    private val useAddressValue: Boolean by lazy {
        intent?.getBooleanExtra(EXTRA_USE_ADDRESS_VALUE, false) ?: false
    }
    private val useAddressTitle: String by lazy {
        intent?.getStringExtra(EXTRA_USE_ADDRESS_TITLE)
            ?: getString(R.string.use_prospect_home_address_title)
    }
    /**
     * Defaults to -1 when the intent lacks the extra, and it is passed to TortaRexParams as given.
     */
    private val recruitId: Long by lazy {
        intent?.getLongExtra(EXTRA_RECRUIT_ID, -1L) ?: -1L
    }

    /**
     * All of these are lateinit and bound in bindViews, so any method touching them must run after
     * it in onCreate.
     */
    private lateinit var useAddressSwitch: SwitchCompat
    private lateinit var useAddressTextView: TextView
    private lateinit var editCountryDropdown: Spinner
    private lateinit var editState: AutoCompleteTextView
    private lateinit var editLineFirst: EditText
    private lateinit var editLineSecond: EditText
    private lateinit var editCity: EditText
    private lateinit var editZip: EditText

    /**
     * These containers hold the error_view and error_hint children that the show*Error methods
     * look up.
     */
    private lateinit var editCountryLayout: FrameLayout
    private lateinit var editLineFirstLayout: LinearLayout
    private lateinit var editCityLayout: LinearLayout
    private lateinit var editStateLayout: LinearLayout

    private fun showLineFirstError(visible: Boolean) {
        val errorView = editLineFirstLayout.findViewById<LinearLayout>(R.id.error_view)
        errorView.visibility = if (!visible) View.VISIBLE else View.GONE
        val errorText = errorView.findViewById<TextView>(R.id.error_hint)
        errorText.text = getString(R.string.error_hint_required_field, getString(R.string.address_line_1))
        if (visible) {
            editLineFirst.background = ContextCompat.getDrawable(this, R.drawable.input_round_bg)
        } else {
            editLineFirst.background = ContextCompat.getDrawable(this, R.drawable.input_round_bg_error)
        }
        // Padding is set again after the background swap because a new background drawable can
        // change the view's padding. 10dp is about 20px on a 2.0-density screen.
        val pad = dpToPx(this, 10)
        editLineFirst.setPadding(pad, pad, pad, pad)
    }

    /**
     * Same pattern as showLineFirstError for the city field: true hides the error, false shows the
     * required-city hint.
     */
    private fun showCityError(visible: Boolean) {
        val errorView = editCityLayout.findViewById<LinearLayout>(R.id.error_view)
        errorView.visibility = if (!visible) View.VISIBLE else View.GONE
        val errorText = errorView.findViewById<TextView>(R.id.error_hint)
        errorText.text = getString(R.string.error_hint_required_field, getString(R.string.city))
        if (visible) {
            editCity.background = ContextCompat.getDrawable(this, R.drawable.input_round_bg)
        } else {
            editCity.background = ContextCompat.getDrawable(this, R.drawable.input_round_bg_error)
        }
        val pad = dpToPx(this, 10)
        editCity.setPadding(pad, pad, pad, pad)
    }

    /**
     * Same reversed flag as the other error helpers, but the caller supplies the message. It is
     * null when only clearing, the required-state text on empty input, or error_state when the
     * name matches no option.
     */
    private fun showStateError(visible: Boolean, errorMessage: String?) {
        val errorView = editStateLayout.findViewById<LinearLayout>(R.id.error_view)
        errorView.visibility = if (!visible) View.VISIBLE else View.GONE
        val errorText = errorView.findViewById<TextView>(R.id.error_hint)
        errorText.text = errorMessage
        if (visible) {
            editState.background = ContextCompat.getDrawable(this, R.drawable.input_round_bg)
        } else {
            editState.background = ContextCompat.getDrawable(this, R.drawable.input_round_bg_error)
        }
        val pad = dpToPx(this, 10)
        editState.setPadding(pad, pad, pad, pad)
    }

    /**
     * Enables or locks every input together. All three error rows are cleared first. The
     * backgrounds are then set again here, so the error drawables set by the show*Error calls
     * never survive this method.
     */
    private fun setFormEnabled(enabled: Boolean) {
        editCountryDropdown.isEnabled = enabled
        editLineFirst.isEnabled = enabled
        editLineSecond.isEnabled = enabled
        editCity.isEnabled = enabled
        editState.isEnabled = enabled
        editZip.isEnabled = enabled

        showLineFirstError(true)
        showCityError(true)
        showStateError(true, null)

        // bg_input_disable marks the locked form while the switch supplies the address, and
        // input_round_bg is the normal editable look.
        val bgRes = if (enabled) R.drawable.input_round_bg else R.drawable.bg_input_disable
        editCountryLayout.background = ContextCompat.getDrawable(this, bgRes)
        editLineFirst.background = ContextCompat.getDrawable(this, bgRes)
        editLineSecond.background = ContextCompat.getDrawable(this, bgRes)
        editCity.background = ContextCompat.getDrawable(this, bgRes)
        editState.background = ContextCompat.getDrawable(this, bgRes)
        editZip.background = ContextCompat.getDrawable(this, bgRes)

        val pad = dpToPx(this, 10)
        editLineFirst.setPadding(pad, pad, pad, pad)
        editLineSecond.setPadding(pad, pad, pad, pad)
        editCity.setPadding(pad, pad, pad, pad)
        editState.setPadding(pad, pad, pad, pad)
        editZip.setPadding(pad, pad, pad, pad)
    }

    /**
     * Runs the action right away when nothing changed. Otherwise it asks first: Discard runs the
     * action, and Stay only dismisses the dialog, so the screen stays open.
     */
    private fun guardUnsavedChanges(action: () -> Unit) {
        if (hasUnsavedChanges()) {
            AlertDialog.Builder(this)
                .setTitle(R.string.unsaved_alert)
                .setPositiveButton(R.string.discard) { _, _ -> action() }
                .setNegativeButton(R.string.stay) { dialog, _ -> dialog.dismiss() }
                .show()
        } else {
            action()
        }
    }

    private fun validateAndSave(action: () -> Unit) {
        showLineFirstError(!editLineFirst.text.isNullOrBlank())
        showCityError(!editCity.text.isNullOrBlank())
        showStateError(!editState.text.isNullOrBlank(), getString(R.string.error_hint_required_field, getString(R.string.state)))

        var isValid = !editLineFirst.text.isNullOrBlank() &&
            !editCity.text.isNullOrBlank() &&
            !editState.text.isNullOrBlank()

        // VALIDATE STATE EXISTS
        if (isValid && !editState.text.isNullOrBlank()) {
            // While viewModel.options is null (no state list loaded yet), any non-blank state text
            // is accepted.
            val profileAddress = viewModel.options
            if (profileAddress != null) {
                // The match is case-insensitive and ignores surrounding spaces. For example, "
                // ohio " matches an option whose description is "Ohio", while "Ohi" matches
                // nothing and fails validation.
                val profileState = profileAddress.firstOrNull {
                    it.description.lowercase(Locale.ROOT) == editState.text.toString().trim().lowercase(Locale.ROOT)
                }
                val stateFound = profileState != null
                // Overrides the required-state result from above with the result of the option
                // match.
                showStateError(stateFound, getString(R.string.error_state))
                isValid = stateFound
            }
        }

        if (isValid) {
            action()
        } else {
            showErrorToast()
        }
    }

    /**
     * Builds the repository and session parameters and gets the view model through the factory.
     * ViewModelProvider returns the existing instance for this activity if one was already
     * created.
     */
    private fun initViewModel(recruitId: Long) {
        val repository = ProspectAddressRepository(
            AddressRemoteSource(this, ApiHelper())
        )

        // A missing session hash becomes an empty string. The sport id is read from SessionStore
        // when this runs.
        val params = TortaRexParams(
            SessionHashKey = SessionStore.sessionHashKey.orEmpty(),
            SportID = SessionStore.sportId,
            RecruitId = recruitId
        )

        viewModel = ViewModelProvider(
            this,
            AddressParamsFactory(repository, params)
        )[ProspectAddressViewModel::class.java]
    }

    /**
     * Converts density-independent pixels to whole pixels, dropping any fraction. For example,
     * 10dp at density 1.5 gives 15.
     */
    private fun dpToPx(context: Context, dp: Int): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            context.resources.displayMetrics
        ).toInt()
    }

    /**
     * Returns false while no address has been loaded into the view model. Otherwise it compares
     * each field with the loaded address, treating a null value as an empty string.
     */
    private fun hasUnsavedChanges(): Boolean {
        val address = viewModel.address ?: return false
        if (editLineFirst.text.toString() != (address.AddressLine1 ?: "")) return true
        if (editLineSecond.text.toString() != (address.AddressLine2 ?: "")) return true
        if (editCity.text.toString() != (address.City ?: "")) return true
        if (editZip.text.toString() != (address.ZipCode ?: "")) return true
        // Any non-empty state text counts as a change, whether or not it matches the loaded
        // address.
        if (editState.text.toString() != "") return true
        return false
    }

    /**
     * Copies the intent extras into the view model, attaches the text watchers, and then starts
     * the network load.
     */
    private fun loadIntentData() {
        val profileId = intent?.getLongExtra(JF_DATA_ID, -1L) ?: -1L
        // Ids of zero or less, including the -1 default for a missing extra, become null through
        // takeIf.
        val addressId = intent?.getIntExtra(EXTRA_HOME_ADDRESS_ID, -1)
            ?.takeIf { it > 0 }
        val selectedStateInfo = intent?.getStringExtra(EXTRA_HOME_ADDRESS_INFO)
            ?.let { json ->
                Gson().fromJson(json, BaseModels.AddressDetails::class.java)
            }

        val addressTypeId = intent?.getIntExtra(EXTRA_HOME_ADDRESS_TYPE_ID, -1)
            ?.takeIf { it > 0 }
        viewModel.addressTypeId = addressTypeId
        // set address info passed in the intent
        viewModel.selectedRegion = selectedStateInfo

        //set initial country id
        val initialCountryId = intent?.getIntExtra(EXTRA_HOME_ADDRESS_COUNTRY_ID, -1)
            ?.takeIf { it > 0 }
        viewModel.countryId = initialCountryId

        //set initial state id
        val initialStateId = intent?.getIntExtra(EXTRA_HOME_ADDRESS_STATE_ID, -1)
            ?.takeIf { it > 0 }
        viewModel.stateId = initialStateId

        // set stored address entity (intent extra)
        val initialAddressJson = intent?.getStringExtra("home_address_entity")
        // A stored address entity passed as JSON overrides the country and state ids read from the
        // separate extras above.
        val initialAddress =
            initialAddressJson?.let {
                Gson().fromJson(it, AddressValueEntity::class.java)
            }
        // set view model initial address together with its address, country and state IDs
        if (initialAddress != null) {
            viewModel.picker = initialAddress
            viewModel.addressId = initialAddress.addressId
            viewModel.countryId = initialAddress.countryId
            viewModel.stateId = initialAddress.stateId
        }

        // The watchers are attached before loadAddress fills the fields, so the setText calls
        // there also clear any error rows.
        addTextWatchers()
        loadAddress(profileId, addressId)
    }

    /**
     * Shows the loader and observes the address detail for this profile and address id. On success
     * it fills the text fields, the state list and the country spinner, and it attaches the
     * country listener.
     */
    private fun loadAddress(profileId: Long, addressId: Int?) {
        loadingDialog.show()
        val addressInfoLiveData = viewModel.loadAddressDetail(profileId, addressId)

        return addressInfoLiveData.observe(
            this,
            ObserverAdapter { (success, result) ->
                loadingDialog.dismiss()

                if (success) {
                    // A missing or non-numeric addressId counts as 0. In that case the address and
                    // country ids in the view model stay as the intent set them.
                    if (result != null && (result.addressId?.toIntOrNull() ?: 0) != 0) {
                        // The country comes from the entry flagged selected and becomes -1 when
                        // none is flagged.
                        viewModel.addressId = result.addressId?.toIntOrNull()

                        // Find the selected country ID from the list of countries
                        val countryId = result.countries?.firstOrNull { it.selected == true }?.value?.toInt() ?: -1

                        // Set the selected country ID
                        viewModel.countryId = countryId
                    }

                    // Field text comes from the first source present: the intent's AddressDetails
                    // JSON, then the stored entity, then the server result.
                    val profileAddress = viewModel.selectedRegion

                    if (profileAddress != null) {
                        editLineFirst.setText(profileAddress.addressLine1)
                        editLineSecond.setText(profileAddress.addressLine2)
                        editCity.setText(profileAddress.city)
                        editZip.setText(profileAddress.zipCode)
                    } else {
                        val profileStoredAddress = viewModel.picker
                        if (profileStoredAddress != null) {
                            editLineFirst.setText(profileStoredAddress.addressLine1)
                            editLineSecond.setText(profileStoredAddress.addressLine2)
                            editCity.setText(profileStoredAddress.city)
                            editZip.setText(profileStoredAddress.postalCode)
                        } else if (result != null) {
                            editLineFirst.setText(result.line1)
                            editLineSecond.setText(result.line2)
                            editCity.setText(result.city)
                            editZip.setText(result.zip)
                        }
                    }

                    // States are filled before the spinner so that the typed state can be matched
                    // against the server's list.
                    if (result != null) {
                        val regions = result.states
                        populateStatesFor(regions)

                        val countryList = result.countries
                        populateCountrySpinnerFor(editCountryDropdown, countryList)

                        // Both constructor arguments are the same result object, so updates made
                        // through either reference change that one instance.
                        editCountryDropdown.onItemSelectedListener =
                            CountrySelectionListener(result, this, result)
                    }

                    // Find the position of the selected country
                    val selectedCountryIndex = result?.countries?.indexOfFirst { country ->
                        country.value.toInt() == viewModel.countryId
                    } ?: -1

                    // Selecting an index different from the server-flagged country fires the
                    // listener and reloads that country's states.
                    if (selectedCountryIndex != -1) {
                        editCountryDropdown.setSelection(selectedCountryIndex)
                    } else {
                        loadingDialog.dismiss()
                    }
                }
            }
        )
    }

    /**
     * Must run before any method that touches the lateinit views.
     */
    private fun bindViews() {
        useAddressSwitch = findViewById(R.id.use_address_switch)
        useAddressTextView = findViewById(R.id.use_address_text_view)
        editCountryDropdown = findViewById(R.id.edit_country_dropdown)
        editState = findViewById(R.id.edit_state)
        editLineFirst = findViewById(R.id.edit_line_first)
        editLineSecond = findViewById(R.id.edit_line_second)
        editCity = findViewById(R.id.edit_city)
        editZip = findViewById(R.id.edit_zip)

        // layouts
        editCountryLayout = findViewById(R.id.edit_country_layout)
        editLineFirstLayout = findViewById(R.id.edit_line_first_layout)
        editCityLayout = findViewById(R.id.edit_city_layout)
        editStateLayout = findViewById(R.id.edit_state_layout)
    }

    /**
     * Packs the form into the result intent in two forms, the AddressDetails JSON and the
     * AddressValueEntity JSON, plus the separate ids. It is only called after validateAndSave has
     * passed.
     */
    private fun putResultExtras() {
        val stateAddress = viewModel.options?.firstOrNull {
            // Uses the same trimmed, case-insensitive name match as validation, but lowercases
            // with the default locale instead of Locale.ROOT.
            it.description.lowercase() == editState.text.toString().trim()
                .lowercase()
        }
        val result = BaseModels.AddressDetails().apply {
            addressLine1 = editLineFirst.text.toString()
            addressLine2 = editLineSecond.text.toString()
            city = editCity.text.toString()
            zipCode = editZip.text.toString()
            // If no state option matched, stateValue is empty, and the state name and id in the
            // entity below are null.
            stateValue = stateAddress?.value ?: ""
        }

        val addressData =
            AddressValueEntity().apply {
                addressLine1 = editLineFirst.text.toString()
                addressLine2 = editLineSecond.text.toString()
                city = editCity.text.toString()
                addressId = viewModel.addressId
                postalCode = editZip.text.toString()
                countryId = viewModel.countryId
                state = stateAddress?.description
                stateId = stateAddress?.value?.toInt()
            }

        val intent = Intent()
        // The position and name extras are passed back unchanged so the caller can tell which
        // entry was edited. The position falls back to -1 when absent.
        intent.putExtra("home_address_position", getIntent().getIntExtra("home_address_position", -1))
        intent.putExtra("home_address_name", getIntent().getStringExtra("home_address_name"))
        intent.putExtra(EXTRA_HOME_ADDRESS_ID, viewModel.addressId)
        intent.putExtra(EXTRA_HOME_ADDRESS_COUNTRY_ID, viewModel.countryId)
        intent.putExtra(EXTRA_HOME_ADDRESS_INFO, Gson().toJson(result))
        intent.putExtra(
            EXTRA_HOME_ADDRESS_STATE,
            stateAddress?.description
        )
        intent.putExtra("home_address_entity", Gson().toJson(addressData))
        intent.putExtra(
            EXTRA_USE_ADDRESS_VALUE,
            useAddressSwitch.isChecked
        )
        // Only sets the result. The Done handler calls finish right after it.
        setResult(RESULT_OK, intent)
    }

    /**
     * Does nothing before onCreateOptionsMenu has stored the item. When disabled, the icon alpha
     * is 102 of 255, about 40% opacity.
     */
    private fun updateDoneMenu(enabled: Boolean) {
        doneMenuItem?.let { item ->
            val icon = item.icon
            icon?.alpha = if (enabled) 255 else 102
            item.setIcon(icon)
            item.isEnabled = enabled
        }
    }

    /**
     * Shows the descriptions in list order and preselects the entry flagged selected.
     */
    private fun populateCountrySpinnerFor(
        spinner: Spinner,
        countryList: List<BaseModels.FilterOption>
    ) {
        val countries = countryList.map {
            it.description
        }

        val countryAdapter = ArrayAdapter(
            this@HomeAddressActivity,
            R.layout.edit_spinner_dropdown_item,
            countries
        )
        spinner.adapter = countryAdapter
        val selectedIndex = countryList.indexOfFirst {
            it.selected
        }.takeIf {
            it >= 0
        } ?: -1

        // The index is clamped to the list. With no flagged entry, -1 becomes 0. With an empty
        // list, size - 1 is -1, so the result is still 0.
        spinner.setSelection(maxOf(0, minOf(selectedIndex, countryList.size - 1)))
    }

    /**
     * Resets the state suggestions and preselects the option whose numeric value equals
     * viewModel.stateId. With no match, the field is cleared.
     */
    private fun populateStatesFor(regions: List<BaseModels.FilterOption>) {
        val regionsAdapter = object : ArrayAdapter<String>(
            this,
            R.layout.edit_spinner_dropdown_item,
            regions.map {
                it.description
            }
        ) {}
        editState.setAdapter(regionsAdapter)
        // Suggestions appear after the first typed character.
        editState.threshold = 1

        // set preselected value
        val position = regions.indexOfFirst {
            it.value.toInt() == viewModel.stateId
        }
        if (position != -1) {
            editState.setText(regions[position].description)
        } else {
            editState.setText(null)
        }
    }

    /**
     * Each watcher hides its field's error row after any edit, so the error stays only until the
     * user types.
     */
    private fun addTextWatchers() {
        editLineFirst.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                showLineFirstError(true)
            }
        })
        editCity.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                showCityError(true)
            }
        })
        editState.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                showStateError(true, null)
            }
        })
    }

    /**
     * Shows the switch only when useAddress is set. Checking it loads the prospect's address and
     * locks the form, and unchecking it only unlocks the form and keeps the current text.
     */
    private fun setupUseAddressSwitch() {
        useAddressSwitch.visibility = if (useAddress) View.VISIBLE else View.GONE
        useAddressTextView.text = useAddressTitle
        // The listener is attached before onCreate sets isChecked. Setting true there fires it,
        // while setting false on an unchecked switch does not.
        useAddressSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                loadingDialog.show()
                viewModel.fetchAddress()
                    .observe(
                        this,
                        ObserverAdapter(AddressLoadCallback(this))
                    )
            } else {
                setFormEnabled(true) // Enable form when not using address from Use Address
            }
        }
    }

    /**
     * Shown whenever validateAndSave finds any invalid field, in addition to the per-field hints.
     */
    private fun showErrorToast() {
        val message = getString(R.string.error_hint_message)
        ErrorDialogs.showTimed(this, message, ErrorDialogs.Factory.Duration.LENGTH_LONG)
    }

    /**
     * The order matters. The view model must exist before loadIntentData, the views must be bound
     * before the switch setup, and the switch state is set last so its listener can see the loaded
     * data.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_address_edit)
        setupEdgeToEdge(R.id.main_layout)

        initViewModel(recruitId)

        title = activityTitle
        supportActionBar?.apply {
            setHomeButtonEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }
        bindViews()
        // Setup UI
        setupUseAddressSwitch()

        // Load address data from intent
        loadIntentData()
        useAddressSwitch.isChecked = useAddressValue

        // Hardware back goes through the same unsaved-changes prompt as the Up button.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                guardUnsavedChanges { finish() }
            }
        })
    }

    /**
     * Replaces the Done icon with a white check glyph sized for the action bar, then shows it
     * fully enabled.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_filter_edit, menu)
        doneMenuItem = menu?.findItem(R.id.done)
        doneMenuItem?.setIcon(
            IconDrawable(this, IconGlyph.ic_check_r)
            .colorRes(android.R.color.white)
            .actionBarSize()
        )

        updateDoneMenu(true)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Done finishes only if validation passes. Home, the Up arrow, asks before discarding edits.
     * Both return true so the menu event counts as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.done -> {
                validateAndSave {
                    putResultExtras()
                    finish()
                }
                true
            }
            android.R.id.home -> {
                guardUnsavedChanges { finish() }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Adapts a plain lambda to ValueObserver so callbacks can be written as lambdas or function
     * objects.
     */
    private class ObserverAdapter<T>(private val block: (T) -> Unit) : ValueObserver<T> {
        override fun onChanged(t: T) = block(t)
    }

    /**
     * Reacts to country changes by marking the picked country as selected and loading that
     * country's states.
     */
    private inner class CountrySelectionListener(
        private val countries: BaseModels.AddressData,
        private val activity: HomeAddressActivity,
        private val addressData: BaseModels.AddressData
    ) : AdapterView.OnItemSelectedListener {

        /**
         * Find country selected index
         */
        private fun getSelectedCountryIndex(): Int {
            // Returns the index of the country flagged selected, or -1 when none is flagged.
            return countries.countries
                .indexOfFirst {
                    it.selected
                }
                .takeIf { it >= 0 }
                ?: -1
        }

        override fun onItemSelected(
            parent: AdapterView<*>?,
            view: View?,
            position: Int,
            id: Long
        ) {
            // if already selected return
            if (getSelectedCountryIndex() == position)
                // Picking the country that is already flagged, including the spinner's own initial
                // selection event, does not start another state load.
                return

            // set is selected state
            countries.countries.forEachIndexed { index, country ->
                country.selected = (index == position)
            }

            // show loader and get states
            loadingDialog.show()
            // Country values are numeric strings, and a non-numeric value throws here.
            val countryId = countries.countries[position].value.toInt()

            viewModel.countryId = countryId
            // The observer is tied to the activity lifecycle. StatesLoadedCallback receives a
            // success flag and the region list.
            viewModel
                .loadAddressOptions(countryId)
                .observe(
                    activity,
                    ObserverAdapter(StatesLoadedCallback(activity, countries, addressData))
                )
        }

        override fun onNothingSelected(parent: AdapterView<*>?) = Unit
    }

    /**
     * Dismisses the loader and, when regions arrived, stores them on the shared address data and
     * flags the one matching selectedRegion's stateValue. It then refills the state suggestions
     * and re-applies the form lock.
     */
    private inner class StatesLoadedCallback(
        private val activity: HomeAddressActivity,
        private val countries: BaseModels.AddressData,
        private val addressData: BaseModels.AddressData
    ) : (Pair<Boolean, List<BaseModels.FilterOption>?>) -> Unit {
        override fun invoke(result: Pair<Boolean, List<BaseModels.FilterOption>?>) {
            loadingDialog.dismiss()

            val regions = result.second
            if (regions != null) {
                // This assignment also changes addressData.states, because both references point
                // to the same object when built from loadAddress.
                countries.states = regions
                regions.forEach { region ->
                    region.selected =
                        (region.value == viewModel.selectedRegion?.stateValue)
                }

                populateStatesFor(countries.states)
                // This looks up viewModel.stateId in the list just stored, so a state id set by
                // AddressLoadCallback is shown here.
                val addressPosition = addressData.states?.indexOfFirst {
                    it.value.toInt() == viewModel.stateId
                } ?: -1

                // Reaching this step means the regions are non-null, so the form lock follows the
                // switch even when no state matched.
                if (addressPosition != -1) {
                    activity.editState.setText(countries.states[addressPosition].description)
                }

                // set form disabled if "use address switch" is set as true
                setFormEnabled(!useAddressSwitch.isChecked)
            }
        }
    }

    /**
     * Intent extra keys shared by the starting intent and the result intent. Some keys, such as
     * the entity JSON and position, are written as plain string literals instead.
     */
    companion object {
        const val EXTRA_HOME_ADDRESS_INFO: String = "home_address_info"
        const val EXTRA_HOME_ADDRESS_ID: String = "home_address_id"
        const val EXTRA_HOME_ADDRESS_TYPE_ID: String = "home_address_type_id"
        const val EXTRA_HOME_ADDRESS_STATE: String = "home_address_state"
        const val EXTRA_HOME_ADDRESS_COUNTRY_ID: String = "home_address_country_id"
        const val EXTRA_HOME_ADDRESS_STATE_ID: String = "home_address_state_id"
        const val EXTRA_USE_ADDRESS: String = "use_address"
        const val EXTRA_USE_ADDRESS_VALUE: String = "use_address_value"
        const val EXTRA_USE_ADDRESS_TITLE: String = "use_address_title"
        const val JF_DATA_ID =
            "jf_data_id"
        const val EXTRA_RECRUIT_ID: String = "recruit_id"
    }

    /**
     * Fills the form from the fetched prospect address. It then always locks the form, even when
     * the fetch fails.
     */
    private inner class AddressLoadCallback(
        private val activity: HomeAddressActivity
    ) : (Pair<Boolean, ProspectAddressEntity?>) -> Unit {
        override fun invoke(result: Pair<Boolean, ProspectAddressEntity?>) {
            val (success, entity) = result
            loadingDialog.dismiss()

            if (success && entity != null) {
                // Set values from entity
                entity.StateId?.let {
                    // Sets the state id first, so the states load started by a country change can
                    // preselect it.
                    viewModel.stateId = Integer.parseInt(it)
                }

                // Find the selected country, "1" when the entity has none
                val selectedCountry = viewModel.result?.countries?.firstOrNull {
                    // When the entity has no country id, the country whose value is "1" is used.
                    it.value == (entity.CountryId ?: "1")
                }

                if (selectedCountry != null) {
                    viewModel.result?.countries?.indexOf(selectedCountry)?.let {
                        // A different country index fires CountrySelectionListener, which loads
                        // states and sets the state text later. The same country instead reuses
                        // the already loaded options right away.
                        if (it != activity.editCountryDropdown.selectedItemPosition) {
                            activity.editCountryDropdown.setSelection(it)
                        } else {
                            val regions = viewModel.options
                            val position = (regions ?: emptyList()).indexOfFirst {
                                it.value.toInt() == viewModel.stateId
                            }
                            if (position != -1) {
                                activity.editState.setText((regions ?: emptyList())[position].description)
                            }
                        }
                    }
                }

                // Set text for other fields
                activity.editLineFirst.setText(entity.AddressLine1)
                activity.editLineSecond.setText(entity.AddressLine2)
                activity.editCity.setText(entity.City)
                activity.editZip.setText(entity.ZipCode)
            }
            // Runs after the text fields are filled. StatesLoadedCallback later calls
            // setFormEnabled(!isChecked), which keeps the form locked while the switch is on.
            activity.setFormEnabled(false) // Disable form when using address from Use Address
        }
    }
}
