/*
 * Shows and edits a profile's ethnicity, birth date, high school graduation date and two yes/no
 * flags as one row inside a list card. bindData copies the profile into an OtherFieldDetails
 * snapshot, wraps it in a DetailsCard and hands it to the list adapter. setupChildView then fills
 * the row's views from that snapshot and wires each control to a handler. Every handler writes the
 * new value into the shared profileData, and updateData re-runs init and bindData so the row is
 * rebuilt from the edited profile.
 */
package profile.cards

import android.app.DatePickerDialog
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.DatePicker
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.dialogs.ReflectiveDatePickerDialog
import jumpforward.feature.fenrovan.myprofile.data.EthnicEnum
import app.profile.data.ProfileModels
import app.util.DateUtils
import it.gmariotti.cardslib.library.internal.Card
import it.gmariotti.cardslib.library.internal.CardHeader
import it.gmariotti.cardslib.library.prototypes.CardWithList
import jumpforward.feature.fenrovan.R
import jumpforward.foundation.network.data.BaseModels
import me.grantland.widget.AutofitTextView
import java.util.Calendar
import java.util.Date

/**
 * Profile card with ethnicity, date of birth, high school graduation date
 * and the international student / on campus switches.
 */
class OtherInfoCard(private var activity: FragmentActivity?) : CardWithList(activity) {
    /**
     * Working date for whichever picker is open. Each click reseeds it, so a value left by one
     * picker is not carried into the other.
     */
    private var calendar = Calendar.getInstance()
    /**
     * Set only by bindData and read by setupChildView and every handler. Rows are only added by
     * bindData, so it is always set before any row is drawn.
     */
    private lateinit var profileData: ProfileModels.ProfileData

    fun bindData(data: ProfileModels.ProfileData) {
        this.profileData = data
        val details = OtherFieldDetails()
        details.ethnicity = profileData.ethnicCode
        // An absent date stays null rather than being parsed, and its picker then opens on today.
        details.birthDate = profileData.dateOfBirth?.let { DateUtils.parseDateTime(it) }
        details.hsGradDate = profileData.hsGradDate?.let { DateUtils.parseDateTime(it) }
        details.internationalStudent = profileData.internationalStudent
        details.onCampus = profileData.onCampus
        val listDetails = ArrayList<CardWithList.ListObject>()
        listDetails.add(DetailsCard(this, details))
        // initChildren returns null, so rows come only from calls like this one.
        linearListAdapter.addAll(listDetails)
        notifyDataSetChanged()
    }
    private fun updateData(data: ProfileModels.ProfileData) {
        // init runs before bindData, so the new DetailsCard is added only after it.
        init()

        bindData(data)
    }

