/*
 * Library home screen built on the shared view-pager template. The presenter supplies classify
 * beans, and for each one the template creates a LibraryListFragment page. The bean's title labels
 * the tab and its id becomes the page's classify type. This class only maps beans to those two
 * values and names the screen title.
 */
package com.baijiayun.hdjy.module_library.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baijiayun.hdjy.module_library.R;
import com.baijiayun.hdjy.module_library.bean.LibraryClassifyBean;
import com.baijiayun.hdjy.module_library.contact.LibraryContact;
import com.baijiayun.hdjy.module_library.fragment.LibraryListFragment;
import com.baijiayun.hdjy.module_library.presenter.LibraryPresenter;
import com.nj.baijiayun.module_common.template.viewpager.ViewPagerActivity;
import com.nj.baijiayun.module_common.template.viewpager.ViewPagerFragment;

@Route(path = "/library/main")
public class LibraryMainActivity extends ViewPagerActivity<LibraryClassifyBean, LibraryPresenter> implements LibraryContact.ILibraryView {

    @Override
    protected int getPageTitleRes() {
        return R.string.library_library;
    }

    @Override
    protected Class<? extends ViewPagerFragment> getFragmentClass() {
        return LibraryListFragment.class;
    }

    @Override
    protected int getClassifyType(LibraryClassifyBean libraryClassifyBean) {
        return libraryClassifyBean.getId();
    }

    @Override
    protected LibraryPresenter onCreatePresenter() {
        return new LibraryPresenter(this);
    }

    @Override
    public String getClassifyTitle(LibraryClassifyBean libraryClassifyBean) {
        return libraryClassifyBean.getTitle();
    }
}
