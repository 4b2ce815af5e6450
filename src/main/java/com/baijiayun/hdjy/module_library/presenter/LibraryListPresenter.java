/*
 * Feeds the shared multi-refresh template with library item pages. The template asks for an
 * observable per page, and this presenter answers with the LibraryModel list request.
 */
package com.baijiayun.hdjy.module_library.presenter;

import com.baijiayun.hdjy.module_library.bean.LibraryItemBean;
import com.baijiayun.hdjy.module_library.model.LibraryModel;
import com.nj.baijiayun.module_common.bean.ListItemResult;
import com.nj.baijiayun.module_common.template.multirefresh.IMultiRefreshView;
import com.nj.baijiayun.module_common.template.multirefresh.MultiRefreshPresenter;
import com.nj.baijiayun.module_common.template.multirefresh.RefreshList;

import io.reactivex.Observable;

public class LibraryListPresenter extends MultiRefreshPresenter<LibraryItemBean, ListItemResult<LibraryItemBean>,
        IMultiRefreshView<LibraryItemBean>, LibraryModel> {
    public LibraryListPresenter(IMultiRefreshView<LibraryItemBean> multiRefreshView) {
        super(multiRefreshView);
        mModel = new LibraryModel();
    }

    @Override
    public Observable<RefreshList<LibraryItemBean>> getListObservable(int page, int pageSize) {
        // The model returns ListItemResult, which is cast to RefreshList through the raw
        // Observable type; this only works if ListItemResult is a RefreshList. Note that pageSize
        // goes into the first model parameter and page into the second.
        return (Observable<RefreshList<LibraryItemBean>>) (Observable) mModel.getLibraryList(pageSize, page);
    }
}
