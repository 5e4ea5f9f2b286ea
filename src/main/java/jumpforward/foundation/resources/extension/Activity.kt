/*
 * Extensions that swap an activity's action bar for custom layouts, open a titleless dialog from a
 * layout resource, and drop the keyboard and focus. Both title helpers replace the display options
 * with only the custom-view flag. They inflate the layout without a parent, so the
 * ActionBar.LayoutParams given here decide its size. They do nothing when the activity has no
 * support action bar.
 */
package jumpforward.foundation.resources.extension

import android.app.Activity
import android.app.AlertDialog
import android.view.Gravity
import android.view.Window
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity

import jumpforward.foundation.resources.R
import jumpforward.foundation.resources.utils.UiUtils
import jumpforward.foundation.resources.widget.optiontitle.OptionsTitleViewHolder

fun AppCompatActivity.setCenterTitle(title: String) {
    // Passing a single flag replaces all display options, so the home, title and other flags are
    // turned off.
    this.supportActionBar?.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
    this.supportActionBar?.setCustomView(
        layoutInflater.inflate(R.layout.actionbar_custom_view_only_title, null),
        ActionBar.LayoutParams(
            ActionBar.LayoutParams.WRAP_CONTENT,
            ActionBar.LayoutParams.MATCH_PARENT,
            Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
        )
    )

    val titleView =
        supportActionBar?.customView?.findViewById<TextView>(R.id.customActionbarTitleView)
    titleView?.text = title
}

fun AppCompatActivity.setCustomOptionsTitle(): OptionsTitleViewHolder {
    this.supportActionBar?.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
    this.supportActionBar?.setCustomView(
        layoutInflater.inflate(R.layout.actionbar_custom_options_title, null),
        ActionBar.LayoutParams(
            ActionBar.LayoutParams.MATCH_PARENT,
            ActionBar.LayoutParams.MATCH_PARENT,
            Gravity.START
        )
    )
    val optionsTitleViewHolder = OptionsTitleViewHolder()
    // Each holder field stays null when there is no support action bar or the id is absent from
    // the inflated layout.
    optionsTitleViewHolder.view = supportActionBar?.customView?.findViewById(R.id.titleFrame)
    optionsTitleViewHolder.titleView = supportActionBar?.customView?.findViewById(R.id.titleView)
    optionsTitleViewHolder.subtitleView = supportActionBar?.customView?.findViewById(R.id.subtitleView)
    return optionsTitleViewHolder
}

fun Activity.showCustomDialog(resId: Int): AlertDialog {
    val alertDialogBuilder = AlertDialog.Builder(this)
    val view = layoutInflater.inflate(resId, null, false)
    alertDialogBuilder.setView(view)
    val dialog = alertDialogBuilder.create()
    // The no-title feature has to be requested before show() builds the dialog's content, or the
    // window rejects it.
    dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
    dialog.show()
    return dialog
}

fun Activity.releaseKeyboardAndFocus() {
    UiUtils.hideKeyboard(this)
    this.window?.currentFocus?.clearFocus()
}
