/*
 * Queues click-tracking records in shared preferences under one key and uploads them in batches.
 * saveOrPush loads the pending list, appends one record with the event code, user mobile, park id,
 * device brand and current time, then either stores the list back or hands it to push. push sends
 * the whole list as "dto"; success deletes the stored key, while failure writes the list back so
 * the next saveOrPush sends it again.
 */
package com.renralia.yq.utils;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.renralia.yq.common.Constants;
import com.renralia.yq.net.MyObserver;
import com.renralia.yq.net.RequestUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @ClassName: BuriedPointsUtils
 * @Description: 埋点统计工具类
 */
public class BuriedPointsUtils {
    private static final String KEY = "POINT";

    /**
     * Returns the stored list, or a new empty list when nothing is stored, so callers can always
     * append to it.
     */
    public static List<Map> getList(Context context){
        List<Map> list = SharePreferenceUtils.getObjList(
                new TypeToken<List<Map>>() {}.getType(),
                context,
                KEY);
        if(list==null)
            list = new ArrayList<>();
        return list;
    }

    public static void saveOrPush(String funcCode, Map<String,String> param, Context context){
        List<Map> list = getList(context);
        Map<String,Object> map = new HashMap<>();
        map.put("funcCode", funcCode);
        map.put("snId", "");
        map.put("userMobile", Constants.MOBILE);
        map.put("source", "1");
        map.put("parkId", String.valueOf(Constants.PARKID));
        map.put("modelPhone", AppInfoUtils.getDeviceBrand());
        map.put("operationDate", String.valueOf(System.currentTimeMillis()));
        list.add(map);
        LogUtil.i("埋点统计点击次数-----》》》",list.size()+"");
        // Example: with four stored records, the new one makes five and the batch is pushed; any
        // non-null param forces a push even for one record, though param's contents never go into
        // the record.
        if(list.size()<5 && param==null ){
            SharePreferenceUtils.saveObject(list,context,KEY);
        }else {
            push(list,context);
        }
    }

    private static void push(final List<Map> list, final Context context) {
        Map<String,Object> map = new HashMap<>();
        map.put("dto",list);
        RequestUtils.postBuriedPoints(context , new MyObserver<Object>(context,false){
            @Override
            public void onSuccess(Object data) {
                // Drops the whole queue once the server accepts the batch.
                SharePreferenceUtils.remove(context,KEY);
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                // Keeps the batch, new record included, so it is retried with the next event.
                SharePreferenceUtils.saveObject(list,context,KEY);
            }
        }, map);
    }


}
