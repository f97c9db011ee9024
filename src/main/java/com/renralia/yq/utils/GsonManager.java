/*
 * Holds one Gson built at class load with HTML escaping disabled, so characters such as <, >, &
 * and = stay literal in output, and wraps parsing so null or empty JSON yields null instead of a
 * Gson call.
 */
package com.renralia.yq.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

public class GsonManager {

    private static Gson gson = null;

    static
    {
        if (gson == null)
        {
            gson = new GsonBuilder().disableHtmlEscaping().create();
        }
    }

    // 在某些极端情况下，还是建议把构造方法私有化，防止不安全的操作
    private GsonManager()
    {
    }

    /**
     * 获取Gson实例
     * @return
     */
    public static Gson getGsonInstance()
    {
        return gson;
    }


    /**
     * 将json字符串转化为实体类
     * @param clz
     * @param json
     * @param <T>
     * @return
     */
    public static <T> T getObj(Class<T> clz,String json) {
        return !TextUtils.isEmpty(json)?getGsonInstance().fromJson(json, clz):null;
    }

    /**
     * json解析泛型集合
     * @param tp
     * @param json
     * @param <T>
     * @return
     */
    public static <T> T getObjList(java.lang.reflect.Type tp, String json) {
        return !TextUtils.isEmpty(json)?getGsonInstance().fromJson(json, tp):null;
    }

    /**
     * Serializes with the Gson passed in, not the shared instance.
     */
    public static String toJson(Gson gson, Object obj) {
        return gson.toJson(obj);
    }

}
