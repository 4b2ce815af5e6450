/*
 * Drives the homework detail screen: it loads one homework's details, compresses and uploads the
 * pictures a student picks, and submits the homework. Each request goes through
 * HttpManager.commonRequest with a BJYNetObserver whose subscription is registered by
 * addSubscribe. Results reach the screen through the HomeWorkInfoView callbacks. The view is also
 * cast to Activity for Luban compression and for leaving the screen, so it must be an Activity.
 * Picture uploads and the final submission are separate calls.
 */
package com.nj.baijiayun.module_clazz.mvp.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;

import com.baijiayun.basic.rxbus.RxBus;
import com.nj.baijiayun.logger.log.Logger;
import com.nj.baijiayun.module_clazz.bean.res.HomeWorkInfoRes;
import com.nj.baijiayun.module_clazz.bean.res.ImageUploadRes;
import com.nj.baijiayun.module_clazz.event.SubmitWorkSuccessEvent;
import com.nj.baijiayun.module_clazz.mvp.contranct.HomeWorkInfoContranct;
import com.nj.baijiayun.module_clazz.mvp.model.HomeWorkInfoModel;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.http.BJYNetObserver;
import com.nj.baijiayun.module_common.http.HttpManager;
import com.nj.baijiayun.module_common.http.exception.ApiException;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import top.zibin.luban.Luban;

public class HomeWorkInfoPresenter extends HomeWorkInfoContranct.HomeWorkInfoPresenter {
    /**
     * Holds the id from the last details response that carried data; each such load replaces it.
     */
    private int mHomeworkId;

    public HomeWorkInfoPresenter(HomeWorkInfoContranct.HomeWorkInfoView view) {
        mView = view;
        mModel = new HomeWorkInfoModel();
    }

    @Override
    public void getHomeWorkInfo(int homeworkId, int status) {

        // With no view attached, nothing is requested; status is passed on as the second argument
        // of the details request.
        if (mView == null) return;

        getFinishedWork(homeworkId, status);
    }


    /**
     * 提交作业
     */
    @Override
    public void uploadJob(int homeworkId, List<String> uploadPaths) {

        // A null or empty list only shows a toast; no loading view is opened.
        if (uploadPaths == null || uploadPaths.size() == 0) {
            mView.showToastMsg("请选择需要上传的图片");
            return;
        }
        // One loading view covers all pictures; each path then starts its own compress-and-upload
        // chain, so uploads run side by side and can finish in any order.
        mView.showLoadV("正在上传作业");
        for (int i = 0; i < uploadPaths.size(); i++) {
            upLoadFile(uploadPaths.get(i));
        }
    }

