/*
 * Builds the form for redeeming a learning card from a card number, a password and an optional
 * address id, then returns the redemption request from the shared HTTP service.
 */
package com.baijiayun.hdjy.module_user.mvp.model;

import android.util.ArrayMap;

import com.baijiayun.basic.utils.StringUtils;
import com.baijiayun.hdjy.module_user.config.HttpApiService;
import com.baijiayun.hdjy.module_user.mvp.contract.LearningCardConvertContract;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.http.HttpManager;

import io.reactivex.Observable;

import java.util.Map;

public class LearningCardConvertModel implements LearningCardConvertContract.ILearningCardConvertModel {
    @Override
    public Observable<BaseResult> convertLearningCard(String cardNum, String pwd, String addressId) {
        Map<String, String> map = new ArrayMap<>();
        map.put("card_number", cardNum);
        map.put("password", pwd);
        // Only a non-empty address id is added to the form; otherwise the address_id key is left
        // out.
        if(!StringUtils.isEmpty(addressId))
        map.put("address_id", addressId);
        // tag_type is always sent as the fixed value 2, the same value MemberStorePresenter sends
        // when it places an order.
        map.put("tag_type","2");
        return HttpManager.getInstance().getService(HttpApiService.class).convertLearningCard(map);
    }
}