    /**
     * Seeds the calendar from the stored birth date, or from the current moment when none is
     * stored, so the dialog opens on that day.
     */
    private fun onBirthDateClick(details: OtherFieldDetails?, card: OtherInfoCard?, view: View?) {
        if (details?.birthDate != null) {
            card?.calendar?.time = details.birthDate!!
        } else {
            card?.calendar = Calendar.getInstance()
        }
        val dateListener =
            DatePickerDialog.OnDateSetListener { view, year, month, day ->
                onBirthDateSet(card, view, year, month, day)
            }
        // Calendar.MONTH is zero based, as DatePickerDialog expects, so no offset is applied:
        // March opens as month 2.
        val reflectiveDatePickerDialog = (card?.let {
            ReflectiveDatePickerDialog(
                it.activity,
                dateListener, card.calendar.get(
                    Calendar.YEAR
                ), card.calendar.get(
                    Calendar.MONTH
                ), card.calendar.get(
                    Calendar.DATE
                )
            )
        })?.apply {
            // Caps the picker at the current moment, so a future birth date cannot be chosen.
            datePicker.maxDate = Calendar.getInstance().timeInMillis
            setTitle("")
        }
        reflectiveDatePickerDialog?.show()
    }
    private fun onBirthDateSet(card: OtherInfoCard?, view: DatePicker, year: Int, month: Int, day: Int) {
        // The picker also reports the month zero based, so picking 5 March 2001 arrives as (2001,
        // 2, 5) and is set unchanged. The calendar's time-of-day fields keep their earlier values.
        card?.calendar?.set(year, month, day)
        // The profile stores the date as the string from DateUtils.formatUsDate, and bindData
        // parses it back with DateUtils.parseDateTime.
        card?.profileData?.dateOfBirth = DateUtils.formatUsDate(card?.calendar?.time)
        // updateData runs on this card rather than on the card argument. They are the same object,
        // because setupChildView always passes this.
        card?.let { updateData(it.profileData) }
    }
    /**
     * Follows the birth date flow but sets no maximum date and no title, so future graduation
     * dates can be picked.
     */
    private fun onHsGradDateClick(details: OtherFieldDetails?, card: OtherInfoCard?, view: View?) {
        if (details?.hsGradDate != null) {
            card?.calendar?.time = details.hsGradDate!!
        } else {
            card?.calendar = Calendar.getInstance()
        }
        val dateListener =
            DatePickerDialog.OnDateSetListener { view, year, month, day ->
                onHsGradDateSet(card, view, year, month, day)
            }
        val datePickerDialog = card?.let {
            ReflectiveDatePickerDialog(it.activity,
                dateListener, card.calendar.get(
                    Calendar.YEAR
                ), card.calendar.get(
                    Calendar.MONTH
                ), card.calendar.get(
                    Calendar.DATE
                )
            )
        }
        datePickerDialog?.show()
    }
    private fun onHsGradDateSet(card: OtherInfoCard?, view: DatePicker?, year: Int, month: Int, day: Int) {
        card?.calendar?.set(year, month, day)
        card?.profileData?.hsGradDate = DateUtils.formatUsDate(card?.calendar?.time)
        card?.let { updateData(it.profileData) }
    }
    private fun onInternationalChanged(card: OtherInfoCard?, buttonView: CompoundButton?, isChecked: Boolean) {
        if (card != null) {
            // The flag goes into the profile before the rebuild, so the redrawn switch reads its
            // new state through bindData.
            card.profileData.internationalStudent = isChecked
            updateData(card.profileData)
        }
    }

    private fun onOnCampusChanged(card: OtherInfoCard?, buttonView: CompoundButton?, isChecked: Boolean) {
        if (card != null) {
            card.profileData.onCampus = isChecked
            updateData(card.profileData)
        }
    }

    private fun showChoiceSheet(card: OtherInfoCard?, details: OtherFieldDetails?, view: View?) {
        // One option per EthnicEnum entry. Only the entry whose key equals the stored ethnic
        // code is preselected, so a null code preselects nothing.
        val options = ArrayList<BaseModels.FilterOption>()
        // Builds one option for each entry in EthnicEnum.lookup, with its label taken from that
        // entry's string resource.
        for ((key, value2) in EthnicEnum.lookup) {
        val option = BaseModels.FilterOption()
        option.value = key
        option.label = card?.context?.resources?.getString(value2)
        option.selected = details?.ethnicity?.let { it == key } ?: false
        options.add(option)
        }

        // Sorts the options by ascending value, whatever order the lookup iterates in. sortWith is
        // stable, so options with equal values keep their relative order.
        options.sortWith { o1, o2 ->
        if (o1.value.compareTo(o2.value) > 0) {
            1
        } else if (o1.value.compareTo(o2.value) < 0) {
            -1
        } else
            0
        }

        val dlgFragment = OptionPickerDialog.newInstance()
            .setOptions(options)
            .setListener { selected ->
                if (selected != null) {
                    // A null selection leaves the stored code untouched and skips the rebuild.
                    card?.profileData?.ethnicCode = selected.value
                    card?.let { updateData(it.profileData) }
                }
            }
        // activity must be non-null here. It comes from the constructor and is not reassigned in
        // this class.
        dlgFragment.show(activity!!.supportFragmentManager, "RoundedBottomSheetDialogFragment")

    }

    override fun initCard() {
        // The card cannot be swiped away, and no empty view is shown while the list has no rows.
        isSwipeable = false
        setUseEmptyView(false)
    }

    override fun initCardHeader(): CardHeader? {
        return null
    }

    override fun initChildren(): List<CardWithList.ListObject>? {
        return null
    }

    override fun getChildLayoutId(): Int {
        return jumpforward.feature.fenrovan.R.layout.card_my_profile_others_info_main
    }

