/*
 * Contract for the sex edit screen. The presenter can be seeded from a UserBean or a selection
 * index and then pushes the update. The view switches between default, male and female states and
 * finishes with the chosen selection.
 */
package com.baijiayun.hdjy.module_user.mvp.contract;

import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.BaseView;
import com.baijiayun.hdjy.module_user.bean.UserBean;

public interface UserEditSexContact {
    /**
     * Extends BasePresenter with no type arguments, so view and model are untyped here.
     */
    abstract class IUserSexEditPresenter extends BasePresenter{

        public abstract void handleSexSelected(UserBean userBean);

        public abstract void handleSexSelected(int selection);

        public abstract void updateUserInfo();
    }

    interface IUserSexEditView extends BaseView{

        void finishEdit(int selection);

        void showDefaultView();

        void showMaleView();

        void showFeMaleView();
    }

}
