/*
 * Shows a profile's first, middle and last names as three EditText fields in a one-row card list,
 * and copies every edit back into the profile object passed to setData. setData stores that
 * ProfileData, builds one row holding a snapshot of the names and gives it to the card's adapter.
 * setupChildView needs setData to have run first. It finds the fields once per row view, caches
 * them in a NameViewHolder tag, fills them from the stored profile and attaches a TextWatcher to
 * each field. All three fields are enabled or disabled together from saEditProfileAllowed.
 */
package profile.cards

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.fragment.app.FragmentActivity

import app.profile.data.ProfileModels

import it.gmariotti.cardslib.library.internal.CardHeader

import it.gmariotti.cardslib.library.prototypes.CardWithList
import it.gmariotti.cardslib.library.internal.Card

import jumpforward.feature.fenrovan.R

class MyProfileNameInfoCard(activity: FragmentActivity?) : CardWithList(activity) {

	/**
	 * Because this is lateinit, binding a row before setData throws. It refers to the caller's
	 * object, so the watchers' edits land in that ProfileData.
	 */
	private lateinit var mData : ProfileModels.ProfileData

	/**
	 * The non-null assertion makes the constructor throw if the activity is null.
	 */
	private var activity: FragmentActivity = activity!!

    override fun getChildLayoutId(): Int {
        // This row layout must define firstNameEditText, middleNameEditText and lastNameEditText,
        // the ids that setupChildView looks up.
        return R.layout.card_my_profile_name_info_main
    }

    override fun initCard() {
        // The card cannot be swiped and shows no empty view before setData adds its row.
        isSwipeable = false
	    setUseEmptyView(false)
    }

    override fun initCardHeader(): CardHeader? {
        return null
    }

    /**
     * There are no initial rows, and setData supplies the only one.
     */
    override fun initChildren(): MutableList<CardWithList.ListObject>? {
        return null
    }

    override fun setupChildView(position: Int, item: CardWithList.ListObject?, view: View?, parent: ViewGroup?): View {
        // A row view that was bound before carries its NameViewHolder in its tag. A new view has
        // none, so the lookups happen once per view.
        var   holder: NameViewHolder? = view!!.getTag() as NameViewHolder?

        if (holder == null) {
            holder = NameViewHolder()

            holder.firstNameField = view.findViewById(R.id.firstNameEditText) as EditText?
            holder.middleNameField = view.findViewById(R.id.middleNameEditText) as EditText?
            holder.lastNameField = view.findViewById(R.id.lastNameEditText) as EditText?

            view.tag = holder

        }

        // Binding assumes a NameFieldDetailsObject; anything else throws here.
        val details : NameFieldDetails? = (item as NameFieldDetailsObject).details

        // first name
        // Removing the earlier watcher keeps a reused field from collecting one more listener on
        // each bind.
        if (holder.firstNameWatcher != null) {
            holder.firstNameField!!.removeTextChangedListener(holder.firstNameWatcher)
        }

        // This comes after the old watcher is detached and before the new one is attached, so
        // filling the field from mData does not echo back through a watcher.
        holder.firstNameField!!.setText(mData.firstName)

        // afterTextChanged writes the full field text rather than the change, so deleting every
        // character stores an empty string in mData.firstName.
        holder.firstNameWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                mData.firstName = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
        }
        holder.firstNameField!!.addTextChangedListener(holder.firstNameWatcher)


        // middle name
        if (holder.middleNameWatcher != null) {
            holder.middleNameField!!.removeTextChangedListener(holder.middleNameWatcher)
        }

        holder.middleNameField!!.setText(mData.middleName)

        holder.middleNameWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                mData.middleName = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
        }
        holder.middleNameField!!.addTextChangedListener(holder.middleNameWatcher)


        // last name
        if (holder.lastNameWatcher != null) {
            holder.lastNameField!!.removeTextChangedListener(holder.lastNameWatcher)
        }

        holder.lastNameField!!.setText(mData.lastName)

        holder.lastNameWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                mData.lastName = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
        }
        holder.lastNameField!!.addTextChangedListener(holder.lastNameWatcher)

        // When saEditProfileAllowed is false, all three fields are disabled together, but their
        // text stays shown.
        holder.firstNameField!!.setEnabled(mData.saEditProfileAllowed)
        holder.middleNameField!!.setEnabled(mData.saEditProfileAllowed)
        holder.lastNameField!!.setEnabled(mData.saEditProfileAllowed)

        return view
    }

    fun setData(data: ProfileModels.ProfileData) {

		// Later binds and watchers use this object.
		mData = data

        val details = ArrayList<NameFieldDetailsObject>()

        // Copies the names as they are now. Shown text comes from mData, which typed text
        // updates.
        val fieldDetails = NameFieldDetails()

        fieldDetails.firstName = mData.firstName
        fieldDetails.middleName = mData.middleName
        fieldDetails.lastName = mData.lastName

        details.add(NameFieldDetailsObject(this,fieldDetails))
        // The single row goes to the adapter, and the card is told its data changed so the list is
        // refreshed.
        linearListAdapter.addAll(details)
        notifyDataSetChanged()

    }

    /**
     * setupChildView casts each item to this row type, which holds the parent card and a snapshot
     * of the names.
     */
    inner class NameFieldDetailsObject internal constructor(parentCard: Card, details: NameFieldDetails?) : CardWithList.DefaultListObject(parentCard) {

        var details: NameFieldDetails? = null

        init {
            this.details = details
        }
    }

    /**
     * Holds the nullable name strings that setData copies.
     */
    inner class NameFieldDetails {

        var firstName: String? = null
        var middleName: String? = null
        var lastName: String? = null

    }

    /**
     * Cached through each row view's tag. It pairs every field with its current watcher so a
     * rebind can remove that watcher before adding a new one.
     */
    inner class NameViewHolder {

        //Views
        var firstNameField: EditText? = null
        var middleNameField: EditText? = null
        var lastNameField: EditText? = null

        //Watchers
        var firstNameWatcher: TextWatcher? = null
        var middleNameWatcher: TextWatcher? = null
        var lastNameWatcher: TextWatcher? = null
    }
}
