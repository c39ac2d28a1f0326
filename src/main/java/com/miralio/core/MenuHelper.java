package com.miralio.core;

import android.view.Menu;

import com.miralio.core.activities.MainActivity;
import com.miralio.core.coreui.helpers.LocalizationHelper;
import com.miralio.core.coreui.models.NavigationModel.NavigationItem;

import java.util.List;

/** Builds the main menu from the navigation items: one entry per screen, its id being the item's position. */
public class MenuHelper {

    public void fillMenu(Menu menu, List<NavigationItem> items) {
        menu.clear();
        for (int i = 0; i < items.size(); i++) {
            menu.add(Menu.NONE, i, i, LocalizationHelper.getLocalizedTitle(items.get(i).getTitle()));
        }
    }

    /** Adds the menu's own parts to the main screen (none here; the app's helper adds the user's header). */
    public void attach(MainActivity activity) {
    }

    public NavigationItem getItem(List<NavigationItem> items, int menuItemId) {
        return menuItemId >= 0 && menuItemId < items.size() ? items.get(menuItemId) : null;
    }
}
