/*
 * Binds the view, model and presenter of the homework detail screen. The model covers the server
 * calls for details, picture upload and submission, each returned as an Observable. The presenter
 * drives these calls and reports back through the view's state and result callbacks.
 */
package com.nj.baijiayun.module_clazz.mvp.contranct;

import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.MultiStateView;
import com.nj.baijiayun.module_clazz.bean.BaseImageBean;
import com.nj.baijiayun.module_clazz.bean.HomeWorkInfoBean;
import com.nj.baijiayun.module_clazz.bean.res.HomeWorkInfoRes;
import com.nj.baijiayun.module_clazz.bean.res.ImageUploadRes;
import com.nj.baijiayun.module_common.bean.BaseResult;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

public interface HomeWorkInfoContranct {

    interface HomeWorkInfoModel extends BaseModel {

        Observable<HomeWorkInfoRes> getUnFinishHomeWorkInfo(int id);

        Observable<HomeWorkInfoRes> getFinishedHomeWorkInfo(int course, int page);

        Observable<BaseResult> uploadWorkTask(int homeworkId, String url);

        Observable<ImageUploadRes> uploadWorkFile(MultipartBody.Part parts);
    }

    /**
     * Besides the inherited multi-state display, the view has one method per homework state, plus
     * callbacks for loaded details, a finished submission and each uploaded picture.
     */
    interface HomeWorkInfoView extends MultiStateView {
        void stateClose();

        void stateWaitMarking();

        void stateComplete();

        void stateDeadLine();

        void stateNotUpload();

        void setHomeWorkInfo(HomeWorkInfoBean bean);

        void setUploadSuccess(String url);

        void uploadImageSuccess(BaseImageBean baseImageBean);
    }

    /**
     * Typed on both the view and the model, so concrete presenters reach them through the
     * inherited mView and mModel fields.
     */
    abstract class HomeWorkInfoPresenter extends BasePresenter<HomeWorkInfoView, HomeWorkInfoModel> {

        public abstract void getHomeWorkInfo(int courseId, int status);

        public abstract void uploadJob(int homeworkId, List<String> uploadPaths);

        public abstract void uploadWorkTask(int homeworkId, String name);
    }
    
}
