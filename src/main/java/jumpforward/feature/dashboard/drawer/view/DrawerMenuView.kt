package jumpforward.feature.dashboard.drawer.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.AbsListView
import android.widget.ExpandableListView
import android.widget.TextView
import chat.api.MessageFeatureApi
import com.pelvivio.chat.api.event.DatabaseChangeEvent
import com.google.android.material.navigation.NavigationView
import app.dashboard.DashboardFeatureApi
import app.dashboard.binding.DrawerMenuBinding
import app.dialogs.OptionsBottomSheetDialog
import drawer.DrawerMenuExpandableListAdapter
import androidx.core.content.res.ResourcesCompat
import app.form.MenuItemType
import jumpforward.feature.dashboard.R
import jumpforward.feature.dashboard.views.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.drawer.DrawerMenuManager
import app.messenger.InstitutionLogoLoader
import app.messenger.MessengerAvailability
import app.model2.SportOption
import optionsdialog.OptionsPicker
import org.apache.commons.collections4.IterableUtils
import session.SessionStore
import workflow.WorkflowFeatureApi
import java.util.Locale
import java.util.Observable
import java.util.Observer

class DrawerMenuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : NavigationView(context, attrs), Observer, OptionsPicker.OnChangeListener<MenuItemType> {

  private val menuModel = DrawerMenuManager(context)
  /**
   * Inflated with attachToRoot true, so the layout becomes this view's child. It must stay
   * declared above init, which reads it.
   */
  private val binding = DrawerMenuBinding.inflateAttached(LayoutInflater.from(context), this, true)

  private var menuAdapter: DrawerMenuExpandableListAdapter? = null

  /*
   * Variable for DrawerListener, this provide callback to the menu owner.
   */
  private var drawerListener: DrawerMenuListener? = null

  /**
   * The steps run in a fixed order. menuAdapter is only set in setupMenuList, so the !! uses below
   * rely on init having finished.
   */
  init {
    initViews()
    setupMenuList()
    setupHeader()
    MessageFeatureApi.get().registerObserver(this)
    // Swallows clicks on the drawer background
    setOnClickListener { onRootClick(it) }
  }

  private fun onRootClick(it: View) {
  }

  // The chat's change notifier is global: it would otherwise keep this view, and its activity,
  // alive and notified after the activity is gone.
  override fun onDetachedFromWindow() {
    MessageFeatureApi.get().unregisterObserver(this)
    super.onDetachedFromWindow()
  }

  private fun setupHeader() {
    binding.drawerLeftPanelUserName.text = menuModel.headerLabel
    binding.drawerLeftPanelInstitutionName.text = menuModel.footerLabel
    binding.drawerLeftPanelSignOut.typeface =
      ResourcesCompat.getFont(context, R.font.active_icon)

    // Tapping the sign-out label only signals the listener. Before setDrawerMenuListener is
    // called, the tap does nothing.
    binding.drawerLeftPanelSignOut.setOnClickListener { onMessagesClick(it) }
  }

  private fun initViews() {
    loadLogo(false)
    if (menuModel.isEnabled()) {
      binding.drawerLeftPanelHeaderSportName.text = menuModel.selectedName
      if (menuModel.hasGroups())
        setupSportSelector()
      else
        setPanelsVisible(false)
    } else {
      setPanelsVisible(true)
    }
  }

  /**
   * The change button is always hidden. The sport name is hidden only when the argument is true.
   */
  private fun setPanelsVisible(visible: Boolean) {
    if (visible)
      binding.drawerLeftPanelHeaderSportName.visibility = GONE
    binding.drawerLeftPanelHeaderSportChangeButton.visibility = GONE
  }

  private fun setupSportSelector() {
    binding.drawerLeftPanelHeaderSportChangeButton.setOnClickListener {
      showSportDialog(it)
    }
  }

  /**
   * The host must be a MainActivity, or the cast fails. selectedSubIndex must be non-null when the
   * dialog opens.
   */
  private fun showSportDialog(it: View) {
    val dialog = OptionsBottomSheetDialog().apply {
      setHint(this@DrawerMenuView.context.getString(R.string.sport_option_title))
      setItemCount(menuModel.groups.size)
      setItemClickListener { view, i -> bindSportItem(view, i) }
      setSelectionListener { onSportSelected(it) }
      menuModel.selectedSubIndex
      setSelectedValue(menuModel.selectedSubIndex!!)
    }

    val context = context as MainActivity
    dialog.show(context.supportFragmentManager, "ChooseSportDialogFragment")
  }

  /**
   * Every entry in groups must be a SportOption, and menuItems must not be empty. Choosing the
   * already selected sport changes nothing.
   */
  private fun onSportSelected(it: Int) {
    val sportId = (menuModel.groups[it] as SportOption).id
    if (menuModel.selectedIndex != sportId) {
      menuModel.selectItem(sportId)
      binding.drawerLeftPanelHeaderSportName.text = menuModel.selectedName
      setTitle(menuModel.menuItems[0].itemName)
      selectItem(0)
      MessengerAvailability.checkAvailability(context)
      refreshAdapter(context, sportId)
    }
  }

