/*
 * Lets the shared search template query books: getList turns a keyword and page into a
 * BookApiService.getBookList call.
 */
package com.baijiayun.hdjy.module_books.model;

import com.baijiayun.hdjy.module_books.bean.BookInfoBean;
import com.baijiayun.hdjy.module_books.config.BookApiService;
import com.nj.baijiayun.module_common.bean.ListResult;
import com.nj.baijiayun.module_common.http.HttpManager;
import com.nj.baijiayun.module_common.template.search.SearchContract;

import io.reactivex.Observable;

public class BooksSearchModel implements SearchContract.SearchModel<BookInfoBean> {

  @Override
  public Observable<ListResult<BookInfoBean>> getList(String keyword, int page, String availableStatus) {
    // availableStatus is ignored; the same fixed 0 and 10 as the classified list are sent, with
    // the keyword as the third argument.
    return HttpManager.getInstance().getService(BookApiService.class)
        .getBookList(0,page,keyword,10);
  }
}
