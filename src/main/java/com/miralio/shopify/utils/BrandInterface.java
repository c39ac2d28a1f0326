package com.miralio.shopify.utils;

/** Answer of the shop's brand-logo load. */
public interface BrandInterface {
    void onSuccess(String logoUrl);

    void onFail(String t);
}
