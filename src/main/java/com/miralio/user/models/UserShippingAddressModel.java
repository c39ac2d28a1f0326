package com.miralio.user.models;

import java.io.Serializable;

/**
 * A saved shipping address of the user, as the address endpoints send and take it.
 */
public class UserShippingAddressModel implements Serializable {
    public String id;
    public String title;
    public String nameSurname;
    public String phone;
    public String address;
    public String city;
    public String country;
    public String zipCode;
}
