/* Part of the backend stand-in (see BackendServer): the calls of the H5 container (payment, upload, share). */
package com.renralia.yq.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * H5 页面的接口：订单支付（支付方式、下单、支付状态、订单查询、未支付提醒）、录音上传、房源分享码。
 * 订单在 seed 的 payOrders（按 mobile 属于用户；payTypes 里 1 支付宝、2 微信）；
 * 支付替身不付款，所以订单只在 seed 或测试里变成 paid。上传记在 uploads，分享码记在 houseShareCodes
 */
public class WebRoutes implements Routes {

    @Override
    public void register(BackendServer s) {
        // 订单可用的支付方式
        s.post("reserve-service/api/v2/site/payment/list", req -> {
            JsonObject order = order(req);
            return BackendServer.ok(order.get("payTypes"));
        });

        // 下单：payType 0 微信、1 支付宝，返回给支付插件的参数
        s.post("orderpay-service/api/v2/cmpay/payImmediately", req -> {
            JsonObject order = order(req);
            if ("paid".equals(Store.strOf(order, "payStatus", ""))) {
                return BackendServer.fail(BackendServer.CODE_FAIL, "订单已支付");
            }
            int payType = req.integer("payType", -1);
            int channel = payType == 0 ? 2 : payType == 1 ? 1 : 0;
            if (!order.getAsJsonArray("payTypes").contains(new JsonPrimitive(channel))) {
                return BackendServer.fail(BackendServer.CODE_FAIL, "不支持该支付方式");
            }
            String merOrderId = "UMS" + Store.strOf(order, "orderNo", "");
            order.addProperty("payType", payType);
            order.addProperty("payMode", req.integer("payMode", 0));
            order.addProperty("merOrderId", merOrderId);
            JsonObject payRequest = new JsonObject();
            payRequest.addProperty("merOrderId", merOrderId);
            payRequest.addProperty("totalAmount", Store.strOf(order, "amount", ""));
            payRequest.addProperty("channel", payType == 0 ? "wx" : "alipay");
            JsonObject data = new JsonObject();
            data.addProperty("status", "WAIT_BUYER_PAY");
            data.addProperty("merOrderId", merOrderId);
            data.add("appPayRequest", payRequest);
            return BackendServer.ok(data);
        });

        // 支付状态：unpaid / paid
        s.post("orderpay-service/api/v2/cmpay/queryOrderStatus", req -> {
            JsonObject data = new JsonObject();
            data.addProperty("payStatus", Store.strOf(order(req), "payStatus", "unpaid"));
            return BackendServer.ok(data);
        });

        // 订单详情
        s.post("orderpay-service/api/v2/cmpay/queryOrder", req -> BackendServer.ok(
                Store.pick(order(req), "orderNo", "title", "amount", "payStatus", "merOrderId")));

        // 离开未支付的订单：给用户发一条待支付提醒
        s.post("reserve-service/api/v2/siteOrder/addOrder/pushMsg", req -> {
            JsonObject order = order(req);
            if (!"unpaid".equals(Store.strOf(order, "payStatus", ""))) {
                return BackendServer.ok(null);
            }
            Date now = new Date();
            JsonArray messages = req.store().list("messages");
            int id = req.store().nextId("messages");
            JsonObject msg = new JsonObject();
            msg.addProperty("id", id);
            msg.addProperty("msgId", "M" + id);
            msg.addProperty("mobile", Store.strOf(order, "mobile", ""));
            msg.addProperty("type", "system");
            msg.addProperty("title", "订单待支付");
            msg.addProperty("content", "您的订单" + Store.strOf(order, "orderNo", "") + "（" + Store.strOf(order, "title", "")
                    + "）尚未支付，请在有效时间内完成支付");
            msg.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
            msg.addProperty("timeString", new SimpleDateFormat("HH:mm").format(now));
            msg.addProperty("dateString", new SimpleDateFormat("yyyy-MM-dd").format(now));
            msg.addProperty("readStatus", 0);
            msg.addProperty("packageType", "");
            msg.addProperty("jumpLink", "");
            msg.addProperty("jumpParamsJson", "");
            msg.addProperty("extraDataArry", "[]");
            messages.add(msg);
            return BackendServer.ok(null);
        });

        // 录音上传（multipart 的 file 部分），回 uuid
        s.post("park-service/ext/gd/uploadFile", req -> {
            String type = req.header("Content-Type");
            int b = type == null ? -1 : type.indexOf("boundary=");
            if (b < 0) {
                return BackendServer.fail(BackendServer.CODE_FAIL, "请上传文件");
            }
            String body = new String(req.rawBody, StandardCharsets.ISO_8859_1);
            String boundary = "--" + type.substring(b + "boundary=".length());
            int nameAt = body.indexOf("filename=\"");
            int start = body.indexOf("\r\n\r\n", nameAt) + 4;
            int end = body.indexOf("\r\n" + boundary, start);
            if (nameAt < 0 || start < 4 || end < 0) {
                return BackendServer.fail(BackendServer.CODE_FAIL, "请上传文件");
            }
            String name = body.substring(nameAt + 10, body.indexOf('"', nameAt + 10));
            JsonObject upload = new JsonObject();
            upload.addProperty("uuid", "F" + (req.store().list("uploads").size() + 1001));
            upload.addProperty("name", URLDecoder.decode(name, "UTF-8"));
            upload.addProperty("size", end - start);
            // 前 12 字节，wav 为 RIFF....WAVE
            upload.addProperty("head", body.substring(start, Math.min(end, start + 12)));
            req.store().list("uploads").add(upload);
            JsonObject data = new JsonObject();
            data.addProperty("uuid", Store.strOf(upload, "uuid", ""));
            return BackendServer.ok(data);
        });

        // 房源分享码：busiValue 为房源 id
        s.post("park-service/api/v1/house/lease/shareCodeLink", req -> {
            String houseId = req.str("busiValue", "");
            if (!houseExists(req.store(), houseId)) {
                return BackendServer.fail(BackendServer.CODE_FAIL, "房源不存在");
            }
            JsonArray codes = req.store().list("houseShareCodes");
            JsonObject share = new JsonObject();
            share.addProperty("code", "HS" + houseId + "-" + (codes.size() + 1));
            share.addProperty("busiValue", houseId);
            share.addProperty("mobile", Store.strOf(req.user(), "mobile", ""));
            codes.add(share);
            return BackendServer.ok(Store.pick(share, "code"));
        });
    }

    /** 请求里 orderNo 指的、属于当前用户的订单 */
    private static JsonObject order(Request req) {
        JsonObject user = req.requireUser();
        JsonObject order = req.store().find("payOrders", "orderNo", req.str("orderNo", null));
        if (order == null || !Store.strOf(order, "mobile", "").equals(Store.strOf(user, "mobile", null))) {
            throw new BackendServer.ApiError(BackendServer.CODE_FAIL, "订单不存在");
        }
        return order;
    }

    private static boolean houseExists(Store store, String houseId) {
        JsonObject houses = store.obj("houses");
        if (houses == null) {
            return false;
        }
        for (String park : houses.keySet()) {
            JsonElement list = houses.getAsJsonObject(park).get("newHouseList");
            if (list == null || !list.isJsonArray()) {
                continue;
            }
            for (JsonElement house : list.getAsJsonArray()) {
                if (houseId.equals(Store.strOf(house.getAsJsonObject(), "houseId", null))) {
                    return true;
                }
            }
        }
        return false;
    }
}
