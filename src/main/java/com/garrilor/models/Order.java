package com.garrilor.models;

import java.util.List;

/**
 * An order of the user. createdDate is ISO-8601; currentStatus is the status name.
 */
public class Order {
    public String id;
    public long orderCode;
    public String createdDate;
    public double totalPrice;
    public double shippingPrice;
    public String currency;
    public String currentStatus;
    public String paymentType;
    public List<OrderProduct> products;
}
