/* Part of the backend stand-in (see BackendServer): the in-memory data, loaded from seed.json. */
package com.renralia.yq.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * 内存数据：seed.json 的根对象，各业务区按名字取列表/对象并直接修改
 */
public class Store {
    private static final String SEED = "com/renralia/yq/server/seed.json";

    private final JsonObject mRoot;

    private Store(JsonObject root) {
        mRoot = root;
    }

    static Store load() throws IOException {
        InputStream in = Store.class.getClassLoader().getResourceAsStream(SEED);
        if (in == null) {
            throw new IOException("seed not on class path: " + SEED);
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Store(JsonParser.parseReader(reader).getAsJsonObject());
        }
    }

    public JsonObject root() {
        return mRoot;
    }

    /** 根下的数组，没有则新建 */
    public JsonArray list(String name) {
        JsonElement e = mRoot.get(name);
        if (e == null || !e.isJsonArray()) {
            JsonArray array = new JsonArray();
            mRoot.add(name, array);
            return array;
        }
        return e.getAsJsonArray();
    }

    /** 根下的对象，没有或为 null 时返回 null */
    public JsonObject obj(String name) {
        JsonElement e = mRoot.get(name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    public JsonObject userByToken(String token) {
        return find("users", "token", token);
    }

    public JsonObject userByMobile(String mobile) {
        return find("users", "mobile", mobile);
    }

    public JsonObject park(int id) {
        return find("parks", "id", String.valueOf(id));
    }

    /** 列表里 field 的值（按字符串比较）等于 value 的第一项 */
    public JsonObject find(String listName, String field, String value) {
        if (value == null) {
            return null;
        }
        for (JsonElement e : list(listName)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && value.equals(o.get(field).getAsString())) {
                return o;
            }
        }
        return null;
    }

    /** 列表里最大 id + 1 */
    public int nextId(String listName) {
        int max = 0;
        for (JsonElement e : list(listName)) {
            max = Math.max(max, intOf(e.getAsJsonObject(), "id", 0));
        }
        return max + 1;
    }

    /** 第 currentPage 页（从 1 起） */
    public static JsonArray page(JsonArray all, int currentPage, int pageSize) {
        JsonArray page = new JsonArray();
        int from = Math.max(0, (currentPage - 1) * pageSize);
        for (int i = from; i < all.size() && i < from + pageSize; i++) {
            page.add(all.get(i));
        }
        return page;
    }

    public static int intOf(JsonObject o, String field, int def) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? def : e.getAsInt();
    }

    public static String strOf(JsonObject o, String field, String def) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? def : e.getAsString();
    }

    public static boolean boolOf(JsonObject o, String field, boolean def) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? def : e.getAsBoolean();
    }

    /** 只取给出的字段（bean 的字段名），没有的跳过 */
    public static JsonObject pick(JsonObject o, String... fields) {
        JsonObject out = new JsonObject();
        for (String f : fields) {
            if (o.has(f)) {
                out.add(f, o.get(f).deepCopy());
            }
        }
        return out;
    }
}
