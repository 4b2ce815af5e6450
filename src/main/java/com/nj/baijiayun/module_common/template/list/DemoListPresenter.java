/*
 * Binds the paging list presenter to an untyped Object response and supplies its request and
 * row-conversion hooks.
 */
package com.nj.baijiayun.module_common.template.list;

import io.reactivex.Observable;

import java.util.List;

public class DemoListPresenter extends AbstractListPresenter<Object> {
    public DemoListPresenter(IMultiNewRefreshView view) {
        super(view);
    }

    @Override
    public Observable<Object> getListObservable(int page) {

        return null;
    }

    @Override
    public List resultCovertToList(Object demoListResponse) {

        return null;
    }
}
