/*
 * Network access for group lists and membership changes. getGroupList and getMyGroupList turn
 * server envelopes into plain lists. When the status is not 200, they throw ApiException inside
 * map, so the failure travels down the Rx error path rather than arriving as data. joinGroup
 * returns the raw envelope for the caller to check. The model keeps no fields, so its calls may
 * come in any order.
 */
package com.baijiayun.hdjy.module_community.model;

import com.baijiayun.hdjy.module_community.bean.GroupInfoBean;
import com.baijiayun.hdjy.module_community.config.HttpService;
import com.baijiayun.hdjy.module_community.contract.GroupListContract;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.bean.ListItemResult;
import com.nj.baijiayun.module_common.helper.AppUserInfoHelper;
import com.nj.baijiayun.module_common.http.HttpManager;
import com.nj.baijiayun.module_common.http.exception.ApiException;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class GroupListModel implements GroupListContract.IGroupListModel {
    @Override
    public Observable<List<GroupInfoBean>> getGroupList() {
        // The login flag is 1 when user info is present and 0 otherwise, as in the other models.
        int login = AppUserInfoHelper.getInstance().getUserInfo()==null?0:1;
        return HttpManager.getInstance().getService(HttpService.class)
                .getAllGroupList(login)
                .map(new Function<BaseResult<JsonObject>, List<GroupInfoBean>>() {
            @Override
            public List<GroupInfoBean> apply(BaseResult<JsonObject> result) throws Exception {
                // Any status other than 200, for example 401, becomes an ApiException carrying
                // that status and message, which ends the stream with an error.
                if (result.getStatus()!=200){
                    throw new ApiException(result.getStatus(),result.getMsg());
                }
                List<GroupInfoBean> list=new ArrayList<>();
                JsonObject jsonObject=result.getData();
                // group_list is an object wrapping a list array here. If either the group_list or
                // the list key is missing, the result is an empty list, not an error.
                if (jsonObject.has("group_list")){
                    JsonObject jsonList=jsonObject.get("group_list").getAsJsonObject();
                    if (jsonList.has("list")){
                        JsonArray jsonArray=jsonList.get("list").getAsJsonArray();
                        Gson gs=new Gson();
                        for (JsonElement j:jsonArray){
                            GroupInfoBean bean=gs.fromJson(j,GroupInfoBean.class);
                            list.add(bean);
                        }
                    }
                }
                return list;
            }
        });
    }

    @Override
    public Observable<List<GroupInfoBean>> getMyGroupList() {
        return HttpManager.getInstance()
                .getService(HttpService.class)
                .getMyAllGroupList()
                .map(new Function<ListItemResult<GroupInfoBean>, List<GroupInfoBean>>() {
            @Override
            public List<GroupInfoBean> apply(ListItemResult<GroupInfoBean> groupInfoBeanListItemResult) throws Exception {
                // The status check reads getCode here because this endpoint returns a
                // ListItemResult rather than a BaseResult.
                if (groupInfoBeanListItemResult.getCode()!=200){
                    throw new ApiException(groupInfoBeanListItemResult.getCode(),groupInfoBeanListItemResult.getMsg());
                }
                List<GroupInfoBean> list=new ArrayList<>();
                // Items are copied into a new ArrayList, so callers get a list separate from the
                // one held by the envelope.
                list.addAll(groupInfoBeanListItemResult.getList());
                return list;
            }
        });
    }

    @Override
    public Observable<BaseResult> joinGroup(int group_id, int status) {
        // status is the target state chosen by the presenters: 1 to join and 0 to leave.
        return HttpManager.getInstance().getService(HttpService.class).joinGroup(group_id,status);
    }
}
