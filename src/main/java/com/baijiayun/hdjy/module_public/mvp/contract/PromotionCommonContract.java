/*
 * Declares a paged promotion list on the shared multi-refresh template. The model fetches one page
 * filtered by status and type.
 */
package com.baijiayun.hdjy.module_public.mvp.contract;

import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.hdjy.module_public.bean.PromotionBean;
import com.nj.baijiayun.module_common.bean.ListItemResult;
import com.nj.baijiayun.module_common.template.multirefresh.IMultiRefreshView;
import com.nj.baijiayun.module_common.template.multirefresh.MultiRefreshPresenter;

import io.reactivex.Observable;

public interface PromotionCommonContract {
    abstract class APromotionCommonPresenter extends MultiRefreshPresenter<PromotionBean,
            ListItemResult<PromotionBean>,
            IPromotionCommonView,
            IPromotionCommonModel> {

        /**
         * Only passes the view to the template presenter's constructor.
         */
        public APromotionCommonPresenter(IPromotionCommonView iView) {
            super(iView);
        }
    }

    interface IPromotionCommonView extends IMultiRefreshView<PromotionBean> {

    }

    interface IPromotionCommonModel extends BaseModel {

        /**
         * All three filters are plain ints, given in the order page, status, type.
         */
        Observable<ListItemResult<PromotionBean>> getPromotionList(int page, int status, int type);

    }
}
