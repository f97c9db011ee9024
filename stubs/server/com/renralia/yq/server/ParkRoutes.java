/* Part of the backend stand-in (see BackendServer): park and city selection, park introduction, park switch. */
package com.renralia.yq.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * 园区与城市：城市列表、按城市查园区（带类型标签）、按 id 查园区、全部园区、切换园区、
 * 其他角色按园区取个性化配置（同时记下用户所在园区）
 */
public class ParkRoutes implements Routes {

    @Override
    public void register(BackendServer s) {
        // 城市列表
        s.post("park-service/api/v1/sys/city", req -> BackendServer.ok(req.store().list("cities")));

        // 按城市查园区：园区列表 + 该城市园区出现过的类型；当前园区按登录用户标记
        s.post("park-service/api/v1/park/queryByAddr", req -> {
            String city = req.str("city", "");
            int current = Store.intOf(req.user(), "parkId", 0);
            JsonArray parks = new JsonArray();
            JsonArray types = new JsonArray();
            for (JsonElement e : req.store().list("parks")) {
                JsonObject park = e.getAsJsonObject();
                if (!city.equals(Store.strOf(park, "city", ""))) {
                    continue;
                }
                JsonObject item = Store.pick(park, "id", "parkName", "productType", "type", "url");
                JsonObject type = req.store().find("parkTypes", "id", Store.strOf(park, "productType", ""));
                item.addProperty("typeName", Store.strOf(type, "typeName", ""));
                boolean isCurrent = current != 0 && Store.intOf(park, "id", 0) == current;
                item.addProperty("currentPark", isCurrent);
                item.addProperty("selected", isCurrent);
                parks.add(item);
                if (type != null && !types.contains(type)) {
                    types.add(type);
                }
            }
            JsonObject data = new JsonObject();
            data.add("types", types);
            data.add("parks", parks);
            return BackendServer.ok(data);
        });

        // 园区详情（园区介绍页）：介绍页是本替身的 files/ 下的文件
        s.post("park-service/api/v1/park/queryById", req -> {
            JsonObject park = req.store().park(req.integer("id", 0));
            if (park == null) {
                return BackendServer.fail(BackendServer.CODE_FAIL, "园区不存在");
            }
            JsonObject data = Store.pick(park, "parkName", "serviceHotline");
            String page = Store.strOf(detail(req.store(), park), "projectTextUrl", "");
            data.addProperty("projectTextUrl", page.isEmpty() ? "" : BackendServer.baseUrl() + page);
            return BackendServer.ok(data);
        });

        // 全部园区（园区推荐 / 切换到探房）
        s.post("park-service/api/v1/park/list", req -> {
            JsonArray result = new JsonArray();
            for (JsonElement e : req.store().list("parks")) {
                JsonObject park = e.getAsJsonObject();
                JsonObject item = Store.pick(detail(req.store(), park), "address", "showPicture");
                item.addProperty("parkId", Store.intOf(park, "id", 0));
                item.addProperty("parkName", Store.strOf(park, "parkName", ""));
                result.add(item);
            }
            return BackendServer.ok(result);
        });

        // 切换园区：改登录用户所在园区
        s.post("park-service/api/v1/user/switch/park", req -> {
            JsonObject user = req.requireUser();
            switchPark(req, user);
            return BackendServer.ok(null);
        });

        // 其他角色切换园区：回该角色在新园区的底部 tab（板块数据按新园区），并记下用户所在园区
        s.post("park-service/api/v2/product/config/park/query", req -> {
            JsonObject user = req.requireUser();
            int parkId = switchPark(req, user);
            JsonObject all = req.store().obj("products");
            String role = Store.strOf(user, "roleType", "CYYQ").toLowerCase();
            if (all == null || !all.has(role)) {
                return BackendServer.fail(BackendServer.CODE_FAIL, "暂无个性化配置");
            }
            JsonObject sections = StartRoutes.sections(req.store(), parkId);
            JsonArray result = all.getAsJsonArray(role).deepCopy();
            for (JsonElement p : result) {
                JsonObject product = p.getAsJsonObject();
                if (!product.has("appLayouts")) {
                    continue;
                }
                for (JsonElement l : product.getAsJsonArray("appLayouts")) {
                    JsonObject layout = l.getAsJsonObject();
                    if (!layout.has("data")) {
                        String code = Store.strOf(layout, "layoutCode", "");
                        layout.add("data", sections.has(code) ? sections.get(code).deepCopy() : new JsonArray());
                    }
                }
            }
            return BackendServer.ok(result);
        });
    }

    /** 请求里的 parkId 须是已有园区，记为用户所在园区 */
    private static int switchPark(Request req, JsonObject user) {
        int parkId = req.integer("parkId", 0);
        if (req.store().park(parkId) == null) {
            throw new BackendServer.ApiError(BackendServer.CODE_FAIL, "园区不存在");
        }
        user.addProperty("parkId", parkId);
        return parkId;
    }

    /** parkDetails 里该园区的介绍页、地址、图片；没有时为空对象 */
    private static JsonObject detail(Store store, JsonObject park) {
        JsonObject all = store.obj("parkDetails");
        JsonElement e = all == null ? null : all.get(Store.strOf(park, "id", ""));
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }
}
