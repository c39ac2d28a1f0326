package com.miralio.core.coreui.helpers;

import android.content.Context;

import com.miralio.core.helpers.AppConfigurations;

public class DataStoreHelper {
    private final Context context;

    public DataStoreHelper(Context context) {
        this.context = context;
    }

    /** The e-commerce alias key: the one stored for this app, else the shipped setting. */
    public String getECommerceAliasKey() {
        return context.getSharedPreferences("MiraLio_DataStore", Context.MODE_PRIVATE)
                .getString("eCommerceAliasKey", AppConfigurations.get("eCommerceAliasKey"));
    }
}
