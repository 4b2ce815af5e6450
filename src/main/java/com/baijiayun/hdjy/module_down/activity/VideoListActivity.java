/*
 * Lists the downloaded videos of one folder, plays one on tap, and offers an edit mode for
 * selecting and deleting videos. The folder id comes from the intent and goes to the presenter,
 * which fills the list through showContentList (replace) and addVideo (append). The edit flag
 * lives in the adapter. changeEditMode keeps the top bar label and the bottom bar in step with it,
 * and the right text, a long press and the back key all go through it. Delete hands the selection
 * to the presenter, and deleteSuccess then removes those rows.
 */
package com.baijiayun.hdjy.module_down.activity;

import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.widget.CommonLineDividerDecoration;
import com.baijiayun.basic.widget.MultipleStatusView;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.common_down.bean.IVideoItem;
import com.baijiayun.hdjy.module_down.R;
import com.baijiayun.hdjy.module_down.adapter.VideoListAdapter;
import com.baijiayun.hdjy.module_down.bean.CheckableVideoItem;
import com.baijiayun.hdjy.module_down.mvp.contract.VideoListContract;
import com.baijiayun.hdjy.module_down.mvp.presenter.VideoListPresenter;
import com.nj.baijiayun.logger.log.Logger;
import com.nj.baijiayun.module_common.activity.BjyMvpActivity;

import java.io.File;
import java.util.List;

public class VideoListActivity extends BjyMvpActivity<VideoListContract.VideoListPresenter> implements VideoListContract.IVideoListView {

    /**
     * MyVideoActivity puts the folder id under this key when it opens this screen.
     */
    public static final String EXTRA_FOLDER_ID = "folder_id";
    private TopBarView topBarView;
    private VideoListAdapter adapter;
    private RecyclerView recyclerView;
    private MultipleStatusView multipleStatusView;
    private LinearLayout bottomLl;
    /**
     * Both buttons sit in bottomLl, which is visible only in edit mode.
     */
    private TextView selectAllTv, deleteTv;

