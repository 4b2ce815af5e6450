/*
 * Shows one homework assignment and, while it is still open, lets the student attach photos and
 * submit them. processLogic reads the homework id and status type from the intent, builds the
 * photo adapter and asks the presenter for the details. setHomeWorkInfo then fills the views, and
 * handlerUiByType switches the title, tip and submit button by status. photoList is shared by the
 * picker result, the upload grid and the submit flow. Submit uploads every entry that lacks a
 * remote path, uploadImageSuccess swaps each finished entry back in, and once every entry has a
 * remote path the whole list is sent as JSON through uploadWorkTask.
 */
package com.nj.baijiayun.module_clazz.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baijiayun.basic.adapter.recycleview2.BaseRecyclerAdapter;
import com.baijiayun.basic.adapter.recycleview2.BaseViewHolder;
import com.baijiayun.basic.adapter.recycleview2.SpaceItemDecoration;
import com.baijiayun.basic.widget.CollapsibleTextView;
import com.baijiayun.basic.widget.MultipleStatusView;
import com.baijiayun.basic.widget.TopBarView;
import com.google.gson.Gson;
import com.nj.baijiayun.logger.log.Logger;
import com.nj.baijiayun.module_clazz.R;
import com.nj.baijiayun.module_clazz.adapter.ClazzCommonAdapter;
import com.nj.baijiayun.module_clazz.adapter.UploadPhototAdapter;
import com.nj.baijiayun.module_clazz.bean.BaseImageBean;
import com.nj.baijiayun.module_clazz.bean.HomeWorkInfoBean;
import com.nj.baijiayun.module_clazz.bean.WorkFileBean;
import com.nj.baijiayun.module_clazz.helper.FileOpenHelper;
import com.nj.baijiayun.module_clazz.mvp.contranct.HomeWorkInfoContranct;
import com.nj.baijiayun.module_clazz.mvp.presenter.HomeWorkInfoPresenter;
import com.nj.baijiayun.module_clazz.utils.TimeChangeUtils;
import com.nj.baijiayun.module_common.activity.BjyMvpActivity;
import com.nj.baijiayun.module_common.http.ClickUtils;
import com.wb.photoLib.PhotoPicker;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/clazz/workinfo")
public class ClazzWorkInfoActivity extends BjyMvpActivity<HomeWorkInfoContranct.HomeWorkInfoPresenter> implements HomeWorkInfoContranct.HomeWorkInfoView {
    /**
     * Request code handed to the photo picker and matched again in onActivityResult to recognise
     * its result.
     */
    private final static int REQUEST_LIST_CODE = 0;

    private UploadPhototAdapter uploadPhototAdapter;

    private ClazzCommonAdapter clazzCommonAdapter;

    /**
     * Upper bound on attached photos; it also sets how many more the picker may return, e.g. with
     * 3 attached the picker is asked for 9997.
     */
    private static final int mPhotoMax = 10000;
    private TextView mWorkNameTv;

    private TextView mWorkHourTv;

    private TextView mWorkFullScoreTv;

    private TextView mWorkEndTimeTv;

    private CollapsibleTextView mWorkRemarkTv;

    private RecyclerView mWorkFilesRv;

    private RecyclerView mMyWorkRv;

    private TextView mWarnTipTv;

    private TextView mWorkCommentTv;

    private Button mWorkCommitBtn;

    private GridLayoutManager mWorkFilesGridLayoutManager;

    private GridLayoutManager mUploadFilesGridLayoutManager;

    private TopBarView mTopbarview;

    /**
     * Homework id from the "homeWorkId" extra, -10 when absent; every presenter call receives it.
     */
    private int mHomeWorkId;

    /**
     * Status code from the "type" extra, default 1: 1 not submitted, 2 waiting for marking, 3
     * complete, 4 closed, 5 expired. It picks both the screen state and which file list fills
     * mMyWorkRv.
     */
    private int mWorkType;

    /**
     * Null until setHomeWorkInfo runs; read later by the score link and by checkStudentFileShow.
     */
    private HomeWorkInfoBean mHomeWorkInfoBean;

    /**
     * Entries start with only a local path and are replaced, one by one, by uploaded beans that
     * carry a remote path.
     */
    private ArrayList<BaseImageBean> photoList = new ArrayList<>();

    private MultipleStatusView multipleStatusView;

    private TextView mWorkScoreTv;

    private  TextView mWorkLookinfoTv;

    private LinearLayout mWorkScoreLl;

    private LinearLayout mWorkCommentLl;

    private LinearLayout mWorkLayout;

