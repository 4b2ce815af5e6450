/*
 * Builds the learning page, which has a list of the user's courses and a list of today's live
 * sessions. Both are filled from one MyLearnPageBean that the presenter loads. initLoginView uses
 * the stored user info to choose between a login prompt and the status view, and only a logged-in
 * user triggers a request. Bus events, pull-to-refresh, the retry button and the public refresh()
 * all lead back to initLoginView or getLearnList. Each presenter callback stops the refresh
 * spinner. It changes the status view only while NetUtil reports a connection. Tapping a course
 * opens a chapter or info page. Tapping a live action fetches a token and then plays the video.
 */
package com.baijiayun.hdjy.module_main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.rxbus.RxBus;
import com.baijiayun.basic.utils.DensityUtil;
import com.baijiayun.basic.utils.NetUtil;
import com.baijiayun.basic.widget.CommonLineDividerDecoration;
import com.baijiayun.basic.widget.MultipleStatusView;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.hdjy.module_main.R;
import com.baijiayun.hdjy.module_main.adapter.MyLearnAdapter;
import com.baijiayun.hdjy.module_main.adapter.TodayLiveAdapter;
import com.baijiayun.hdjy.module_main.bean.LiveItemBean;
import com.baijiayun.hdjy.module_main.bean.MyLearnItemBean;
import com.baijiayun.hdjy.module_main.bean.MyLearnPageBean;
import com.baijiayun.hdjy.module_main.mvp.contract.MyLearnContract;
import com.baijiayun.hdjy.module_main.mvp.presenter.MyLearnPresenter;
import com.baijiayun.hdjy.module_main.ui.LearnCalendarActivity;
import com.baijiayun.hdjy.module_main.ui.MainActivity;
import com.nj.baijiayun.module_common.fragment.BjyMvpFragment;
import com.nj.baijiayun.module_common.helper.AppUserInfoHelper;
import com.nj.baijiayun.module_common.helper.RefreshUtils;
import com.nj.baijiayun.module_common.taskBean.RxLoginBean;
import com.nj.baijiayun.module_common.taskBean.RxMessageBean;
import com.nj.baijiayun.module_common.taskBean.RxOrderMessage;
import com.nj.baijiayun.module_common.videoplay.BjyTokenBean;
import com.nj.baijiayun.module_common.videoplay.VideoPlayHelper;
import com.nj.baijiayun.refresh.SmartRefreshLayout;
import com.nj.baijiayun.refresh.api.RefreshLayout;
import com.nj.baijiayun.refresh.listener.OnRefreshListener;

import io.reactivex.functions.Consumer;

public class MyLearnFragment extends BjyMvpFragment<MyLearnPresenter> implements MyLearnContract.MyLearnView {
    /**
     * This is the request code used when the chapter page is opened for a result from the host
     * activity.
     */
    public static final int REQ_CHAPTER = 21;

    /**
     * This holds the course and live content. It is hidden completely for a guest, while
     * mNoLoginLayout is shown instead.
     */
    private MultipleStatusView mMultipleStatusView;


    private SmartRefreshLayout refreshLayout;
    private TextView mLoginTxt;

