/* Part of the backend stand-in (see BackendServer): the home sections' screens (functions, news, walls, activities...). */
package com.renralia.yq.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * 首页各板块打开的页面：全部功能与常用功能保存、功能提醒与已读、功能 H5 地址、资讯/企业墙/生态资源分页、
 * 政务大厅配置、园区活动（列表与发现页）、我的报名、banner 点击数
 */
public class HomeRoutes implements Routes {
    /** 常用功能上限，与 app 的提示一致 */
    private static final int MAX_COMMON = 14;

    @Override
    public void register(BackendServer s) {
        // 全部功能：按分类（type 非 0 时只回该分类），已在常用里的 selectType=1；未登录时权限为 13
        s.post("park-service/api/v1/userService/func/more", req -> {
            JsonObject user = req.user();
            int parkId = req.integer("parkId", 0);
            String type = req.str("type", "0");
            JsonArray common = commonIds(req.store(), user, parkId);
            JsonArray commonFuncs = new JsonArray();
            for (JsonElement id : common) {
                JsonObject func = req.store().find("functions", "funcId", id.getAsString());
                if (func != null) {
                    commonFuncs.add(func(func, user, common));
                }
            }
            JsonArray types = new JsonArray();
            for (JsonElement e : req.store().list("functionTypes")) {
                JsonObject t = e.getAsJsonObject();
                String typeId = Store.strOf(t, "serviceTypeId", "");
                if (!"0".equals(type) && !type.equals(typeId)) {
                    continue;
                }
                JsonArray funcs = new JsonArray();
                for (JsonElement f : req.store().list("functions")) {
                    if (typeId.equals(Store.strOf(f.getAsJsonObject(), "serviceTypeId", null))) {
                        funcs.add(func(f.getAsJsonObject(), user, common));
                    }
                }
                JsonObject item = t.deepCopy();
                item.add("funcs", funcs);
                types.add(item);
            }
            JsonObject data = new JsonObject();
            data.add("commonlyUsedFuncs", user == null ? new JsonArray() : commonFuncs);
            data.add("types", types);
            return BackendServer.ok(data);
        });

        // 保存常用功能顺序；同时成为该园区首页“常用功能”板块（末项“更多”保留）
        s.post("park-service/api/v1/userService/sort/save", req -> {
            JsonObject user = req.requireUser();
            int parkId = req.integer("parkId", 0);
            JsonArray ids = req.body.has("funcIds") && req.body.get("funcIds").isJsonArray()
                    ? req.body.getAsJsonArray("funcIds") : new JsonArray();
            if (ids.size() > MAX_COMMON) {
                return BackendServer.fail(BackendServer.CODE_FAIL, "最多可添加14个常用功能");
            }
            String mobile = Store.strOf(user, "mobile", "");
            JsonObject saved = null;
            for (JsonElement e : req.store().list("commonFunctions")) {
                JsonObject o = e.getAsJsonObject();
                if (mobile.equals(Store.strOf(o, "mobile", null)) && Store.intOf(o, "parkId", 0) == parkId) {
                    saved = o;
                }
            }
            if (saved == null) {
                saved = new JsonObject();
                saved.addProperty("mobile", mobile);
                saved.addProperty("parkId", parkId);
                req.store().list("commonFunctions").add(saved);
            }
            saved.add("funcIds", ids.deepCopy());
            toHomeSection(req.store(), parkId, ids);
            return BackendServer.ok(null);
        });

        // 功能提醒：配置了提醒且用户没勾过“不再提醒”时 alertFlat=true
        s.post("park-service/ext/alert/index", req -> {
            String code = req.str("funcCode", "");
            JsonObject alert = req.store().find("funcAlerts", "funcCode", code);
            JsonObject data = new JsonObject();
            boolean show = alert != null && !alertRead(req.store(), Store.strOf(req.user(), "mobile", ""), code);
            data.addProperty("alertFlat", show ? "true" : "false");
            data.addProperty("alertTitle", Store.strOf(alert, "alertTitle", ""));
            data.addProperty("content", Store.strOf(alert, "content", ""));
            return BackendServer.ok(data);
        });

        // 勾选“不再提醒”
        s.post("park-service/ext/sf/status", req -> {
            JsonObject user = req.requireUser();
            JsonObject read = new JsonObject();
            read.addProperty("mobile", Store.strOf(user, "mobile", ""));
            read.addProperty("funcCode", req.str("funcCode", ""));
            read.addProperty("appId", req.str("appId", ""));
            req.store().list("funcAlertsRead").add(read);
            return BackendServer.ok(null);
        });

        // 功能的 H5 地址（forwardType 2 的功能 url 为此路径）
        s.post("park-service/ext/func/index", req -> {
            req.requireUser();
            JsonObject data = new JsonObject();
            data.addProperty("url", "https://portal.example/h5/func/" + req.str("code", "")
                    + "?parkId=" + req.integer("parkId", 0) + "&extType=" + req.str("extType", ""));
            data.addProperty("alertFlat", "false");
            return BackendServer.ok(data);
        });

        // 园区资讯 / 企业墙 / 生态资源：按园区分页
        s.post("park-service/api/v1/information/park/page", req -> parkPage(req, "informations"));
        s.post("park-service/api/v1/enterprisewall/park/page", req -> parkPage(req, "enterpriseWalls"));
        s.post("park-service/api/v1/ecologicalresources/park/page", req -> parkPage(req, "ecoResources"));

        // 政务大厅配置
        s.post("park-service/api/v1/govern/config", req ->
                BackendServer.ok(byPark(req.store().list("governConfig"), req.integer("parkId", 0))));

        // 园区活动列表（开放接口，全部园区）
        s.post("activity-service/open/v2/activity/getActivityList", req -> {
            JsonArray items = new JsonArray();
            for (JsonElement e : req.store().list("parkActivities")) {
                items.add(Store.pick(e.getAsJsonObject(), "title", "type", "status", "url", "image", "shareContent",
                        "shareUrl", "needLive", "liveUrl", "activityTagList"));
            }
            return paged(req, items);
        });

        // 发现页活动：按园区分页，字段为 ListBean 的活动字段
        s.post("activity-service/open/v2/activity/getMorePageData", req -> {
            JsonArray items = new JsonArray();
            for (JsonElement e : byPark(req.store().list("parkActivities"), req.integer("id", 0))) {
                JsonObject a = e.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.addProperty("activityName", Store.strOf(a, "title", ""));
                item.addProperty("activityTypeName", Store.strOf(a, "type", ""));
                item.addProperty("activityStatus", Store.intOf(a, "status", 0));
                item.addProperty("imageUrl", Store.strOf(a, "image", ""));
                item.addProperty("detailUrl", Store.strOf(a, "url", ""));
                item.addProperty("wxShareUrl", Store.strOf(a, "shareUrl", ""));
                item.addProperty("shareContent", Store.strOf(a, "shareContent", ""));
                item.addProperty("needLive", Store.intOf(a, "needLive", 0));
                item.addProperty("liveUrl", Store.strOf(a, "liveUrl", ""));
                item.add("labelStrList", a.has("activityTagList") ? a.get("activityTagList").deepCopy() : new JsonArray());
                items.add(item);
            }
            return paged(req, items);
        });

        // 我报名的活动
        s.post("activity-service/api/v2/activity/signup/pageSignupActivityInfo", req -> {
            String mobile = Store.strOf(req.requireUser(), "mobile", "");
            JsonArray items = new JsonArray();
            for (JsonElement e : req.store().list("activitySignups")) {
                JsonObject signup = e.getAsJsonObject();
                if (!mobile.equals(Store.strOf(signup, "mobile", null))) {
                    continue;
                }
                JsonObject a = req.store().find("parkActivities", "id", Store.strOf(signup, "activityId", ""));
                JsonObject item = Store.pick(signup, "status", "signupNum", "signupDetailURL");
                item.addProperty("activityName", Store.strOf(a, "title", ""));
                item.addProperty("imageUrl", Store.strOf(a, "image", ""));
                item.addProperty("activityStartTime", Store.strOf(a, "startTime", ""));
                item.addProperty("activityAddress", Store.strOf(a, "address", ""));
                item.addProperty("belongParkName", Store.strOf(req.store().park(Store.intOf(a, "parkId", 0)), "parkName", ""));
                items.add(item);
            }
            return paged(req, items);
        });

        // banner 点击数
        s.post("park-service/api/v1/banner/add/clickCount", req -> {
            JsonObject clicks = req.store().obj("bannerClicks");
            if (clicks == null) {
                clicks = new JsonObject();
                req.store().root().add("bannerClicks", clicks);
            }
            String id = req.str("id", "");
            clicks.addProperty(id, Store.intOf(clicks, id, 0) + 1);
            return BackendServer.ok(null);
        });
    }

