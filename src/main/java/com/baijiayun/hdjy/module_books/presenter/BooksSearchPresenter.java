/*
 * Plugs books into the shared search template: SearchPresenter runs the search flow and gets its
 * data source from getSearchModel, which builds a new BooksSearchModel on each call.
 */
package com.baijiayun.hdjy.module_books.presenter;

import com.baijiayun.hdjy.module_books.bean.BookInfoBean;
import com.baijiayun.hdjy.module_books.model.BooksSearchModel;
import com.nj.baijiayun.module_common.template.search.SearchContract;
import com.nj.baijiayun.module_common.template.search.SearchPresenter;

public class BooksSearchPresenter extends SearchPresenter<BookInfoBean> {

  public BooksSearchPresenter(SearchContract.SearchView<BookInfoBean> mView) {
    super(mView);
  }

  @Override
  protected SearchContract.SearchModel<BookInfoBean> getSearchModel() {
    return new BooksSearchModel();
  }
}
