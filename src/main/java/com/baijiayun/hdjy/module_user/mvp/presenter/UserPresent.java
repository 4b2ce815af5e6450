/*
 * Holds the profile page's UserBean and handles the page's edit actions. getUserInfo fills
 * userBean with the logged-in user's data, so it must succeed before any handle method runs,
 * because all of them dereference userBean. Pickers for birthday, grade and address update the
 * cached bean, refresh the view, and send only the changed fields through handleUserInfoChanged.
 * The name, real-name and sex handlers change only the local bean. uploadHeadImg sends the image
 * as Base64 and refreshes the view only if the returned avatar differs.
 */
package com.baijiayun.hdjy.module_user.mvp.presenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.baijiayun.basic.rxbus.RxBus;
import com.baijiayun.hdjy.module_user.R;
import com.baijiayun.hdjy.module_user.bean.ChangeUserBean;
import com.baijiayun.hdjy.module_user.bean.GradeBean;
import com.baijiayun.hdjy.module_user.bean.UserBean;
import com.baijiayun.hdjy.module_user.mvp.contract.UserContract;
import com.baijiayun.hdjy.module_user.mvp.model.UserModel;
import com.google.gson.JsonObject;
import com.nj.baijiayun.logger.log.Logger;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.bean.UserLoginBean;
import com.nj.baijiayun.module_common.helper.AppUserInfoHelper;
import com.nj.baijiayun.module_common.http.BJYNetObserver;
import com.nj.baijiayun.module_common.http.HttpManager;
import com.nj.baijiayun.module_common.http.exception.ApiException;
import com.nj.baijiayun.module_common.taskBean.RxMessageBean;

