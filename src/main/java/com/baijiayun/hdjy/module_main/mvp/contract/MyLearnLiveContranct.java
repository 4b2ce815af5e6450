/*
 * Declares the view and presenter for the live course calendar. The view receives month entries as
 * strings, the current course list and a playback token.
 */
package com.baijiayun.hdjy.module_main.mvp.contract;

import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.MultiStateView;
import com.baijiayun.hdjy.module_main.bean.LiveItemBean;
import com.baijiayun.hdjy.module_main.mvp.module.MyLearnModel;
import com.nj.baijiayun.module_common.videoplay.BjyTokenBean;

import java.util.List;

public interface MyLearnLiveContranct {

    //详情View接口
    public interface IMyLearnLiveView extends MultiStateView {
        void setMouthCourseList(List<String> mouthCourseList);

        void setCurrentCourseInfo(List<LiveItemBean> liveItemBeans);

        void SuccessBjyToken(BjyTokenBean bjyTokenBean);
    }


    /**
     * Typed to the concrete MyLearnModel class rather than the IMyLearnModel interface, so any
     * model used here must extend that class.
     */
    public abstract class IMyLearnLivePresenter extends BasePresenter<IMyLearnLiveView, MyLearnModel> {

        public abstract void getLiveCourseList();

        public abstract void getLiveCourseList(int year, int month, int day);

        public abstract void getBjyVideoToken(String liveCourseClassID, String courseRoomId);
    }


}
