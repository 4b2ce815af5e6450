/*
 * Declares the homework list contract: a view with only its inherited multi-state display, and a
 * model that returns one page of a class's homework filtered by period and status.
 */
package com.nj.baijiayun.module_clazz.mvp.contranct;

import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.MultiStateView;
import com.nj.baijiayun.module_clazz.bean.res.HomeWorkListRes;

import io.reactivex.Observable;

public interface HomeWorkContranct {

    interface HomeWorkView  extends MultiStateView {

    }

    interface HomeWorkModel  extends BaseModel {
        Observable<HomeWorkListRes> getHomeWork(String clazzId,String keywrod,String period, int status,int page);

    }
}
