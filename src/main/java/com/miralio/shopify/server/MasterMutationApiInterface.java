package com.miralio.shopify.server;

import com.shopify.buy3.Storefront;

/** Answer of a Storefront mutation; called on the network thread. message holds the GraphQL errors (empty when there are none). */
public interface MasterMutationApiInterface {
    void onSuccess(Storefront.Mutation response, String message);

    void onFail(String t);
}
