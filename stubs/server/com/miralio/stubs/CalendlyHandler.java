package com.miralio.stubs;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/** Stand-in for Calendly's REST API v2 (scheduled events, invitees, event types, available times). Not served yet: answers 404. */
public class CalendlyHandler implements LoopbackServer.Handler {
    @Override
    public MockResponse handle(RecordedRequest request) {
        return new MockResponse().setResponseCode(404);
    }
}
