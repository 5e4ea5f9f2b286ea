/*
 * Shows a profile's core and custom fields as one editable list and submits the changes. The two
 * profiles arrive as JSON intent extras and go to the view model. Its row lists are joined, core
 * first, into a SimpleItemAdapter whose layout and bind callbacks pick a widget for each field
 * type or special name type. Inline widgets write straight back into the adapter through
 * setEditValue. Text areas, schools, home addresses, height and weight open other screens, and
 * their results return to the same row through the position sent in the intent. Each write enables
 * the save action, whose enabled state is the unsaved-changes flag; saving splits rows by id sign
 * into core and custom submissions.
 */
package jumpforward.feature.tortarex.ui.information

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.InputType
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.joanzapata.iconify.IconDrawable
import java.util.Calendar
import jumpforward.feature.tortarex.R
import jumpforward.feature.tortarex.data.entity.TortaRexCoreEntity
import jumpforward.feature.tortarex.data.entity.TortaRexCustomEntity
import jumpforward.feature.tortarex.domain.data.InformationFieldDataType
import jumpforward.feature.tortarex.ui.tabs.common.address.HomeAddressActivity
import jumpforward.feature.zentezo.api.model.TortaRexModels.TortaRexCoreDataModel
import jumpforward.foundation.network.data.BaseModels.AddressInfoItemModel
import jumpforward.foundation.network.data.BaseModels.SelectItemModel
import jumpforward.foundation.network.data.BaseModels.VerifiedInfoHeight
import jumpforward.foundation.network.data.BaseModels.VerifiedInfoWeight
import jumpforward.foundation.resources.adapter.SimpleItemAdapter
import jumpforward.foundation.resources.iconify.ActiveFontIcons
import jumpforward.foundation.resources.utils.DateTimeUtility
import jumpforward.foundation.resources.widget.ActiveIconView
import jumpforward.foundation.resources.widget.JFAlertDialog
import kotlin.math.max
import kotlin.math.min

/**
 * Rows are EditRow values typed as Any, so each binder casts the value to the shape its field
 * stores: a String, a Pair of selected value and option list, a list of SelectItemModel, or a list
 * of contact triples.
 */
class InformationEditActivity : AppCompatActivity() {

    /**
     * Set in onCreateOptionsMenu. Until then setSaveEnabled does nothing and hasEditChanged
     * reports false, because both go through this nullable reference.
     */
    private var menuSave: MenuItem? = null
    /**
     * Holds the only copy of the edited rows. Positions in its list are what every click handler
     * and result launcher uses to find the row to update.
     */
    private var adapter: SimpleItemAdapter<EditRow<Any>>? = null

    /**
     * All four launchers are registered in onCreate through initLaunchers, before any row can be
     * clicked, so the click handlers that launch them never reach them uninitialised.
     */
    private lateinit var textAreaEditLauncher: ActivityResultLauncher<Intent>
    private lateinit var heightWeightEditLauncher: ActivityResultLauncher<Intent>
    private lateinit var schoolEditLauncher: ActivityResultLauncher<Intent>
    private lateinit var homeAddressEditLauncher: ActivityResultLauncher<Intent>

    /**
     * Both profiles are parsed with Gson from JSON string extras on first access and stay null
     * when their extra is missing. The core one also supplies JFID to the home address screen.
     */
    private val profileCustom: TortaRexCustomEntity? by lazy {
        intent?.getStringExtra(PROFILE_CUSTOM)?.let {
            Gson().fromJson(it, TortaRexCustomEntity::class.java)
        }
    }

    private val profileCore: TortaRexCoreEntity? by lazy {
        intent?.getStringExtra(PROFILE_CORE)?.let {
            Gson().fromJson(it, TortaRexCoreEntity::class.java)
        }
    }

    private inline fun <reified T> getJsonExtra(key: String): T? {
        return intent?.getStringExtra(key)?.let { Gson().fromJson(it, T::class.java) }
    }

    /**
     * Created on first use; onCreate touches it before the adapter exists, so it is ready before
     * any row is bound.
     */
    private val viewModel by lazy { InformationEditViewModelProvider() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile_info_edit)
        setTitle(R.string.edit_info_title)
        supportActionBar?.run {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }

        // The parsed profiles go to the view model before its row lists are read to build the
        // adapter.
        viewModel.setProfileCoreData(profileCore)
        viewModel.setProfileCustomData(profileCustom)

