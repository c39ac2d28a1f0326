package com.miralio.stubs;

import java.io.IOException;
import java.net.InetAddress;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for every server the app talks to: one MockWebServer on 127.0.0.1 at the port that
 * src/main/assets/settings.json and app_config.json name (8765), routing by path prefix to one handler per server.
 * Started once per JVM by StartApp and by the job tests; handlers keep their state for that JVM. The class is loaded
 * once per Robolectric sandbox, so all tests share one sandbox (surefire sets robolectric.graphicsMode=NATIVE for all).
 */
public final class LoopbackServer {
    public static final int PORT = 8765;
    private static LoopbackServer running;

    private final MockWebServer server = new MockWebServer();
    private final Map<String, Handler> routes = new LinkedHashMap<>();

    /** One server's stand-in: computes its answer from the request and the state it keeps. */
    public interface Handler {
        MockResponse handle(RecordedRequest request) throws Exception;
    }

    private LoopbackServer() {
        routes.put("/pages/", new StaticFiles("pages"));
        routes.put("/radio/", new StaticFiles("radio"));
        routes.put("/iptv/", new StaticFiles("iptv"));
        routes.put("/rss/", new StaticFiles("rss"));
        routes.put("/calendly/", new CalendlyHandler());
        routes.put("/applyze/", new ApplyzeHandler());
        routes.put("/ecommerce/", new ECommerceHandler());
        routes.put("/api/", new StorefrontHandler());
        routes.put("/chat/", new ChatHandler());
        routes.put("/core/", new StaticFiles("core"));
        routes.put("/forms/", new FormHandler());
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath() == null ? "" : request.getPath();
                for (Map.Entry<String, Handler> route : routes.entrySet()) {
                    if (path.startsWith(route.getKey())) {
                        try {
                            return route.getValue().handle(request);
                        } catch (Exception e) {
                            return new MockResponse().setResponseCode(500).setBody(String.valueOf(e));
                        }
                    }
                }
                return new MockResponse().setResponseCode(404);
            }
        });
    }

    /** Starts the server on 127.0.0.1:8765 once; later calls return the running one. */
    public static synchronized LoopbackServer start() throws IOException {
        if (running == null) {
            LoopbackServer loopback = new LoopbackServer();
            loopback.server.start(InetAddress.getByName("127.0.0.1"), PORT);
            running = loopback;
        }
        return running;
    }

    /** The handler of one server, for a test that checks what it recorded. */
    public <T extends Handler> T handler(Class<T> type) {
        for (Handler handler : routes.values()) {
            if (type.isInstance(handler)) {
                return type.cast(handler);
            }
        }
        throw new IllegalArgumentException(type.getName());
    }

    public int requestCount() {
        return server.getRequestCount();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + PORT + path;
    }
}
