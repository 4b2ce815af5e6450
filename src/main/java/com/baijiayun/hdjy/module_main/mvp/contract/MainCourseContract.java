/*
 * Declares model and view interfaces for home course lists built on HomeCourseBean, plus an
 * abstract presenter for filtered course loading.
 */
package com.baijiayun.hdjy.module_main.mvp.contract;

import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.MultiStateView;
import com.baijiayun.hdjy.module_main.bean.HomeCourseBean;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.bean.ListItemResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface MainCourseContract {

    //详情Model接口
    public interface HomeCourseModel extends BaseModel {
        Observable<BaseResult<List<HomeCourseBean>>> getCourseClassify();
        Observable<ListItemResult<HomeCourseBean>> getItemData(Map<String,String> map);
    }

    //详情View接口
    public interface IMainCourseView extends MultiStateView {
        /**
         * Receives HomeCourseBean items, the same item type as the ListItemResult returned by
         * getItemData.
         */
        void SuccessData(List<HomeCourseBean> list,boolean isNetData);
    }


    /**
     * This presenter's type parameters are CourseItemContranct's view and model, not
     * IMainCourseView and HomeCourseModel above. Implementations therefore reach those interfaces
     * and their CourseItemListData types.
     */
    public abstract class HomeCoursePresenter extends BasePresenter<CourseItemContranct.CourseItemView, CourseItemContranct.CourseItemModel> {

        public abstract void getItemData(String grade, String subject, String classify, String teacher, String mode, String priceType, String keyword, int page);
        public abstract void getFilterInfo();

    }

}
