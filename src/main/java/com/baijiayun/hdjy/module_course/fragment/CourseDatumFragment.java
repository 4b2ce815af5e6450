/*
 * Lists a course's materials and lets each one be downloaded or opened through
 * FileDownloadManager. newInstance puts the file list and the showDownload flag into the
 * arguments, and initView reads them back into the adapter. initView also routes both the download
 * button and row taps to downloadOrOpenFile, and only a row tap asks for the file to be opened
 * once it is ready. downloadOrOpenFile runs its guard checks before calling openLibrary. The
 * openLibrary callbacks update the row and the loading view and post DownloadNumChange.
 */
package com.baijiayun.hdjy.module_course.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.rxbus.RxBus;
import com.baijiayun.basic.utils.StringUtils;
import com.baijiayun.hdjy.module_course.R;
import com.baijiayun.hdjy.module_course.adapter.CourseDatumAdapter;
import com.baijiayun.hdjy.module_course.event.DownloadNumChange;
import com.baijiayun.hdjy.module_course.fragment.bean.DatumBean;
import com.nj.baijiayun.logger.log.Logger;
import com.nj.baijiayun.module_common.fragment.BjyLazyFragment;
import com.nj.baijiayun.module_common.helper.AppUserInfoHelper;
import com.nj.baijiayun.module_common.helper.FileDownloadManager;

import java.util.ArrayList;
import java.util.List;

public class CourseDatumFragment extends BjyLazyFragment {
    private CourseDatumAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private ArrayList<DatumBean> files;
    private boolean showDownload;

    @Override
    public boolean isLazyFragment() {
        return false;
    }