    @Override
    protected HomeWorkInfoContranct.HomeWorkInfoPresenter onCreatePresenter() {
        return new HomeWorkInfoPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The work-info layout is placed inside the multiple status view, so loading, empty and
        // error states can cover it; the view lookups below come after this inflation.
        setContentView(R.layout.common_activity_topbar_and_multstatusview);
        multipleStatusView = (MultipleStatusView) getViewById(R.id.multiple_status_view);
        multipleStatusView.setContentViewResId(R.layout.clazz_activity_course_work_info);

        mTopbarview = getViewById(R.id.top_bar_view);
        mWorkNameTv = getViewById(R.id.tv_work_name);
        mWorkHourTv = getViewById(R.id.tv_work_hour);
        mWorkFullScoreTv = getViewById(R.id.tv_work_full_score);
        mWorkEndTimeTv = getViewById(R.id.tv_work_end_time);
        mWorkRemarkTv = getViewById(R.id.tv_work_remark);
        mWorkFilesRv = getViewById(R.id.rv_work_files);
        mMyWorkRv = getViewById(R.id.rv_my_work);
        mWarnTipTv = getViewById(R.id.tv_warn_tip);
        mWorkCommentTv = getViewById(R.id.tv_work_comment);
        mWorkCommitBtn = getViewById(R.id.btn_work_commit);
        mWorkScoreTv = findViewById(R.id.tv_work_score);
        mWorkLookinfoTv = findViewById(R.id.tv_work_lookinfo);
        mWorkScoreLl = findViewById(R.id.ll_work_score);
        mWorkCommentLl = findViewById(R.id.ll_work_comment);
        mWorkLayout = findViewById(R.id.my_work_ll);

        // Two separate three-column managers, because a layout manager can serve one RecyclerView;
        // the upload one is also handed to UploadPhototAdapter.
        mWorkFilesGridLayoutManager = new GridLayoutManager(this, 3);
        mUploadFilesGridLayoutManager = new GridLayoutManager(this, 3);
        mWorkFilesRv.setLayoutManager(mWorkFilesGridLayoutManager);
        mWorkFilesRv.addItemDecoration(SpaceItemDecoration.create()
                .setSpace(10)
                .setIncludeEdge(false)//包含边距
                .setLayoutManagerType(1));
        // mMyWorkRv gets no adapter yet; setHomeWorkInfo picks one once the status is known.
        mMyWorkRv.setLayoutManager(mUploadFilesGridLayoutManager);
        clazzCommonAdapter = new ClazzCommonAdapter(this);
        mWorkFilesRv.setAdapter(clazzCommonAdapter);
    }

