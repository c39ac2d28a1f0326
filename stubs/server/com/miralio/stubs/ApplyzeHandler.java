package com.miralio.stubs;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/** Stand-in for the app builder's REST backend (users, addresses, push registrations). Not served yet: answers 404. */
public class ApplyzeHandler implements LoopbackServer.Handler {
    @Override
    public MockResponse handle(RecordedRequest request) {
        return new MockResponse().setResponseCode(404);
    }
}
