/*
 * A bottom sheet that lets the user pick one time filter and one activity filter. newInstance
 * packs both option lists as JSON, along with each initially selected key, into the arguments.
 * onCreateDialog unpacks them, resolves the starting selections and builds one list per filter
 * through createAdapter. Tapping a row only updates that filter's selected field and redraws its
 * list. The choices reach the caller only when Done is tapped, through the listener given to
 * setOnSelectedListener, and the close icon dismisses without reporting anything.
 */
package app.history

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import adapter.HeaderFooterRecyclerAdapter
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.dialogs.BaseBottomSheet
import jumpforward.feature.tortarex.R
import jumpforward.feature.tortarex.data.entity.FilterData
import jumpforward.foundation.resources.widget.ActiveIconView

class HistoryFilterDialog : BaseBottomSheet() {

    /**
     * Options parsed from the arguments. A null list means its RecyclerView is never given an
     * adapter.
     */
    private var timeItems: List<FilterData>? = null
    private var activityItems: List<FilterData>? = null

    /**
     * Initial key from the arguments, used to highlight a row until the user taps one.
     */
    private lateinit var timeValue: String
    /**
     * Set from the initial key at creation and replaced on each tap. It stays null when no
     * option's Key equals the initial key.
     */
    private var selectedTimeItem: FilterData? = null

    private lateinit var activityValue: String
    private var selectedActivityItem: FilterData? = null

    /**
     * Receives the time and activity choices on Done. When it is unset, Done only dismisses.
     */
    private var onSelectedListener: ((FilterData?, FilterData?) -> Unit)? = null

    private var timeAdapter: HeaderFooterRecyclerAdapter<FilterData>? = null

    private var activityAdapter: HeaderFooterRecyclerAdapter<FilterData>? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val contentView =
            View.inflate(dialog.context, R.layout.fragment_history_filter, null)
        dialog.setContentView(contentView)
        val arguments = arguments
        timeItems = arguments?.getString(TIME_ITEM_KEY)?.let {
            Gson().fromJson<List<FilterData>>(it, TimeItemListType().type)
        }
        // Falls back to "0" both when arguments are null and when the key is absent.
        timeValue = arguments?.getString(TIME_VALUE_KEY, "0") ?: "0"
        // Example: with initial key "7" and option keys "0", "7" and "30", the "7" option is
        // selected. With "5", nothing matches and this stays null.
        selectedTimeItem = timeItems?.firstOrNull { timeValue == it.Key }

        activityItems = arguments?.getString(ACTIVITY_ITEM_KEY)?.let {
            Gson().fromJson<List<FilterData>>(it, ActivityItemListType().type)
        }
        activityValue = arguments?.getString(ACTIVITY_VALUE_KEY, "0") ?: "0"
        selectedActivityItem = activityItems?.firstOrNull { activityValue == it.Key }

        dialog.findViewById<ActiveIconView>(R.id.close_icon)
            .setOnClickListener {
                dismissDialog(dialog, it)
            }

        dialog.findViewById<TextView>(R.id.action_done)
            .setOnClickListener {
                onDoneClicked(dialog, it)
            }

        setupTimeList(contentView)
        setupActivityList(contentView)
        return dialog
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setupTimeList(view: View) {
        val items = timeItems
        if (items != null) {
            // A row is highlighted when its key equals the tapped option's key, or the initial key
            // before any tap. The whole list is refreshed so the previously highlighted row is
            // redrawn without its highlight.
            timeAdapter = createAdapter(
                items, {
                    it == (selectedTimeItem?.Key ?: timeValue)
                }, {
                    selectedTimeItem = it
                    timeAdapter?.notifyDataSetChanged()
                }
            )

            val timesList = view.findViewById<RecyclerView>(R.id.times_list)
            timeAdapter?.setItems(items)
            timesList.adapter = timeAdapter
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setupActivityList(view: View) {
        val items = activityItems
        if (items != null) {
            // Follows the same selection rules as the time list, kept in separate fields so the
            // two filters never affect each other.
            activityAdapter = createAdapter(
                items, {
                    it == (selectedActivityItem?.Key ?: activityValue)
                }, {
                    selectedActivityItem = it
                    activityAdapter?.notifyDataSetChanged()
                }
            )

            val activitiesList = view.findViewById<RecyclerView>(R.id.activity_list)
            activityAdapter?.setItems(items)
            activitiesList.adapter = activityAdapter
        }
    }

    private fun createAdapter(
        items: List<FilterData>, isSelected: (String) -> Boolean, onClick: (FilterData) -> Unit
    ): HeaderFooterRecyclerAdapter<FilterData> {

        return HeaderFooterRecyclerAdapter(
            R.layout.multi_select_list_item, items, { view, item, _ ->

                val icon = view.findViewById<ActiveIconView>(R.id.select_item_icon)
                val label = view.findViewById<TextView>(R.id.select_item_title)

                // Each option must carry a non-null Key, because !! is applied to it here.
                applyIconVisibility(icon, isSelected(item.Key!!))
                applyTextStyle(label, isSelected(item.Key!!))
                label.text = item.Value

                view.setOnClickListener {
                    onClick(item)
                }
            }
        )
    }

    private fun dismissDialog(dialog: Dialog, view: View) {
        dialog.dismiss()
    }

    private fun onDoneClicked(dialog: Dialog, view: View) {
        onSelectedListener?.let {
            // A filter the user never tapped falls back to its first option, so an initial key
            // that matched no option reports the first one. The value is null only when that list
            // itself is null.
            val timeItem = selectedTimeItem ?: timeItems?.first()
            val activity = selectedActivityItem ?: activityItems?.first()
            it(timeItem, activity)
        }

        dialog.dismiss()
    }

    fun setOnSelectedListener(onSelected: (FilterData?, FilterData?) -> Unit) {
        onSelectedListener = onSelected
    }

    private fun applyTextStyle(view: TextView, active: Boolean) {
        val fontRes = if (active) R.font.poppins_semi_bold else R.font.poppins_regular
        view.typeface = ResourcesCompat.getFont(view.context, fontRes)
    }

    private fun applyIconVisibility(view: ActiveIconView, selected: Boolean) {
        // INVISIBLE rather than GONE keeps the icon's space, so labels stay aligned whether or not
        // a row is selected.
        view.visibility = if (selected) View.VISIBLE else View.INVISIBLE
    }

    companion object {
        /**
         * Argument keys shared by newInstance when writing and onCreateDialog when reading.
         */
        private const val TIME_VALUE_KEY = "time_value"
        private const val TIME_ITEM_KEY = "time_item"

        private const val ACTIVITY_VALUE_KEY = "activity_value"
        private const val ACTIVITY_ITEM_KEY = "activity_item"

        fun newInstance(
            timeValue: String,
            timeItem: List<FilterData>,
            activityValue: String,
            activityItem: List<FilterData>
        ): HistoryFilterDialog {
            val fragment = HistoryFilterDialog()
            val args = Bundle()
            args.putString(TIME_VALUE_KEY, timeValue)
            // The lists are stored as JSON strings and parsed back in onCreateDialog with the type
            // tokens below.
            args.putString(TIME_ITEM_KEY, Gson().toJson(timeItem))

            args.putString(ACTIVITY_VALUE_KEY, activityValue)
            args.putString(ACTIVITY_ITEM_KEY, Gson().toJson(activityItem))

            fragment.arguments = args
            return fragment
        }
    }

    // Type tokens used to deserialize the filter lists passed in the arguments
    private class TimeItemListType : TypeToken<List<FilterData>>()
    private class ActivityItemListType : TypeToken<List<FilterData>>()

}
