/*
 * Declares the presenter, view and model for a list of saved addresses. The presenter loads the
 * list, deletes an entry or marks one as default, and reports each result back to the view. The
 * model wraps each server call in an RxJava Observable. Its edit and submit calls are also used by
 * the address editing contract, which takes this model as its own.
 */
package com.baijiayun.hdjy.module_public.mvp.contract;

import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.MultiStateView;
import com.google.gson.JsonObject;
import com.nj.baijiayun.module_common.address.bean.AddressBean;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.bean.ListResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface AddressContact {
    abstract class IAddressPresenter extends BasePresenter<IAddressView, IAddressModel> {
        public abstract void getAddressList();

        /**
         * Takes both the row position and the address id. Only the id matches a model call, so the
         * position is what the presenter can hand back through deleteAddress or setAddressDefault
         * to point at the affected row.
         */
        public abstract void handleDelete(int position, int addressId);

        public abstract void handleSetDefault(int position, int addressId);
    }

    interface IAddressView extends MultiStateView {
        void dataSuccess(List<AddressBean> addressBeanList);

        void deleteAddress(int position);

        void setAddressDefault(int position);
    }

    interface IAddressModel extends BaseModel {
        Observable<ListResult<AddressBean>> getAddressList();

        Observable<BaseResult> setDefault(int addressId);

        Observable<BaseResult> deleteAddress(int addressId);

        Observable<BaseResult<JsonObject>> edit(Map<String, String> params);

        Observable<BaseResult<JsonObject>> submit(Map<String, String> params);

    }
}
