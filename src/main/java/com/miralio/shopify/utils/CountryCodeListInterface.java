package com.miralio.shopify.utils;

public interface CountryCodeListInterface {
    void onSuccess(java.util.ArrayList<com.shopify.buy3.Storefront.CurrencyCode> list);

    void onFail(String t);
}