  private fun bindSportItem(view: View, i: Int) {
    view.findViewById<TextView>(R.id.options_item).text =
      (menuModel.groups[i] as SportOption).name
  }

  private fun onMessagesClick(it: View) {
    drawerListener?.onSignOutClicked()
  }

  private fun setupMenuList() {
    val menuListItem = R.layout.drawer_menu_list_item_layout
    val menuListChildItem = R.layout.drawer_menu_list_child_item_layout
    val menuItems = menuModel.menuItems

    menuAdapter = DrawerMenuExpandableListAdapter(context, menuListItem, menuListChildItem, menuItems)

    binding.leftDrawerList.setAdapter(menuAdapter)

    binding.leftDrawerList.setOnGroupClickListener { expandableListView, view, i, l ->
      onGroupClick(expandableListView, view, i, l)
    }

    binding.leftDrawerList.setOnGroupExpandListener { onGroupExpand(it) }
    binding.leftDrawerList.setOnGroupCollapseListener { onGroupCollapse(it) }
    binding.leftDrawerList.setOnChildClickListener { expandableListView, view, i, j, l ->
      onChildClick(expandableListView, view, i, j, l)
    }

    val obs = binding.leftDrawerList.viewTreeObserver
    obs.addOnGlobalLayoutListener {
      updateBottomShadow()
    }

    binding.leftDrawerList.setOnScrollListener(object : AbsListView.OnScrollListener {
      override fun onScroll(
        view: AbsListView?,
        firstVisibleItem: Int,
        visibleItemCount: Int,
        totalItemCount: Int
      ) {
        binding.topShadow.visibility = if (firstVisibleItem == 0) GONE else VISIBLE

      }

      override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {
      }

    })
  }

  private fun onGroupCollapse(i: Int) {
    trackGroupToggle(i, false)
  }

  private fun onGroupExpand(i: Int) {
    trackGroupToggle(i, true)
  }

  /**
   * selectItem returns false for groups with sub items, which lets the list expand or collapse
   * them. Leaf groups consume the click and open their fragment.
   */
  private fun onGroupClick(
    expandableListView: ExpandableListView,
    view: View,
    i: Int,
    l: Long
  ):
      Boolean {
    return selectItem(i)
  }

  private fun onChildClick(
    expandableListView: ExpandableListView,
    view: View,
    i: Int,
    j: Int,
    l: Long
  ): Boolean {
    return openChildItem(i, j)
  }

  /**
   * Always consumes the click, even when no fragment is created for that child.
   */
  private fun openChildItem(i: Int, j: Int): Boolean {
    val fragment = menuModel.fragmentAt(context, i, j, this)
    if (fragment != null) {
      drawerListener?.onMenuItemSelected(fragment)
      drawerListener?.onTitleUpdated(menuModel.getSubItemName(i, j))
    }
    return true
  }

  /**
   * Passes the title on to the drawer listener.
   *
   * @param title Title to show.
   */
  private fun setTitle(title: String?) {
    drawerListener?.onTitleUpdated(title)
  }

  /**
   * Groups are matched by name, ignoring case with Locale.ROOT so the result does not depend on
   * the device locale. Stored names no longer in the menu are skipped.
   */
  fun expandSelectedGroup() {
    val selected = SessionStore.getExpandedGroups()
    for (item in selected) {
      val index = menuModel.menuItems.indexOfFirst {
        it.itemName.toLowerCase(Locale.ROOT) == item.toLowerCase(Locale.ROOT)
      }
      if (index >= 0)
        binding.leftDrawerList.expandGroup(index)
    }
  }

  /**
   * With forceRefresh the loader cache is cleared first. Nothing is loaded when subtitleLabel is
   * null.
   */
  fun loadLogo(forceRefresh: Boolean) {
    val loader = InstitutionLogoLoader(context)
    if (forceRefresh)
      loader.clearCache()
    val label = menuModel.subtitleLabel
    if (label != null)
      loader.loadLogo(binding.institutionLogoView, label)
  }

  /*
 * Helper method for loading the fragments. When a item will be selected from
 * the LeftPanel menu, corresponding fragment will be loaded.
 *
 * @param position Position of the selected item in LeftPanel Menu.
 */
  fun selectItem(position: Int): Boolean {
    // The row is checked before the sub item test, so a group with sub items is highlighted but
    // opens nothing.
    binding.leftDrawerList.setItemChecked(
      binding.leftDrawerList.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(position)),
      true
    )
    if (menuModel.hasSubItems(position))
      return false

