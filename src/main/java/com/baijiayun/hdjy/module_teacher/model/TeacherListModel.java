/*
 * Builds the teacher list, classify and area requests for the list screen. Every call goes through
 * the shared HttpManager service. Only getTeacherList does any work of its own: it turns its int
 * arguments into the string form map the endpoint takes.
 */
package com.baijiayun.hdjy.module_teacher.model;

import com.baijiayun.hdjy.module_teacher.bean.AreaBean;
import com.baijiayun.hdjy.module_teacher.bean.TeacherClassifyBean;
import com.baijiayun.hdjy.module_teacher.bean.TeacherInfoBean;
import com.baijiayun.hdjy.module_teacher.config.TeacherApiService;
import com.baijiayun.hdjy.module_teacher.contract.TeacherListContract;
import com.nj.baijiayun.module_common.bean.ListResult;
import com.nj.baijiayun.module_common.http.HttpManager;

import io.reactivex.Observable;

import java.util.HashMap;

public class TeacherListModel implements TeacherListContract.ITeacherListModel {
    @Override
    public Observable<ListResult<TeacherInfoBean>> getTeacherList(int page, int teacher_classfiy, int province_id) {
        // A FieldMap needs String values, so every number is converted with String.valueOf. For
        // example, page 2, classify 5 and province 0 become "2", "5" and "0".
        HashMap<String, String> map = new HashMap<>();
        map.put("teacher_classfiy", String.valueOf(teacher_classfiy));
        map.put("page", String.valueOf(page));
        map.put("province_id", String.valueOf(province_id));
        // The page size is fixed at 10, the same size TeacherDetailModel uses for courses.
        map.put("limit", String.valueOf(10));
        // is_pc is always sent as "1", whatever the arguments are.
        map.put("is_pc","1");
        return HttpManager.getInstance().getService(TeacherApiService.class).getTeacherList(map);
    }

    @Override
    public Observable<ListResult<TeacherClassifyBean>> getClassifyInfo() {
        return HttpManager.getInstance().getService(TeacherApiService.class).getTeacherClassify();
    }

    @Override
    public Observable<ListResult<AreaBean>> getFilterInfo() {
        return HttpManager.getInstance().getService(TeacherApiService.class).getFilterInfo();
    }
}
