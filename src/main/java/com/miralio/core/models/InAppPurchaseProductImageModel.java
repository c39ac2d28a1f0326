/*
 * Serializable image entry that Gson fills from short JSON keys. The constructor sets only the
 * URL, leaving the date null and the order index zero. Sorting a list of entries puts them in
 * ascending orderIndex.
 */
package com.miralio.core.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InAppPurchaseProductImageModel implements Serializable, Comparable<InAppPurchaseProductImageModel>
{
    @SerializedName("iu")
    public String imageUrl;
    @SerializedName("updateDate")
    public String updateDate;
    @SerializedName("oi")
    public int orderIndex;

    public InAppPurchaseProductImageModel(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Integer.compare gives orderIndex 2 against 5 a negative result, so the lower index sorts
     * first.
     */
    @Override
    public int compareTo(InAppPurchaseProductImageModel another) {
        return Integer.compare(orderIndex, another.orderIndex);
    }
}
