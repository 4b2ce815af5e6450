/*
 * Contract for listing the user's learning cards. The presenter's getLearningCardInfo takes no
 * arguments and the model returns a BaseResult wrapping a list. The view, being a MultiStateView,
 * also has loading states and receives the unwrapped list.
 */
package com.baijiayun.hdjy.module_user.mvp.contract;

import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.MultiStateView;
import com.baijiayun.hdjy.module_user.bean.LearningCardBean;
import com.nj.baijiayun.module_common.bean.BaseResult;

import java.util.List;

public interface LearningCardContract {
    abstract class ILearningCardPresenter extends BasePresenter<ILearningCardView, ILearningCardModel> {

        public abstract void getLearningCardInfo();
    }

    interface ILearningCardModel extends BaseModel {

        io.reactivex.Observable<BaseResult<List<LearningCardBean>>> getLearningCardInfo();
    }

    interface ILearningCardView extends MultiStateView {

        void dataSuccess(List<LearningCardBean> learningCardBean);

    }
}
