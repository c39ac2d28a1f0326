/*
 * Answers a chat client's websocket and REST calls from in-memory state: handle sends upgrade
 * requests to connect, strips the /chat prefix (and turns /v3/sdk/ into /v3/) for the rest, and
 * turns an ApiError thrown by route or its helpers into a JSON error body with that status and
 * code. Websocket logins and the session_key path put new keys in sessions, which authorised
 * checks on most REST calls, failing with 400309 once expireSession has marked a key, while
 * revokeSession drops the keys outright. A signed-in socket is kept in sockets under its user id,
 * so tellOtherMembers and the EXPR notices reach that user's latest connection. Channel messages
 * live in channelMessages: an acked MESG appends to them, postMessage inserts in created_at order,
 * messagesAround, changeLogs, messagesGap and unreadCount read them, and updateMessage and
 * deleteMessage change them without telling any socket. Shared lists and the channel map are read
 * and written under a lock on themselves.
 */
package com.miralio.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the chat service (Sendbird-style), under /chat/: the websocket (LOGI on connect for a known user
 * and token or session key, PONG for PING, an ack with the same req_id for MESG (EROR for an empty or too long text), EXPR when a session is expired)
 * and the REST paths of the SDK's AuthApi table under /chat/v3/ (session key refresh, user update, metadata, friends,
 * push tokens and push preferences, stats upload) and of its ChatApi table (the user list, my group channels, a
 * group channel, create a group channel, a channel's messages around a time, message change logs). Keeps users,
 * sessions, tokens, preferences, channels and their messages (an acked MESG joins its channel), seeded from
 * stubs/server/data/chat/app.json.
 */
public class ChatHandler implements LoopbackServer.Handler {
    private final JsonObject app;
    private final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    /** session key -> user id */
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final Set<String> expiredSessions = ConcurrentHashMap.newKeySet();
    private final Map<String, WebSocket> sockets = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> friends = new ConcurrentHashMap<>();
    private final Map<String, Map<String, Set<String>>> pushTokens = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> pushPreferences = new ConcurrentHashMap<>();
    private final List<JsonObject> stats = new ArrayList<>();
    private final List<JsonObject> messages = new ArrayList<>();
    /** channel url -> channel (member ids under "member_ids"), in creation order */
    private final Map<String, JsonObject> channels = new LinkedHashMap<>();
    /** channel url -> its messages, oldest first */
    private final Map<String, List<JsonObject>> channelMessages = new ConcurrentHashMap<>();
    private final AtomicLong messageIds = new AtomicLong(1000);

    public ChatHandler() {
        try {
            File file = new File(StaticFiles.DATA, "chat/app.json");
            app = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("stubs/server/data/chat/app.json", e);
        }
        for (JsonElement user : app.getAsJsonArray("users")) {
            JsonObject copy = user.getAsJsonObject().deepCopy();
            copy.add("metadata", new JsonObject());
            users.put(copy.get("user_id").getAsString(), copy);
        }
        for (JsonElement seed : app.getAsJsonArray("channels")) {
            JsonObject channel = seed.getAsJsonObject().deepCopy();
            JsonArray seeded = (JsonArray) channel.remove("messages");
            String url = channel.get("channel_url").getAsString();
            channels.put(url, channel);
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement m : seeded) {
                JsonObject message = m.getAsJsonObject().deepCopy();
                message.addProperty("msg_id", messageIds.incrementAndGet());
                message.addProperty("channel_url", url);
                message.addProperty("channel_type", "group");
                message.add("user", publicUser(message.remove("user_id").getAsString()));
                list.add(message);
            }
            channelMessages.put(url, list);
        }
    }

    @Override
    public MockResponse handle(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath();
        if (request.getHeader("Upgrade") != null && "websocket".equalsIgnoreCase(request.getHeader("Upgrade"))) {
            return connect(request);
        }
        String rest = path.substring("/chat".length()).replaceFirst("^/v3/sdk/", "/v3/");
        try {
            return json(200, route(request, rest));
        } catch (ApiError e) {
            JsonObject error = new JsonObject();
            error.addProperty("error", true);
            error.addProperty("code", e.code);
            error.addProperty("message", e.getMessage());
            return json(e.status, error);
        }
    }

    // ---- websocket -------------------------------------------------------------------------------------------

    private MockResponse connect(RecordedRequest request) {
        String userId = request.getRequestUrl().queryParameter("user_id");
        String token = request.getHeader("SENDBIRD-WS-TOKEN");
        String key = request.getHeader("SENDBIRD-WS-AUTH");
        String appId = request.getRequestUrl().queryParameter("ai");
        JsonObject logi;
        String signedIn = null;
        if (!app.get("app_id").getAsString().equals(appId)) {
            logi = errorJson(400401, "Invalid application id.");
        } else if (key != null) {
            signedIn = sessions.get(key);
            if (signedIn == null) logi = errorJson(400302, "Invalid session key.");
            else if (expiredSessions.contains(key)) logi = errorJson(400309, "Session key has expired.");
            else logi = login(signedIn, key);
        } else if (userId == null || userId.isEmpty() || (!users.containsKey(userId) && token != null)) {
            logi = errorJson(400201, "User not found.");
        } else if (!users.containsKey(userId)) {
            // Like the service for apps that do not require tokens: a new user id signs up on its first connect.
            JsonObject user = new JsonObject();
            user.addProperty("user_id", userId);
            user.addProperty("nickname", "");
            user.addProperty("profile_url", "");
            user.add("metadata", new JsonObject());
            users.put(userId, user);
            signedIn = userId;
            logi = login(userId, newSession(userId));
        } else if (!tokenMatches(userId, token)) {
            logi = errorJson(400302, "Invalid access token.");
        } else {
            signedIn = userId;
            logi = login(userId, newSession(userId));
        }
        final String user = signedIn;
        final String frame = "LOGI" + logi + "\n";
        // A real server takes time to open a socket; the SDK reports a connection only with a latency above 0 ms, and
        // hands its "connecting" state to its listeners after it has started the socket: a LOGI that came before that
        // would be overwritten by it (the stats collector would stay pending).
        java.util.concurrent.locks.LockSupport.parkNanos(50_000_000L);
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                if (user != null) sockets.put(user, webSocket);
                webSocket.send(frame);
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                for (String line : text.split("\n")) {
                    if (line.length() >= 4) answer(webSocket, user, line.substring(0, 4), line.substring(4));
                }
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                if (user != null) sockets.remove(user, webSocket);
                webSocket.close(code, null);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                if (user != null) sockets.remove(user, webSocket);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                if (user != null) sockets.remove(user, webSocket);
            }
        });
    }

    private void answer(WebSocket socket, String userId, String type, String body) {
        JsonObject json = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        switch (type) {
            case "PING":
                JsonObject pong = new JsonObject();
                pong.addProperty("sts", System.currentTimeMillis());
                pong.addProperty("ts", System.currentTimeMillis());
                socket.send("PONG" + pong + "\n");
                break;
            case "LOGI":
                JsonObject user = userId == null ? null : users.get(userId);
                socket.send("LOGI" + (user == null ? errorJson(400302, "Not signed in.") : login(userId, newSession(userId))) + "\n");
                break;
            case "MESG":
                if (refuseMessage(socket, json)) break;
                JsonObject message = json.deepCopy();
                message.addProperty("msg_id", messageIds.incrementAndGet());
                message.addProperty("ts", System.currentTimeMillis());
                message.addProperty("created_at", System.currentTimeMillis());
                message.addProperty("type", "MESG");
                JsonObject sender = userId == null ? new JsonObject() : users.get(userId).deepCopy();
                sender.remove("access_token");
                message.add("user", sender);
                synchronized (messages) {
                    messages.add(message);
                }
                String url = message.has("channel_url") ? message.get("channel_url").getAsString() : "";
                List<JsonObject> kept = channelMessages.get(url);
                if (kept != null) {
                    message.addProperty("channel_type", "group");
                    synchronized (kept) {
                        kept.add(message);
                    }
                }
                socket.send("MESG" + message + "\n");
                tellOtherMembers(url, userId, "MESG", message);
                break;
            default:
                break;
        }
    }

    /** Longest text a MESG may carry. */
    static final int MESSAGE_MAX_LENGTH = 5000;

    /** An empty or too long text is refused with an EROR carrying the MESG's req_id; returns whether it was. */
    private boolean refuseMessage(WebSocket socket, JsonObject mesg) {
        String text = mesg.has("message") ? mesg.get("message").getAsString() : "";
        if (!text.isEmpty() && text.length() <= MESSAGE_MAX_LENGTH) return false;
        JsonObject error = errorJson(400111, "Message must be 1 to " + MESSAGE_MAX_LENGTH + " characters long.");
        if (mesg.has("req_id")) error.add("req_id", mesg.get("req_id"));
        socket.send("EROR" + error + "\n");
        return true;
    }

    /** Expires the user's sessions: an open socket is told with EXPR, later requests with the key get 400309. */
    public void expireSession(String userId) {
        for (Map.Entry<String, String> session : sessions.entrySet()) {
            if (session.getValue().equals(userId)) expiredSessions.add(session.getKey());
        }
        WebSocket socket = sockets.get(userId);
        if (socket != null) socket.send("EXPR{\"reason\":400309}\n");
    }

    /** Revokes the user's sessions: an open socket is told with EXPR 400310, later requests with a key fail. */
    public void revokeSession(String userId) {
        sessions.values().removeIf(userId::equals);
        WebSocket socket = sockets.get(userId);
        if (socket != null) socket.send("EXPR{\"reason\":400310}\n");
    }

    public boolean isConnected(String userId) {
        return sockets.containsKey(userId);
    }

    public List<JsonObject> stats() {
        synchronized (stats) {
            return new ArrayList<>(stats);
        }
    }

    /** The messages kept in a channel, oldest first. */
    public List<JsonObject> messages(String channelUrl) {
        List<JsonObject> list = channelMessages.getOrDefault(channelUrl, new ArrayList<>());
        synchronized (list) {
            return new ArrayList<>(list);
        }
    }

    public JsonObject channel(String channelUrl) {
        synchronized (channels) {
            return channels.get(channelUrl);
        }
    }

    public List<JsonObject> messages() {
        synchronized (messages) {
            return new ArrayList<>(messages);
        }
    }

    public Set<String> pushTokens(String userId, String type) {
        return pushTokens.getOrDefault(userId, new LinkedHashMap<>()).getOrDefault(type, new LinkedHashSet<>());
    }

    public JsonObject user(String userId) {
        return users.get(userId);
    }

    private boolean tokenMatches(String userId, String token) {
        JsonElement stored = users.get(userId).get("access_token");
        return stored == null || stored.isJsonNull() || stored.getAsString().equals(token);
    }

    private String newSession(String userId) {
        String key = UUID.randomUUID().toString();
        sessions.put(key, userId);
        return key;
    }

    private JsonObject login(String userId, String key) {
        JsonObject logi = publicUser(userId);
        logi.addProperty("key", key);
        logi.addProperty("new_key", key);
        logi.addProperty("ekey", "e-" + key);
        logi.addProperty("login_ts", System.currentTimeMillis());
        for (String name : new String[]{"ping_interval", "pong_timeout", "reconnect", "application_attributes",
                "allow_sdk_log_ingestion", "log_publish_config"}) {
            logi.add(name, app.get(name));
        }
        JsonArray services = new JsonArray();
        services.add("chat");
        logi.add("services", services);
        return logi;
    }

    private JsonObject publicUser(String userId) {
        JsonObject user = users.get(userId).deepCopy();
        user.remove("access_token");
        return user;
    }

    // ---- REST ------------------------------------------------------------------------------------------------

    private static final Pattern USER_PATH = Pattern.compile("^/v3/users/([^/]+)(/.*)?$");

    private JsonObject route(RecordedRequest request, String path) throws ApiError {
        String method = request.getMethod();
        JsonObject body = bodyOf(request);
        if (path.equals("/v3/statistics") || path.equals("/v3/notification_statistics")) {
            authorised(request);
            synchronized (stats) {
                for (JsonElement stat : body.getAsJsonArray("log_entries")) stats.add(stat.getAsJsonObject());
            }
            return new JsonObject();
        }
        if (path.startsWith("/v3/group_channels") && path.endsWith("/messages_gap")) return messagesGap(request, path);
        if (path.equals("/v3/report/categories") && method.equals("GET")) return reportCategories(request);
        if (PINNED_PATH.matcher(path).matches()) return pinnedMessages(request, path);
        if (AI_AGENT_CHANNELS_PATH.matcher(path).matches()) return aiAgentChannels(request, path);
        if (MARK_AS_READ_PATH.matcher(path).matches()) return markAsRead(request, path, body);
        if (path.startsWith("/v3/group_channels")) return groupChannels(request, path, body);
        if (path.equals("/v3/users") && method.equals("GET")) {
            authorised(request);
            JsonArray list = new JsonArray();
            for (String id : users.keySet()) list.add(publicUser(id));
            return page("users", list, request);
        }
        Matcher matcher = USER_PATH.matcher(path);
        if (!matcher.matches()) throw new ApiError(404, 400201, "Not found: " + path);
        String userId = decode(matcher.group(1));
        String sub = matcher.group(2) == null ? "" : matcher.group(2);
        if (!users.containsKey(userId)) throw new ApiError(400, 400201, "User not found.");
        if (sub.equals("/session_key") && method.equals("POST")) {
            String token = request.getHeader("Access-Token");
            if (!tokenMatches(userId, token)) throw new ApiError(400, 400302, "Invalid access token.");
            JsonObject answer = new JsonObject();
            answer.addProperty("key", newSession(userId));
            if (body.has("services")) answer.add("services", body.get("services"));
            return answer;
        }
        String signedIn = authorised(request);
        if (!signedIn.equals(userId)) throw new ApiError(403, 400108, "Not allowed for another user.");
        if (sub.isEmpty() && method.equals("PUT")) {
            JsonObject user = users.get(userId);
            if (body.has("nickname")) user.add("nickname", body.get("nickname"));
            if (body.has("profile_url")) user.add("profile_url", body.get("profile_url"));
            if (body.has("preferred_languages")) user.add("preferred_languages", body.get("preferred_languages"));
            return publicUser(userId);
        }
        if (sub.equals("/my_group_channels") && method.equals("GET")) {
            boolean feed = "true".equals(request.getRequestUrl().queryParameter("is_feed_channel"));
            boolean showEmpty = "true".equals(request.getRequestUrl().queryParameter("show_empty"));
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject channel : channelList()) {
                if (!channel.getAsJsonArray("member_ids").contains(new com.google.gson.JsonPrimitive(userId))) continue;
                if (feed != channel.has("is_feed_channel") || (!showEmpty && lastMessage(channel) == null)) continue;
                mine.add(channel);
            }
            // Latest activity first: the last message's time, else the channel's creation.
            mine.sort((a, b) -> Long.compare(activity(b), activity(a)));
            JsonArray list = new JsonArray();
            for (JsonObject channel : mine) list.add(channelJson(channel, userId));
            JsonObject answer = page("channels", list, request);
            answer.addProperty("ts", System.currentTimeMillis());
            return answer;
        }
        if (sub.startsWith("/metadata")) return metadata(userId, method, sub, body);
        if (sub.startsWith("/friends")) return friends(userId, method, sub, request, body);
        if (sub.startsWith("/push_preference") || sub.startsWith("/push/template")) return pushPreference(userId, method, body);
        if (sub.startsWith("/push")) return push(userId, method, sub, body);
        throw new ApiError(404, 400201, "Not found: " + path);
    }

    private static final Pattern CHANNEL_PATH = Pattern.compile("^/v3/group_channels(?:/([^/]+))?(/messages(/changelogs)?)?$");

    private JsonObject groupChannels(RecordedRequest request, String path, JsonObject body) throws ApiError {
        String userId = authorised(request);
        Matcher matcher = CHANNEL_PATH.matcher(path);
        if (!matcher.matches()) throw new ApiError(404, 400201, "Not found: " + path);
        if (matcher.group(1) == null) {
            if (!request.getMethod().equals("POST")) throw new ApiError(404, 400201, "Not found: " + path);
            return createChannel(userId, body);
        }
        JsonObject channel;
        synchronized (channels) {
            channel = channels.get(decode(matcher.group(1)));
        }
        if (channel == null) throw new ApiError(400, 400201, "Channel not found.");
        if (matcher.group(2) == null) return channelJson(channel, userId);
        List<JsonObject> list = messages(channel.get("channel_url").getAsString());
        if (matcher.group(3) != null) refuseForeignToken(request);
        if (matcher.group(3) != null) return withDeletions(channel.get("channel_url").getAsString(), changeLogs(list, request), request);
        return messagesAround(list, request);
    }

    /** A new group channel of the creator and the given users; a distinct one is reused for the same members. */
    private JsonObject createChannel(String userId, JsonObject body) throws ApiError {
        Set<String> members = new LinkedHashSet<>();
        members.add(userId);
        if (body.has("user_ids")) for (JsonElement id : body.getAsJsonArray("user_ids")) members.add(id.getAsString());
        for (String id : members) if (!users.containsKey(id)) throw new ApiError(400, 400201, "User not found: " + id);
        JsonArray ids = new JsonArray();
        members.forEach(ids::add);
        boolean distinct = body.has("is_distinct") && body.get("is_distinct").getAsBoolean();
        synchronized (channels) {
            if (distinct) {
                for (JsonObject channel : channels.values()) {
                    if (channel.get("is_distinct").getAsBoolean() && new LinkedHashSet<>(channel.getAsJsonArray("member_ids").asList())
                            .equals(new LinkedHashSet<>(ids.asList()))) return channelJson(channel, userId);
                }
            }
            JsonObject channel = new JsonObject();
            String url = body.has("channel_url") ? body.get("channel_url").getAsString()
                    : "sendbird_group_channel_" + UUID.randomUUID().toString().replace("-", "");
            if (channels.containsKey(url)) throw new ApiError(400, 400202, "Channel URL is taken.");
            channel.addProperty("channel_url", url);
            String name = body.has("name") ? body.get("name").getAsString() : "";
            if (name.isEmpty()) {
                List<String> names = new ArrayList<>();
                for (String id : members) names.add(users.get(id).get("nickname").getAsString().isEmpty() ? id : users.get(id).get("nickname").getAsString());
                name = String.join(", ", names);
            }
            channel.addProperty("name", name);
            for (String key : new String[]{"cover_url", "custom_type", "data"}) {
                channel.addProperty(key, body.has(key) ? body.get(key).getAsString() : "");
            }
            channel.addProperty("created_at", System.currentTimeMillis());
            channel.addProperty("is_distinct", distinct);
            channel.addProperty("is_public", body.has("is_public") && body.get("is_public").getAsBoolean());
            channel.addProperty("is_super", body.has("is_super") && body.get("is_super").getAsBoolean());
            channel.add("member_ids", ids);
            channels.put(url, channel);
            channelMessages.put(url, new ArrayList<>());
            return channelJson(channel, userId);
        }
    }

    /** Up to prev_limit messages at or before message_ts (before only when is_inclusive is false) and next_limit after it. */
    private static JsonObject messagesAround(List<JsonObject> list, RecordedRequest request) {
        long ts = longParam(request, "message_ts", Long.MAX_VALUE);
        int prev = (int) longParam(request, "prev_limit", 0);
        int next = (int) longParam(request, "next_limit", 0);
        boolean inclusive = !"false".equals(request.getRequestUrl().queryParameter("is_inclusive"));
        List<JsonObject> before = new ArrayList<>();
        List<JsonObject> after = new ArrayList<>();
        for (JsonObject message : list) {
            long at = message.get("created_at").getAsLong();
            if (at < ts || (inclusive && at == ts)) before.add(message);
            else if (at > ts) after.add(message);
        }
        List<JsonObject> result = new ArrayList<>(before.subList(Math.max(0, before.size() - prev), before.size()));
        result.addAll(after.subList(0, Math.min(next, after.size())));
        if ("true".equals(request.getRequestUrl().queryParameter("reverse"))) java.util.Collections.reverse(result);
        JsonArray array = new JsonArray();
        result.forEach(array::add);
        JsonObject answer = new JsonObject();
        answer.add("messages", array);
        return answer;
    }

    /** Messages updated after change_ts (or the time a token names), with the latest update time as the next token. */
    private static JsonObject changeLogs(List<JsonObject> list, RecordedRequest request) {
        String token = request.getRequestUrl().queryParameter("token");
        long since = token != null && !token.isEmpty() ? Long.parseLong(token) : longParam(request, "change_ts", 0);
        JsonArray updated = new JsonArray();
        long latest = since;
        for (JsonObject message : list) {
            long at = message.has("updated_at") ? message.get("updated_at").getAsLong() : 0;
            if (at > since) {
                updated.add(message);
                latest = Math.max(latest, at);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("updated", updated);
        answer.add("deleted", new JsonArray());
        answer.addProperty("has_more", false);
        answer.addProperty("next", String.valueOf(latest));
        return answer;
    }

    /** The app's report categories (built-in ones and its own, "custom"), from app.json's "report_categories". */
    private JsonObject reportCategories(RecordedRequest request) throws ApiError {
        authorised(request);
        JsonObject answer = new JsonObject();
        answer.add("categories", app.has("report_categories") ? app.getAsJsonArray("report_categories").deepCopy() : new JsonArray());
        return answer;
    }

    private static final Pattern PINNED_PATH = Pattern.compile("^/v3/group_channels/([^/]+)/pinned_messages$");

    /** A channel's pinned messages (those marked "pinned"), latest first, paged by token/limit, each under "message". */
    private JsonObject pinnedMessages(RecordedRequest request, String path) throws ApiError {
        authorised(request);
        Matcher matcher = PINNED_PATH.matcher(path);
        matcher.matches();
        String url = decode(matcher.group(1));
        if (channel(url) == null) throw new ApiError(400, 400201, "Channel not found.");
        List<JsonObject> all = messages(url);
        JsonArray list = new JsonArray();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (!all.get(i).has("pinned")) continue;
            JsonObject entry = new JsonObject();
            entry.add("message", all.get(i));
            list.add(entry);
        }
        return page("pinned_messages", list, request);
    }

    private static final Pattern AI_AGENT_CHANNELS_PATH = Pattern.compile("^/v3/ai_agent/users/([^/]+)/my_group_channels$");

    /**
     * The user's AI-agent and desk channels: the pinned ones first (in the order asked), then the others by latest
     * activity; an AI-agent channel only for one of the asked agents and conversation statuses, and neither kind when
     * its filter is "exclude".
     */
    private JsonObject aiAgentChannels(RecordedRequest request, String path) throws ApiError {
        String signedIn = authorised(request);
        Matcher matcher = AI_AGENT_CHANNELS_PATH.matcher(path);
        matcher.matches();
        String userId = decode(matcher.group(1));
        if (!signedIn.equals(userId)) throw new ApiError(403, 400108, "Not allowed for another user.");
        okhttp3.HttpUrl query = request.getRequestUrl();
        boolean excludeAi = "exclude".equals(query.queryParameter("ai_agent_channel_filter"));
        boolean excludeDesk = "exclude".equals(query.queryParameter("desk_channel_filter"));
        List<String> agents = csv(query.queryParameter("ai_agent_ids"));
        List<String> statuses = csv(query.queryParameter("ai_agent_conversation_status_filter"));
        List<String> pinned = csv(query.queryParameter("pinned_channel_urls"));
        List<JsonObject> first = new ArrayList<>();
        List<JsonObject> rest = new ArrayList<>();
        for (JsonObject channel : channelList()) {
            if (!channel.getAsJsonArray("member_ids").contains(new com.google.gson.JsonPrimitive(userId))) continue;
            if (pinned.contains(channel.get("channel_url").getAsString())) {
                first.add(channel);
                continue;
            }
            boolean ai = channel.has("is_ai_agent") && channel.get("is_ai_agent").getAsBoolean();
            boolean desk = channel.has("is_desk") && channel.get("is_desk").getAsBoolean();
            if (ai) {
                JsonObject conversation = channel.getAsJsonObject("conversation");
                if (excludeAi || !agents.contains(conversation.get("ai_agent_id").getAsString())) continue;
                if (!statuses.isEmpty() && !statuses.contains(conversation.get("status").getAsString())) continue;
            } else if (!desk || excludeDesk) {
                continue;
            }
            rest.add(channel);
        }
        first.sort((a, b) -> pinned.indexOf(a.get("channel_url").getAsString()) - pinned.indexOf(b.get("channel_url").getAsString()));
        rest.sort((a, b) -> Long.compare(activity(b), activity(a)));
        first.addAll(rest);
        JsonArray list = new JsonArray();
        for (JsonObject channel : first) list.add(channelJson(channel, userId));
        JsonObject answer = page("channels", list, request);
        answer.addProperty("ts", System.currentTimeMillis());
        return answer;
    }

    private static List<String> csv(String value) {
        List<String> list = new ArrayList<>();
        if (value != null && !value.isEmpty()) for (String part : value.split(",")) list.add(decode(part));
        return list;
    }

    // ---- message syncs ---------------------------------------------------------------------------------------

    /** A change-log token is a time this server gave; any other is refused, as the service refuses an invalid token. */
    private static void refuseForeignToken(RecordedRequest request) throws ApiError {
        String token = request.getRequestUrl().queryParameter("token");
        if (token != null && !token.isEmpty() && !token.matches("\\d+")) throw new ApiError(400, 400111, "Invalid token.");
    }

    private List<JsonObject> channelList() {
        synchronized (channels) {
            return new ArrayList<>(channels.values());
        }
    }

    private JsonObject lastMessage(JsonObject channel) {
        List<JsonObject> list = channelMessages.get(channel.get("channel_url").getAsString());
        synchronized (list) {
            return list.isEmpty() ? null : list.get(list.size() - 1);
        }
    }

    private long activity(JsonObject channel) {
        JsonObject last = lastMessage(channel);
        return last != null ? last.get("created_at").getAsLong() : channel.get("created_at").getAsLong();
    }

    /** The channel as the given member sees it: members with their state, member count and the last message. */
    private JsonObject channelJson(JsonObject channel, String userId) {
        JsonObject json = channel.deepCopy();
        JsonArray ids = (JsonArray) json.remove("member_ids");
        JsonArray members = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject member = publicUser(id.getAsString());
            member.addProperty("state", "joined");
            members.add(member);
        }
        json.add("members", members);
        json.addProperty("member_count", members.size());
        json.addProperty("member_state", ids.contains(new com.google.gson.JsonPrimitive(userId)) ? "joined" : "none");
        json.addProperty("channel_type", "group");
        JsonObject last = lastMessage(channel);
        if (last != null) json.add("last_message", last);
        addReadState(json, channel, userId);
        return json;
    }

    /** One page of [list] from the offset the "token" parameter holds, "limit" long; "next" is empty on the last page. */
    private static JsonObject page(String key, JsonArray list, RecordedRequest request) {
        String token = request.getRequestUrl().queryParameter("token");
        int from = token == null || token.isEmpty() ? 0 : Integer.parseInt(token);
        int limit = (int) longParam(request, "limit", 20);
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(list.size(), from + limit); i++) page.add(list.get(i));
        JsonObject answer = new JsonObject();
        answer.add(key, page);
        answer.addProperty("next", from + limit < list.size() ? String.valueOf(from + limit) : "");
        return answer;
    }

    private static long longParam(RecordedRequest request, String name, long fallback) {
        String value = request.getRequestUrl().queryParameter(name);
        return value == null || value.isEmpty() ? fallback : Long.parseLong(value);
    }

    private String authorised(RecordedRequest request) throws ApiError {
        String key = request.getHeader("Session-Key");
        String userId = key == null ? null : sessions.get(key);
        if (userId == null) throw new ApiError(400, 400302, "Invalid session key.");
        if (expiredSessions.contains(key)) throw new ApiError(400, 400309, "Session key has expired.");
        return userId;
    }

    private JsonObject metadata(String userId, String method, String sub, JsonObject body) {
        JsonObject metadata = users.get(userId).getAsJsonObject("metadata");
        if (method.equals("DELETE")) {
            if (sub.startsWith("/metadata/")) metadata.remove(decode(sub.substring("/metadata/".length())));
            else for (String key : new ArrayList<>(metadata.keySet())) metadata.remove(key);
            return new JsonObject();
        }
        JsonObject values = body.has("metadata") ? body.getAsJsonObject("metadata") : new JsonObject();
        for (String key : values.keySet()) metadata.add(key, values.get(key));
        return metadata.deepCopy();
    }

    private JsonObject friends(String userId, String method, String sub, RecordedRequest request, JsonObject body) throws ApiError {
        Set<String> mine = friends.computeIfAbsent(userId, id -> ConcurrentHashMap.newKeySet());
        JsonObject answer = new JsonObject();
        if (sub.equals("/friends") && method.equals("POST")) {
            JsonArray added = new JsonArray();
            for (JsonElement id : body.getAsJsonArray("user_ids")) {
                if (!users.containsKey(id.getAsString())) throw new ApiError(400, 400201, "User not found: " + id);
                mine.add(id.getAsString());
                added.add(publicUser(id.getAsString()));
            }
            answer.add("users", added);
        } else if (sub.startsWith("/friends/") && method.equals("DELETE") && !sub.equals("/friends/changelogs")) {
            mine.remove(decode(sub.substring("/friends/".length())));
        } else if (sub.equals("/friends") && method.equals("DELETE")) {
            String ids = request.getRequestUrl().queryParameter("user_ids");
            if (ids != null) for (String id : ids.split(",")) mine.remove(id);
        } else if (method.equals("GET")) {
            JsonArray list = new JsonArray();
            for (String id : mine) list.add(publicUser(id));
            answer.add(sub.equals("/friends/changelogs") ? "updated" : "users", list);
            answer.add("deleted", new JsonArray());
            answer.addProperty("has_more", false);
            answer.addProperty("next", "");
        }
        return answer;
    }

    private JsonObject pushPreference(String userId, String method, JsonObject body) {
        JsonObject preferences = pushPreferences.computeIfAbsent(userId, id -> {
            JsonObject defaults = new JsonObject();
            defaults.addProperty("do_not_disturb", false);
            defaults.addProperty("snooze_enabled", false);
            defaults.addProperty("push_sound", "default");
            defaults.addProperty("push_trigger_option", "all");
            defaults.addProperty("name", "default");
            return defaults;
        });
        if (method.equals("PUT")) {
            for (String key : body.keySet()) preferences.add(key, body.get(key));
        }
        return preferences.deepCopy();
    }

    private JsonObject push(String userId, String method, String sub, JsonObject body) throws ApiError {
        String[] parts = sub.split("/");
        // "", "push", [type], [token] [, "device_tokens"]
        Map<String, Set<String>> byType = pushTokens.computeIfAbsent(userId, id -> new ConcurrentHashMap<>());
        JsonObject answer = new JsonObject();
        if (parts.length == 2 && method.equals("DELETE")) {
            byType.clear();
            return answer;
        }
        if (parts.length < 3) throw new ApiError(404, 400201, "Not found: " + sub);
        String type = decode(parts[2]);
        Set<String> tokens = byType.computeIfAbsent(type, t -> ConcurrentHashMap.newKeySet());
        if (parts.length == 4 && parts[3].equals("device_tokens") && method.equals("GET")) {
            JsonArray list = new JsonArray();
            for (String token : tokens) list.add(token);
            answer.add("device_tokens", list);
            answer.addProperty("type", type);
            answer.addProperty("has_more", false);
            answer.addProperty("token", "");
        } else if (parts.length == 3 && method.equals("POST")) {
            JsonElement token = body.has("gcm_reg_token") ? body.get("gcm_reg_token") : body.get("huawei_device_token");
            if (token == null || token.getAsString().isEmpty()) throw new ApiError(400, 400151, "A token is required.");
            if (body.has("is_unique") && body.get("is_unique").getAsBoolean()) byType.values().forEach(Set::clear);
            tokens.add(token.getAsString());
            answer.addProperty("token", token.getAsString());
            answer.addProperty("type", type);
        } else if (method.equals("PUT") && parts.length == 5) {
            answer.addProperty("type", type);
        } else if (method.equals("DELETE") && parts.length == 4) {
            tokens.remove(decode(parts[3]));
        } else if (method.equals("DELETE") && parts.length == 3) {
            tokens.clear();
        } else {
            throw new ApiError(404, 400201, "Not found: " + sub);
        }
        return answer;
    }

    // ---- helpers ---------------------------------------------------------------------------------------------

    // ---- message collections: other members told of new messages, edits and deletions, the gap check ---------

    /** channel url -> its deleted messages ({message_id, deleted_at}), oldest first */
    private final Map<String, List<JsonObject>> deletedMessages = new ConcurrentHashMap<>();
    /** More messages than this missing around a collection's synced range is a huge gap (the app starts afresh). */
    private static final int HUGE_GAP_SIZE = 300;
    private static final int GAP_PAGE = 100;

    /** Sends a command about a channel's message to the open sockets of the channel's other members. */
    private void tellOtherMembers(String channelUrl, String senderId, String type, JsonObject body) {
        JsonObject channel = channel(channelUrl);
        if (channel == null) return;
        for (JsonElement id : channel.getAsJsonArray("member_ids")) {
            WebSocket socket = sockets.get(id.getAsString());
            if (socket != null && !id.getAsString().equals(senderId)) socket.send(type + body + "\n");
        }
    }

    /** Posts a text message as [userId] (created at [createdAt], kept in time order) and tells the members' sockets. */
    public JsonObject postMessage(String channelUrl, String userId, String text, long createdAt) {
        return postMessage(channelUrl, userId, text, createdAt, true);
    }

    /** Posts a message; unless [tellSockets], no socket hears of it (a delivery the members missed). */
    public JsonObject postMessage(String channelUrl, String userId, String text, long createdAt, boolean tellSockets) {
        JsonObject message = new JsonObject();
        message.addProperty("msg_id", messageIds.incrementAndGet());
        message.addProperty("type", "MESG");
        message.addProperty("message", text);
        message.addProperty("channel_url", channelUrl);
        message.addProperty("channel_type", "group");
        message.addProperty("created_at", createdAt);
        message.add("user", publicUser(userId));
        List<JsonObject> kept = channelMessages.get(channelUrl);
        synchronized (kept) {
            int at = kept.size();
            while (at > 0 && kept.get(at - 1).get("created_at").getAsLong() > createdAt) at--;
            kept.add(at, message);
        }
        if (tellSockets) tellOtherMembers(channelUrl, userId, "MESG", message);
        return message;
    }

    /** Edits a kept message's text; its new update time puts it in the change logs (no socket is told). */
    public void updateMessage(String channelUrl, long messageId, String text) {
        for (JsonObject message : messages(channelUrl)) {
            if (message.get("msg_id").getAsLong() != messageId) continue;
            message.addProperty("message", text);
            message.addProperty("updated_at", System.currentTimeMillis());
        }
    }

    /** Deletes a kept message; the change logs list it as deleted (no socket is told). */
    public void deleteMessage(String channelUrl, long messageId) {
        List<JsonObject> kept = channelMessages.get(channelUrl);
        synchronized (kept) {
            kept.removeIf(m -> m.get("msg_id").getAsLong() == messageId);
        }
        JsonObject deleted = new JsonObject();
        deleted.addProperty("message_id", messageId);
        deleted.addProperty("deleted_at", System.currentTimeMillis());
        deletedMessages.computeIfAbsent(channelUrl, k -> new ArrayList<>()).add(deleted);
    }

    /** Adds to a change-log page the messages deleted after its start, moving its token past them. */
    private JsonObject withDeletions(String channelUrl, JsonObject page, RecordedRequest request) {
        String token = request.getRequestUrl().queryParameter("token");
        long since = token != null && !token.isEmpty() ? Long.parseLong(token) : longParam(request, "change_ts", 0);
        long next = Long.parseLong(page.get("next").getAsString());
        JsonArray deleted = new JsonArray();
        for (JsonObject entry : deletedMessages.getOrDefault(channelUrl, new ArrayList<>())) {
            long at = entry.get("deleted_at").getAsLong();
            if (at > since) {
                deleted.add(entry);
                next = Math.max(next, at);
            }
        }
        page.add("deleted", deleted);
        page.addProperty("next", String.valueOf(next));
        return page;
    }

    /**
     * The messages a collection misses before its synced range (prev_start_ts to prev_end_ts) and after it
     * (next_start_ts to next_end_ts), a page each way with has-more flags; a huge gap when far more are missing
     * than the collection holds there.
     */
    private JsonObject messagesGap(RecordedRequest request, String path) throws ApiError {
        authorised(request);
        String url = decode(path.substring("/v3/group_channels/".length(), path.length() - "/messages_gap".length()));
        if (channel(url) == null) throw new ApiError(400, 400201, "Channel not found.");
        long prevStart = longParam(request, "prev_start_ts", 0), prevEnd = longParam(request, "prev_end_ts", 0);
        long nextStart = longParam(request, "next_start_ts", 0), nextEnd = longParam(request, "next_end_ts", 0);
        List<JsonObject> prev = new ArrayList<>();
        List<JsonObject> next = new ArrayList<>();
        for (JsonObject message : messages(url)) {
            long at = message.get("created_at").getAsLong();
            if (at >= prevStart && at <= prevEnd && prevStart < prevEnd) prev.add(message);
            if (at > nextStart && at <= nextEnd) next.add(message);
        }
        JsonObject answer = new JsonObject();
        int missing = prev.size() - (int) longParam(request, "prev_cache_count", 0)
                + next.size() - (int) longParam(request, "next_cache_count", 0);
        answer.addProperty("is_huge_gap", missing > HUGE_GAP_SIZE);
        JsonArray prevPage = new JsonArray();
        prev.subList(Math.max(0, prev.size() - GAP_PAGE), prev.size()).forEach(prevPage::add);
        JsonArray nextPage = new JsonArray();
        next.subList(0, Math.min(GAP_PAGE, next.size())).forEach(nextPage::add);
        answer.add("prev_messages", prevPage);
        answer.addProperty("prev_hasmore", prev.size() > GAP_PAGE);
        answer.add("next_messages", nextPage);
        answer.addProperty("next_hasmore", next.size() > GAP_PAGE);
        return answer;
    }

    // ---- read state (mark as read) ----

    /** Each user's read time in each channel they marked read: channel URL -> user id -> time. */
    private final Map<String, Map<String, Long>> readTimes = new ConcurrentHashMap<>();
    /** The messages each user read one by one: channel URL -> user id -> message ids. */
    private final Map<String, Map<String, Set<Long>>> readMessageIds = new ConcurrentHashMap<>();

    private static final Pattern MARK_AS_READ_PATH = Pattern.compile("^/v3/group_channels/([^/]+)/messages/mark_as_read$");

    /** Marks the channel read for the user up to now, or only the named message_ids; answers the read time and the unread count. */
    private JsonObject markAsRead(RecordedRequest request, String path, JsonObject body) throws ApiError {
        String userId = authorised(request);
        if (!request.getMethod().equals("PUT")) throw new ApiError(404, 400201, "Not found: " + path);
        Matcher matcher = MARK_AS_READ_PATH.matcher(path);
        matcher.matches();
        JsonObject channel;
        synchronized (channels) {
            channel = channels.get(decode(matcher.group(1)));
        }
        if (channel == null) throw new ApiError(400, 400201, "Channel not found.");
        String url = channel.get("channel_url").getAsString();
        JsonObject answer = new JsonObject();
        if (body.has("message_ids")) {
            Set<Long> read = readMessageIds.computeIfAbsent(url, k -> new ConcurrentHashMap<>()).computeIfAbsent(userId, k -> ConcurrentHashMap.newKeySet());
            for (JsonElement id : body.getAsJsonArray("message_ids")) read.add(id.getAsLong());
        } else {
            long now = System.currentTimeMillis();
            readTimes.computeIfAbsent(url, k -> new ConcurrentHashMap<>()).merge(userId, now, Math::max);
            answer.addProperty("ts", now);
        }
        answer.addProperty("unread_message_count", unreadCount(url, userId));
        return answer;
    }

    /** The user's messages to read: others' messages after the read time, not read one by one. */
    private int unreadCount(String url, String userId) {
        long readTime = readTimes.getOrDefault(url, Map.of()).getOrDefault(userId, 0L);
        Set<Long> read = readMessageIds.getOrDefault(url, Map.of()).getOrDefault(userId, Set.of());
        int count = 0;
        for (JsonObject message : messages(url)) {
            boolean mine = message.has("user") && message.getAsJsonObject("user").get("user_id").getAsString().equals(userId);
            if (!mine && message.get("created_at").getAsLong() > readTime && !read.contains(message.get("msg_id").getAsLong())) count++;
        }
        return count;
    }

    /** Once the user marked the channel read, the channel tells their read time and unread count. */
    private void addReadState(JsonObject json, JsonObject channel, String userId) {
        String url = channel.get("channel_url").getAsString();
        Long readTime = readTimes.getOrDefault(url, Map.of()).get(userId);
        if (readTime == null) return;
        json.addProperty("read_receipt", readTime);
        json.addProperty("unread_message_count", unreadCount(url, userId));
    }

    private static JsonObject bodyOf(RecordedRequest request) {
        String text = request.getBody().readUtf8();
        if (text.isEmpty()) return new JsonObject();
        try {
            JsonElement element = JsonParser.parseString(text);
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        } catch (Exception e) {
            return new JsonObject();
        }
    }

    private static String decode(String part) {
        return URLDecoder.decode(part, StandardCharsets.UTF_8);
    }

    private static JsonObject errorJson(int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("error", true);
        error.addProperty("code", code);
        error.addProperty("message", message);
        return error;
    }

    private static MockResponse json(int status, JsonObject body) {
        return new MockResponse().setResponseCode(status).setHeader("Content-Type", "application/json").setBody(body.toString());
    }

    private static final class ApiError extends Exception {
        final int status;
        final int code;

        ApiError(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }
}
