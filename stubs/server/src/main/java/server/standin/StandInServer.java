package server.standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The stand-in of the app's server, on 127.0.0.1 at a free port: JSON over HTTP under /api/ with
 * the {code, message, data} envelope (code 200 = success), and the WebSocket at /api/websocket
 * (text frames {uri, data, seqid}; replies echo the seqid, pushes carry their uri). Its answers
 * come from the requests and what earlier ones stored in {@link #state}; each area of the app has
 * its handlers in a file of their own, registered in HandlerGroup.ALL.
 */
public class StandInServer {
    private static final Gson GSON = new Gson();

    public final State state = new State();
    /** Socket uris whose requests get no reply (a test's way to lose a reply, so that the request times out). */
    public final java.util.Set<String> unansweredUris = java.util.concurrent.ConcurrentHashMap.newKeySet();
    private final MockWebServer web = new MockWebServer();
    /** The object storage's hosts, reached through the device's HTTPS proxy setting (OssHandlers). */
    private final MockWebServer objectStore = new MockWebServer();
    private final Map<String, Handler> httpRoutes = new HashMap<>();
    private final Map<String, Handler> socketRoutes = new HashMap<>();
    private final AtomicLong pushSeq = new AtomicLong(1);

    /** Registers an HTTP path under /api/; "{name}" segments are taken into the call's parameters. */
    public void http(String path, Handler handler) {
        httpRoutes.put(path, handler);
    }

    /** Registers a socket request uri. */
    public void socket(String uri, Handler handler) {
        socketRoutes.put(uri, handler);
    }

    public StandInServer start() throws IOException {
        HandlerGroup.ALL.forEach(group -> group.register(this));
        web.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer(request);
            }
        });
        web.start(InetAddress.getByName("127.0.0.1"), 0);
        objectStore.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return OssHandlers.object(StandInServer.this, request);
            }

            @Override
            public MockResponse peek() {
                return OssHandlers.tunnel();
            }
        });
        objectStore.useHttps(OssHandlers.tls().getSocketFactory(), true);
        objectStore.setProtocols(List.of(Protocol.HTTP_1_1));
        objectStore.start(InetAddress.getByName("127.0.0.1"), 0);
        return this;
    }

    public void stop() throws IOException {
        state.sockets.values().forEach(list -> list.forEach(s -> s.socket().close(1001, "server stopped")));
        web.shutdown();
        objectStore.shutdown();
    }

    /** How many HTTP requests came in so far (a test waits for the app's requests to settle). */
    public int requestCount() {
        return web.getRequestCount();
    }

    public int port() {
        return web.getPort();
    }

    /** The object storage's port: the device's HTTPS proxy setting points here (OssHandlers). */
    public int objectStorePort() {
        return objectStore.getPort();
    }

    /** The app's API base (its debug host setting key_http_url). */
    public String httpUrl() {
        return "http://127.0.0.1:" + port() + "/api/";
    }

    /** The app's socket URL (its debug host setting key_socket_url). */
    public String socketUrl() {
        return "ws://127.0.0.1:" + port() + "/api/websocket";
    }

    /** Sends a push to the user's sockets (those of the token only, when given); false when none is open. */
    public boolean push(long uid, String uri, Object data, String token) {
        List<State.OpenSocket> list = state.sockets.getOrDefault(uid, new CopyOnWriteArrayList<>());
        boolean sent = false;
        for (State.OpenSocket s : list) {
            if (token != null && !token.equals(s.token())) continue;
            send(s.socket(), uri, pushSeq.getAndIncrement(), toJson(data));
            sent = true;
        }
        return sent;
    }

    public boolean push(long uid, String uri, Object data) {
        return push(uid, uri, data, null);
    }

    static JsonElement toJson(Object value) {
        return value == null ? JsonNull.INSTANCE : GSON.toJsonTree(value);
    }

    private MockResponse answer(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        if (url == null) return new MockResponse().setResponseCode(400);
        String path = url.encodedPath().replaceFirst("^/(api/)?", "");
        String token = request.getHeader("token") == null ? "" : request.getHeader("token");
        if (path.equals("websocket")) return new MockResponse().withWebSocketUpgrade(new SocketSession(token));
        JsonObject params = new JsonObject();
        // A repeated query parameter (a Retrofit list or set) comes as one comma separated text.
        for (String name : url.queryParameterNames()) params.addProperty(name, String.join(",", url.queryParameterValues(name)));
        String body = request.getBody().readUtf8();
        String type = request.getHeader("Content-Type");
        if (!body.isBlank() && type != null && type.startsWith("application/x-www-form-urlencoded")) {
            for (String pair : body.split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2) params.addProperty(decode(kv[0]), decode(kv[1]));
            }
        } else if (!body.isBlank()) {
            try {
                JsonElement json = JsonParser.parseString(body);
                if (json.isJsonObject()) json.getAsJsonObject().entrySet().forEach(e -> params.add(e.getKey(), e.getValue()));
                else params.add("body", json);
            } catch (RuntimeException ignored) {
                params.addProperty("body", body);
            }
        }
        Call call = new Call(this, path, params, token, null);
        Map<Long, Map<Long, Long>> balances = WalletHandlers.balances(state);
        JsonObject reply = envelope(() -> {
            authorize(call);
            Handler handler = route(path, params);
            return handler == null ? null : handler.handle(call);
        });
        WalletHandlers.notifyChanged(this, balances);
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(reply.toString());
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private Handler route(String path, JsonObject params) {
        Handler exact = httpRoutes.get(path);
        if (exact != null) return exact;
        String[] segments = path.split("/");
        for (Map.Entry<String, Handler> e : httpRoutes.entrySet()) {
            String[] parts = e.getKey().split("/");
            if (!e.getKey().contains("{") || parts.length != segments.length) continue;
            boolean match = true;
            for (int i = 0; i < parts.length && match; i++) match = parts[i].startsWith("{") || parts[i].equals(segments[i]);
            if (!match) continue;
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{")) params.addProperty(parts[i].substring(1, parts[i].length() - 1), segments[i]);
            }
            return e.getValue();
        }
        return null;
    }

    /**
     * A request with a token that no longer holds is refused with 501 (token expired), one from a
     * banned user with 538, as the real server does; logins and token refreshes pass.
     */
    private void authorize(Call call) {
        if (call.token.isEmpty() || call.path.startsWith("account/")) return;
        if (call.session == null || call.session.expireAt() < System.currentTimeMillis()) throw new ApiError(501, "token expired");
        refuseBanned(call.session.uid());
    }

    void refuseBanned(long uid) {
        String content = state.banned.get(uid);
        if (content != null) throw new ApiError(538, content, Map.of("uid", uid, "content", content));
    }

    private interface Reply {
        Object get();
    }

    private static JsonObject envelope(Reply block) {
        JsonObject reply = new JsonObject();
        try {
            Object data = block.get();
            reply.addProperty("code", 200);
            reply.addProperty("message", "");
            reply.add("data", toJson(data));
        } catch (ApiError e) {
            reply.addProperty("code", e.code);
            reply.addProperty("message", e.getMessage());
            reply.add("data", toJson(e.data));
        }
        return reply;
    }

    private static void send(WebSocket socket, String uri, long seqid, JsonElement data) {
        JsonObject frame = new JsonObject();
        frame.addProperty("uri", uri);
        frame.addProperty("seqid", seqid);
        frame.add("data", data);
        socket.send(frame.toString());
    }

    /** One WebSocket of the app, signed in by the token of its upgrade request. */
    private class SocketSession extends WebSocketListener {
        private final String token;
        private State.OpenSocket open;

        SocketSession(String token) {
            this.token = token;
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            State.Login login = state.tokens.get(token);
            if (login == null) return;
            boolean cameOnline = !state.online(login.uid());
            open = new State.OpenSocket(login.uid(), token, webSocket);
            state.sockets.computeIfAbsent(login.uid(), k -> new CopyOnWriteArrayList<>()).add(open);
            // the user's partners hear that the user came online
            if (cameOnline) CoupleHandlers.onOnline(StandInServer.this, login.uid());
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            JsonObject frame;
            try {
                frame = JsonParser.parseString(text).getAsJsonObject();
            } catch (RuntimeException e) {
                return;
            }
            if (!frame.has("uri") || !frame.has("seqid")) return;
            String uri = frame.get("uri").getAsString();
            if (unansweredUris.contains(uri)) return;
            JsonElement data = frame.get("data");
            JsonObject params = data != null && data.isJsonObject() ? data.getAsJsonObject() : new JsonObject();
            State.OpenSocket socket = open;
            Call call = new Call(StandInServer.this, uri, params, token, socket == null ? null : socket.uid());
            Map<Long, Map<Long, Long>> balances = WalletHandlers.balances(state);
            JsonObject reply = envelope(() -> {
                if (socket == null) throw new ApiError(501, "token expired");
                refuseBanned(socket.uid());
                Handler handler = socketRoutes.get(uri);
                return handler == null ? null : handler.handle(call);
            });
            send(webSocket, uri, frame.get("seqid").getAsLong(), reply);
            WalletHandlers.notifyChanged(StandInServer.this, balances);
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            webSocket.close(code, reason);
            closed();
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            closed();
        }

        private void closed() {
            if (open == null) return;
            var list = state.sockets.get(open.uid());
            if (list != null) list.remove(open);
            open = null;
        }
    }

    /** Runs the stand-in on its own and prints where it listens. */
    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer().start();
        System.out.println("stand-in server: " + server.httpUrl() + " and " + server.socketUrl());
        Thread.currentThread().join();
    }
}
