/*
 * Member list contract whose presenter, model and view declare nothing beyond their base types.
 */
package com.baijiayun.hdjy.module_user.mvp.contract;

import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.BaseView;

public interface MemberListContract {
    abstract class IMemberListPresenter extends BasePresenter<IMemberListView, IMemberListModel> {
    }

    interface IMemberListModel extends BaseModel {
    }

    interface IMemberListView extends BaseView {
    }
}
