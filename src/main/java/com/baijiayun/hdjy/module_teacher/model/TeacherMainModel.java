/*
 * Supplies the classify list that backs the pages of the teacher main screen, using the same
 * classify endpoint as TeacherListModel.getClassifyInfo.
 */
package com.baijiayun.hdjy.module_teacher.model;

import com.baijiayun.hdjy.module_teacher.bean.TeacherClassifyBean;
import com.baijiayun.hdjy.module_teacher.bean.TeacherInfoBean;
import com.baijiayun.hdjy.module_teacher.config.TeacherApiService;
import com.baijiayun.hdjy.module_teacher.contract.TeacherContract;
import com.nj.baijiayun.module_common.bean.ListResult;
import com.nj.baijiayun.module_common.http.HttpManager;

import io.reactivex.Observable;

public class TeacherMainModel implements TeacherContract.ITeacherMainModel {
    @Override
    public Observable<ListResult<TeacherClassifyBean>> getClassify() {
        return HttpManager.getInstance().getService(TeacherApiService.class).getTeacherClassify();
    }

    @Override
    public Observable<ListResult<TeacherInfoBean>> getTeacherList(int page, int teacher_classfiy) {
        return null;
    }
}
