/*
 * Supplies homework pages for one class to the shared list template. The class, period and status
 * are set beforehand through chainable setters, and each request reads them at call time.
 */
package com.nj.baijiayun.module_clazz.mvp.presenter;

import com.nj.baijiayun.module_clazz.bean.WorkListItemBean;
import com.nj.baijiayun.module_clazz.bean.res.HomeWorkListRes;
import com.nj.baijiayun.module_clazz.mvp.model.HomeWorkListModel;
import com.nj.baijiayun.module_common.template.list.AbstractListPresenter;
import com.nj.baijiayun.module_common.template.list.IMultiNewRefreshView;

import io.reactivex.Observable;

import java.util.List;

public class WorkListPresenter extends AbstractListPresenter<HomeWorkListRes> {
    /**
     * type serves both as the status filter sent to the server and as the status stamped onto
     * every returned item.
     */
    int type;

    String mPeriod;

    public WorkListPresenter setPeriod(String year) {
        this.mPeriod = year;
        return this;
    }

    String clazzId;


    public WorkListPresenter setClazzId(String clazzId) {
        this.clazzId = clazzId;
        return this;
    }

    public WorkListPresenter setType(int type) {
        this.type = type;
        return this;
    }


    public WorkListPresenter(IMultiNewRefreshView iMultiNewRefreshView) {
        super(iMultiNewRefreshView);
        mModel = new HomeWorkListModel();
    }


    @Override
    public List resultCovertToList(HomeWorkListRes homeWorkListRes) {
        // Every item on the page gets setStatus(type), so with type 1 all items report status 1; a
        // missing data level throws.
        List<WorkListItemBean> data = homeWorkListRes.getData().getHomework().getData();

        for (int i = 0; i < data.size(); i++) {
            data.get(i).setStatus(type);
        }

        return data;
    }

    @Override
    public Observable<HomeWorkListRes> getListObservable(int page) {
        // An empty keyword is passed, and a null or empty period sends no period filter.
        return ((HomeWorkListModel) mModel).getHomeWork(clazzId, "",mPeriod, type, page);
    }
}
