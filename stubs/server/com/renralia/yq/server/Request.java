/* Part of the backend stand-in (see BackendServer): one request as the handlers see it. */
package com.renralia.yq.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * 请求：路径、请求头、查询参数、JSON 请求体、按 token 找到的当前用户
 */
public class Request {
    public final String method;
    /** 相对基础地址的路径，不以 / 开头 */
    public final String path;
    public final Map<String, String> query = new HashMap<>();
    /** JSON 请求体；无请求体或非 JSON（如 multipart）时为空对象 */
    public final JsonObject body;
    /** 原始请求体 */
    public final byte[] rawBody;
    private final HttpExchange mExchange;
    private final Store mStore;

    Request(BackendServer server, HttpExchange ex, String path) throws IOException {
        this.mExchange = ex;
        this.mStore = server.getStore();
        this.method = ex.getRequestMethod().toUpperCase();
        this.path = path;
        String rawQuery = ex.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int i = pair.indexOf('=');
                String k = i < 0 ? pair : pair.substring(0, i);
                String v = i < 0 ? "" : pair.substring(i + 1);
                query.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            }
        }
        try (InputStream in = ex.getRequestBody()) {
            rawBody = in.readAllBytes();
        }
        JsonObject parsed = new JsonObject();
        String type = header("Content-Type");
        if (rawBody.length > 0 && (type == null || type.contains("json"))) {
            JsonElement e = JsonParser.parseString(new String(rawBody, StandardCharsets.UTF_8));
            if (e.isJsonObject()) {
                parsed = e.getAsJsonObject();
            }
        }
        this.body = parsed;
    }

    public String header(String name) {
        return mExchange.getRequestHeaders().getFirst(name);
    }

    /** 请求头 token，没有时为 null */
    public String token() {
        String token = header(BackendServer.HEADER_TOKEN);
        return token == null || token.isEmpty() ? null : token;
    }

    /** 当前用户；未带 token 或 token 无效时为 null */
    public JsonObject user() {
        String token = token();
        return token == null ? null : mStore.userByToken(token);
    }

    /** 当前用户；未登录或 token 失效时回复 401 */
    public JsonObject requireUser() {
        if (token() == null) {
            throw new BackendServer.ApiError(BackendServer.CODE_TOKEN_INVALID, "请先登录");
        }
        JsonObject user = user();
        if (user == null) {
            throw new BackendServer.ApiError(BackendServer.CODE_TOKEN_INVALID, "登录已失效，请重新登录");
        }
        return user;
    }

    public boolean has(String name) {
        return body.has(name) && !body.get(name).isJsonNull();
    }

    /** 请求体里的字符串（数字也按字符串取），没有时为 def */
    public String str(String name, String def) {
        if (!has(name)) {
            return query.getOrDefault(name, def);
        }
        JsonElement e = body.get(name);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** 请求体里的整数（"12" 也可），没有或不是数字时为 def */
    public int integer(String name, int def) {
        String s = str(name, null);
        if (s == null || s.isEmpty()) {
            return def;
        }
        try {
            return (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public Store store() {
        return mStore;
    }
}
