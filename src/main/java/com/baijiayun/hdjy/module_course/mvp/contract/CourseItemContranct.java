/*
 * Declares the contract for a course's item list for one term. The presenter's getItemData is
 * paired with the model request of the same name. The view receives items as a List of
 * CourseItemListBean through SuccessData, and a boolean through isLoadData.
 */
package com.baijiayun.hdjy.module_course.mvp.contract;

import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.MultiStateView;
import com.baijiayun.hdjy.module_course.fragment.bean.CourseItemList;
import com.baijiayun.hdjy.module_course.fragment.bean.CourseItemListBean;
import com.nj.baijiayun.module_common.bean.BaseResult;

import io.reactivex.Observable;

import java.util.List;

public interface CourseItemContranct {

    public interface CourseItemView extends MultiStateView{
        void SuccessData(List<CourseItemListBean> imgs);

        void isLoadData(boolean isLoad);
    }

    public interface CourseItemModel extends BaseModel{
        /**
         * term is an int here, while the chapter contract passes term as a String.
         */
        Observable<BaseResult<CourseItemList>> getItemData(String courseId, int term);
    }

    public abstract static class CourseItemPresenter extends BasePresenter<CourseItemView,CourseItemModel>{

        public abstract void getItemData(String courseId,int term);
    }
}
