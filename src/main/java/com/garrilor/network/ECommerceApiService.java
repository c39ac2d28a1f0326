package com.garrilor.network;

import com.garrilor.models.CartModel;
import com.garrilor.models.CategoryResponseModel;
import com.garrilor.models.Order;
import com.garrilor.models.ProductDetailModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Endpoints of the e-commerce API, relative to the base URL the host gives.
 */
public interface ECommerceApiService {

    @GET("categories/{categoryId}")
    Call<CategoryResponseModel> getCategories(@Path("categoryId") String categoryId);

    /** One page of products; a null category lists all, a null query does not search. */
    @GET("products")
    Call<List<ProductDetailModel>> getProducts(@Query("categoryId") String categoryId,
                                               @Query("variationIds") List<String> variationIds,
                                               @Query("query") String query,
                                               @Query("page") int page,
                                               @Query("pageSize") int pageSize);

    @GET("users/{userId}/orders/{orderId}")
    Call<Order> getOrder(@Path("userId") String userId, @Path("orderId") String orderId);

    @GET("users/{userId}/cart")
    Call<CartModel> getCart(@Path("userId") String userId);

    @DELETE("users/{userId}/cart/{productId}")
    Call<CartModel> removeFromCart(@Path("userId") String userId, @Path("productId") String productId);
}
