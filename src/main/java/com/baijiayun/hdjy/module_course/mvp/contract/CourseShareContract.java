/*
 * Declares the contract for fetching share data for a course. The presenter's share(courseId) is
 * paired with the model's share request, and a ShareInfo reaches the view through shareSuccess.
 */
package com.baijiayun.hdjy.module_course.mvp.contract;

import com.baijiayun.basic.bean.ShareInfo;
import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.MultiStateView;
import com.nj.baijiayun.module_common.bean.BaseResult;

import io.reactivex.Observable;

public interface CourseShareContract {
    public interface ICourseShareView extends MultiStateView {
        /**
         * 分享返回
         *
         * @param shareInfo
         */
        void shareSuccess(ShareInfo shareInfo);
    }

    public interface CourseShareModel extends BaseModel {
        /**
         * The model also takes an int typeShare, a parameter the presenter's share method does not
         * have.
         */
        Observable<BaseResult<ShareInfo>> share(int courseId, int typeShare);
    }

    public abstract static class CourseSharePresenter extends BasePresenter<ICourseShareView, CourseShareModel> {
        /**
         * 分享信息
         *
         * @param courseId
         */
        public abstract void share(int courseId);
    }
}
