/*
 * Shows one course's chapter list with its header details, learning progress and refund badge, and
 * lets the user play chapters or download them one at a time or all at once. processLogic reads
 * the intent extras and asks the chapter presenter for the data. dataSuccess fills the header,
 * builds the chapter tab and subscribes to the download manager. That subscription keeps a map of
 * finished downloads, which drives both the "共N个" count and the fragment's per-item state. Play
 * and download requests arrive over RxBus or from the download-all button, go to the presenter for
 * tokens, and come back through SuccessBjyToken or SuccessBjyTokens, which hand off to
 * VideoPlayHelper.
 */
package com.baijiayun.hdjy.module_course.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.bean.ShareInfo;
import com.baijiayun.basic.rxbus.RxBus;
import com.baijiayun.basic.widget.CircleProgressView;
import com.baijiayun.basic.widget.MultipleStatusView;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.common_down.DownloadManager;
import com.baijiayun.common_down.bean.DownloadChangeAction;
import com.baijiayun.common_down.bean.IVideoFolder;
import com.baijiayun.common_down.bean.IVideoItem;
import com.baijiayun.hdjy.module_course.R;
import com.baijiayun.hdjy.module_course.event.DownloadNumChange;
import com.baijiayun.hdjy.module_course.event.DownloadOrPlayEvent;
import com.baijiayun.hdjy.module_course.fragment.CourseChapterFragment;
import com.baijiayun.hdjy.module_course.fragment.CourseDatumFragment;
import com.baijiayun.hdjy.module_course.fragment.bean.CourseChapterInfo;
import com.baijiayun.hdjy.module_course.fragment.bean.CourseChapterItemInfo;
import com.baijiayun.hdjy.module_course.helper.CapterTitleHelper;
import com.baijiayun.hdjy.module_course.helper.CapterTitleWrap;
import com.baijiayun.hdjy.module_course.mvp.contract.CourseChapterContract;
import com.baijiayun.hdjy.module_course.mvp.contract.CourseShareContract;
import com.baijiayun.hdjy.module_course.mvp.presenter.CourseChapterPresenter;
import com.baijiayun.hdjy.module_course.mvp.presenter.CourseSharePresenter;
import com.nj.baijiayun.logger.log.Logger;
import com.nj.baijiayun.module_common.helper.AppUserInfoHelper;
import com.nj.baijiayun.module_common.helper.PushHelper;
import com.nj.baijiayun.module_common.template.multiTab.AbstractMultTabActivity;
import com.nj.baijiayun.module_common.videoplay.BjyTokenBean;
import com.nj.baijiayun.module_common.videoplay.BjyTokenData;
import com.nj.baijiayun.module_common.videoplay.ICourseInfo;
import com.nj.baijiayun.module_common.videoplay.VideoPlayHelper;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/course/chapter")
public class CourseChapterNewActivity extends AbstractMultTabActivity implements CourseChapterContract.ICourseChapterView, CourseShareContract.ICourseShareView {
    /**
     * mCountTv shows how many items are still left to download on the current tab, and mExitTv
     * leaves download mode.
     */
    private TextView mTitleTv,mContentTv,mCountTv, mExitTv;
    private ImageView mRefundIv;
    private CircleProgressView mCircleProgressView;
    /**
     * mDownloadLl switches the bottom bar into download mode, and mBottomNormalLl is the bar shown
     * outside that mode.
     */
    private LinearLayout mDownloadLl, mBottomNormalLl;
    private LinearLayout mShareLl;
    private View mDownloadAllView;
    private RelativeLayout mBottomDownloadingLl;
    private CourseChapterPresenter mCourseChapterPresenter;
    /**
     * mOrderId falls back to "0" when the intent has no order id.
     */
    private String mCourseId, mOrderId;
    private CourseChapterInfo mCourseChapterInfo;
    private MultipleStatusView multipleStatusView;

