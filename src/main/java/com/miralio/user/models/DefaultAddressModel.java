package com.miralio.user.models;

/**
 * Request body that marks an address as the default one.
 */
public class DefaultAddressModel {
    public String appKey;
    public String apiKey;

    public DefaultAddressModel(String appKey, String apiKey) {
        this.appKey = appKey;
        this.apiKey = apiKey;
    }
}
