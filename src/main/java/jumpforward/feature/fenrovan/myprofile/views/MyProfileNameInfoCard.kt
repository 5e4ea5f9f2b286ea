/*
 * Shows a profile's first, middle and last name as one editable row in a cardslib list card and
 * writes each change back into the shared profile data model. updateCard keeps the
 * ProfileInfoDataModel, copies its three names into a MyNameItemModel and adds it to the list
 * adapter as one list object. Binding that row fills three plain EditText fields from the copy and
 * attaches a TextWatcher per field that updates the kept model. Because the card starts with no
 * children, updateCard has to be called before a row can be bound or edited.
 */
package jumpforward.feature.fenrovan.myprofile.views

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.fragment.app.FragmentActivity

import it.gmariotti.cardslib.library.internal.Card
import it.gmariotti.cardslib.library.internal.CardHeader
import it.gmariotti.cardslib.library.prototypes.CardWithList

import jumpforward.feature.fenrovan.R
import jumpforward.feature.fenrovan.myprofile.data.MyProfileModels

class MyProfileNameInfoCard(ctx: FragmentActivity) : CardWithList(ctx) {
    //Activity hosting this card
    private lateinit var mContext: FragmentActivity

    //Data Model
    private lateinit var mData: MyProfileModels.ProfileInfoDataModel

    init {
        mContext = ctx
    }

    //Implementing the ChildLayout ID
    override fun getChildLayoutId(): Int {
        return R.layout.card_my_profile_name_info_main
    }

    //Initialization of Card
    override fun initCard() {
        //Things which need to be done to initialize this card like to make it non swipe-able
        isSwipeable = false
        useEmptyView = false
    }

    /*Implementing the setup child view. Binds the name fields and writes edits back to the data model*/
    override fun setupChildView(childPosition: Int, listObject: ListObject?, convertView: View?, parent: ViewGroup?): View {
        // The holder is cached in the view's tag, so findViewById runs only for a view that has no
        // holder yet; a null convertView throws on the !!.
        var viewHolder: ViewHolder? = convertView!!.tag as ViewHolder?
        if (viewHolder == null) {
            viewHolder = ViewHolder()
            viewHolder.firstNameEditText = convertView.findViewById(R.id.firstNameEditText)
            viewHolder.middleNameEditText = convertView.findViewById(R.id.middleNameEditText)
            viewHolder.lastNameEditText = convertView.findViewById(R.id.lastNameEditText)
            convertView.tag = viewHolder
        }

        // updateCard only ever adds NameFieldDetailsObject items with a non-null mItem, so the
        // cast and the !! on the model succeed for rows it created.
        val o = listObject as NameFieldDetailsObject
        val model: MyNameItemModel? = o.mItem
        // The previous watcher is still attached here, so on a recycled view this setText also
        // passes through it into mData.
        viewHolder.firstNameEditText!!.setText(model!!.firstName)
        // Removing the earlier watcher first keeps exactly one listener per field; without it each
        // rebind would add another and every edit would be written once per stacked watcher.
        if (viewHolder.firstNameWatcher != null) {
            viewHolder.firstNameEditText!!.removeTextChangedListener(viewHolder.firstNameWatcher)
        }
        viewHolder.firstNameWatcher = object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // Updates the data model rather than MyNameItemModel, which stays at the values
                // copied in updateCard.
                mData.firstName = editable.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        }
        viewHolder.firstNameEditText!!.addTextChangedListener(viewHolder.firstNameWatcher)

        viewHolder.middleNameEditText!!.setText(model.middleName)
        if (viewHolder.middleNameWatcher != null) {
            viewHolder.middleNameEditText!!.removeTextChangedListener(viewHolder.middleNameWatcher)
        }
        viewHolder.middleNameWatcher = object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                mData.middleName = editable.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        }
        viewHolder.middleNameEditText!!.addTextChangedListener(viewHolder.middleNameWatcher)

        viewHolder.lastNameEditText!!.setText(model.lastName)
        if (viewHolder.lastNameWatcher != null) {
            viewHolder.lastNameEditText!!.removeTextChangedListener(viewHolder.lastNameWatcher)
        }
        viewHolder.lastNameWatcher = object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                mData.lastName = editable.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        }
        viewHolder.lastNameEditText!!.addTextChangedListener(viewHolder.lastNameWatcher)

        return convertView
    }

    //Models for the child
    inner class NameFieldDetailsObject constructor(parentCard: Card, var mItem: MyNameItemModel?) : DefaultListObject(parentCard)

    /**
     * Copy of the three names made in updateCard; read only when filling the fields.
     */
    inner class MyNameItemModel {
        var firstName: String? = null
        var middleName: String? = null
        var lastName: String? = null
    }

    // ViewHolder to save the views in child view
    inner class ViewHolder {
        var firstNameEditText: EditText? = null
        var middleNameEditText: EditText? = null
        var lastNameEditText: EditText? = null
        /**
         * The watcher instances are stored so they can be detached on the next bind.
         */
        var firstNameWatcher: TextWatcher? = null
        var middleNameWatcher: TextWatcher? = null
        var lastNameWatcher: TextWatcher? = null
    }

    //Adding the items to the list
    fun updateCard(data: MyProfileModels.ProfileInfoDataModel) {
        mData = data
        val listObjects: MutableList<ListObject> = ArrayList()

        // Build ListObjects Model
        val model = MyNameItemModel()
        model.firstName = mData.firstName
        model.middleName = mData.middleName
        model.lastName = mData.lastName

        val item = NameFieldDetailsObject(this, model)

        listObjects.add(item)

        // Every call appends one row to the adapter's existing contents.
        linearListAdapter.addAll(listObjects)
        notifyDataSetChanged()
    }

    override fun initCardHeader(): CardHeader? {
        return null
    }

    /**
     * Returns no children, so the list is filled only by updateCard.
     */
    override fun initChildren(): List<ListObject>? {
        return null
    }
}
