/*
 * Drives one exam screen: it loads the exam's detail, saves answers one question at a time, counts
 * unanswered questions and submits the exam. getExamDetail picks one of four endpoints by screen
 * type and caches the returned ExamDetailBean. checkSubmit, openAnswerCard and answerQuestion all
 * read that cache, so the detail must load first, and setExamId must run before any request.
 * answerQuestion changes the cached question list in place and sends that single answer at once,
 * while submitAnswer sends only the exam id.
 */
package com.nj.baijiayun.module_exam.mvp.presenter;

import android.text.TextUtils;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.http.BJYNetObserver;
import com.nj.baijiayun.module_common.http.HttpManager;
import com.nj.baijiayun.module_common.http.exception.ApiException;
import com.nj.baijiayun.module_exam.activity.BaseExamActivity;
import com.nj.baijiayun.module_exam.bean.ExamDetailBean;
import com.nj.baijiayun.module_exam.bean.ExamQuesItemBean;
import com.nj.baijiayun.module_exam.bean.UploadBean;
import com.nj.baijiayun.module_exam.mvp.contract.ExamContract;
import com.nj.baijiayun.module_exam.mvp.model.ExamModel;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ExamPresenter extends ExamContract.Presenter {
    /**
     * Holds the last detail that came back with status 200 and stays null until then. checkSubmit
     * and openAnswerCard return early while it is null.
     */
    private ExamDetailBean examDetailBean;


    public int getExamId() {
        return examId;
    }

    public void setExamId(int examId) {
        this.examId = examId;
    }

    /**
     * Id used by every request here; it is 0 until setExamId is called.
     */
    private int examId;


    public ExamPresenter(ExamContract.View mView) {
        this.mView = mView;
        mModel = new ExamModel();
    }

    @Override
    public void getExamDetail(int type) {

        // Any type not matched below falls back to the answering endpoint, so the observable is
        // always assigned before the request.
        Observable<BaseResult<ExamDetailBean>> observable = null;
        if (type == BaseExamActivity.TYPE_ANSWER_QUESTION) {
            //答题（考试进行中）
            observable = mModel.getExamDetail(examId);
        } else if (type == BaseExamActivity.TYPE_REVIEW_ANALYSIS) {
            // 查看考试详情
            observable = mModel.getExamCompleteResult(examId);
        } else if (type == BaseExamActivity.TYPE_SUBMIT_NOT_READ) {
            // 批阅中的考试
            observable = mModel.getExamNotRead(examId);
        } else if (type == BaseExamActivity.TYPE_EXAM_CLOSED) {
            // 考试未结束已关闭
            observable = mModel.getExamResultInComplete(examId);
        } else {
            // 默认答题模式
            observable = mModel.getExamDetail(examId);
        }
        HttpManager.getInstance().commonRequest(observable, new BJYNetObserver() {

            @Override
            public void onSuccess(Object o) {
                handleDetailResult((BaseResult<ExamDetailBean>) o);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onPreRequest() {
                mView.showLoadV();
            }

            @Override
            public void onComplete() {

            }

            public void handleDetailResult(BaseResult<ExamDetailBean> data) {
                // The loader closes before the status check. A non-200 reply keeps the previously
                // cached detail and sends nothing to the view.
                mView.closeLoadV();
                if (data.getStatus() == 200) {
                    examDetailBean = data.getData();
                    mView.dataSuccess(data.getData());
                }
            }

            @Override
            public void onFail(ApiException e) {
                mView.closeLoadV();
                mView.showToastMsg(e.getMessage());
            }
        });
    }

    @Override
    public void checkSubmit() {
        // Does nothing before the detail loads, because the count needs the question list.
        if (examDetailBean == null) return;
        // Passes the number of unanswered questions, not a flag. A count of 0 means every question
        // has an answer.
        mView.showConfirmDialog(isComplete());
    }

    @Override
    public void submitAnswer() {

        // The request carries only examId. Individual answers reach the server earlier, through
        // submitSingleAnswer.
        HttpManager.getInstance().commonRequest(mModel.submitAnswer(examId), new BJYNetObserver() {

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onPreRequest() {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccess(Object o) {
                handleSubmitResult((BaseResult) o);
            }

            public void handleSubmitResult(BaseResult data) {
                // Only status 200 reaches the view; onFail only shows the error.
                if (data.getStatus() == 200) {
                    mView.submitResult();
                }
            }

            @Override
            public void onFail(ApiException e) {
                mView.showToastMsg(e.getMessage());
            }
        });
    }

    @Override
    public void openAnswerCard() {
        // Nothing to show before the detail has loaded.
        if (examDetailBean == null) return;
        mView.openAnswerCard(examDetailBean);
    }

    public ExamDetailBean getExamDetailBean() {
        return examDetailBean;
    }

    @Override
    public void answerQuestion(int position, int type, String answerText, String answerFile) {
        // Updates the local question first, setting state 2 (1 when the answer was cleared), then
        // sends only that question's answer by its id. examDetailBean must be loaded and position
        // must be a valid index.
        List<ExamQuesItemBean> questions = examDetailBean.getExamQuestions();
        // A null slot is replaced by a new item that is always marked 2, without checking whether
        // the answers are empty, and no id is set on it here.
        if (questions.get(position) == null) {
            ExamQuesItemBean examQuesItemBean = new ExamQuesItemBean();
            examQuesItemBean.setAnswerText(answerText);
            examQuesItemBean.setAnswerFile(answerFile);
            examQuesItemBean.setState(2);
            questions.set(position, examQuesItemBean);
        } else {
            questions.get(position).setAnswerText(answerText);
            questions.get(position).setAnswerFile(answerFile);
            // Example: answerText "" with answerFile null gives state 1; text "B" with no file
            // gives state 2.
            questions.get(position).setState(TextUtils.isEmpty(answerText) && TextUtils.isEmpty(answerFile) ? 1 : 2);
        }
        int id = questions.get(position).getId();
        // The answer is sent whatever the state, so clearing an answer is also sent to the server.
        submitSingleAnswer(id, answerText, answerFile);
    }

    /**
     * Saves one answer by question id. Success is ignored and only failures surface, as a toast;
     * the local state set by answerQuestion stays as it is on failure.
     */
    private void submitSingleAnswer(int id, String answerText, String answerFile) {
        HttpManager.getInstance().commonRequest(mModel.submitSingleAnswer(id, answerText, answerFile), new BJYNetObserver() {

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onPreRequest() {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccess(Object o) {
                handleSingleResult((BaseResult) o);
            }

            public void handleSingleResult(BaseResult data) {

            }

            @Override
            public void onFail(ApiException e) {
                mView.showToastMsg(e.getMessage());
            }
        });
    }

    /**
     * Sends one file through the model's upload request. Every callback here is empty, so the
     * outcome does not reach the view.
     */
    private void uploadPic(File file) {
        HttpManager.getInstance().commonRequest(mModel.uploadPics(file), new BJYNetObserver() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onPreRequest() {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccess(Object o) {
                handleUploadPicResult((BaseResult<UploadBean>) o);
            }

            public void handleUploadPicResult(BaseResult<UploadBean> data) {

            }

            @Override
            public void onFail(ApiException e) {

            }
        });
    }

    @Override
    public SparseArray<ExamQuesItemBean> getAnswerCards() {
        return null;
    }

    @Override
    public ExamQuesItemBean getAnswerCards(int position) {
        return null;
    }

    /**
     * Builds a JSON array of only the questions that have text or a file, in question order; null
     * slots and blank answers are left out. Example: answers on questions 1 and 3 of four give a
     * two-element array.
     */
    private String getAnswer() {
        Gson gson = new Gson();
        List<ExamQuesItemBean> answerCard = new ArrayList<>();
        for (int i = 0; i < examDetailBean.getExamQuestions().size(); i++) {
            ExamQuesItemBean item = examDetailBean.getExamQuestions().get(i);
            if (item != null) {
                if (!TextUtils.isEmpty(item.getAnswerText()) || !TextUtils.isEmpty(item.getAnswerFile()))
                    answerCard.add(item);
            }
        }
        return gson.toJson(answerCard);
    }

    /**
     * Counts unanswered questions, whatever the name suggests: a null slot, or an item whose text
     * and file are both empty, each count as one. Example: five questions with two blanks return
     * 2.
     */
    private int isComplete() {
        int notAnsweredCount = 0;
        for (int i = 0; i < examDetailBean.getExamQuestions().size(); i++) {
            ExamQuesItemBean item = examDetailBean.getExamQuestions().get(i);
            if (item == null || (TextUtils.isEmpty(item.getAnswerText()) && TextUtils.isEmpty(item.getAnswerFile()))) {
                notAnsweredCount++;
            }
        }
        return notAnsweredCount;
    }
}
