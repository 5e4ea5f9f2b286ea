/*
 * Edits a home address and hands the edited values back to the calling screen as the activity
 * result. It reads an optional address id, country id and JSON-encoded address from the launching
 * intent, then fetches the address with its country and state lists through a view model from
 * TortaRexViewModelStore. It fills the text fields and two spinners, and fetches new states
 * whenever a different country is picked. One lazily built loading dialog is shown before each
 * fetch and closed by the fetch callback or the country listener. Save runs a required-fields
 * check first, while back and up navigation run an unsaved-changes check first.
 */
package jumpforward.feature.tortarex.ui.information

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.joanzapata.iconify.IconDrawable
import jumpforward.feature.tortarex.R
import jumpforward.feature.tortarex.ui.viewmodel.TortaRexViewModelStore
import jumpforward.foundation.network.data.BaseModels
import jumpforward.foundation.resources.iconify.ActiveFontIcons
import jumpforward.foundation.resources.widget.JFAlertDialog
import kotlin.math.max
import kotlin.math.min

class HomeAddressActivity : AppCompatActivity() {

    companion object {
        /**
         * Extra keys used by both the launching intent and the result intent;
         * HOME_ADDRESS_POSITION is read from the launch intent and echoed back unchanged, and
         * HOME_ADDRESS_STATE is only written to the result.
         */
        const val JF_DATA_ID = "jf_data_id"
        const val HOME_ADDRESS_ID = "home_address_id"
        const val HOME_ADDRESS_COUNTRY_ID = "home_address_country_id"
        const val HOME_ADDRESS_INFO = "home_address_info"
        const val HOME_ADDRESS_POSITION = "home_address_position"
        const val HOME_ADDRESS_STATE = "home_address_state"
    }

