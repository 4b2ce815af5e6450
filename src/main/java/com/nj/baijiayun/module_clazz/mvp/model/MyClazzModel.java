/*
 * Supplies one page of the user's classes by calling ClazzApiService.getMyClazz through
 * HttpManager and returning the Observable unchanged.
 */
package com.nj.baijiayun.module_clazz.mvp.model;

import com.nj.baijiayun.module_clazz.api.ClazzApiService;
import com.nj.baijiayun.module_clazz.bean.res.MyClazzBeanRes;
import com.nj.baijiayun.module_clazz.mvp.contranct.MyClazzContranct;
import com.nj.baijiayun.module_common.http.HttpManager;

import io.reactivex.Observable;

public class MyClazzModel implements MyClazzContranct.MyClazzModel {
    @Override
    public Observable<MyClazzBeanRes> getMyClazz(int page) {
        return HttpManager.getInstance()
                .getService(ClazzApiService.class)
                .getMyClazz(page);
    }
}
