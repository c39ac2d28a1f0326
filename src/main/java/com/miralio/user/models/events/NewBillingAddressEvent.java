/*
 * Carries a newly created billing address model in a public field; the class is marked
 * Serializable.
 */
package com.miralio.user.models.events;

import com.miralio.user.models.UserBillingAddressModel;

import java.io.Serializable;

public class NewBillingAddressEvent implements Serializable {
    public UserBillingAddressModel addressModel;

    public NewBillingAddressEvent(UserBillingAddressModel addressModel) {
        this.addressModel = addressModel;
    }
}
