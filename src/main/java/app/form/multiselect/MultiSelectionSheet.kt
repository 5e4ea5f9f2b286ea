/*
 * A bottom sheet for picking several options of a form field. newInstance stores the edit data as
 * JSON plus a minimum count in the arguments, and onCreateDialog parses them back. The field's
 * value is read as a pair of selected keys and option list, and each option is bound to a row.
 * Taps toggle keys in selectedKeys, and the done button writes the pair back into the edit data
 * and hands it to the listener set through setOnSaveListener.
 */
package app.form.multiselect

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.BaseBottomSheet
import adapter.HeaderFooterRecyclerAdapter
import jumpforward.foundation.resources.R
import jumpforward.foundation.resources.form.data.FormFieldEditData
import jumpforward.foundation.resources.form.data.FormFieldOptionEntity
import jumpforward.foundation.resources.widget.ActiveIconView
import app.fonts.FontLoader
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class MultiSelectionSheet : BaseBottomSheet() {
    private var listener: ((FormFieldEditData<out Any>) -> Unit)? = null
    private var editData: FormFieldEditData<Any>? = null
    /**
     * Checked keys, changed in place by onItemToggled; if the value carried no key list it stays
     * null, so toggles add nothing and rows never show as selected.
     */
    private var selectedKeys: ArrayList<String>? = null
    private var options: List<FormFieldOptionEntity>? = null
    /**
     * Subclassed tokens keep the generic type arguments at runtime so Gson can build the nested
     * types.
     */
    class EditDataTypeToken : TypeToken<FormFieldEditData<out Any>>() {}
    class SelectionTypeToken : TypeToken<Pair<List<String>, List<FormFieldOptionEntity>>>() {}
    private var adapter: HeaderFooterRecyclerAdapter<FormFieldOptionEntity>? = null

    private fun getActionBarHeight(context: Context): Int {
        val typedValue = TypedValue()
        val attributes = intArrayOf(R.attr.actionBarSize)
        val styledAttributes = context.obtainStyledAttributes(typedValue.data, attributes)
        // Falls back to 0 pixels when the theme does not resolve the attribute.
        val actionBarHeight = styledAttributes.getDimensionPixelSize(0, 0)
        styledAttributes.recycle()
        return actionBarHeight
    }

    /**
     * Usable height below the system bars, for example 2400 - 80 - 168 = 2152; null when the sheet
     * is not attached to an activity.
     */
    private fun computeSheetHeight(): Int? {
        val activity = activity ?: return null
        val screenHeight = getScreenHeight(activity)
        val actionBarHeight = getActionBarHeight(activity)
        val statusBarHeight = getStatusBarHeight(activity)

        return screenHeight - statusBarHeight - actionBarHeight
    }

    private fun getStatusBarHeight(activity: Activity): Int {

        val rectangle = Rect()
        val window = activity.window
        window.decorView.getWindowVisibleDisplayFrame(rectangle)
        // The visible frame starts below the status bar, so its top edge gives that bar's height.
        return rectangle.top
    }
    private fun getScreenHeight(activity: Activity): Int {
        // Full window bounds, system bars included, which is why computeSheetHeight subtracts
        // them.
        return activity.getSystemService(WindowManager::class.java).currentWindowMetrics.bounds.height()

    }

    override fun onCreateDialog(
        savedInstanceState: Bundle?,
    ): Dialog {
        return super.onCreateDialog(savedInstanceState).also { dialog ->
            val view = View.inflate(
                dialog.context,
                R.layout.edit_multi_selection_input,
                null
            )
            dialog.setContentView(view)

            val editItemString = arguments?.getString(EDIT_ITEM_KEY)
            // Without the argument editData stays null and the title is empty.
            editData = editItemString?.let { Gson().fromJson(editItemString, EditDataTypeToken().type) }
            val title = dialog.findViewById<TextView>(R.id.title_label)
            title.text = editData?.label ?: ""

            val closeButton = dialog.findViewById<ActiveIconView>(R.id.close_icon)
            closeButton.setOnClickListener {
                dismissDialog(dialog, it)
            }
            val doneButton = dialog.findViewById<ActiveIconView>(R.id.action_done)
            doneButton.setOnClickListener {
                saveAndDismiss(dialog, it)
            }



            // Recycler view
            val cselectionJson = Gson().toJson(editData?.value)
            // The value was parsed into an untyped Any, so it is serialized again and reparsed as
            // a typed Pair; a null editData or value yields JSON null, which becomes a pair of
            // nulls.
            val (keys, ector) = Gson()
                .fromJson(
                    cselectionJson,
                    SelectionTypeToken().type
                ) as Pair<List<String>?, List<FormFieldOptionEntity>?>? ?: (null to null)
            if (keys != null) {
                // Keeps only keys that match an option, and intersect also drops duplicates: keys
                // [a, a, z] with options a and b give [a].
                selectedKeys = (ector?.mapNotNull { it.key }?.intersect(keys.toSet()))?.toList()?.let { ArrayList(it) }
            }
            // With no options the sheet shows only its header and no adapter is created.
            options = ector ?: return dialog
            adapter = HeaderFooterRecyclerAdapter(
                R.layout.multi_select_list_item,
                ector
            ) { itemView, item, _ -> with(itemView) {
                //selection icon view
                val siviv = findViewById<ActiveIconView>(R.id.select_item_icon)
                //select item title view
                val sitv = findViewById<TextView>(R.id.select_item_title)
                // Each row draws its initial state from selectedKeys.
                siviv.setupView(item.key)
                sitv.setupView(item.key)
                sitv.text = item.value

                setOnClickListener {
                    onItemClick(item, siviv, sitv)
                }
            } }
            val listView = dialog.findViewById<RecyclerView>(R.id.list_view)
            listView.adapter = adapter
        }
    }

    private fun ActiveIconView.setupView(key: String?) {
        setIconVisible(this, key.isSelected)
    }

    private fun TextView.setupView(key: String?) {
        applyTitleStyle(this, key.isSelected)
    }

    private fun dismissDialog(dialog: Dialog, view: View) {
        dialog.dismiss()
    }

    private fun saveAndDismiss(dialog: Dialog, view: View) {
        editData?.let { data ->
            data.value = selectedKeys to options
            listener?.let { it1 -> it1(data) }
        }
        dialog.dismiss()
    }


    private fun applyTitleStyle(textView: TextView, isSelected: Boolean) {
        textView.apply {
            typeface = if (isSelected) {
                FontLoader.loadFont(context, R.font.poppins_semi_bold)
            } else {
                FontLoader.loadFont(context, R.font.poppins_regular)
            }
        }
    }

    private fun onItemClick(
        item: FormFieldOptionEntity,
        siviv: ActiveIconView,
        sitv: TextView,
    ) {
        // Views are redrawn only when the toggle actually changed the selection.
        val click = item.onItemToggled()
        if (click) {
            setIconVisible(siviv, item.key.isSelected)
            applyTitleStyle(sitv, item.key.isSelected)
        }
    }


    private fun setIconVisible(
        siviv: ActiveIconView,
        key: Boolean,
    ) {
        if (key) {
            siviv.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so titles don't shift when
            // toggled.
            siviv.visibility = View.INVISIBLE
        }
    }

    private fun FormFieldOptionEntity.onItemToggled(): Boolean {
        // Options without a key cannot be toggled.
        val key = this.key ?: return false

        return if (
            key.isSelected
        ) {
            // deselecting is refused once only the minimum number of items is left
            if ((selectedKeys?.size ?: 0) <= minSelection) {
                false
            } else {
                selectedKeys?.remove(key)
                true
            }
        } else {
            selectedKeys?.add(key)
            true
        }
    }

    /**
     * A null key never matches, since only non-null keys are ever added.
     */
    private val String?.isSelected get():Boolean = selectedKeys?.any { it == this } ?: false
    /**
     * Read lazily from the arguments; 0 when none were set, allowing every item to be cleared.
     */
    private val minSelection by lazy { arguments?.getInt(MINIMUM_KEY) ?: 0}

    fun setOnSaveListener(listener: (FormFieldEditData<out Any>) -> Unit) {
        this.listener = listener
    }

    companion object {
        private const val EDIT_ITEM_KEY = "edit_item"
        private const val MINIMUM_KEY = "minimum"

        /**
         * A null minimum is stored as 0.
         */
        fun newInstance(editData: FormFieldEditData<out Any>, minimum: Int?): MultiSelectionSheet {
            val dialog = MultiSelectionSheet()

            val bundle = Bundle()
            bundle.putString(EDIT_ITEM_KEY, Gson().toJson(editData))
            bundle.putInt(MINIMUM_KEY, minimum ?: 0)
            dialog.arguments = bundle
            return dialog
        }
    }

}
