/* Part of the backend stand-in (see BackendServer): login with the slide captcha and SMS code, the profile. */
package com.renralia.yq.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Iterator;
import java.util.Random;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/**
 * 账号：隐私协议、滑块验证码（出题、校验）、短信验证码、注册或登录、修改个人信息。
 * 出的题记在 captchas（token、secretKey、缺口横坐标 x、是否已通过），发出的短信码记在 smsCodes（手机号 -> 码），
 * 短信码同时打印到标准输出，相当于短信网关
 */
public class AccountRoutes implements Routes {
    /** 验证码成功码，与 LoginActivity 判断的一致 */
    static final String REP_OK = "0000";
    static final String REP_FAIL = "6111";
    /** 背景图尺寸与拼图块边长（原图像素） */
    static final int WIDTH = 310;
    static final int HEIGHT = 155;
    static final int PIECE = 44;
    /** 松手位置与缺口横坐标相差不超过这么多像素算通过 */
    static final int TOLERANCE = 5;

    private final Random mRandom = new Random();

    @Override
    public void register(BackendServer s) {
        // 隐私协议地址
        s.post("park-service/api/v1/sys/privacy", req -> BackendServer.ok(req.store().obj("privacy")));

        // 出题：缺口位置随机，记下 token、密钥和位置
        s.post("park-service/api/v1/captcha/get", req -> {
            int x = PIECE + 10 + mRandom.nextInt(WIDTH - 3 * PIECE - 20);
            int y = 10 + mRandom.nextInt(HEIGHT - PIECE - 20);
            JsonObject captcha = new JsonObject();
            captcha.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
            captcha.addProperty("secretKey", UUID.randomUUID().toString().replace("-", "").substring(0, 16));
            captcha.addProperty("x", x);
            captcha.addProperty("passed", false);
            req.store().list("captchas").add(captcha);

            JsonObject repData = Store.pick(captcha, "token", "secretKey");
            BufferedImage[] images = puzzle(x, y);
            repData.addProperty("originalImageBase64", png(images[0]));
            repData.addProperty("jigsawImageBase64", png(images[1]));
            return BackendServer.ok(captchaAnswer(REP_OK, "成功", repData));
        });

        // 校验：用该题的密钥解开坐标，靠近缺口才通过；不通过的题作废
        s.post("park-service/api/v1/captcha/check", req -> {
            JsonObject captcha = req.store().find("captchas", "token", req.str("token", null));
            if (captcha == null || Store.boolOf(captcha, "passed", false)) {
                return BackendServer.ok(captchaAnswer(REP_FAIL, "验证码已失效，请重新获取", null));
            }
            String pointJson = decode(req.str("pointJson", ""), Store.strOf(captcha, "secretKey", ""));
            JsonElement point = pointJson == null ? null : JsonParser.parseString(pointJson);
            if (point == null || !point.isJsonObject()
                    || Math.abs(Store.intOf(captcha, "x", 0) - point.getAsJsonObject().get("x").getAsDouble()) > TOLERANCE) {
                req.store().list("captchas").remove(captcha);
                return BackendServer.ok(captchaAnswer(REP_FAIL, "验证失败", null));
            }
            captcha.addProperty("passed", true);
            return BackendServer.ok(captchaAnswer(REP_OK, "成功", null));
        });

        // 发短信码：captchaVerification 须能用某道已通过题的密钥解出 "token---坐标"，每道题只用一次
        s.post("park-service/api/v1/sys/sms/login/sendCode", req -> {
            String verification = req.str("captchaVerification", "");
            for (Iterator<JsonElement> it = req.store().list("captchas").iterator(); it.hasNext(); ) {
                JsonObject captcha = it.next().getAsJsonObject();
                String text = decode(verification, Store.strOf(captcha, "secretKey", ""));
                if (Store.boolOf(captcha, "passed", false) && text != null
                        && text.startsWith(Store.strOf(captcha, "token", "") + "---")) {
                    it.remove();
                    String mobile = req.str("mobile", "");
                    String code = String.format("%06d", mRandom.nextInt(1000000));
                    smsCodes(req.store()).addProperty(mobile, code);
                    System.out.println("[sms] " + mobile + " 登录验证码 " + code);
                    return BackendServer.ok(null);
                }
            }
            return BackendServer.fail(BackendServer.CODE_FAIL, "请先完成滑块验证");
        });

        // 注册或登录：码对了才行；没有该手机号的用户就新建（首次登录，需选园区），每次登录换新 token
        s.post("park-service/api/v1/user/registerOrLogin", req -> {
            String mobile = req.str("mobile", "");
            JsonObject codes = smsCodes(req.store());
            String code = Store.strOf(codes, mobile, null);
            if (code == null || !code.equals(req.str("authCode", ""))) {
                return BackendServer.fail(BackendServer.CODE_FAIL, "验证码错误");
            }
            codes.remove(mobile);
            JsonObject user = req.store().userByMobile(mobile);
            if (user == null) {
                user = new JsonObject();
                user.addProperty("id", req.store().nextId("users"));
                user.addProperty("mobile", mobile);
                user.addProperty("roleType", "CYYQ");
                user.addProperty("name", "");
                user.addProperty("nickname", "");
                user.add("gender", JsonNull.INSTANCE);
                user.addProperty("birthday", "");
                user.addProperty("signature", "");
                user.addProperty("headImgUrl", "");
                user.addProperty("professional", "");
                user.addProperty("type", "park_company_user");
                user.addProperty("status", 1);
                user.addProperty("firstLogin", true);
                user.addProperty("userFrom", 0);
                user.addProperty("parkId", req.integer("parkId", 0));
                user.addProperty("point", 0);
                req.store().list("users").add(user);
            }
            user.addProperty("token", "token-" + UUID.randomUUID());
            user.addProperty("phoneInfo", req.str("phoneInfo", ""));
            JsonObject data = Store.pick(user, "token", "mobile", "roleType", "firstLogin", "userFrom", "type",
                    "status", "name", "nickname", "gender", "birthday", "signature", "headImgUrl", "professional");
            user.addProperty("firstLogin", false);
            return BackendServer.ok(data);
        });

        // 修改一项个人信息：attribute 为字段名，content 为新值（性别为数字）
        s.post("park-service/api/v1/user/updateUser", req -> {
            JsonObject user = req.requireUser();
            String attribute = req.str("attribute", "");
            String content = req.str("content", "");
            switch (attribute) {
                case "gender":
                    user.addProperty(attribute, Integer.parseInt(content));
                    break;
                case "nickname":
                case "professional":
                case "signature":
                case "birthday":
                    user.addProperty(attribute, content);
                    break;
                default:
                    return BackendServer.fail(BackendServer.CODE_FAIL, "不支持修改的字段");
            }
            return BackendServer.ok(null);
        });

        // 换头像（multipart 的 file 部分）：照片原样放进 data 地址存为 headImgUrl，回这个地址
        s.post("park-service/api/v1/user/updateUserImage", req -> {
            JsonObject user = req.requireUser();
            AccessRoutes.Part file = AccessRoutes.image(req);
            if (file == null) {
                return BackendServer.fail(BackendServer.CODE_FAIL, "请上传图片");
            }
            String url = file.dataUrl();
            user.addProperty("headImgUrl", url);
            JsonObject data = new JsonObject();
            data.addProperty("imgUrl", url);
            return BackendServer.ok(data);
        });
    }

