/*
 * Fetches the data for the books home screen by asking the shared HttpManager for the
 * BookApiService and returning its getBookHomeData Observable as is, for the caller to subscribe
 * to.
 */
package com.baijiayun.hdjy.module_books.model;

import com.baijiayun.hdjy.module_books.bean.BookHomeBean;
import com.baijiayun.hdjy.module_books.config.BookApiService;
import com.baijiayun.hdjy.module_books.contact.BooksMainContact;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.http.HttpManager;

import io.reactivex.Observable;

public class BooksMainModel implements BooksMainContact.IBooksMainModel {

  @Override
  public Observable<BaseResult<BookHomeBean>> getBookHomeData() {
    return HttpManager.getInstance()
        .getService(BookApiService.class)
        .getBookHomeData();
  }
}
