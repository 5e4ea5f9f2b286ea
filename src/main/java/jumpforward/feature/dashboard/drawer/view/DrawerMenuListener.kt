package jumpforward.feature.dashboard.drawer.view

import androidx.fragment.app.Fragment

interface DrawerMenuListener {
    fun onMenuItemSelected(fragment: Fragment)
    fun onSignOutClicked()
    fun onTitleUpdated(title: String?)
}
