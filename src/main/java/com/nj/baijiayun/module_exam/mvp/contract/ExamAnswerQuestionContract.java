/*
 * Links the answer screen's picture upload steps. The presenter takes a local file path and a
 * position, and the model sends the file. The view then hears back through uploadSuccess or
 * uploadFail with that same position.
 */
package com.nj.baijiayun.module_exam.mvp.contract;

import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.BaseView;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_exam.bean.UploadBean;

import io.reactivex.Observable;

import java.io.File;

public interface ExamAnswerQuestionContract {

    interface View extends BaseView {

        /**
         * position is the value given to uploadPictures, so the view can match the result to the
         * slot that asked for it.
         */
        void uploadSuccess(int position, UploadBean url);

        void uploadFail(int position);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        /**
         * path names a local file, and position is returned unchanged in the view callback.
         */
        public abstract void uploadPictures(String path, int position);
    }

    interface Model extends BaseModel {
        Observable<BaseResult<UploadBean>> uploadPics(File file);
    }

}
