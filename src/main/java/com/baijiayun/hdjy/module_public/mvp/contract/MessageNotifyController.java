/*
 * Declares a paged message list. The presenter fetches one page of messages of a given type, and
 * the view receives the items through setdata and a visibility flag through isLoadData.
 */
package com.baijiayun.hdjy.module_public.mvp.contract;

import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.MultiStateView;
import com.baijiayun.hdjy.module_public.bean.MessageBean;
import com.nj.baijiayun.module_common.bean.ListItemResult;

import io.reactivex.Observable;

import java.util.List;

public interface MessageNotifyController {
    abstract class MessageNotifyPresenter extends BasePresenter<MessageNotifyView, MessageNotifyModel> {
        /**
         * The type and page arguments match the model's getMessage. The refresh flag has no model
         * counterpart, so only the presenter uses it.
         */
        public abstract void getMessage(int type, int page, boolean refresh);
    }

    interface MessageNotifyView extends MultiStateView {
        void setdata(List<MessageBean> beans);

        void isLoadData(boolean ishide);
    }

    interface MessageNotifyModel extends BaseModel {
        Observable<ListItemResult<MessageBean>> getMessage(int type, int page);
    }
}
