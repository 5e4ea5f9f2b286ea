/*
 * Extension helpers for activities and contexts. They show a blocking dialog that ends the process
 * when RootDetector reports a rooted device, hide the soft keyboard, replace the support action
 * bar with an inflated custom view in three ways, and show a titleless dialog built from a layout.
 * Each action-bar helper sets display options to custom-only and installs a new custom view, so
 * calling one replaces whatever view an earlier call installed. Text is set only on views looked
 * up after that replacement. The JvmName annotation fixes the Java class name these top-level
 * functions compile into.
 */
@file:JvmName("ActivityUtilsKt")

package app.alert

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import optionsdialog.ActionBarViews
import app.util.KeyboardUtils
import app.util2.RootDetector
import jumpforward.foundation.resources.R
import kotlin.system.exitProcess

fun Context.showRootWarning() {
    // When the check reports an unrooted device nothing is shown and the call returns at once.
    if (RootDetector(this).isRooted()) {
        // The dialog cannot be cancelled and its only button calls exitProcess(0), so closing it
        // ends the app.
        AlertDialog.Builder(this)
            .setTitle("Your device is rooted.")
            .setMessage("You can not use StudyPath app into rooted device.")
            .setCancelable(false)
            .setPositiveButton(R.string.ok) { _, _ -> exitProcess(0) }
            .show()
    }
}

fun Activity.hideKeyboard() {
    KeyboardUtils.hideSoftInput(this)
    // The window may be null and may have no focused view; either case skips clearing focus
    // without error.
    window?.currentFocus?.clearFocus()
}

fun AppCompatActivity.setActionBarTitle(title: String?) {
    supportActionBar?.apply {
        // Assigning displayOptions replaces every flag, so home, title and other options are
        // switched off and only the custom view stays visible.
        displayOptions = ActionBar.DISPLAY_SHOW_CUSTOM
        setCustomView(
            layoutInflater.inflate(R.layout.actionbar_custom_view_only_title, null),
            ActionBar.LayoutParams(
                ActionBar.LayoutParams.WRAP_CONTENT,
                ActionBar.LayoutParams.MATCH_PARENT,
                Gravity.CENTER
            )
        )
        // A null title shows empty text.
        customView?.findViewById<TextView?>(R.id.customActionbarTitleView)?.text = title
    }
}

fun AppCompatActivity.getActionBarViews(): ActionBarViews {
    supportActionBar?.apply {
        displayOptions = ActionBar.DISPLAY_SHOW_CUSTOM
        setCustomView(
            layoutInflater.inflate(R.layout.actionbar_custom_options_title, null),
            ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT,
                Gravity.START
            )
        )
    }
    // Lookups run after the custom view is installed; without a support action bar all three
    // fields are assigned null.
    return ActionBarViews().apply {
        titleFrame = supportActionBar?.customView?.findViewById<View?>(R.id.titleFrame)
        titleView = supportActionBar?.customView?.findViewById<TextView?>(R.id.titleView)
        subtitleView = supportActionBar?.customView?.findViewById<TextView?>(R.id.subtitleView)
    }
}

fun AppCompatActivity.setActionBarTitleAndSubtitle(
    title: String?,
    subtitle: String
) {
    supportActionBar?.apply {
        displayOptions = ActionBar.DISPLAY_SHOW_CUSTOM
        setCustomView(
            layoutInflater.inflate(R.layout.actionbar_custom_title_subtitle, null),
            ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT,
                Gravity.CENTER
            )
        )
        customView?.findViewById<TextView?>(R.id.titleView)?.text = title
        customView?.findViewById<TextView?>(R.id.subtitleView)?.text = subtitle
        setDisplayShowCustomEnabled(true)
    }
}

fun Activity.showLayoutDialog(layoutRes: Int): AlertDialog {
    val builder = AlertDialog.Builder(this)
    builder.setView(layoutInflater.inflate(layoutRes, null, false))
    return builder.create().apply {
        // requestFeature must come before the dialog installs its content, which happens during
        // show, so it sits between create() and show().
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        show()
    }
}
