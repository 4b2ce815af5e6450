/*
 * Declares the contract for playing a system course's periods and listing its materials. The
 * presenter asks for a play token by type and IVideoInfo, and for the datum list by an int course
 * id. The view receives these through SuccessBjyToken and successSystemDatum.
 */
package com.baijiayun.hdjy.module_course.mvp.contract;

import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.BaseView;
import com.baijiayun.hdjy.module_course.fragment.bean.SystemDatumBean;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.bean.ListResult;
import com.nj.baijiayun.module_common.videoplay.BjyTokenBean;
import com.nj.baijiayun.module_common.videoplay.IVideoInfo;

import io.reactivex.Observable;

import java.util.List;

public interface CourseOutContranct {

    public interface CourseOutTokenView extends BaseView {
        /**
         * Receives an IVideoInfo along with the token and live flag; SystemPeriodsBean is one
         * IVideoInfo implementation.
         */
        void SuccessBjyToken(BjyTokenBean data, boolean isLive, IVideoInfo itemInfo);

        void successSystemDatum(List<SystemDatumBean> datums);
    }

    public interface CourseOutTokenModel extends BaseModel {
        Observable<BaseResult<BjyTokenBean>> getBjyToken(String type, String id);

        /**
         * The course id is an int here, but a String in the model's token request.
         */
        Observable<ListResult<SystemDatumBean>> getSystemDatum(int courseId);
    }


    public static abstract class CourseOutTokenPresenter extends BasePresenter<CourseOutTokenView, CourseOutTokenModel> {

        public abstract void getBjyToken(String type, boolean isLive, IVideoInfo taskInfo);

        public abstract void getSystemDatum(int courseId);
    }
}
