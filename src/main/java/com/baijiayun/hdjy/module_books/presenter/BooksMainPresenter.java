/*
 * Loads the books home screen: getBookHomeData sends the BooksMainModel request through
 * HttpManager.commonRequest and forwards each stage of it to the view.
 */
package com.baijiayun.hdjy.module_books.presenter;

import com.baijiayun.hdjy.module_books.bean.BookHomeBean;
import com.baijiayun.hdjy.module_books.contact.BooksMainContact;
import com.baijiayun.hdjy.module_books.model.BooksMainModel;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.http.BJYNetObserver;
import com.nj.baijiayun.module_common.http.HttpManager;
import com.nj.baijiayun.module_common.http.exception.ApiException;

import io.reactivex.disposables.Disposable;

public class BooksMainPresenter extends BooksMainContact.IBooksMainPresenter {

  public BooksMainPresenter(BooksMainContact.IBooksMainView mView) {
    this.mView = mView;
    mModel = new BooksMainModel();
  }

  @Override
  public void getBookHomeData() {

      HttpManager.getInstance().commonRequest(mModel.getBookHomeData(), new BJYNetObserver<BaseResult<BookHomeBean>>() {
          @Override
          public void onPreRequest() {
              // The loading view appears before the request starts.
              mView.showLoadView();
          }

          @Override
          public void onSubscribe(Disposable d) {
              // The subscription is handed to addSubscribe so the presenter keeps hold of the
              // running request.
              addSubscribe(d);
          }

          @Override
          public void onSuccess(BaseResult<BookHomeBean> result) {
              mView.showContent(result.getData());
          }

          @Override
          public void onFail(ApiException e) {
              // A failure switches to the error state only, without the toast that the detail
              // presenter shows.
              mView.showErrorData();
          }

          @Override
          public void onComplete() {
          }
      });
  }
}
