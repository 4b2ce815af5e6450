/*
 * Supplies the community home screen with two network streams. The first is a paged topic list
 * passed straight through from HttpService. The second is a hot-group list rebuilt from a raw JSON
 * payload into a ListResult. Each call gets the service from HttpManager, and the model keeps no
 * fields.
 */
package com.baijiayun.hdjy.module_community.model;

import com.baijiayun.hdjy.module_community.bean.GroupInfoBean;
import com.baijiayun.hdjy.module_community.bean.TopicInfoBean;
import com.baijiayun.hdjy.module_community.config.HttpService;
import com.baijiayun.hdjy.module_community.contract.CommunityMainContract;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.bean.ListItemResult;
import com.nj.baijiayun.module_common.bean.ListResult;
import com.nj.baijiayun.module_common.http.HttpManager;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class CommunityMainModel implements CommunityMainContract.ICommunityMainModel {


    @Override
    public Observable<ListItemResult<TopicInfoBean>> getTopicList(int page, int groupId, int pageSize) {
        // Arguments go out as pageSize, groupId, page, which is the reverse of this method's own
        // parameter order.
        return HttpManager.getInstance().getService(HttpService.class).getTopicList(pageSize, groupId, page);
    }

    @Override
    public Observable<ListResult<GroupInfoBean>> getHotGroup() {
        // The map copies msg and the envelope's status (stored as code) into a new ListResult,
        // then parses each element of the group_list array with Gson.
        return HttpManager.getInstance().getService(HttpService.class).getHotGroup().map(new Function<BaseResult<JsonObject>, ListResult<GroupInfoBean>>() {
            @Override
            public ListResult<GroupInfoBean> apply(BaseResult<JsonObject> jsonObjectBaseResult) throws Exception {
                ListResult<GroupInfoBean> result = new ListResult<>();
                result.setMsg(jsonObjectBaseResult.getMsg());
                result.setCode(jsonObjectBaseResult.getStatus());
                JsonObject jsonObject = jsonObjectBaseResult.getData();
                List<GroupInfoBean> list = new ArrayList<>();
                // Here group_list is read directly as an array, unlike the all-groups payload in
                // GroupListModel where it wraps a list array.
                if (jsonObject.has("group_list")) {
                    JsonArray jsonArray = jsonObject.get("group_list").getAsJsonArray();

                    Gson gson = new Gson();
                    for (JsonElement j : jsonArray) {
                        list.add(gson.fromJson(j, GroupInfoBean.class));
                    }
                    // When the payload has no group_list key, setData is never called, so data
                    // keeps the ListResult's initial value while msg and code are still filled.
                    result.setData(list);
                }
                return result;
            }
        });
    }
}
