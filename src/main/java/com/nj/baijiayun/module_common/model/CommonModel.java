/*
 * Most methods fetch CommonHttpService from the HttpManager singleton on each call and return its
 * Observable of BaseResult unchanged, without subscribing. The four-argument getShareInfo first
 * collects optional query entries in a map, and the three-argument form delegates to it.
 */
package com.nj.baijiayun.module_common.model;

import com.baijiayun.basic.bean.ShareInfo;
import com.google.gson.JsonObject;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.bean.ProtocalBean;
import com.nj.baijiayun.module_common.config.CommonHttpService;
import com.nj.baijiayun.module_common.http.HttpManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class CommonModel {
    /**
     * The result stays a raw JsonObject, so callers read its fields themselves.
     */
    public Observable<BaseResult<JsonObject>> collect(int target_id, int type) {
        return HttpManager.getInstance().getService(CommonHttpService.class).collect(target_id, type);
    }

    /**
     * Calls the service overload that takes no map, so neither group_id nor us is sent.
     */
    public Observable<BaseResult<ShareInfo>> getShareInfo(int cid, int type) {
        return HttpManager.getInstance().getService(CommonHttpService.class).getShareInfo(cid, type);
    }


    public Observable<BaseResult<JsonObject>> collectCoupon(String couponId) {
        return HttpManager.getInstance().getService(CommonHttpService.class).collectCoupon(couponId);
    }

    /**
     * 协议信息
     */
    public Observable<BaseResult<ProtocalBean>> getProtocal() {
        return HttpManager.getInstance().getService(CommonHttpService.class).getProtocalInfo();
    }

    /**
     * groupId -1 leaves out group_id and uid 0 leaves out us. With both, the map stays empty.
     */
    public Observable<BaseResult<ShareInfo>> getShareInfo(int cid, int type, int groupId, int uid) {
        Map<String, String> urlMap = new HashMap<>();
        // Only -1 counts as absent, so groupId 0 is still sent as "0".
        if (groupId != -1)
            urlMap.put("group_id", String.valueOf(groupId));
        // Only 0 counts as absent, so a negative uid such as -3 is sent as "t-3".
        if (uid != 0) {
            // uid 42 is sent as "t42".
            urlMap.put("us", "t" + String.valueOf(uid));
        }
        return HttpManager.getInstance().getService(CommonHttpService.class).getShareInfo(cid, type, urlMap);
    }

    /**
     * Passes uid 0, so no us entry is sent.
     */
    public Observable<BaseResult<ShareInfo>> getShareInfo(int cid, int type, int groupId) {
        return getShareInfo(cid, type, groupId, 0);
    }
}
