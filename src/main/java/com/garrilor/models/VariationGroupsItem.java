package com.garrilor.models;

import java.util.ArrayList;

/**
 * A variant group offered as a filter (e.g. "Size") with its values.
 */
public class VariationGroupsItem {
    public String id;
    public String name;
    public ArrayList<Variation> variations;
}
