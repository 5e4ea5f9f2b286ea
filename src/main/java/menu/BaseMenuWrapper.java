/*
 * Wraps support menu items and submenus in platform MenuItem and SubMenu wrappers, keeping one
 * wrapper per support object in lazily created maps so that wrapping the same object again returns
 * the same instance. Objects of other types pass through unchanged. removeGroup, removeItem and
 * clearCaches drop cached wrappers as the menu changes, so later wraps build new ones.
 */
package menu;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

import collection.ArrayMap;

import support.SupportMenuItem;
import support.SupportSubMenu;

abstract class BaseMenuWrapper {
    final Context context;

    // Wrappers already created for support menu items
    private ArrayMap<SupportMenuItem, MenuItem> menuItemCache;

    private ArrayMap<SupportSubMenu, SubMenu> subMenuCache;

    BaseMenuWrapper(Context context) {
        this.context = context;
    }

    final MenuItem wrapMenuItem(MenuItem menuItem) {
        if (menuItem instanceof SupportMenuItem) {
            SupportMenuItem supportMenuItem = (SupportMenuItem) menuItem;
            if (menuItemCache == null) {
                menuItemCache = new ArrayMap<>();
            }

            menuItem = menuItemCache.get(supportMenuItem);
            if (menuItem == null) {
                menuItem = new MenuItemWrapper(context, supportMenuItem);
                menuItemCache.put(supportMenuItem, menuItem);
            }
        }
        return menuItem;
    }

    final SubMenu wrapSubMenu(SubMenu subMenu) {
        if (subMenu instanceof SupportSubMenu) {
            SupportSubMenu supportSubMenu = (SupportSubMenu) subMenu;
            if (subMenuCache == null) {
                subMenuCache = new ArrayMap<>();
            }

            subMenu = subMenuCache.get(supportSubMenu);
            if (subMenu == null) {
                subMenu = new SubMenuWrapper(context, supportSubMenu);
                subMenuCache.put(supportSubMenu, subMenu);
            }
        }
        return subMenu;
    }

    final void clearCaches() {
        if (menuItemCache != null) {
            menuItemCache.clear();
        }
        if (subMenuCache != null) {
            subMenuCache.clear();
        }
    }

    /**
     * Removes every cached wrapper in the group. For example, with groups [1, 2, 1] and groupId 1:
     * index 0 is removed, leaving [2, 1]; index 0 is kept; index 1 is removed, leaving [2].
     */
    final void removeGroup(int groupId) {
        if (menuItemCache == null) {
            return;
        }
        for (int i = 0; i < menuItemCache.size(); ) {
            if (menuItemCache.valueAt(i).getGroupId() == groupId) {
                menuItemCache.removeAt(i);
                // continue without incrementing to check the item at the new i
            } else {
                i++;
            }
        }
    }

    /**
     * Removes only the first cached wrapper with that item id, then stops.
     */
    final void removeItem(int id) {
        if (menuItemCache == null) {
            return;
        }
        for (int i = 0; i < menuItemCache.size(); i++) {
            if (menuItemCache.valueAt(i).getItemId() == id) {
                menuItemCache.removeAt(i);
                break;
            }
        }
    }
}
