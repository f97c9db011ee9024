package com.renralia.yq.net;

/**
 * 网络配置
 */
public class NetConfig {
    /**
     * 登录凭证，请求头 token 带上
     */
    public static String TOKEN = "";

    /**
     * 录音上传时置为 false，结束后恢复 true
     */
    public static boolean ISNEEDENCODE = true;
}