        // Name types: 52 weight, 74 home address, 82 school, 92 height
        adapter = SimpleItemAdapter(
            viewModel.getCoreRowData() + viewModel.getCustomRowData(),
            { item ->
                when (item.nameType) {
                    // Weight and height use the next-input layout only when the view model has
                    // verified data; otherwise they fall back to the layout of their field type.
                    // The bind callback below makes the same choice, so the two must change
                    // together or a binder will look up views the layout lacks.
                    52 -> if (viewModel.getHasVerifiedWeight()) R.layout.edit_next_input else getLayout(item)
                    74, 82 -> R.layout.edit_next_input
                    92 ->
                        if (viewModel.getHasVerifiedHeight()) {
                            R.layout.edit_next_input
                        } else getLayout(item)
                    else -> getLayout(item)
                }
            },
            { view, data, position -> view.run {
                // The label and required marker are set for every layout, before the type-specific
                // binder fills in the rest.
                findViewById<TextView>(R.id.edit_item_label)?.text = data.label
                findViewById<TextView>(R.id.edit_item_required)?.visibility =
                    if (data.isRequired) View.VISIBLE else View.GONE

                when (data.nameType) {
                    52 ->
                        if (viewModel.getHasVerifiedWeight()) {
                            bindWeight(this, data, position)
                        } else bindTypeInfo(this, data, position)
                    82 -> bindSchoolInfo(this, data, position)
                    74 -> bindHomeAddress(this, data, position)
                    92 ->
                        if (viewModel.getHasVerifiedHeight()) {
                            bindHeight(this, data, position)
                        } else bindTypeInfo(this, data, position)
                    else -> bindTypeInfo(this, data, position)
                }
            } }
        )

        findViewById<RecyclerView>(R.id.edit_list).adapter = adapter

