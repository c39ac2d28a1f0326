package com.miralio.stubs;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the app builder's form backend (/forms/&lt;screen id&gt;): a POST of a form's values (JSON object) is
 * recorded under the form's screen id and answered with its number.
 */
public class FormHandler implements LoopbackServer.Handler {
    private final Map<String, List<JsonObject>> entries = new ConcurrentHashMap<>();

    @Override
    public MockResponse handle(RecordedRequest request) {
        if (!"POST".equals(request.getMethod())) {
            return new MockResponse().setResponseCode(405);
        }
        JsonObject entry;
        try {
            entry = JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
        } catch (RuntimeException e) {
            return new MockResponse().setResponseCode(400).setBody("{\"message\":\"not a JSON object\"}");
        }
        String form = request.getRequestUrl().encodedPath().substring("/forms/".length());
        List<JsonObject> list = entries.computeIfAbsent(form, key -> new ArrayList<>());
        synchronized (list) {
            list.add(entry);
            return new MockResponse().setResponseCode(201).setBody("{\"entry\":" + list.size() + "}");
        }
    }

    /** The entries recorded for one form, oldest first. */
    public List<JsonObject> entries(String form) {
        List<JsonObject> list = entries.getOrDefault(form, new ArrayList<>());
        synchronized (list) {
            return new ArrayList<>(list);
        }
    }
}
