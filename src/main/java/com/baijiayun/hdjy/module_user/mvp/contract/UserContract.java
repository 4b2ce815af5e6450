/*
 * Contract for editing the user's profile. The presenter reacts to clicks and picker results for
 * nickname, real name, sex, birthday, address, grade and head image, and can reload the user. The
 * model loads a UserBean by id, posts changed fields as a string map, and uploads the head image.
 * The view renders the profile, opens the edit screens for name, real name and sex, and redraws
 * after a change.
 */
package com.baijiayun.hdjy.module_user.mvp.contract;

import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.BaseView;
import com.baijiayun.hdjy.module_user.bean.ChangeUserBean;
import com.baijiayun.hdjy.module_user.bean.GradeBean;
import com.baijiayun.hdjy.module_user.bean.UserBean;
import com.google.gson.JsonObject;
import com.nj.baijiayun.module_common.bean.BaseResult;

import java.io.File;
import java.util.Map;

public interface UserContract {

    abstract class UserPresenter extends BasePresenter<UserView,UserModel> {
        public abstract void handleUserNameClick();
        public abstract void handleRealNameClick();
        public abstract void handleSexClick();
        /**
         * The birthday arrives as three separate strings, not as one date value.
         */
        public abstract void handlePickBirthDay(String year,String month,String day);
        /**
         * Takes each level's name then its id: province, city, district.
         */
        public abstract void handlePickAddress(String pName,String pId,String cName,String cId,String dName,String dId);
        public abstract void uploadHeadImg(File file);
        public abstract void handleNameChange(String name);
        public abstract void handleRealNameChange(String name);
        /**
         * Takes a sex code; PersonalInfoHelper defines 0 as SEX_MALE and 1 as SEX_FEMALE.
         */
        public abstract void handlesSexChange(int sex);
        public abstract void handlePickGrade(GradeBean gradeBean);
        public abstract void getUserInfo();
    };

    interface UserModel extends BaseModel {
        io.reactivex.Observable<BaseResult<UserBean>> getUserInfo(String userId);
        /**
         * Each changed field is one string key/value pair. The reply is a ChangeUserBean, not a
         * full UserBean.
         */
        io.reactivex.Observable<BaseResult<ChangeUserBean>> updateUserInfo( Map<String,String> parameterMap);
        /**
         * Takes the user id and the picture as base64 text, while the presenter's uploadHeadImg takes a File.
         */
        io.reactivex.Observable<JsonObject> uploadHeadImg( int userId, String base64Img);
    };

    interface UserView extends BaseView {
        /**
         * Receives an int array alongside the loaded user.
         */
        void dataSuccess(int[] types, UserBean userBean);
        void startUserNameEditActivity(UserBean info);
        /**
         * Gets the user object holding the new values, so the view can refresh without reloading.
         */
        void notifyUserDataChanged(UserBean user);
        void startRealNameEditActivity(UserBean info);
        void startSexEditActivity(UserBean user);
    };
}
