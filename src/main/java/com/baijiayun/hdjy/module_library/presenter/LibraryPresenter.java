/*
 * Connects the library classify tabs to the shared view-pager template, which gets its data from
 * the model this presenter returns.
 */
package com.baijiayun.hdjy.module_library.presenter;

import com.baijiayun.hdjy.module_library.bean.LibraryClassifyBean;
import com.baijiayun.hdjy.module_library.model.LibraryModel;
import com.nj.baijiayun.module_common.bean.ListResult;
import com.nj.baijiayun.module_common.template.viewpager.ViewPagerContact;

public class LibraryPresenter extends ViewPagerContact.ViewPagerPresenter<LibraryClassifyBean, ListResult<LibraryClassifyBean>> {
    public LibraryPresenter(ViewPagerContact.IViewPagerView<LibraryClassifyBean> viewPagerView) {
        super(viewPagerView);
    }

    @Override
    public ViewPagerContact.IViewPagerModel<LibraryClassifyBean, ListResult<LibraryClassifyBean>> getViewPagerModel() {
        // Each call creates a new LibraryModel; the model keeps no state, so separate instances
        // act the same.
        return new LibraryModel();
    }
}
