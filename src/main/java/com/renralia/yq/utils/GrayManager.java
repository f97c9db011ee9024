/*
 * Renders views in grayscale by giving them a hardware layer whose Paint carries a zero-saturation
 * color filter, and asks the server through RequestUtils.postGetMask whether to do so. The
 * singleton holds the matrix and paint; setLayerGrayType builds them on first use if init was not
 * called, and getMask applies the gray layer only when the reply's mask flag is the string "true".
 */
package com.renralia.yq.utils;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;

import com.renralia.yq.bean.MaskBean;
import com.renralia.yq.net.MyObserver;
import com.renralia.yq.net.RequestUtils;

import java.util.HashMap;

/**
 * 黑白色工具
 */
public class GrayManager {
    private static GrayManager mInstance;

    private ColorMatrix mGrayMatrix;
    private Paint mGrayPaint;


    public static GrayManager getInstance() {
        if (mInstance == null) {
            synchronized (GrayManager.class) {
                if (mInstance == null) {
                    mInstance = new GrayManager();
                }
            }
        }
        return mInstance;
    }

    public void init() {
        mGrayMatrix = new ColorMatrix();
        mGrayPaint = new Paint();

        mGrayMatrix.setSaturation(0f);
        mGrayPaint.setColorFilter(new ColorMatrixColorFilter(mGrayMatrix));
    }

    public void setLayerGrayType(View view) {
        if (mGrayMatrix == null || mGrayPaint == null)
            init();
        // The layer's paint filters everything the view draws, including its descendants, so
        // graying a parent grays all of its children too.
        view.setLayerType(View.LAYER_TYPE_HARDWARE, mGrayPaint);
    }

    public static void getMask(Context context, View view) {
        HashMap<String, Object> params = new HashMap<>();
        RequestUtils.postGetMask(context, new MyObserver<MaskBean>(context,false) {
            @Override
            public void onSuccess(MaskBean maskBean) {
                if (maskBean != null && maskBean.getMaskFlag().equals("true")) {
                    GrayManager.getInstance().setLayerGrayType(view);
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {

            }
        },params);
    }
}
