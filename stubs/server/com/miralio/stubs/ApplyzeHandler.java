package com.miralio.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the app builder's REST backend (users, addresses, profile fields, push registrations), seeded from
 * stubs/server/data/applyze/seed.json. Every call needs the app's apiKey and appKey (query, body or headers, as the
 * app sends them); bad input gets 400 with {"message": ...}, unknown keys 401 and unknown addresses 404 with a plain body.
 */
public class ApplyzeHandler implements LoopbackServer.Handler {
    private final JsonObject seed;
    private final Map<String, JsonObject> users = new HashMap<>();
    private final List<JsonObject> pushRegistrations = new ArrayList<>();
    private int nextId = 1;

    public ApplyzeHandler() {
        try {
            seed = JsonParser.parseString(new String(Files.readAllBytes(
                    new File(StaticFiles.DATA, "applyze/seed.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (JsonElement user : seed.getAsJsonArray("users")) {
            users.put(user.getAsJsonObject().get("id").getAsString(), user.getAsJsonObject());
        }
    }

    /** The push tokens registered so far, newest last (one per device). */
    public synchronized List<JsonObject> pushRegistrations() {
        return new ArrayList<>(pushRegistrations);
    }

    @Override
    public synchronized MockResponse handle(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String body = request.getBody().readUtf8();
        String method = request.getMethod();
        List<String> path = url.pathSegments().subList(1, url.pathSize());
        if (path.equals(List.of("push", "register")) && method.equals("POST")) {
            if (!keysMatch(request.getHeader("apiKey"), request.getHeader("appKey"))) {
                return denied();
            }
            return register(JsonParser.parseString(body).getAsJsonObject());
        }
        if (path.size() < 2 || !path.get(0).equals("users")) {
            return new MockResponse().setResponseCode(404).setBody("No such endpoint");
        }
        boolean setDefault = path.size() == 6 && path.get(5).equals("default");
        JsonObject keys = setDefault ? JsonParser.parseString(body).getAsJsonObject() : null;
        if (setDefault ? !keysMatch(string(keys, "apiKey"), string(keys, "appKey"))
                : !keysMatch(url.queryParameter("apiKey"), url.queryParameter("appKey"))) {
            return denied();
        }
        if (path.get(1).equals("login") && method.equals("POST")) {
            return login(form(body));
        }
        JsonObject user = users.get(path.get(1));
        if (user == null) {
            return message("Unknown user");
        }
        if (path.size() == 3 && path.get(2).equals("profile")) {
            return method.equals("PUT") ? saveProfile(user, JsonParser.parseString(body).getAsJsonObject()) : json(profile(user));
        }
        if (path.size() < 4 || !path.get(2).equals("addresses")) {
            return new MockResponse().setResponseCode(404).setBody("No such endpoint");
        }
        String type = path.get(3);
        JsonObject defaults = user.getAsJsonObject("defaults");
        if (type.equals("default")) {
            JsonObject result = new JsonObject();
            result.add("billingAddress", find(user, "billing", string(defaults, "billing")));
            result.add("shippingAddress", find(user, "shipping", string(defaults, "shipping")));
            return json(result);
        }
        JsonArray list = user.getAsJsonObject("addresses").getAsJsonArray(type);
        if (list == null) {
            return message("Unknown address type: " + type);
        }
        if (path.size() == 4) {
            if (method.equals("GET")) {
                return json(list);
            }
            JsonObject address = JsonParser.parseString(body).getAsJsonObject();
            if (string(address, "title") == null || string(address, "address") == null) {
                return message("An address needs a title and an address line");
            }
            address.addProperty("id", type.charAt(0) + "-new-" + nextId++);
            list.add(address);
            return json(address);
        }
        JsonObject address = find(user, type, path.get(4));
        if (address == null) {
            return new MockResponse().setResponseCode(404).setBody("No such address: " + path.get(4));
        }
        if (setDefault && method.equals("PUT")) {
            defaults.addProperty(type, path.get(4));
            return new MockResponse().setResponseCode(204);
        }
        if (method.equals("DELETE")) {
            list.remove(address);
            if (path.get(4).equals(string(defaults, type))) {
                defaults.remove(type);
            }
            return new MockResponse().setResponseCode(204);
        }
        JsonObject changed = JsonParser.parseString(body).getAsJsonObject();
        for (String key : changed.keySet()) {
            address.add(key, changed.get(key));
        }
        address.addProperty("id", path.get(4));
        return json(address);
    }

    private MockResponse login(Map<String, String> form) {
        for (JsonObject user : users.values()) {
            if (user.get("email").getAsString().equalsIgnoreCase(form.getOrDefault("email", ""))
                    && user.get("password").getAsString().equals(form.get("password"))) {
                return json(publicUser(user));
            }
        }
        return message("Wrong e-mail or password");
    }

    private static JsonObject publicUser(JsonObject user) {
        JsonObject result = new JsonObject();
        for (String key : new String[]{"id", "email", "nameSurname", "profileImage", "role"}) {
            if (user.has(key)) {
                result.add(key, user.get(key));
            }
        }
        return result;
    }

    /** The profile elements with this user's values; name and e-mail come from the account itself. */
    private JsonArray profile(JsonObject user) {
        JsonArray result = new JsonArray();
        for (JsonElement seedElement : seed.getAsJsonArray("profileElements")) {
            JsonObject element = seedElement.deepCopy().getAsJsonObject();
            String type = element.get("type").getAsString();
            String value = type.equals("nameSurname") || type.equals("email") ? string(user, type)
                    : string(user.getAsJsonObject("profile"), element.get("id").getAsString());
            if (value != null) {
                element.addProperty("value", value);
            }
            result.add(element);
        }
        return result;
    }

    private MockResponse saveProfile(JsonObject user, JsonObject values) {
        for (JsonElement seedElement : seed.getAsJsonArray("profileElements")) {
            JsonObject element = seedElement.getAsJsonObject();
            String value = string(values, element.get("id").getAsString());
            if (element.get("mandotory").getAsBoolean() && (value == null || value.trim().isEmpty())) {
                return message("Required field is empty: " + element.get("id").getAsString());
            }
        }
        for (JsonElement seedElement : seed.getAsJsonArray("profileElements")) {
            JsonObject element = seedElement.getAsJsonObject();
            String id = element.get("id").getAsString();
            String type = element.get("type").getAsString();
            if (values.has(id)) {
                (type.equals("nameSurname") || type.equals("email") ? user : user.getAsJsonObject("profile"))
                        .addProperty(type.equals("nameSurname") || type.equals("email") ? type : id, string(values, id));
            }
        }
        return json(publicUser(user));
    }

    private MockResponse register(JsonObject registration) {
        if (string(registration, "token") == null || string(registration, "deviceId") == null) {
            return message("A push registration needs a token and a device id");
        }
        pushRegistrations.removeIf(r -> string(r, "deviceId").equals(string(registration, "deviceId")));
        pushRegistrations.add(registration);
        JsonObject result = new JsonObject();
        result.addProperty("registered", true);
        return json(result);
    }

    private JsonObject find(JsonObject user, String type, String id) {
        JsonArray list = user.getAsJsonObject("addresses").getAsJsonArray(type);
        for (JsonElement address : list == null ? new JsonArray() : list) {
            if (address.getAsJsonObject().get("id").getAsString().equals(id)) {
                return address.getAsJsonObject();
            }
        }
        return null;
    }

    private boolean keysMatch(String apiKey, String appKey) {
        return seed.get("apiKey").getAsString().equals(apiKey) && seed.get("appKey").getAsString().equals(appKey);
    }

    private static String string(JsonObject object, String key) {
        return object != null && object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : null;
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                form.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static MockResponse json(JsonElement body) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body.toString());
    }

    private static MockResponse message(String message) {
        JsonObject body = new JsonObject();
        body.addProperty("message", message);
        return json(body).setResponseCode(400);
    }

    private static MockResponse denied() {
        return new MockResponse().setResponseCode(401).setBody("Invalid apiKey or appKey");
    }
}