    private TopBarView mTopBarView;
    private TextView todayCourseCountTv;
    private RecyclerView todayLiveRecyclerView;
    private RecyclerView myCourseRecyclerView;
    private TodayLiveAdapter todayLiveAdapter;
    private MyLearnAdapter myCourseAdapter;
    private LinearLayout mNoLoginLayout;
    private TextView emptyTv;
    private TextView noLiveTv;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // The login prompt must sit beside the status view, not inside it: initLoginView hides the
        // status view for a logged-out user, which would hide the prompt too.
        setContentView(R.layout.main_fragment_mylearn_layout);
        initView();
        registerListener();
        // initView has already run initLoginView, which hides the status view for a guest. Making
        // it visible here makes sure the no-network state is shown with no connection, even when
        // the user is logged out.
        if (!NetUtil.isConnected(getContext())) {
            mMultipleStatusView.setVisibility(View.VISIBLE);
            mMultipleStatusView.showNoNetwork();
        }
    }


    @Override
    public void initView() {
        super.initView();
        mMultipleStatusView = (MultipleStatusView) getViewById(R.id.multiplestatusview);
        // The content layout is set first, because the refresh layout, the lists and the count
        // label are looked up afterwards.
        mMultipleStatusView.setContentViewResId(R.layout.main_mylearn_layout);

        mNoLoginLayout = (LinearLayout) getViewById(R.id.no_login_layout);

        mLoginTxt = (TextView) getViewById(R.id.login_txt);

        mTopBarView = (TopBarView) getViewById(R.id.top_bar_view);

        refreshLayout = (SmartRefreshLayout) getViewById(R.id.refresh_layout);

        RefreshUtils.getInstance().defaultRefreSh(mActivity, refreshLayout);

        noLiveTv = (TextView) getViewById(R.id.tv_no_live);
        todayLiveRecyclerView = (RecyclerView) getViewById(R.id.today_live_recyclerView);
        myCourseRecyclerView = (RecyclerView) getViewById(R.id.my_course_recyclerView);

        myCourseRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        // Course cards are separated by a 10dp gap. Live rows further down use a 1dp line in the
        // shared line colour instead.
        myCourseRecyclerView.addItemDecoration(new CommonLineDividerDecoration(mActivity, LinearLayoutManager.VERTICAL, false).setLineWidthDp(10));

        myCourseRecyclerView.setPadding(0, DensityUtil.dp2px(10), 0, DensityUtil.dp2px(10));

        myCourseAdapter = new MyLearnAdapter(mActivity);
        myCourseRecyclerView.setAdapter(myCourseAdapter);

        todayLiveRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        todayLiveRecyclerView.addItemDecoration(new CommonLineDividerDecoration(mActivity, LinearLayoutManager.VERTICAL, false).setLineWidthDp(1)
                .setLineColor(ContextCompat.getColor(mActivity, R.color.common_line_color2)));
        todayLiveRecyclerView.setPadding(0, DensityUtil.dp2px(10), 0, DensityUtil.dp2px(10));
        todayLiveAdapter = new TodayLiveAdapter(mActivity);
        todayLiveRecyclerView.setAdapter(todayLiveAdapter);

        todayCourseCountTv = (TextView) getViewById(R.id.tv_today_course_count);

        // Both lists sit in one page, so their own nested scrolling is turned off.
        todayLiveRecyclerView.setNestedScrollingEnabled(false);
        myCourseRecyclerView.setNestedScrollingEnabled(false);

        // This runs last because it may start a request whose callbacks touch the adapters, the
        // refresh layout and the count label. All of these must already exist.
        initLoginView();
    }

    /**
     * A non-null user info means the user is logged in. Then the prompt is hidden, the status view
     * is shown and the list is loaded without a loading screen. With null user info, the prompt is
     * shown and no request is sent. Bus events and the retry button run this again.
     */
    private void initLoginView() {
        if (AppUserInfoHelper.getInstance().getUserInfo() != null) {
            mNoLoginLayout.setVisibility(View.GONE);
            mMultipleStatusView.setVisibility(View.VISIBLE);
            getLearnList(false);
        } else {
            mNoLoginLayout.setVisibility(View.VISIBLE);
            mMultipleStatusView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        RxBus.getInstanceBus().registerRxBus(this, RxMessageBean.class, new Consumer<RxMessageBean>() {
            @Override
            public void accept(RxMessageBean RxMessageBean) throws Exception {
                // Only message type 1002 re-runs the login check. Other message types are ignored.
                if (RxMessageBean.getMessageType() == 1002) {
                    initLoginView();
                }
            }
        });
        RxBus.getInstanceBus().registerRxBus(this, RxOrderMessage.class, new Consumer<RxOrderMessage>() {
            @Override
            public void accept(RxOrderMessage RxOrderMessage) {
                // Only order action 333 reloads the lists. The login state is not checked again
                // here.
                if (RxOrderMessage.getActionType() == 333) {
                    getLearnList(false);
                }
            }
        });
        RxBus.getInstanceBus().registerRxBus(this, RxLoginBean.class, new Consumer<RxLoginBean>() {
            @Override
            public void accept(RxLoginBean RxLoginBean) throws Exception {
                int loginType = RxLoginBean.getLoginType();
                // Login types 99 and 1002 both re-run the login check. Depending on the stored
                // user info, this either reloads the lists or shows the prompt.
                if (loginType == 99 ||
                        loginType == 1002) {
                    initLoginView();
                }
            }
        });

        todayCourseCountTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent calendarActivity = new Intent(mActivity, LearnCalendarActivity.class);
                startActivity(calendarActivity);
            }
        });

        mLoginTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToLogin();
            }
        });

        myCourseAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener<MyLearnItemBean>() {
            @Override
            public void onItemClick(int position, View view, MyLearnItemBean myLearnItemBean) {
                int courseType = myLearnItemBean.getCourse_type();
                // Course types 1, 8 and 5 open the chapter page with both the course id and the
                // order id, using REQ_CHAPTER. Every other type opens the info page with only the
                // course id.
                if (courseType == 1 || courseType == 8 || courseType == 5) {
                    ARouter.getInstance().build("/course/chapter")
                            .withString("course_id", String.valueOf(myLearnItemBean.getId()))
                            .withString("order_id", String.valueOf(myLearnItemBean.getOrder_id()))
                            .navigation(mActivity, REQ_CHAPTER);
                } else {
                    ARouter.getInstance().build("/course/info")
                            .withString("course_id", String.valueOf(myLearnItemBean.getId()))
                            .navigation();
                }
            }
        });
        todayLiveAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener<LiveItemBean>() {
            @Override
            public void onItemClick(int position, View view, LiveItemBean liveItemBean) {
                // Only a tap on the tv_action child starts playback. The chapter id is passed to
                // the presenter together with the item, and SuccessBjyToken receives the token
                // that is then played.
                if (view.getId() == R.id.tv_action) {
                    mPresenter.getBjyToken(liveItemBean.getCourse_chapter_id(), liveItemBean);
                }
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh passes true. The other reloads in this class pass false.
                getLearnList(true);
            }
        });

        mMultipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When there is no connection, the tap does nothing. When there is, content is
                // shown and the login check runs again. For a guest, that hides the status view
                // again.
                if (NetUtil.isConnected(getContext())) {
                    mMultipleStatusView.showContent();
                    initLoginView();
                }
            }
        });
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
    }

    @Override
    protected MyLearnPresenter onCreatePresenter() {
        return new MyLearnPresenter(this);
    }


    @Override
    public void showLoadView() {
        if (NetUtil.isConnected(getContext())) {
            mMultipleStatusView.showLoading();
        }
    }


    @Override
    public void showNoNetWork() {
        // The spinner is stopped before the connection check, so it ends even when the status view
        // is left as it was.
        refreshLayout.finishRefresh();
        if (NetUtil.isConnected(getContext())) {
            mMultipleStatusView.showNoNetwork();
        }
    }

    @Override
    public void showNoData() {
        refreshLayout.finishRefresh();
        if (NetUtil.isConnected(getContext())) {
            mMultipleStatusView.showEmpty();
            // tv_empty is looked up after showEmpty, because it belongs to the empty view. Tapping
            // it casts the host to MainActivity, so this only works inside that activity, and
            // switches to fragment index 0.
            emptyTv = mMultipleStatusView.findViewById(R.id.tv_empty);
            emptyTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MainActivity) mActivity).switchFragment(0, null);
                }
            });
        }
    }

    @Override
    public void showErrorData() {
        refreshLayout.finishRefresh();
        if (NetUtil.isConnected(getContext())) {
            mMultipleStatusView.showError();
        }
    }

    @Override
    public void dataSuccess(MyLearnPageBean myLearnPageBean) {
        if (NetUtil.isConnected(getContext())) {
            mMultipleStatusView.showContent();
            myCourseAdapter.addAll(myLearnPageBean.getMyLearnList(), true);
            todayLiveAdapter.addAll(myLearnPageBean.getLiveCourse(), true);
            // The live count drives both the count text and the no-live label. With 0 sessions the
            // text shows 0 and the label is visible. With 3 sessions it shows 3 and the label is
            // hidden. getLiveCourse must not be null here.
            int liveCount = myLearnPageBean.getLiveCourse().size();
            todayCourseCountTv.setText(getString(R.string.main_course_count_tip, liveCount));
            noLiveTv.setVisibility(liveCount == 0 ? View.VISIBLE : View.GONE);
        }
        // The pull-to-refresh spinner is finished here, whether or not the lists were filled.
        refreshLayout.finishRefresh();

    }

    @Override
    public void SuccessBjyToken(BjyTokenBean bjyTokenBean) {
        // VideoPlayHelper starts playback with the token returned for the chapter that was tapped.
        VideoPlayHelper.playVideo(bjyTokenBean);
    }

    /**
     * This lets outside callers reload without the refresh spinner. As in initLoginView, a guest
     * gets no request.
     */
    public void refresh() {
        if (AppUserInfoHelper.getInstance().getUserInfo() != null) {
            getLearnList(false);
        }
    }

    private void getLearnList(boolean showLoading) {
        // While mPresenter is null the request is dropped with no error. This matters because
        // refresh() is public.
        if (null != mPresenter) {
            mPresenter.getLearnList(showLoading);
        }
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }
}
