package com.miralio.shopify.server;

import com.shopify.buy3.Storefront;

/** Answer of a Storefront query; called on the network thread. message holds the GraphQL errors (empty when there are none). */
public interface MasterApiInterface {
    void onSuccess(Storefront.QueryRoot response, String message);

    void onFail(String t);
}
