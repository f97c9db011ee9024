/* Part of the backend stand-in (see BackendServer): message box and park announcements. */
package com.renralia.yq.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * 消息盒子：分类（有消息的分类，带未读数和通知开关）、分类下的消息分页、消息详情、已读（单条或整类）、
 * 通知开关、清空分类；园区公告分页与已读。消息在 seed 的 messages（按 mobile 属于用户），
 * 分类名在 msgTypes，开关在 msgNotify，公告在 notices（readBy 为已读用户的手机号）
 */
public class MsgRoutes implements Routes {

    /** MsgListBean.DataBean 的字段 */
    private static final String[] MSG_FIELDS = {"id", "msgId", "type", "title", "content", "createTime",
            "timeString", "dateString", "readStatus", "packageType", "jumpLink", "jumpParamsJson", "extraDataArry"};

    @Override
    public void register(BackendServer s) {
        // 消息分类：用户有消息的分类，按 msgTypes 的顺序；摘要取最新一条
        s.post("message-service/api/v2/msginfo/getMsgTypeList", req -> {
            JsonObject user = req.requireUser();
            JsonArray result = new JsonArray();
            for (JsonElement e : req.store().list("msgTypes")) {
                JsonObject msgType = e.getAsJsonObject();
                String type = Store.strOf(msgType, "type", "");
                List<JsonObject> msgs = messages(req.store(), user, type);
                if (msgs.isEmpty()) {
                    continue;
                }
                int unread = 0;
                for (JsonObject msg : msgs) {
                    if (Store.intOf(msg, "readStatus", 0) == 0) {
                        unread++;
                    }
                }
                JsonObject item = Store.pick(msgType, "type", "typeTitle", "iconUrl");
                item.addProperty("content", Store.strOf(msgs.get(0), "title", ""));
                item.addProperty("dateString", Store.strOf(msgs.get(0), "dateString", ""));
                item.addProperty("unreadCount", unread);
                item.addProperty("notifyStatus", Store.intOf(notify(req.store(), user, type), "status", 0));
                result.add(item);
            }
            return BackendServer.ok(result);
        });

        // 分类下的消息，新的在前，分页
        s.post("message-service/api/v2/msginfo/getMsgInfoList", req -> {
            JsonObject user = req.requireUser();
            JsonArray all = new JsonArray();
            for (JsonObject msg : messages(req.store(), user, req.str("type", ""))) {
                all.add(Store.pick(msg, MSG_FIELDS));
            }
            JsonObject data = new JsonObject();
            data.add("data", Store.page(all, req.integer("currentPage", 1), req.integer("pageSize", 10)));
            return BackendServer.ok(data);
        });

        // 消息详情：列表按 id 查，推送按 msgInfoId（消息的 msgId）查
        s.post("message-service/api/v2/msg/index", req -> {
            JsonObject user = req.requireUser();
            JsonObject msg = find(req.store(), user, req.has("id") ? req.str("id", "") : req.str("msgInfoId", ""));
            if (msg == null) {
                return BackendServer.fail(BackendServer.CODE_FAIL, "消息不存在");
            }
            return BackendServer.ok(Store.pick(msg, MSG_FIELDS));
        });

        // 设为已读：带 msgId 为一条（id 或 msgId），不带为该分类全部
        s.post("message-service/api/v2/msginfo/setToRead", req -> {
            JsonObject user = req.requireUser();
            if (req.has("msgId")) {
                JsonObject msg = find(req.store(), user, req.str("msgId", ""));
                if (msg == null) {
                    return BackendServer.fail(BackendServer.CODE_FAIL, "消息不存在");
                }
                msg.addProperty("readStatus", 1);
            } else {
                for (JsonObject msg : messages(req.store(), user, req.str("type", ""))) {
                    msg.addProperty("readStatus", 1);
                }
            }
            return BackendServer.ok(null);
        });

        // 通知开关：按用户和分类记下
        s.post("message-service/api/v2/msgnotifyswitch/updateNotifyStatus", req -> {
            JsonObject user = req.requireUser();
            String type = req.str("type", "");
            JsonObject sw = notify(req.store(), user, type);
            if (sw == null) {
                sw = new JsonObject();
                sw.addProperty("mobile", Store.strOf(user, "mobile", ""));
                sw.addProperty("type", type);
                req.store().list("msgNotify").add(sw);
            }
            sw.addProperty("status", req.integer("status", 0));
            return BackendServer.ok(null);
        });

        // 清空分类：删掉用户在该分类的消息
        s.post("message-service/api/v2/msginfo/clearMsgList", req -> {
            JsonObject user = req.requireUser();
            String mobile = Store.strOf(user, "mobile", "");
            String type = req.str("type", "");
            Iterator<JsonElement> it = req.store().list("messages").iterator();
            while (it.hasNext()) {
                JsonObject msg = it.next().getAsJsonObject();
                if (mobile.equals(Store.strOf(msg, "mobile", null)) && type.equals(Store.strOf(msg, "type", null))) {
                    it.remove();
                }
            }
            return BackendServer.ok(null);
        });

        // 园区公告：参数 id 为园区，新的在前，分页；isRead 按当前用户
        s.post("park-service/api/v1/announcement/list", req -> {
            JsonObject user = req.user();
            String parkId = req.str("id", "");
            List<JsonObject> notices = new ArrayList<>();
            for (JsonElement e : req.store().list("notices")) {
                if (parkId.equals(Store.strOf(e.getAsJsonObject(), "parkId", null))) {
                    notices.add(e.getAsJsonObject());
                }
            }
            notices.sort(Comparator.comparing((JsonObject n) -> Store.strOf(n, "releaseTime", "")).reversed());
            JsonArray all = new JsonArray();
            for (JsonObject notice : notices) {
                JsonObject item = Store.pick(notice, "id", "title", "releaseTime", "type", "url");
                item.addProperty("isRead", user != null && readBy(notice).contains(user.get("mobile")));
                all.add(item);
            }
            JsonObject data = new JsonObject();
            data.add("data", Store.page(all, req.integer("currentPage", 1), req.integer("pageSize", 10)));
            return BackendServer.ok(data);
        });

        // 公告已读
        s.post("park-service/api/v1/announcementuserrel/save", req -> {
            JsonObject user = req.requireUser();
            JsonObject notice = req.store().find("notices", "id", req.str("announcementId", null));
            if (notice == null) {
                return BackendServer.fail(BackendServer.CODE_FAIL, "公告不存在");
            }
            if (!readBy(notice).contains(user.get("mobile"))) {
                readBy(notice).add(user.get("mobile"));
            }
            return BackendServer.ok(null);
        });
    }

