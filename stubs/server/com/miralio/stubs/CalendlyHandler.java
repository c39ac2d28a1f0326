package com.miralio.stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for Calendly's REST API v2 and its scheduling and cancel pages, under /calendly/. Keeps users, event
 * types, scheduled events and their invitees (seeded from stubs/server/data/calendly/calendly.json). API calls need
 * "Authorization: Bearer" with the seeded token; available times are the event type's daily slots not yet booked;
 * booking a slot's page records an event and moves to .../invitees/{uuid}; an invitee's cancel page cancels it.
 */
public class CalendlyHandler implements LoopbackServer.Handler {
    private static final DateTimeFormatter TIME =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'").withZone(ZoneOffset.UTC);

    static class Seed {
        String token;
        List<UserData> users = new ArrayList<>();
        List<EventType> eventTypes = new ArrayList<>();
        List<SeedEvent> events = new ArrayList<>();
    }

    static class UserData {
        String slug, name, email, timezone;
    }

    static class EventType {
        String slug, owner, name;
        int duration, startHour, endHour;
        boolean active;
    }

    static class SeedEvent {
        String eventType, start;
        Invitee invitee;
    }

    static class Invitee {
        String uuid, name, email, status = "active";
    }

    static class Event {
        String uuid, status = "active";
        EventType type;
        Instant start;
        Invitee invitee;
    }

    private final Seed seed;
    private final List<Event> events = new ArrayList<>();

