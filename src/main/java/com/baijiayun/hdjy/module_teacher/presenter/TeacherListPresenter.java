/*
 * Drives a teacher list filtered by a two-level classify tree and by a filter type.
 * getClassifyInfo loads the classifies, hands them to the view and selects the first one, which
 * shows its children and loads its list. Each selection stores selectClassifyId and calls getList,
 * the refresh template's paging entry point, which builds every page through getListObservable
 * using currentFilterId. A null classifyList marks that classifies never loaded, and retry depends
 * on that.
 */
package com.baijiayun.hdjy.module_teacher.presenter;

import com.baijiayun.hdjy.module_teacher.bean.TeacherClassifyBean;
import com.baijiayun.hdjy.module_teacher.bean.TeacherInfoBean;
import com.baijiayun.hdjy.module_teacher.contract.TeacherListContract;
import com.baijiayun.hdjy.module_teacher.model.TeacherListModel;
import com.nj.baijiayun.module_common.bean.ListResult;
import com.nj.baijiayun.module_common.http.BJYNetObserver;
import com.nj.baijiayun.module_common.http.HttpManager;
import com.nj.baijiayun.module_common.http.exception.ApiException;
import com.nj.baijiayun.module_common.template.multirefresh.RefreshList;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 讲师列表
 */
public class TeacherListPresenter extends TeacherListContract.ATeacherListPresenter<ListResult<TeacherInfoBean>> {
    /**
     * Stays null until a classify request succeeds; retry reads it.
     */
    private List<TeacherClassifyBean> classifyList;
    /**
     * Set by getTeacherList and read on every page request.
     */
    private int currentFilterId;//精品，最新等标识
    private int selectClassifyId;//选中 分类ID

    public TeacherListPresenter(TeacherListContract.ITeacherListView mView) {
        super(mView);
        mModel = new TeacherListModel();
    }

    @Override
    public Observable<RefreshList<TeacherInfoBean>> getListObservable(int pageNumber, int pageSize) {
        // Unchecked cast to the type the refresh template expects. The second argument is the
        // template's type, which getList is handed the selected classify as, so each page carries
        // the classify and the current filter.
        return (Observable) mModel.getTeacherList(pageNumber, pageSize, currentFilterId);
    }

    @Override
    public void getClassifyInfo() {
        HttpManager.getInstance().commonRequest(mModel.getClassifyInfo(), new BJYNetObserver<ListResult<TeacherClassifyBean>>() {
            @Override
            public void onPreRequest() {
                mView.showLoadView();
            }

            @Override
            public void onSuccess(ListResult<TeacherClassifyBean> result) {
                classifyList = result.getList();
                mView.onClassifySuccess(classifyList);
                // Only a non-empty list triggers the automatic first selection; an empty list
                // leaves nothing selected and loads no teachers.
                if (classifyList!=null && classifyList.size()>0){
                    selectFirstClassify(classifyList.get(0));
                }
            }

            @Override
            public void onFail(ApiException e) {
                mView.showErrorData();
                mView.showToastMsg(e.getMessage());
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void getTeacherList(int classifyId, int type) {
        // The filter is stored before getList runs, so the page observable picks up the new value.
        currentFilterId = type;
        getList(classifyId);
    }

    @Override
    public void getTeacherList() {
        getTeacherList(0, 0);
    }

    @Override
    public void selectFirstClassify(TeacherClassifyBean bean) {
        // A raw cast passes the child list to the view whatever its declared element type.
        mView.showSecondClassifyView((List) bean.getChild());
        selectClassifyId = bean.getId();
        getList(selectClassifyId);
    }

    @Override
    public void selectSecondClassify(TeacherClassifyBean bean) {
        // Only the selected id changes here; the second-level view shown by the first-level
        // selection stays as it is.
        selectClassifyId = bean.getId();
        getList(selectClassifyId);
    }

    @Override
    public void retry() {
        // If classifies never loaded, they are fetched first, since that also triggers the list.
        // Otherwise only the list of the selected classify reloads.
        if (classifyList==null){
            getClassifyInfo();
        }else {
            getList(selectClassifyId);
        }
    }
}
