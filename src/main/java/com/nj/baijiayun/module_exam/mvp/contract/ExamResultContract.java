/*
 * Shows an exam's result. The presenter keeps the id set by setExamId, then getExamResult fetches
 * the result and gives it to the view.
 */
package com.nj.baijiayun.module_exam.mvp.contract;

import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.BaseView;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_exam.bean.ExamResultBean;

import io.reactivex.Observable;

public interface ExamResultContract {

    interface View extends BaseView {
        void dataSuccess(ExamResultBean bean);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void setExamId(int id);
        /**
         * isSuccess picks between the model's two requests, the finished result and the unfinished
         * one.
         */
        public abstract void getExamResult(boolean isSuccess);
        public abstract void goToExamDetail();
    }

    interface Model extends BaseModel {
        Observable<BaseResult<ExamResultBean>> getExamResult(int id);

        Observable<BaseResult<ExamResultBean>> getUnfinishedExamResult(int id);
    }

}
