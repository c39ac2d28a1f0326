package com.miralio.shopify.utils;

public interface ProfileInterface {
    void onSuccess();

    void onFail(String t);
}
