/*
 * Shows a profile's student, secondary and eligibility IDs as one editable row in a cardslib list
 * card and copies each edit straight back into the shared profile data model. updateCard stores
 * the ProfileInfoDataModel, snapshots its three IDs into a MyIdItemModel and adds that to the list
 * adapter as a single list object. When the row is bound, setupChildView fills the FloatLabel
 * fields from the snapshot and attaches one TextWatcher per field that writes into the stored
 * model. The list starts empty, so updateCard must run before any row exists to bind or edit.
 */
package jumpforward.feature.fenrovan.myprofile.views

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity

import com.iangclifton.android.floatlabel.FloatLabel

import it.gmariotti.cardslib.library.internal.Card
import it.gmariotti.cardslib.library.internal.CardHeader
import it.gmariotti.cardslib.library.prototypes.CardWithList

import jumpforward.feature.fenrovan.R
import jumpforward.feature.fenrovan.myprofile.data.MyProfileModels

class MyProfileIdInfoCard(ctx: FragmentActivity) : CardWithList(ctx) {
    //Activity hosting this card
    private lateinit var mContext: FragmentActivity

    //Data Model
    private lateinit var mData: MyProfileModels.ProfileInfoDataModel

    init {
        mContext = ctx
    }

    //Implementing the ChildLayout ID
    override fun getChildLayoutId(): Int {
        return R.layout.card_my_profile_id_info_main
    }

    //Initialization of Card
    override fun initCard() {
        //Things which need to be done to initialize this card like to make it non swipe-able
        isSwipeable = false
        useEmptyView = false
    }

    /*Implementing the setup child view. Binds the ID fields and writes edits back to the data model*/
    override fun setupChildView(childPosition: Int, listObject: ListObject?, convertView: View?, parent: ViewGroup?): View {
        // A null tag marks a freshly inflated view that has no holder yet; convertView itself must
        // be non-null or the !! throws.
        var viewHolder: ViewHolder? = convertView!!.tag as ViewHolder?
        if (viewHolder == null) {
            viewHolder = ViewHolder()
            viewHolder.studentIdEditText = convertView.findViewById(R.id.studentIdEditText)
            viewHolder.secondaryIdEditText = convertView.findViewById(R.id.secondaryIdEditText)
            viewHolder.eligibilityIdEditText = convertView.findViewById(R.id.eligibilityIdEditText)

            // Labels are set only when the holder is created, because a recycled view keeps the
            // labels it already shows.
            viewHolder.studentIdEditText!!.setLabel(R.string.my_profile_student_id_label)
            viewHolder.secondaryIdEditText!!.setLabel(R.string.my_profile_secondary_id_label)
            viewHolder.eligibilityIdEditText!!.setLabel(R.string.my_profile_eligibility_id_label)

            convertView.tag = viewHolder
        }

        // updateCard adds only IdFieldDetailsObject items with a non-null mItem, so this cast and
        // the !! below hold; any other ListObject type would throw ClassCastException.
        val o = listObject as IdFieldDetailsObject
        val model: MyIdItemModel? = o.mItem
        // setText runs while the previous watcher is still attached, so on a recycled view that
        // watcher copies this value into mData.
        viewHolder.studentIdEditText!!.setText(model!!.studentId)
        // The old watcher must be removed before a new one is added; otherwise each rebind stacks
        // another listener and a single keystroke writes mData several times.
        if (viewHolder.studentIdWatcher != null) {
            viewHolder.studentIdEditText!!.editText.removeTextChangedListener(viewHolder.studentIdWatcher)
        }
        viewHolder.studentIdWatcher = object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // Writes to the data model, not to MyIdItemModel, so the snapshot keeps the value
                // taken at the last updateCard.
                mData.studentId = editable.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        }
        viewHolder.studentIdEditText!!.editText.addTextChangedListener(viewHolder.studentIdWatcher)

        viewHolder.secondaryIdEditText!!.setText(model.secondaryId)
        if (viewHolder.secondaryIdWatcher != null) {
            viewHolder.secondaryIdEditText!!.editText.removeTextChangedListener(viewHolder.secondaryIdWatcher)
        }
        viewHolder.secondaryIdWatcher = object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                mData.secondaryId = editable.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        }
        viewHolder.secondaryIdEditText!!.editText.addTextChangedListener(viewHolder.secondaryIdWatcher)

        viewHolder.eligibilityIdEditText!!.setText(model.eligibilityId)
        if (viewHolder.eligibilityIdWatcher != null) {
            viewHolder.eligibilityIdEditText!!.editText.removeTextChangedListener(viewHolder.eligibilityIdWatcher)
        }
        viewHolder.eligibilityIdWatcher = object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                mData.eligibilityId = editable.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        }
        viewHolder.eligibilityIdEditText!!.editText.addTextChangedListener(viewHolder.eligibilityIdWatcher)

        return convertView
    }

    //Models for the child
    inner class IdFieldDetailsObject constructor(parentCard: Card, var mItem: MyIdItemModel?) : DefaultListObject(parentCard)

    /**
     * Snapshot of the three IDs copied in updateCard and used only to fill the fields during
     * binding.
     */
    inner class MyIdItemModel {
        var studentId: String? = null
        var secondaryId: String? = null
        var eligibilityId: String? = null
    }

    // ViewHolder to save the views in child view
    inner class ViewHolder {
        var studentIdEditText: FloatLabel? = null
        var secondaryIdEditText: com.iangclifton.android.floatlabel.FloatLabel? = null
        var eligibilityIdEditText: com.iangclifton.android.floatlabel.FloatLabel? = null
        /**
         * The watchers are kept so the exact instance can be passed to removeTextChangedListener
         * on the next bind.
         */
        var studentIdWatcher: TextWatcher? = null
        var secondaryIdWatcher: TextWatcher? = null
        var eligibilityIdWatcher: TextWatcher? = null
    }

    //Adding the items to the list
    fun updateCard(data: MyProfileModels.ProfileInfoDataModel) {
        mData = data
        val listObjects: MutableList<ListObject> = ArrayList()

        // Build ListObjects Model
        val model = MyIdItemModel()
        model.studentId = mData.studentId
        model.secondaryId = mData.secondaryId
        model.eligibilityId = mData.eligibilityId

        val item = IdFieldDetailsObject(this, model)

        listObjects.add(item)

        // Each call adds exactly one row to whatever the adapter already holds.
        linearListAdapter.addAll(listObjects)
        notifyDataSetChanged()
    }

    override fun initCardHeader(): CardHeader? {
        return null
    }

    /**
     * With no initial children, rows come only from updateCard.
     */
    override fun initChildren(): List<ListObject>? {
        return null
    }
}
