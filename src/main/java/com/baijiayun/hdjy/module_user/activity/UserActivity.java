/*
 * A profile editing screen driven by a presenter. processLogic asks the presenter for user info,
 * and dataSuccess builds a PersonalAdapter whose row taps either open pickers here or hand off to
 * the presenter. Name, real-name and sex edits run in other activities started for result, and
 * onActivityResult passes the returned extra back to the presenter. Avatar changes go through a
 * bottom dialog, a runtime permission request and the camera or gallery, then an RxJava chain that
 * compresses the image off the main thread before the presenter uploads it. Every time user data
 * arrives it is also written into the stored login info through updateUserLoginData.
 */
package com.baijiayun.hdjy.module_user.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.Manifest;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.baijiayun.basic.utils.FileUtils;
import com.baijiayun.basic.widget.CommonLineDividerDecoration;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.hdjy.module_user.R;
import com.baijiayun.hdjy.module_user.adapter.PersonalAdapter;
import com.baijiayun.hdjy.module_user.bean.GradeBean;
import com.baijiayun.hdjy.module_user.bean.UserBean;
import com.baijiayun.hdjy.module_user.mvp.contract.UserContract;
import com.baijiayun.hdjy.module_user.mvp.presenter.UserPresent;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.nj.baijiayun.logger.log.Logger;
import com.nj.baijiayun.module_common.activity.BjyMvpActivity;
import com.nj.baijiayun.module_common.bean.UserLoginBean;
import com.nj.baijiayun.module_common.helper.AppUserInfoHelper;
import com.nj.baijiayun.module_common.widget.BJYDialogFactory;
import com.nj.baijiayun.module_common.widget.dialog.AddressPickDialog;
import com.nj.baijiayun.module_common.widget.dialog.CommonBottomDialog;
import com.nj.baijiayun.module_common.widget.picker.BJYDatePicker;
import com.nj.baijiayun.module_common.widget.picker.GradlePicker;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import top.zibin.luban.Luban;

@Route(path = "/user/updatauser")
public class UserActivity extends BjyMvpActivity<UserContract.UserPresenter> implements UserContract.UserView {

    /**
     * Tells UserNameEditActivity which name it edits: startUserNameEditActivity passes 1 and
     * startRealNameEditActivity passes 2.
     */
    public static final String INTENT_EXTRA_TYPE = "type";
    /**
     * Carries the UserBean into the edit screens. On return, the same key holds the edited value:
     * a String for names and an int for sex.
     */
    public static final String INTENT_EXTRA_USER = "user";
    /**
     * The request codes are distinct powers of two, and onActivityResult uses them to route each
     * result.
     */
    public static final int REQ_EDIT_SEX = 8;
    private static final int REQ_TAKE_PHOTO = 32;
    public static final int REQ_EDIT_USER_NAME = 2;
    public static final int REQ_EDIT_USER_REAL_NAME = 4;
    public static final int REQ_SELECT_PHOTO = 16; // 选择照片请求码

    private TopBarView topBarView;
    private RecyclerView mRecyclerView;
    /**
     * Target file for a camera capture. checkCameraPermission sets it, and onPhotoGet falls back
     * to its path when no path can be read from the result Intent.
     */
    private File mPhotoFile;
    private EditText content;
    /**
     * Created in dataSuccess, so it stays null until the first user info arrives.
     */
    private PersonalAdapter personalAdapter;
    /**
     * Built on the first avatar tap and reused after that.
     */
    private CommonBottomDialog mTakePhotoDialog;

