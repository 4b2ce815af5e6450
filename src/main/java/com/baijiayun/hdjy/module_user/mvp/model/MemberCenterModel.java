/*
 * Requests membership details for one user id from the shared HTTP service on behalf of
 * MemberCenterPresenter.
 */
package com.baijiayun.hdjy.module_user.mvp.model;

import com.baijiayun.hdjy.module_user.bean.MemberBean;
import com.baijiayun.hdjy.module_user.config.HttpApiService;
import com.baijiayun.hdjy.module_user.mvp.contract.MemberCenterContract;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.http.HttpManager;

import io.reactivex.Observable;

public class MemberCenterModel implements MemberCenterContract.IMemberCenterModel {
    @Override
    public Observable<BaseResult<MemberBean>> getMemberInfo(String uid) {
        // MemberCenterPresenter takes the uid from the stored login info, and it is passed on
        // unchanged.
        return HttpManager.getInstance().getService(HttpApiService.class).getMemberInfo(uid);
    }
}
