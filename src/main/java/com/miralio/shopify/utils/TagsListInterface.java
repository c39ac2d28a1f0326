package com.miralio.shopify.utils;

import com.miralio.shopify.model.TagsModel;

import java.util.ArrayList;

/** Answer of the product-tag load: tags "Group_Value" grouped by their group. */
public interface TagsListInterface {
    void onSuccess(ArrayList<TagsModel> list);

    void onFail(String t);
}