    @Override
    protected VideoListContract.VideoListPresenter onCreatePresenter() {
        return new VideoListPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.down_activity_video_download);
        topBarView = (TopBarView) getViewById(R.id.top_tb);
        multipleStatusView = (MultipleStatusView) getViewById(R.id.multiplestatusview);
        // Unlike the other two download screens, the content layout here also holds the bottom bar
        // with select-all and delete.
        multipleStatusView.setContentViewResId(R.layout.down_layout_video_list);
        bottomLl = (LinearLayout) findViewById(R.id.ll_bottom);
        selectAllTv = (TextView) findViewById(R.id.tv_select_all);
        deleteTv = (TextView) findViewById(R.id.tv_delete);
        recyclerView = (RecyclerView) getViewById(R.id.recyclerView);
        CommonLineDividerDecoration decoration = new CommonLineDividerDecoration(this, RecyclerView.VERTICAL).setLineWidthDp(10);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(decoration);
        adapter = new VideoListAdapter(this);
        recyclerView.setAdapter(adapter);
        // The label starts as edit, matching the adapter's initial non-edit state that
        // changeEditMode keeps in sync.
        topBarView.getRightTextView().setText(R.string.common_edit);
    }

    @Override
    protected void registerListener() {
        topBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // 3 toggles edit mode, 2 goes back
                if (action == TopBarView.ACTION_RIGHT_TEXT && adapter != null) {
                    // Flips whatever state the adapter holds now, so repeated taps alternate
                    // between edit and normal mode.
                    boolean inEditMode = !adapter.isInEdit();
                    changeEditMode(inEditMode);
                } else if (action == TopBarView.ACTION_LEFT_BUTTON) {
                    onBackPressed();
                }
            }
        });
        selectAllTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.selectedAllVideo();
            }
        });
        deleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the presenter is called here; the rows stay in the adapter until
                // deleteSuccess removes them.
                mPresenter.deleteVideos(adapter.getSelectedVideo());
            }
        });
        adapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener<CheckableVideoItem>() {
            @Override
            public void onItemClick(int position, View view, CheckableVideoItem item) {
                // In edit mode a tap toggles that row's selection instead of playing it.
                if (adapter.isInEdit()) {
                    adapter.changePositionSelection(position);
                } else {
                    playVideo(item);
                }
            }
        });
        adapter.setOnItemLongClickListener(new VideoListAdapter.OnItemLongClickListener<CheckableVideoItem>() {
            @Override
            public boolean onLongClick(int position, View view, CheckableVideoItem item) {
                // A long press outside edit mode enters edit mode and selects the pressed row in
                // one step, returning true to consume the event. In edit mode it returns false and
                // changes nothing.
                if (!adapter.isInEdit()) {
                    changeEditMode(true);
                    adapter.changePositionSelection(position);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * The only place the edit flag is changed, so the right text and bottom bar visibility cannot
     * drift from the adapter's state.
     */
    private void changeEditMode(boolean inEditMode) {
        adapter.setInEditMode(inEditMode);
        topBarView.getRightTextView().setText(inEditMode ? R.string.common_cancel : R.string.common_edit);
        bottomLl.setVisibility(inEditMode ? View.VISIBLE : View.GONE);
    }

    private void playVideo(CheckableVideoItem checkableVideoItem) {
        IVideoItem videoItem = checkableVideoItem.getVideoItem();
        String path = videoItem.getVideoPath();
        Logger.d("downloaded video play ,the video path is " + path);
        // Type 2 plays a local file by path after checking storage and the file's existence. Every
        // other type goes to the playback route with the room id and the sign path, and no file
        // check is made for it.
        if (videoItem.getVideoType() == 2) { //点播
            // If external storage is not mounted, only a toast is shown and the list is left
            // unchanged.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File file = new File(path);
                if (file.exists()) {
                    ARouter.getInstance().build("/sdk/videoproxy")
                            .withBoolean("isOffline", true)
                            .withString("videoPath", path) //设置视频路径
                            .withString("type", "video") //设置视频类型
                            .navigation();//启动
                } else {
                    // A missing file is reported to the presenter so the stale entry can be
                    // dropped, and its row leaves the list, instead of failing again on the next tap.
                    mPresenter.deleteInvalidVideo(videoItem);
                    // The row is removed from the adapter's list directly, so notifyDataSetChanged
                    // is needed for the RecyclerView to redraw.
                    adapter.getItems().remove(checkableVideoItem);
                    adapter.notifyDataSetChanged();
                    Toast.makeText(VideoListActivity.this, "下载视频不存在或已删除！", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(VideoListActivity.this, "请检查是否存在sd卡！", Toast.LENGTH_LONG).show();
            }
        } else { //回放
            // Any exception from building or starting the route is caught and its message shown as
            // a toast, so the screen stays open.
            try {
                ARouter.getInstance().build("/sdk/videoproxy")
                        .withString("pb_room_id", String.valueOf(videoItem.getRoomId())) //设置房间id
                        .withString("pb_room_video_file_path", path) //设置视频路径
                        .withString("pb_room_signal_file_path", videoItem.getSign()) //设置signal路径
                        .withString("type", "backplay") //设置视频类型
                        .navigation();//启动
            } catch (Exception e) {
                e.printStackTrace();
                showToastMsg(e.getMessage());
            }
        }
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The extra is passed on as read; if it is missing, the presenter receives null.
        String folderId = getIntent().getStringExtra(EXTRA_FOLDER_ID);
        mPresenter.listenVideoInfo(folderId);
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
    public void showContentList(List<IVideoItem> videoItemList) {
        // The status view is switched to content here, but not in addVideo.
        multipleStatusView.showContent();
        // Passing true replaces the current rows, while addVideo passes false to append.
        adapter.addRawList(videoItemList, true);
    }

    @Override
    public void addVideo(List<IVideoItem> videoItems) {
        // Appends without switching the status view, so it relies on showContentList having shown
        // the content.
        adapter.addRawList(videoItems, false);
    }

    @Override
    public void deleteSuccess() {
        // The empty state is shown only when removeAllSelected returns true; otherwise the
        // remaining rows stay visible.
        if (adapter.removeAllSelected())
            showNoData();
    }

    @Override
    public void onBackPressed() {
        // In edit mode, back only leaves edit mode, so a second back press is needed to close the
        // screen.
        if (adapter != null && adapter.isInEdit()) {
            changeEditMode(false);
        } else {
            super.onBackPressed();
        }
    }
}
