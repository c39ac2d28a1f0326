package com.miralio.user.helpers;

import com.miralio.user.ApplyzeUser;
import com.miralio.user.interfaces.ApplyzeUserServiceInterface;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit service of the Applyze user API from the adapter's base URL.
 */
public class UserRequestHelper {

    public ApplyzeUserServiceInterface getApplyzeUserAPIService() {
        String baseUrl = ApplyzeUser.getAdapter().getBaseUrl();
        if (!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApplyzeUserServiceInterface.class);
    }
}
