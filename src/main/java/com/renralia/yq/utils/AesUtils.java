/*
 * Encrypts and decrypts short strings with AES in ECB mode as Base64 text, using a key from the
 * caller for encode and the fixed KEY for decrypt.
 */
package com.renralia.yq.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/ECB/PKCS5Padding 加解密，密文用 Base64（NO_WRAP）
 */
public class AesUtils {

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";
    /** 二维码内容的密钥 */
    public static final String KEY = "YqQrPayloadKey16";

    /**
     * 滑块验证用：content 用服务端给的 secretKey 加密，失败返回 null
     */
    public static String encode(String content, String key) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // The key's UTF-8 bytes must be 16, 24 or 32 long; any other length makes init throw,
            // and encode then returns null.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            byte[] bytes = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 二维码内容解密，不是密文时原样返回
     */
    public static String decrypt(String content) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            // Any failure, such as input that is not Base64, a wrong block length or a padding
            // mismatch, returns the input unchanged, null included.
            byte[] bytes = cipher.doFinal(Base64.decode(content, Base64.NO_WRAP));
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return content;
        }
    }
}
