/*
 * Defines the MVP contract for the user's own library list: the presenter asks the model for the
 * list, the model returns it as an Observable of ListResult, and the multi-state view receives the
 * unwrapped items.
 */
package com.baijiayun.hdjy.module_library.contact;

import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.MultiStateView;
import com.baijiayun.hdjy.module_library.bean.MyLibraryBean;
import com.nj.baijiayun.module_common.bean.ListResult;

import io.reactivex.Observable;

import java.util.List;

public interface MyLibraryContact {

    abstract class IMyLibraryPresenter extends BasePresenter<IMyLibraryView, IMyLibraryModel> {

        public abstract void getMyLibrary();
    }

    interface IMyLibraryView extends MultiStateView {
        void dataSuccess(List<MyLibraryBean> data);
    }

    interface IMyLibraryModel extends BaseModel {

        Observable<ListResult<MyLibraryBean>> getMyLibrary();
    }
}
