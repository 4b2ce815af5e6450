/*
 * Shows a course's system materials as a multi-type list and turns taps on chapter and period rows
 * into playback or download. On creation it reads the course id and purchase and refund state from
 * its arguments, builds the list, then asks the presenter for the materials. A tap checks login
 * and refund state, records its position and asks the presenter for a token. The presenter answers
 * through SuccessBjyToken, which plays or downloads using the stored position. For a logged-in
 * user it then subscribes to the video download manager and marks periods whose downloads have
 * finished.
 */
package com.baijiayun.hdjy.module_course.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.common_down.DownloadManager;
import com.baijiayun.common_down.bean.DownloadChangeAction;
import com.baijiayun.common_down.bean.IDownloadingFolder;
import com.baijiayun.common_down.bean.IVideoFolder;
import com.baijiayun.common_down.bean.IVideoItem;
import com.baijiayun.hdjy.module_course.R;
import com.baijiayun.hdjy.module_course.fragment.bean.SystemChapterBean;
import com.baijiayun.hdjy.module_course.fragment.bean.SystemDatumBean;
import com.baijiayun.hdjy.module_course.fragment.bean.SystemPeriodsBean;
import com.baijiayun.hdjy.module_course.mvp.contract.CourseOutContranct;
import com.baijiayun.hdjy.module_course.mvp.presenter.CourseOutTokenPresenter;
import com.nj.baijiayun.module_common.fragment.BjyMvpFragment;
import com.nj.baijiayun.module_common.helper.AppUserInfoHelper;
import com.nj.baijiayun.module_common.videoplay.BjyTokenBean;
import com.nj.baijiayun.module_common.videoplay.ICourseInfo;
import com.nj.baijiayun.module_common.videoplay.IVideoInfo;
import com.nj.baijiayun.module_common.videoplay.VideoPlayHelper;
import com.nj.baijiayun.processor.Module_courseAdapterHelper;
import com.nj.baijiayun.refresh.recycleview.BaseMultipleTypeRvAdapter;
import com.nj.baijiayun.refresh.recycleview.BaseRecyclerAdapter;
import com.nj.baijiayun.refresh.recycleview.BaseViewHolder;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 系统资料
 */
public class CourseSystemDatumFragment extends BjyMvpFragment<CourseOutTokenPresenter> implements CourseOutContranct.CourseOutTokenView {

    private RecyclerView mRvSystemDatum;


    /**
     * Holds the items the click handler and the parent lookups read by index; the backward scans
     * in getParentChapterBean and getParentDatumBean expect chapters and periods to sit below
     * their datum and chapter rows.
     */
    private BaseMultipleTypeRvAdapter systemDatumAdapter;

    /**
     * is_buy equal to 0 together with pay_states 5 or 6 is treated as a refunded course, and every
     * play or download tap is then refused with a toast.
     */
    private int pay_states;
    private int is_buy;
    /**
     * Set on each tap and read later in SuccessBjyToken, which runs after an asynchronous token
     * request, so a second tap before the reply changes which item the download uses.
     */
    private int currentClickPosition = 0;

    private int courseId;

    /**
     * Keyed by the item id of each downloaded video item; entries are only added here, so finished
     * downloads stay marked for the fragment's lifetime.
     */
    private Map<String, IVideoItem> chapterDownloadFinishedMap = new HashMap<>();

    Disposable disposable;
    /**
     * Stays null until successSystemDatum runs; initDownloadNumByData and updateDownloadItem both
     * read it.
     */
    List<SystemDatumBean> systemDatumBeanList;

