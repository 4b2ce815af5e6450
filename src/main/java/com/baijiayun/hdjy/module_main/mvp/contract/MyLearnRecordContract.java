/*
 * Declares the view and presenter for the recorded course list. dataSuccess pairs the item list
 * with an int offset, the same kind of value that getCourseList takes.
 */
package com.baijiayun.hdjy.module_main.mvp.contract;

import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.MultiStateView;
import com.baijiayun.hdjy.module_main.bean.MyLearnItemBean;

import java.util.List;

public interface MyLearnRecordContract {

  //详情View接口
  public interface IMyLearnRecordView extends MultiStateView {
    void dataSuccess(List<MyLearnItemBean> myLearnBeans,int offset);
  }


  public abstract class IMyLearnRecordPresenter extends BasePresenter<IMyLearnRecordView, MyLearnContract.IMyLearnModel> {

    public abstract void getCourseList(int offest);
  }


}
