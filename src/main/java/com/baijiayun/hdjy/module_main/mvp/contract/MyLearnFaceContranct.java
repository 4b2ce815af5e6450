/*
 * Declares the view and presenter for the face-to-face course list, reusing MyLearnContract's
 * model. The presenter takes no arguments, and the view receives a plain list of MyLearnItemBean.
 */
package com.baijiayun.hdjy.module_main.mvp.contract;

import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.MultiStateView;
import com.baijiayun.hdjy.module_main.bean.MyLearnItemBean;

import java.util.List;

public interface MyLearnFaceContranct {

    //详情View接口
    public interface IMyLearnFaceView extends MultiStateView {
        void dataSuccess(List<MyLearnItemBean> myLearnBeans);
    }


    public abstract class IMyLearnFacePresenter extends BasePresenter<IMyLearnFaceView, MyLearnContract.IMyLearnModel> {

        public abstract void getMyFaceCourseList();
    }


}
