/*
 * Defines the MVP contract for the library category screen: the presenter loads the categories,
 * the model supplies them through the shared view-pager model and also pages items for a category,
 * and the view is the generic view-pager view fed with category beans.
 */
package com.baijiayun.hdjy.module_library.contact;

import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.hdjy.module_library.bean.LibraryClassifyBean;
import com.baijiayun.hdjy.module_library.bean.LibraryItemBean;
import com.nj.baijiayun.module_common.bean.ListItemResult;
import com.nj.baijiayun.module_common.bean.ListResult;
import com.nj.baijiayun.module_common.template.viewpager.ViewPagerContact;

import io.reactivex.Observable;

public interface LibraryContact {


    abstract class ILibraryPresenter extends BasePresenter<ILibraryView, ILibraryModel> {

        public abstract void getLibraryClassify();

    }

    interface ILibraryModel extends ViewPagerContact.IViewPagerModel<LibraryClassifyBean, ListResult<LibraryClassifyBean>> {

        Observable<ListItemResult<LibraryItemBean>> getLibraryList(int classifyId, int page);

    }

    interface ILibraryView extends ViewPagerContact.IViewPagerView<LibraryClassifyBean> {
    }


}
