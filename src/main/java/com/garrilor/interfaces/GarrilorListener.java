package com.garrilor.interfaces;

import androidx.fragment.app.FragmentActivity;

import com.garrilor.models.user.DefaultAddressList;
import com.garrilor.models.user.UserBillingAddressModel;
import com.garrilor.models.user.UserShippingAddressModel;

import java.util.List;

/**
 * Implemented by the host: what the module asks of the app around it (login, cart badge,
 * navigation and the user's addresses, which the host's user module keeps).
 */
public interface GarrilorListener {
    void onBadgeCountChanged(int count);

    void loginNeeded();

    void onStartShoppingClicked();

    void onDefaultAddressChanged(String billingAddressId, String shippingAddressId);

    void onNewShippingAddressClicked(FragmentActivity activity);

    void onNewBillingAddressClicked(FragmentActivity activity);

    void onEditShippingAddressClicked(FragmentActivity activity, UserShippingAddressModel shippingAddress);

    void onEditBillingAddressClicked(FragmentActivity activity, UserBillingAddressModel billingAddress);

    void getDefaultAddresses(GarrilorCallBackListener<DefaultAddressList> listener);

    void getBillingAddresses(GarrilorCallBackListener<List<UserBillingAddressModel>> listener);

    void getShippingAddresses(GarrilorCallBackListener<List<UserShippingAddressModel>> listener);
}