    private static JsonObject captchaAnswer(String repCode, String repMsg, JsonObject repData) {
        JsonObject answer = new JsonObject();
        answer.addProperty("repCode", repCode);
        answer.addProperty("repMsg", repMsg);
        answer.add("repData", repData == null ? JsonNull.INSTANCE : repData);
        return answer;
    }

    private static JsonObject smsCodes(Store store) {
        JsonObject codes = store.obj("smsCodes");
        if (codes == null) {
            codes = new JsonObject();
            store.root().add("smsCodes", codes);
        }
        return codes;
    }

    /** AES/ECB/PKCS5Padding + Base64，与 app 的 AesUtils.encode 相对；解不开返回 null */
    static String decode(String base64, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(cipher.doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 两张图：带缺口的背景（渐变底 + 横条，缺口处变暗）和等高的透明竖条，竖条里是从背景抠下的方块
     */
    private static BufferedImage[] puzzle(int x, int y) {
        BufferedImage cover = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB);
        BufferedImage block = new BufferedImage(PIECE, HEIGHT, BufferedImage.TYPE_INT_ARGB);
        for (int j = 0; j < HEIGHT; j++) {
            for (int i = 0; i < WIDTH; i++) {
                int blue = 200 - j / 3;
                int rgb = (j / 20) % 2 == 0 ? (120 << 16) | ((160 + i / 8) << 8) | blue : (90 << 16) | (140 << 8) | blue;
                boolean inPiece = i >= x && i < x + PIECE && j >= y && j < y + PIECE;
                boolean edge = inPiece && (i - x < 2 || x + PIECE - i <= 2 || j - y < 2 || y + PIECE - j <= 2);
                if (inPiece) {
                    block.setRGB(i - x, j, 0xFF000000 | (edge ? 0xFFFFFF : rgb));
                    // 缺口：变暗，白边
                    rgb = edge ? 0xFFFFFF : (rgb >> 1) & 0x7F7F7F;
                }
                cover.setRGB(i, j, rgb);
            }
        }
        return new BufferedImage[]{cover, block};
    }

    private static String png(BufferedImage image) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }
}