    /**
     * Null until onCreateOptionsMenu runs, so setSaveEnabled does nothing before the menu exists.
     */
    private var menuSave: MenuItem? = null
    // Loading Dialog
    internal val dialog by lazy {
        // Built on first access; this one instance is shown and dismissed across the initial load
        // and every later state fetch.
        JFAlertDialog.showDialog(this, "Loading...", duration = JFAlertDialog.Companion.Duration.LENGTH_MAX)
    }
    // View Model
    internal val viewModel: HomeAddressViewModel by lazy {
        // Holds the state read by save and hasChanged: homeAddressInfo, countryId, addressId,
        // states and originHomeAddress.
        TortaRexViewModelStore.getViewModel(HomeAddressViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_address_edit)
        setTitle(R.string.home_address)

        supportActionBar?.apply {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }

        // Intent Data
        val jfId = intent?.getLongExtra(JF_DATA_ID, -1L) ?: -1L
        // Address ID, Null if not positive
        val addressId = intent?.getIntExtra(HOME_ADDRESS_ID, -1)?.run {
            // Non-positive ids, including the -1 default for a missing extra, become null: 0 gives
            // null, 7 gives 7.
            if (this > 0) this
            else null
        }

        // Address Info
        viewModel.homeAddressInfo = intent
            ?.getStringExtra(HOME_ADDRESS_INFO)
            ?.run {
                // Parsed with Gson from the same JSON shape that saveHomeAddress writes; a missing
                // extra leaves homeAddressInfo null.
                Gson().fromJson(this, BaseModels.AddressInfoItemModel::class.java)
            }

        // Country ID
        viewModel.countryId = intent?.getIntExtra(HOME_ADDRESS_COUNTRY_ID, -1)
            ?.run {
                // Same rule as the address id: a missing extra or a value of 0 or less becomes
                // null.
                if (this > 0) this
                else null
            }

        // Show Loading
        dialog.show()
        // Get Home Address
        viewModel.getHomeAddress(jfId, addressId).observe(this) { (is_success, home_address) ->
            if (is_success) {
                // Keeps the fetched id so the result intent can return it; it is null when no
                // address came back.
                viewModel.addressId = home_address?.id

                // Fields passed through the intent take priority, and the fetched address fills
                // the fields only when no info was passed.
                viewModel.homeAddressInfo?.let { info ->
                    findViewById<EditText>(R.id.edit_line_first).setText(info.address1)
                    findViewById<EditText>(R.id.edit_line_second).setText(info.address2)
                    findViewById<EditText>(R.id.edit_city).setText(info.city)
                    findViewById<EditText>(R.id.edit_zip).setText(info.zip)
                } ?: run {
                    home_address?.let {
                        // No Passed Info, Use Fetched Address
                        findViewById<EditText>(R.id.edit_line_first).setText(it.address1)
                        findViewById<EditText>(R.id.edit_line_second).setText(it.address2)
                        findViewById<EditText>(R.id.edit_city).setText(it.city)
                        findViewById<EditText>(R.id.edit_zip).setText(it.zip)
                    }
                }

                // Spinners and the country listener are set up only when an address came back; the
                // states are filled before the countries.
                home_address?.let {
                    // States Drop Down
                    setUpDropDown(findViewById(R.id.edit_state_dropdown), it.states)
                    // Country Drop Down
                    setUpDropDown(findViewById(R.id.edit_country_dropdown), it.countries)
                    // Country on Selected, Get States
                    findViewById<Spinner>(R.id.edit_country_dropdown)
                        .onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                        // Current Selected Item Position
                        val currentIndex: Int
                            get() = it.countries.indexOfFirst {
                                // Recomputed on every read from the selected flags, so it is -1
                                // while no country is marked selected.
                                it.selected
                            }

                        // Runs for user picks and also for programmatic setSelection calls,
                        // including the auto-select below. Re-picking the already selected country
                        // only closes the dialog, which is how the initial-load dialog is closed
                        // in that case.
                        override fun onItemSelected(
                            p0: AdapterView<*>?,
                            p1: View?,
                            position: Int,
                            id: Long
                        ) {
                            // Skip If Selection Unchanged, Close Loading
                            if (currentIndex == position) {
                                dialog.dismiss()
                                return
                            }
                            // Change Selected Status
                            it.countries.forEachIndexed { index, item ->
                                item.selected = index == position
                            }
                            // Show Loading
                            dialog.show()
                            // Get States
                            val countryId = it.countries[position].value.toInt()
                            // Stored before the fetch, so a later save returns the new country
                            // even if the states request yields nothing.
                            viewModel.countryId = countryId
                            viewModel.getStates(countryId).observe(this@HomeAddressActivity) { pair ->
                                // Hide Loading
                                dialog.dismiss()

                                // The dialog is closed whatever the outcome, but the states are
                                // replaced only when the result carries a list. The state matching
                                // homeAddressInfo.stateId is preselected; with no passed info none
                                // matches, and setUpDropDown falls back to the first entry.
                                pair.second?.let { states ->
                                    it.states = states
                                    // New Items Selected Status
                                    it.states.forEach { state ->
                                        state.selected = state.value == viewModel.homeAddressInfo?.stateId
                                    }

                                    // Update State Drop Down
                                    setUpDropDown(
                                        findViewById(R.id.edit_state_dropdown),
                                        it.states
                                    )
                                }
                            }
                        }

                        override fun onNothingSelected(p0: AdapterView<*>?) {

                        }

                    }
                }

                // Auto Select Country
                val index = home_address?.countries?.indexOfFirst { it.value.toInt() == viewModel.countryId } ?: -1

                // setSelection fires the country listener, which shows the loading dialog and
                // dismisses it once states arrive, so the dialog from the initial load stays up
                // until then, or at once when that country is already marked selected. Without a
                // match the listener has no fetch to wait on, so the dialog is closed here.
                if (index != -1) {
                    // Select Country Item, Set Listener
                    findViewById<Spinner>(R.id.edit_country_dropdown).setSelection(index)
                } else {
                    // No Matching Country, Close Loading
                    dialog.dismiss()
                }
            } else {
                // A failed fetch only closes the dialog, which leaves the fields and spinners
                // empty.
                dialog.dismiss()
            }
        }
    }

    // Setup Drop Down With List
    internal fun setUpDropDown(dropDown: Spinner, items: List<BaseModels.SelectItemModel>) {
        // List data
        val data = items.map {
            // Adapter positions line up with positions in items, which is what saveHomeAddress
            // relies on when it indexes states by spinner position.
            it.description
        }

        // Adapter
        dropDown.adapter = ArrayAdapter(
            this,
            android.R.layout.simple_spinner_dropdown_item,
            data
        )

        // Auto Select Item
        val index_item = items.indexOfFirst {
            it.selected
        }

        // Picks the first item flagged as selected, or else 0, clamped to 0..size-1. With three
        // items and the second one selected the result is 1; with none selected it is 0; an empty
        // list gives max(0, min(0, -1)) = 0.
        val min_index = if (index_item >= 0) index_item else 0
        val max_index = data.size - 1
        dropDown.setSelection(max(0, min(min_index, max_index)))
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Menu
        menuInflater.inflate(R.menu.menu_edit, menu)
        // Kept so setSaveEnabled can change its alpha and enabled state later.
        menuSave = menu?.findItem(R.id.save)
        // Tint Icon
        menuSave?.run {
            icon = IconDrawable(
                this@HomeAddressActivity,
                ActiveFontIcons.ic_check_r
            ).colorRes(android.R.color.white).actionBarSize()
        }

        setSaveEnabled(true)

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.save -> {
                // saveHomeAddress sets the result before finish closes the screen; if a required
                // field is blank, neither runs.
                checkRequired {
                    saveHomeAddress()
                    finish()
                }
                return true
            }
            android.R.id.home -> {
                // Up navigation goes through the same unsaved-changes prompt as the back button.
                checkSave {
                    finish()
                }
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    // Save Address Data
    private fun saveHomeAddress() {
        // Get State Index
        val stateIndex = findViewById<Spinner>(R.id.edit_state_dropdown).selectedItemPosition

        // The state id and name are looked up by the spinner's selected position in
        // viewModel.states. A position past the end, -1 from an empty spinner, or a null list all
        // give an empty string.
        val homeAddress = BaseModels.AddressInfoItemModel()
        homeAddress.address1 = findViewById<EditText>(R.id.edit_line_first).text.toString()
        homeAddress.address2 = findViewById<EditText>(R.id.edit_line_second).text.toString()
        homeAddress.city = findViewById<EditText>(R.id.edit_city).text.toString()
        homeAddress.zip = findViewById<EditText>(R.id.edit_zip).text.toString()

        // State Id
        homeAddress.stateId = viewModel.states?.getOrNull(stateIndex)?.value ?: ""
        // State Name
        val stateName = viewModel.states?.getOrNull(stateIndex)?.description ?: ""

        // Return Data
        Intent()
            .apply {
                // The caller's position is returned unchanged, or -1 if the caller did not pass
                // one.
                putExtra(HOME_ADDRESS_POSITION, intent.getIntExtra(HOME_ADDRESS_POSITION, -1))
                putExtra(HOME_ADDRESS_ID, viewModel.addressId)
                putExtra(HOME_ADDRESS_COUNTRY_ID, viewModel.countryId)
                // Serialized with Gson so onCreate can parse it back when this screen is opened
                // again with the result.
                putExtra(HOME_ADDRESS_INFO, Gson().toJson(homeAddress))
                putExtra(HOME_ADDRESS_STATE, stateName)
            }.let {
                // Only sets the result; closing the screen is left to the caller.
                setResult(Activity.RESULT_OK, it)
            }
    }

    // Menu Save Button Enabled Change
    private fun setSaveEnabled(isEnabled: Boolean) {
        // Tint Icon
        menuSave?.run {
            // The existing drawable is changed in place and assigned back to the item.
            icon = icon.apply {
                // 255 is fully opaque; 102 dims the icon to 40% (102 / 255 = 0.4).
                alpha = if (isEnabled) {
                    255
                } else {
                    102
                }
            }
            setEnabled(isEnabled)
        }
    }

    override fun onBackPressed() {
        // The system back press runs only after the unsaved-changes check passes or the user
        // discards.
        checkSave {
            // Go Back
            super.onBackPressed()
        }
    }

    // Navigate Back With Checking Unsaved Changes
    private fun checkSave(action: () -> Unit) {
        // Discard runs the action; Stay only closes the dialog and leaves the screen open.
        if (hasChanged()) {
            // Show Dialog: Discard
            AlertDialog.Builder(this)
                .setTitle(R.string.unsaved_alert)
                .setPositiveButton(R.string.discard) { di, _ ->
                    action()
                }
                .setNegativeButton(R.string.stay) { di, _ ->
                    di.dismiss()
                }
                .show()
        } else {
            action()
        }
    }

    private fun hasChanged(): Boolean {
        // Compares only the four text fields, treating null stored values as empty strings, so an
        // empty city field matches a null city. State and country are not compared. When
        // originHomeAddress is null, the method returns false and navigation proceeds without a
        // prompt.
        viewModel.originHomeAddress?.let {
            // Not Sync Data
            val isChanged = findViewById<EditText>(R.id.edit_line_first).text.toString() != (it.address1 ?: "") ||
                    findViewById<EditText>(R.id.edit_line_second).text.toString() != (it.address2 ?: "") ||
                    findViewById<EditText>(R.id.edit_city).text.toString() != (it.city ?: "") ||
                    findViewById<EditText>(R.id.edit_zip).text.toString() != (it.zip ?: "")

            return isChanged
        } ?: return false
    }

    private fun checkRequired(action: () -> Unit) {
        if (
            findViewById<EditText>(R.id.edit_line_first).text.toString().isBlank()
            ||
            findViewById<EditText>(R.id.edit_city).text.toString().isBlank()
        ) {
            // Show
            AlertDialog.Builder(this)
                .setTitle(R.string.complete_required_fields)
                .setPositiveButton(R.string.ok) { dialog, which ->
                    dialog.dismiss()
                }
                .show()
        } else {
            action()
        }
    }
}
