/*
 * Bottom-sheet dialog that lists rows in a RecyclerView, with a title and a close icon. It holds
 * no data of its own. Callers set the item count and three callbacks before the dialog is created.
 * The adapter asks the SpanSizeProvider for each row's view type, inflates a section or item
 * layout for it, and passes the bound view to the SectionBinder or ItemBinder with the adapter
 * position.
 */
package app.contactpicker

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.BaseBottomSheet
import jumpforward.feature.tortarex.R
import jumpforward.foundation.resources.widget.ActiveIconView

class ContactPickerSheetFragment : BaseBottomSheet()
{
    interface ItemBinder {
        fun bindItem(view: View?, position: Int)
    }

    interface SectionBinder {
        fun bindSection(view: View?, position: Int)
    }

    /**
     * The returned value is used as the adapter view type, so it must be
     * ContactPickerItem.TYPE_HEADER or TYPE_ITEM.
     */
    interface SpanSizeProvider {
        fun getSpanSize(position: Int): Int
    }

    inner class SectionViewHolder(val mView: View) : RecyclerView.ViewHolder(mView)

    inner class ContactViewHolder(val mView: View) : RecyclerView.ViewHolder(mView)

    /**
     * Sets the adapter's row count. The callbacks index their own lists with the same positions,
     * so this count must match their list size.
     */
    private var itemCount: Int = 0
    private var itemBinder: ItemBinder? = null
    private var sectionBinder: SectionBinder? = null
    private var spanSizeProvider: SpanSizeProvider? = null
    private var spanCount: Int = 0
    private var itemLayoutRes: Int = R.layout.contact_picker_list_item
    private var sectionLayoutRes: Int = R.layout.contact_picker_section_header
    private var title: String = ""

    fun setItemCount(itemCount: Int) {
        this.itemCount = itemCount
    }

    fun setItemLayoutRes(itemLayoutRes: Int) {
        this.itemLayoutRes = itemLayoutRes
    }

    fun setItemBinder(itemBinder: ItemBinder?) {
        this.itemBinder = itemBinder
    }

    fun setSpanSizeProvider(selectionListViewType: SpanSizeProvider) {
        this.spanSizeProvider = selectionListViewType
    }

    fun setSectionBinder(sectionBinder: SectionBinder?) {
        this.sectionBinder = sectionBinder
    }

    fun setSectionLayoutRes(sectionLayoutRes: Int) {
        this.sectionLayoutRes = sectionLayoutRes
    }

    fun setSpanCount(spanCount: Int) {
        this.spanCount = spanCount
    }

    fun setTitle(title: String) {
        this.title = title
    }

    /**
     * The title, count, callbacks and layouts are read here, so their setters only take effect if
     * called before the dialog is created.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val contentView = View.inflate(context, R.layout.contact_picker_sheet_dialog_panel, null)
        dialog.setContentView(contentView)

        //bind title and icon views
        dialog.findViewById<TextView>(R.id.title_label).text = title
        dialog.findViewById<ActiveIconView>(R.id.close_icon).setOnClickListener {dismiss()}

        //bind contact list
        dialog.findViewById<RecyclerView>(R.id.list_view).run {
            layoutManager = LinearLayoutManager(this@ContactPickerSheetFragment.context)
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
                    if (viewHolder is ContactViewHolder) {
                        itemBinder?.bindItem(viewHolder.mView, position)
                    }
                    else if (viewHolder is SectionViewHolder) {
                        sectionBinder?.bindSection(viewHolder.mView, position)
                    }
                }

                // A view type of 0 gives a section holder and 1 gives an item holder. Any other
                // value yields null, which the !! turns into a NullPointerException.
                override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                    val inflater = LayoutInflater.from(this@ContactPickerSheetFragment.context)
                    return when(viewType)
                    {
                        ContactPickerItem.TYPE_HEADER ->
                            SectionViewHolder(inflater.inflate(sectionLayoutRes, viewGroup, false))
                        ContactPickerItem.TYPE_ITEM ->
                            ContactViewHolder(inflater.inflate(itemLayoutRes, viewGroup, false))
                        else -> null
                    }!!
                }

                override fun getItemCount() = this@ContactPickerSheetFragment.itemCount
                // Without a provider, every row is treated as TYPE_ITEM.
                override fun getItemViewType(position: Int) = spanSizeProvider?.getSpanSize(position) ?: 1
            }
        }

        return dialog
    }
}