    /** 用户在该园区的常用功能 id；没有保存过为空 */
    private static JsonArray commonIds(Store store, JsonObject user, int parkId) {
        String mobile = Store.strOf(user, "mobile", null);
        for (JsonElement e : store.list("commonFunctions")) {
            JsonObject o = e.getAsJsonObject();
            if (mobile != null && mobile.equals(Store.strOf(o, "mobile", null)) && Store.intOf(o, "parkId", 0) == parkId) {
                return o.getAsJsonArray("funcIds");
            }
        }
        return new JsonArray();
    }

    private static JsonObject func(JsonObject f, JsonObject user, JsonArray common) {
        JsonObject item = Store.pick(f, "funcId", "funcCode", "funcName", "funcIconUrl", "type", "url", "extType", "permissions");
        item.addProperty("selectType", common.contains(f.get("funcId")) ? 1 : 0);
        if (user == null) {
            item.addProperty("permissions", "13");
        }
        return item;
    }

    private static boolean alertRead(Store store, String mobile, String code) {
        for (JsonElement e : store.list("funcAlertsRead")) {
            JsonObject o = e.getAsJsonObject();
            if (mobile.equals(Store.strOf(o, "mobile", null)) && code.equals(Store.strOf(o, "funcCode", null))) {
                return true;
            }
        }
        return false;
    }