    public static Fragment newInstance(List<DatumBean> datumBeanList, boolean showDow) {
        CourseDatumFragment fragment = new CourseDatumFragment();
        Bundle bundle = new Bundle();
        // The list is cast to ArrayList, so callers must pass an ArrayList. Any other List
        // implementation throws ClassCastException here.
        bundle.putParcelableArrayList("files", (ArrayList<? extends Parcelable>) datumBeanList);
        bundle.putBoolean("showDownload", showDow);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.course_fragment_course_datum);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        mRecyclerView = (RecyclerView) getViewById(R.id.recyclerView);
        mAdapter = new CourseDatumAdapter(mActivity);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setBackgroundColor(Color.WHITE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        // Reads the arguments bundle, so the fragment must be created through newInstance.
        showDownload = getArguments().getBoolean("showDownload");
        mAdapter.setShowDownload(showDownload);
        files = getArguments().getParcelableArrayList("files");
        mAdapter.addAllItems(files);
        mAdapter.setDownloadClickListener(new CourseDatumAdapter.OnDownloadClickListener() {
            @Override
            public void onDownloadListener(int adapterPos, CourseDatumAdapter.FileWrapperBean fileWrapperBean) {
                downloadOrOpenFile(adapterPos, fileWrapperBean, false);
            }
        });
        mAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener<CourseDatumAdapter.FileWrapperBean>() {
            @Override
            public void onItemClick(int adapterPos, View view, CourseDatumAdapter.FileWrapperBean fileWrapperBean) {
                downloadOrOpenFile(adapterPos, fileWrapperBean, true);
            }
        });
    }

    /**
     * Shows or hides an empty view, taken to be the second child of the RecyclerView's parent.
     * When there are no files and the parent holds only the RecyclerView, an empty view is
     * inflated and added; otherwise the existing second child is made visible. When there are
     * files, that child is hidden. Relies on initView having set mRecyclerView and files.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewGroup parentView = (ViewGroup) mRecyclerView.getParent();
        if (parentView == null)
            return;
        if (files == null || files.size() == 0) {
            if (parentView.getChildCount() == 1) {
                View emptyView = View.inflate(mActivity, R.layout.custom_empty_view, null);
                parentView.addView(emptyView);
            } else {
                View emptyView = parentView.getChildAt(1);
                emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            if (parentView.getChildCount() > 1) {
                View emptyView = parentView.getChildAt(1);
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Before the view exists, only the field is set, and initView later overwrites it with the
     * flag from the arguments.
     */
    public void setShowDownload(boolean showDownload) {
        this.showDownload = showDownload;
        if (mAdapter != null) {
            mAdapter.setShowDownload(this.showDownload);
        }
    }

    /**
     * Starts a download without opening the file for each downloadable row whose file is not
     * already on disk. Rows that are already downloading are skipped by the checks in
     * downloadOrOpenFile.
     */
    public void downloadAll() {
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            CourseDatumAdapter.FileWrapperBean wrapper = mAdapter.getItem(i);
            DatumBean datumBean = wrapper.getFileBean();
            if (datumBean.canDownload()) {
                if (!FileDownloadManager.getInstance().isFileExists(mActivity, datumBean.getFile_url(), datumBean.getTitle(), datumBean.getGenre()))
                    downloadOrOpenFile(i, wrapper, false);
            }
        }
    }

    /**
     * Counts rows that can be downloaded and are not yet marked finished. onFileReady uses this
     * count to close the loading view once nothing is left.
     */
    public int getAllDownloadableFileCount() {
        int count = 0;
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            CourseDatumAdapter.FileWrapperBean wrapper = mAdapter.getItem(i);
            if (wrapper.getFileBean().canDownload() && !wrapper.isDownloadFinish()) {
                count++;
            }
        }
        return count;
    }


    /**
     * Checks run in this order: a logged-out user on a file whose is_free is 0 is sent to login;
     * an empty file URL shows the purchase tip; a row already downloading is ignored; a finished
     * row opens its local file, showing a toast if opening fails. Only a row that passes all of
     * these is fetched through openLibrary.
     */
    private void downloadOrOpenFile(final int adapterPos, final CourseDatumAdapter.FileWrapperBean fileWrapperBean, final boolean autoRequestOpen) {
        final DatumBean fileBean = fileWrapperBean.getFileBean();
        if (AppUserInfoHelper.getInstance().getUserInfo() == null && fileBean.getIs_free() == 0) {
            jumpToLogin();
            return;
        }
        if (StringUtils.isEmpty(fileBean.getFile_url())) {
            showToastMsg(R.string.common_buy_tip);
            return;
        }
        if (fileWrapperBean.isDownloading()) {
            return;
        }
        if (fileWrapperBean.isDownloadFinish()) {
            try {
                FileDownloadManager.open(fileWrapperBean.getFilePath(), fileBean.getGenre(), mActivity);
            } catch (FileDownloadManager.FileOpenException e) {
                showToastMsg(e.getMessage());
            }
            return;
        }
        FileDownloadManager.getInstance().openLibrary(fileBean.getFile_url(), fileBean.getTitle(), fileBean.getGenre(), mActivity, new FileDownloadManager.FileOpenCallBack() {
            @Override
            public void onFileReady(String filePath) {
                RxBus.getInstanceBus().post(new DownloadNumChange());
                // Closes the loading view at once when no downloadable rows remain. The delayed
                // close below runs as well.
                if (getAllDownloadableFileCount() == 0) {
                    closeLoadV();
                }
                // A download-button request for a downloadable file only marks the row finished. A
                // row tap, or a file that cannot be downloaded, also marks the row finished and
                // then opens the file. Both branches close the loading view after 1000 ms.
                if (fileBean.canDownload() && !autoRequestOpen) {
                    mRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            closeLoadV();
                        }
                    }, 1000);
                    mAdapter.downloadFinish(adapterPos);
                } else {
                    mRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            closeLoadV();
                        }
                    }, 1000);
                    mAdapter.downloadFinish(adapterPos);
                    try {
                        FileDownloadManager.open(filePath, fileBean.getGenre(), mActivity);
                    } catch (FileDownloadManager.FileOpenException e) {
                        showToastMsg(e.getMessage());
                    }
                }
            }

            @Override
            public void onFileDownloadBegin() {
                // Only a download request marks the row as downloading; an open request just shows
                // the opening indicator.
                if (fileBean.canDownload() && !autoRequestOpen) {
                    mAdapter.beginDownload(adapterPos);
                    showLoadV("下载中...");
                } else {
                    showLoadV("打开中...");
                }
            }

            @Override
            public void onFileDownLoadError(Exception e) {
                // Only a download request resets the row's state through downloadError. Both
                // branches close the loading view and show a failure toast.
                if (fileBean.canDownload() && !autoRequestOpen) {
                    mAdapter.downloadError(adapterPos);
                    closeLoadV();
                    showToastMsg("下载失败");
                } else {
                    closeLoadV();
                    showToastMsg("打开失败");
                }
            }

            @Override
            public void onFileDownloadUpdate(int progress) {
                if (fileBean.canDownload() || autoRequestOpen) { }
                // Progress is only logged and never shown in the list.
                Logger.d(fileBean.getTitle() + " downloading ,progress is " + progress);
            }
        });

    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Passes this fragment to FileDownloadManager.unregisterCallback when the lazy view is
        // torn down.
        FileDownloadManager.unregisterCallback(this);
    }
}
