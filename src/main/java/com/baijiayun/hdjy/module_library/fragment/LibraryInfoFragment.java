/*
 * Shows a library item's files in a vertical list and downloads or opens a file when its download
 * button is tapped. The files and a purchased flag arrive as fragment arguments. A tap checks
 * login, then purchase, then hands the file to the LibraryManager singleton, whose callbacks drive
 * the loading dialog, the toasts and the adapter's finished state for that row. Destroying the
 * view unregisters the manager from download events.
 */
package com.baijiayun.hdjy.module_library.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.baijiayun.hdjy.module_library.R;
import com.baijiayun.hdjy.module_library.activity.LibraryDetailActivity;
import com.baijiayun.hdjy.module_library.adapter.LibraryInfoAdapter;
import com.baijiayun.hdjy.module_library.bean.LibraryFileBean;
import com.baijiayun.hdjy.module_library.manager.LibraryManager;
import com.baijiayun.hdjy.module_library.manager.LibraryOpenCallBack;
import com.nj.baijiayun.module_common.fragment.BjyLazyFragment;
import com.nj.baijiayun.module_common.helper.AppUserInfoHelper;

import java.util.ArrayList;
import java.util.List;

public class LibraryInfoFragment extends BjyLazyFragment {

    private RecyclerView mRecyclerView;
    private LibraryInfoAdapter mAdapter;

    /**
     * The cast requires the caller to pass an ArrayList of parcelable file beans; any other List
     * type throws ClassCastException here.
     */
    public static Fragment newInstance(List<LibraryFileBean> files, boolean isBuy) {
        LibraryInfoFragment fragment = new LibraryInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("files", (ArrayList<? extends Parcelable>) files);
        bundle.putBoolean("isBuy", isBuy);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public boolean isLazyFragment() {
        // Returning false turns off lazy loading for this fragment.
        return false;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.basic_recycler_layout);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        mRecyclerView = (RecyclerView) getViewById(R.id.recyclerView);
        mAdapter = new LibraryInfoAdapter(mActivity);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        // Reads the files list stored under the same key by newInstance.
        mAdapter.addAllItems(getArguments().getParcelableArrayList("files"));
        mAdapter.setDownloadClickListener(new LibraryInfoAdapter.OnDownloadClickListener() {
            @Override
            public void onDownloadListener(final int position, final LibraryFileBean bean) {
                // With no logged-in user the tap goes to login and nothing is downloaded.
                if (AppUserInfoHelper.getInstance().getUserInfo() == null) {
                    jumpToLogin();
                    return;
                }
                boolean isBuy = getArguments().getBoolean("isBuy", false);
                // A purchase passed in at creation skips the activity check; otherwise the host
                // must be LibraryDetailActivity or the cast fails.
                if (isBuy || ((LibraryDetailActivity) mActivity).checkBuy()) {
                    LibraryManager.getInstance().openLibrary(bean.getFile_path(), bean.getFile_name(), bean.getLibrary_id(), mActivity, new LibraryOpenCallBack() {
                        @Override
                        public void onLibraryReady(String path) {
                            // Called when the file is already on disk, just before it is opened,
                            // so any loading dialog is closed.
                            closeLoadV();
                        }

                        @Override
                        public void onLibraryDownloadBegin() {
                            showLoadV("正在下载...");
                        }

                        @Override
                        public void onLibraryDownloadUpdate(int progress) {
                        }

                        @Override
                        public void onDownloadComplete(String filePath) {
                            closeLoadV();
                            showToastMsg("下载完成");
                            // Uses the position captured at tap time to mark that row as
                            // downloaded.
                            mAdapter.downloadFinish(position);
                        }

                        @Override
                        public void onLibraryDownLoadError(Exception e) {
                            closeLoadV();
                            showToastMsg("下载失败");
                        }
                    });
                } else {
                    showToastMsg(R.string.common_buy_tip);
                }
            }
        });

    }


    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Unregisters the shared manager from Aria, so the completion or failure of a download
        // still running reaches no callback until openLibrary registers it again.
        LibraryManager.unregisterCallback(this);
    }
}
