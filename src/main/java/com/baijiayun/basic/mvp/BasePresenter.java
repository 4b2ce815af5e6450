/*
 * Base presenter that keeps references to its view and model and collects RxJava disposables so
 * unSubscribe can dispose them all together and release the view.
 */
package com.baijiayun.basic.mvp;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * BasePresenter负责与Model和View进行交互，业务代码的编写则主要在Presenter中。
 * BasePresenter本身为一个泛型类，包含两个泛型，分别是当前Presenter所对应的视图View（继承自BaseView）和Model（继承自BaseModel）
 * BasePresenter与BaseView、BaseModel一样，主要是用来约束规范方法的使用，本身并未什么业务方法
 */
public class BasePresenter<V extends BaseView, M extends BaseModel> {
	//管理Subscription
	private CompositeDisposable mCompositeSubscription;
	//真正处理业务的Model层
	protected M mModel;
	//生命周期绑定的View
	protected V mView;


	/**
	 * 添加RxJava
	 */
	protected void addSubscribe(Disposable subscription) {
		// The container is created on first use, so a presenter that never subscribes allocates
		// none.
		if (mCompositeSubscription == null) {
			mCompositeSubscription = new CompositeDisposable();
		}
		mCompositeSubscription.add(subscription);
	}

	/**
	 * 取消订阅
	 */
	public void unSubscribe() {
		if (mView != null) {
			mView = null;
		}
		if (mCompositeSubscription != null) {
			// A disposed CompositeDisposable also disposes anything added to it later, so
			// addSubscribe after unSubscribe cancels the new subscription at once.
			mCompositeSubscription.dispose();
		}
	}
}
