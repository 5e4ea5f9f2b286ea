/*
 * Shows a profile's student, secondary and eligibility ids as three labelled text fields in a
 * one-row card list, and writes each edit straight back into the profile object. setData must run
 * before any row is bound. It stores the ProfileData that setupChildView reads, wraps a snapshot
 * of the ids in one list object and hands that object to the card's adapter. setupChildView caches
 * the three FloatLabel views in an IdViewHolder on the row view and fills them from the stored
 * profile. It then attaches one TextWatcher per field that copies typed text into that same
 * profile, and enables or disables all three fields from the profile's saEditProfileAllowed flag.
 */
package profile.cards

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity

import app.profile.data.ProfileModels

import com.iangclifton.android.floatlabel.FloatLabel

import it.gmariotti.cardslib.library.internal.CardHeader

import it.gmariotti.cardslib.library.prototypes.CardWithList
import it.gmariotti.cardslib.library.internal.Card

import jumpforward.feature.fenrovan.R

class MyProfileIdInfoCard(activity: FragmentActivity?) : CardWithList(activity) {

	/**
	 * Set only by setData, and reading it in setupChildView before setData has run throws, because
	 * the property is lateinit. It refers to the caller's object, so the watchers' edits show up
	 * in that same ProfileData.
	 */
	private lateinit var mData : ProfileModels.ProfileData

	/**
	 * The non-null assertion makes construction fail at once if the activity passed in is null.
	 */
	private var activity: FragmentActivity = activity!!

    override fun getChildLayoutId(): Int {
        // This row layout must contain the studentIdEditText, secondaryIdEditText and
        // eligibilityIdEditText views that setupChildView looks up.
        return R.layout.card_my_profile_id_info_main
    }

    override fun initCard() {
        // The card cannot be swiped away, and no empty view is shown while setData has not yet
        // added the row.
        isSwipeable = false
	    setUseEmptyView(false)
    }

    override fun initCardHeader(): CardHeader? {
        return null
    }

    override fun initChildren(): MutableList<CardWithList.ListObject>? {
        // The list starts empty, and setData adds its only row.
        return null
    }

    override fun setupChildView(position: Int, item: CardWithList.ListObject?, view: View?, parent: ViewGroup?): View {
        // A row view that was bound before carries its IdViewHolder in its tag. A fresh view has
        // none, so the views are looked up and labelled only on its first bind.
        var   holder: IdViewHolder? = view!!.getTag() as IdViewHolder?

        if (holder == null) {
            holder = IdViewHolder()

            //EditText (FloatLabel)
            holder.studentField = view.findViewById(R.id.studentIdEditText) as FloatLabel?
            holder.secondaryField = view.findViewById(R.id.secondaryIdEditText) as FloatLabel?
            holder.eligibilityField = view.findViewById(R.id.eligibilityIdEditText) as FloatLabel?

            holder.studentField!!.setLabel(R.string.my_profile_student_id_label)
            holder.secondaryField!!.setLabel(R.string.my_profile_secondary_id_label)
            holder.eligibilityField!!.setLabel(R.string.my_profile_eligibility_id_label)

            // Keeping the holder on the view lets later binds skip the lookups and keeps the
            // watcher references needed to detach them.
            view.tag = holder

        }

        // item must be an IdFieldDetailsObject; otherwise the cast below throws.
        val details : IdFieldDetails? = (item as IdFieldDetailsObject).details

        //StudentId field
        // Views are rebound, so the previous watcher is dropped first. This keeps one watcher per
        // field and stops older listeners from writing the same edit again.
        if (holder.studentWatcher != null) {
            holder.studentField!!.getEditText().removeTextChangedListener(holder.studentWatcher)
        }

        // The text is set after the old watcher is removed and before the new one is added, so
        // loading the value does not fire this holder's watcher back into mData.
        holder.studentField!!.setText(mData.studentId)

        // afterTextChanged stores the field's whole current text, not just the change; for
        // example, typing 7 after 12 leaves mData.studentId as "127".
        holder.studentWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                mData.studentId = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
        }
        holder.studentField!!.getEditText().addTextChangedListener(holder.studentWatcher)


        //SecondaryId field
        if (holder.secondaryWatcher != null) {
            holder.secondaryField!!.getEditText().removeTextChangedListener(holder.secondaryWatcher)
        }

        holder.secondaryField!!.setText(mData.secondaryId)

        holder.secondaryWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                mData.secondaryId = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
        }
        holder.secondaryField!!.getEditText().addTextChangedListener(holder.secondaryWatcher)


        //EligibilityId field
        if (holder.eligibilityWatcher != null) {
            holder.eligibilityField!!.getEditText().removeTextChangedListener(holder.eligibilityWatcher)
        }

        holder.eligibilityField!!.setText(mData.eligibilityId)

        holder.eligibilityWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                mData.eligibilityId = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
        }
        holder.eligibilityField!!.getEditText().addTextChangedListener(holder.eligibilityWatcher)

        // One flag drives all three fields. When saEditProfileAllowed is false the inner EditTexts
        // are disabled, but they still show the loaded ids.
        holder.studentField!!.getEditText().setEnabled(mData.saEditProfileAllowed)
        holder.secondaryField!!.getEditText().setEnabled(mData.saEditProfileAllowed)
        holder.eligibilityField!!.getEditText().setEnabled(mData.saEditProfileAllowed)

        return view
    }

    fun setData(data: ProfileModels.ProfileData) {

		// All later binds and watchers read and write this object.
		mData = data

        val details = ArrayList<IdFieldDetailsObject>()

        // Snapshot of the ids at this call. The fields are filled from mData, which later edits
        // update.
        val fieldDetails = IdFieldDetails()

        fieldDetails.studentId = mData.studentId
        fieldDetails.secondaryId = mData.secondaryId
        fieldDetails.eligibilityId = mData.eligibilityId

        details.add(IdFieldDetailsObject(this,fieldDetails))
        // The row is handed to the card's adapter, and notifyDataSetChanged tells the card its
        // data changed so the list is refreshed.
        linearListAdapter.addAll(details)
        notifyDataSetChanged()

    }

    /**
     * Every item passed to setupChildView is cast to this row type, which only pairs the parent
     * card with an IdFieldDetails snapshot.
     */
    inner class IdFieldDetailsObject(parentCard: Card, details: IdFieldDetails?) : CardWithList.DefaultListObject(parentCard) {

        var details: IdFieldDetails? = null

        init {
            this.details = details
        }
    }

    /**
     * Holds the nullable id strings that setData copies.
     */
    inner class IdFieldDetails {

        var studentId: String? = null
        var secondaryId: String? = null
        var eligibilityId: String? = null

    }

    /**
     * Cached in each row view's tag. It pairs every field with the watcher currently attached to
     * it, so the next bind can remove that watcher first.
     */
    inner class IdViewHolder {

        //Views
        var studentField: FloatLabel? = null
        var secondaryField: FloatLabel? = null
        var eligibilityField: FloatLabel? = null

        //Watchers
        var studentWatcher: TextWatcher? = null
        var secondaryWatcher: TextWatcher? = null
        var eligibilityWatcher: TextWatcher? = null
    }
}
