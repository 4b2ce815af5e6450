/*
 * Supplies pages for a refreshable promotion list: getListObservable asks the model for the given
 * type and page with a fixed page size of 10, then casts the result to the list type the refresh
 * template expects.
 */
package com.baijiayun.hdjy.module_public.mvp.presenter;

import com.baijiayun.hdjy.module_public.bean.PromotionBean;
import com.baijiayun.hdjy.module_public.mvp.contract.PromotionCommonContract;
import com.baijiayun.hdjy.module_public.mvp.model.PromotionCommonModel;
import com.nj.baijiayun.module_common.template.multirefresh.RefreshList;

import io.reactivex.Observable;

public class PromotionCommonPresenter extends PromotionCommonContract.APromotionCommonPresenter {


    public PromotionCommonPresenter(PromotionCommonContract.IPromotionCommonView view) {
        super(view);
        mModel = new PromotionCommonModel();
    }

    @Override
    public Observable<RefreshList<PromotionBean>> getListObservable(int page, int type) {
        return (Observable<RefreshList<PromotionBean>>) (Observable) ((PromotionCommonContract.IPromotionCommonModel) (mModel))
                .getPromotionList(type, page, 10);
    }
}
