/*
 * Contract for a one-field text edit screen. The presenter's updateUserInfo takes the new text, an
 * int type and the current user, and the view's finishEdit hands the text back.
 */
package com.baijiayun.hdjy.module_user.mvp.contract;

import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.BaseView;
import com.baijiayun.hdjy.module_user.bean.UserBean;

public interface UserNameEditContact {

    /**
     * Extends BasePresenter with no type arguments.
     */
    abstract class IUserNameEditPresenter extends BasePresenter{

        public abstract void updateUserInfo(String text, int type, UserBean user);
    }

    interface IUserNameEditView extends BaseView{
        void finishEdit(String text);
    }
}
