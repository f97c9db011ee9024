/* Part of the backend stand-in (see BackendServer): the calls of the settings screens. */
package com.renralia.yq.server;

import com.google.gson.JsonObject;

/**
 * 设置：关于我们、账号注销
 */
public class SetRoutes implements Routes {

    @Override
    public void register(BackendServer s) {
        // 关于我们：介绍页是本替身 files/ 下的文件
        s.post("park-service/api/v1/sys/about", req -> {
            String page = Store.strOf(req.store().obj("about"), "url", "");
            JsonObject data = new JsonObject();
            data.addProperty("url", page.isEmpty() ? "" : BackendServer.baseUrl() + page);
            return BackendServer.ok(data);
        });

        // 账号注销：删掉当前用户，token 随之失效，同一手机号再登录算新用户
        s.post("park-service/api/v1/user/logoff", req -> {
            JsonObject user = req.requireUser();
            req.store().list("users").remove(user);
            return BackendServer.ok(null);
        });
    }
}
