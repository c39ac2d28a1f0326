package com.miralio.stubs;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/** Stand-in for the e-commerce API (catalog, carts, orders). Not served yet: answers 404. */
public class ECommerceHandler implements LoopbackServer.Handler {
    @Override
    public MockResponse handle(RecordedRequest request) {
        return new MockResponse().setResponseCode(404);
    }
}
