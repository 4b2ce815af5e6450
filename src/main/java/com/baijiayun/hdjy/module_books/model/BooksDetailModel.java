/*
 * Fetches one book's detail over the network by asking the shared HttpManager for the
 * BookApiService and returning its getBooksDetail Observable as is, so the caller decides when to
 * subscribe.
 */
package com.baijiayun.hdjy.module_books.model;

import com.baijiayun.hdjy.module_books.bean.BookDetailBean;
import com.baijiayun.hdjy.module_books.config.BookApiService;
import com.baijiayun.hdjy.module_books.contact.BooksDetailContact;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.http.HttpManager;

import io.reactivex.Observable;

public class BooksDetailModel implements BooksDetailContact.IBooksDetailModel {

  @Override
  public Observable<BaseResult<BookDetailBean>> getBooksDetail(int id, int loginState) {
    return HttpManager.getInstance()
        .getService(BookApiService.class)
        .getBooksDetail(id,loginState);
  }
}
