/* Part of the backend stand-in (see BackendServer): access control, door keys and the scan calls. */
package com.renralia.yq.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 门禁：门禁方式 tab、二维码钥匙（每次刷新发新码，有效期到 validSeconds 后或钥匙到期时为止）、
 * 人脸照片（刷新/上传/删除）、我的钥匙与设备；扫码：扫码识别、邀请码检查、活动详情地址、顺丰支付地址
 */
public class AccessRoutes implements Routes {

    private static final String DATE = "yyyy-MM-dd HH:mm:ss";

    @Override
    public void register(BackendServer s) {
        // 园区的门禁方式
        s.post("park-service/ext/acc/index", req -> {
            JsonObject tabs = req.store().obj("accessTabs");
            JsonElement park = tabs == null ? null : tabs.get(String.valueOf(req.integer("parkId", 0)));
            return BackendServer.ok(park == null ? new JsonArray() : park);
        });

        // 二维码钥匙：没有可用钥匙时 qcodeUrl 为空；否则发新码，结束时间不超过钥匙的有效期
        s.post("park-service/ext/acc/qcode/refresh", req -> {
            JsonObject user = req.requireUser();
            int parkId = req.integer("parkId", 0);
            JsonObject data = new JsonObject();
            long keyEnd = -1;
            boolean hasKey = false;
            for (JsonObject key : keys(req.store(), user, parkId)) {
                if (Store.intOf(key, "authStatus", 0) != 3) {
                    continue;
                }
                hasKey = true;
                long end = Store.boolOf(key, "neverExpire", false) ? Long.MAX_VALUE
                        : parse(Store.strOf(key, "authEndDate", ""));
                keyEnd = Math.max(keyEnd, end);
            }
            if (!hasKey) {
                return BackendServer.ok(data);
            }
            JsonObject qr = req.store().obj("accessQr");
            long now = System.currentTimeMillis();
            long end = Math.min(now + Store.intOf(qr, "validSeconds", 60) * 1000L, keyEnd);
            JsonArray issued = req.store().list("accessQrCodes");
            String code = "QR" + (issued.size() + 1);
            JsonObject record = new JsonObject();
            record.addProperty("code", code);
            record.addProperty("mobile", Store.strOf(user, "mobile", ""));
            record.addProperty("parkId", parkId);
            record.addProperty("authStartDate", format(now));
            record.addProperty("authEndDate", format(end));
            issued.add(record);
            data.addProperty("qcodeUrl", BackendServer.baseUrl() + "files/access_qr.png?code=" + code);
            data.addProperty("authStartDate", format(now));
            data.addProperty("authEndDate", format(end));
            data.addProperty("isAuth", true);
            return BackendServer.ok(data);
        });

        // 人脸照片：没有时 faceStatus 为 0
        s.post("park-service/ext/acc/face/refresh", req -> {
            JsonObject face = req.store().find("accessFaces", "mobile", Store.strOf(req.requireUser(), "mobile", ""));
            if (face == null) {
                JsonObject data = new JsonObject();
                data.addProperty("faceStatus", 0);
                return BackendServer.ok(data);
            }
            return BackendServer.ok(Store.pick(face, "faceUrl", "faceStatus", "faceStatusMsg"));
        });

        // 上传人脸（multipart：file 与 parkId）：替换原照片，进入审核
        s.post("park-service/ext/acc/face/upload", req -> {
            String mobile = Store.strOf(req.requireUser(), "mobile", "");
            Part file = image(req);
            if (file == null) {
                return BackendServer.fail(BackendServer.CODE_FAIL, "请上传照片");
            }
            removeFace(req.store(), mobile);
            JsonObject face = new JsonObject();
            face.addProperty("mobile", mobile);
            Part park = part(req, "parkId");
            face.addProperty("parkId", park == null ? "" : park.text());
            face.addProperty("fileName", file.fileName);
            face.addProperty("size", file.bytes.length);
            // 照片原样放进 data 地址，app 显示的就是上传的那张
            face.addProperty("faceUrl", file.dataUrl());
            face.addProperty("faceStatus", 1);
            face.addProperty("faceStatusMsg", "审核中");
            req.store().list("accessFaces").add(face);
            return BackendServer.ok(Store.pick(face, "faceUrl", "faceStatus", "faceStatusMsg"));
        });

        s.post("park-service/ext/acc/face/delete", req -> {
            if (!removeFace(req.store(), Store.strOf(req.requireUser(), "mobile", ""))) {
                return BackendServer.fail(BackendServer.CODE_FAIL, "还没有上传人脸照片");
            }
            return BackendServer.ok(null);
        });

        // 我的钥匙：已授权的设备组
        s.post("park-service/ext/acc/auth/info", req -> {
            JsonArray result = new JsonArray();
            for (JsonObject key : keys(req.store(), req.requireUser(), req.integer("parkId", 0))) {
                if (Store.intOf(key, "authStatus", 0) == 3) {
                    result.add(key(key));
                }
            }
            return BackendServer.ok(result);
        });

        // 授权明细：全部设备组，含授权失败的
        s.post("park-service/ext/acc/auth/list", req -> {
            JsonArray result = new JsonArray();
            for (JsonObject key : keys(req.store(), req.requireUser(), req.integer("parkId", 0))) {
                result.add(key(key));
            }
            return BackendServer.ok(result);
        });

        // 扫码识别：按码回结果，记下谁扫了
        s.post("park-service/api/v1/sys/scan/code", req -> {
            String code = req.str("code", "");
            JsonObject found = req.store().find("scanCodes", "code", code);
            if (found == null) {
                return BackendServer.fail(BackendServer.CODE_FAIL, "二维码已失效");
            }
            JsonObject record = new JsonObject();
            record.addProperty("code", code);
            record.addProperty("mobile", Store.strOf(req.user(), "mobile", ""));
            req.store().list("scanRecords").add(record);
            return BackendServer.ok(Store.pick(found, "type", "status", "msg", "jumpUrl"));
        });

        // 邀请码：当前用户是否已在邀请的企业里
        s.post("park-service/api/v1/invite/check/user/exist", req -> {
            JsonObject user = req.requireUser();
            JsonObject invite = req.store().find("invites", "inviteCode", req.str("inviteCode", ""));
            if (invite == null) {
                return BackendServer.fail(BackendServer.CODE_FAIL, "邀请已失效");
            }
            JsonArray members = invite.has("members") ? invite.getAsJsonArray("members") : new JsonArray();
            JsonObject data = new JsonObject();
            data.addProperty("result", members.contains(user.get("mobile")));
            return BackendServer.ok(data);
        });

        // 活动签到码对应的活动详情地址
        s.post("activity-service/api/v2/activity/detail/url", req -> {
            JsonObject activity = req.store().find("scanActivities", "code", req.str("code", ""));
            if (activity == null) {
                return BackendServer.fail(BackendServer.CODE_FAIL, "活动不存在");
            }
            return BackendServer.ok(Store.pick(activity, "detailUrl"));
        });

        // 顺丰二维码换成收银台地址
        s.post("park-service/ext/sf/findPayQRUrl", req -> {
            req.requireUser();
            String path = req.str("path", "");
            if (path.isEmpty()) {
                return BackendServer.fail(BackendServer.CODE_FAIL, "二维码无效");
            }
            JsonObject data = new JsonObject();
            data.addProperty("url", Store.strOf(req.store().obj("sfPay"), "payUrl", "")
                    + "?qrPath=" + URLEncoder.encode(path, "UTF-8"));
            return BackendServer.ok(data);
        });
    }

