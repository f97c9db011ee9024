/* Part of the backend stand-in (see BackendServer): companies and colleagues. */
package com.renralia.yq.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * 企业与同事：我的企业、撤销申请、同事分页与搜索、改角色、删除或退出、邀请二维码与微信邀请、
 * 手机号邀请、邀请码加入、搜索企业、关注园区（申请加入企业）、企业管理员。
 * 成员关系在 memberships（status：0 审核中，2 已认证，3 已驳回），邀请码在 invites。
 */
public class CompanyRoutes implements Routes {
    private static final String MEMBERS = "memberships";
    /** 邀请码与 AccessRoutes 的 invite/check/user/exist 共用：inviteCode、custId、inviter、members（已在企业的手机号） */
    private static final String INVITES = "invites";

    @Override
    public void register(BackendServer s) {
        // 我的企业：当前用户的所有成员关系
        s.post("park-service/api/v1/user/company/queryAll", req -> {
            String mobile = Store.strOf(req.requireUser(), "mobile", "");
            JsonArray result = new JsonArray();
            for (JsonElement e : req.store().list(MEMBERS)) {
                JsonObject m = e.getAsJsonObject();
                if (mobile.equals(Store.strOf(m, "mobile", null))) {
                    result.add(enterprise(req.store(), m));
                }
            }
            return BackendServer.ok(result);
        });

        // 撤销（审核中）或删除（已驳回）自己的申请
        s.post("park-service/api/v1/user/company/apply/remove", req -> {
            JsonObject m = member(req.store(), req.str("companyId", null), Store.strOf(req.requireUser(), "mobile", ""));
            boolean removed = m != null && !"2".equals(Store.strOf(m, "status", ""))
                    && req.store().list(MEMBERS).remove(m);
            return result(removed);
        });

        // 同事分页：currentUser 为自己，companyUsers 为其他成员（含待审核）
        s.post("park-service/api/v1/user/company/queryAllUser", req -> {
            JsonObject me = requireMember(req);
            String custId = req.str("companyId", "");
            JsonArray others = new JsonArray();
            for (JsonObject m : members(req.store(), custId)) {
                if (m != me) {
                    others.add(colleague(req.store(), m));
                }
            }
            JsonObject data = new JsonObject();
            data.add("currentUser", colleague(req.store(), me));
            data.add("companyUsers", Store.page(others, req.integer("currentPage", 1), req.integer("pageSize", 20)));
            return BackendServer.ok(data);
        });

        // 按姓名或手机号模糊搜索同事（不分页）
        s.post("park-service/api/v1/user/company/fuzzySearch", req -> {
            requireMember(req);
            String key = req.str("nameAndMobile", "");
            JsonArray result = new JsonArray();
            for (JsonObject m : members(req.store(), req.str("companyId", ""))) {
                JsonObject c = colleague(req.store(), m);
                if (Store.strOf(c, "name", "").contains(key) || Store.strOf(c, "mobile", "").contains(key)) {
                    result.add(c);
                }
            }
            return BackendServer.ok(result);
        });

        // 管理员修改同事角色
        s.post("park-service/api/v1/user/role/update", req -> {
            requireAdmin(req);
            String userType = req.str("userType", "");
            if (userType.isEmpty()) {
                return BackendServer.fail(BackendServer.CODE_FAIL, "请选择身份");
            }
            JsonObject m = member(req.store(), req.str("companyId", null), req.str("mobile", null));
            if (m == null) {
                return result(false);
            }
            m.addProperty("userType", userType);
            return result(true);
        });

        // 删除同事（管理员）或自己退出企业
        s.post("park-service/api/v1/user/delete", req -> {
            JsonObject me = requireMember(req);
            String mobile = req.str("mobile", "");
            if (!mobile.equals(Store.strOf(me, "mobile", null)) && !isAdmin(me)) {
                return BackendServer.fail(BackendServer.CODE_FAIL, "只有企业管理员可以删除同事");
            }
            JsonObject m = member(req.store(), req.str("companyId", null), mobile);
            return result(m != null && req.store().list(MEMBERS).remove(m));
        });

        // 邀请二维码：生成邀请码，url 为二维码图片
        s.post("park-service/api/v1/invite/qrcode/generate", req -> {
            JsonObject invite = newInvite(req, requireMember(req));
            JsonObject data = new JsonObject();
            data.addProperty("companyName", companyName(req.store(), Store.strOf(invite, "custId", "")));
            data.addProperty("url", BackendServer.baseUrl() + "files/invite_qr.png?code=" + Store.strOf(invite, "inviteCode", ""));
            return BackendServer.ok(data);
        });

        // 微信邀请：生成邀请码，shareUrl 经 URL 编码（app 解码后分享）
        s.post("park-service/api/v1/invite/wechat/generate", req -> {
            JsonObject me = requireMember(req);
            JsonObject invite = newInvite(req, me);
            String company = companyName(req.store(), Store.strOf(invite, "custId", ""));
            String url = BackendServer.baseUrl() + "h5/invite?inviter=" + enc(Store.strOf(me, "mobile", ""))
                    + "&company=" + enc(company) + "&inviteCode=" + Store.strOf(invite, "inviteCode", "");
            JsonObject data = new JsonObject();
            data.addProperty("code", Store.strOf(invite, "inviteCode", ""));
            data.addProperty("shareUrl", enc(url));
            data.addProperty("shareTitle", "邀请您加入" + company);
            data.addProperty("shareIcon", "");
            data.addProperty("shareContent", Store.strOf(me, "name", "") + "邀请您加入企业，点击链接完善信息");
            return BackendServer.ok(data);
        });

        // 手机号邀请：管理员邀请直接加入，普通成员邀请需审核；已在企业中的跳过
        s.post("park-service/api/v1/invite/mobile/apply", req -> {
            JsonObject me = requireMember(req);
            String custId = req.str("companyId", "");
            JsonArray inviters = req.body.has("beInviters") && req.body.get("beInviters").isJsonArray()
                    ? req.body.getAsJsonArray("beInviters") : new JsonArray();
            if (inviters.size() == 0) {
                return BackendServer.fail(BackendServer.CODE_FAIL, "没有可邀请的手机号");
            }
            String userTypes = req.str("userTypes", "park_company_user");
            if (userTypes.isEmpty()) {
                return BackendServer.fail(BackendServer.CODE_FAIL, "请选择身份");
            }
            String status = isAdmin(me) ? "2" : "0";
            int added = 0;
            int existed = 0;
            for (JsonElement e : inviters) {
                JsonObject in = e.getAsJsonObject();
                String mobile = Store.strOf(in, "beInviterMobile", "");
                if (member(req.store(), custId, mobile) != null) {
                    existed++;
                    continue;
                }
                req.store().list(MEMBERS).add(newMember(mobile, Store.strOf(in, "beInviterName", ""), custId,
                        req.integer("parkId", 0), status, userTypes));
                added++;
            }
            StringBuilder msg = new StringBuilder();
            msg.append("2".equals(status) ? "已添加" : "已提交").append(added).append("位同事");
            if (!"2".equals(status)) {
                msg.append("，等待管理员审核");
            }
            if (existed > 0) {
                msg.append("，").append(existed).append("位已在企业中");
            }
            return BackendServer.ok(message(msg.toString()));
        });

        // 邀请码加入：提交加入申请，等待管理员审核
        s.post("park-service/api/v1/invite/code/apply", req -> {
            req.requireUser();
            JsonObject invite = req.store().find(INVITES, "inviteCode", req.str("inviteCode", null));
            if (invite == null) {
                return BackendServer.fail(BackendServer.CODE_FAIL, "邀请码无效");
            }
            String custId = Store.strOf(invite, "custId", "");
            String mobile = req.str("beInviterMobile", "");
            JsonObject m = member(req.store(), custId, mobile);
            if (m != null && !"3".equals(Store.strOf(m, "status", ""))) {
                return BackendServer.fail(BackendServer.CODE_FAIL, "该手机号已加入或申请过该企业");
            }
            // 被驳回的可重新申请
            req.store().list(MEMBERS).remove(m);
            req.store().list(MEMBERS).add(newMember(mobile, req.str("beInviterName", ""), custId,
                    Store.intOf(req.store().find("companies", "custId", custId), "parkId", 0), "0", "park_company_user"));
            if (invite.has("members")) {
                invite.getAsJsonArray("members").add(mobile);
            }
            return BackendServer.ok(message("已提交加入" + companyName(req.store(), custId) + "的申请，请等待管理员审核"));
        });

        // 搜索园区企业；已认证或审核中的企业 relation=1 并给出提示
        s.post("park-service/api/v1/enterprise/getEnterpriseList", req -> {
            JsonObject user = req.user();
            String mobile = Store.strOf(user, "mobile", "");
            String likeName = req.str("likeName", "");
            int parkId = req.integer("parkId", 0);
            JsonArray result = new JsonArray();
            for (JsonElement e : req.store().list("companies")) {
                JsonObject c = e.getAsJsonObject();
                if ((parkId != 0 && Store.intOf(c, "parkId", 0) != parkId) || !Store.strOf(c, "name", "").contains(likeName)) {
                    continue;
                }
                JsonObject item = Store.pick(c, "custId", "name");
                JsonObject m = member(req.store(), Store.strOf(c, "custId", ""), mobile);
                String status = Store.strOf(m, "status", "");
                item.addProperty("relation", "2".equals(status) || "0".equals(status) ? 1 : 0);
                item.addProperty("message", "2".equals(status) ? "您已是该企业成员"
                        : "0".equals(status) ? "您已申请加入该企业，请等待审核" : "");
                result.add(item);
            }
            return BackendServer.ok(result);
        });

        // 关注园区（切为当前园区）；带 companyId 时同时申请加入该企业
        s.post("park-service/api/v1/user/park/focus", req -> {
            JsonObject user = req.requireUser();
            int parkId = req.integer("parkId", 0);
            if (req.store().park(parkId) == null) {
                return BackendServer.fail(BackendServer.CODE_FAIL, "园区不存在");
            }
            if (req.has("companyId")) {
                String custId = req.str("companyId", "");
                String mobile = Store.strOf(user, "mobile", "");
                JsonObject m = member(req.store(), custId, mobile);
                if (m != null && !"3".equals(Store.strOf(m, "status", ""))) {
                    return BackendServer.fail(BackendServer.CODE_FAIL, "您已申请过该企业");
                }
                // 被驳回的可重新申请
                req.store().list(MEMBERS).remove(m);
                JsonObject apply = newMember(mobile, req.str("name", ""), custId, parkId, "0", req.str("userType", ""));
                apply.addProperty("professional", req.str("professional", ""));
                req.store().list(MEMBERS).add(apply);
            }
            if (Boolean.parseBoolean(req.str("focus", "false"))) {
                user.addProperty("parkId", parkId);
            }
            return BackendServer.ok(null);
        });

        // 企业管理员（提交申请后展示给用户）
        s.post("park-service/api/v1/user/company/queryAdmin", req -> {
            JsonArray result = new JsonArray();
            for (JsonObject m : members(req.store(), req.str("companyId", ""))) {
                if (isAdmin(m) && "2".equals(Store.strOf(m, "status", ""))) {
                    result.add(Store.pick(colleague(req.store(), m), "name", "headImgUrl"));
                }
            }
            return BackendServer.ok(result);
        });
    }

