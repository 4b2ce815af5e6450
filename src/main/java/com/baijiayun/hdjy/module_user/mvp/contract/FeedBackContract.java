/*
 * Feedback contract. The presenter's setOpinion takes the form fields as a string map, and the
 * model posts that same map. The view receives the whole BaseResult wrapper instead of an
 * unwrapped FeedbackBean, which leaves any status check to the view.
 */
package com.baijiayun.hdjy.module_user.mvp.contract;

import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.BaseView;
import com.baijiayun.hdjy.module_user.bean.FeedbackBean;
import com.nj.baijiayun.module_common.bean.BaseResult;

import java.util.Map;

public interface FeedBackContract {
    abstract class FeedBackPresenter extends BasePresenter<FeedBackView, FeedBackModel> {
        public abstract void setOpinion(Map<String, String> map);
    }

    interface FeedBackModel extends BaseModel {

        io.reactivex.Observable<BaseResult<FeedbackBean>> setOpinion(Map<String, String> map);

    }

    interface FeedBackView extends BaseView {
        void setData(BaseResult<FeedbackBean> fb);
    }
}
