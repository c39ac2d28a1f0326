package com.garrilor.interfaces;

import com.garrilor.models.user.UserBillingAddressModel;
import com.garrilor.models.user.UserShippingAddressModel;

/**
 * Told by the host when the user saved a new or edited address in the host's address form.
 */
public interface GarrilorAddressListener {
    void onNewBillingAddress(UserBillingAddressModel address);

    void onNewShippingAddress(UserShippingAddressModel address);

    void onEditBillingAddress(UserBillingAddressModel address);

    void onEditShippingAddress(UserShippingAddressModel address);
}
