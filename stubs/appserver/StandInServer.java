// Stand-in: the app's HTTP server (sdkData actions), a plain local server on a free localhost port.
package appserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import app.crypto.StringCipher;
import appserver.actions.CallActions;
import appserver.actions.CallHelperActions;
import appserver.actions.ChatActions;
import appserver.actions.CommonActions;
import appserver.actions.DialogsActions;
import appserver.actions.DynamicActions;
import appserver.actions.GreetPresetAndOnlineActions;
import appserver.actions.HomeActions;
import appserver.actions.LiveActions;
import appserver.actions.LiveRoomActions;
import appserver.actions.MineActions;
import appserver.actions.MomentPathAndUpdateActions;
import appserver.actions.ProfileActions;
import appserver.actions.StartActions;
import appserver.actions.VoiceroomActions;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The local stand-in for the app's server. {@link #start()} binds a free port on 127.0.0.1 and
 * points the app's base URL settings at it. Each POST to {@code <base>[/prefix]/interface/v2/sdkData
 * ?requestId=<action>} is answered by the {@link Action} registered for that action, in the app's
 * envelope {@code {"resultCode":0,"resultInfo":"success","responseBean":…}}; a body sent encrypted
 * (EncryptInterceptor) is read with the app's cipher and answered the same way. A device log posted
 * to {@code <base>/api/deviceLog} is kept in table "deviceLogs" and answered with success.
 * <p>
 * The actions are answered by the classes in {@code appserver.actions}, each with a
 * {@code public static void register()} that calls {@link #on}; start() registers them all.
 */
public final class StandInServer {
    private static final Map<String, Action> ACTIONS = new ConcurrentHashMap<>();
    private static final List<Received> RECEIVED = Collections.synchronizedList(new ArrayList<>());
    private static final Store STORE = new Store();
    private static HttpServer server;
    private static String baseUrl;
    private static String encryptKey;
    private static int busy;

    private StandInServer() {
    }

    /** One request as the server read it. */
    public static final class Received {
        public final String prefix;
        public final int action;
        public final Map<String, List<String>> headers;
        public final JsonObject body;
        public final boolean encrypted;

        Received(String prefix, int action, Map<String, List<String>> headers, JsonObject body, boolean encrypted) {
            this.prefix = prefix;
            this.action = action;
            this.headers = headers;
            this.body = body;
            this.encrypted = encrypted;
        }

        public String header(String name) {
            for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                if (e.getKey() != null && e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                    return e.getValue().get(0);
                }
            }
            return null;
        }
    }

    /** Answers action (any path prefix) with handler. */
    public static void on(int action, Action handler) {
        ACTIONS.put(String.valueOf(action), handler);
    }

    /** Answers action under one path prefix ("im", "live", "chat", …; "" for none) with handler. */
    public static void on(String prefix, int action, Action handler) {
        ACTIONS.put(prefix + ":" + action, handler);
    }

    /** The handler answering action under prefix, or null: for an action whose body shares its number with another's. */
    public static Action handler(String prefix, int action) {
        return ACTIONS.get(prefix + ":" + action);
    }

    private static final java.util.Set<String> AS_DATA = java.util.concurrent.ConcurrentHashMap.newKeySet();

    /** Like on, for an action whose callers read the answer as the text under "data" (it comes under responseBean too). */
    public static void onData(String prefix, int action, Action handler) {
        on(prefix, action, handler);
        AS_DATA.add(prefix + ":" + action);
    }

    /** Answers action under prefix as it is answered under from, unless prefix has its own (the app reaches some actions by several paths). */
    public static void alias(String prefix, int action, String from) {
        Action handler = ACTIONS.get(from + ":" + action);
        if (handler != null && ACTIONS.putIfAbsent(prefix + ":" + action, handler) == null && AS_DATA.contains(from + ":" + action)) {
            AS_DATA.add(prefix + ":" + action);
        }
    }

    public static Store store() {
        return STORE;
    }

    /** The key the app encrypts bodies with (the default is the app's own, AppConfig2.safeKey). */
    public static void setEncryptKey(String key) {
        encryptKey = key;
    }

    /** Answers the next n requests with 503 (server busy), as an overloaded server would. */
    public static synchronized void setBusy(int n) {
        busy = n;
    }

    private static synchronized boolean takeBusy() {
        if (busy <= 0) return false;
        busy--;
        return true;
    }

    /** Starts the server once, points the app at it and returns its base URL. */
    public static synchronized String start() {
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            server.createContext("/", StandInServer::serve);
            server.start();
            baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
            StartActions.register();
            CallHelperActions.register();
            DialogsActions.register();
            CommonActions.register();
            ChatActions.register();
            CallActions.register();
            HomeActions.register();
            ProfileActions.register();
            LiveRoomActions.register();
            LiveActions.register();
            MineActions.register();
            DynamicActions.register();
            VoiceroomActions.register();
            GreetPresetAndOnlineActions.register();
            MomentPathAndUpdateActions.register();
        }
        pointAppAt(baseUrl);
        return baseUrl;
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    public static String baseUrl() {
        return baseUrl;
    }

    /** Forgets what was received and stored (between tests). */
    public static void reset() {
        RECEIVED.clear();
        STORE.clear();
        busy = 0;
    }

    public static List<Received> received() {
        return new ArrayList<>(RECEIVED);
    }

    /** The last request received for action, or null. */
    public static Received last(int action) {
        synchronized (RECEIVED) {
            for (int i = RECEIVED.size() - 1; i >= 0; i--) {
                if (RECEIVED.get(i).action == action) return RECEIVED.get(i);
            }
        }
        return null;
    }

    /** Sets the app's base URL settings (those that are in the build). */
    private static void pointAppAt(String url) {
        setStatic("config.AppConfig2", "baseUrl", url);
        try {
            Class<?> c = Class.forName("com.zy.gamapp.network.ApiConfig");
            c.getMethod("setBaseUrl", String.class).invoke(c.getField("INSTANCE").get(null), url);
        } catch (ReflectiveOperationException | LinkageError ignored) {
        }
    }

    private static void setStatic(String cls, String field, Object value) {
        try {
            Class.forName(cls).getField(field).set(null, value);
        } catch (ReflectiveOperationException | LinkageError ignored) {
        }
    }

    private static void serve(HttpExchange ex) throws IOException {
        try {
            if (takeBusy()) {
                reply(ex, 503, "busy");
                return;
            }
            String path = ex.getRequestURI().getPath();
            if (path.endsWith("/api/deviceLog")) { // the device logs (splash, edit profile), plain JSON: kept in table "deviceLogs"
                String log = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
                STORE.put("deviceLogs", STORE.newId(), log.isEmpty() ? new JsonObject() : JsonParser.parseString(log).getAsJsonObject());
                reply(ex, 200, "{\"resultCode\":0,\"resultInfo\":\"success\"}");
                return;
            }
            int at = path.indexOf("/interface/v2/sdkData");
            String action = query(ex.getRequestURI().getRawQuery(), "requestId");
            if (at < 0 || action == null) {
                reply(ex, 404, "no such path: " + path);
                return;
            }
            String prefix = path.substring(0, at).replace("/", "");
            String text = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
            boolean encrypted = !text.isEmpty() && text.charAt(0) != '{' && text.charAt(0) != '[';
            if (encrypted) text = cipher("decrypt", text);
            JsonObject body = text == null || text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
            RECEIVED.add(new Received(prefix, Integer.parseInt(action), ex.getRequestHeaders(), body, encrypted));

            Action handler = ACTIONS.get(prefix + ":" + action);
            if (handler == null) handler = ACTIONS.get(action);
            if (handler == null) {
                reply(ex, 404, "no such action: " + action);
                return;
            }
            JsonObject out = new JsonObject();
            try {
                JsonElement bean = handler.handle(body, STORE);
                out.addProperty("resultCode", 0);
                out.addProperty("resultInfo", "success");
                if (bean != null) out.add("responseBean", bean);
                if (bean != null && AS_DATA.contains(prefix + ":" + action)) out.addProperty("data", bean.toString());
            } catch (Action.Fail f) {
                out.addProperty("resultCode", f.code);
                out.addProperty("resultInfo", f.getMessage());
                if (f.data != null) out.add("data", f.data);
            }
            String answer = out.toString();
            reply(ex, 200, encrypted ? cipher("encrypt", answer) : answer);
        } catch (RuntimeException e) {
            reply(ex, 500, String.valueOf(e));
        }
    }

    /** The app's own body cipher with the app's key. */
    private static String cipher(String op, String text) {
        String key = encryptKey != null ? encryptKey : config.AppConfig2.safeKey;
        return "encrypt".equals(op) ? StringCipher.encrypt(text, key) : StringCipher.decrypt(text, key);
    }

    private static String query(String raw, String name) {
        if (raw == null) return null;
        for (String kv : raw.split("&")) {
            int eq = kv.indexOf('=');
            if (eq > 0 && kv.substring(0, eq).equals(name)) {
                return URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void reply(HttpExchange ex, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
