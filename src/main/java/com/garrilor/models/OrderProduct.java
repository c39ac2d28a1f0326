package com.garrilor.models;

/**
 * A product line of an order; price is the unit price.
 */
public class OrderProduct {
    public String productId;
    public String title;
    public ImageModel featuredImage;
    public double price;
    public int quantity;
    public String currency;
}
