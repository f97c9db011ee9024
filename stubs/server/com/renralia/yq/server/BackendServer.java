/*
 * Stand-in for the park backend (every path of net/ApiService). A small HTTP server on the JDK's
 * com.sun.net.httpserver, bound to 127.0.0.1 on a free port, answering from an in-memory Store
 * loaded from seed.json. Not part of the app: a test source root used by the tests and the start.
 */
package com.renralia.yq.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * 后台替身：start() 返回基础地址（以 / 结尾，相当于 BASEURL）并设置系统属性 yq.baseurl，stop() 关闭。
 * 每个业务区一个 {@link Routes} 文件，在 {@link #ROUTES} 里登记。
 * 应答信封与 app 的 BaseResponse 一致：{"code":0,"msg":"成功","data":...}
 */
public class BackendServer {
    /** 成功码，与 BaseResponse.SUCCESS 一致 */
    public static final int CODE_OK = 0;
    /** 一般业务失败（MainActivity 对 v2 布局的 "1" 回退到通用布局） */
    public static final int CODE_FAIL = 1;
    /** 未登录或 token 失效 */
    public static final int CODE_TOKEN_INVALID = 401;
    /** 请求头里的登录凭证，与 RetrofitCilent.HEADER_TOKEN 一致 */
    public static final String HEADER_TOKEN = "token";
    /** 下载文件的类路径目录，GET files/<name> */
    private static final String FILES_DIR = "com/renralia/yq/server/files/";

    /** 各业务区的路由；新增一个区时在这里加一行 */
    private static final Routes[] ROUTES = {
            new StartRoutes(),
            new WebRoutes(),
            new WeeklyRoutes(),
            new HomeRoutes(),
            new SetRoutes(),
            new MsgRoutes(),
            new CompanyRoutes(),
            new ReservationRoutes(),
            new AccessRoutes(),
            new AccountRoutes(),
            new ParkRoutes(),
    };

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** 处理一个请求，返回 ok(..)/fail(..) 生成的信封 */
    public interface Handler {
        JsonObject handle(Request req) throws Exception;
    }

    /** 处理中抛出即回复 fail(code, msg) */
    public static class ApiError extends RuntimeException {
        public final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static BackendServer sInstance;

    private final HttpServer mServer;
    private final Store mStore;
    private final Map<String, Handler> mRoutes = new HashMap<>();
    private final String mBaseUrl;

    private BackendServer() throws IOException {
        mStore = Store.load();
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // executor 为空：请求在一个线程里依次处理，store 无需加锁
        mServer.createContext("/", this::dispatch);
        for (Routes routes : ROUTES) {
            routes.register(this);
        }
        mServer.start();
        mBaseUrl = "http://127.0.0.1:" + mServer.getAddress().getPort() + "/";
    }

    /** 启动（已启动则重启，store 重新从 seed 载入），返回基础地址 */
    public static synchronized String start() {
        stop();
        try {
            sInstance = new BackendServer();
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in failed to start", e);
        }
        System.setProperty("yq.baseurl", sInstance.mBaseUrl);
        return sInstance.mBaseUrl;
    }

    public static synchronized void stop() {
        if (sInstance != null) {
            sInstance.mServer.stop(0);
            sInstance = null;
            System.clearProperty("yq.baseurl");
        }
    }

    /** 当前的数据，测试可直接改 */
    public static synchronized Store store() {
        if (sInstance == null) {
            throw new IllegalStateException("backend stand-in not started");
        }
        return sInstance.mStore;
    }

    public static synchronized String baseUrl() {
        return sInstance == null ? null : sInstance.mBaseUrl;
    }

    public Store getStore() {
        return mStore;
    }

    /** 注册 POST 路径（相对基础地址，不以 / 开头，如 park-service/api/v1/user/token/check） */
    public void post(String path, Handler handler) {
        mRoutes.put("POST " + path, handler);
    }

    public void get(String path, Handler handler) {
        mRoutes.put("GET " + path, handler);
    }

    public static JsonObject ok(Object data) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", CODE_OK);
        envelope.addProperty("msg", "成功");
        envelope.add("data", data == null ? JsonNull.INSTANCE
                : data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return envelope;
    }

    public static JsonObject fail(int code, String msg) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.addProperty("msg", msg);
        envelope.add("data", JsonNull.INSTANCE);
        return envelope;
    }

    private void dispatch(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/")) {
                path = path.substring(1);
            }
            String method = ex.getRequestMethod().toUpperCase();
            if ("GET".equals(method) && path.startsWith("files/")) {
                sendFile(ex, path.substring("files/".length()));
                return;
            }
            Handler handler = mRoutes.get(method + " " + path);
            if (handler == null) {
                System.err.println("[backend] no route: " + method + " " + path);
                send(ex, 404, fail(404, "接口不存在: " + path));
                return;
            }
            JsonObject answer;
            try {
                answer = handler.handle(new Request(this, ex, path));
            } catch (ApiError e) {
                answer = fail(e.code, e.getMessage());
            } catch (Exception e) {
                System.err.println("[backend] error in " + method + " " + path);
                e.printStackTrace();
                send(ex, 500, fail(500, "服务异常"));
                return;
            }
            send(ex, 200, answer);
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, JsonObject body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static void sendFile(HttpExchange ex, String name) throws IOException {
        InputStream in = name.contains("..") ? null
                : BackendServer.class.getClassLoader().getResourceAsStream(FILES_DIR + name);
        if (in == null) {
            send(ex, 404, fail(404, "文件不存在: " + name));
            return;
        }
        byte[] bytes;
        try (InputStream is = in) {
            bytes = is.readAllBytes();
        }
        String type = URLConnection.guessContentTypeFromName(name);
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
