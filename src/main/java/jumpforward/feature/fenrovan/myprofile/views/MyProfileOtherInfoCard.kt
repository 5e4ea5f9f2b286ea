/*
 * Shows and edits a profile's ethnicity, date of birth, high-school graduation date,
 * international-student flag and on-campus flag in a card with a single list row. updateCard
 * stores the profile model and copies its fields into a MyOtherItemModel, parsing the date strings
 * into Date values. It then hands one OtherFieldDetailsObject to the list adapter, and
 * setupChildView binds that item to the child layout. Each edit, whether from the selection
 * dialog, a date picker or a switch, writes into the stored mData and calls forceUpdate, which
 * rebuilds the row from the changed model. updateCard must run before any tap is handled, because
 * the lateinit mData is only assigned there.
 */
package jumpforward.feature.fenrovan.myprofile.views

import android.app.DatePickerDialog
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import it.gmariotti.cardslib.library.internal.Card
import it.gmariotti.cardslib.library.internal.CardHeader
import it.gmariotti.cardslib.library.prototypes.CardWithList
import java.util.Calendar
import java.util.Date
import jumpforward.feature.fenrovan.R
import jumpforward.feature.fenrovan.myprofile.data.EthnicEnum
import jumpforward.feature.fenrovan.myprofile.data.MyProfileModels
import jumpforward.foundation.network.data.BaseModels
import jumpforward.foundation.resources.utils.DateTimeUtility
import app.dialogs.ReflectiveDatePickerDialog
import me.grantland.widget.AutofitTextView

