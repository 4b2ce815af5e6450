/*
 * Implements a process-wide publish/subscribe event bus on one serialized PublishSubject. post
 * pushes an event to every live subscription; registerRxBus filters the stream by class, delivers
 * on the main thread and files the resulting Disposable under its owner in a map; unSubscribe
 * removes that owner's group and disposes it. Subscribers only see events posted after they
 * register, since a PublishSubject does not replay.
 */
package com.baijiayun.basic.rxbus;

import com.nj.baijiayun.logger.log.Logger;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 基于RxJava的事件总线：post 发送事件，registerRxBus 按事件类型订阅（主线程回调），
 * unSubscribe 取消某个订阅者的全部订阅
 */
public class RxBus {

    private static volatile RxBus sInstance;

    private final Subject<Object> mBus;
    /**
     * 每个订阅者(Activity/Fragment等)持有的订阅
     */
    private final Map<Object, CompositeDisposable> mSubscriptions = new HashMap<>();

    private RxBus() {
        // Serializing lets post be called from several threads at once without breaking the
        // subject's call rules.
        mBus = PublishSubject.create().toSerialized();
    }

    public static RxBus getInstanceBus() {
        if (sInstance == null) {
            synchronized (RxBus.class) {
                if (sInstance == null) {
                    sInstance = new RxBus();
                }
            }
        }
        return sInstance;
    }

    /**
     * 发送事件，只有订阅了该事件类型的订阅者会收到
     */
    public void post(Object event) {
        // RxJava rejects null items with a NullPointerException, so null events are dropped here.
        if (event == null) {
            return;
        }
        mBus.onNext(event);
    }

    /**
     * 订阅 eventType 类型的事件，在主线程回调 consumer；consumer 抛出的异常只记录日志，订阅不会中断
     */
    public <T> void registerRxBus(Object owner, final Class<T> eventType, final Consumer<T> consumer) {
        // ofType matches by instanceof, so a subclass event also reaches a subscriber of its
        // superclass.
        Disposable disposable = mBus.ofType(eventType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<T>() {
                    @Override
                    public void accept(T t) {
                        try {
                            consumer.accept(t);
                        } catch (Exception e) {
                            Logger.e(e);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Logger.e(throwable);
                    }
                });
        // The map is a plain HashMap, so register and unSubscribe synchronize on it; an owner
        // registering twice accumulates both disposables in one group.
        synchronized (mSubscriptions) {
            CompositeDisposable composite = mSubscriptions.get(owner);
            if (composite == null) {
                composite = new CompositeDisposable();
                mSubscriptions.put(owner, composite);
            }
            composite.add(disposable);
        }
    }

    /**
     * 取消 owner 的全部订阅，其它订阅者不受影响
     */
    public void unSubscribe(Object owner) {
        CompositeDisposable composite;
        synchronized (mSubscriptions) {
            composite = mSubscriptions.remove(owner);
        }
        if (composite != null) {
            composite.dispose();
        }
    }
}