    /**
     * The chapter fragment is built in dataSuccess, so it is null until the chapter data has
     * loaded.
     */
    private Fragment mCourseChapterFragment, mCourseDatumFragment;
    //整个课程可下载的数量
    private int mTotalCanDownloadNum = 0;
    private CourseSharePresenter mCourseSharePresenter;
    /**
     * Chapter to mark as current: the intent value wins, and the server's last-learned chapter is
     * used only when the intent gave none.
     */
    private String mCurrentPeriodsId = null;
    //保存下载完的课程
    private Map<String, IVideoItem> chapterDownloadFinishedList = new HashMap<>();
    /**
     * Kept so onDestroy can stop listening to the download manager.
     */
    private Disposable downloadDisposable;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(R.layout.common_activity_topbar_and_multstatusview);
        multipleStatusView = findViewById(R.id.multiple_status_view);
        multipleStatusView.setContentViewResId(R.layout.course_activity_course_chapter_new);
        TopBarView topBarView = (TopBarView) findViewById(R.id.top_bar_view);
        topBarView.getCenterTextView().setText(getString(R.string.course_activity_chapter));
        mTitleTv = findViewById(R.id.tv_title);
        mContentTv = findViewById(R.id.tv_content);
        mCircleProgressView = findViewById(R.id.circle_progress_view);
        mDownloadLl = findViewById(R.id.ll_download);
        mShareLl = findViewById(R.id.ll_share);
        mBottomNormalLl = findViewById(R.id.ll_bottom_normal);
        mDownloadAllView = findViewById(R.id.view_download_all);
        mCountTv = findViewById(R.id.tv_count);
        mBottomDownloadingLl = findViewById(R.id.ll_bottom_downloading);
        mExitTv = findViewById(R.id.tv_exit);
        mRefundIv = findViewById(R.id.detail_refund_iv);
        mCourseSharePresenter = new CourseSharePresenter(this);
        mCourseChapterPresenter = new CourseChapterPresenter(this);
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    protected void registerListener() {
        super.registerListener();
        mDownloadLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entering download mode swaps the bottom bar and also turns on the download
                // controls in the visible tab's fragment.
                handlerBottomUI(true);

            }
        });
        mDownloadAllView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tab 0 is the chapter list and uses this activity's own bulk download; any other
                // tab passes the request to the datum fragment.
                if (getVp().getCurrentItem() == 0) {
                    downloadAll();
                }else{
                    ((CourseDatumFragment)mCourseDatumFragment).downloadAll();
                }

            }
        });
        mExitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handlerBottomUI(false);
            }
        });
        mShareLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mCourseId must be a numeric string, because Integer.valueOf throws
                // NumberFormatException otherwise.
                mCourseSharePresenter.share(Integer.valueOf(mCourseId));
            }
        });
        // Chapter items post this event when tapped; isDown decides whether play ends in a
        // download or in playback.
        RxBus.getInstanceBus().registerRxBus(this, DownloadOrPlayEvent.class, new Consumer<DownloadOrPlayEvent>() {
            @Override
            public void accept(DownloadOrPlayEvent event) throws Exception {
                play(event.getItemInfo(), event.isDown());
            }
        });
        // Any change in downloads reported on the bus only triggers a recount of the label.
        RxBus.getInstanceBus().registerRxBus(this, DownloadNumChange.class, new Consumer<DownloadNumChange>() {
            @Override
            public void accept(DownloadNumChange events) throws Exception {
                updateDownloadCountUi();
            }
        });
        getVp().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The count label belongs to whichever tab is showing, so it is recomputed on
                // every page switch.
                updateDownloadCountUi();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Toggles between the normal and downloading bottom bars, tells the visible tab's fragment
     * whether to show its download controls, and then refreshes the count.
     */
    private void handlerBottomUI(boolean isDownLoading) {
        if (isDownLoading) {
            mBottomDownloadingLl.setVisibility(View.VISIBLE);
            mBottomNormalLl.setVisibility(View.GONE);
        } else {
            mBottomDownloadingLl.setVisibility(View.GONE);
            mBottomNormalLl.setVisibility(View.VISIBLE);
        }
        if (getVp().getCurrentItem() == 0) {
            if ((CourseChapterFragment) mCourseChapterFragment != null) {
                ((CourseChapterFragment) mCourseChapterFragment).setShowDownload(isDownLoading);
            }
        }else{
            ((CourseDatumFragment)mCourseDatumFragment).setShowDownload(isDownLoading);
        }
        updateDownloadCountUi();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        super.processLogic(savedInstanceState);
        // The course id is read without a default, while the order id falls back to "0" below
        // before both are sent to the presenter.
        mCourseId = getIntent().getStringExtra("course_id");
        mOrderId = getIntent().getStringExtra("order_id");
        if (mOrderId == null) {
            mOrderId = "0";
        }
        mCurrentPeriodsId = getIntent().getStringExtra("current_period_id");
        // The third argument is true; the result comes back through dataSuccess, or through one of
        // the show* status callbacks.
        mCourseChapterPresenter.getChapterInfo(mCourseId, mOrderId, true);
    }

    private void updateDownloadCountUi() {
        // Page 1 asks the datum fragment for its count; every other page uses the chapter count
        // from getChapterDownLoadNum.
        if (getVp().getCurrentItem() == 1) {
            mCountTv.setText(String.format("共%d个", ((CourseDatumFragment)mCourseDatumFragment).getAllDownloadableFileCount()));
        }else{
            mCountTv.setText(String.format("共%d个", getChapterDownLoadNum()));
        }
    }

    private int getChapterDownLoadNum() {
        // Remaining count equals total downloadable minus finished; for example, 10 downloadable
        // with 3 in the map gives 7 and the label reads "共7个".
        return mTotalCanDownloadNum - chapterDownloadFinishedList.size();
    }

    @Override
    protected int getPageTitle() {
        return R.string.course_activity_chapter;
    }

    @Override
    public String[] addTabs() {
        return new String[]{getString(R.string.course_activity_chapter_tab1)};
    }

    @Override
    public void setTab() {

    }

    @Override
    public ArrayList<Fragment> addFragment() {
        // Returns null; the tab's fragment is added later in dataSuccess, once the data exists.
        return null;
    }

    @Override
    public void shareSuccess(ShareInfo info) {
        // Opens the share panel with the info returned by the share presenter, using a listener
        // bound to this activity.
        PushHelper.ShareListener mShareListener = new PushHelper.ShareListener(this);
        PushHelper.getInstance().openShape(this, info, mShareListener);
    }

    @Override
    public void showLoadView() {
        showLoadV();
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
    public void dataSuccess(CourseChapterInfo mCourseChapterInfo, boolean isCache) {
        // The shop name is copied into basis_title before the info object is handed to the
        // fragment.
        mCourseChapterInfo.setBasis_title(mCourseChapterInfo.getOrder_info().getShop_name());
        this.mCourseChapterInfo = mCourseChapterInfo;
        mTitleTv.setText(mCourseChapterInfo.getOrder_info().getShop_name());
        mContentTv.setText(CapterTitleHelper.getContent(this,CapterTitleWrap.create().
                setType(mCourseChapterInfo.getCourse_type()).
                setBrowseNum(mCourseChapterInfo.getBrowse_num()).
                setChapterCount(mCourseChapterInfo.getOrder_info().getPeriods_num()).
                setSalesNum(mCourseChapterInfo.getOrder_info().getSales_num()).
                setStartPlay(mCourseChapterInfo.getOrder_info().getStart_time()).
                setEndPlay(mCourseChapterInfo.getOrder_info().getEnd_time())));
        // chapter_rate arrives as a string and is parsed with Float.valueOf, which throws if it is
        // not a number.
        float progress = Float.valueOf(mCourseChapterInfo.getOrder_info().getChapter_rate());
        mCircleProgressView.setProgress(progress);
        // pay_states is checked for 6 and then 5, so the badge stays hidden for any other state.
        if (mCourseChapterInfo.getOrder_info().getPay_states() == 6) {//已退款
            mRefundIv.setVisibility(View.VISIBLE);
            mRefundIv.setBackground(getResources().getDrawable(R.drawable.course_backed_money));
        }
        if (mCourseChapterInfo.getOrder_info().getPay_states() == 5) {//退款中
            mRefundIv.setVisibility(View.VISIBLE);
            mRefundIv.setBackground(getResources().getDrawable(R.drawable.course_backing_money));
        }
        CourseChapterInfo.LastLearn lastLearn = mCourseChapterInfo.getLast_learn();
        // The last-learned chapter applies only when the intent named no chapter.
        if (lastLearn != null && mCurrentPeriodsId == null) {
            mCurrentPeriodsId = lastLearn.getChapter_id();
        }
        mCourseChapterInfo.setCurrentPeriodsId(mCurrentPeriodsId);
        // The fragment has to be created and added to fragments before initTab, which builds the
        // tabs from that list.
        mCourseChapterFragment = CourseChapterFragment.newInstance(mCourseChapterInfo, mCourseId);
        fragments.add(mCourseChapterFragment);
        initTab(addTabs(),fragments);
        // Download tracking starts only after the fragment exists, because the subscription
        // updates that fragment.
        initDownloadNumByData(mCourseChapterInfo);

    }

    private void play(CourseChapterItemInfo itemInfo, boolean isDown) {
        // A user who is not logged in is sent to the login screen with isAgainLogin set, and no
        // token is requested.
        if (AppUserInfoHelper.getInstance().getUserInfo() == null) {
            ARouter.getInstance().build("/public/LoginActivity")
                    .withBoolean("isAgainLogin", true)
                    .navigation();
            return;
        } else {
            // For course_type 1, play_type 3 means no replay is available and play_type 1 means
            // the live has not started; both stop here with a toast.
            if (itemInfo.getCourse_type() == 1 && itemInfo.getPlay_type() == 3) {
                showToastMsg("该课程不支持回放");
                return;
            } else if (itemInfo.getCourse_type() == 1 && itemInfo.getPlay_type() == 1) {
                showToastMsg("直播尚未开始");
                return;
            }
        }

        // The presenter fetches the token for this single item and replies through
        // SuccessBjyToken, passing isDown along.
        mCourseChapterPresenter.getBjyToken(String.valueOf(itemInfo.getId()), isDown, itemInfo);
    }

    @SuppressLint("CheckResult")
    private void initDownloadNumByData(CourseChapterInfo courseChapterInfo) {
        // The total is set before the login check, so without a user the map stays empty and the
        // count equals this total.
        mTotalCanDownloadNum = courseChapterInfo.getCanDownLoadNum();
        String courseId = courseChapterInfo.getCourseId();
        if (AppUserInfoHelper.getInstance().getUserInfo() == null) {
            return;
        }
        // The download manager is queried on the io scheduler, and results are delivered on the
        // main thread because they update views.
        downloadDisposable =  DownloadManager.getVideoDownloadManager().getVideoInfo(AppUserInfoHelper.getInstance().
                getUserInfo().getUid(), courseId).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).
                subscribe(new Consumer<DownloadChangeAction>() {
                    @Override
                    public void accept(DownloadChangeAction downloadChangeAction) throws Exception {
                        // Action 6 rebuilds the map from scratch, and only the first folder's
                        // children are read.
                        if (downloadChangeAction.getCurrentAction() == 6) {
                            // 文件夹有修改
                            chapterDownloadFinishedList.clear();
                            List<IVideoFolder> fList = downloadChangeAction.getVideoFolder();
                            if (fList != null && fList.size() > 0) {
                                for (int i = 0; i < fList.get(0).getChild().size(); i++) {
                                    Logger.d("getItemId--->" + fList.get(0).getChild().get(i).getItemId());
                                    chapterDownloadFinishedList.put(fList.get(0).getChild().get(i).getItemId(), fList.get(0).getChild().get(i));
                                }
                            }
                            // 更新adapter中的信息
                            updateChapterAdapterDownloadItem();
                            updateDownloadCountUi();
                        } else if (downloadChangeAction.getCurrentAction() == 7) {
                            List<IVideoItem> itemList = downloadChangeAction.getFinishedVideo();
                            for (int i = 0; i < itemList.size(); i++) {
                                chapterDownloadFinishedList.put(itemList.get(i).getItemId(), itemList.get(i));
                            }
                            updateChapterAdapterDownloadItem();
                            updateDownloadCountUi();
                        }

                    }
                });
    }
    private void downloadAll() {
        // Does nothing when nothing remains to download.
        if (getChapterDownLoadNum() <= 0) return;
        // Only items whose isCanRealDownload is true are gathered; their ids are joined with a
        // leading comma that is removed below.
        StringBuilder ids = new StringBuilder();
        List<CourseChapterItemInfo> itemInfoList = new ArrayList<>();
        for (CourseChapterInfo.ChapterWrapper chapterWrapper : mCourseChapterInfo.getDetail()) {
            for (CourseChapterItemInfo itemInfo : chapterWrapper.getChild()) {
                if (itemInfo.isCanRealDownload()) {
                    ids.append(",").append(itemInfo.getId());
                    itemInfoList.add(itemInfo);
                }
            }
        }
        // replaceFirst drops only the first comma, for example ",12,15" becomes "12,15"; if no
        // item qualified, the string stays empty.
        ids = new StringBuilder(ids.toString().replaceFirst(",", ""));
        // The ids and the matching item list go to the presenter together, and the tokens come
        // back through SuccessBjyTokens.
        mCourseChapterPresenter.getBjyTokens(ids.toString(), true, itemInfoList);
    }
    /**
     * Casts without a null check, so it must not run before dataSuccess has created the chapter
     * fragment.
     */
    private void updateChapterAdapterDownloadItem() {
        ((CourseChapterFragment)mCourseChapterFragment).updateDownloadItem(chapterDownloadFinishedList);
    }

    @Override
    public void SuccessBjyToken(BjyTokenBean bjyTokenBean, boolean isDown, CourseChapterItemInfo itemInfo, ICourseInfo iCourseInfo) {
        // A download passes the token's list plus item and course info, while playback only needs
        // the token bean.
        if (isDown) {
            VideoPlayHelper.download(this, bjyTokenBean.getList(), itemInfo, iCourseInfo);
        } else {
            VideoPlayHelper.playVideo(bjyTokenBean);
        }
        // RESULT_OK is set after every single-item token success, whether it played or downloaded.
        setResult(Activity.RESULT_OK);
    }

    @Override
    public void SuccessBjyTokens(List<BjyTokenData> bjyTokenDatas, boolean isDown, List<CourseChapterItemInfo> itemInfos, ICourseInfo iCourseInfo) {
        // Only downloads are handled; with isDown false the tokens are ignored.
        if (isDown) {
            for (int i = 0; i < itemInfos.size(); i++) {
                for (int j = 0; j < bjyTokenDatas.size(); j++) {
                    CourseChapterItemInfo downloadItem = itemInfos.get(i);
                    BjyTokenData bjyTokenData = bjyTokenDatas.get(j);
                    // Each token is matched to an item by comparing the item id as a string with
                    // course_chapter_id, and each match starts one download.
                    if (String.valueOf(downloadItem.getId()).equals(bjyTokenData.getCourse_chapter_id())) {
                        Logger.d("downloadItem-->" + downloadItem.getPeriodsId());
                        VideoPlayHelper.download(this, bjyTokenData, downloadItem, iCourseInfo);
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter subscriptions and the download listener are released so their callbacks
        // stop reaching this activity after it is destroyed.
        if (mCourseSharePresenter != null)
            mCourseSharePresenter.unSubscribe();
        if (downloadDisposable != null) {
            downloadDisposable.dispose();
        }
        if (mCourseChapterPresenter != null) {
            mCourseChapterPresenter.unSubscribe();
        }
    }
}
