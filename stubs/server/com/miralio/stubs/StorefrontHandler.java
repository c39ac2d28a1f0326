package com.miralio.stubs;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/** Stand-in for the Shopify Storefront GraphQL API. Not served yet: answers 404. */
public class StorefrontHandler implements LoopbackServer.Handler {
    @Override
    public MockResponse handle(RecordedRequest request) {
        return new MockResponse().setResponseCode(404);
    }
}
