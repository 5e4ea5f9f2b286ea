/*
 * Builds the drawer state shown to the user from GlobalAppData: header fields, the sport list and,
 * when the factory's menu is enabled, the current sport. Menu entries come from DrawerMenuFactory
 * and are kept in one mutable list. Title lookups, fragment lookups and the message and
 * comp-ticket edits all index that list, so an insert or removal shifts the positions that later
 * lookups see. Fragment creation is handed to the factory's menu, with NavDrawerEnum values and
 * OptionsTitle listeners converted by name into MenuItemType values and picker listeners.
 */
package jumpforward.feature.dashboard.drawer.model

import active.jfapplicationdata.GlobalAppData
import active.jfapplicationdata.applicationdata.userdatamanagement.domain.models.Sport

import android.content.Context

import androidx.fragment.app.Fragment

import app.drawer.DrawerMenu
import app.drawer.DrawerMenuFactory
import app.drawer.DrawerMenuItem
import app.form.MenuItemType

import jumpforward.foundation.resources.data.NavDrawerEnum
import jumpforward.foundation.resources.widget.optiontitle.OptionsTitle

// User type values as returned by GlobalAppData.getUserType()
const val userTypeAcademicServicesUser = 1024
const val userTypeCoach = 8
const val userTypeDordeTraPerson = 512
const val userTypeComplianceOffice = 4
const val userTypeComplianceOfficeAdmin = 2
const val userTypeSA = 16

class DrawerMenuConfig(context: Context) {

    /**
     * Created once per config; the sport-change flag and the menu items below all come from this
     * instance.
     */
    private var drawerMenu: DrawerMenu = DrawerMenuFactory().createMenu(context)
    private var dataList: MutableList<DrawerMenuItem> = ArrayList()
    private var sportList: List<Sport> = ArrayList()

    val userName: String?
    val institutionName: String?
    val institutionLogoUrl: String?
    val menuItemsList: List<DrawerMenuItem>
        get() = dataList

    val isChangeSportEnable: Boolean
        get() = drawerMenu.isEnabled

    /**
     * True only with two or more sports, since a single sport leaves nothing to switch to.
     */
    val isChangeSportAvailable: Boolean
        get() = sportList.size > 1

    var currentSportName: String? = null

    var currentSportId: Int? = null

    var currentSportIndex: Int? = null

    val sportsList: List<Sport>
        get() = sportList

    init {
        userName = GlobalAppData.getUserName()
        institutionName = GlobalAppData.getInstitutionName()
        institutionLogoUrl = GlobalAppData.getSchoolLogo()
        // The cast does not copy, so later add and remove calls edit the same list object the menu
        // returned.
        dataList = drawerMenu.menuItems as MutableList<DrawerMenuItem>
        sportList = GlobalAppData.getSports()

        // When the menu is disabled, the three current-sport fields stay null.
        if (drawerMenu.isEnabled) {
            currentSportName = GlobalAppData.getSportName()
            currentSportId = GlobalAppData.getSportId()
            currentSportIndex = GlobalAppData.getSportIndex()
        }
    }

    fun updateSportsList() {
        sportList = GlobalAppData.getSports()
    }

    /**
     * Saves the new id first, then reads the name and index back, so all three fields match what
     * GlobalAppData returns after the save.
     */
    fun updateSelectedSport(sportId: Int) {
        GlobalAppData.setSportId(sportId)
        GlobalAppData.save()
        currentSportId = GlobalAppData.getSportId()
        currentSportName = GlobalAppData.getSportName()
        currentSportIndex = GlobalAppData.getSportIndex()
    }

    fun getFragmentTitle(position: Int): String? {
        var title: String? = null

        // Positions at or past the list size give null; for example, position 3 in a three-item
        // list.
        if (position >= dataList.size) {
            return null
        }

        title = dataList.get(position).itemName

        return title
    }

