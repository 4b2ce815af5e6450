/*
 * Declares loading of the newest notice. The presenter fetches it through the model, and the
 * view's dataSuccess receives only the nested Message, not the whole NewestNoticeBean.
 */
package com.baijiayun.hdjy.module_public.mvp.contract;

import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.MultiStateView;
import com.baijiayun.hdjy.module_public.bean.NewestNoticeBean;
import com.nj.baijiayun.module_common.bean.BaseResult;

import io.reactivex.Observable;

public interface NoticeContract {
    abstract class NoticePresenter extends BasePresenter<INoticeView, INoticeModel> {
        public abstract void getNoticeInfo();
    }

    interface INoticeView extends MultiStateView {

        void dataSuccess(NewestNoticeBean.Message message);
    }

    interface INoticeModel extends BaseModel {

        Observable<BaseResult<NewestNoticeBean>> getNoticeInfo();

    }
}
