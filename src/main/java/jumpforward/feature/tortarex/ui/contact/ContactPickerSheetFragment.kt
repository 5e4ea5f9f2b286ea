/*
 * A bottom sheet that shows a title and a RecyclerView whose rows are filled by configurators
 * supplied by the caller. The fragment holds no list data, only an item count. The setters must
 * run before the dialog is created, because onCreateDialog reads the title and builds the adapter
 * at that point. For each position the adapter asks the view-type configurator for the row type,
 * inflates the section or item layout, and passes the view and position to the matching
 * configurator. When the dialog is shown, the sheet is resized to the screen height minus the
 * action bar and status bar heights, then expanded.
 */
package jumpforward.feature.tortarex.ui.contact

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import jumpforward.feature.tortarex.R
import jumpforward.foundation.resources.widget.ActiveIconView

/**
 * Reusable bottom sheet dialog for contact.
 */
class ContactPickerSheetFragment : BottomSheetDialogFragment()
{
	/**
	 * The default layouts can be replaced through setItemLayout and setSectionLayout before the
	 * dialog is created.
	 */
	@LayoutRes
	private var itemLayout = R.layout.contact_picker_list_item
	@LayoutRes
	private var sectionLayout = R.layout.contact_picker_section_header
	private var title: String = ""
	/**
	 * getItemCount returns this directly, so it must not exceed the size of the data the
	 * configurators index.
	 */
	private var count = 0
	private var itemConfigurator: ListItemConfigurator? = null
	private var sectionConfigurator: SectionHeaderConfigurator? = null
	private var viewTypeConfigurator: ListViewTypeConfigurator? = null
	private var selectedIndex: Int = 0

	fun setCount(count: Int)
	{
		this.count = count
	}

	fun setTitle(title: String)
	{
		this.title = title
	}

	fun setListItemConfigurator(configurator: ListItemConfigurator?)
	{
		itemConfigurator = configurator
	}

	fun setSectionHeaderConfigurator(configurator: SectionHeaderConfigurator?)
	{
		sectionConfigurator = configurator
	}

	fun setSelectedIndex(index: Int)
	{
		selectedIndex = index
	}

	fun setItemLayout(@LayoutRes itemLayout: Int)
	{
		this.itemLayout = itemLayout
	}

	fun setSectionLayout(@LayoutRes sectionLayout: Int)
	{
		this.sectionLayout = sectionLayout
	}

