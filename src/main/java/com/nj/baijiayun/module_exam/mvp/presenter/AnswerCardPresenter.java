/*
 * Binds an answer-card view to its presenter; it creates no model and sends no requests.
 */
package com.nj.baijiayun.module_exam.mvp.presenter;

import com.nj.baijiayun.module_exam.mvp.contract.AnswerCardContract;

public class AnswerCardPresenter extends AnswerCardContract.Presenter {
    public AnswerCardPresenter(AnswerCardContract.View view) {
        mView = view;
    }
}
