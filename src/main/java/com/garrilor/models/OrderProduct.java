package com.garrilor.models;

/**
 * A product line of an order; price is the unit price.
 */
public class OrderProduct {
    /** The cart line's id (cart answers only). */
    public String id;
    public String productId;
    public String variantId;
    public String title;
    public ImageModel featuredImage;
    public double price;
    public int quantity;
    public String currency;
}