    private static JsonObject member(Store store, String custId, String mobile) {
        if (custId == null || mobile == null) {
            return null;
        }
        for (JsonElement e : store.list(MEMBERS)) {
            JsonObject m = e.getAsJsonObject();
            if (custId.equals(Store.strOf(m, "custId", null)) && mobile.equals(Store.strOf(m, "mobile", null))) {
                return m;
            }
        }
        return null;
    }

    /** 企业的成员（已认证和待审核，不含已驳回） */
    private static List<JsonObject> members(Store store, String custId) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : store.list(MEMBERS)) {
            JsonObject m = e.getAsJsonObject();
            String status = Store.strOf(m, "status", "");
            if (custId.equals(Store.strOf(m, "custId", null)) && ("2".equals(status) || "0".equals(status))) {
                all.add(m);
            }
        }
        return all;
    }

    /** 当前用户在 companyId 企业的已认证成员关系，不是成员时回复失败 */
    private static JsonObject requireMember(Request req) {
        JsonObject m = member(req.store(), req.str("companyId", null), Store.strOf(req.requireUser(), "mobile", ""));
        if (m == null || !"2".equals(Store.strOf(m, "status", ""))) {
            throw new BackendServer.ApiError(BackendServer.CODE_FAIL, "您不是该企业的认证成员");
        }
        return m;
    }

    private static void requireAdmin(Request req) {
        if (!isAdmin(requireMember(req))) {
            throw new BackendServer.ApiError(BackendServer.CODE_FAIL, "只有企业管理员可以修改身份");
        }
    }

    private static boolean isAdmin(JsonObject m) {
        return Store.strOf(m, "userType", "").contains("company_admin");
    }

    private static JsonObject newMember(String mobile, String name, String custId, int parkId, String status, String userType) {
        JsonObject m = new JsonObject();
        m.addProperty("mobile", mobile);
        m.addProperty("name", name);
        m.addProperty("custId", custId);
        m.addProperty("parkId", parkId);
        m.addProperty("status", status);
        m.addProperty("userType", userType);
        if ("0".equals(status)) {
            m.addProperty("msg", "您的加入申请已提交，");
            m.addProperty("auditMsg", "请等待企业管理员审核");
        }
        return m;
    }

    /** 新邀请码，members 为企业现有成员 */
    private static JsonObject newInvite(Request req, JsonObject inviter) {
        String custId = Store.strOf(inviter, "custId", "");
        JsonArray mobiles = new JsonArray();
        for (JsonObject m : members(req.store(), custId)) {
            mobiles.add(Store.strOf(m, "mobile", ""));
        }
        JsonObject invite = new JsonObject();
        invite.addProperty("inviteCode", "INV-" + custId + "-" + (req.store().list(INVITES).size() + 1));
        invite.addProperty("custId", custId);
        invite.addProperty("inviter", Store.strOf(inviter, "mobile", ""));
        invite.add("members", mobiles);
        req.store().list(INVITES).add(invite);
        return invite;
    }

    /** 我的企业一项（MyBusinessBean.EnterprisesBean） */
    private static JsonObject enterprise(Store store, JsonObject m) {
        JsonObject item = Store.pick(m, "custId", "status", "parkId", "userType", "msg", "auditMsg", "remark");
        item.addProperty("name", companyName(store, Store.strOf(m, "custId", "")));
        item.addProperty("parkName", Store.strOf(store.park(Store.intOf(m, "parkId", 0)), "parkName", ""));
        return item;
    }

    /** 同事（LoginBean）：注册用户取其资料，type 为在该企业的身份 */
    private static JsonObject colleague(Store store, JsonObject m) {
        JsonObject user = store.userByMobile(Store.strOf(m, "mobile", null));
        JsonObject c = user == null ? new JsonObject()
                : Store.pick(user, "name", "nickname", "gender", "birthday", "signature", "headImgUrl", "professional");
        c.addProperty("mobile", Store.strOf(m, "mobile", ""));
        if (Store.strOf(c, "name", "").isEmpty()) {
            c.addProperty("name", Store.strOf(m, "name", ""));
        }
        c.addProperty("type", Store.strOf(m, "userType", ""));
        // 1 为待审核
        c.addProperty("status", "0".equals(Store.strOf(m, "status", "")) ? 1 : 0);
        return c;
    }

    private static String companyName(Store store, String custId) {
        return Store.strOf(store.find("companies", "custId", custId), "name", "");
    }

    private static JsonObject result(boolean ok) {
        JsonObject data = new JsonObject();
        data.addProperty("result", ok);
        return BackendServer.ok(data);
    }

    private static JsonObject message(String msg) {
        JsonObject data = new JsonObject();
        data.addProperty("msg", msg);
        return data;
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }
}
