package com.garrilor.models;

/**
 * A product as the list and detail endpoints send it. A campaignPrice of 0 means no discount.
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
}