    /** 把保存的常用功能写成该园区的 l_user_services（园区没有单独板块时先复制 default） */
    private static void toHomeSection(Store store, int parkId, JsonArray ids) {
        JsonObject all = store.obj("sections");
        if (all == null) {
            return;
        }
        String key = String.valueOf(parkId);
        if (!all.has(key) && all.has("default")) {
            all.add(key, all.getAsJsonObject("default").deepCopy());
        }
        JsonObject park = all.has(key) ? all.getAsJsonObject(key) : null;
        if (park == null) {
            return;
        }
        JsonArray old = park.has("l_user_services") ? park.getAsJsonArray("l_user_services") : new JsonArray();
        JsonArray items = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject f = store.find("functions", "funcId", id.getAsString());
            if (f == null) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("id", Store.intOf(f, "funcId", 0));
            item.addProperty("code", Store.strOf(f, "funcCode", ""));
            item.addProperty("title", Store.strOf(f, "funcName", ""));
            item.addProperty("icon", Store.strOf(f, "funcIconUrl", ""));
            item.addProperty("url", Store.strOf(f, "url", ""));
            item.addProperty("forwardType", Store.strOf(f, "type", "0"));
            item.addProperty("permissions", Store.strOf(f, "permissions", "10"));
            item.addProperty("extType", Store.strOf(f, "extType", ""));
            items.add(item);
        }
        if (old.size() > 0) {
            items.add(old.get(old.size() - 1).deepCopy());
        }
        park.add("l_user_services", items);
    }

    private static JsonArray byPark(JsonArray all, int parkId) {
        JsonArray result = new JsonArray();
        for (JsonElement e : all) {
            if (Store.intOf(e.getAsJsonObject(), "parkId", 0) == parkId) {
                result.add(e);
            }
        }
        return result;
    }

    /** 园区（参数 id）的列表分页，ServicesListBean：totalPage + data */
    private static JsonObject parkPage(Request req, String listName) {
        return paged(req, byPark(req.store().list(listName), req.integer("id", 0)));
    }

    private static JsonObject paged(Request req, JsonArray all) {
        int pageSize = Math.max(1, req.integer("pageSize", 10));
        JsonObject data = new JsonObject();
        data.addProperty("totalPage", (all.size() + pageSize - 1) / pageSize);
        data.add("data", Store.page(all, req.integer("currentPage", 1), pageSize).deepCopy());
        return BackendServer.ok(data);
    }
}
