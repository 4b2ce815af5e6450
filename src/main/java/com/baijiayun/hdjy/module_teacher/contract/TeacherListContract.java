/*
 * Defines the MVP roles for the filterable teacher list, built on the shared multi-refresh
 * template. The model fetches the teacher pages filtered by classify and province, plus the
 * classify and area lists used as filters. The presenter fills the view through three callbacks.
 * onClassifySuccess delivers the classify list, and onFilterSuccess delivers a TeacherFilterBean.
 * Picking a first-level classify can lead to showSecondClassifyView.
 */
package com.baijiayun.hdjy.module_teacher.contract;

import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.hdjy.module_teacher.bean.AreaBean;
import com.baijiayun.hdjy.module_teacher.bean.TeacherClassifyBean;
import com.baijiayun.hdjy.module_teacher.bean.TeacherFilterBean;
import com.baijiayun.hdjy.module_teacher.bean.TeacherInfoBean;
import com.nj.baijiayun.module_common.bean.ListResult;
import com.nj.baijiayun.module_common.template.multirefresh.IMultiRefreshView;
import com.nj.baijiayun.module_common.template.multirefresh.MultiRefreshPresenter;
import com.nj.baijiayun.module_common.template.multirefresh.RefreshList;

import io.reactivex.Observable;

import java.util.List;

public interface TeacherListContract {
    interface ITeacherListView extends IMultiRefreshView<TeacherInfoBean> {
        /**
         * Receives the classify list once getClassifyInfo has succeeded.
         */
        void onClassifySuccess(List<TeacherClassifyBean> classifyList);

        void onFilterSuccess(TeacherFilterBean filterList);

        /**
         * Shows the second-level classify choices for the first-level item the user picked.
         */
        void showSecondClassifyView(List<TeacherClassifyBean> data);
    }

    interface ITeacherListModel extends BaseModel {

        /**
         * A province_id of 0 is still sent as the string "0"; the model has no special case for
         * it.
         */
        Observable<ListResult<TeacherInfoBean>> getTeacherList(int page, int teacher_classfiy, int province_id);
        Observable<ListResult<TeacherClassifyBean>> getClassifyInfo();
        Observable<ListResult<AreaBean>> getFilterInfo();
    }

    /**
     * R ties the presenter to the template's RefreshList type for teacher items. View and model
     * are fixed to the teacher list contract.
     */
    abstract class ATeacherListPresenter<R extends RefreshList<TeacherInfoBean>> extends MultiRefreshPresenter<TeacherInfoBean, R, ITeacherListView, ITeacherListModel> {

        public ATeacherListPresenter(ITeacherListView iMultiRefreshView) {
            super(iMultiRefreshView);
        }

        /**
         * The no-argument form must get the page and classify from state the presenter keeps. The
         * two-argument form passes them in.
         */
        public abstract void getTeacherList();

        public abstract void getTeacherList(int page, int teacher_classfiy);

        public abstract void getClassifyInfo();

        /**
         * Handles a tap on a first-level classify, which can open the second-level choices through
         * showSecondClassifyView.
         */
        public abstract void selectFirstClassify(TeacherClassifyBean clickItem);

        public abstract void selectSecondClassify(TeacherClassifyBean clickItem);

        /**
         * Lets the view ask the presenter to load again.
         */
        public abstract void retry();
    }
}
