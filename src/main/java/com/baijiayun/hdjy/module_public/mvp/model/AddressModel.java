/*
 * Forwards the shipping-address operations to the module's HTTP service and returns each call as
 * an RxJava Observable without touching the result. The presenters in this module build the
 * request maps and subscribe through HttpManager.commonRequest; this class only picks which
 * endpoint each operation hits.
 */
package com.baijiayun.hdjy.module_public.mvp.model;

import com.baijiayun.hdjy.module_public.config.HttpApiService;
import com.baijiayun.hdjy.module_public.mvp.contract.AddressContact;
import com.google.gson.JsonObject;
import com.nj.baijiayun.module_common.address.bean.AddressBean;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.bean.ListResult;
import com.nj.baijiayun.module_common.http.HttpManager;

import io.reactivex.Observable;

import java.util.Map;

public class AddressModel implements AddressContact.IAddressModel {

    @Override
    public Observable<ListResult<AddressBean>> getAddressList() {
        return HttpManager.getInstance().getService(HttpApiService.class).getAddressList();
    }

    @Override
    public Observable<BaseResult<JsonObject>> submit(Map<String, String> options) {
        return HttpManager.getInstance().getService(HttpApiService.class).submit(options);
    }

    @Override
    public Observable<BaseResult<JsonObject>> edit(Map<String, String> options) {
        // The record id is read out of the same map and passed as its own argument, so callers
        // must put "id" in the map before calling. The map is still sent whole, id included, and
        // get returns null if the key is missing.
        return HttpManager.getInstance().getService(HttpApiService.class).edit(options.get("id"), options);
    }

    @Override
    public Observable<BaseResult> setDefault(int id) {
        return HttpManager.getInstance().getService(HttpApiService.class).setDefault(id);
    }

    @Override
    public Observable<BaseResult> deleteAddress(int id) {
        return HttpManager.getInstance().getService(HttpApiService.class).deleteAddress(id);
    }
}
