/*
 * Member center contract. The presenter's getMemberInfo takes no arguments, while the model needs
 * a user id, so the presenter must supply that id itself. The view receives only the VIP part of
 * MemberBean along with a UserLoginBean.
 */
package com.baijiayun.hdjy.module_user.mvp.contract;

import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.BaseView;
import com.baijiayun.hdjy.module_user.bean.MemberBean;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.bean.UserLoginBean;

public interface MemberCenterContract {
    abstract class IMemberCenterPresenter extends BasePresenter<IMemberCenterView, IMemberCenterModel> {

        public abstract void getMemberInfo();
    }

    interface IMemberCenterModel extends BaseModel {

        io.reactivex.Observable<BaseResult<MemberBean>> getMemberInfo(String userId);
    }

    interface IMemberCenterView extends BaseView{

        void dataSuccess(MemberBean.VipDataBean vipData, UserLoginBean user);

    }
}
