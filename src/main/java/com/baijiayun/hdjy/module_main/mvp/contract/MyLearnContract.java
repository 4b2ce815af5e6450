/*
 * Declares the MVP contract for the learning page. The model loads a paged course list, a playback
 * token and a live course, and the view receives a page bean and the token.
 */
package com.baijiayun.hdjy.module_main.mvp.contract;

import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.MultiStateView;
import com.baijiayun.hdjy.module_main.bean.LiveCourseBean;
import com.baijiayun.hdjy.module_main.bean.LiveItemBean;
import com.baijiayun.hdjy.module_main.bean.MyLearnItemBean;
import com.baijiayun.hdjy.module_main.bean.MyLearnPageBean;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.bean.ListItemResult;
import com.nj.baijiayun.module_common.videoplay.BjyTokenBean;

import io.reactivex.Observable;

public interface MyLearnContract {
    //详情Model接口
    public interface IMyLearnModel extends BaseModel {
        Observable<ListItemResult<MyLearnItemBean>> getCourseList(int page);

        Observable<BaseResult<BjyTokenBean>> getBjyToken(String courseClassId, String classId);
        Observable<BaseResult<LiveCourseBean>> getLiveCourse(int courseId);
    }

    //详情View接口
    public interface MyLearnView extends MultiStateView {
        /**
         * The view takes MyLearnPageBean, while getCourseList yields a ListItemResult of
         * MyLearnItemBean, so the model and the view use different types.
         */
        void dataSuccess(MyLearnPageBean myLearnPageBean);

        void SuccessBjyToken(BjyTokenBean bjyTokenBean);
    }


    public abstract class MyLearPresenter extends BasePresenter<MyLearnView, IMyLearnModel> {

        public abstract void getLearnList(boolean isRefresh);

        /**
         * The model's getBjyToken takes two strings, so this int id and the LiveItemBean have to
         * be turned into strings to be passed to it.
         */
        public abstract void getBjyToken(int courseClassId, LiveItemBean liveItemBean);
    }

}
