/*
 * Supplies the shared view-pager template with the model that loads teacher classifies; the
 * template handles the rest of the pager logic.
 */
package com.baijiayun.hdjy.module_teacher.presenter;

import com.baijiayun.hdjy.module_teacher.bean.TeacherClassifyBean;
import com.baijiayun.hdjy.module_teacher.contract.TeacherContract;
import com.baijiayun.hdjy.module_teacher.model.TeacherMainModel;
import com.nj.baijiayun.module_common.bean.ListResult;
import com.nj.baijiayun.module_common.template.viewpager.ViewPagerContact;

public class TeacherMainPresenter extends TeacherContract.ITeacherMainPresenter {
    public TeacherMainPresenter(ViewPagerContact.IViewPagerView<TeacherClassifyBean> view) {
        super(view);
    }

    @Override
    public ViewPagerContact.IViewPagerModel<TeacherClassifyBean, ListResult<TeacherClassifyBean>> getViewPagerModel() {
        // A new model is created on each call.
        return new TeacherMainModel();
    }
}
