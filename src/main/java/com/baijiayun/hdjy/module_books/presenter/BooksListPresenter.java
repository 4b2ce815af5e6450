/*
 * Loads pages of books for one classification tab; the shared MultiRefreshPresenter drives refresh
 * and paging and asks getListObservable for each page.
 */
package com.baijiayun.hdjy.module_books.presenter;

import com.baijiayun.hdjy.module_books.bean.BookInfoBean;
import com.baijiayun.hdjy.module_books.contact.BooksListContact;
import com.baijiayun.hdjy.module_books.model.BooksListModel;
import com.nj.baijiayun.module_common.bean.ListItemResult;
import com.nj.baijiayun.module_common.template.multirefresh.IMultiRefreshView;
import com.nj.baijiayun.module_common.template.multirefresh.MultiRefreshPresenter;
import com.nj.baijiayun.module_common.template.multirefresh.RefreshList;

import io.reactivex.Observable;

public class BooksListPresenter extends MultiRefreshPresenter<BookInfoBean, ListItemResult<BookInfoBean>, IMultiRefreshView<BookInfoBean>, BooksListContact.IBooksListModel> {

  public BooksListPresenter(IMultiRefreshView<BookInfoBean> mView) {
    super(mView);
    mModel = new BooksListModel();
  }

  @Override
  public Observable<RefreshList<BookInfoBean>> getListObservable(int page, int first_class_id) {
    // Generic types are invariant, so the Observable of ListItemResult is passed through a raw
    // Observable to be returned as one of RefreshList; no element is converted.
    return (Observable<RefreshList<BookInfoBean>>) (Observable) mModel.getBookList(page,first_class_id); //转型
  }
}