import io.reactivex.disposables.Disposable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class UserPresent extends UserContract.UserPresenter {
    /**
     * These are the row labels for the profile page, as eight string resource ids. They are passed
     * to dataSuccess with the loaded bean, and the view receives them in this order.
     */
    private static final int[] words = new int[]{
            R.string.user_personal_icon,
            R.string.user_personal_name,
            R.string.user_personal_real_name,
            R.string.user_personal_phone,
            R.string.user_personal_sex,
            R.string.user_personal_birthday,
            R.string.user_personal_city,
            R.string.user_personal_grade,
    };
    /**
     * This is null until getUserInfo succeeds, and it is replaced with each successful response's
     * data.
     */
    private UserBean userBean;

    public UserPresent(UserContract.UserView mView) {
        // mView and mModel are fields inherited from UserContract.UserPresenter, not declared
        // here.
        this.mView = mView;
        mModel = new UserModel();
    }


    @Override
    public void handlePickBirthDay(String year, String month, String day) {
        // The parts are joined as given, without zero padding: "2001", "3", "5" becomes
        // "2001-3-5".
        String birthday = year + "-" + month + "-" + day;
        userBean.setBirthday(birthday);
        Map<String, String> options = new HashMap<>();
        options.put("id", String.valueOf(userBean.getUser_id()));
        options.put("birthday", birthday);
        // The view is refreshed straight after the request starts, not after the response. A
        // failed save leaves the new birthday shown in the view and kept in userBean.
        handleUserInfoChanged(options);
        mView.notifyUserDataChanged(userBean);
    }

    /**
     * options is captured so that onSuccess can tell which fields this request changed.
     */
    private void handleUserInfoChanged(final Map<String, String> options) {
        HttpManager.getInstance().commonRequest(mModel.updateUserInfo(options), new BJYNetObserver<BaseResult<ChangeUserBean>>() {
            @Override
            public void onPreRequest() {
                mView.showLoadV("保存中....");
            }

            @Override
            public void onSuccess(BaseResult<ChangeUserBean> bean) {
                ChangeUserBean data = bean.getData();
                // When the server returns no data, nothing is broadcast; onComplete still closes
                // the dialog.
                if (data == null) {
                    Logger.w("bean is null !");
                    return;
                }
                String g_id = String.valueOf(data.getGrade_id());
                String g_name = data.getGrade_name();
                // Map keys are unique, so at most one message is posted per response. Among the
                // callers here, only handlePickGrade sends grade_id. The id and name posted come
                // from the server's reply, not from options.
                for (Map.Entry<String, String> entry : options.entrySet()) {
                    if (entry.getKey().equals("grade_id")) {
                        // broadcast the grade change to other modules
                        RxBus.getInstanceBus().post(new RxMessageBean(3601, g_id, g_name));
                    }
                }
            }

            @Override
            public void onFail(ApiException mApiException) {
                mView.closeLoadV();
                mView.showToastMsg(mApiException.message);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onComplete() {
                mView.closeLoadV();
            }
        });
    }


    @Override
    public void handleUserNameClick() {
        mView.startUserNameEditActivity(userBean);
    }

    @Override
    public void handleRealNameClick() {
        mView.startRealNameEditActivity(userBean);
    }

    @Override
    public void handlePickGrade(GradeBean gradeBean) {
        // The bean and view change before the request is sent, so a failed save leaves the picked
        // grade shown.
        userBean.setGrade_id((gradeBean.getId()));
        userBean.setGrade_name(gradeBean.getName());
        mView.notifyUserDataChanged(userBean);
        Map<String, String> options = new HashMap<>();
        options.put("id", String.valueOf(userBean.getUser_id()));
        options.put("grade_id", String.valueOf(gradeBean.getId()));
        handleUserInfoChanged(options);

    }

    @Override
    public void uploadHeadImg(File file) {
        // A null file returns before any request or dialog. toBase64 can still return null for an
        // empty or undecodable file, and that null is passed on to uploadHeadImg.
        if (file == null) {
            Logger.w("photo file is null!");
            return;
        }
        HttpManager.getInstance().commonRequest(mModel.uploadHeadImg(userBean.getUser_id(), toBase64(file)), new BJYNetObserver<JsonObject>() {
            // No loading dialog is shown for the upload, although onFail and onComplete call
            // closeLoadV.
            @Override
            public void onPreRequest() {

            }

            @Override
            public void onSuccess(JsonObject bean) {
                // The reply is read as raw JSON. Only code 200 is handled, and data.avatar holds
                // the new image address.
                int code = bean.get("code").getAsInt();
                if (code == 200) {

                    JsonObject data = bean.get("data").getAsJsonObject();
                    String avatar = data.get("avatar").getAsString();
                    // The view is refreshed only when the avatar string actually changed.
                    if (!avatar.equals(userBean.getAvatar())) {
                        userBean.setAvatar(avatar);
                        mView.notifyUserDataChanged(userBean);
                    }
                }
            }

            @Override
            public void onFail(ApiException mApiException) {
                mView.closeLoadV();
                mView.showToastMsg(mApiException.message);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onComplete() {
                mView.closeLoadV();
            }
        });
    }


    @Override
    public void handlePickAddress(String p_name, String p_id, String c_name, String c_id, String a_name, String a_id) {
        userBean.setProvince_id(p_id);
        userBean.setProvince_name(p_name);
        userBean.setCity_id(c_id);
        userBean.setCity_name(c_name);
        userBean.setArea_id(a_id);
        userBean.setArea_name(a_name);
        mView.notifyUserDataChanged(userBean);
        Map<String, String> options = new HashMap<>();
        options.put("id", String.valueOf(userBean.getUser_id()));
        options.put("province_id", userBean.getProvince_id());
        options.put("city_id", userBean.getCity_id());
        options.put("area_id", userBean.getArea_id());
        handleUserInfoChanged(options);

    }

    @Override
    public void handleSexClick() {
        mView.startSexEditActivity(userBean);
    }

    @Override
    public void handleNameChange(String newName) {
        // This changes only the cached bean and the view; no request is sent from this method. The
        // same holds for the real-name and sex handlers below.
        userBean.setUser_nickname(newName);
        mView.notifyUserDataChanged(userBean);
    }

    @Override
    public void handleRealNameChange(String newRealName) {
        userBean.setUser_name(newRealName);
        mView.notifyUserDataChanged(userBean);
    }

    @Override
    public void handlesSexChange(int newSex) {
        userBean.setSex(newSex);
        mView.notifyUserDataChanged(userBean);
    }

    @Override
    public void getUserInfo() {
        // The user id comes from the stored login info and is used to fetch the full profile.
        UserLoginBean userInfo = AppUserInfoHelper.getInstance().getUserInfo();
        HttpManager.getInstance().commonRequest(
                mModel.getUserInfo(userInfo.getUid()),
                new BJYNetObserver<BaseResult<UserBean>>() {
                    @Override
                    public void onPreRequest() {
                        mView.showLoadV();
                    }

                    @Override
                    public void onSuccess(BaseResult<UserBean> bean) {
                        // The view gets the labels together with the fresh bean. If the reply has
                        // no data, userBean becomes null.
                        userBean = bean.getData();
                        mView.dataSuccess(words, userBean);
                    }

                    @Override
                    public void onFail(ApiException mApiException) {
                        mView.closeLoadV();
                        mView.showToastMsg(mApiException.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onComplete() {
                        mView.closeLoadV();
                    }
                }
        );
    }

    /**
     * Returns null when the file is missing, empty or cannot be decoded. Otherwise the image is decoded and
     * re-compressed as JPEG at quality 100. Base64.DEFAULT wraps the output with line breaks.
     */
    public String toBase64(File image) {
        String imgb64 = null;
        if (image.exists() && image.length() > 0) {
            // decodeFile is called without options, so the image is decoded at its full size
            // before compressing.
            Bitmap bit = BitmapFactory.decodeFile(image.getAbsolutePath());
            if (bit == null) {
                return null;
            }
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            bit.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            byte[] b = outputStream.toByteArray();
            imgb64 = Base64.encodeToString(b, Base64.DEFAULT);
        }
        return imgb64;
    }
}