    /**
     * The bundle keys must match the ones read in onCreateViewLazy.
     */
    public static CourseSystemDatumFragment newInstance(int courseId, int buy, int pay_states) {

        Bundle args = new Bundle();
        args.putInt("courseId", courseId);
        args.putInt("is_buy", buy);
        args.putInt("pay_states", pay_states);
        CourseSystemDatumFragment fragment = new CourseSystemDatumFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.activity_item_system_datum);
        Bundle bundle = getArguments();
        // Bundle.getInt returns 0 for a missing key, so a fragment built without these arguments
        // reads as not bought.
        is_buy = bundle.getInt("is_buy");
        pay_states = bundle.getInt("pay_states");
        courseId = bundle.getInt("courseId");
        // initView must run first, because registerListener attaches to the adapter it creates,
        // and the data request comes last so its result lands in an existing adapter.
        initView();
        registerListener();
        mPresenter.getSystemDatum(courseId);
    }

    @Override
    public void initView() {
        super.initView();
        mRvSystemDatum = (RecyclerView) findViewById(R.id.rv_system_datum);
        mRvSystemDatum.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        systemDatumAdapter = Module_courseAdapterHelper.getSystemdatumAdapter(getContext());
        mRvSystemDatum.setAdapter(systemDatumAdapter);
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        systemDatumAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<Object>() {
            @Override
            public void onItemClick(BaseViewHolder holder, int position, View itemView, Object model) {
                /**
                 * 系统资料：
                 * 已退课不能查看回放、下载视频
                 */
                //子元素
                if (model instanceof SystemPeriodsBean) {
                    // The position is stored before the login check, so it changes even when the
                    // user is sent to log in.
                    currentClickPosition = position;
                    // Without user info the login screen opens with isAgainLogin set and the tap
                    // goes no further.
                    if (AppUserInfoHelper.getInstance().getUserInfo() == null) {
                        ARouter.getInstance().build("/public/LoginActivity")
                                .withBoolean("isAgainLogin", true)
                                .navigation();
                        return;
                    }
                    // A tap on the downVideo view means download; a tap anywhere else on the row
                    // means watch.
                    if (itemView.getId() == R.id.downVideo) {
                        if (is_buy == 0 && (pay_states == 5 || pay_states == 6)) {  // 已退款
                            Toast.makeText(getActivity().getApplicationContext(), "您已退课，无法下载", Toast.LENGTH_LONG).show();
                            return;
                        } else {   // 下载逻辑
                            // Copies the cover and id of the nearest datum row above onto the
                            // period so the download carries course details; if no datum row is
                            // found, the period is sent unchanged.
                            SystemDatumBean systemDatumBean = getParentDatumBean(position);
                            if (systemDatumBean != null) {
                                SystemPeriodsBean bean = ((SystemPeriodsBean) model);
                                bean.setCourseCover(systemDatumBean.getCourseCover());
                                bean.setCourseId(systemDatumBean.getId());
                            }
                            // Passing true with the bean makes SuccessBjyToken start a download
                            // rather than playback.
                            mPresenter.getBjyToken(String.valueOf(((SystemPeriodsBean) model).getId()), true, (SystemPeriodsBean) model);
                        }
                    } else {
                        if (is_buy == 0 && (pay_states == 5 || pay_states == 6)) {  // 已退款
                            Toast.makeText(getActivity().getApplicationContext(), "您已退课，无法观看", Toast.LENGTH_LONG).show();

                        } else {  // 观看逻辑
                            // Passing false with no video info makes SuccessBjyToken play the
                            // video.
                            mPresenter.getBjyToken(String.valueOf(((SystemPeriodsBean) model).getId()), false, null);
                        }
                    }
                } else if (model instanceof SystemChapterBean) {
                    currentClickPosition = position;
                    if (AppUserInfoHelper.getInstance().getUserInfo() == null) {
                        ARouter.getInstance().build("/public/LoginActivity")
                                .withBoolean("isAgainLogin", true)
                                .navigation();
                        return;
                    }
                    if (is_buy == 0 && (pay_states == 5 || pay_states == 6)) {  // 已退款
                        Toast.makeText(getActivity().getApplicationContext(), "您已退课，无法观看", Toast.LENGTH_LONG).show();
                    } else {  // 观看逻辑
                        // A chapter row is played by its own id and never downloaded.
                        mPresenter.getBjyToken(String.valueOf(((SystemChapterBean) model).getId()), false, null);
                    }
                }
            }
        });

    }

    //获取父级章
    public SystemChapterBean getParentChapterBean(int position) {
        // Walks back from the given index, inclusive, to the nearest chapter; for items datum,
        // chapter, period, period at indexes 0 to 3, position 3 returns the chapter at index 1,
        // and null is returned if none precedes it.
        for (int i = position; i >= 0; i--) {
            Object item = systemDatumAdapter.getItem(i);
            if (item instanceof SystemChapterBean) {
                return (SystemChapterBean)item;
            }
        }
        return null;
    }
    //获取父级资料
    public SystemDatumBean getParentDatumBean(int position) {
        // Same backward scan as getParentChapterBean but stops at the nearest datum row; position
        // 0 on a datum row returns that row itself.
        for (int i = position; i >= 0; i--) {
            Object item = systemDatumAdapter.getItem(i);
            if (item instanceof SystemDatumBean) {
                return (SystemDatumBean) item;
            }
        }
        return null;
    }

    @Override
    public boolean isLazyFragment() {
        return false;
    }

    @Override
    public void SuccessBjyToken(BjyTokenBean event, boolean isNeedDown, IVideoInfo videoInfoBean) {
        if (isNeedDown) {
            // Download requests come only from period taps, so the item at currentClickPosition is
            // normally that period; the cast requires the item to implement ICourseInfo.
            VideoPlayHelper.download(getContext(), event.getList(), videoInfoBean, (ICourseInfo) systemDatumAdapter.getItem(currentClickPosition));
        } else {
            VideoPlayHelper.playVideo(event);
        }
    }

    @Override
    public void successSystemDatum(List<SystemDatumBean> systemDatumBeans) {
        // The list is kept so download flags can later be set on the same bean objects the adapter
        // shows.
        systemDatumBeanList = systemDatumBeans;
        systemDatumAdapter.addAll(systemDatumBeans);
        // Download status is only looked up when a user is logged in, because
        // initDownloadNumByData needs the uid.
        if (AppUserInfoHelper.getInstance().getUserInfo() != null) {  // 用户登录请求下载游标
            initDownloadNumByData();
        }

    }

    @Override
    protected CourseOutTokenPresenter onCreatePresenter() {
        return new CourseOutTokenPresenter(this);
    }


    /* -------- 更新游标和下载完成 -------- */
    @SuppressLint("CheckResult")
    private void initDownloadNumByData() {
        // With no materials there is nothing to mark, so no subscription is made and disposable
        // stays null.
        if (systemDatumBeanList.size() == 0) {
            return;
        }
        String uid = AppUserInfoHelper.getInstance().getUserInfo().getUid();
        // Download info is loaded on an io thread and delivered on the main thread, so the adapter
        // refresh in updateChapterAdapterDownloadItem runs on the UI thread.
        disposable = DownloadManager.getVideoDownloadManager().initAllVideoInfoSubject(uid).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DownloadChangeAction>() {
                    @Override
                    public void accept(DownloadChangeAction downloadChangeAction) throws Exception {
                        //下载状态改变
                        if (downloadChangeAction.getCurrentAction() == 1) {//初始化完成

                            IDownloadingFolder downloadingFolder = downloadChangeAction.getDownloadingFolder();
                            List<IVideoFolder> iVideoFolder = downloadChangeAction.getVideoFolder();
                            if ((downloadingFolder == null || downloadingFolder.getChildCount() == 0) && (iVideoFolder == null || iVideoFolder.size() == 0)) {
                                return;
                            }
                            // 初始化章节下载完成map
                            if (iVideoFolder != null) {
                                for (int i = 0; i < iVideoFolder.size(); i++) {
                                    for (int j = 0; j < iVideoFolder.get(i).getChild().size(); j++) {
                                        chapterDownloadFinishedMap.put(iVideoFolder.get(i).getChild().get(j).getItemId(), iVideoFolder.get(i).getChild().get(j));
                                    }
                                }
                            }

                        } else if (downloadChangeAction.getCurrentAction() == 5) {  // 下载完成， 更新列表
                            List<IVideoFolder> iVideoFolder = downloadChangeAction.getVideoFolder();
                            if (iVideoFolder == null || iVideoFolder.size() <= 0) {
                                // do noting
                            } else {
                                for (int i = 0; i < iVideoFolder.size(); i++) {
                                    for (int j = 0; j < iVideoFolder.get(i).getChild().size(); j++) {
                                        chapterDownloadFinishedMap.put(iVideoFolder.get(i).getChild().get(j).getItemId(), iVideoFolder.get(i).getChild().get(j));
                                    }
                                }
                            }
                        }
                        // Reached for every action except the empty initial state, so the list is
                        // re-marked after each change.
                        updateChapterAdapterDownloadItem();
                    }
                }, new Consumer<Throwable>() {
                    // Errors from the download subscription are swallowed and the list keeps its
                    // current flags.
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    private void updateChapterAdapterDownloadItem() {
        updateDownloadItem(chapterDownloadFinishedMap);
    }

    /**
     * Walks datum, chapter and period levels and sets each period's finished flag by whether its
     * periodsId is a key in the map; the casts expect datum children to be chapters and chapter
     * children to be periods. An empty map returns early and leaves existing flags unchanged.
     */
    public void updateDownloadItem(Map<String, IVideoItem> map) {
        if (map.size() == 0) {
            return;
        }
        for (int i = 0; i < systemDatumBeanList.size(); i++) {
            SystemDatumBean bean = systemDatumBeanList.get(i);
            for (int j = 0; j < bean.getChilds().size(); j++) {
                SystemChapterBean chapterBean = (SystemChapterBean) bean.getChilds().get(j);
                for (int k = 0; k < chapterBean.getChilds().size(); k++) {
                    SystemPeriodsBean periodsBean = (SystemPeriodsBean) chapterBean.getChilds().get(k);
                    if (map.containsKey(periodsBean.getPeriodsId())) {
                        periodsBean.setDownLoadFinished(true);
                    } else {
                        periodsBean.setDownLoadFinished(false);
                    }
                }
            }
        }
        // A full refresh, since any number of period flags may have changed.
        systemDatumAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing ends download updates so they no longer touch the adapter after the fragment
        // is destroyed.
        if (disposable != null)
            disposable.dispose();
    }
}
