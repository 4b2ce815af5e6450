package www.baijiayun.module_common.model;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.bean.ShareInfo;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.google.gson.JsonObject;

import io.a.k;

import java.util.HashMap;
import java.util.Map;

import www.baijiayun.module_common.config.CommonHttpService;

public class CommonModel {
    public k<Result<JsonObject>> collect(int target_id, int type) {
        return HttpManager.getInstance().getService(CommonHttpService.class).collect(target_id, type);
    }

    public k<Result<ShareInfo>> getShareInfo(int cid, int type) {
        return HttpManager.getInstance().getService(CommonHttpService.class).getShareInfo(cid, type);
    }


    public k<Result<JsonObject>> collectCoupon(String couponId) {
        return HttpManager.getInstance().getService(CommonHttpService.class).collectCoupon(couponId);
    }

    /**
     * groupId -1 leaves out group_id and uid 0 leaves out us. With both, the map stays empty.
     */
    public k<Result<ShareInfo>> getShareInfo(int cid, int type, int groupId, int uid) {
        Map<String, String> urlMap = new HashMap<>();
        if (groupId != -1)
            urlMap.put("group_id", String.valueOf(groupId));
        if (uid != 0) {
            // uid 42 is sent as "t42".
            urlMap.put("us", "t" + String.valueOf(uid));
        }
        return HttpManager.getInstance().getService(CommonHttpService.class).getShareInfo(cid, type, urlMap);
    }

    /**
     * Passes uid 0, so no us entry is sent.
     */
    public k<Result<ShareInfo>> getShareInfo(int cid, int type, int groupId) {
        return getShareInfo(cid, type, groupId, 0);
    }
}
