/*
 * Defines the MVP roles for the account detail screen. The model fetches change records as an
 * Observable, and the presenter's getAccountDetailInfo drives that request. The view receives the
 * unwrapped list through dataSuccess, along with the multi-state handling it inherits from
 * MultiStateView.
 */
package com.baijiayun.hdjy.module_balance.mvp.contract;

import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.MultiStateView;
import com.baijiayun.hdjy.module_balance.bean.ChangeItemBean;
import com.nj.baijiayun.module_common.bean.ListResult;

import io.reactivex.Observable;

import java.util.List;

public interface AccountDetailContract {
    interface IAccountDetailModel extends BaseModel {

        Observable<ListResult<ChangeItemBean>> getAccountDetailInfo();
    }

    interface IAccountDetailView extends MultiStateView {

        void dataSuccess(List<ChangeItemBean> list);
    }

    abstract class AAccountDetailPresenter extends BasePresenter<IAccountDetailView, IAccountDetailModel> {

        public abstract void getAccountDetailInfo();
    }
}
