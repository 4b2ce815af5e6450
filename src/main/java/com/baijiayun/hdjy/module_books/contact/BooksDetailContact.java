/*
 * MVP contracts for the book detail screen: a model that fetches BookDetailBean by book id and st,
 * a view that receives it, and a presenter for loading, buying and joining a group buy.
 */
package com.baijiayun.hdjy.module_books.contact;

import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.hdjy.module_books.bean.BookDetailBean;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.template.shopdetail.DetailPresenter;
import com.nj.baijiayun.module_common.template.shopdetail.IDetailView;

import io.reactivex.Observable;

public interface BooksDetailContact {
    interface IBooksDetailModel extends BaseModel{
        Observable<BaseResult<BookDetailBean>> getBooksDetail(int book_id, int st);
    }

    interface IBooksDetailView extends IDetailView{
        void showContent(BookDetailBean bean,int introportion);
    }

    abstract class IBooksDetailPresenter extends DetailPresenter<IBooksDetailView,IBooksDetailModel>{
        /**
         * Takes only the book id, while the model call also needs st, so an implementation must
         * supply that value itself.
         */
        public abstract void getBooksDetail(int book_id);
        public abstract void handleBuy();
        public abstract void joinGroup(int spellGroupId);
        public abstract void handleBuySuccess(int type, int buyId);
    }
}