    override fun setupChildView(position: Int, item: CardWithList.ListObject?, convertView: View?,
            parent: ViewGroup?): View {
        // convertView must be non-null. The ViewHolder kept in its tag lets a reused view skip the
        // findViewById lookups.
        var holder: ViewHolder? = convertView!!.tag as ViewHolder?
        if (holder == null) {
            holder = ViewHolder()
            holder.ethnicityValue = convertView.findViewById<AutofitTextView>(R.id.ethnicityInfoValue)
            holder.dateOfBirthValue = convertView.findViewById<TextView>(R.id.dateOfBirthValue)
            holder.hsGradDateValue = convertView.findViewById<TextView>(R.id.hsGradDateValue)
            holder.internationalSwitch = convertView.findViewById<Switch>(R.id.internationalStudentSwitch)
            holder.onCampusSwitch = convertView.findViewById<Switch>(R.id.onCampusSwitch)
            holder.ethnicityLayout = convertView.findViewById<RelativeLayout>(R.id.ethnicityInfoLayout)
            holder.dateOfBirthLayout = convertView.findViewById<RelativeLayout>(R.id.dateOfBirthLayout)
            holder.hsGradDateLayout =
                    convertView.findViewById<RelativeLayout>(R.id.hsGradDateLayout)
            convertView.tag = holder
        }

        val details = (item as DetailsCard).details!!
        var value: String? = ""
        if (details.ethnicity != null){
            // valueOf needs the stored code to match an EthnicEnum constant name exactly and
            // throws otherwise. A null code leaves the text empty.
            value = activity!!.resources.getString(EthnicEnum.valueOf(details.ethnicity!!).findResId())
        }
        holder.ethnicityValue!!.text = value

        holder.ethnicityLayout!!.setOnClickListener {
            showChoiceSheet(this, details, it)
        }

        val dateOfBirth = DateUtils.formatUsDate(details.birthDate)
        holder.dateOfBirthValue!!.text = dateOfBirth
        holder.dateOfBirthLayout!!.setOnClickListener {
            onBirthDateClick(details, this, it)
        }

        val hsGradDate = DateUtils.formatUsDate(details.hsGradDate)
        holder.hsGradDateValue!!.text = hsGradDate
        holder.hsGradDateValue!!.text = DateUtils.formatUsDate(details.hsGradDate)
        holder.hsGradDateLayout!!.setOnClickListener {
            onHsGradDateClick(details, this, it)
        }

        // The checked state is set before the new listener is attached, so on a newly inflated
        // view this assignment fires no handler.
        holder.internationalSwitch!!.isChecked = details.internationalStudent
        holder.internationalSwitch!!.setOnCheckedChangeListener { buttonView, isChecked ->
            onInternationalChanged(this, buttonView, isChecked)
        }

        holder.onCampusSwitch!!.isChecked = details.onCampus
        holder.onCampusSwitch!!.setOnCheckedChangeListener { buttonView, isChecked ->
            onOnCampusChanged(this, buttonView, isChecked)
        }

        // A single flag enables or disables all five controls, so a profile that may not be edited
        // shows its values read-only.
        profileData.saEditProfileAllowed.let {
            holder.ethnicityLayout!!.isEnabled = it
            holder.dateOfBirthLayout!!.isEnabled = it
            holder.hsGradDateLayout!!.isEnabled = it
            holder.internationalSwitch!!.isEnabled = it
            holder.onCampusSwitch!!.isEnabled = it
        }

        return convertView
    }
    /**
     * Parsed snapshot of the fields this row shows. It is rebuilt on every bindData, so edits go
     * to profileData rather than here.
     */
    inner class OtherFieldDetails {
    var ethnicity: String? = null
    var birthDate: Date? = null
    var hsGradDate: Date? = null
    var internationalStudent: Boolean = false
    var onCampus: Boolean = false

}

    /**
     * Row object that carries the snapshot. setupChildView casts each item to this type, so an
     * item of any other type fails there.
     */
    inner class DetailsCard(parentCard: Card, var details: OtherFieldDetails?) : CardWithList.DefaultListObject(parentCard)

    /**
     * Holds the row's views for reuse through the convertView tag. Its fields are filled once,
     * when the holder is created.
     */
    inner class ViewHolder {
        var ethnicityValue: AutofitTextView? = null
        var dateOfBirthValue: TextView? = null
        var hsGradDateValue: TextView? = null
        var internationalSwitch: Switch? = null
        var onCampusSwitch: Switch? = null

        var ethnicityLayout: RelativeLayout? = null
        var dateOfBirthLayout: RelativeLayout? = null
        var hsGradDateLayout: RelativeLayout? = null
    }

}
