/*
 * Serializable holder whose boxed isActive may be null and whose url Gson reads from the JSON key
 * URL.
 */
package com.miralio.core.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserAgreementModel implements Serializable {
    public Boolean isActive;
    @SerializedName("URL")
    public String url;
}