    val fragment = menuModel.createFragmentAt(context, position)
    if (fragment != null) {
      drawerListener?.onMenuItemSelected(fragment)
      drawerListener?.onTitleUpdated(menuModel.getItemName(position))
    }

    return true

  }

  override fun onValueChanged(value: MenuItemType) {
    val fragment = menuModel.createFragment(context, value, this)
    if (fragment != null)
      drawerListener?.onMenuItemSelected(fragment)
  }

  /**
   * @param nav Menu nav type. For reference check [MenuItemType]
   * Opens fragment immediately if no subitems
   */
  fun selectNavItem(nav: MenuItemType) {
    // Opens the first item with this navPosition, and does nothing if none matches.
    val item = IterableUtils.find(menuModel.menuItems) { it.navPosition == nav }
    if (item != null)
      selectItem(menuModel.menuItems.indexOf(item))
  }

  /*
   * Set the DrawerListener, so that the owner
   * implementing DrawerMenuListener will get the callback.
   *
   * @param listener DrawerListener for menu owner.
   */
  fun setDrawerMenuListener(listener: DrawerMenuListener) {
    this.drawerListener = listener
  }

  fun updateMessageCount() {
    val messageString = context.getString(R.string.drawer_menu_item_messages)
    // The adapter is notified only when the model actually removed the item.
    if (menuModel.removeMenuItem(messageString))
      menuAdapter!!.notifyDataSetChanged()
  }

  fun incrementMessages() {
    val messageString = context.getString(R.string.drawer_menu_item_messages)
    if (menuModel.addMenuItem(messageString))
      menuAdapter!!.notifyDataSetChanged()
  }

  fun observeUpdates() {
    // Form inbox counts are not fetched for this role
    if (SessionStore.getRole() == 16)
      return

    val workflow = WorkflowFeatureApi.workflowFeatureApi
    // For example, 3 assigned and 2 ongoing give the inbox entry a badge of 5 and its sub items 3
    // and 2. Any other sub item is reset to 0.
    workflow.fetchRenreTiaCount(context) { counts ->
      if (counts != null) {
        // Badge the form inbox entry and its sub items with the fetched counts
        val menuItem = menuModel.menuItems.first {
          // Throws NoSuchElementException if the menu has no coach or compliance form inbox entry.
          it.navPosition == MenuItemType.CoachRenreTia ||
              it.navPosition == MenuItemType.ComplianceRenreTia
        }
        menuItem.badgeCount = counts.assignedToMeCount + counts.ongoingCount
        menuItem.subItems?.forEach {
          when (it.navPosition) {
            MenuItemType.CoachRenreTia_assign_to_me, MenuItemType.ComplianceRenreTia_assign_to_me -> it.badgeCount =
              counts.assignedToMeCount
            MenuItemType.CoachRenreTia_ongoing, MenuItemType.ComplianceRenreTia_ongoing -> it.badgeCount = counts.ongoingCount
            else -> it.badgeCount = 0
          }
        }
        // The notification goes through the main dispatcher, so the adapter is refreshed on the UI
        // thread whatever thread runs the callback.
        CoroutineScope(Dispatchers.Main).launch {
          menuAdapter!!.notifyDataSetChanged()
        }
      }
    }

  }


  fun refreshHeader() {
    menuModel.refreshSelection()
    binding.drawerLeftPanelHeaderSportName.text = menuModel.selectedName
  }

  private fun refreshAdapter(context: Context, id: Int) {
    if (menuModel.replaceDordeTra(context, id))
      menuAdapter!!.notifyDataSetChanged()
  }

  /**
   * State is stored under the item name rather than its index, matching the lookup in
   * expandSelectedGroup.
   */
  private fun trackGroupToggle(position: Int, isExpanded: Boolean) {
    val itemName = menuModel.menuItems[position].itemName
    SessionStore.setGroupExpanded(itemName, isExpanded)
  }

  private fun updateBottomShadow() {
    if (isListAtBottom()) {
      binding.bottomShadow.visibility = VISIBLE
    } else {
      binding.bottomShadow.visibility = GONE
    }
  }

  /**
   * This is true when the row at lastVisiblePosition reaches below the list's height.
   */
  private fun isListAtBottom(): Boolean {
    val lastItem = binding.leftDrawerList.lastVisiblePosition - binding.leftDrawerList.firstVisiblePosition
    return binding.leftDrawerList.getChildAt(lastItem) != null && binding.leftDrawerList.getChildAt(lastItem).bottom > binding.leftDrawerList.height
  }

  /**
   * The argument must be a non-null DatabaseChangeEvent, or the cast throws.
   */
  override fun update(o: Observable?, arg: Any?) {
    val s = arg as DatabaseChangeEvent
    DashboardFeatureApi.getApi().onChatDataChanged(s.countOfUnreadMessages)
    menuAdapter?.notifyDataSetChanged()
  }
}