    @Override
    protected UserPresent onCreatePresenter() {
        return new UserPresent(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.user_activity_personaldetails);
        topBarView = getViewById(R.id.topbarview);
        mRecyclerView = getViewById(R.id.recyclerView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        // Draws 1dp divider lines in the common line colour between the rows.
        mRecyclerView.addItemDecoration(new CommonLineDividerDecoration(this, RecyclerView.VERTICAL)
                .setLineWidthDp(1)
                .setLinePaddingDp(15,0,15,0)
                .setLineColor(getResources().getColor(R.color.common_line_color)));

    }

    @Override
    protected void registerListener() {
        topBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // 2: left (back) button
                if(action == TopBarView.ACTION_LEFT_BUTTON){
                    finish();
                }

            }
        });
    }

    /**
     * Copied from the user data in dataSuccess; when it is true, taps on the real-name row are
     * ignored.
     */
    private boolean isModifyName;
    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The reply comes back through dataSuccess, which builds the list.
        mPresenter.getUserInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped, so data is only read when an editor or picker
        // returns RESULT_OK.
        if (resultCode != RESULT_OK) // Result was a failure
            return;
        switch (requestCode){
            // Gallery and camera results share one path. A camera result may carry no usable Uri,
            // and onPhotoGet then uses mPhotoFile.
            case REQ_SELECT_PHOTO:
            case REQ_TAKE_PHOTO:
                onPhotoGet(data);
                break;
            case REQ_EDIT_USER_NAME: //修改昵称
                mPresenter.handleNameChange(data.getStringExtra(INTENT_EXTRA_USER));
                break;
            case REQ_EDIT_USER_REAL_NAME: //修改真实姓名
                mPresenter.handleRealNameChange(data.getStringExtra(INTENT_EXTRA_USER));
                break;
            case REQ_EDIT_SEX: //修改性别
                // Sex comes back as an int, and 0 is used if the extra is missing.
                mPresenter.handlesSexChange(data.getIntExtra(INTENT_EXTRA_USER, 0));
                break;
        }
    }

    /**
     * Resolves an image path, then compresses and uploads the image. For a gallery pick,
     * FileUtils.getImg turns the Intent's Uri into a path. If that step or the adapter update
     * throws, the path of the camera file mPhotoFile is used instead. This chain closes the
     * loading dialog only on error; a successful run hands the file to uploadHeadImg.
     */
    private void onPhotoGet(Intent d){
        String fileName;
        try {
            personalAdapter.setData(d);
            fileName = FileUtils.getImg(this, d.getData());
        }catch (Exception e){
            Logger.e(e.getMessage());
            fileName = mPhotoFile.getAbsolutePath();
        }

        showLoadV();
        // The chain moves to the io scheduler for decoding and compression, then back to the main
        // thread to call the presenter.
        Flowable.just(fileName)
                .observeOn(Schedulers.io())
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String s) throws Exception {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // With inJustDecodeBounds set, decodeFile only reads the width and height
                        // into options without loading pixels; the path passes through unchanged.
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(s, options);
                        Logger.d("imgWidth:" + (float) options.outWidth + "\nimgHeight+:" + (float) options.outHeight);
                        return s;
                    }
                })
                .map((Function<String, File>) new Function<String, File>() {
                    @Override
                    public File apply(@NonNull String s) throws Exception {
                        // Luban compresses the image on the io thread and returns the resulting
                        // File, which is what gets uploaded.
                        return Luban.with(UserActivity.this)
                                .load(new File(s))
                                .get(s);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) throws Exception {
                        mPresenter.uploadHeadImg(file);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any failure while decoding or compressing ends here: it is logged, the
                        // loading dialog is closed and nothing is uploaded.
                        Logger.e(throwable.getMessage());
                        closeLoadV();
                    }
                });
    }

    @Override
    public void showToastMsg(String msg) {
        showShortToast(msg);
    }

    @Override
    public void showLoadV(String msg) {
        showLoadDiaLog(msg);
    }

    @Override
    public void closeLoadV() {
        hidLoadDiaLog();
    }

    @Override
    public void dataSuccess(int[] items, UserBean userLoginInfo) {

        isModifyName = userLoginInfo.isModifyName();

        // The stored login info is updated first, so it matches the data the list is built from.
        updateUserLoginData(userLoginInfo);
        // A new adapter is built on every call. pos is the tapped row and data is that row's
        // current text. Row 3 has no case, so taps on it do nothing.
        personalAdapter = new PersonalAdapter(this, items, userLoginInfo, new PersonalAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos, String data) {
                switch (pos) {
                    case 0: //头像
                        if (mTakePhotoDialog == null) {
                            List<String> contents = new ArrayList<>();
                            contents.add(getString(R.string.user_take_photo));
                            contents.add(getString(R.string.user_take_from_album));
                            mTakePhotoDialog = BJYDialogFactory.buildCommonBottomDialog(UserActivity.this)
                                    .setContents(contents)
                                    .setOnItemClickListener(new CommonBottomDialog.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(int pos, View itemV, String content) {
                                            mTakePhotoDialog.dismiss();
                                            // pos 0 is taking a photo and 1 is picking from the
                                            // album, matching the order in which the two strings
                                            // were added to contents.
                                            if (pos == 1) {
                                                //从相册选择
                                                checkStoragePermission();
                                            } else if (pos == 0) {
                                                //拍照
                                                checkCameraPermission();
                                            }
                                        }
                                    });

                        }
                        mTakePhotoDialog.show();
                        break;
                    case 1: //修改昵称
                        mPresenter.handleUserNameClick();
                        break;
                    case 2: //修改真实姓名
                        if(!isModifyName){
                            mPresenter.handleRealNameClick();
                        }
                        break;
                    case 4: //性别
                        mPresenter.handleSexClick();
                        break;
                    case 5: { //出生日期
                        BJYDatePicker picker = new BJYDatePicker(UserActivity.this);
                        picker.setSuffix("年", "月", "日");
                        // The selectable dates run from 1970-01-01 to 2025-12-31.
                        picker.setRangeEnd(2025, 12, 31);
                        picker.setRangeStart(1970, 1, 1);
                        // A birthday shorter than five characters selects 2000-01-01. Otherwise
                        // the value is split on '-' as year, month and day, so 1998-05-20 selects
                        // 1998, 5 and 20.
                        if (userLoginInfo.getBirthday().length() < 5) {
                            picker.setSelectedItem(2000, 1, 1);
                        } else {
                            String[] dateArr = userLoginInfo.getBirthday().split("-");
                            picker.setSelectedItem(Integer.parseInt(dateArr[0]), Integer.parseInt(dateArr[1]), Integer.parseInt(dateArr[2]));
                        }

                        picker.setLabel("", "", "");
                        picker.setOnDatePickListener(new BJYDatePicker.OnYearMonthDayPickListener() {
                            @Override
                            public void onDatePicked(String year, String month, String day) {
                                // The picked strings go to the presenter unchanged.
                                mPresenter.handlePickBirthDay(year, month, day);
                            }
                        });
                        picker.show();
                        break;
                    }
                    case 6: { //地区

                        // The row text is split on spaces. Only a three-part value such as "A B C"
                        // preselects the province, city and county; any other value leaves the
                        // dialog with its own starting selection.
                        String[] areaArr = data.split(" ");
                        AddressPickDialog addressPickDialog = BJYDialogFactory.buildAddressPickDialog(UserActivity.this);
                        if (areaArr.length == 3)
                            addressPickDialog.init(areaArr[0], areaArr[1], areaArr[2]);
                        addressPickDialog.setOnAddressPickListener(new AddressPickDialog.OnAddressPickListener() {
                                    @Override
                                    public void onAddressPick(String provinceName,
                                                              String provinceCode,
                                                              String cityName,
                                                              String cityCode,
                                                              String countyName,
                                                              String countyCode) {
                                        // All six names and codes are passed on, so the presenter
                                        // gets both the display text and the codes.
                                        mPresenter.handlePickAddress(provinceName, provinceCode, cityName, cityCode, countyName, countyCode);
                                    }
                                })
                                .show();
                        break;
                    }
                    case 7: { //年级
                        // The text form of the grade list is parsed back into GradeBean items by
                        // getGradeList.
                        GradlePicker picker = new GradlePicker(UserActivity.this, getGradeList(userLoginInfo.getGrade().getList().toString()));

                        picker.setOnItemPickListener(new GradlePicker.OnItemPickListener<GradeBean>() {
                            @Override
                            public void onItemPicked(int index, GradeBean item) {
                                mPresenter.handlePickGrade(item);
                            }
                        });
                        picker.show();
                        break;
                    }


                }
            }
        });
        mRecyclerView.setAdapter(personalAdapter);
    }

    // Parses comma-separated "key":"value" pairs inside the surrounding braces
    private List<GradeBean> getGradeList(String str){
        List<GradeBean> list = new ArrayList<>();
        // A string under three characters cannot hold the braces plus one pair, so an empty list
        // is returned.
        if(str== null || str.length()<3)return list;
        // Drops the first and last character, which are taken to be the braces.
        str = str.substring(1,str.length()-1);
        String[] strings = str.split(",");
        for(String s:strings){
            // Trace: {"1":"A","2":"B"} becomes the pairs "1":"A" and "2":"B". Each pair splits on
            // ':', and the text between its first and last quote is kept, giving GradeBean(1, "A")
            // and GradeBean(2, "B"). Each key must parse as an int.
            String[] value = s.split(":");
            String key = value[0].substring(
                    value[0].indexOf("\"")+1,value[0].lastIndexOf("\""));

            String valueTxt = value[1].substring(
                    value[1].indexOf("\"")+1,value[1].lastIndexOf("\""));
            list.add(new GradeBean(Integer.parseInt(key),valueTxt));
        }
        return list;
    }

    /**
     * Refreshes the stored login info, then the adapter. It relies on dataSuccess having already
     * built personalAdapter.
     */
    @Override
    public void notifyUserDataChanged(UserBean userBean) {
        updateUserLoginData(userBean);
        personalAdapter.setUserData(userBean);
    }

    /**
     * Reads the stored login bean, overwrites its profile fields from the server's UserBean and
     * saves it back. The id, avatar and sex are stored as strings through String.valueOf.
     */
    private void updateUserLoginData(UserBean userBean){
        UserLoginBean loginBean = AppUserInfoHelper.getInstance().getUserInfo();
        loginBean.setUid(String.valueOf(userBean.getUser_id()));
        loginBean.setUserAval(String.valueOf(userBean.getAvatar()));
        loginBean.setUserSex(String.valueOf(userBean.getSex()));
        loginBean.setUserNiceName(userBean.getUser_nickname());
        loginBean.setRealName(userBean.getUser_name());
        loginBean.setUserBri(userBean.getBirthday());
        loginBean.setVip(userBean.isVip());
        loginBean.setGradeId(userBean.getGrade_id());
        loginBean.setGradeName(userBean.getGrade_name());
        AppUserInfoHelper.getInstance().saveLoginInfo(loginBean);
    }



    @Override
    public void startSexEditActivity(UserBean userBean){
        Intent i = new Intent(this, UserSexEditActivity.class);
        i.putExtra(INTENT_EXTRA_USER,userBean);
        startActivityForResult(i,REQ_EDIT_SEX);
    }

    @Override
    public void startUserNameEditActivity(UserBean userBean) {
        Intent i = new Intent(this,UserNameEditActivity.class);
        i.putExtra(INTENT_EXTRA_USER,userBean);
        // Type 1 here and 2 in startRealNameEditActivity tell apart the two uses of
        // UserNameEditActivity. Each also has its own request code, so onActivityResult can route
        // the result.
        i.putExtra(INTENT_EXTRA_TYPE,1);
        startActivityForResult(i,REQ_EDIT_USER_NAME);
    }

    @Override
    public void startRealNameEditActivity(UserBean userBean) {
        Intent i = new Intent(this,UserNameEditActivity.class);
        i.putExtra(INTENT_EXTRA_USER,userBean);
        i.putExtra(INTENT_EXTRA_TYPE,2);
        startActivityForResult(i,REQ_EDIT_USER_REAL_NAME);
    }

    /**
     * Creates an empty .jpg in the app's external pictures directory, with a timestamp prefix.
     * createTempFile adds a unique part, so two captures in the same second do not share a name.
     * If an IOException is thrown, the stack trace is printed and null is returned.
     */
    private File createImageFile() {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = null;
        try {
            image = File.createTempFile(
                    imageFileName,  /* prefix */
                    ".jpg",         /* suffix */
                    storageDir      /* directory */
            );
        } catch (IOException e) {
            e.printStackTrace();
        }

        return image;
    }


    private static final String[] GRADE = new String[]{"初一", "初二", "初三", "高一", "高二", "高三"};

    private void checkCameraPermission() {
        // The camera path also asks for both storage permissions. RxPermissions emits true only
        // when all three are granted.
        new RxPermissions(this)
                .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            //打开相机
                            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // 确保有可以处理这个意图的相机
                            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                                // Create the File where the photo should go
                                mPhotoFile = null;
                                mPhotoFile = createImageFile();
                                // Without a target file the camera is never launched.
                                if(mPhotoFile == null){
                                    mTakePhotoDialog.dismiss();
                                    return;
                                }
                                // The camera writes the full image through a FileProvider content
                                // Uri for mPhotoFile, not into the result Intent, which is why
                                // onPhotoGet can fall back to that file's path.
                                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(UserActivity.this,
                                        "com.baijiayun.hdjy.fileprovider",
                                        mPhotoFile));
                                startActivityForResult(takePictureIntent, REQ_TAKE_PHOTO);
                            }
                        }

                        // Reached whether permission was granted or denied.
                        mTakePhotoDialog.dismiss();
                    }
                });


    }

    private void checkStoragePermission() {
        // Picking from the gallery needs only the two storage permissions.
        new RxPermissions(this)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_PICK);/**在手机相册中选择了一张图片后调用intent.getData()该方法返回这张图片的Uri，通过该Uri可以取得该图片的路径*/
                            intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);//指定该行为需要操作的数据
                            // The picked image's Uri comes back through getData, and onPhotoGet
                            // reads it.
                            startActivityForResult(intent, REQ_SELECT_PHOTO);
                        }

                        mTakePhotoDialog.dismiss();
                    }
                });
    }
}
