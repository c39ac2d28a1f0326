package com.miralio.shopify.utils;

import com.shopify.buy3.Storefront;

import java.util.ArrayList;

/** Answer of the shop's presentment-currency load. */
public interface CountryCodeListInterface {
    void onSuccess(ArrayList<Storefront.CurrencyCode> list);

    void onFail(String t);
}
