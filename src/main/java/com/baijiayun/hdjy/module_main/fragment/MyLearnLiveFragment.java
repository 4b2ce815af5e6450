/*
 * Shows a month calendar of the user's live lessons and the list of lessons for a chosen day.
 * Tapping a date asks the presenter for that day's lessons, which come back through
 * setCurrentCourseInfo, while setMouthCourseList receives day strings and marks those days on the
 * calendar. Tapping a lesson's button requests a playback token for a logged-in user, and
 * SuccessBjyToken passes that token to the video player. initView binds the views and must run
 * before registerListener, which attaches listeners to them. Loading, empty, error and no-network
 * states are shown through the shared multiple-status view.
 */
package com.baijiayun.hdjy.module_main.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baijiayun.basic.rxbus.RxBus;
import com.baijiayun.basic.widget.MultipleStatusView;
import com.baijiayun.hdjy.module_main.R;
import com.baijiayun.hdjy.module_main.adapter.MyLearnLiveAdapter;
import com.baijiayun.hdjy.module_main.bean.LiveItemBean;
import com.baijiayun.hdjy.module_main.mvp.contract.MyLearnLiveContranct;
import com.baijiayun.hdjy.module_main.mvp.presenter.MyLearnLivePresenter;
import com.haibin.calendarview.CalendarView;
import com.haibin.calendarview.CalendarDay;
import com.nj.baijiayun.module_common.fragment.BjyMvpFragment;
import com.nj.baijiayun.module_common.helper.AppUserInfoHelper;
import com.nj.baijiayun.module_common.taskBean.RxLoginBean;
import com.nj.baijiayun.module_common.taskBean.RxMessageBean;
import com.nj.baijiayun.module_common.videoplay.BjyTokenBean;
import com.nj.baijiayun.module_common.videoplay.VideoPlayHelper;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MyLearnLiveFragment extends BjyMvpFragment<MyLearnLiveContranct.IMyLearnLivePresenter> implements MyLearnLiveContranct.IMyLearnLiveView {

    private MultipleStatusView multipleStatusView;
    /**
     * 日历控件
     */
    private CalendarView mCalendarView;
    /**
     * 选择日期的月份
     */
    private TextView mSelectedMonthTxt;
    /**
     * 上一个月
     */
    private ImageView mPreMonthImg;
    /**
     * 下一个月
     */
    private ImageView mNextMonthImg;

    private RecyclerView mRecyclerView;
    private MyLearnLiveAdapter mAdapter;

    private int mSelectedYear;
    private int mSelectedMonth;
    private TextView mDateTv,mCourseNumTv;
    /**
     * 无课时布局
     */
    private LinearLayout mEmptyLayout;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.common_multi_status_layout);
        initView();
        registerListener();
    }

    @Override
    public void initView() {
        super.initView();
        multipleStatusView=getViewById(R.id.multiplestatusview);
        // Inflates the calendar-and-list layout inside the status container; every findViewById
        // and getViewById below depends on this having run first.
        multipleStatusView.setContentViewResId(R.layout.main_mylear_live_layout);

        mCalendarView = findViewById(R.id.calendarView);
        mSelectedMonthTxt = findViewById(R.id.selected_month_txt);
        mPreMonthImg = findViewById(R.id.pre_month_img);
        mNextMonthImg = findViewById(R.id.next_month_img);
        mRecyclerView = findViewById(R.id.recyclerView);
        mEmptyLayout = getViewById(R.id.empty_layout);
        mDateTv=getViewById(R.id.calendar_date_tv);
        mCourseNumTv=getViewById(R.id.calendar_course_num);

        mAdapter = new MyLearnLiveAdapter(mActivity);
        mRecyclerView.setAdapter(mAdapter);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);

        Calendar calendar=Calendar.getInstance();
        calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so one is added: in March it returns 2 and month becomes
        // 3.
        int month=calendar.get(Calendar.MONTH)+1;
        // The allowed range runs from the current month number in 1988 to December 2030;
        // scrollToCurrent then shows today's month without animation.
        mCalendarView.setRange(1988, month,2030 , 12);
        mCalendarView.scrollToCurrent(false);

        mLayoutManager.setSmoothScrollbarEnabled(true);
        mRecyclerView.setHasFixedSize(true);
        // With nested scrolling off, the list does not take part in a parent's nested scroll.
        mRecyclerView.setNestedScrollingEnabled(false);


    }

    /**
     * Public so a host can bring the calendar back to today's month, without animation, after the
     * fragment is shown.
     */
    public void moveToCurrent() {
        mCalendarView.scrollToCurrent(false);
    }

    @Override
    protected void registerListener() {
        mCalendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                // Paging by swipe or by the arrow buttons both end here, so the header text and
                // the stored year and month always follow the visible page.
                mSelectedMonthTxt.setText(getString(R.string.main_my_learn_date, year, month));
                mSelectedYear = year;
                mSelectedMonth = month;
            }
        });
        mCalendarView.setOnDateSelectedListener(new CalendarView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(CalendarDay calendar, boolean noSchemeClick) {
                // Every date tap reloads that day's lessons; the label shows month and day, so May
                // 12 gives "5月12号".
                mPresenter.getLiveCourseList(calendar.getYear(),calendar.getMonth(),calendar.getDay() );
                mDateTv.setText(calendar.getMonth()+"月"+calendar.getDay()+"号");
            }
        });

        mPreMonthImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCalendarView.scrollToPre();
            }
        });
        mNextMonthImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCalendarView.scrollToNext();
            }
        });
        mAdapter.setOnButtonClickListener(new MyLearnLiveAdapter.OnButtonClickListener() {
            @Override
            public void onClickListener(LiveItemBean bean) {
                //进入播放状态
                if (AppUserInfoHelper.getInstance().getUserInfo() == null) {
                    jumpToLogin();
                    return;
                }
                // The chapter id is sent as a string together with the phone; the result arrives
                // in SuccessBjyToken.
                mPresenter.getBjyVideoToken(String.valueOf(bean.getCourse_chapter_id()),AppUserInfoHelper.getInstance().getUserInfo().getUserPhone());
            }
        });

        //收到1002登录消息时刷新课程列表
        RxBus.getInstanceBus().registerRxBus(this,RxLoginBean.class, new Consumer<RxLoginBean>() {
            @Override
            public void accept(RxLoginBean messageBean) throws Exception {
                // Only login type 1002 reloads the list. The reload uses the call with no
                // arguments, not the stored year and month.
                if(messageBean.getLoginType()== 1002){
                    mPresenter.getLiveCourseList();
                }
            }
        });
    }

    @Override
    protected MyLearnLiveContranct.IMyLearnLivePresenter onCreatePresenter() {
        return new MyLearnLivePresenter(this);
    }

    /**
     * 显示加载
     */
    @Override
    public void showLoadView() {
        multipleStatusView.showLoading();
    }

    /**
     * 没有网络
     */
    @Override
    public void showNoNetWork() {
        multipleStatusView.showNoNetwork();
    }

    /**
     * 没有数据
     */
    @Override
    public void showNoData() {
        multipleStatusView.showEmpty();
    }

    /**
     * 错误的数据
     */
    @Override
    public void showErrorData() {
        multipleStatusView.showError();
    }

    @Override
    public void setCurrentCourseInfo(List<LiveItemBean> itemBeanList) {
        // Content is shown even for an empty day: emptiness is handled by the inner empty layout,
        // not by the status view's empty screen.
        multipleStatusView.showContent();
        if(itemBeanList==null||itemBeanList.size()==0){
            mRecyclerView.setVisibility(View.GONE);
            mEmptyLayout.setVisibility(View.VISIBLE);
            // On an empty day the count label falls back to a fixed title and the date label is
            // hidden; the adapter is left untouched, so its old items stay but the list is hidden.
            mCourseNumTv.setText("当日课程");
            mDateTv.setVisibility(View.GONE);
        }else {
            mDateTv.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mEmptyLayout.setVisibility(View.GONE);
            // The count label shows the list size, so three lessons give "当天3节课".
            mCourseNumTv.setText("当天"+itemBeanList.size()+"节课");
            mAdapter.addAll(itemBeanList,true);
            mAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void setMouthCourseList(List<String> itemBeanList) {
        List<CalendarDay> list=new ArrayList<>();
        for (String bean:itemBeanList){
            // Each string is split on "-", so "2019-05-12" gives year 2019, month 5, day 12. It
            // needs at least three numeric parts: otherwise parseInt throws NumberFormatException
            // or the index throws ArrayIndexOutOfBoundsException, and a null list throws
            // NullPointerException on iteration.
            String[] times=bean.split("-");
            CalendarDay day=new CalendarDay();
            day.setYear(Integer.parseInt(times[0]));
            day.setMonth(Integer.parseInt(times[1]));
            day.setDay(Integer.parseInt(times[2]));
            list.add(day);
        }
        // The new list of marked days is handed to the calendar in a single call.
        mCalendarView.setSchemeDate(list);
    }

    @Override
    public void SuccessBjyToken(BjyTokenBean bjyTokenBean) {
        // The token is passed straight to the player with no further checks.
        VideoPlayHelper.playVideo(bjyTokenBean);

    }

    @Override
    public boolean isLazyFragment() {
        return false;
    }
}
