/*
 * Declares the MVP contract for the main tab screen. Each model call returns an observable whose
 * payload type matches one view callback. This gives home tabs, course type filters, grade lists
 * and user info updates each a fetch and a success hook.
 */
package com.baijiayun.hdjy.module_main.mvp.contract;

import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.MultiStateView;
import com.baijiayun.hdjy.module_main.bean.AllTabBean;
import com.baijiayun.hdjy.module_main.bean.ChangeUserBean;
import com.baijiayun.hdjy.module_main.bean.CourseTypeBean;
import com.baijiayun.hdjy.module_main.bean.HomeGradeBean;
import com.baijiayun.hdjy.module_main.bean.HomeTabBean;
import com.nj.baijiayun.module_common.bean.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

public interface MainTabContract {


    //详情Model接口
    public interface IMainTabModel extends BaseModel {

        /**
         * The types pair up as follows: HomeTabBean to SuccessIndexData, CourseTypeBean to
         * SuccessCourseTypeDate, HomeGradeBean to SucessGradeList, AllTabBean to SuccessGradeDate,
         * and ChangeUserBean to SucessUpUserInfo.
         */
        Observable<HomeTabBean> getHomeTabList(String subjectId, String online_teacher);
        Observable<CourseTypeBean> getHomeCourseTypeList( int  courseType, int courseAreas);
        Observable<HomeGradeBean> getSetGradeList(int token);
        Observable<AllTabBean> getHomeGradeList(String subjectId, String online_teacher);

        Observable<BaseResult<ChangeUserBean>> updateUserInfo(Map<String, String> params);
     }

    //详情View接口
    public interface IMainTabView extends MultiStateView {
        void SuccessIndexData(HomeTabBean mainCourseBean);//首页
        void SuccessCourseTypeDate(CourseTypeBean courseTypeBean); //过滤条件
        void SucessGradeList(HomeGradeBean gradeBean);  //科目列表
        void SuccessGradeDate(AllTabBean homeGradeBean);
        void SucessUpUserInfo(ChangeUserBean changeUserBean);
    }


    public abstract class IMainTabPresenter extends BasePresenter<IMainTabView, IMainTabModel> {
        /**
         *
         * 获取首页信息
         */
        public abstract void getHomeTabList(String subjectId, String online_teacher);

        /**
         * These parameter names differ from the model's getHomeCourseTypeList, which calls its two
         * ints courseType and courseAreas. Both methods take the ints in the same positions.
         */
        public abstract void getHomeCourseTypeList( int grade_id, int  subjectId);
        public abstract void getSetGradeList(int isFirst);

        public abstract void getHomeGradeList(String subjectId, String online_teacher);

        public abstract void upUserInfo(Map<String,String> map);
    }



}
