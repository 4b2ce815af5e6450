/*
 * Declares the MVP contract for the filtered course list. The model exposes RxJava observables for
 * filter options, categories, teachers and paged items. The view receives the loaded items and the
 * filter source, and the abstract presenter is typed to this view and model pair.
 */
package com.baijiayun.hdjy.module_main.mvp.contract;

import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.MultiStateView;
import com.baijiayun.hdjy.module_main.bean.CourseClassifyData;
import com.baijiayun.hdjy.module_main.bean.CourseFilterResult;
import com.baijiayun.hdjy.module_main.bean.CourseFilterSource;
import com.baijiayun.hdjy.module_main.bean.CourseItemListData;
import com.baijiayun.hdjy.module_main.bean.CourseOptBean;
import com.baijiayun.hdjy.module_main.bean.TeacherBean;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.bean.ListItemResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface CourseItemContranct {

    //详情Model接口
    public interface CourseItemModel extends BaseModel {
        Observable<BaseResult<CourseOptBean>> getCourseOpt();

        Observable<BaseResult<List<CourseClassifyData>>> getCourseClassify();

        /**
         * Query parameters travel as a string map, and the item type in the returned
         * ListItemResult matches the list that SuccessData accepts.
         */
        Observable<ListItemResult<CourseItemListData>> getItemData(Map<String, String> map);

        Observable<BaseResult<List<TeacherBean>>> getTeacherList();
    }

    //详情View接口
    public interface CourseItemView extends MultiStateView {

        void isLoadData(boolean isLoadData);

        void SuccessData(List<CourseItemListData> list, boolean isNetData);

        void initFilterDropView(CourseFilterSource filterSource);
    }


    public abstract class CourseItemPresenter extends BasePresenter<CourseItemView, CourseItemModel> {

        /**
         * The four getItemData overloads differ only in their input: explicit filter strings plus
         * a page, a page alone, refresh and loading flags, or a CourseFilterResult.
         */
        public abstract void getItemData(String grade, String subject, String classify, String teacher, String mode, String priceType, String keyword, int page);

        public abstract void getItemData(int page);

        public abstract void getItemData(boolean isRefresh, boolean isShowLoading);

        public abstract void getItemData(CourseFilterResult data);

        public abstract void retry();

        public abstract void getFilterInfo();
    }





}