    @Override
    public void uploadWorkTask(int homeworkId, String urlName) {
        Logger.d("fileToMultipartBodyParts-->uploadWorkTask");
        // Submits the homework under the given name; onPreRequest shows nothing here, and both
        // success and failure call closeLoadV.
        HttpManager.getInstance()
                .commonRequest(mModel.uploadWorkTask(homeworkId, urlName), new BJYNetObserver<BaseResult>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addSubscribe(disposable);
                    }

                    @Override
                    public void onPreRequest() {

                    }

                    @Override
                    public void onSuccess(BaseResult baseResult) {
                        handleUploadSuccess(baseResult);
                    }

                    @Override
                    public void onFail(ApiException e) {
                        mView.showToastMsg(e.getMessage());
                        mView.closeLoadV();
                    }

                    @Override
                    public void onComplete() {

                    }

                    // The order sets what the user sees: loading closes, a success toast appears,
                    // and the screen is left at once through onBackPressed. SubmitWorkSuccessEvent
                    // goes out on RxBus about 1000 ms later, through a Handler on the current
                    // thread's Looper.
                    private void handleUploadSuccess(BaseResult data) {

                        mView.closeLoadV();
                        mView.showToastMsg("提交成功");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                RxBus.getInstanceBus().post(new SubmitWorkSuccessEvent());
                            }
                        },1000);
                        ((Activity) mView).onBackPressed();
                    }


                });
    }



    /**
     * Loads the details; onPreRequest opens the loading view, and both success and failure close
     * it.
     */
    private void getFinishedWork(int homeworkId, int status) {

        HttpManager.getInstance()
                .commonRequest(mModel.getFinishedHomeWorkInfo(homeworkId, status), new BJYNetObserver<HomeWorkInfoRes>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addSubscribe(disposable);
                    }

                    @Override
                    public void onPreRequest() {
                        mView.showLoadV();
                    }

                    @Override
                    public void onSuccess(HomeWorkInfoRes homeWorkInfoRes) {
                        handleFinishedWork(homeWorkInfoRes);
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // The view may be gone by the time the request fails, so it is checked
                        // first; a failure switches the view to its error state.
                        if (mView == null) return;
                        mView.closeLoadV();
                        mView.showErrorData();
                        mView.showToastMsg(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleFinishedWork(HomeWorkInfoRes data) {
                        if (mView == null) return;
                        // A response with no data body only gets a toast and leaves the screen's
                        // info unchanged; the loading view closes in both branches.
                        if (data.getData() == null) {
                            mView.showToastMsg("参数错误");
                        } else {
                            mHomeworkId = data.getData().getId();
                            mView.setHomeWorkInfo(data.getData());
                        }
                        mView.closeLoadV();
                    }
                });
    }


    /**
     * 上传文件，需要先压缩
     *
     * @param path
     */
    @SuppressLint("CheckResult")
    public void upLoadFile(final String path) {
        // Each picture is processed on its own. observeOn(io) moves the Luban compression off the
        // main thread, and the second observeOn returns the result to the main thread for the
        // upload request and view calls. The returned disposable is not kept, hence the lint
        // suppression.
        Flowable.just(path)
                .observeOn(Schedulers.io())
                .map(new Function<String, File>() {
                    @Override
                    public File apply(String filePath) throws Exception {
                        return compressFile(filePath);
                    }

                    private File compressFile(String filePath) throws Exception {
                        // Luban takes its Context from the view cast to Activity; get(filePath)
                        // returns the compressed file, and any exception it throws goes to the
                        // error consumer below.
                        return Luban.with((Activity) mView)
                                .load(new File(filePath))
                                .get(filePath);
                    }

                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) throws Exception {
                        handleCompressed(file);
                    }

                    private void handleCompressed(File file) throws Exception {
                        // A null result is dropped: nothing is uploaded and the loading view stays
                        // open.
                        if (file != null) {
                            upLoadCompressedFiles(path, file);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A picture that cannot be read or compressed ends the upload with a message.
                        mView.closeLoadV();
                        mView.showToastMsg("图片处理失败");
                    }
                });
    }

    /**
     * The original path is passed along so the server result can be tagged with the picture the
     * user chose.
     */
    private void upLoadCompressedFiles(String path, File file) {
        if (mView == null) {
            return;
        }
        HttpManager.getInstance()
                .commonRequest(mModel
                        .uploadWorkFile(fileToMultipartBodyParts(file)), new BJYNetObserver<ImageUploadRes>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addSubscribe(disposable);
                    }

                    @Override
                    public void onPreRequest() {
                        Logger.d("upLoadCompressedFiles onPreRequest");
                    }

                    @Override
                    public void onSuccess(ImageUploadRes baseResponse) {
                        handleUploadImage(baseResponse);
                    }

                    @Override
                    public void onFail(ApiException e) {
                        Logger.w("upLoadCompressedFiles e" + e.getMessage());
                        // A failed image closes the loading view and shows a toast; the work is
                        // not submitted, and the next tap on submit sends what is still missing.
                        mView.closeLoadV();
                        mView.showToastMsg(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        Logger.d("upLoadCompressedFiles onComplete");
                    }

                    public void handleUploadImage(ImageUploadRes data) {
                        Logger.d("upLoadCompressedFiles onSuccess");
                        // setLocalPath returns the bean, so the uploaded data and its local path
                        // reach the view together; this method does not close the loading view.
                        mView.uploadImageSuccess(data.getData().setLocalPath(path));
                    }
                });
    }

    private MultipartBody.Part fileToMultipartBodyParts(File file) {
        //扩展名与名字 Content-Disposition: form-data; name="file"; filename="data.json"
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
        return MultipartBody.Part.createFormData("file", file.getName(), requestBody);
    }
}
