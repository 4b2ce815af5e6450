/*
 * Sets out a minimal MVP contract for the payment success screen. The presenter fetches a CodeBean
 * through the model, and the view shows it in a dialog through showDialog.
 */
package com.baijiayun.hdjy.module_order.mvp.contract;

import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.BaseView;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.bean.CodeBean;

import io.reactivex.Observable;

public interface PaySuccessContract {
    abstract class Presenter extends BasePresenter<PaySuccessView, PaySuccessModel> {
        /**
         * The presenter takes an int named shop_type, while the model's getInfo parameter is named
         * groupId.
         */
        public abstract void getInfo(int shop_type);
    }

    interface PaySuccessModel extends BaseModel {
        Observable<BaseResult<CodeBean>> getInfo(int groupId);
    }

    interface PaySuccessView extends BaseView {
        void showDialog(CodeBean codeBean);
    }
}