	fun setListViewTypeConfigurator(selectionListViewType: ListViewTypeConfigurator)
	{
		viewTypeConfigurator = selectionListViewType
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog
	{
		val dialog = super.onCreateDialog(savedInstanceState)
		// The lookups below search this panel layout, so it has to be set first.
		dialog.setContentView(View.inflate(context, R.layout.contact_picker_sheet_dialog_panel, null))

		// Actions
		dialog.setOnShowListener()
		{
			val bottomSheetDialog = it as BottomSheetDialog
			setBottomSheetDialogHeight(bottomSheetDialog)
		}
		// The title is copied once here, so calling setTitle after creation does not change the
		// label.
		dialog.findViewById<TextView>(R.id.title_label).text = title
		dialog.findViewById<ActiveIconView>(R.id.close_icon).setOnClickListener { this@ContactPickerSheetFragment.dismiss() }
		dialog.findViewById<RecyclerView>(R.id.list_view).run()
		{
			layoutManager = LinearLayoutManager(context)
			adapter = ListAdapter()
		}

		return dialog
	}

	private fun setBottomSheetDialogHeight(bottomSheetDialog: BottomSheetDialog)
	{
		// design_bottom_sheet is the Material library's sheet container; `!!` throws if it is not
		// found.
		val bottomSheetLayout: FrameLayout = bottomSheetDialog.findViewById(R.id.design_bottom_sheet)!!
		val bottomSheetBehavior: BottomSheetBehavior<FrameLayout> = BottomSheetBehavior.from(bottomSheetLayout)
		val layoutParams: ViewGroup.LayoutParams = bottomSheetLayout.layoutParams
		val height = getAvailableMaxHeight()

		// When the fragment has no activity the height is null, and the sheet keeps its default
		// size and state.
		height?.let()
		{
			layoutParams.height = it
			bottomSheetLayout.layoutParams = layoutParams
			// The sheet is expanded so it opens at the full computed height instead of its peek
			// height.
			bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
		}
	}

	private fun getAvailableMaxHeight(): Int?
	{
		val activity = activity ?: return null
		// Example: a 2400 px screen minus a 168 px action bar minus a 96 px status bar gives a
		// 2136 px sheet.
		return getScreenHeight(activity) - getActionBarHeight(activity) - getStatusBarHeight(activity)
	}

	private fun getScreenHeight(activity: Activity): Int
	{
		// On API 30 and later this reads the activity's display with getRealMetrics; a null
		// display yields 0. Older versions use the deprecated default-display metrics.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
		{
			return activity.display?.let()
			{
				val metrics = DisplayMetrics()
				it.getRealMetrics(metrics)
				// This return exits getScreenHeight directly from inside the inline let, so `?: 0`
				// applies only when the display is null.
				return metrics.heightPixels
			} ?: 0
		}
		else
		{
			val metrics = DisplayMetrics()
			@Suppress("DEPRECATION") activity.windowManager.defaultDisplay.getMetrics(metrics)
			return metrics.heightPixels
		}
	}

	private fun getActionBarHeight(context: Context): Int
	{
		val tv: TypedValue = TypedValue()
		val typedArray = intArrayOf(R.attr.actionBarSize)
		// Resolves the theme's actionBarSize to pixels, with 0 when it is not defined; recycle
		// must follow the read.
		val typeArray: TypedArray = context.obtainStyledAttributes(tv.data, typedArray)
		val actionBarSize = typeArray.getDimensionPixelSize(0, 0)
		typeArray.recycle()
		return actionBarSize
	}

	private fun getStatusBarHeight(activity: Activity): Int
	{
		val r = Rect()
		val window: Window = activity.window
		window.decorView.getWindowVisibleDisplayFrame(r)
		// The top of the window's visible frame lies below the status bar, so its offset is used
		// as the status bar height.
		return r.top
	}

	inner class ListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>()
	{
		override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder
		{
			val inflater: LayoutInflater = LayoutInflater.from(context)
			val view: View
			var viewHolder: RecyclerView.ViewHolder? = null

			// Only the two ListItem types are handled; any other view type leaves the holder null
			// and the `!!` below throws.
			when (viewType)
			{
				ContactPickerListItem.TYPE_SECTION_HEADER ->
				{
					view = inflater.inflate(sectionLayout, viewGroup, false)
					viewHolder = SectionViewHolder(view)
				}

				ContactPickerListItem.TYPE_LIST_ITEM ->
				{
					view = inflater.inflate(itemLayout, viewGroup, false)
					viewHolder = ItemViewHolder(view)
				}
			}
			return viewHolder!!
		}

		override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int)
		{
			when (viewHolder)
			{
				is ItemViewHolder ->
				{
					// With no configurator set, the row stays as it was inflated.
					itemConfigurator?.configure(viewHolder.mView, position)
				}

				is SectionViewHolder ->
				{
					sectionConfigurator?.configure(viewHolder.mView, position)
				}
			}
		}

		/**
		 * Without a view-type configurator, every row is treated as a list item.
		 */
		override fun getItemViewType(position: Int): Int = viewTypeConfigurator?.getViewType(position)
				?: ContactPickerListItem.TYPE_LIST_ITEM

		override fun getItemCount(): Int = count
	}

	/**
	 * The two holder classes only mark which layout and configurator a row uses.
	 */
	inner class ItemViewHolder(val mView: View) : RecyclerView.ViewHolder(mView)

	inner class SectionViewHolder(val mView: View) : RecyclerView.ViewHolder(mView)

	/**
	 * fun interfaces, so callers may pass lambdas as well as objects.
	 */
	fun interface ListItemConfigurator
	{
		fun configure(view: View?, index: Int)
	}

	fun interface ListViewTypeConfigurator
	{
		fun getViewType(position: Int): Int
	}

	fun interface SectionHeaderConfigurator
	{
		fun configure(view: View?, index: Int)
	}

}
