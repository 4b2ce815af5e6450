/*
 * Supplies the classification tabs for the books list pager: the shared ViewPagerPresenter does
 * the work and obtains its model from getViewPagerModel, which builds a new BooksListModel on each
 * call.
 */
package com.baijiayun.hdjy.module_books.presenter;

import com.baijiayun.hdjy.module_books.bean.BookClassifyBean;
import com.baijiayun.hdjy.module_books.model.BooksListModel;
import com.nj.baijiayun.module_common.bean.ListResult;
import com.nj.baijiayun.module_common.template.viewpager.ViewPagerContact;

public class BooksListMainPresenter extends ViewPagerContact.ViewPagerPresenter<BookClassifyBean, ListResult<BookClassifyBean>> {

  public BooksListMainPresenter(ViewPagerContact.IViewPagerView<BookClassifyBean> mView) {
    super(mView);
  }

  @Override
  public ViewPagerContact.IViewPagerModel<BookClassifyBean, ListResult<BookClassifyBean>> getViewPagerModel() {
    return new BooksListModel();
  }
}
