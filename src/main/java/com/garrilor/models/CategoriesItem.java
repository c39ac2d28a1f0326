package com.garrilor.models;

import java.util.ArrayList;

/**
 * A category row of the filter screen, with its sub-categories; `selected` marks the chosen one.
 */
public class CategoriesItem {
    public String id;
    public String name;
    public ArrayList<CategoriesItem> subCategories;
    public boolean selected;
}
