package com.garrilor.models;

import java.util.ArrayList;

/**
 * What the filter screen offers: the categories and the variant groups with their values.
 */
public class FilterModel {
    public ArrayList<CategoriesItem> categories;
    public ArrayList<VariationGroupsItem> variationGroups;
}
