/*
 * Logs through android.util.Log only when Constants.LOG_FLAG is true.
 */
package com.renralia.yq.utils;

import android.util.Log;

import com.renralia.yq.common.Constants;

/*
 * @Description: 写log工具类
 */

public class LogUtil {


    public static void i(String TAG, String MSG){
        if (Constants.LOG_FLAG && TAG!=null && TAG.length()!=0 && MSG!=null && MSG.length()!=0){
            // Logcat cuts off long entries, so longer messages are split into 3072-character
            // pieces: 7000 characters log as 3072, 3072 and 856. A null or empty tag or message is
            // skipped.
            if (MSG.length()<=3072){
                Log.i(TAG, MSG);
            }else {
                while (MSG.length() > 3072) {
                    String logContent = MSG.substring(0, 3072);
                    MSG = MSG.substring(3072);
                    Log.i(TAG, logContent);
                }
                //这里确定内部的内容会小于3072 因此直接返回去掉多余后的内容
                Log.i(TAG, MSG);
            }
        }



    }

    public static void d(String TAG, String MSG){
        if (Constants.LOG_FLAG){
            // The arrow suffix marks the tag, and appending "" turns a null message into the text
            // null instead of passing null.
            Log.d(TAG+"----------->>>", MSG+"");
        }

    }
    public static void w(String TAG, String MSG){
        if (Constants.LOG_FLAG){
            Log.w(TAG+"----------->>>", MSG+"");
        }
    }

    public static void e(String TAG, String MSG){
        if (Constants.LOG_FLAG){
            Log.e(TAG+"----------->>>", MSG+"");
        }
    }

}
