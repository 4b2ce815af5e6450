/*
 * Supplies two book requests through the shared HttpManager's BookApiService: a paged list of
 * books filtered by a first-level class id, and the list of book classifications.
 */
package com.baijiayun.hdjy.module_books.model;

import com.baijiayun.hdjy.module_books.bean.BookClassifyBean;
import com.baijiayun.hdjy.module_books.bean.BookInfoBean;
import com.baijiayun.hdjy.module_books.config.BookApiService;
import com.baijiayun.hdjy.module_books.contact.BooksListContact;
import com.nj.baijiayun.module_common.bean.ListItemResult;
import com.nj.baijiayun.module_common.bean.ListResult;
import com.nj.baijiayun.module_common.http.HttpManager;

import io.reactivex.Observable;

public class BooksListModel implements BooksListContact.IBooksListModel {

  @Override
  public Observable<ListItemResult<BookInfoBean>> getBookList(int page, int first_class_id) {
    return HttpManager.getInstance()
        .getService(BookApiService.class)
        .getBookList(0,page,first_class_id,10);
  }

  @Override
  public Observable<ListResult<BookClassifyBean>> getClassify() {
    return HttpManager.getInstance()
        .getService(BookApiService.class)
        .getBooksClassify();
  }
}
