/*
 * Binds the answer-card screen's view, presenter and model types together; none of them adds any
 * methods yet.
 */
package com.nj.baijiayun.module_exam.mvp.contract;

import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.BaseView;

public interface AnswerCardContract {

    interface View extends BaseView {
    }

    abstract class Presenter extends BasePresenter<View, Model> {
    }

    interface Model extends BaseModel {
    }

}
