/*
 * Looks up a selection menu layout and its three controls under a parent view, and passes each
 * click to one method of a caller-supplied listener: select all, clear all or tap here. The views
 * stay public and mutable so owners can show, hide or restyle them. Each handler receives the
 * clicked view but does not use it.
 */
package app.quickaction

import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import jumpforward.feature.compliance.R
import jumpforward.foundation.resources.widget.ActiveIconView

class SelectMenuHolder(parentView: View, actionsListener: ActionsListener)
{
  var menuLayout: RelativeLayout
  var selectAllIcon: ActiveIconView
  var clearAllIcon: ActiveIconView
  var tapHereButton: Button

  init
  {
    menuLayout = parentView.findViewById(R.id.select_menu_layout)
    tapHereButton = parentView.findViewById(R.id.button_tap_here)
    selectAllIcon = parentView.findViewById(R.id.img_select_all)
    clearAllIcon = parentView.findViewById(R.id.img_clear_all)

    selectAllIcon.setOnClickListener { view -> onSelectAllClicked(actionsListener, view) }
    clearAllIcon.setOnClickListener { view -> onClearAllClicked(actionsListener, view) }
    tapHereButton.setOnClickListener { view -> onTapHereClicked(actionsListener, view) }
  }

  private fun onSelectAllClicked(actionsListener: ActionsListener, view: View)
  {
    actionsListener.onSelectAll()
  }

  private fun onClearAllClicked(actionsListener: ActionsListener, view: View)
  {
    actionsListener.onClearAll()
  }

  private fun onTapHereClicked(actionsListener: ActionsListener, view: View)
  {
    actionsListener.onTapHere()
  }

  /**
   * Callback contract for the three controls. Each method runs on the main thread once per click
   * and takes no arguments.
   */
  interface ActionsListener
  {
    fun onSelectAll()

    fun onClearAll()

    fun onTapHere()
  }
}
