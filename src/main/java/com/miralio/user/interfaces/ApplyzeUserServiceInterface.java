/*
 * Retrofit interface for the user, address and profile endpoints. No path starts with a slash, so
 * each one resolves under the base URL's own path; UserRequestHelper adds the trailing slash that
 * this needs. Most calls send the api and app keys as query parameters. The two default-address
 * calls send them in a DefaultAddressModel body instead.
 */
package com.miralio.user.interfaces;

import com.miralio.user.models.DefaultAddressList;
import com.miralio.user.models.DefaultAddressModel;
import com.miralio.user.models.UserBillingAddressModel;
import com.miralio.user.models.UserLoginResponse;
import com.miralio.user.models.UserProfileElement;
import com.miralio.user.models.UserShippingAddressModel;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The Applyze user REST API, relative to ApplyzeUserAdapter.getBaseUrl().
 */
public interface ApplyzeUserServiceInterface {

    /**
     * The keys go in the query string while the credentials and device id go in the form-encoded
     * body.
     */
    @FormUrlEncoded
    @POST("users/login")
    Call<UserLoginResponse> login(@Query("apiKey") String apiKey, @Query("appKey") String appKey,
                                  @Field("email") String email, @Field("password") String password,
                                  @Field("deviceId") String deviceId);

    /**
     * Either address in the answer may be null when no default is chosen.
     */
    @GET("users/{userId}/addresses/default")
    Call<DefaultAddressList> getDefaultAddresses(@Path("userId") String userId, @Query("apiKey") String apiKey, @Query("appKey") String appKey);

    /**
     * Answers with the whole list in one response, without paging.
     */
    @GET("users/{userId}/addresses/billing")
    Call<List<UserBillingAddressModel>> getBillingAddresses(@Path("userId") String userId, @Query("apiKey") String apiKey, @Query("appKey") String appKey);

    @GET("users/{userId}/addresses/shipping")
    Call<List<UserShippingAddressModel>> getShippingAddresses(@Path("userId") String userId, @Query("apiKey") String apiKey, @Query("appKey") String appKey);

    /**
     * The server answers with the address it saved, which the app can use to get the id it
     * assigned.
     */
    @POST("users/{userId}/addresses/billing")
    Call<UserBillingAddressModel> addBillingAddress(@Path("userId") String userId, @Query("apiKey") String apiKey, @Query("appKey") String appKey, @Body UserBillingAddressModel address);

    @POST("users/{userId}/addresses/shipping")
    Call<UserShippingAddressModel> addShippingAddress(@Path("userId") String userId, @Query("apiKey") String apiKey, @Query("appKey") String appKey, @Body UserShippingAddressModel address);

    /**
     * The address id appears in the path; the body carries the new field values.
     */
    @PUT("users/{userId}/addresses/billing/{addressId}")
    Call<UserBillingAddressModel> updateBillingAddress(@Path("userId") String userId, @Path("addressId") String addressId, @Query("apiKey") String apiKey, @Query("appKey") String appKey, @Body UserBillingAddressModel address);

    @PUT("users/{userId}/addresses/shipping/{addressId}")
    Call<UserShippingAddressModel> updateShippingAddress(@Path("userId") String userId, @Path("addressId") String addressId, @Query("apiKey") String apiKey, @Query("appKey") String appKey, @Body UserShippingAddressModel address);

    /**
     * Call<Void> ignores any response body, so only the status code shows whether the change
     * worked.
     */
    @PUT("users/{userId}/addresses/shipping/{addressId}/default")
    Call<Void> setDefaultShippingAddress(@Path("userId") String userId, @Path("addressId") String addressId, @Body DefaultAddressModel keys);

    /**
     * Mirrors the shipping call and takes its keys in the body too.
     */
    @PUT("users/{userId}/addresses/billing/{addressId}/default")
    Call<Void> setDefaultBillingAddress(@Path("userId") String userId, @Path("addressId") String addressId, @Body DefaultAddressModel keys);

    /**
     * type fills the middle path segment, so a type of "billing" with user 42 and address 7 gives
     * users/42/addresses/billing/7.
     */
    @DELETE("users/{userId}/addresses/{type}/{addressId}")
    Call<Void> deleteAddress(@Path("userId") String userId, @Path("type") String type, @Path("addressId") String addressId, @Query("apiKey") String apiKey, @Query("appKey") String appKey);

    /** The profile form's fields, each with the user's value. */
    @GET("users/{userId}/profile")
    Call<List<UserProfileElement>> getProfile(@Path("userId") String userId, @Query("apiKey") String apiKey, @Query("appKey") String appKey);

    /** Saves the profile (field id to value) and answers with the updated user. */
    @PUT("users/{userId}/profile")
    Call<UserLoginResponse> updateProfile(@Path("userId") String userId, @Query("apiKey") String apiKey, @Query("appKey") String appKey, @Body Map<String, String> values);
}
