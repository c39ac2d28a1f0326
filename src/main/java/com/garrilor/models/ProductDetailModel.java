package com.garrilor.models;

import java.util.List;

/**
 * A product as the list and detail endpoints send it. A campaignPrice of 0 means no discount. The detail
 * endpoint adds the images, the description and the variant groups with their variants.
 */
public class ProductDetailModel {
    public String id;
    public String title;
    public ImageModel featuredImage;
    public double price;
    public double campaignPrice;
    public String currency;
    public double shippingPrice;
    public boolean useFixPrice;
    public int stock;
    public String description;
    public List<ImageModel> images;
    public List<VariationGroupsItem> variationGroups;
    public List<ProductVariant> variants;
}
