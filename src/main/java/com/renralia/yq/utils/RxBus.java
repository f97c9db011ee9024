/*
 * A process-wide event bus built on a single serialized PublishSubject; getInstance creates it
 * lazily, and toObservable hands out the subject for subscribing.
 */
package com.renralia.yq.utils;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 全局事件总线（单例）
 */
public class RxBus {

    private static volatile RxBus mInstance;
    private final Subject<Object> mBus;

    private RxBus() {
        // Serializing makes concurrent emissions reach subscribers one at a time; a PublishSubject
        // delivers only the events emitted after each subscription.
        mBus = PublishSubject.create().toSerialized();
    }

    public static RxBus getInstance() {
        // Double-checked locking; volatile makes other threads see a fully built instance.
        if (mInstance == null) {
            synchronized (RxBus.class) {
                if (mInstance == null) {
                    mInstance = new RxBus();
                }
            }
        }
        return mInstance;
    }

    /**
     * 订阅总线上的事件
     */
    public Observable<Object> toObservable() {
        return mBus;
    }
}
