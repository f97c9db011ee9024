/*
 * Stores and reads primitive values and Gson-serialised objects in one private SharedPreferences
 * file. Every call looks the file up by name and writes with apply, which commits asynchronously.
 * Objects are saved by saveObject as JSON strings and read back by getObj for a plain class, or by
 * getObjList for a generic Type such as a list, both using the shared GsonManager instance.
 */
package com.renralia.yq.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class SharePreferenceUtils {
    /**
     * Every method uses this file name; changing it cuts access to values already stored.
     */
    private static final String FILE_NAME = "ZSYQcom.zsck.yq";
    public static void remove(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        sp.edit().remove(key).apply();
    }//清空所有数据
    /**
     * Wipes every key in the file, saved objects included.
     */
    public static void clear(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.apply();
    }//存储字符串
    public static void putString(Context context, String tag, String str) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        sp.edit().putString(tag, str).apply();
    }//获取保存的字符串
    /**
     * An absent tag gives an empty string, which getObj and getObjList treat as no stored object.
     */
    public static String getString(Context context, String tag) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sp.getString(tag, "");
    }//存储int值
    public static void putInt(Context context, String tag, int value) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        sp.edit().putInt(tag, value).apply();
    }//获取int值
    /**
     * An absent tag reads as 0, so it cannot be told apart from a stored 0.
     */
    public static int getInt(Context context, String tag) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sp.getInt(tag, 0);
    }//存储boolean值
    public static void putBoolean(Context context, String tag, boolean value) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        sp.edit().putBoolean(tag, value).apply();
    }//获取boolean值
    public static boolean getBoolean(Context context, String tag, boolean defaultBoolean) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sp.getBoolean(tag, defaultBoolean);
    }//存储long值

    /**
     * Takes a boxed Long, so a null value throws when it is unboxed for putLong.
     */
    public static void putlong(Context context, String tag, Long value) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        sp.edit().putLong(tag, value).apply();
    }//获取long值
    /**
     * An absent tag reads as 0L.
     */
    public static Long getlong(Context context, String tag) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sp.getLong(tag, 0L);
    }
    /**
     * 保存对象
     *
     * @param obj 实体类
     * @param <T>
     */
    public static <T> void saveObject(T obj,Context context,String tag) {
        // Gson writes a null obj as the text null, which getObj then reads back as null.
        Gson mGson = GsonManager.getGsonInstance();
        String gsonStr = mGson.toJson(obj);
        SharePreferenceUtils.putString(context, tag, gsonStr);
    }

    /**
     * Returns null when nothing is stored; stored text that is not valid JSON for the class makes
     * Gson throw instead.
     */
    public static <T> T getObj(Class<T> clazz,Context context,String tag) {
        String content = SharePreferenceUtils.getString(context, tag);
        if (!TextUtils.isEmpty(content)) {
            T tp = GsonManager.getGsonInstance().fromJson(content, clazz);
            return tp;
        }
        return null;
    }
    /**
     * For generic types, pass a Gson TypeToken type such as new TypeToken<List<X>>(){}.getType();
     * the result is cast to T unchecked, so a mismatched T fails at the caller with a
     * ClassCastException.
     */
    public static <T> T getObjList(Type type,Context context,String tag) {
        String content = SharePreferenceUtils.getString(context, tag);
        if (!TextUtils.isEmpty(content)) {
            T tp = GsonManager.getGsonInstance().fromJson(content,
                    type);
            return tp;
        }
        return null;
    }
}