        // Registering here, inside onCreate, keeps the registrations before the activity starts,
        // which registerForActivityResult requires.
        initLaunchers()
    }

    /**
     * Each launcher matches its result to a row by a position extra and ignores any result code
     * other than RESULT_OK.
     */
    private fun initLaunchers() {
        textAreaEditLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == RESULT_OK) {
                    // A result without a position, or with -1, is ignored. Missing text becomes an
                    // empty string, and the write notifies so the row is redrawn with the new
                    // value.
                    val pos = it.data?.getIntExtra("text_area_position", -1) ?: -1
                    val newValue = it.data?.getStringExtra("text_area_value") ?: ""
                    if (pos != -1) {
                        setEditValue(pos, newValue, true)
                    }
                }
            }

        schoolEditLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == RESULT_OK) {
                    val pos = it.data?.getIntExtra("school_position", -1) ?: -1
                    val id = it.data?.getIntExtra("school_id", -1) ?: -1
                    val newValue = it.data?.getStringExtra("school_value") ?: ""
                    if (pos != -1) {
                        // The school id goes through as the foreign key without filtering, so a
                        // result that lacks it stores -1.
                        setEditValue(pos, newValue, true, id)
                    }
                }
            }

        homeAddressEditLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == RESULT_OK) {
                    it.data?.run {
                        val pos = getIntExtra("home_address_position", -1)
                        // Ids of zero or below, including the -1 default for a missing extra,
                        // become null.
                        val addressId = getIntExtra("home_address_id", -1).takeIf { it > 0 }
                        val countryId = getIntExtra("home_address_country_id", -1).takeIf { it > 0 }
                        // The address arrives as JSON. When it is present it becomes an HTML
                        // value: address1 A, city C, state S and zip Z give "A<br />C, S Z", which
                        // bindHomeAddress renders with Html.fromHtml.
                        val addressStr =
                            getStringExtra("home_address_info")
                                ?.let { Gson().fromJson(it, AddressInfoItemModel::class.java) }
                        val addressState = getStringExtra("home_address_state")
                        var newValue = ""
                        if (addressStr != null) {
                            newValue = "${addressStr.address1}<br />${addressStr.city}, $addressState ${addressStr.zip}"
                        }

                        // The view model keeps the parsed address and ids even when no position
                        // came back, and bindHomeAddress sends them out again on the next click.
                        viewModel.run {
                            homeAddressInfo = addressStr
                            this.addressId = addressId
                            this.countryId = countryId
                        }

                        if (pos != -1) {
                            // The address id becomes the row's foreignKeyId, which the next click
                            // sends back as home_address_id.
                            setEditValue(pos, newValue, true, addressId)
                        }
                    }
                }
            }

        heightWeightEditLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == RESULT_OK) {
                    it.data?.run {
                        val pos = getIntExtra("height_weight_position", -1)
                        val height = getStringExtra("height_value")
                        val weight = getStringExtra("weight_value")
                        var newValue = ""
                        // A height result is checked first, so when both extras are present only
                        // the height is applied.
                        if (height != null) {
                            newValue = height
                            getStringExtra("verified_height")
                                ?.let { verifiedHeight ->
                                    Gson().fromJson(verifiedHeight, VerifiedInfoHeight::class.java)
                                }?.let {
                                    // The returned verified height is copied field by field into
                                    // the view model's existing object. Nothing is stored when the
                                    // view model has none.
                                    viewModel.getVerifiedHeight()?.run {
                                        vDescription = it.vDescription
                                        isVerified = it.isVerified
                                        value = it.value
                                    }
                                }
                            if (pos != -1) {
                                // The height row holds a Pair, so this write replaces only the
                                // selected value and keeps the option list.
                                setEditValue(pos, newValue, true)
                            }
                        } else if (weight != null) {
                            newValue = weight
                            // Unlike height, the verified weight is replaced whole, and a missing
                            // extra sets it to null.
                            viewModel.setVerifiedWeight(
                                getStringExtra("verified_weight")
                                    ?.let { verifiedWeight ->
                                        Gson().fromJson(verifiedWeight, VerifiedInfoWeight::class.java)
                                    })
                            if (pos != -1) {
                                setEditValue(pos, newValue, true)
                            }
                        }
                    }
                }
            }
    }

    /**
     * Maps a field type id to its row layout. Most layouts serve two type ids; yes/no and contacts
     * have one each, and an unknown type id yields 0.
     */
    private fun getLayout(item: EditRow<Any>): Int {
        return when {
            item.typeId == InformationFieldDataType.TEXT_BOX_FIELD.typeId ||
                    item.typeId == InformationFieldDataType.READ_ONLY_FIELD.typeId ->
                R.layout.edit_text_input
            item.typeId == InformationFieldDataType.DROP_DOWN_FIELD.typeId ||
                    item.typeId == InformationFieldDataType.ONE_TO_FIELD.typeId ->
                R.layout.edit_select_input
            item.typeId == InformationFieldDataType.TEXT_AREA_FIELD.typeId ||
                    item.typeId == InformationFieldDataType.MULTI_SELECT_FIELD.typeId ->
                R.layout.edit_next_input
            item.typeId == InformationFieldDataType.DATE_FIELD.typeId ||
                    item.typeId == InformationFieldDataType.DATE_TIME_FIELD.typeId ->
                R.layout.edit_datetime_input
            item.typeId == InformationFieldDataType.YES_NO_FIELD.typeId ->
                R.layout.edit_switch_input
            item.typeId == CONTACT_FIELDS_TYPE ->
                R.layout.edit_contacts_input
            else -> 0
        }
    }

    /**
     * Dispatches on the same type ids as getLayout, so each binder finds the views of the layout
     * chosen for its row. An unknown type id binds nothing beyond the label. Read-only rows keep
     * the default position -1, so their text watcher never writes back.
     */
    private fun bindTypeInfo(
        holder: View,
        item: EditRow<Any>,
        position: Int
    ) {
        when {
            item.typeId == InformationFieldDataType.TEXT_BOX_FIELD.typeId ->
                bindText(holder, item, position)
            item.typeId == InformationFieldDataType.READ_ONLY_FIELD.typeId ->
                bindText(holder, item, isReadOnly = true)
            item.typeId == InformationFieldDataType.DROP_DOWN_FIELD.typeId ->
                bindDropDown(holder, item, position)
            item.typeId == InformationFieldDataType.ONE_TO_FIELD.typeId ->
                bindOneToTen(holder, item, position)
            item.typeId == InformationFieldDataType.DATE_FIELD.typeId ->
                bindDate(holder, item, position)
            item.typeId == InformationFieldDataType.DATE_TIME_FIELD.typeId ->
                bindTime(holder, item, position)
            item.typeId == InformationFieldDataType.YES_NO_FIELD.typeId ->
                bindYesOrNo(holder, item, position)
            item.typeId == InformationFieldDataType.TEXT_AREA_FIELD.typeId ->
                bindTextArea(holder, item, position)
            item.typeId == InformationFieldDataType.MULTI_SELECT_FIELD.typeId ->
                bindMultiSelect(holder, item, position)
            item.typeId == CONTACT_FIELDS_TYPE ->
                bindContacts(holder, item, position)
        }
    }

    /**
     * Writes a new value into the row at position, choosing by the shape of the current value. A
     * String value is replaced, and foreignKeyId is set to the argument, so a call without one
     * clears it to null. A Pair keeps its option list and swaps the selected value: Pair("3",
     * options) with "5" becomes Pair("5", options). Any other shape, or a missing row, is left
     * untouched, but save is still enabled.
     */
    internal fun setEditValue(
        position: Int,
        value: String,
        isNotify: Boolean = false,
        foreignKeyId: Int? = null
    ) {
        val data = adapter?.getItem(position)
        if (data != null && data.value is String) {
            adapter?.setItem(position, data.copy(value = value, foreignKeyId = foreignKeyId), isNotify)
        } else if (data != null && data.value is Pair<*, *>) {
            (data.value as Pair<*, *>).run {
                adapter?.setItem(position, data.copy(value = this.copy(first = value)), isNotify)
            }
        }

        setSaveEnabled(true)
    }

    /**
     * Replaces the whole row. Used for values that are neither String nor Pair, such as
     * multi-select lists and contact lists.
     */
    internal fun setEditValue(
        position: Int,
        value: EditRow<out Any>,
        isNotify: Boolean = false
    ) {
        // The multi-select sheet hands back a row typed by its option list; the adapter holds rows of Any.
        @Suppress("UNCHECKED_CAST")
        adapter?.setItem(position, value as EditRow<Any>, isNotify)

        setSaveEnabled(true)
    }

    private fun bindMultiSelect(
        holder: View,
        item: EditRow<Any>,
        position: Int
    ) {
        // A value that is not a list shows as having no selections.
        val multiSelectItems = item.value as? List<SelectItemModel> ?: listOf()

        holder.findViewById<TextView>(R.id.edit_item_value).apply {
            visibility = View.GONE
        }

        holder.findViewById<ActiveIconView>(R.id.edit_item_icon).apply {
            setIconAndColor(R.string.ic_plus_o, R.color.single_select)
        }

        // The badge hides at zero and caps its text, so 120 selected shows "99+".
        val selectedNumber = multiSelectItems.filter { it.selected }.count()

        holder.findViewById<TextView>(R.id.edit_item_count).apply {
            visibility = if (selectedNumber != 0) View.VISIBLE else View.GONE
            text = if (selectedNumber > 99) "99+" else "$selectedNumber"
        }

        // The sheet gets the row as bound here and hands back a whole new row, which is written
        // with the EditRow overload and notified.
        holder.setOnClickListener {
            val sheetFragment = MultiSelectSheetFragment.newInstance(item)
            sheetFragment.onSelectDone { editRow -> setEditValue(position, editRow, true) }
            sheetFragment.show(supportFragmentManager, "MultiSelectSheetFragment")
        }
    }

    private fun bindSchoolInfo(
        holder: View,
        item: EditRow<Any>,
        position: Int
    ) {
        // A blank value hides the text and shows a plus icon instead of the arrow.
        val school = item.value as? String ?: ""

        holder.findViewById<TextView>(R.id.edit_item_value).apply {
            maxLines = 5
            // The value is rendered as HTML on up to five lines.
            text = Html.fromHtml(school)
            visibility = if (school.isNotBlank()) View.VISIBLE else View.GONE
        }

        holder.findViewById<ActiveIconView>(R.id.edit_item_icon).apply {
            setIconAndColor(if (school.isNotBlank()) R.string.ic_angle_right else R.string.ic_plus_o,
                R.color.single_select)
        }

        holder.findViewById<TextView>(R.id.edit_item_count).apply {
            visibility = View.GONE
        }

        // Only the position is sent; the result handler uses it to find this row again.
        holder.setOnClickListener {
            val intent = Intent(this, SchoolSearchActivity::class.java)
            intent.putExtra("school_position", position)
            schoolEditLauncher.launch(intent)
        }
    }

    private fun bindHomeAddress(
        holder: View,
        item: EditRow<Any>,
        position: Int
    ) {
        // Treated like the school row: HTML text, an arrow icon when set and a plus icon when
        // blank.
        val homeAddress = item.value as? String ?: ""

        holder.findViewById<TextView>(R.id.edit_item_value).apply {
            maxLines = 5
            text = Html.fromHtml(homeAddress)
            visibility = if (homeAddress.isNotBlank()) View.VISIBLE else View.GONE
        }

        holder.findViewById<ActiveIconView>(R.id.edit_item_icon).apply {
            setIconAndColor(if (homeAddress.isNotBlank()) R.string.ic_angle_right else R.string.ic_plus_o,
                R.color.single_select)
        }

        holder.findViewById<TextView>(R.id.edit_item_count).apply {
            visibility = View.GONE
        }

        // The click sends the row's foreign key plus the view model's last address and country id,
        // so the address screen starts from the current state. Each of these is absent or null
        // until set.
        holder.setOnClickListener {
            val intent = Intent(this, HomeAddressActivity::class.java)
            intent.putExtra("jf_data_id", profileCore?.JFID)
            intent.putExtra("home_address_position", position)
            intent.putExtra("home_address_id", item.foreignKeyId)
            intent.putExtra("home_address_country_id", viewModel.countryId)
            intent.putExtra("home_address_info", viewModel.homeAddressInfo?.let { Gson().toJson(it) })
            homeAddressEditLauncher.launch(intent)
        }
    }

    private fun bindHeight(holder: View, item: EditRow<Any>, position: Int) {
        // The value is a Pair of the selected option value and its option list. The shown text
        // joins the nonblank parts with ", ": the selected option's description, the verified
        // selection's description and the verified description. For example "A", "" and "B" give
        // "A, B".
        val heightPairs = item.value as? Pair<*, *>
        val heightOptions = heightPairs?.second as? List<SelectItemModel> ?: listOf()
        val heightSelectValue = heightPairs?.first as? String
        val heightSelect =
            heightOptions.firstOrNull { it.value == heightSelectValue }?.description ?: ""
        val verifiedHeightSelect =
            viewModel.getVerifiedHeight()?.let { verifiedData ->
                verifiedData.options.firstOrNull { it.value == verifiedData.value }?.description ?: ""
            } ?: ""
        val verifiedHeight = viewModel.getVerifiedHeight()?.vDescription ?: ""

        val height = listOf(heightSelect, verifiedHeightSelect, verifiedHeight)
            .filter { it.isNotBlank() }
            .joinToString()

        holder.findViewById<TextView>(R.id.edit_item_value).apply {
            maxLines = 1
            text = height
            visibility = if (height.isNotBlank()) View.VISIBLE else View.GONE
        }

        // Any text shows the verified icon and no text shows the alert icon. The colour is the
        // verified one only when isVerified is true, so unverified text gets the verified glyph in
        // the alert colour.
        holder.findViewById<ActiveIconView>(R.id.edit_item_icon).run {
            setIconAndColor(if (height.isNotBlank()) R.string.ic_verified else R.string.ic_alert,
                when {
                    viewModel.getVerifiedHeight()?.isVerified == true ->
                        R.color.icon_verified
                    else -> R.color.icon_alert
                }
            )
        }

        holder.findViewById<TextView>(R.id.edit_item_count).apply {
            visibility = View.GONE
        }

        holder.setOnClickListener {
            val intent = Intent(this, HeightWeightActivity::class.java)

            // Without verified height data the screen opens with no extras, so no position is sent
            // for the result handler to match.
            viewModel.getVerifiedHeight()?.let {
                intent.putExtra("height_weight_position", position)
                intent.putExtra("height_value", Gson().toJson(item.value))
                intent.putExtra("verified_height", Gson().toJson(it))
            }

            heightWeightEditLauncher.launch(intent)
        }
    }

    private fun bindWeight(holder: View, item: EditRow<Any>, position: Int) {
        // The weight row stores a plain String, unlike the Pair used for height. It is shown
        // joined with the verified description.
        val weight = item.value as? String ?: ""
        val verifiedWeight = viewModel.getVerifiedWeight()?.vDescription ?: ""

        val weightInfo = listOf(weight, verifiedWeight)
            .filter { it.isNotBlank() }
            .joinToString()

        holder.findViewById<TextView>(R.id.edit_item_value).apply {
            maxLines = 1
            text = weightInfo
            visibility = if (weightInfo.isNotBlank()) View.VISIBLE else View.GONE
        }

        holder.findViewById<ActiveIconView>(R.id.edit_item_icon).run {
            setIconAndColor(if (weightInfo.isNotBlank()) R.string.ic_verified else R.string.ic_alert,
                when {
                    viewModel.getVerifiedWeight()?.isVerified == true ->
                        R.color.icon_verified
                    else -> R.color.icon_alert
                }
            )
        }

        holder.findViewById<TextView>(R.id.edit_item_count).apply {
            visibility = View.GONE
        }

        holder.setOnClickListener {
            val intent = Intent(this, HeightWeightActivity::class.java)

            // As with height, extras are sent only when verified weight data exists.
            viewModel.getVerifiedWeight()?.let {
                intent.putExtra("height_weight_position", position)
                intent.putExtra("weight_value", item.value as? String)
                intent.putExtra("verified_weight", Gson().toJson(it))
            }

            heightWeightEditLauncher.launch(intent)
        }
    }

    private fun bindTextArea(
        holder: View,
        item: EditRow<Any>,
        position: Int
    ) {
        // Shown on one line. The full text is edited in TextAreaEditActivity, which gets the
        // label, current text and position; textAreaEditLauncher reads the result back.
        val value = item.value as? String ?: ""

        holder.findViewById<TextView>(R.id.edit_item_value).apply {
            maxLines = 1
            text = value
            visibility = if (value.isNotBlank()) View.VISIBLE else View.GONE
        }

        holder.findViewById<ActiveIconView>(R.id.edit_item_icon).apply {
            setIconAndColor(if (value.isNotBlank()) R.string.ic_angle_right else R.string.ic_plus_o,
                R.color.single_select)
        }

        holder.findViewById<TextView>(R.id.edit_item_count).apply {
            visibility = View.GONE
        }

        holder.setOnClickListener {
            val intent = Intent(this, TextAreaEditActivity::class.java)
            intent.putExtra("text_area_title", item.label)
            intent.putExtra("text_area_value", value)
            intent.putExtra("text_area_position", position)
            textAreaEditLauncher.launch(intent)
        }
    }

    private fun bindYesOrNo(holder: View, item: EditRow<Any>, position: Int) {
        (holder.findViewById<SwitchCompat>(R.id.edit_item_value)).apply {
            // The listener is removed before isChecked is set, so restoring a reused switch does
            // not write its old state into this row.
            setOnCheckedChangeListener(null)
            // Only the exact string "True" checks the switch; any other value, including null,
            // shows it off.
            isChecked = item.value == "True"
            setOnCheckedChangeListener { _, isActive ->
                post {
                    setEditValue(position, if (isActive) "True" else "False")
                }
            }
        }
    }

    private fun bindTime(holder: View, item: EditRow<Any>, position: Int) {
        val time = item.value as? String ?: ""

        (holder.findViewById<TextView>(R.id.edit_item_value)).apply {
            text = time

            holder.findViewById<View>(R.id.edit_item_datetime_picker)
                .setOnClickListener {
                    val calendar = Calendar.getInstance()

                    // A blank value opens the picker at the current time.
                    if (time.isNotBlank()) {
                        calendar.time = DateTimeUtility.toTime(time)
                    }

                    // The dialog uses 24-hour mode and the result is zero-padded: hour 9 and
                    // minute 5 give "09:05".
                    val timePicker = TimePickerDialog(
                        this@InformationEditActivity,
                        { _, hourOfDay, minute ->
                            val hour = if (hourOfDay < 10) "0$hourOfDay" else "$hourOfDay"
                            val minutes = if (minute < 10) "0$minute" else "$minute"
                            val formattedTime = "$hour:$minutes"
                            // The TextView is updated directly, so the write skips notifying the
                            // adapter.
                            text = formattedTime
                            setEditValue(position, formattedTime)
                        },
                        calendar.get(Calendar.HOUR_OF_DAY),
                        calendar.get(Calendar.MINUTE),
                        true
                    )
                    timePicker.show()
                }
        }
    }

    private fun bindDate(holder: View, item: EditRow<Any>, position: Int) {
        val date = item.value as? String ?: ""

        (holder.findViewById<TextView>(R.id.edit_item_value)).apply {
            text = date

            holder.findViewById<View>(R.id.edit_item_datetime_picker)
                .setOnClickListener {
                    val calendar = Calendar.getInstance()

                    if (date.isNotBlank()) {
                        // A blank value opens the picker on today.
                        calendar.time = DateTimeUtility.toDate(date)
                    }

                    // The picker's month is zero-based, hence the + 1. The result is not padded,
                    // so month 0, day 5 gives "1/5/" followed by the year.
                    val datePicker = DatePickerDialog(
                        this@InformationEditActivity,
                        { _, year, month, dayOfMonth ->
                            val formattedTime = "${month + 1}/$dayOfMonth/$year"
                            text = formattedTime
                            setEditValue(position, formattedTime)
                        },
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)
                    )
                    datePicker.show()
                }
        }
    }

    /**
     * The ten options are the strings "1" to "10", and the chosen string itself is stored. A
     * stored value outside them shows as "1".
     */
    private fun bindOneToTen(
        holder: View,
        item: EditRow<Any>,
        position: Int
    ) {
        val value = item.value as? String ?: ""
        val dropDown = holder.findViewById<Spinner>(R.id.edit_item_dropdown)

        bindDropDown(
            dropDown,
            value,
            (1..10).map { it.toString() },
        ) { selectItem ->
            setEditValue(position, selectItem)
        }
    }

    /**
     * The Spinner lists option descriptions while the row stores option values. A choice is mapped
     * back through the first option with that description, so duplicate descriptions resolve to
     * the first one. A stored value that matches no option shows the first option.
     */
    private fun bindDropDown(
        holder: View,
        item: EditRow<Any>,
        position: Int
    ) {
        val data = item.value as? Pair<*, *>
        val selectItems = data?.second as? List<SelectItemModel> ?: listOf()
        val selectItemValue = data?.first as? String
        val selectItem = selectItems.firstOrNull { it.value == selectItemValue }
        val selectValue = selectItem?.description ?: ""
        val dropDown = holder.findViewById<Spinner>(R.id.edit_item_dropdown)

        bindDropDown(
            dropDown,
            selectValue,
            selectItems.map { it.description }
        ) { selectDescription ->
            selectItems.firstOrNull { it.description == selectDescription }?.let {
                setEditValue(position, it.value)
            }
        }
    }

    /**
     * Rebuilds the Spinner's adapter on every bind and selects the item equal to selection,
     * clamped into range. A missing selection (index -1) or an empty list both give index 0. The
     * old listener is cleared first so a listener bound for another row cannot receive this row's
     * items. The new one casts each picked item back to T.
     */
    private fun <T> bindDropDown(
        dropDown: Spinner,
        selection: T,
        items: List<T>,
        listener: (T) -> Unit
    ) {

        dropDown.onItemSelectedListener = null
        dropDown.adapter = ArrayAdapter(
            this,
            android.R.layout.simple_spinner_dropdown_item,
            items
        )
        dropDown.setSelection(max(0, min(items.indexOf(selection), items.size - 1)))
        if (dropDown.onItemSelectedListener == null) {
            dropDown.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    @Suppress("UNCHECKED_CAST")
                    listener(parent?.getItemAtPosition(position) as T)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        }
    }

    private fun bindContacts(
        holder: View,
        item: EditRow<Any>,
        position: Int
    ) {
        // Each entry is a Triple. Its second part is the entered text and its third part is a type
        // id, a key of the phone or email type map. The first part is carried along unchanged and
        // is 0 for new entries.
        val contacts = item.value as? List<Triple<Int, String, Int>> ?: listOf()
        // A label containing "phone" in any case makes this a phone list; every other contact row
        // is treated as email.
        val isPhone = item.label.contains("phone", ignoreCase = true)
        val addButton = holder.findViewById<View>(R.id.edit_add_contact)

        // The Spinner choices are the map's values, so each type id is shown by its name and
        // mapped back by that name.
        val types = (if (isPhone) viewModel.getPhoneTypeMap() else viewModel.getEmailTypeMap())?.map { it.value }
            ?: listOf()

        // The click handler is set again on each bind, so a reused view targets this row. It reads
        // the list from the adapter at click time, so edits made since the bind are kept.
        addButton.setOnClickListener(null)
        if (!addButton.hasOnClickListeners()) {
            addButton.setOnClickListener {
                val currentValue = adapter?.getItem(position)?.value as? List<Triple<Int, String, Int>> ?: listOf()
                setEditValue(
                    position,
                    item.copy(
                        value = currentValue + Triple(0, "", 0)
                    ),
                    true
                )
            }
        }

        (holder.findViewById<TextView>(R.id.add_Item_label)).text =
            if (isPhone) getString(R.string.phone) else getString(R.string.email)

        val contactsGroup = holder.findViewById<ViewGroup>(R.id.edit_item_contact_list)

        // Clearing first keeps getChildAt(index) pointing at the view inflated for that entry,
        // since each inflate appends one child.
        contactsGroup?.removeAllViews()

        contacts.forEachIndexed { index, contact ->
            val (_, value, typeId) = contact
            layoutInflater.inflate(R.layout.edit_contact_item, contactsGroup)

            contactsGroup?.getChildAt(index)?.run {
                (findViewById<TextView>(R.id.edit_item_value)).run {
                    // The text is set before bindText attaches its watcher, so filling in the
                    // stored value writes nothing back. Typing writes without notify, so the row
                    // is not rebound while the user types, and only this entry's text changes in
                    // the list read from the adapter.
                    text = value
                    inputType = if (isPhone) {
                        InputType.TYPE_CLASS_PHONE
                    } else {
                        InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                    }

                    bindText(
                        this,
                        index,
                        listener = { editItem: String, _: Any ->
                            val editValue =
                                adapter?.getItem(position)?.value as? List<Triple<Int, String, Int>>
                                    ?: listOf()
                            setEditValue(
                                position,
                                item.copy(
                                    value = editValue.toMutableList()
                                        .apply { set(index, get(index).copy(second = editItem)) }
                                ),
                            )
                        })
                }

                // An unknown type id shows the first type, since bindDropDown falls back to index
                // 0.
                val typeValue = (if (isPhone) {
                    viewModel.getPhoneTypeMap()
                } else {
                    viewModel.getEmailTypeMap()
                })?.get(typeId) ?: ""
                val itemType = findViewById<Spinner>(R.id.edit_item_dropdown)

                // A chosen name maps back to the first key with that value, or to 0 when none
                // matches. Like text edits, this write does not notify.
                bindDropDown(itemType, typeValue, types) { selectId: String ->
                    val typeSelectId = (if (isPhone) {
                        viewModel.getPhoneTypeMap()
                    } else {
                        viewModel.getEmailTypeMap()
                    })?.toList()?.firstOrNull { it.second == selectId }?.first
                    val editValue =
                        adapter?.getItem(position)?.value as? List<Triple<Int, String, Int>>
                            ?: listOf()
                    setEditValue(
                        position,
                        item.copy(
                            value = editValue.toMutableList()
                                .apply { set(index, get(index).copy(third = typeSelectId ?: 0)) }
                        ),
                    )
                }

                val removeBtn = findViewById<View>(R.id.edit_item_delete)

                // Each entry view is freshly inflated, so this check passes and every delete
                // button gets a handler bound to its own index.
                if (!removeBtn.hasOnClickListeners()) {
                    removeBtn.setOnClickListener {
                        // The view is removed directly, and the write below then rebinds the row
                        // so the remaining entries get fresh indices.
                        contactsGroup.removeViewAt(index)
                        val editValue =
                            adapter?.getItem(position)?.value as? List<Triple<Int, String, Int>>
                                ?: listOf()
                        setEditValue(
                            position,
                            item.copy(
                                value = editValue.toMutableList().apply { removeAt(index) }
                            ),
                            true
                        )
                    }
                }
            }
        }
    }

    private fun bindText(
        holder: View,
        item: EditRow<Any>,
        position: Int = -1,
        isReadOnly: Boolean = false
    ) {
        // The watcher is attached through the other bindText overload. It routes each change to
        // the row whose position sits in the tag at that moment.
        val editText = (holder.findViewById<TextView>(R.id.edit_item_value)).apply {
            bindText(this, position) { newText: String, tag: Any ->
                (tag as? Int)?.let {
                    if (it != -1) {
                        setEditValue(it, newText)
                    }
                }
            }
        }

        // The tag is -1 while the stored text is set, so the watcher skips that change instead of
        // writing it back as an edit. The real position is restored afterwards.
        editText.tag = -1
        // Stored "<br />" breaks are shown as newlines. Edits are written back as typed, with the
        // newlines.
        editText.text = (item.value as? String ?: "").replace("<br />", "\n")
        editText.tag = position

        editText.isEnabled = !isReadOnly
    }

    private fun bindText(
        itemView: TextView,
        tag: Any,
        listener: (String, Any) -> Unit
    ) {

        // The watcher is attached once; later binds only retarget it through the tag.
        if (itemView.tag == null) {
            itemView.doAfterTextChanged { listener(it.toString(), itemView.tag) }
        }

        // The tag is updated on every bind, including the first, and the listener receives it as
        // its second argument.
        itemView.tag = tag
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_edit, menu)

        // The save icon is drawn white at action bar size. It is fetched here because this is the
        // first point where the menu item exists.
        menuSave = menu?.findItem(R.id.save)
        menuSave?.icon =
            IconDrawable(this, ActiveFontIcons.ic_check_r)
                .colorRes(android.R.color.white)
                .actionBarSize()

        // The save action starts disabled, which hasEditChanged reads as no changes.
        setSaveEnabled(false)

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Saving does not finish right away; saveEdit closes the screen only after a
            // successful result.
            R.id.save -> {
                saveEdit()
                return true
            }
            android.R.id.home -> {
                // Both the up button and back go through checkEdit, so unsaved edits get a discard
                // prompt either way.
                checkEdit {
                    finish()
                }
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onBackPressed() {
        checkEdit {
            super.onBackPressed()
        }
    }

    private fun setSaveEnabled(isEnabled: Boolean) {
        menuSave?.run {
            icon = icon.apply {
                // Disabled shows at 40 % opacity: 255 * 0.4 = 102.
                alpha = if (isEnabled) 255 else (255 * 0.4).toInt()
            }
            setEnabled(isEnabled)
        }
    }

    /**
     * Runs action at once when nothing has changed. Otherwise it asks first, running action only
     * on discard and just closing the dialog on stay.
     */
    private fun checkEdit(action: () -> Unit) {
        if (hasEditChanged()) {
            AlertDialog.Builder(this)
                .setTitle(R.string.unsaved_alert)
                .setPositiveButton(R.string.discard) { _: DialogInterface, _: Int -> action() }
                .setNegativeButton(R.string.stay) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
                .show()
        } else {
            action()
        }
    }

    /**
     * The save action's enabled state is the only record of unsaved changes. Only
     * onCreateOptionsMenu turns it off, so an edit undone by hand still counts as a change.
     */
    private fun hasEditChanged(): Boolean {
        return menuSave?.isEnabled ?: false
    }

    private fun saveEdit() {
        // Rows with a negative id are core fields and rows with a positive id are custom fields. A
        // row with id 0 goes into neither submission. With no adapter, an empty core model and an
        // empty custom list are sent.
        val coreSubmitData = adapter?.items
            ?.filter { it.id < 0 }
            ?.let { viewModel.buildCoreSubmit(it) }
            ?: TortaRexCoreDataModel()
        val customSubmitData = adapter?.items
            ?.filter { it.id > 0 }
            ?.let { viewModel.buildCustomSubmit(it) }
            ?: listOf()

        // The saving dialog stays up until the result arrives.
        val saveDialog = JFAlertDialog.showDialog(this, "Saving...", duration = JFAlertDialog.Companion.Duration.LENGTH_MAX)

        // The result destructures into a success flag and a message. Success returns RESULT_OK to
        // the caller and closes. Failure shows the message in an alert when it is not blank, then
        // a short failure notice, and leaves the edits in place.
        viewModel.saveInformationEdit(coreSubmitData, customSubmitData).also {
            it.observe(this, Observer { result ->
                val (isSuccess: Boolean, resultMessage: String) = result
                saveDialog.dismiss()
                if (isSuccess) {
                    setResult(RESULT_OK)
                    finish()
                } else {
                    if (resultMessage.isNotBlank()) {
                        AlertDialog.Builder(this)
                            .setTitle(resultMessage)
                            .setPositiveButton(R.string.ok) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
                            .show()
                    }
                    JFAlertDialog.showDialog(
                        this,
                        getString(R.string.save_failed),
                        R.string.ic_cross_r,
                        R.color.prospect_status_red,
                        JFAlertDialog.Companion.Duration.LENGTH_SHORT
                    )
                }
            })
        }
    }

    /**
     * PROFILE_CORE and PROFILE_CUSTOM are the intent extra keys that hold the profiles as JSON.
     * CONTACT_FIELDS_TYPE is the type id for contact rows, checked alongside the
     * InformationFieldDataType ids.
     */
    companion object {
        const val PROFILE_CUSTOM = "profile_custom"
        const val PROFILE_CORE = "profile_core"
        const val CONTACT_FIELDS_TYPE = 100
    }
}
