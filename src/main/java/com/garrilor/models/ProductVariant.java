package com.garrilor.models;

import java.util.List;

/**
 * A buyable combination of variant values (one value per group) with its own stock.
 */
public class ProductVariant {
    public String id;
    public List<String> variationIds;
    public int stock;
}
