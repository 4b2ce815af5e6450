/*
 * Declares the view, model and presenter contract for a course's chapter list and its video play
 * tokens. Presenter calls are paired with model requests that return RxJava Observables. Results
 * reach the view through callbacks: chapter info through dataSuccess, one token through
 * SuccessBjyToken, and a batch of tokens through SuccessBjyTokens.
 */
package com.baijiayun.hdjy.module_course.mvp.contract;

import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.BaseView;
import com.baijiayun.hdjy.module_course.fragment.bean.CourseChapterInfo;
import com.baijiayun.hdjy.module_course.fragment.bean.CourseChapterItemInfo;
import com.baijiayun.hdjy.module_course.fragment.bean.res.ChapterInfoRes;
import com.baijiayun.hdjy.module_course.fragment.bean.res.NewClazzConfigRes;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.videoplay.BjyTokenBean;
import com.nj.baijiayun.module_common.videoplay.BjyTokenData;
import com.nj.baijiayun.module_common.videoplay.ICourseInfo;
import com.nj.baijiayun.module_common.videoplay.res.BjyTokensRes;

import io.reactivex.Observable;

import java.util.List;

public interface CourseChapterContract {

    public interface ICourseChapterView extends BaseView {
        /**
         * 加载成功
         *
         * @param data
         */
        void dataSuccess(CourseChapterInfo data, boolean isLoadMore);

        /**
         * The token arrives together with the item it was requested for and the course info, so
         * the view has the requesting item at hand.
         */
        void SuccessBjyToken(BjyTokenBean tokenBean, boolean isLive, CourseChapterItemInfo itemInfo, ICourseInfo mCourseInfo);

        /**
         * Batch form: tokenData and itemInfos arrive as two separate lists.
         */
        void SuccessBjyTokens(List<BjyTokenData> tokenData, boolean isLive, List<CourseChapterItemInfo> itemInfos, ICourseInfo itemInfo);
    }

    public interface ICourseChapterModule extends BaseModel {
        Observable<ChapterInfoRes> getChapterInfo(String courseId, String term);

        Observable<NewClazzConfigRes> getNewExamClassId();

        Observable<BaseResult<BjyTokenBean>> getBjyToken(String courseId, String periodsId);

        /**
         * Unlike the presenter's List of items, the model takes all period ids in one String.
         */
        Observable<BjyTokensRes> getBjyTokens(String courseId, String periodsIds);
    }

    public abstract static class AbstractCourseChapterPresenter extends BasePresenter<ICourseChapterView, ICourseChapterModule> {

        /**
         * isLoadMore matches the flag on dataSuccess, so the view can tell an extra page from a
         * first load.
         */
        public abstract void getChapterInfo(String courseId, String term, boolean isLoadMore);

        public abstract void getBjyToken(String courseId, boolean isLive, CourseChapterItemInfo itemInfo);

        public abstract void getBjyTokens(String courseId, boolean isLive, List<CourseChapterItemInfo> itemInfos);

    }

}