    CalendlyHandler() {
        try {
            String json = new String(Files.readAllBytes(new File(StaticFiles.DATA, "calendly/calendly.json").toPath()),
                    StandardCharsets.UTF_8);
            seed = new Gson().fromJson(json, Seed.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (SeedEvent seeded : seed.events) {
            book(eventType(seeded.eventType), Instant.parse(seeded.start), seeded.invitee.name, seeded.invitee.email);
        }
    }

    @Override
    public synchronized MockResponse handle(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String base = "http://" + request.getHeader("Host") + "/calendly/";
        List<String> path = url.pathSegments().subList(1, url.pathSize());
        switch (path.get(0)) {
            case "users":
            case "event_types":
            case "event_type_available_times":
            case "scheduled_events":
                if (!("Bearer " + seed.token).equals(request.getHeader("Authorization"))) {
                    return error(401, "Unauthenticated", "The access token is invalid");
                }
                return api(base, path, url);
            case "cancellations":
                return path.size() == 2 ? cancelPage(request, path.get(1)) : page(404, "Not found", "");
            default:
                return bookingPage(request, base, path, url);
        }
    }

    private MockResponse api(String base, List<String> path, HttpUrl url) {
        String first = path.get(0);
        if (first.equals("users") && path.size() == 2 && path.get(1).equals("me")) {
            JsonObject body = new JsonObject();
            body.add("resource", user(base, seed.users.get(0)));
            return json(body);
        }
        if (first.equals("event_types") && path.size() == 1) {
            String owner = lastSegment(url.queryParameter("user"));
            String active = url.queryParameter("active");
            JsonArray collection = new JsonArray();
            for (EventType type : seed.eventTypes) {
                if (type.owner.equals(owner) && (active == null || Boolean.parseBoolean(active) == type.active)) {
                    collection.add(eventType(base, type));
                }
            }
            return json(list(collection));
        }
        if (first.equals("event_type_available_times") && path.size() == 1) {
            return availableTimes(base, url);
        }
        if (first.equals("scheduled_events") && path.size() == 1) {
            String host = lastSegment(url.queryParameter("user"));
            String email = url.queryParameter("invitee_email");
            String status = url.queryParameter("status");
            JsonArray collection = new JsonArray();
            for (Event event : events) {
                // The min_start_time, max_start_time and sort parameters that Calendly honours are
                // ignored here, so every event matching the host, invitee e-mail and status comes
                // back, in the order it was booked.
                if (event.type.owner.equals(host) && (email == null || email.equalsIgnoreCase(event.invitee.email))
                        && (status == null || status.equals(event.status))) {
                    collection.add(event(base, event));
                }
            }
            return json(list(collection));
        }
        if (first.equals("scheduled_events") && path.size() == 3 && path.get(2).equals("invitees")) {
            Event event = event(path.get(1));
            if (event == null) {
                return error(404, "Resource Not Found", "The server could not find the requested resource.");
            }
            JsonArray collection = new JsonArray();
            collection.add(invitee(base, event));
            return json(list(collection));
        }
        return error(404, "Resource Not Found", "The server could not find the requested resource.");
    }

    private MockResponse availableTimes(String base, HttpUrl url) {
        EventType type = eventType(lastSegment(url.queryParameter("event_type")));
        Instant from;
        Instant to;
        try {
            from = Instant.parse(url.queryParameter("start_time"));
            to = Instant.parse(url.queryParameter("end_time"));
        } catch (NullPointerException | DateTimeParseException e) {
            return error(400, "Invalid Argument", "start_time and end_time must be UTC times");
        }
        if (type == null) {
            return error(404, "Resource Not Found", "Unknown event type");
        }
        if (!to.isAfter(from) || Duration.between(from, to).toDays() > 7) {
            return error(400, "Invalid Argument", "the range must be positive and at most 7 days");
        }
        JsonArray collection = new JsonArray();
        for (Instant day = from.truncatedTo(ChronoUnit.DAYS); day.isBefore(to); day = day.plus(1, ChronoUnit.DAYS)) {
            // Slots are fixed steps of the event type's duration between startHour and endHour in
            // UTC, the same on every day; Calendly derives them from the host's availability
            // schedule in the host's time zone instead. For example, startHour 9, endHour 11 and
            // duration 30 give 09:00, 09:30, 10:00 and 10:30 UTC each day.
            for (int minute = type.startHour * 60; minute + type.duration <= type.endHour * 60; minute += type.duration) {
                Instant start = day.plus(minute, ChronoUnit.MINUTES);
                if (!start.isBefore(from) && start.isBefore(to) && free(type, start)) {
                    JsonObject slot = new JsonObject();
                    slot.addProperty("status", "available");
                    slot.addProperty("invitees_remaining", 1);
                    slot.addProperty("start_time", TIME.format(start));
                    slot.addProperty("scheduling_url", schedulingUrl(base, type, start));
                    collection.add(slot);
                }
            }
        }
        JsonObject body = new JsonObject();
        body.add("collection", collection);
        return json(body);
    }

    /** A slot's page: GET shows the booking form (name and email from the query), POST books it. */
    private MockResponse bookingPage(RecordedRequest request, String base, List<String> path, HttpUrl url) {
        EventType type = path.size() >= 3 ? eventType(path.get(1)) : null;
        if (type == null || !type.owner.equals(path.get(0))) {
            return page(404, "Not found", "This page does not exist.");
        }
        if (path.size() == 4 && path.get(2).equals("invitees")) {
            Event event = inviteeEvent(path.get(3));
            return event == null ? page(404, "Not found", "This page does not exist.")
                    : page(200, "Confirmed", "<p>" + html(event.type.name) + " with " + html(event.invitee.name)
                    + " at " + TIME.format(event.start) + "</p>");
        }
        Instant start;
        try {
            start = path.size() == 3 ? Instant.parse(path.get(2)) : null;
        } catch (DateTimeParseException e) {
            start = null;
        }
        if (start == null) {
            return page(404, "Not found", "This page does not exist.");
        }
        if (!free(type, start) || !start.isAfter(Instant.now())) {
            return page(409, "Time unavailable", "This time is no longer available.");
        }
        // The scheduling page is a bare HTML form that posts name and email back to the slot URL
        // and answers 303 to the confirmation page, not Calendly's own scheduling app, so only the
        // flow matches, not the markup.
        if (!"POST".equals(request.getMethod())) {
            return page(200, type.name, "<p>" + TIME.format(start) + ", " + type.duration + " min</p>"
                    + "<form method=\"post\"><input name=\"name\" value=\"" + html(url.queryParameter("name")) + "\">"
                    + "<input name=\"email\" value=\"" + html(url.queryParameter("email")) + "\">"
                    + "<button type=\"submit\">Schedule Event</button></form>");
        }
        HttpUrl form = HttpUrl.get("http://form/?" + request.getBody().readUtf8());
        String name = form.queryParameter("name");
        String email = form.queryParameter("email");
        if (name == null || name.trim().isEmpty() || email == null || !email.contains("@")) {
            return page(400, type.name, "A name and a valid email are needed.");
        }
        Event event = book(type, start, name.trim(), email.trim());
        return new MockResponse().setResponseCode(303)
                .setHeader("Location", base + type.owner + "/" + type.slug + "/invitees/" + event.invitee.uuid);
    }

    /** An invitee's cancel page: GET shows the event and a cancel button, POST cancels the event. */
    private MockResponse cancelPage(RecordedRequest request, String inviteeUuid) {
        Event event = inviteeEvent(inviteeUuid);
        if (event == null) {
            return page(404, "Not found", "This page does not exist.");
        }
        if (!event.status.equals("active")) {
            return page(409, "Canceled", "This event is already canceled.");
        }
        if (!"POST".equals(request.getMethod())) {
            return page(200, "Cancel " + event.type.name, "<p>" + TIME.format(event.start) + "</p>"
                    + "<form method=\"post\"><textarea name=\"reason\"></textarea>"
                    + "<button type=\"submit\">Cancel Event</button></form>");
        }
        // The submitted reason is neither read nor stored, whereas Calendly keeps a cancellation
        // record with the reason on the canceled event.
        event.status = "canceled";
        event.invitee.status = "canceled";
        return page(200, "Cancellation confirmed", "<p>" + event.type.name + " at " + TIME.format(event.start)
                + " is canceled.</p>");
    }

    private Event book(EventType type, Instant start, String name, String email) {
        Event event = new Event();
        event.uuid = UUID.randomUUID().toString();
        event.type = type;
        event.start = start;
        event.invitee = new Invitee();
        event.invitee.uuid = UUID.randomUUID().toString();
        event.invitee.name = name;
        event.invitee.email = email;
        events.add(event);
        return event;
    }

    private boolean free(EventType type, Instant start) {
        for (Event event : events) {
            if (event.type == type && event.start.equals(start) && event.status.equals("active")) {
                return false;
            }
        }
        int minute = (int) (start.getEpochSecond() % 86400 / 60);
        return minute >= type.startHour * 60 && minute + type.duration <= type.endHour * 60
                && (minute - type.startHour * 60) % type.duration == 0;
    }

    private EventType eventType(String slug) {
        for (EventType type : seed.eventTypes) {
            if (type.slug.equals(slug)) {
                return type;
            }
        }
        return null;
    }

    private Event event(String uuid) {
        for (Event event : events) {
            if (event.uuid.equals(uuid)) {
                return event;
            }
        }
        return null;
    }

    private Event inviteeEvent(String inviteeUuid) {
        for (Event event : events) {
            if (event.invitee.uuid.equals(inviteeUuid)) {
                return event;
            }
        }
        return null;
    }

    private static String lastSegment(String uri) {
        return uri == null ? "" : uri.substring(uri.lastIndexOf('/') + 1);
    }

    private static String schedulingUrl(String base, EventType type, Instant start) {
        return base + type.owner + "/" + type.slug + "/" + DateTimeFormatter.ISO_INSTANT.format(start);
    }

    private JsonObject user(String base, UserData user) {
        JsonObject json = new JsonObject();
        json.addProperty("uri", base + "users/" + user.slug);
        json.addProperty("name", user.name);
        json.addProperty("slug", user.slug);
        json.addProperty("email", user.email);
        json.addProperty("timezone", user.timezone);
        json.addProperty("scheduling_url", base + user.slug);
        return json;
    }

    private static JsonObject eventType(String base, EventType type) {
        JsonObject json = new JsonObject();
        json.addProperty("uri", base + "event_types/" + type.slug);
        json.addProperty("name", type.name);
        json.addProperty("slug", type.slug);
        json.addProperty("active", type.active);
        json.addProperty("duration", type.duration);
        json.addProperty("scheduling_url", base + type.owner + "/" + type.slug);
        JsonObject profile = new JsonObject();
        profile.addProperty("type", "User");
        profile.addProperty("owner", base + "users/" + type.owner);
        json.add("profile", profile);
        return json;
    }

    private static JsonObject event(String base, Event event) {
        JsonObject json = new JsonObject();
        json.addProperty("uri", base + "scheduled_events/" + event.uuid);
        json.addProperty("name", event.type.name);
        json.addProperty("status", event.status);
        json.addProperty("start_time", TIME.format(event.start));
        json.addProperty("end_time", TIME.format(event.start.plus(event.type.duration, ChronoUnit.MINUTES)));
        json.addProperty("event_type", base + "event_types/" + event.type.slug);
        JsonObject membership = new JsonObject();
        membership.addProperty("user", base + "users/" + event.type.owner);
        JsonArray memberships = new JsonArray();
        memberships.add(membership);
        json.add("event_memberships", memberships);
        return json;
    }

    private static JsonObject invitee(String base, Event event) {
        JsonObject json = new JsonObject();
        json.addProperty("uri", base + "scheduled_events/" + event.uuid + "/invitees/" + event.invitee.uuid);
        json.addProperty("name", event.invitee.name);
        json.addProperty("email", event.invitee.email);
        json.addProperty("status", event.invitee.status);
        json.addProperty("event", base + "scheduled_events/" + event.uuid);
        json.addProperty("cancel_url", base + "cancellations/" + event.invitee.uuid);
        return json;
    }

    /**
     * Every match comes back in one page with next_page null; count and page_token query
     * parameters are ignored, unlike Calendly, which splits long lists into pages and links the
     * next one.
     */
    private static JsonObject list(JsonArray collection) {
        JsonObject pagination = new JsonObject();
        pagination.addProperty("count", collection.size());
        pagination.add("next_page", null);
        JsonObject body = new JsonObject();
        body.add("collection", collection);
        body.add("pagination", pagination);
        return body;
    }

    private static MockResponse json(JsonObject body) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body.toString());
    }

    private static MockResponse error(int code, String title, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("title", title);
        body.addProperty("message", message);
        return json(body).setResponseCode(code);
    }

    private static MockResponse page(int code, String title, String content) {
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "text/html; charset=utf-8")
                .setBody("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + html(title) + "</title></head>"
                        + "<body><h1>" + html(title) + "</h1>" + content + "</body></html>");
    }

    private static String html(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }
}
