/* Part of the backend stand-in (see BackendServer): space reservations and join-company approvals. */
package com.renralia.yq.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 空间预约：园区的空间类型（图文或网页）、提交预约（存下并回 id）、按 id 查、我在园区的预约列表；
 * 审批（加入企业的申请）：待审批 / 已审批分页列表、通过或驳回（管理员）、删除（申请人）
 */
public class ReservationRoutes implements Routes {
    /** 加入企业的申请即 CompanyRoutes 的成员关系（status：0 审核中，2 已认证，3 已驳回） */
    private static final String MEMBERS = "memberships";

    @Override
    public void register(BackendServer s) {
        // 园区的空间类型，id 为园区；网页内容是本替身 files/ 下的文件
        s.post("park-service/api/v1/space/park/getSpaceInfos", req -> {
            String parkId = req.str("id", "");
            JsonArray result = new JsonArray();
            for (JsonElement e : req.store().list("spaceInfos")) {
                JsonObject space = e.getAsJsonObject();
                if (parkId.equals(Store.strOf(space, "parkId", ""))) {
                    JsonObject item = Store.pick(space, "id", "typeName", "type", "userTel", "content");
                    String url = Store.strOf(space, "url", "");
                    item.addProperty("url", url.isEmpty() ? "" : BackendServer.baseUrl() + url);
                    result.add(item);
                }
            }
            return BackendServer.ok(result);
        });

        // 提交预约：企业、联系人、电话必填，空间须属于该园区
        s.post("park-service/api/v1/space/add/spaceReserve", req -> {
            JsonObject user = req.requireUser();
            JsonObject space = req.store().find("spaceInfos", "id", req.str("spaceId", null));
            if (space == null || !req.str("parkId", "").equals(Store.strOf(space, "parkId", ""))) {
                return BackendServer.fail(BackendServer.CODE_FAIL, "预约的空间不存在");
            }
            String[] required = {"enterpriseName", "userName", "userPhone"};
            for (String field : required) {
                if (req.str(field, "").trim().isEmpty()) {
                    return BackendServer.fail(BackendServer.CODE_FAIL, "请填写完整的预约信息");
                }
            }
            JsonObject reserve = new JsonObject();
            int id = req.store().nextId("spaceReserves");
            reserve.addProperty("id", id);
            reserve.addProperty("parkId", Store.intOf(space, "parkId", 0));
            reserve.addProperty("spaceId", Store.intOf(space, "id", 0));
            reserve.addProperty("mobile", Store.strOf(user, "mobile", ""));
            reserve.addProperty("enterpriseName", req.str("enterpriseName", ""));
            reserve.addProperty("userName", req.str("userName", ""));
            reserve.addProperty("userPhone", req.str("userPhone", ""));
            reserve.addProperty("notes", req.str("notes", ""));
            reserve.addProperty("reservationResourceType", req.integer("reservationResourceType", 0));
            reserve.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            reserve.addProperty("reply", "");
            reserve.addProperty("replyTime", "");
            req.store().list("spaceReserves").add(reserve);
            JsonObject data = new JsonObject();
            data.addProperty("spaceReserveId", id);
            return BackendServer.ok(data);
        });

        // 按 id 查自己的预约
        s.post("park-service/api/v1/space/queryById", req -> {
            JsonObject user = req.requireUser();
            JsonObject reserve = req.store().find("spaceReserves", "id", req.str("id", null));
            if (reserve == null || !Store.strOf(user, "mobile", "").equals(Store.strOf(reserve, "mobile", null))) {
                return BackendServer.fail(BackendServer.CODE_FAIL, "预约不存在");
            }
            return BackendServer.ok(detail(req.store(), user, reserve));
        });

        // 我在园区（id）的预约，新的在前
        s.post("park-service/api/v1/space/park/list", req -> {
            JsonObject user = req.requireUser();
            String mobile = Store.strOf(user, "mobile", "");
            String parkId = req.str("id", "");
            JsonArray result = new JsonArray();
            for (JsonElement e : req.store().list("spaceReserves")) {
                JsonObject reserve = e.getAsJsonObject();
                if (mobile.equals(Store.strOf(reserve, "mobile", null)) && parkId.equals(Store.strOf(reserve, "parkId", ""))) {
                    result.add(detail(req.store(), user, reserve));
                }
            }
            JsonArray newestFirst = new JsonArray();
            for (int i = result.size() - 1; i >= 0; i--) {
                newestFirst.add(result.get(i));
            }
            return BackendServer.ok(newestFirst);
        });

        // 待审批：审核中的加入申请
        s.post("park-service/api/v1/apply/toAudit", req -> applies(req, true));

        // 已审批：经审核通过的和被驳回的申请
        s.post("park-service/api/v1/apply/audited", req -> applies(req, false));

        // 通过（2）或驳回（3）：只有该企业的管理员能审核审核中的申请；驳回原因写进申请人看到的企业状态
        s.post("park-service/api/v1/apply/updateStatus", req -> {
            JsonObject user = req.requireUser();
            JsonObject apply = req.store().find(MEMBERS, "id", req.str("applyId", null));
            if (apply == null) {
                return BackendServer.fail(BackendServer.CODE_FAIL, "申请不存在");
            }
            if (!myType(req.store(), user, Store.strOf(apply, "custId", "")).contains("company_admin")) {
                return BackendServer.fail(BackendServer.CODE_FAIL, "您没有审核权限");
            }
            String result = req.str("auditResult", "");
            if (!"0".equals(Store.strOf(apply, "status", "")) || !("2".equals(result) || "3".equals(result))) {
                return BackendServer.ok(result(false));
            }
            apply.addProperty("status", result);
            apply.addProperty("audited", true);
            apply.remove("msg");
            apply.remove("auditMsg");
            if ("3".equals(result)) {
                String reason = req.str("auditMsg", "");
                String remark = req.str("remark", "");
                apply.addProperty("rejectReason", reason);
                apply.addProperty("rejectRemark", remark);
                apply.addProperty("msg", "您的加入申请未通过，");
                apply.addProperty("auditMsg", "可删除后重新申请");
                apply.addProperty("remark", "驳回原因：" + reason + (remark.isEmpty() ? "" : "，" + remark));
            }
            return BackendServer.ok(result(true));
        });

        // 删除：申请人删除自己被驳回的申请
        s.post("park-service/api/v1/apply/delete", req -> {
            JsonObject user = req.requireUser();
            JsonObject apply = req.store().find(MEMBERS, "id", req.str("applyId", null));
            if (apply == null) {
                return BackendServer.ok(result(false));
            }
            if (!Store.strOf(user, "mobile", "").equals(Store.strOf(apply, "mobile", null))
                    || !"3".equals(Store.strOf(apply, "status", ""))) {
                return BackendServer.fail(BackendServer.CODE_FAIL, "只能删除自己被驳回的申请");
            }
            req.store().list(MEMBERS).remove(apply);
            return BackendServer.ok(result(true));
        });
    }

