package com.garrilor.network;

import com.garrilor.models.CartModel;
import com.garrilor.models.CategoryResponseModel;
import com.garrilor.models.FilterModel;
import com.garrilor.models.Order;
import com.garrilor.models.ProductDetailModel;
import com.garrilor.models.SupportedPaymentType;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Endpoints of the e-commerce API, relative to the base URL the host gives.
 */
public interface ECommerceApiService {

    @GET("categories")
    Call<List<CategoryResponseModel>> getCategoryList();

    @GET("categories/{categoryId}")
    Call<CategoryResponseModel> getCategories(@Path("categoryId") String categoryId);

    /** One page of products; a null category lists all, a null query does not search. */
    @GET("products")
    Call<List<ProductDetailModel>> getProducts(@Query("categoryId") String categoryId,
                                               @Query("variationIds") List<String> variationIds,
                                               @Query("query") String query,
                                               @Query("page") int page,
                                               @Query("pageSize") int pageSize);

    /** A product with its images, description, variant groups and variants. */
    @GET("products/{productId}")
    Call<ProductDetailModel> getProduct(@Path("productId") String productId);

    /** The categories and the variant groups the filter screen offers for a category (null: all). */
    @GET("filters")
    Call<FilterModel> getFilters(@Query("categoryId") String categoryId);

    @GET("paymentTypes")
    Call<List<SupportedPaymentType>> getPaymentTypes();

    @GET("users/{userId}/orders")
    Call<List<Order>> getOrders(@Path("userId") String userId);

    @GET("users/{userId}/orders/{orderId}")
    Call<Order> getOrder(@Path("userId") String userId, @Path("orderId") String orderId);

    /** Orders the cart: shippingAddress, billingAddress, paymentType and note. */
    @POST("users/{userId}/orders")
    Call<Order> createOrder(@Path("userId") String userId, @Body Map<String, Object> order);

    @GET("users/{userId}/cart")
    Call<CartModel> getCart(@Path("userId") String userId);

    /** Adds productId (and its variantId) in the given quantity. */
    @POST("users/{userId}/cart")
    Call<CartModel> addToCart(@Path("userId") String userId, @Body Map<String, Object> item);

    /** Sets a cart line's quantity. */
    @PUT("users/{userId}/cart/{itemId}")
    Call<CartModel> updateCartItem(@Path("userId") String userId, @Path("itemId") String itemId, @Body Map<String, Object> quantity);

    @DELETE("users/{userId}/cart/{itemId}")
    Call<CartModel> removeFromCart(@Path("userId") String userId, @Path("itemId") String itemId);
}
