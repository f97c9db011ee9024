/*
 * Observer base class that unwraps a BaseResponse. A success code passes the data to onSuccess,
 * while a failure code, a network error or having no connection at subscribe time all end in
 * onFailure with a message for the user. An optional loading dialog shown in onSubscribe is
 * dismissed by whichever of onNext, onError or onComplete comes first.
 */
package com.renralia.yq.net;

import android.app.Activity;
import android.content.Context;

import com.renralia.yq.utils.LogUtil;
import com.renralia.yq.utils.NetStateUtils;
import com.renralia.yq.widget.ProgressbarLoadingDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 请求回调：拆开 BaseResponse，成功回调 onSuccess，失败回调 onFailure
 * 失败时 Throwable 的 message 为接口返回的 code（网络异常时为原异常）
 */
public abstract class MyObserver<T> implements Observer<BaseResponse<T>> {
    private static final String TAG = "MyObserver";
    protected Context mContext;
    private boolean mShowLoading;
    private ProgressbarLoadingDialog mDialog;

    public MyObserver(Context context) {
        this(context, false);
    }

    public MyObserver(Context context, boolean showLoading) {
        mContext = context;
        mShowLoading = showLoading;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // 无网络不发请求
        if (!NetStateUtils.isNetworkConnectedWithNotice(mContext)) {
            // Disposing before returning cancels the request, and onFailure is then called
            // directly from here.
            d.dispose();
            onFailure(new Exception("网络不可用"), "网络不可用，请检查网络设置");
            return;
        }
        // The dialog is shown only for an Activity context.
        if (mShowLoading && mContext instanceof Activity) {
            mDialog = ProgressbarLoadingDialog.getInstance(mContext);
            mDialog.show();
        }
    }

    @Override
    public void onNext(BaseResponse<T> response) {
        dismissLoading();
        if (response.isSuccess()) {
            onSuccess(response.getData());
        } else {
            // The code becomes the exception message, e.g. code 1001 gives getMessage() "1001", so
            // callers can branch on it.
            onFailure(new Exception(String.valueOf(response.getCode())), response.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        dismissLoading();
        LogUtil.e(TAG, String.valueOf(e));
        onFailure(e, "网络异常，请稍后重试");
    }

    @Override
    public void onComplete() {
        dismissLoading();
    }

    private void dismissLoading() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    public abstract void onSuccess(T t);

    public abstract void onFailure(Throwable e, String errorMsg);
}
