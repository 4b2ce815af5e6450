/*
 * Presenter that only binds its view; it creates no model and starts no requests.
 */
package com.baijiayun.hdjy.module_user.mvp.presenter;

import com.baijiayun.hdjy.module_user.mvp.contract.MemberListContract;

public class MemberListPresenter extends MemberListContract.IMemberListPresenter {
    public MemberListPresenter(MemberListContract.IMemberListView mView) {
        this.mView = mView;
    }

}
