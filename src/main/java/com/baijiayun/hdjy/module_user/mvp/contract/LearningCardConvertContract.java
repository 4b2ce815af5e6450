/*
 * Contract for redeeming a learning card. The presenter takes the card number and secret, handles
 * an address the user picked, and can cancel the redemption. The model sends the number, the
 * password and an address id. The view can show a dialog for a given address, a dialog asking the
 * user to set one, and a success state.
 */
package com.baijiayun.hdjy.module_user.mvp.contract;

import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.BaseView;
import com.nj.baijiayun.module_common.address.bean.AddressBean;
import com.nj.baijiayun.module_common.bean.BaseResult;

public interface LearningCardConvertContract {
    abstract class ILearningCardConvertPresenter extends BasePresenter<ILearningCardConvertView, ILearningCardConvertModel> {

        public abstract void convertLearningCard(String number, String secret);

        /**
         * Receives a whole AddressBean, while the model call needs only an id string.
         */
        public abstract void handleSelectAddress(AddressBean addressBean);

        public abstract void cancelConvert();
    }

    interface ILearningCardConvertModel extends BaseModel {

        /**
         * Takes the card number, its password and the picked address id (null or empty: none).
         */
        io.reactivex.Observable<BaseResult> convertLearningCard(String cardNo, String password, String addressId);
    }

    interface ILearningCardConvertView extends BaseView {

        /**
         * Gets the address to display; showSetAddressDialog takes none.
         */
        void showAddressDialog(AddressBean addressBean);

        void showSetAddressDialog();

        void convertSuccess();
    }
}
