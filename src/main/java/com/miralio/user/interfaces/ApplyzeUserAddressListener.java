package com.miralio.user.interfaces;

import com.miralio.user.models.UserBillingAddressModel;
import com.miralio.user.models.UserShippingAddressModel;

/**
 * Told about each address the user module saves, set as ApplyzeUser.addressListener.
 */
public interface ApplyzeUserAddressListener {
    void onNewBillingAddress(UserBillingAddressModel billingAddressModel);

    void onNewShippingAddress(UserShippingAddressModel shippingAddressModel);

    void onEditBillingAddress(UserBillingAddressModel billingAddressModel);

    void onEditShippingAddress(UserShippingAddressModel shippingAddressModel);
}