    fun getFragmentTitle(groupPosition: Int, childPosition: Int): String? {
        var title: String? = null

        if (groupPosition >= dataList.size) {
            return null
        }

        // Null when the group has no sub-item list.
        val childItemList = dataList.get(groupPosition).subItems
                ?: return null

        if (childPosition >= childItemList.size) {
            return null
        }

        title = childItemList.get(childPosition).itemName

        return title
    }

    fun getMenuItemTargetFragment(context: Context, position: Int): Fragment? {
        if (position >= dataList.size) {
            return null
        }

        val menuItem = dataList[position]
        return drawerMenu.createFragment(context, menuItem.navPosition, null)
    }

    fun getChildMenuItemTargetFragment(
        context: Context,
        groupPosition: Int,
        childPosition: Int,
        listener: OptionsTitle.OnChangeListener<NavDrawerEnum>
    ): Fragment? {
        if (groupPosition >= dataList.size) {
            return null
        }

        val childItemList = dataList[groupPosition].subItems
                ?: return null

        if (childPosition >= childItemList.size) {
            return null
        }

        val menuItem = childItemList[childPosition]
        return drawerMenu.createFragment(context, menuItem.navPosition, listener.toPickerListener())
    }

    fun getMenuItemTargetFragment(context: Context,
                                  item: NavDrawerEnum,
                                  listener: OptionsTitle.OnChangeListener<NavDrawerEnum>?): Fragment?{
        // Conversion is by constant name; an item with no MenuItemType of the same name makes
        // valueOf throw IllegalArgumentException.
        return drawerMenu.createFragment(context, MenuItemType.valueOf(item.name), listener?.toPickerListener())
    }

    /**
     * Matches entries by display name. The messages entry is added only when no entry has that
     * name, at the index given by the menu's defaultItem.menuIndex. Returns whether it was added.
     */
    fun turnMessageOn(messagesItemName: String): Boolean {
        var exist = false

        // The loop keeps going after a match; any matching name means the entry is already
        // present.
        for (item in dataList) {
            if (item.itemName == messagesItemName) {
                exist = true
            }
        }

        if (!exist) {
            val messageItemNavPosition = drawerMenu.defaultItem
            val newItem = DrawerMenuItem(messagesItemName, messageItemNavPosition)
            // Inserting shifts later entries by one; for example, inserting at 2 in a five-item
            // list moves the old item 2 to index 3.
            dataList.add(messageItemNavPosition.menuIndex, newItem)

            return true
        }

        return false
    }

    fun turnMessageOff(messagesItemName: String): Boolean {
        var indexToDelete = -1
        var i = 0

        // With duplicate names the last match wins: matches at 1 and 4 remove only index 4.
        for (item in dataList) {
            if (item.itemName == messagesItemName) {
                indexToDelete = i
            }

            i++
        }

        if (indexToDelete != -1) {
            dataList.removeAt(indexToDelete)
            return true
        }

        return false
    }

    fun hasChildMenuItem(position: Int): Boolean {
        // A null sub-item list counts as no children; position must lie within dataList.
        return dataList[position].subItems?.isNotEmpty() ?: false
    }

    fun updateDordeTraGroup(context: Context, sportId: Int): Boolean {
        // Only coach users get the comp-ticket group rebuilt; other user types return false and
        // leave the list unchanged.
        if (GlobalAppData.getUserType() != userTypeCoach) {
            return false
        }

        // A null access value for this sport gives the assign-only item.
        val compTicketAccessible = GlobalAppData.getCompTicketAccessible(sportId)

        var i = 0
        var indexToDelete = -1

        for (item in dataList) {
            // The entry is matched against a fixed literal label rather than a string resource,
            // and the last match is the one replaced.
            if (item.itemName == "Comp tickets") {
                indexToDelete = i
            }

            i++
        }

        if (indexToDelete != -1) {
            // Removing and then inserting at the same index keeps the group in place, so the other
            // entries keep their positions.
            dataList.removeAt(indexToDelete)
            val menuItem = DrawerMenuFactory().createCoachDordeTraMenuGroup(context, compTicketAccessible)
            dataList.add(indexToDelete, menuItem)
            return true
        }

        return false
    }
}
