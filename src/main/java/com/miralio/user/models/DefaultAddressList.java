package com.miralio.user.models;

/**
 * The user's default addresses; either may be null when none is chosen.
 */
public class DefaultAddressList {
    public UserBillingAddressModel billingAddress;
    public UserShippingAddressModel shippingAddress;
}
