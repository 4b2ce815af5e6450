/*
 * Model contract for the book list, built on the view-pager model typed to BookClassifyBean.
 */
package com.baijiayun.hdjy.module_books.contact;

import com.baijiayun.hdjy.module_books.bean.BookClassifyBean;
import com.baijiayun.hdjy.module_books.bean.BookInfoBean;
import com.nj.baijiayun.module_common.bean.ListItemResult;
import com.nj.baijiayun.module_common.bean.ListResult;
import com.nj.baijiayun.module_common.template.viewpager.ViewPagerContact;

import io.reactivex.Observable;

public interface BooksListContact {
    interface IBooksListModel extends ViewPagerContact.IViewPagerModel<BookClassifyBean, ListResult<BookClassifyBean>> {
        /**
         * Takes only order and page, unlike the service call, which also sends classify id and
         * page size.
         */
        Observable<ListItemResult<BookInfoBean>> getBookList(int order_by, int page);
    }
}
