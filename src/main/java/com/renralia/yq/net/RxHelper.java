/*
 * Supplies a transformer that subscribes upstream on the io scheduler and delivers on the main
 * thread, and ties the stream to the lifecycle when it is given an RxAppCompatActivity.
 */
package com.renralia.yq.net;

import android.content.Context;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 线程切换：io 请求，主线程回调；Activity 时绑定生命周期
 */
public class RxHelper {

    public static <T> ObservableTransformer<T, T> observableIO2Main(final Context context) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                Observable<T> observable = upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                // Only RxAppCompatActivity offers bindToLifecycle; any other context, null
                // included, gets no automatic disposal.
                if (context instanceof RxAppCompatActivity) {
                    observable = observable.compose(((RxAppCompatActivity) context).<T>bindToLifecycle());
                }
                return observable;
            }
        };
    }
}
