/*
 * Declares the presenter and view for creating or editing one address, with server calls going
 * through the address list model. The presenter takes an existing address through handleExtra and
 * opens a region picker. It then receives the chosen province, city and district as ids and names,
 * and saves the name, mobile and street. The saved address reaches the view through finishSave.
 */
package com.baijiayun.hdjy.module_public.mvp.contract;

import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.BaseView;
import com.nj.baijiayun.module_common.address.bean.AddressBean;

public interface AddressEditContact {
    abstract class IAddressEditPresenter extends BasePresenter<IAddressEditView, AddressContact.IAddressModel> {

        public abstract void handleExtra(AddressBean addressBean);

        public abstract void handleAddressPick();

        public abstract void handleAddressPicked(String provinceId,
                                                 String cityId,
                                                  String districtId,
                                                  String province,
                                                  String city,
                                                  String district);

        public abstract void handleSaveAddress(String name, String mobile, String address);
    }

    interface IAddressEditView extends BaseView {
        void showAddress(AddressBean addressBean);

        /**
         * Receives names only; the region ids handed to handleAddressPicked stay with the
         * presenter.
         */
        void showAddressPick(String province, String city, String district);

        void showFullAddress(String fullAddress);

        void finishSave(AddressBean addressBean);
    }

}
