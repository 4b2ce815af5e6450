/*
 * Abstract RxJava Observer that adds an onPreRequest hook, which subclasses must implement.
 */
package com.baijiayun.basic.libwapper.http.observer;

import io.reactivex.Observer;

public abstract class BaseObserver<T> implements Observer<T> {

    protected BaseObserver() {
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    public abstract void onPreRequest() ;
}
