/*
 * Loads live courses for a chosen day and a playback token for one course. Day selection goes
 * through getLiveCourseList(year, month, day). It checks a per-month cache of days that have
 * courses before calling the timestamp overload. That overload requests the courses, shows them
 * and records the month's course days via handleMouthCourseGet. mMouthCourse tells whether a day
 * in an already loaded month has any course. mCurrentMount marks which month was last selected, so
 * a month change always triggers a request. getBjyVideoToken does not touch this state.
 */
package com.baijiayun.hdjy.module_main.mvp.presenter;

import com.baijiayun.basic.utils.TimeUtils;
import com.baijiayun.hdjy.module_main.bean.LiveCourseBean;
import com.baijiayun.hdjy.module_main.mvp.contract.MyLearnLiveContranct;
import com.baijiayun.hdjy.module_main.mvp.module.MyLearnModel;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.http.BJYNetObserver;
import com.nj.baijiayun.module_common.http.HttpManager;
import com.nj.baijiayun.module_common.http.exception.ApiException;
import com.nj.baijiayun.module_common.videoplay.BjyTokenBean;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyLearnLivePresenter extends MyLearnLiveContranct.IMyLearnLivePresenter {
    /**
     * Maps a month string from TimeUtils.getMonth to the day strings of that month that have
     * courses. Only handleMouthCourseGet fills it.
     */
    private Map<String, List<String>> mMouthCourse = new HashMap<>();
    /**
     * Month of the last selected day. It starts null, so the first selection always counts as a
     * month change.
     */
    private String mCurrentMount;

    public MyLearnLivePresenter(MyLearnLiveContranct.IMyLearnLiveView mView) {
        this.mView = mView;
        mModel = new MyLearnModel();
    }

    /**
     * 获取当前月直播课
     */
    @Override
    public void getLiveCourseList() {
        // Seconds since the epoch, cast to int as the timestamp overload expects.
        getLiveCourseList((int) (System.currentTimeMillis() / 1000));
    }

    /**
     * 获取指定日期的直播课列表
     * @param year  年
     * @param month 月
     * @param day   日
     */
    @Override
    public void getLiveCourseList(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based, so month 3 becomes index 2. The time of day is left at
        // the current time.
        calendar.set(year, month - 1, day);
        String mount = TimeUtils.getMonth(calendar.getTimeInMillis() / 1000);
        List<String> mouthCourse = mMouthCourse.get(mount);
        // On a month change, the cached day list, if any, is pushed to the view, and a request is
        // always made.
        if (!mount.equals(mCurrentMount)) {
            mCurrentMount = mount;
            if (mouthCourse != null) {
                mView.setMouthCourseList(mouthCourse);
            }
        } else {
            String date = TimeUtils.getDate(calendar.getTimeInMillis() / 1000);
            // Within the same month, a cached list that lacks the date clears the course info and
            // skips the request. With no cached list, the request goes ahead.
            if (mouthCourse != null) {
                if (!mouthCourse.contains(date)) {
                    mView.setCurrentCourseInfo(null);
                    return;
                }
            }
        }
        // The unchanged month, not month - 1, is passed to TimeUtils.getTimeInSecond.
        getLiveCourseList(TimeUtils.getTimeInSecond(year, month, day));
    }

    @Override
    public void getBjyVideoToken(String id, String phone) {
        HttpManager.getInstance().commonRequest(mModel.getBjyToken(id, phone)
                , new BJYNetObserver<BaseResult<BjyTokenBean>>() {
                    @Override
                    public void onPreRequest() {
                        // The loading view is closed on both success and failure. On failure the
                        // error message is shown as a toast.
                        mView.showLoadV("请求中.....");
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onSuccess(BaseResult<BjyTokenBean> baseResult) {
                        mView.closeLoadV();
                        BjyTokenBean data = baseResult.getData();
                        mView.SuccessBjyToken(data);
                    }

                    @Override
                    public void onFail(ApiException e) {
                        mView.closeLoadV();
                        mView.showToastMsg(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    public void getLiveCourseList(int timeStamp) {
        HttpManager.getInstance().commonRequest(mModel.getLiveCourse(timeStamp)
                , new BJYNetObserver<BaseResult<LiveCourseBean>>() {
                    @Override
                    public void onPreRequest() {
                        mView.showLoadV();
                    }

                    @Override
                    public void onSuccess(BaseResult<LiveCourseBean> baseResult) {
                        mView.closeLoadV();
                        LiveCourseBean data = baseResult.getData();
                        mView.setCurrentCourseInfo(data.getList());
                        // The month key comes from the requested timestamp, not from the response.
                        handleMouthCourseGet(timeStamp, data.getTimeList());
                    }

                    @Override
                    public void onFail(ApiException e) {
                        mView.showToastMsg(e.getMessage());
                        mView.showErrorData();
                        mView.closeLoadV();
                    }

                    @Override
                    public void onComplete() {
                        // closeLoadV also runs here after the success or failure path has already
                        // called it, so the view may get it twice.
                        mView.closeLoadV();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }
                });
    }

    /**
     * 缓存该月有课的日期，首次获取且不为空时通知界面
     */
    private void handleMouthCourseGet(int timeStamp, List<String> timeList) {
        String currentMonth = TimeUtils.getMonth(timeStamp);
        if (timeList == null) {
            // A null list becomes an empty one, so the month is still cached. Later days in that
            // month are then found missing, and their request is skipped.
            timeList = new ArrayList<>();
        }
        // put returns the previous entry; null means this month was not cached before.
        List<String> integers = mMouthCourse.put(currentMonth, timeList);
        if (integers == null) {
            // The view is told only on the first load of a month that has at least one course day.
            // Later loads update the cache silently.
            if(timeList !=null && timeList.size()>0){
                mView.setMouthCourseList(timeList);
            }
        }
    }
}
