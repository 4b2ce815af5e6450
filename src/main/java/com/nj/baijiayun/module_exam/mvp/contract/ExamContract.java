/*
 * Sets out the exam-taking screen. The presenter loads the exam by id, records answers one
 * question at a time and keeps answer-card entries in a SparseArray. It asks the view to confirm
 * before submitting, then reports the result. The model holds the network calls for details,
 * results, uploads and submissions.
 */
package com.nj.baijiayun.module_exam.mvp.contract;

import android.util.SparseArray;

import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.BaseView;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_exam.bean.ExamDetailBean;
import com.nj.baijiayun.module_exam.bean.ExamQuesItemBean;
import com.nj.baijiayun.module_exam.bean.UploadBean;

import io.reactivex.Observable;

import java.io.File;

public interface ExamContract {

    interface View extends BaseView {
        void dataSuccess(ExamDetailBean bean);

        void openAnswerCard(ExamDetailBean bean);

        /**
         * size is the count passed by checkSubmit to the confirmation step.
         */
        void showConfirmDialog(int size);

        void submitResult();
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * Each answer is sent alone, through the model's submitSingleAnswer, with the answer
         * string and value.
         */
        public abstract void answerQuestion(int questionId, int qType, String answerStr, String value);

        public abstract void openAnswerCard();
        public abstract void checkSubmit();
        public abstract void submitAnswer();

        /**
         * Looks up one answer-card entry by the selected position; the overload with no argument
         * returns all of them, keyed by int.
         */
        public abstract ExamQuesItemBean getAnswerCards(int selectedPos);

        public abstract SparseArray<ExamQuesItemBean> getAnswerCards();

        public abstract void getExamDetail(int examId);
    }

    interface Model extends BaseModel {
        Observable<BaseResult<ExamDetailBean>> getExamDetail(int examID);

        Observable<BaseResult<ExamDetailBean>> getExamNotRead(int examID);

        Observable<BaseResult<UploadBean>> uploadPics(File file);

        Observable<BaseResult<ExamDetailBean>> getExamCompleteResult(int examID);

        Observable<BaseResult<ExamDetailBean>> getExamResultInComplete(int examID);

        /**
         * Submits the whole exam by id only, so the answers must already have gone up one at a
         * time.
         */
        Observable<BaseResult> submitAnswer(int examID);

        Observable<BaseResult> submitSingleAnswer(int examID, String answerStr, String value);
    }

}