    @Override
    protected void registerListener() {
        // Opens the score page with the answer card, score and name taken from the loaded details.
        mWorkLookinfoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转得分页面
                WorkScoreActivity.start(getCurrentActivity(),mHomeWorkInfoBean.getAnswer_card(),
                        mHomeWorkInfoBean.getScore(),mHomeWorkInfoBean.getHomework_name());
            }
        });
        mWorkCommitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps in quick succession are ignored, so one tap starts at most one
                // upload round.
                if (ClickUtils.isFastDoubleClick()) return;

                List<String> uploadPaths = new ArrayList<>();
                //如果都上传成功
                if (photoList.size()>0 && checkUploadAllSuccess()){
                    uploadWorkTask();
                    return;
                }
                //如果存在没有上传的（向后台上传）
                for (int i = 0;i<photoList.size();i++){
                    if (photoList.get(i).getRemotePath()==null){
                        uploadPaths.add(photoList.get(i).getLocalPath());
                    }
                }
                // uploadImageSuccess merges each uploaded image back by its local path and submits
                // once none is left pending.
                mPresenter.uploadJob(mHomeWorkId,uploadPaths);
            }
        });

        clazzCommonAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseViewHolder holder, int position, View view, Object object) {
                // Homework files open by extension: .pdf through FileOpenHelper, .png, .jpeg and
                // .jpg as an image preview, anything else does nothing. The match is
                // case-sensitive, e.g. "a.PDF" opens nothing.
                if (object instanceof WorkFileBean) {
                    WorkFileBean item = (WorkFileBean) object;
                    String path = item.getPath();
                    if (path.endsWith(".pdf")) {
                        FileOpenHelper.openPdfNeedShare(getCurrentActivity(), item.getOriginalName(), item.getPath());
                    } else if (path.endsWith(".png") || path.endsWith(".jpeg") || path.endsWith(".jpg")) {
                        previewImage(path);
                    }
                }
            }

            /**
             * 预览图片
             */
            private void previewImage(String path) {
                PhotoPicker.preview(getCurrentActivity(), path);
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        mHomeWorkId = getIntent().getIntExtra("homeWorkId", -10);

        mWorkType = getIntent().getIntExtra("type", 1);

        // The picker is set up before the adapter below can launch it.
        PhotoPicker.init();
        uploadPhototAdapter = new UploadPhototAdapter(this, photoList, mUploadFilesGridLayoutManager);
        uploadPhototAdapter.setItemDeleteListener(new UploadPhototAdapter.ItemDeleteListener() {
            @Override
            public void onItemDelete(View view, int position, List<BaseImageBean> datas) {
                // The delete callback only redraws the grid from the shared list.
                uploadPhototAdapter.notifyDataSetChanged();
            }

        });
        uploadPhototAdapter.setNewWorkListener(new UploadPhototAdapter.OnNewWorkClickListener() {
            @Override
            public void onNewWorkClick() {
                // Once the limit is reached the picker is not opened at all; below it, it is asked
                // for just the remaining count.
                if (photoList.size() >= mPhotoMax) {
                    showShortToast("最多上传" + mPhotoMax + "张图片");
                    return;
                }
                PhotoPicker.selectPhotos(ClazzWorkInfoActivity.this, mPhotoMax - photoList.size(),REQUEST_LIST_CODE);
            }
        });

        // Details are requested last, after uploadPhototAdapter exists, because setHomeWorkInfo
        // may attach it.
        mPresenter.getHomeWorkInfo(mHomeWorkId,mWorkType);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from this screen's own picker request is handled.
        if (requestCode == REQUEST_LIST_CODE&&resultCode == Activity.RESULT_OK) {
            if (data != null) {
                ArrayList<String> paths = data.getStringArrayListExtra("result");
                // The whole pick is dropped, adding nothing, when the combined count would pass
                // mPhotoMax.
                if (paths.size() + photoList.size() > mPhotoMax) {
                    showShortToast("最多上传" + mPhotoMax + "张图片");
                    return;
                }
                addImgFromSelect(paths);
            }
        }
    }

    /**
     * Wraps each picked path in a bean holding only a local path, so it has no remote path and is
     * uploaded on the next submit; new entries go after the existing ones.
     */
    private void addImgFromSelect(ArrayList<String> paths) {
        List<BaseImageBean> mUploadImageBeans = new ArrayList<>();
        for (int i =0;i<paths.size();i++){
            mUploadImageBeans.add(new BaseImageBean().setLocalPath(paths.get(i)));
        }
        photoList.addAll(mUploadImageBeans);
        uploadPhototAdapter.notifyDataSetChanged();
    }

    @Override
    public void setHomeWorkInfo(HomeWorkInfoBean jobInfoBean) {
        // Content is shown before the null check, so a null result leaves the empty content layout
        // on screen.
        multipleStatusView.showContent();
        mHomeWorkInfoBean = jobInfoBean;
        if (jobInfoBean == null) return;
        mWorkNameTv.setText(jobInfoBean.getHomework_name());
        mWorkHourTv.setText(jobInfoBean.getPeriod_name());
        mWorkFullScoreTv.setText(String.valueOf(jobInfoBean.getFull_score()));
        mWorkCommentTv.setText(jobInfoBean.getRemark());
        mWorkScoreTv.setText(String.valueOf(jobInfoBean.getScore()));
        // A deadline of 0 means none and is shown as "无"; any other value is formatted by
        // TimeChangeUtils.
        if (jobInfoBean.getDeadline_at() == 0) {
            mWorkEndTimeTv.setText("无");
        } else {
            mWorkEndTimeTv.setText(TimeChangeUtils.getIntTime(jobInfoBean.getDeadline_at()));
        }
        mWorkRemarkTv.setFullString(jobInfoBean.getHomework_remark());
        clazzCommonAdapter.addAll(jobInfoBean.getHomework_file());
        // Type 1 gets the editable photo grid, type 3 the teacher's files, and 2, 4, 5 or any
        // other value the student's own files, read only.
        if (mWorkType == 1) {
            mMyWorkRv.setAdapter(uploadPhototAdapter);
        } else if (mWorkType == 3) {
            ClazzCommonAdapter clazzCommonAdapterTemp = new ClazzCommonAdapter(this);
            mMyWorkRv.setAdapter(clazzCommonAdapterTemp);
            clazzCommonAdapterTemp.addAll(jobInfoBean.getTeacher_file());
        } else {
            ClazzCommonAdapter clazzCommonAdapterTemp = new ClazzCommonAdapter(this);
            mMyWorkRv.setAdapter(clazzCommonAdapterTemp);
            clazzCommonAdapterTemp.addAll(jobInfoBean.getStudent_file());
        }


        //如果查询到分数则显示得分
        mWorkScoreLl.setVisibility(jobInfoBean.getAnswer_card()==null ? View.GONE : View.VISIBLE);
        // The comment row follows the same answer-card rule as the score row.
        mWorkCommentLl.setVisibility(jobInfoBean.getAnswer_card()==null ? View.GONE : View.VISIBLE);

        // State handling runs after the details are stored, because the closed and expired states
        // read mHomeWorkInfoBean.
        handlerUiByType();
    }

    /**
     * Hides the my-work area when no student files were returned; only the closed and expired
     * states call it.
     */
    private void checkStudentFileShow() {
        mWorkLayout.setVisibility(mHomeWorkInfoBean.getStudent_file().size()>0?View.VISIBLE:View.GONE);
    }

    /**
     * Values outside 1 to 5 match no case and leave the layout's own visibility settings.
     */
    private void handlerUiByType() {
        switch (mWorkType) {
            case 1://未提交
                stateNotUpload();
                break;
            case 2://待批改
                stateWaitMarking();
                break;
            case 3://已完成
                stateComplete();
                break;
            case 4://已关闭
                stateClose();
                break;
            case 5://已失效
                stateDeadLine();
                break;

        }
    }

    @Override
    public void stateNotUpload() {
        Logger.d("mWorkType stateNotUpload");
        mTopbarview.getCenterTextView().setText(R.string.clazz_work_state_not_upload);
        mWarnTipTv.setVisibility(View.VISIBLE);
        mWarnTipTv.setText(R.string.clazz_work_state_not_upload_tip);
        mWorkCommitBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void stateWaitMarking() {
        mTopbarview.getCenterTextView().setText(R.string.clazz_work_state_wait_marking);
        mWarnTipTv.setVisibility(View.VISIBLE);
        mWarnTipTv.setText(R.string.clazz_work_state_wait_marking_tip);
        mWorkCommitBtn.setVisibility(View.GONE);
    }

    @Override
    public void stateComplete() {
        mTopbarview.getCenterTextView().setText(R.string.clazz_work_state_complete);
        mWarnTipTv.setVisibility(View.GONE);
        mWorkCommitBtn.setVisibility(View.GONE);
    }

    @Override
    public void stateClose() {
        mTopbarview.getCenterTextView().setText(R.string.clazz_work_state_close);
        mWarnTipTv.setVisibility(View.GONE);
        mWorkCommitBtn.setVisibility(View.GONE);
        checkStudentFileShow();
    }

    @Override
    public void stateDeadLine() {
        mTopbarview.getCenterTextView().setText(R.string.clazz_work_state_deadline);
        mWarnTipTv.setVisibility(View.GONE);
        mWorkCommitBtn.setVisibility(View.GONE);
        checkStudentFileShow();
    }

    @Override
    public void showLoadView() {
        multipleStatusView.showLoading();
    }

    @Override
    public void showNoNetWork() {
        multipleStatusView.showNoNetwork();
    }

    @Override
    public void showNoData() {
        multipleStatusView.showEmpty();

    }

    @Override
    public void showErrorData() {
        multipleStatusView.showError();
    }

    @Override
    public void setUploadSuccess(String json) {

    }

    @Override
    public void uploadImageSuccess(BaseImageBean imageBean) {
        Logger.i("PathInfo--> uploadImageSuccess");
        if (photoList.size() < mPhotoMax) {
            for (int i = 0;i<photoList.size();i++){
                Logger.i("PathInfo-->"+photoList.get(i).getLocalPath()+"----"+imageBean.getLocalPath());
                if (photoList.get(i).getLocalPath().equals(imageBean.getLocalPath())){
                    photoList.set(i,imageBean);
                }
            }
        }

        if (checkUploadAllSuccess()){
            uploadWorkTask();
        }
    }

    /**
     * Sends the homework id with the JSON of the full photo list.
     */
    private void uploadWorkTask() {
        mPresenter.uploadWorkTask(mHomeWorkId,getUploadPath());
    }

    /**
     * Gson serialises the whole bean list, local and remote paths alike; "[]" only when the list
     * is null.
     */
    private String getUploadPath() {
        if (photoList != null) {
            return new Gson().toJson(photoList);
        }
        return "[]";
    }

    /**
     * 检查图片是否都上传成功
     */
    private boolean checkUploadAllSuccess() {

        for (int i = 0;i<photoList.size();i++){
            if (photoList.get(i).getRemotePath()==null){
                return false;
            }
        }

        return true;
    }
}
