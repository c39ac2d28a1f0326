/*
 * Carries a newly created shipping address model in a public field; the class is marked
 * Serializable.
 */
package com.miralio.user.models.events;

import com.miralio.user.models.UserShippingAddressModel;

import java.io.Serializable;

public class NewShippingAddressEvent implements Serializable {
    public UserShippingAddressModel addressModel;

    public NewShippingAddressEvent(UserShippingAddressModel addressModel) {
        this.addressModel = addressModel;
    }
}
