package com.miralio.shopify.utils;

public interface TagsListInterface {
    void onSuccess(java.util.ArrayList<com.miralio.shopify.model.TagsModel> list);

    void onFail(String t);
}
