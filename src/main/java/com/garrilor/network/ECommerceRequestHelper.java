package com.garrilor.network;

import android.os.Handler;
import android.os.Looper;

import com.garrilor.Garrilor;
import com.garrilor.interfaces.GarrilorAdapter;
import com.garrilor.models.ECommerceErrorResponse;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the e-commerce API client from the host's GarrilorAdapter (base URL, keys, language)
 * and runs calls, sorting the answers into success, API error and network error.
 */
public class ECommerceRequestHelper {

    private final ECommerceApiService apiService;

    public ECommerceRequestHelper() {
        GarrilorAdapter adapter = Garrilor.getAdapter();
        String baseUrl = adapter.getGarrilorBaseURL();
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request.Builder request = chain.request().newBuilder()
                    .header("X-Api-Key", adapter.getApiKey())
                    .header("X-Alias-Key", adapter.getAliasKey())
                    .header("Accept-Language", adapter.getLocale());
            return chain.proceed(request.build());
        }).build();
        apiService = new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .client(client)
                // answers are handed to the screens on the main thread
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ECommerceApiService.class);
    }

    public ECommerceApiService getApiService() {
        return apiService;
    }

    /**
     * Runs the call; the callback hears on the main thread exactly one of onSuccess, onFailure
     * and onNetworkError, then done().
     */
    public <T> void enqueue(Call<T> call, ECommerceCallBack<T> callBack) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response.isSuccessful()) {
                    callBack.onSuccess(response.body());
                } else {
                    callBack.onFailure(parseError(response));
                }
                callBack.done();
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                callBack.onNetworkError(t.getMessage());
                callBack.done();
            }
        });
    }

    private static ECommerceErrorResponse parseError(Response<?> response) {
        ECommerceErrorResponse error = null;
        try (ResponseBody body = response.errorBody()) {
            if (body != null) {
                error = new Gson().fromJson(body.string(), ECommerceErrorResponse.class);
            }
        } catch (IOException | RuntimeException ignored) {
            // a body that is not the API's error JSON leaves only the status code
        }
        if (error == null) {
            error = new ECommerceErrorResponse();
            error.message = response.message();
        }
        error.code = response.code();
        return error;
    }

    public interface ECommerceCallBack<T> {
        void onSuccess(T data);

        void onFailure(ECommerceErrorResponse errorResponse);

        void onNetworkError(String message);

        void done();
    }
}