    /** 用户在某分类的消息，新的在前 */
    private static List<JsonObject> messages(Store store, JsonObject user, String type) {
        String mobile = Store.strOf(user, "mobile", "");
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement e : store.list("messages")) {
            JsonObject msg = e.getAsJsonObject();
            if (mobile.equals(Store.strOf(msg, "mobile", null)) && type.equals(Store.strOf(msg, "type", null))) {
                result.add(msg);
            }
        }
        result.sort(Comparator.comparing((JsonObject m) -> Store.strOf(m, "createTime", "")).reversed());
        return result;
    }

    /** 用户的一条消息，key 为 id 或 msgId */
    private static JsonObject find(Store store, JsonObject user, String key) {
        String mobile = Store.strOf(user, "mobile", "");
        for (JsonElement e : store.list("messages")) {
            JsonObject msg = e.getAsJsonObject();
            if (mobile.equals(Store.strOf(msg, "mobile", null))
                    && (key.equals(Store.strOf(msg, "id", null)) || key.equals(Store.strOf(msg, "msgId", null)))) {
                return msg;
            }
        }
        return null;
    }

    private static JsonObject notify(Store store, JsonObject user, String type) {
        String mobile = Store.strOf(user, "mobile", "");
        for (JsonElement e : store.list("msgNotify")) {
            JsonObject sw = e.getAsJsonObject();
            if (mobile.equals(Store.strOf(sw, "mobile", null)) && type.equals(Store.strOf(sw, "type", null))) {
                return sw;
            }
        }
        return null;
    }

    private static JsonArray readBy(JsonObject notice) {
        if (!notice.has("readBy") || !notice.get("readBy").isJsonArray()) {
            notice.add("readBy", new JsonArray());
        }
        return notice.getAsJsonArray("readBy");
    }
}
