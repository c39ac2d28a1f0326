package com.miralio.shopify.utils;

/** Answer of the customer-profile load (the profile is stored in TinyDB). */
public interface ProfileInterface {
    void onSuccess();

    void onFail(String t);
}
