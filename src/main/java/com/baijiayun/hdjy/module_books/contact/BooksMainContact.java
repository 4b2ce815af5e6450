/*
 * Contracts for the book home screen: the model returns BookHomeBean wrapped in BaseResult as an
 * Observable, the view's showContent takes the bare bean, and the presenter declares
 * getBookHomeData.
 */
package com.baijiayun.hdjy.module_books.contact;

import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.MultiStateView;
import com.baijiayun.hdjy.module_books.bean.BookHomeBean;
import com.nj.baijiayun.module_common.bean.BaseResult;

import io.reactivex.Observable;

public interface BooksMainContact {
    interface IBooksMainModel extends BaseModel {
        Observable<BaseResult<BookHomeBean>> getBookHomeData();
    }

    interface IBooksMainView extends MultiStateView {
        void showContent(BookHomeBean bookHomeBean);
    }

    abstract class IBooksMainPresenter extends BasePresenter< IBooksMainView, IBooksMainModel> {
        public abstract void getBookHomeData();
    }
}
