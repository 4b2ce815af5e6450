/*
 * ARouter interceptor that guards navigation to "/user/membercenter". VIP users continue along the
 * route. For other users it fetches the VIP plan list and, from its callbacks, interrupts the
 * original route and redirects to one of three pages chosen by how many plans come back. init
 * keeps the context weakly, and keeps the view weakly when the context is a MultiStateView. The
 * request callbacks use that view to show and close the loading indicator and to toast errors.
 */
package com.baijiayun.hdjy.module_user.intercepter;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.baijiayun.basic.mvp.MultiStateView;
import com.baijiayun.hdjy.module_user.bean.VipInfoBean;
import com.baijiayun.hdjy.module_user.config.HttpApiService;
import com.alibaba.android.arouter.launcher.ARouter;
import com.nj.baijiayun.module_common.bean.ListItemResult;
import com.nj.baijiayun.module_common.helper.AppUserInfoHelper;
import com.nj.baijiayun.module_common.http.BJYNetObserver;
import com.nj.baijiayun.module_common.http.HttpManager;
import com.nj.baijiayun.module_common.http.exception.ApiException;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 检测是否为vip用户，
 */
@Interceptor(priority = 8)
public class VipInterceptor implements IInterceptor {
    /**
     * Set by init. process dereferences it, so init must have run first. It supplies the context
     * for redirect navigation; once cleared, no redirect happens.
     */
    private WeakReference<Context> mContext;
    /**
     * The referent is null when init's context is not a MultiStateView, so every use checks get()
     * for null first.
     */
    private WeakReference<MultiStateView> mView;

    @Override
    public void process(Postcard postcard, final InterceptorCallback callback) {
        if ("/user/membercenter".equals(postcard.getPath())) {
            postcard.getExtras();
            // The VIP flag comes from cached user info; only a non-VIP user triggers the network
            // request.
            if (!AppUserInfoHelper.getInstance().getUserInfo().isVip()){
                HttpManager.getInstance()
                        .commonRequest(HttpManager.getInstance().getService(HttpApiService.class).getVipList(),
                                new BJYNetObserver<ListItemResult<VipInfoBean>>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                    }

                                    @Override
                                    public void onComplete() {
                                        // On completion the loading view is closed and the
                                        // original navigation is interrupted, so the member center
                                        // does not open here. The redirect made in onSuccess takes
                                        // its place.
                                        if (mView.get()!=null){
                                            mView.get().closeLoadV();
                                        }
                                        callback.onInterrupt((Throwable)null);
                                    }

                                    @Override
                                    public void onSuccess(ListItemResult<VipInfoBean> data) {
                                        List<VipInfoBean> vipInfoBeanList=data.getList();
                                        Context context=mContext.get();
                                        if (context!=null){
                                            // With a null or empty list the user goes to
                                            // "/user/memberempty". With 3 plans, the whole list
                                            // goes to "/user/memberlist", and the cast requires it
                                            // to be an ArrayList. With 1 plan, that single bean
                                            // goes to "/user/memberstore".
                                            if (vipInfoBeanList==null||vipInfoBeanList.size()==0){
                                                ARouter.getInstance().build("/user/memberempty").navigation(context);
                                            }else if (vipInfoBeanList.size()>1){
                                                ARouter.getInstance().build("/user/memberlist").withSerializable("memberlist", (ArrayList) vipInfoBeanList).navigation(context);
                                            }else if (vipInfoBeanList.size()==1){
                                                ARouter.getInstance().build("/user/memberstore").withSerializable("member",  vipInfoBeanList.get(0)).navigation(context);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFail(ApiException e) {
                                        // A failed request closes the loading view, toasts the
                                        // exception message, and then interrupts the route just as
                                        // completion does.
                                        MultiStateView view=mView.get();
                                        if (view!=null){
                                            view.closeLoadV();
                                            view.showToastMsg(e.getMessage());
                                        }
                                        callback.onInterrupt((Throwable)null);
                                    }

                                    @Override
                                    public void onPreRequest() {
                                        // Runs before the request is sent, so the loading
                                        // indicator covers the whole wait.
                                        if (mView.get()!=null){
                                            mView.get().showLoadV();
                                        }
                                    }
                                });

            }else {
                callback.onContinue(postcard);
            }
        } else {   // 不需要拦截则调用 callback.onContinue(postcard)
            callback.onContinue(postcard);
        }

    }

    @Override
    public void init(Context context) {
        // Weak references keep the interceptor from holding the context alive. Both fields are
        // replaced on each init call.
        mContext = new WeakReference<>(context);
        if (context instanceof MultiStateView) {
            mView = new WeakReference<>((MultiStateView) context);
        } else {
            mView = new WeakReference<>(null);
        }
    }



}
