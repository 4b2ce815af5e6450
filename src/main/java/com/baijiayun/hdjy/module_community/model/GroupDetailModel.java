/*
 * Fetches one group's detail and tells the server whether a user is signed in.
 */
package com.baijiayun.hdjy.module_community.model;

import com.baijiayun.hdjy.module_community.bean.GroupDetailBean;
import com.baijiayun.hdjy.module_community.config.HttpService;
import com.baijiayun.hdjy.module_community.contract.GroupTopicContract;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.helper.AppUserInfoHelper;
import com.nj.baijiayun.module_common.http.HttpManager;

import io.reactivex.Observable;

public class GroupDetailModel implements GroupTopicContract.IGroupDetailModel {
    @Override
    public Observable<BaseResult<GroupDetailBean>> getGroupDetail(int groupId) {
        // login is 1 when the helper holds user info and 0 when getUserInfo returns null; it is
        // sent along with groupId.
        int login = AppUserInfoHelper.getInstance().getUserInfo() == null ? 0 : 1;
        return HttpManager.getInstance().getService(HttpService.class).getGroupDetail(groupId, login);
    }
}