    /** 用户在园区的钥匙 */
    private static List<JsonObject> keys(Store store, JsonObject user, int parkId) {
        List<JsonObject> result = new ArrayList<>();
        String mobile = Store.strOf(user, "mobile", "");
        for (JsonElement e : store.list("accessKeys")) {
            JsonObject key = e.getAsJsonObject();
            if (mobile.equals(Store.strOf(key, "mobile", null)) && Store.intOf(key, "parkId", 0) == parkId) {
                result.add(key);
            }
        }
        return result;
    }

    private static JsonObject key(JsonObject key) {
        return Store.pick(key, "deviceGroupId", "deviceGroupName", "authTypeMsg", "authStartDate", "authEndDate",
                "neverExpire", "authStatus", "devices");
    }

    private static boolean removeFace(Store store, String mobile) {
        for (Iterator<JsonElement> it = store.list("accessFaces").iterator(); it.hasNext(); ) {
            if (mobile.equals(Store.strOf(it.next().getAsJsonObject(), "mobile", null))) {
                it.remove();
                return true;
            }
        }
        return false;
    }

    private static String format(long time) {
        return new SimpleDateFormat(DATE, Locale.CHINA).format(new Date(time));
    }

    private static long parse(String date) throws ParseException {
        return new SimpleDateFormat(DATE, Locale.CHINA).parse(date).getTime();
    }

    /** multipart 的一段 */
    static class Part {
        String fileName;
        String type;
        byte[] bytes;

        String text() {
            return new String(bytes, StandardCharsets.UTF_8);
        }

        /** 内容原样放进的 data 地址 */
        String dataUrl() {
            return "data:" + type + ";base64," + Base64.getEncoder().encodeToString(bytes);
        }
    }

    /** 上传的图片：名为 file 的一段，非空且类型为 image/ 时返回，否则为 null */
    static Part image(Request req) {
        Part file = part(req, "file");
        return file == null || file.bytes.length == 0 || file.type == null || !file.type.startsWith("image/") ? null : file;
    }

    /** 取 multipart 请求体里名为 name 的一段，没有时为 null */
    static Part part(Request req, String name) {
        String type = req.header("Content-Type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) {
            return null;
        }
        String boundary = "--" + type.substring(b + "boundary=".length());
        // ISO-8859-1 一字节一字符，切分后可还原原始字节
        String body = new String(req.rawBody, StandardCharsets.ISO_8859_1);
        for (String section : body.split(Pattern.quote(boundary))) {
            int headEnd = section.indexOf("\r\n\r\n");
            if (headEnd < 0) {
                continue;
            }
            String head = section.substring(0, headEnd);
            if (!head.contains("name=\"" + name + "\"")) {
                continue;
            }
            Part part = new Part();
            String content = section.substring(headEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            part.bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            for (String line : head.split("\r\n")) {
                if (line.toLowerCase(Locale.ROOT).startsWith("content-type:")) {
                    part.type = line.substring("content-type:".length()).trim();
                }
                int f = line.indexOf("filename=\"");
                if (f >= 0) {
                    part.fileName = line.substring(f + "filename=\"".length(), line.indexOf('"', f + "filename=\"".length()));
                }
            }
            return part;
        }
        return null;
    }
}
