/*
 * Plain data holder for the main menu: a list of entries, each naming a screen by id and type,
 * with a title and an account screen id.
 */
package com.miralio.core.coreui.models;

import java.util.ArrayList;
import java.util.List;

/** The app's navigation: the screens of its main menu, in order. */
public class NavigationModel {
    private List<NavigationItem> navigationItems = new ArrayList<>();

    /**
     * Returns the live list itself, so a caller's changes alter this model.
     */
    public List<NavigationItem> getNavigationItems() {
        return navigationItems;
    }

    public static class NavigationItem {
        private String screenID;
        private String screenType;
        private String title;
        private String accountScreenID;

        public String getScreenID() {
            return screenID;
        }

        public String getScreenType() {
            return screenType;
        }

        public String getTitle() {
            return title;
        }

        public String getAccountScreenID() {
            return accountScreenID;
        }
    }
}
