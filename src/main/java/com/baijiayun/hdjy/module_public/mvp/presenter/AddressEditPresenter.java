/*
 * Backs the add/edit-address screen. handleExtra must run first, since it sets up the AddressBean
 * that the pick and save handlers later read and change. The region picker writes names and ids
 * into that bean. handleSaveAddress then sends the form fields plus those ids, as a new record or
 * as an edit. A successful save writes the form values and the returned id back into the bean and
 * hands it to the view.
 */
package com.baijiayun.hdjy.module_public.mvp.presenter;

import com.baijiayun.hdjy.module_public.mvp.contract.AddressContact;
import com.baijiayun.hdjy.module_public.mvp.contract.AddressEditContact;
import com.baijiayun.hdjy.module_public.mvp.model.AddressModel;
import com.google.gson.JsonObject;
import com.nj.baijiayun.module_common.address.bean.AddressBean;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.http.BJYNetObserver;
import com.nj.baijiayun.module_common.http.HttpManager;
import com.nj.baijiayun.module_common.http.exception.ApiException;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.HashMap;

public class AddressEditPresenter extends AddressEditContact.IAddressEditPresenter {

    /**
     * The address being edited. It is null until handleExtra runs, and handleAddressPicked and
     * handleSaveAddress dereference it with no check.
     */
    private AddressBean mAddress;
    /**
     * False unless handleExtra got no address, so a presenter that has not run handleExtra treats
     * the save as an edit.
     */
    private boolean isNew;

    public AddressEditPresenter(AddressEditContact.IAddressEditView mView) {
        this.mView = mView;
        mModel = new AddressModel();
    }

    @Override
    public void handleExtra(AddressBean extra) {
        // A non-null extra means an existing address: it is kept by reference and shown at once. A
        // null extra creates an empty bean and marks the save as a create.
        if (extra != null) {
            mAddress = extra;
            mView.showAddress(mAddress);
        } else {
            mAddress = new AddressBean();
            isNew = true;
        }
    }

    @Override
    public void handleAddressPick() {
        // mAddress is null only before handleExtra runs. In that case the picker opens with no
        // preset regions.
        if (mAddress != null) {
            mView.showAddressPick(mAddress.getRegion_lv1(), mAddress.getRegion_lv2(), mAddress.getRegion_lv3());
        } else {
            mView.showAddressPick(null, null, null);
        }
    }

    /**
     * Stores the three region names and ids as one step, then shows the joined full address. The
     * ids saved here are what handleSaveAddress later sends as region_lv1 to region_lv3.
     */
    @Override
    public void handleAddressPicked(String region1, String region1Id, String region2, String region2Id, String region3, String region3Id) {
        mAddress.setRegion_lv1(region1);
        mAddress.setRegion_lv2(region2);
        mAddress.setRegion_lv3(region3);
        mAddress.setRegion_lv1_id(region1Id);
        mAddress.setRegion_lv2_id(region2Id);
        mAddress.setRegion_lv3_id(region3Id);
        mView.showFullAddress(mAddress.getAllAddress());
    }

    @Override
    public void handleSaveAddress(String consignee, String mobile, String address) {
        HashMap<String, String> options = new HashMap<>();
        options.put("user_name", consignee);
        options.put("mobile", mobile);
        options.put("consignee", address);
        options.put("region_lv1", mAddress.getRegion_lv1_id());
        options.put("region_lv2", mAddress.getRegion_lv2_id());
        options.put("region_lv3", mAddress.getRegion_lv3_id());
        Observable<BaseResult<JsonObject>> observable;
        // A new address goes to submit with no id. An existing one adds its id, which edit reads
        // back out of the map for the request.
        if (isNew) {
            observable = mModel.submit(options);
        } else {
            options.put("id", String.valueOf(mAddress.getId()));
            observable = mModel.edit(options);
        }
        HttpManager.getInstance().commonRequest(observable, new BJYNetObserver<BaseResult<JsonObject>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onComplete() {
                mView.closeLoadV();
            }

            @Override
            public void onSuccess(BaseResult<JsonObject> result) {
                // Only status 200 counts as saved. Any other status is wrapped in an ApiException
                // and sent down the same onFail path as a network error, so the loader closes and
                // the message is shown.
                if (result.getStatus() == 200) {
                    mAddress.setUser_name(consignee);
                    mAddress.setMobile(mobile);
                    mAddress.setConsignee(address);
                    // The id is read from the response's "id" field in both the create and edit
                    // cases, so the bean ends up holding whatever id the server returns.
                    mAddress.setId(result.getData().get("id").getAsInt());
                    mView.finishSave(mAddress);
                } else {
                    onFail(new ApiException(result.getStatus(), result.getMsg()));
                }
            }

            @Override
            public void onFail(ApiException e) {
                mView.closeLoadV();
                mView.showToastMsg(e.getMessage());
            }

            @Override
            public void onPreRequest() {
                mView.showLoadV();
            }
        });
    }
}
