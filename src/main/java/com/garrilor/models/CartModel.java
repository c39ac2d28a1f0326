package com.garrilor.models;

import java.util.List;

/**
 * The user's shopping cart; its lines have the fields of an order line.
 */
public class CartModel {
    public List<OrderProduct> items;
    public double productTotal;
    public double shippingPrice;
    public double totalPrice;
    public String currency;
}
