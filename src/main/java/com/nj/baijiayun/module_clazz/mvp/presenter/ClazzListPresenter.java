/*
 * Feeds the shared list template with the user's classes, one page per request through
 * MyClazzModel, and reshapes each page so each class's assistant appears among its teachers.
 */
package com.nj.baijiayun.module_clazz.mvp.presenter;

import com.nj.baijiayun.module_clazz.bean.MyClazzBean;
import com.nj.baijiayun.module_clazz.bean.res.MyClazzBeanRes;
import com.nj.baijiayun.module_clazz.mvp.model.MyClazzModel;
import com.nj.baijiayun.module_common.template.list.AbstractListPresenter;
import com.nj.baijiayun.module_common.template.list.IMultiNewRefreshView;

import io.reactivex.Observable;

import java.util.List;

public class ClazzListPresenter extends AbstractListPresenter<MyClazzBeanRes> {

    public ClazzListPresenter(IMultiNewRefreshView iMultiNewRefreshView) {
        super(iMultiNewRefreshView);
        mModel = new MyClazzModel();
    }

    @Override
    public List resultCovertToList(MyClazzBeanRes result) {
        List<MyClazzBean> data = result.getData();

        for (int i = 0; i < data.size(); i++) {
            List<MyClazzBean.TeachersBean> teachers = data.get(i).getTeachers();

            MyClazzBean.TeachersBean bean = new MyClazzBean.TeachersBean();
            //添加班主任
            bean.setAssistant(true);
            bean.setAvatar(data.get(i).getAvatar());
            bean.setUser_name(data.get(i).getAssistant());
            teachers.add(bean);

        }
        return data;
    }




    @Override
    public Observable<MyClazzBeanRes> getListObservable(int page) {
        // The cast holds because the constructor sets mModel to a MyClazzModel.
        return ((MyClazzModel) mModel).getMyClazz(page);
    }




}
