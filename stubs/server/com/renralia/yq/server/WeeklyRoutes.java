/* Part of the backend stand-in (see BackendServer): the weekly reports of the parks. */
package com.renralia.yq.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * 周报：按期次、园区、公司查周报详情（期次为空取最新一期），园区的期次列表。
 * 期次在 weeklyWeeks（新的在前），周报在 weeklyReports（带 infoCode、companyCode、parkCode）。
 * 驾驶舱的看板与机构树随首页布局下发（sections 的 l_bi_layout），不在这里。
 */
public class WeeklyRoutes implements Routes {

    @Override
    public void register(BackendServer s) {
        // 周报详情：没有这一期（或这个园区、公司）的周报时回空列表
        s.post("park-service/api/v1/weekly/detail", req -> {
            req.requireUser();
            String infoCode = req.str("infoCode", "");
            String parkCode = req.str("parkCode", "");
            String companyCode = req.str("companyCode", "");
            JsonArray result = new JsonArray();
            for (JsonElement w : req.store().list("weeklyWeeks")) {
                String code = Store.strOf(w.getAsJsonObject(), "infoCode", "");
                if (!infoCode.isEmpty() && !infoCode.equals(code)) {
                    continue;
                }
                JsonObject report = report(req.store(), code, parkCode, companyCode);
                if (report != null) {
                    result.add(report.deepCopy());
                    break;
                }
            }
            return BackendServer.ok(result);
        });

        // 园区的期次列表（新的在前），有周报的园区才有
        s.post("park-service/api/v1/weekly/list", req -> {
            req.requireUser();
            String parkCode = req.str("parkCode", "");
            JsonArray result = new JsonArray();
            if (req.store().find("weeklyReports", "parkCode", parkCode) != null) {
                for (JsonElement w : req.store().list("weeklyWeeks")) {
                    result.add(Store.pick(w.getAsJsonObject(), "infoCode", "infoDate"));
                }
            }
            return BackendServer.ok(result);
        });
    }

    private static JsonObject report(Store store, String infoCode, String parkCode, String companyCode) {
        for (JsonElement e : store.list("weeklyReports")) {
            JsonObject r = e.getAsJsonObject();
            if (infoCode.equals(Store.strOf(r, "infoCode", null)) && parkCode.equals(Store.strOf(r, "parkCode", null))
                    && companyCode.equals(Store.strOf(r, "companyCode", null))) {
                return r;
            }
        }
        return null;
    }
}
