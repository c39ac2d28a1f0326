package com.miralio.shopify.utils;

public interface BrandInterface {
    void onSuccess(String logoUrl);

    void onFail(String t);
}
