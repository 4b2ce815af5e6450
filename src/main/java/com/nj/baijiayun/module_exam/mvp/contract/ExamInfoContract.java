/*
 * Loads an exam's explanation. The presenter calls getExamExplain with an id, the model returns
 * the request, and the result reaches the view through dataSuccess.
 */
package com.nj.baijiayun.module_exam.mvp.contract;

import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.BaseView;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_exam.bean.ExamExplainBean;

import io.reactivex.Observable;

public interface ExamInfoContract {

    interface View extends BaseView {
        void dataSuccess(ExamExplainBean detailBean);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getExamExplain(int id);
    }

    interface Model extends BaseModel {
        Observable<BaseResult<ExamExplainBean>> getExamExplain(int id);
    }

}