class MyProfileOtherInfoCard(ctx: FragmentActivity
) : CardWithList(ctx) {
    /**
     * Kept as a FragmentActivity because the dialogs need its supportFragmentManager and its
     * resources.
     */
    private val activity = ctx
    private lateinit var mData: MyProfileModels.ProfileInfoDataModel
    /**
     * One Calendar is shared by both date pickers. Each tap seeds it from the current value or
     * replaces it with today, and the set listener mutates it before formatting its time.
     */
    private var cal = Calendar.getInstance()

    override fun initCard() {
        setSwipeable(false) // disable cardwithlists child to slide

        useEmptyView = false
    }

    override fun initCardHeader(): CardHeader? {
        //Add Header only when needed
        return null
    }

    override fun getChildLayoutId(): Int {
        return R.layout.card_my_profile_others_info_main
    }

    /**
     * No children are created here; the single row comes only from updateCard.
     */
    override fun initChildren(): List<CardWithList.ListObject>? {
        return null
    }


    override fun setupChildView(childPosition: Int, `object`: CardWithList.ListObject?, convertView: View?,
                                parent: ViewGroup?): View {
        // The ViewHolder is cached in the view's tag, so the findViewById lookups run only the
        // first time a child view is bound.
        var holder = convertView!!.tag as ViewHolder?

        if (holder == null) {
            holder = ViewHolder()
            holder.ethnicityInfoValue = convertView.findViewById<View>(R.id.ethnicityInfoValue) as AutofitTextView
            holder.dateOfBirthValue = convertView.findViewById<View>(R.id.dateOfBirthValue) as TextView
            holder.hsGradDateValue = convertView.findViewById<View>(R.id.hsGradDateValue) as TextView

            holder.internationalStudentSwitch = convertView.findViewById<View>(R.id.internationalStudentSwitch) as Switch
            holder.onCampusSwitch = convertView.findViewById<View>(R.id.onCampusSwitch) as Switch

            holder.ethnicityInfoLayout = convertView.findViewById<View>(R.id.ethnicityInfoLayout) as RelativeLayout
            holder.dateOfBirthLayout = convertView.findViewById<View>(R.id.dateOfBirthLayout) as RelativeLayout
            holder.hsGradDateLayout = convertView.findViewById<View>(R.id.hsGradDateLayout) as RelativeLayout

            convertView.tag = holder
        }

        // The cast expects every list object to be the OtherFieldDetailsObject built in
        // updateCard, with a non-null item.
        val mItem = (`object` as OtherFieldDetailsObject).mItem!!

        var s: String
        // A non-null ethnicCode must exactly match an EthnicEnum constant name, because valueOf
        // throws IllegalArgumentException for any other string. A null code shows empty text.
        s = if (mItem.ethnicCode != null) {
            val ee = EthnicEnum.valueOf(mItem.ethnicCode!!)
            activity.resources.getString(ee.findResId())
        } else ""

        holder.ethnicityInfoValue.setText(s)

        holder.ethnicityInfoLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val list = ArrayList<BaseModels.SelectItemModel>()
                // Builds one selectable entry for each lookup pair, and marks the entry whose key
                // equals the current code as selected.
                for ((key, value1) in EthnicEnum.lookup) {
                    val selectItem = BaseModels.SelectItemModel()
                    selectItem.value = key
                    selectItem.description = mContext.resources.getString(value1)
                    selectItem.selected = mItem.ethnicCode != null && mItem.ethnicCode == key
                    list.add(selectItem)
                }
                // Entries are ordered by their code strings, not by the localized descriptions,
                // using plain string comparison, so a code "10" would sort before "9".
                list.sortWith(kotlin.Comparator<BaseModels.SelectItemModel> { o1, o2 ->
                    if (o1.value > o2.value) {
                        1
                    } else if (o1.value < o2.value) {
                        -1
                    } else
                        0
                })

                SingleSelectDialogFragment.newInstance()
                        .setDataList(list)
                        .setOnSelectListener { item ->
                            if (item != null) {
                                // Only a non-null pick is written, so closing the dialog without a
                                // choice leaves mData unchanged.
                                mData.ethnicCode = item.value
                                forceUpdate(mData)
                            }
                        }.show(activity.supportFragmentManager, "RoundedBottomSheetDialogFragment")
            }
        })

        s = DateTimeUtility.dayToDisplayString(mItem.dateOfBirth)
        holder.dateOfBirthValue.setText(s)
        holder.dateOfBirthLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (mItem.dateOfBirth != null) {
                    // The picker opens on the stored date if one exists, otherwise on today.
                    cal.setTime(mItem.dateOfBirth!!)
                } else {
                    cal = Calendar.getInstance()
                }

                val listener = DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
                    cal.set(year, month, dayOfMonth)

                    // The date is stored back as a display string, which updateCard later parses
                    // with toDate, so the two conversions must use matching formats.
                    mData.dateOfBirth = DateTimeUtility.dayToDisplayString(cal.getTime())
                    forceUpdate(mData)
                }

                val dialog = ReflectiveDatePickerDialog(activity, listener,
                        cal.get(Calendar.YEAR),
                        cal.get(Calendar.MONTH),
                        cal.get(Calendar.DAY_OF_MONTH)
                )

                // disable future date
                dialog.datePicker.setMaxDate(Calendar.getInstance().timeInMillis)
                // Clears the dialog title.
                dialog.setTitle("")
                dialog.show()
            }
        })


        s = DateTimeUtility.dayToDisplayString(mItem.hsGradDate)
        holder.hsGradDateValue.setText(s)
        s = DateTimeUtility.dayToDisplayString(mItem.hsGradDate)
        holder.hsGradDateValue.setText(s)
        holder.hsGradDateLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (mItem.hsGradDate != null) {
                    cal.setTime(mItem.hsGradDate!!)
                } else {
                    cal = Calendar.getInstance()
                }

                val listener = DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
                    cal.set(year, month, dayOfMonth)

                    mData.hsGradDate = DateTimeUtility.dayToDisplayString(cal.getTime())
                    forceUpdate(mData)
                }

                // Unlike the date-of-birth picker, this one sets no maximum date, so a future
                // graduation date can be chosen.
                ReflectiveDatePickerDialog(activity, listener,
                        cal.get(Calendar.YEAR),
                        cal.get(Calendar.MONTH),
                        cal.get(Calendar.DAY_OF_MONTH)
                ).show()
            }
        })

        holder.internationalStudentSwitch.setChecked(mItem.internationalStudent)
        // Each toggle writes the flag into mData and rebuilds the card through forceUpdate.
        holder.internationalStudentSwitch.setOnCheckedChangeListener({ buttonView, isChecked ->
            mData.internationalStudent = isChecked
            forceUpdate(mData)
        })

        holder.onCampusSwitch.setChecked(mItem.onCampus)
        holder.onCampusSwitch.setOnCheckedChangeListener({ buttonView, isChecked ->
            mData.onCampus = isChecked
            forceUpdate(mData)

        })

        return convertView

    }


    /**
     * Re-runs the card's init() and then repopulates the card from the edited model, so the
     * displayed row reflects the change.
     */
    private fun forceUpdate(data: MyProfileModels.ProfileInfoDataModel) {
        init()
        updateCard(data)
    }

    fun updateCard(data: MyProfileModels.ProfileInfoDataModel) {
        this.mData = data

        val list = ArrayList<CardWithList.ListObject>()
        val model = MyOtherItemModel()
        model.ethnicCode = mData.ethnicCode
        // A null date string stays null, so that field's picker falls back to today.
        model.dateOfBirth = if (mData.dateOfBirth != null) DateTimeUtility.toDate(mData.dateOfBirth) else null
        model.hsGradDate = if (mData.hsGradDate != null) DateTimeUtility.toDate(mData.hsGradDate) else null
        model.internationalStudent = mData.internationalStudent
        model.onCampus = mData.onCampus
        list.add(OtherFieldDetailsObject(this, model))
        // Adds the single row to the adapter and notifies it, which triggers setupChildView to
        // bind the row.
        linearListAdapter.addAll(list)
        notifyDataSetChanged()
    }


    /**
     * List object that carries the row's item model to setupChildView.
     */
    inner class OtherFieldDetailsObject(parentCard: Card, item: MyOtherItemModel?
    ) : CardWithList.DefaultListObject(parentCard) {

        var mItem: MyOtherItemModel? = item
    }

    /**
     * Row model that holds the dates as Date values for display and for the pickers, while mData
     * keeps them as strings.
     */
    inner class MyOtherItemModel() {
        var ethnicCode: String? = null
        var dateOfBirth: Date? = null
        var hsGradDate: Date? = null
        var internationalStudent: Boolean = false
        var onCampus: Boolean = false
    }

    /**
     * Caches the row's views so that recycled child views skip the findViewById lookups.
     */
    inner class ViewHolder() {
        lateinit var ethnicityInfoValue: AutofitTextView

        lateinit var dateOfBirthLayout: RelativeLayout
        lateinit var dateOfBirthValue: TextView

        lateinit var hsGradDateValue: TextView

        lateinit var internationalStudentSwitch: Switch
        lateinit var onCampusSwitch: Switch

        lateinit var ethnicityInfoLayout: RelativeLayout

        lateinit var hsGradDateLayout: RelativeLayout
    }
}