    /** ApplyDetailBean：企业名为标题，资源类型取空间类型名，备注为提交的 notes */
    private static JsonObject detail(Store store, JsonObject user, JsonObject reserve) {
        JsonObject space = store.find("spaceInfos", "id", Store.strOf(reserve, "spaceId", ""));
        JsonObject data = new JsonObject();
        data.addProperty("icon", Store.strOf(user, "headImgUrl", ""));
        data.addProperty("title", Store.strOf(reserve, "enterpriseName", ""));
        data.addProperty("userName", Store.strOf(reserve, "userName", ""));
        data.addProperty("userTel", Store.strOf(reserve, "userPhone", ""));
        data.addProperty("typeName", Store.strOf(space, "typeName", ""));
        data.addProperty("remark", Store.strOf(reserve, "notes", ""));
        data.addProperty("createTime", Store.strOf(reserve, "createTime", ""));
        data.addProperty("reply", Store.strOf(reserve, "reply", ""));
        data.addProperty("replyTime", Store.strOf(reserve, "replyTime", ""));
        return data;
    }

    /**
     * 审批列表（ApprovalBean），取自 CompanyRoutes 的成员关系：我管理的企业收到的申请和我自己的申请，
     * 带 companyId 时只看该园区的该企业；申请第一次列出时编上 id；currentUserType 为我在该企业的身份
     */
    private static JsonObject applies(Request req, boolean pending) {
        JsonObject user = req.requireUser();
        String mobile = Store.strOf(user, "mobile", "");
        String companyId = req.str("companyId", "");
        String parkId = req.str("parkId", "");
        JsonArray all = new JsonArray();
        for (JsonElement e : req.store().list(MEMBERS)) {
            JsonObject apply = e.getAsJsonObject();
            String status = Store.strOf(apply, "status", "");
            boolean decided = "3".equals(status) || ("2".equals(status) && Store.boolOf(apply, "audited", false));
            if (pending ? !"0".equals(status) : !decided) {
                continue;
            }
            String company = Store.strOf(apply, "custId", "");
            if (!companyId.isEmpty() && (!companyId.equals(company) || !parkId.equals(Store.strOf(apply, "parkId", "")))) {
                continue;
            }
            String myType = myType(req.store(), user, company);
            if (!myType.contains("company_admin") && !mobile.equals(Store.strOf(apply, "mobile", null))) {
                continue;
            }
            if (!apply.has("id")) {
                apply.addProperty("id", req.store().nextId(MEMBERS));
            }
            JsonObject item = Store.pick(apply, "id", "mobile", "name", "parkId", "userType");
            item.addProperty("status", Integer.parseInt(status));
            item.addProperty("companyId", company);
            item.addProperty("companyName", Store.strOf(req.store().find("companies", "custId", company), "name", ""));
            item.addProperty("parkName", Store.strOf(req.store().park(Store.intOf(apply, "parkId", 0)), "parkName", ""));
            item.addProperty("msg", "3".equals(status) ? Store.strOf(apply, "rejectReason", Store.strOf(apply, "remark", "")) : "");
            item.addProperty("remark", Store.strOf(apply, "rejectRemark", ""));
            item.addProperty("invitationtorMobile", "");
            item.addProperty("invitationtorName", "");
            item.addProperty("inviterType", "");
            item.addProperty("currentUserType", myType);
            all.add(item);
        }
        return BackendServer.ok(Store.page(all, req.integer("currentPage", 1), req.integer("pageSize", 20)));
    }

    /** 我在企业里的身份（已认证的成员关系），不是成员时为空 */
    private static String myType(Store store, JsonObject user, String custId) {
        String mobile = Store.strOf(user, "mobile", "");
        for (JsonElement e : store.list(MEMBERS)) {
            JsonObject m = e.getAsJsonObject();
            if (custId.equals(Store.strOf(m, "custId", null)) && mobile.equals(Store.strOf(m, "mobile", null))
                    && "2".equals(Store.strOf(m, "status", ""))) {
                return Store.strOf(m, "userType", "");
            }
        }
        return "";
    }

    private static JsonObject result(boolean ok) {
        JsonObject data = new JsonObject();
        data.addProperty("result", ok);
        return data;
    }
}
