package com.miralio.user.helpers;

import android.os.Handler;
import android.os.Looper;

import com.miralio.user.ApplyzeUser;
import com.miralio.user.interfaces.ApplyzeUserServiceInterface;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit service of the Applyze user API from the adapter's base URL. Answers are handed to the
 * callbacks on the main thread, as the screens that ask for them touch their views.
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
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(ApplyzeUserServiceInterface.class);
    }
}
