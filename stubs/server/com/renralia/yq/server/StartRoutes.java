/* Part of the backend stand-in (see BackendServer): the calls of the app's start and home tabs. */
package com.renralia.yq.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 启动与首页：token 校验、定位查园区、底部 tab（v1 通用 / v2 按角色）、首页布局与板块数据、
 * 未读数、积分、灰色蒙层、埋点、房源、启动广告、版本检查、弹窗配置
 */
public class StartRoutes implements Routes {

    @Override
    public void register(BackendServer s) {
        // 身份校验：token 在请求头
        s.post("park-service/api/v1/user/token/check", req -> {
            JsonObject data = new JsonObject();
            data.addProperty("valid", req.user() != null);
            return BackendServer.ok(data);
        });

        // 按定位查园区：按城市分组，选中用户当前园区（未登录为默认园区）
        s.post("park-service/api/v1/park/queryByLocation", req -> {
            JsonObject user = req.user();
            int selectId = Store.intOf(user, "parkId", 0);
            if (selectId == 0 || req.store().park(selectId) == null) {
                selectId = Store.intOf(req.store().root(), "defaultParkId", 0);
            }
            Map<String, JsonArray> byCity = new LinkedHashMap<>();
            for (JsonElement e : req.store().list("parks")) {
                JsonObject park = e.getAsJsonObject();
                JsonObject item = Store.pick(park, "id", "parkName", "productType", "virtualParkName",
                        "detailsUrl", "serviceHotline", "contacts");
                item.addProperty("selected", Store.intOf(park, "id", 0) == selectId);
                byCity.computeIfAbsent(Store.strOf(park, "city", ""), k -> new JsonArray()).add(item);
            }
            JsonArray result = new JsonArray();
            for (Map.Entry<String, JsonArray> entry : byCity.entrySet()) {
                JsonObject city = new JsonObject();
                city.addProperty("city", entry.getKey());
                city.add("parks", entry.getValue());
                result.add(city);
            }
            return BackendServer.ok(result);
        });

        // v1 通用布局（底部 tab 列表）；带 productCode 时只回该 tab 的布局（LayoutSortBean）
        s.post("park-service/api/v1/product/config/query", req -> {
            JsonArray products = products(req, "cyyq");
            if (req.has("productCode")) {
                String code = req.str("productCode", "");
                for (JsonElement e : products) {
                    if (code.equals(Store.strOf(e.getAsJsonObject(), "productCode", null))) {
                        return BackendServer.ok(e);
                    }
                }
                return BackendServer.ok(null);
            }
            return BackendServer.ok(products);
        });

        // v2 个性化布局：按登录用户角色（CYYQ 用通用布局）；没有配置回 code 1（app 回退到通用布局）
        s.post("park-service/api/v2/product/config/query", req -> {
            JsonObject user = req.requireUser();
            String role = Store.strOf(user, "roleType", "CYYQ").toLowerCase();
            JsonArray products = "cyyq".equals(role) ? new JsonArray() : products(req, role);
            if (products.size() == 0) {
                return BackendServer.fail(BackendServer.CODE_FAIL, "暂无个性化配置");
            }
            return BackendServer.ok(products);
        });

        // 板块数据（HomeBean：每个 l_* 布局码一个列表）
        s.post("park-service/api/v1/product/data/query", req ->
                BackendServer.ok(sections(req.store(), req.integer("parkId", 0)).deepCopy()));

        // 头部 tab
        s.post("park-service/api/v1/tab/query", req -> BackendServer.ok(req.store().list("headTabs")));

        // 未读消息数
        s.post("message-service/api/v2/msginfo/getUnreadMsgCount", req -> {
            JsonObject user = req.requireUser();
            String mobile = Store.strOf(user, "mobile", "");
            int count = 0;
            for (JsonElement e : req.store().list("messages")) {
                JsonObject msg = e.getAsJsonObject();
                if (mobile.equals(Store.strOf(msg, "mobile", null)) && Store.intOf(msg, "readStatus", 0) == 0) {
                    count++;
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("count", count);
            return BackendServer.ok(data);
        });

        // 积分余额（BeanDetail：小程序信息 + 积分）
        s.post("park-service/api/v2/cmp/point/balance", req -> {
            JsonObject user = req.requireUser();
            JsonObject mini = req.store().obj("pointMiniProgram");
            JsonObject data = mini == null ? new JsonObject() : mini.deepCopy();
            data.addProperty("point", Store.intOf(user, "point", 0));
            return BackendServer.ok(data);
        });

        // 灰色蒙层
        s.post("park-service/api/v1/sys/app/mask", req -> {
            JsonObject data = new JsonObject();
            data.addProperty("maskFlag", Store.strOf(req.store().obj("mask"), "maskFlag", "false"));
            return BackendServer.ok(data);
        });

        // 埋点：记下每条
        s.post("common-service/api/v1/behavior/save", req -> {
            if (req.body.has("dto") && req.body.get("dto").isJsonArray()) {
                req.store().list("events").addAll(req.body.getAsJsonArray("dto"));
            }
            return BackendServer.ok(null);
        });

        // 房源：园区没有房源配置回 null，推荐小区分页
        s.post("park-service/api/v1/house/lease/queryAllCommunity", req -> {
            JsonObject houses = req.store().obj("houses");
            JsonElement park = houses == null ? null : houses.get(String.valueOf(req.integer("parkId", 0)));
            if (park == null || !park.isJsonObject()) {
                return BackendServer.ok(null);
            }
            JsonObject config = park.getAsJsonObject();
            JsonObject data = Store.pick(config, "houseSearchUrl", "houseHomeJumpUrl", "houseHomeUrl", "newHouseList");
            if (!data.has("newHouseList")) {
                data.add("newHouseList", new JsonArray());
            }
            JsonArray communities = config.has("communities") ? config.getAsJsonArray("communities") : new JsonArray();
            JsonObject page = new JsonObject();
            page.add("data", Store.page(communities, req.integer("currentPage", 1), req.integer("pageSize", 10)));
            data.add("communityPage", page);
            return BackendServer.ok(data);
        });

        // 启动广告：园区没有广告回 null；版本不同则 isUpdate=1
        s.post("advertisement-service/open/v2/startAd/update", req -> {
            JsonObject ad = req.store().find("ads", "parkId", String.valueOf(req.integer("parkId", 0)));
            if (ad == null) {
                return BackendServer.ok(null);
            }
            JsonObject data = Store.pick(ad, "version", "startAdVOS");
            // 素材地址为本替身 files/ 下的文件
            for (JsonElement e : data.getAsJsonArray("startAdVOS")) {
                absolute(e.getAsJsonObject(), "content");
            }
            String version = Store.strOf(ad, "version", "0");
            data.addProperty("isUpdate", version.equals(req.str("version", "0")) ? 0 : 1);
            return BackendServer.ok(data);
        });

        // 版本检查：回 Android（clientType 2）最新发布的版本，是否更新由 app 比较 versionCode；安装包在 files/ 下
        s.post("park-service/api/v1/app/version/check", req -> {
            JsonObject version = req.store().obj("appVersion");
            if (version == null || req.integer("clientType", 0) != 2) {
                return BackendServer.ok(null);
            }
            return BackendServer.ok(absolute(version.deepCopy(), "downloadUrl"));
        });

        // 弹窗配置：按 types 过滤，只回登录用户当前园区的配置；图片为本替身 files/ 下的文件
        s.post("park-service/api/v1/app/common/get", req -> {
            JsonArray types = req.body.has("types") && req.body.get("types").isJsonArray()
                    ? req.body.getAsJsonArray("types") : new JsonArray();
            int parkId = Store.intOf(req.user(), "parkId", 0);
            JsonArray result = new JsonArray();
            for (JsonElement e : req.store().list("popups")) {
                JsonObject popup = e.getAsJsonObject();
                if (types.contains(popup.get("type")) && Store.intOf(popup, "parkId", 0) == parkId && parkId != 0) {
                    JsonObject item = Store.pick(popup, "type", "data");
                    for (JsonElement d : item.getAsJsonArray("data")) {
                        absolute(absolute(d.getAsJsonObject(), "parkImg"), "bgImg");
                    }
                    result.add(item);
                }
            }
            return BackendServer.ok(result);
        });
    }

    /** 把 field 里相对本替身的地址（files/...）补成完整地址 */
    private static JsonObject absolute(JsonObject o, String field) {
        String url = Store.strOf(o, field, "");
        if (url.startsWith("files/")) {
            o.addProperty(field, BackendServer.baseUrl() + url);
        }
        return o;
    }

    /** 某角色的底部 tab，每个布局的 data 用园区的板块数据填上 */
    private static JsonArray products(Request req, String role) {
        JsonObject all = req.store().obj("products");
        JsonArray result = new JsonArray();
        if (all == null || !all.has(role)) {
            return result;
        }
        JsonObject sections = sections(req.store(), req.integer("parkId", 0));
        for (JsonElement e : all.getAsJsonArray(role)) {
            JsonObject product = e.getAsJsonObject().deepCopy();
            if (product.has("appLayouts")) {
                for (JsonElement l : product.getAsJsonArray("appLayouts")) {
                    JsonObject layout = l.getAsJsonObject();
                    if (!layout.has("data")) {
                        String code = Store.strOf(layout, "layoutCode", "");
                        layout.add("data", sections.has(code) ? sections.get(code).deepCopy() : new JsonArray());
                    }
                }
            }
            result.add(product);
        }
        return result;
    }

    /** 园区的板块数据；园区没有单独配置时用 default */
    static JsonObject sections(Store store, int parkId) {
        JsonObject all = store.obj("sections");
        if (all == null) {
            return new JsonObject();
        }
        JsonElement park = all.get(String.valueOf(parkId));
        if (park != null && park.isJsonObject()) {
            return park.getAsJsonObject();
        }
        return all.has("default") ? all.getAsJsonObject("default") : new JsonObject();
    }
}
