package jumpforward.feature.dashboard.drawer.model

import android.content.Context

import androidx.fragment.app.Fragment

import jumpforward.foundation.resources.data.NavDrawerEnum
import jumpforward.foundation.resources.widget.optiontitle.OptionsTitle

/**
 * Drawer contents for one user type. DrawerMenuConfig hands it the menu list, the messages slot
 * and fragment lookup.
 */
internal interface DrawerMenu {

    val menuList: MutableList<DrawerItem>

    val messageItemPosition: NavDrawerEnum

    val isChangeSportEnable: Boolean

    /**
     * Top-level lookups from DrawerMenuConfig pass a null listener.
     */
    fun getMenuItemTargetFragment(
        context: Context,
        item: NavDrawerEnum,
        listener: OptionsTitle.OnChangeListener<NavDrawerEnum>?
    ): Fragment?
}
