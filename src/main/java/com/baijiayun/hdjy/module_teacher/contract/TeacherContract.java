/*
 * Defines the MVP roles for the teacher main screen on top of the shared view-pager template. In
 * that template the classify list supplies the pages. The model adds a teacher-list query, and the
 * presenter only passes its view up to the template.
 */
package com.baijiayun.hdjy.module_teacher.contract;

import com.baijiayun.hdjy.module_teacher.bean.TeacherClassifyBean;
import com.baijiayun.hdjy.module_teacher.bean.TeacherInfoBean;
import com.nj.baijiayun.module_common.bean.ListResult;
import com.nj.baijiayun.module_common.template.viewpager.ViewPagerContact;

import io.reactivex.Observable;

public interface TeacherContract {
    interface ITeacherMainView extends ViewPagerContact.IViewPagerView<TeacherClassifyBean> {

    }

    interface ITeacherMainModel extends ViewPagerContact.IViewPagerModel<TeacherClassifyBean, ListResult<TeacherClassifyBean>> {
        /**
         * Takes the page number and a classify id. The id is named teacher_classfiy to match the
         * request field used elsewhere in the module.
         */
        Observable<ListResult<TeacherInfoBean>> getTeacherList(int page, int teacher_classfiy);
    }

    abstract class ITeacherMainPresenter extends ViewPagerContact.ViewPagerPresenter<TeacherClassifyBean, ListResult<TeacherClassifyBean>> {

        public ITeacherMainPresenter(ViewPagerContact.IViewPagerView<TeacherClassifyBean> iViewPagerView) {
            super(iViewPagerView);
        }
    }
}
