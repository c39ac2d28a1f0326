/*
 * Fetches the signed-in user's default, billing and shipping addresses from a Retrofit service and
 * reports each result through an ApplyzeUserCallBackListener. It also sends requests that set the
 * default shipping and billing addresses. Each request is enqueued asynchronously with the current
 * user id and the adapter's API and app keys. In the fetch methods, a successful body goes to
 * onSuccess. A 400 response yields the message parsed by ErrorUtils, and any other HTTP error
 * yields the raw error body text. An unreadable error body or a transport failure yields "Common
 * Error".
 */
package com.miralio.user.helpers;

import androidx.annotation.NonNull;

import com.miralio.user.ApplyzeUser;
import com.miralio.user.interfaces.ApplyzeUserCallBackListener;
import com.miralio.user.interfaces.ApplyzeUserServiceInterface;
import com.miralio.user.models.DefaultAddressList;
import com.miralio.user.models.DefaultAddressModel;
import com.miralio.user.models.UserBillingAddressModel;
import com.miralio.user.models.UserShippingAddressModel;
import com.miralio.user.utils.ErrorUtils;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApplyzeUserHelper {

    /**
     * A new UserRequestHelper is created on every call, so no service instance is kept between
     * requests.
     */
    private ApplyzeUserServiceInterface getUserAPIService() {
        return new UserRequestHelper().getApplyzeUserAPIService();
    }

    public void getDefaultAddress(ApplyzeUserCallBackListener<DefaultAddressList> applyzeUserCallBackListener) {
        // The user id and both keys are read when the method runs, so a request uses whatever user
        // and adapter are current at that moment.
        getUserAPIService().getDefaultAddresses(UserHelper.getUserId(), ApplyzeUser.getAdapter().getApiKey(), ApplyzeUser.getAdapter().getAppKey()).enqueue(new Callback<DefaultAddressList>() {
            @Override
            public void onResponse(@NonNull Call<DefaultAddressList> call, @NonNull Response<DefaultAddressList> response) {
                if (response.isSuccessful()) {
                    applyzeUserCallBackListener.onSuccess(response.body());
                } else {
                    // Only status 400 is parsed into a structured message; every other non-success
                    // code falls through to the raw error body below.
                    if (response.code() == 400) {
                        applyzeUserCallBackListener.onError(ErrorUtils.parseError(response).message());
                    } else {
                        try {
                            // Reading the error body as text can throw IOException, which is
                            // caught and reported as "Common Error".
                            applyzeUserCallBackListener.onError(response.errorBody().string());
                        } catch (IOException e) {
                            applyzeUserCallBackListener.onError("Common Error");
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<DefaultAddressList> call, @NonNull Throwable t) {
                // Network or conversion failures end here, and the Throwable's details are not
                // passed to the listener.
                applyzeUserCallBackListener.onError("Common Error");
            }
        });
    }

    public void getBillingAddresses(ApplyzeUserCallBackListener<List<UserBillingAddressModel>> applyzeUserCallBackListener) {
        // Follows the same response routing as getDefaultAddress, with a list of billing addresses
        // as the success value.
        getUserAPIService().getBillingAddresses(UserHelper.getUserId(), ApplyzeUser.getAdapter().getApiKey(), ApplyzeUser.getAdapter().getAppKey()).enqueue(new Callback<List<UserBillingAddressModel>>() {
            @Override
            public void onResponse(@NonNull Call<List<UserBillingAddressModel>> call, @NonNull Response<List<UserBillingAddressModel>> response) {
                if (response.isSuccessful()) {
                    applyzeUserCallBackListener.onSuccess(response.body());
                } else {
                    if (response.code() == 400) {
                        applyzeUserCallBackListener.onError(ErrorUtils.parseError(response).message());
                    } else {
                        try {
                            applyzeUserCallBackListener.onError(response.errorBody().string());
                        } catch (IOException e) {
                            applyzeUserCallBackListener.onError("Common Error");
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<UserBillingAddressModel>> call, @NonNull Throwable t) {
                applyzeUserCallBackListener.onError("Common Error");
            }
        });
    }

    public void getShippingAddresses(ApplyzeUserCallBackListener<List<UserShippingAddressModel>> applyzeUserCallBackListener) {
        // Follows the same response routing as getDefaultAddress, with a list of shipping
        // addresses as the success value.
        getUserAPIService().getShippingAddresses(UserHelper.getUserId(), ApplyzeUser.getAdapter().getApiKey(), ApplyzeUser.getAdapter().getAppKey()).enqueue(new Callback<List<UserShippingAddressModel>>() {
            @Override
            public void onResponse(@NonNull Call<List<UserShippingAddressModel>> call, @NonNull Response<List<UserShippingAddressModel>> response) {
                if (response.isSuccessful()) {
                    applyzeUserCallBackListener.onSuccess(response.body());
                } else {
                    if (response.code() == 400) {
                        applyzeUserCallBackListener.onError(ErrorUtils.parseError(response).message());
                    } else {
                        try {
                            applyzeUserCallBackListener.onError(response.errorBody().string());
                        } catch (IOException e) {
                            applyzeUserCallBackListener.onError("Common Error");
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<UserShippingAddressModel>> call, @NonNull Throwable t) {
                applyzeUserCallBackListener.onError("Common Error");
            }
        });
    }

    public void login(ApplyzeUserCallBackListener<List<UserShippingAddressModel>> listener) {

    }

    public void setDefaultAddresses(String billingAddressId, String shippingAddressId) {
        // The shipping and billing requests are enqueued one after the other without waiting, so
        // they may complete in either order. DefaultAddressModel takes the app key before the API
        // key, which is the reverse of the argument order in the fetch calls.
        getUserAPIService().setDefaultShippingAddress(UserHelper.getUserId(), shippingAddressId, new DefaultAddressModel(ApplyzeUser.getAdapter().getAppKey(), ApplyzeUser.getAdapter().getApiKey())).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {

            }

            @Override
            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {

            }
        });
        // The billing request is sent independently of the shipping result, so one may succeed
        // while the other fails, and neither outcome reaches the caller.
        getUserAPIService().setDefaultBillingAddress(UserHelper.getUserId(), billingAddressId, new DefaultAddressModel(ApplyzeUser.getAdapter().getAppKey(), ApplyzeUser.getAdapter().getApiKey())).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {

            }

            @Override
            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {

            }
        });
    }


}
