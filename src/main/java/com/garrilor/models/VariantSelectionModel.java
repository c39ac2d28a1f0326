package com.garrilor.models;

import java.util.List;

/**
 * A variant group of a product on the selection cascade; only active groups can be picked.
 */
public class VariantSelectionModel {
    public String variantGroupId;
    public String variantGroupName;
    public Integer variantGroupIndex;
    public List<Variation> variationList;
    public boolean variantGroupIsActive;
}
