package com.garrilor.models.user;

/**
 * The user's default addresses; either may be null when none is chosen.
 */
public class DefaultAddressList {
    public UserBillingAddressModel billingAddress;
    public UserShippingAddressModel shippingAddress;
}
