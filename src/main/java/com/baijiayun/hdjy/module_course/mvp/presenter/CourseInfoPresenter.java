/*
 * Drives a course detail screen. getCourseInfo fetches one course by id, caches the response and
 * its course type, and pushes price, teacher, outline, detail and bottom-button state to the view.
 * It then makes one follow-up request: system-course info for type 9, linked registrations for
 * every other type. The cached course, course type, shop id and user snapshot are state shared
 * with the click handlers, joinGroup, getShopType and getStarType, so those expect a successful
 * getCourseInfo to have run first. handleBuySuccess repeats the whole load with the stored id.
 * Every request here registers its Disposable through addSubscribe.
 */
package com.baijiayun.hdjy.module_course.mvp.presenter;

import com.baijiayun.hdjy.module_course.activity.bean.AssociatedRegistrationBean;
import com.baijiayun.hdjy.module_course.activity.bean.SystemCourseInfoBean;
import com.baijiayun.hdjy.module_course.fragment.bean.CourseInfoBean;
import com.baijiayun.hdjy.module_course.mvp.contract.CourseInfoContract;
import com.baijiayun.hdjy.module_course.mvp.model.CourseInfoModel;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.bean.CodeBean;
import com.nj.baijiayun.module_common.bean.ListResult;
import com.nj.baijiayun.module_common.bean.UserLoginBean;
import com.nj.baijiayun.module_common.groupbuy.bean.GroupBuyBean;
import com.nj.baijiayun.module_common.helper.AppUserInfoHelper;
import com.nj.baijiayun.module_common.helper.LiveTimeHelper;
import com.nj.baijiayun.module_common.http.BJYNetObserver;
import com.nj.baijiayun.module_common.http.HttpManager;
import com.nj.baijiayun.module_common.http.exception.ApiException;
import com.nj.baijiayun.module_common.videoplay.BjyTokenBean;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.List;

public class CourseInfoPresenter extends CourseInfoContract.CourseInfoPresenter {

    /**
     * Last successful course response. It stays null until getCourseInfo succeeds, and every
     * handler that calls getInfo on it relies on that load having happened.
     */
    private CourseInfoBean mCourseInfo;
    /**
     * Course type taken from the latest response. Before any load it is 0, so getShopType and
     * getStarType fall to their default of 1, and handleCourseInfo and handleCourseDetail match no
     * branch.
     */
    private int mCourseType;
    /**
     * Parsed from the id passed to getCourseInfo. It is reused as the shop id, as the id for
     * reloading after a purchase, and as the item id in joinGroup.
     */
    private int mShopId;
    private UserLoginBean userLoginInfo;

    public CourseInfoPresenter(CourseInfoContract.CourseInfoView mView) {
        this.mView = mView;
        mModel = new CourseInfoModel();
    }

    @Override
    protected int getStarType() {
        // Type 7 maps to star type 6. Every other course type, including 0 before loading, gives
        // 1.
        if (mCourseType == 7) return 6;
        return 1;
    }

    @Override
    public int getShopType(int type) {
        // An explicit type of 1 wins over the course type. Otherwise course type 7 maps to 6, 9
        // maps to 7, and anything else to 1. Example: getShopType(2) on a type-9 course skips the
        // first check and returns 7.
        if (type == 1) return 1;
        if (mCourseType == 7) return 6;
        if (mCourseType == 9) return 7;
        return 1;
    }

    @Override
    protected int getShopId() {
        return mShopId;
    }

    /**
     * 获取关联报名信息
     */
    private void getLinkList(String id) {
        // isLogin is 1 when a user is logged in at the moment of this call, else 0. It is read
        // fresh here, not from the snapshot taken in getCourseInfo.
        int isLogin = 0;
        if (AppUserInfoHelper.getInstance().getUserInfo() != null) {
            isLogin = 1;
        }
        HttpManager.getInstance().commonRequest(mModel.getLinkList(id, isLogin), new BJYNetObserver<ListResult<AssociatedRegistrationBean>>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscribe(disposable);
            }

            @Override
            public void onSuccess(ListResult<AssociatedRegistrationBean> listResult) {
                List<AssociatedRegistrationBean> datas = listResult.getList();
                mView.successAssociatedRegistrationBean(datas);
            }

            // Failures produce no view callback, so successAssociatedRegistrationBean is only ever
            // called with a received list.
            @Override
            public void onFail(ApiException e) {

            }

            @Override
            public void onPreRequest() {

            }
        });
    }

    /**
     * Fetches the list used by system courses. getCourseInfo's success path calls it instead of
     * getLinkList when the course type is 9.
     */
    private void getSystemCourseInfo(String id) {
        HttpManager.getInstance().commonRequest(mModel.getSystemCourseInfo(id), new BJYNetObserver<ListResult<SystemCourseInfoBean>>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscribe(disposable);
            }

            @Override
            public void onSuccess(ListResult<SystemCourseInfoBean> listResult) {
                List<SystemCourseInfoBean> mData = listResult.getList();
                mView.successSystemCourseInfo(mData);
            }

            @Override
            public void onFail(ApiException e) {

            }

            @Override
            public void onPreRequest() {

            }
        });
    }

    @Override
    public void getCourseInfo(String id) {
        // Integer.parseInt throws NumberFormatException for a non-numeric id, before any request
        // is made. The parsed value is kept for handleBuySuccess, getShopId and joinGroup.
        mShopId = Integer.parseInt(id);
        // The user is snapshotted here. handleBottomInfo and getBjyToken read this snapshot, not
        // the current login.
        userLoginInfo = AppUserInfoHelper.getInstance().getUserInfo();
        int isLogin = 0;
        if (userLoginInfo != null) {
            isLogin = 1;
        }

        Observable<BaseResult<CourseInfoBean>> observable = mModel.getCourseInfo(id, isLogin);
        HttpManager.getInstance().commonRequest(observable,
                new BJYNetObserver<BaseResult<CourseInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        CourseInfoPresenter.this.addSubscribe(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResult<CourseInfoBean> dataBaseResult) {
                        mView.showContent();
                        mView.closeLoadV();
                        // mCourseInfo and mCourseType must be set before the handle* helpers below
                        // run, because each of them reads these fields instead of taking
                        // parameters.
                        mCourseInfo = dataBaseResult.getData();
                        mCourseType = mCourseInfo.getInfo().getCourse_type();
                        mView.setCourseType(mCourseType);

                        // An is_collect of exactly 1 shows the course as starred; any other value
                        // shows it as not starred.
                        mView.showStarResult(mCourseInfo.getInfo().getIs_collect() == 1);

                        CourseInfoBean.InfoBean infoBean = mCourseInfo.getInfo();
                        mView.showTeacherLayout(dataBaseResult.getData().getTeachers());
                        mView.showCommonCourseInfo(infoBean);
                        // The final flag is true only when is_buy equals 1.
                        mView.showSalesLayout(mCourseInfo.getCouponList(), infoBean.getPrice(), infoBean.getVip_price(), infoBean.isVip(), infoBean.getIs_setvip(), mCourseInfo.getSpellGroup(), infoBean.getIs_buy() == 1);
                        //处理课程 大纲
                        handleCourseInfo();
                        //处理课程简介
                        handleCourseDetail();
                        //处理 底部信息
                        handleBottomInfo();
                        //免费课程
                        if (infoBean.getPrice() == 0) {
                            // A price of exactly 0 adds the free-course view on top of the bottom
                            // buttons already chosen.
                            mView.showFreeCourse();
                        }
                        // Exactly one follow-up request is made per successful load: system-course
                        // info for type 9, linked registrations for every other type.
                        if (mCourseType == 9) {
                            getSystemCourseInfo(id);
                        } else {
                            getLinkList(id);
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // Error code 201 also closes the page. The error view and the toast with
                        // the server message are shown in both cases.
                        if (e.getErrorCode() == 201) {
                            mView.finishPage();
                        }
                        mView.showErrorData();
                        mView.showToastMsg(e.getMessage());
                    }

                    @Override
                    public void onPreRequest() {
                        mView.showLoadView();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Chooses the bottom action bar. If checkShowGroup put up the group-buy bar, nothing else is
     * set. Otherwise the normal bar is shown, and the button depends on type: 7 uses isBuy and
     * stock, 4 uses isBuy, and the rest use is_buy, then is_free, then the snapshot user's VIP
     * status with a vip_price of 0. Example: a type-1 course with is_buy 0, is_free 0, a VIP user
     * and vip_price 0 gets the join button.
     */
    private void handleBottomInfo() {
        CourseInfoBean.InfoBean infoBean = mCourseInfo.getInfo();
        if (checkShowGroup()) {
            return;
        }
        mView.showNormalBuyLayout();
        switch (infoBean.getCourse_type()) {
            case 7:
                if (infoBean.isBuy()) {
                    mView.showRegisteredButton();//已报名
                } else {
                    // The register button is enabled only when store_num is not 0.
                    mView.showRegisterButton(infoBean.getStore_num() != 0);//报名
                }
                break;
            case 4:
                if (infoBean.isBuy()) {
                    mView.showWatchButton(); //观看
                } else {
                    mView.showJoinButton();//参加直播
                }
                break;
            default:
                if (infoBean.getIs_buy() == 1) {
                    mView.showStudyButton(); //开始学习
                } else if (infoBean.getIs_free() == 1) {
                    mView.showJoinButton(); //参加直播
                } else {
                    // Reads the user captured in getCourseInfo, not the live login. A logged-out
                    // snapshot always falls through to the buy button.
                    if (userLoginInfo != null && userLoginInfo.isVip() && infoBean.getVip_price() == 0) {
                        mView.showJoinButton(); //参加直播
                    } else {
                        mView.showBuyButton(); //立即购买
                    }
                }
                break;
        }

        // For unbought courses, the sign button is hidden unless isSignUp is true and capacity_num
        // is above 0. For bought courses, showSignButton is not called here.
        if (infoBean.getIs_buy() != 1) {
            //不显示预约
            if (!(infoBean.isSignUp() && (infoBean.getCapacity_num() > 0))) {
                mView.showSignButton(false); //预约
            }
        }
    }

    /**
     * 是否展示拼团
     */
    private boolean checkShowGroup() {
        // Group buy takes over the bottom bar only when the course is not bought, a spell group
        // exists and it is not out of date. The caller relies on the true return to skip the
        // normal bar.
        GroupBuyBean groupBuyBean = mCourseInfo.getSpellGroup();
        if (!mCourseInfo.getInfo().isBuy() && groupBuyBean != null && !groupBuyBean.isOutOfDate()) {
            mView.showGroupBottomLayout(mCourseInfo.getInfo().getPrice(), groupBuyBean.getSpell_price());
            return true;
        }
        return false;
    }

    /**
     * Types 1, 5 and 8 share the full detail view, which also carries the list, datum and room
     * info. Types 7, 4 and 9 each get their own view. Any other type shows no detail.
     */
    private void handleCourseDetail() {
        if (mCourseType == 1 || mCourseType == 5 ||
                mCourseType == 8) {
            mView.showFullCourseDetail(mCourseInfo.getList(), mCourseInfo.getInfo().getAppDetailUrl(),
                    mCourseInfo.getInfo(), mCourseInfo.getDatum(), mCourseInfo.getRoom_info());
        } else if (mCourseType == 7) {
            mView.showSingleCourseDetail(mCourseInfo.getInfo().getAppDetailUrl());
        } else if (mCourseType == 4) {
            mView.showDoubleCourseDetail(mCourseInfo.getInfo().getAppDetailUrl(), mCourseInfo.getInfo().getId());
        } else if (mCourseType == 9) {
            mView.showSystemCourseDetail(mCourseInfo, mCourseInfo.getInfo().getAppDetailUrl());
        }
    }

    /**
     * 处理课程详情
     */
    private void handleCourseInfo() {
        // Types not listed here, including 0, fall through with no description or price view. Type
        // 9 is the only case that also calls showDelPrice.
        switch (mCourseType) {
            case 5:
            case 8://录播
                handleRecordingCourse();
                break;
            case 1://直播
                handleLiveCourse();
                break;
            case 7://面授
                handleFaceCourse();
                break;
            case 4://公开课
                handlePublicCourse();
                break;
            case 9: //系统化课程
                handleRecordingSystem();
                mView.showDelPrice(mCourseInfo.getInfo());
                break;
        }
    }

    private void handleRecordingSystem() {
        CourseInfoBean.InfoBean infoBean = mCourseInfo.getInfo();
        mView.showSystemView(LiveTimeHelper.getLiveTime(infoBean.getStart_play(), infoBean.getEnd_play()),
                infoBean.getChapter_count(), infoBean.getSales_num());
        showLiveLikeCoursePrice(infoBean);
    }

    private void handleRecordingCourse() {
        CourseInfoBean.InfoBean infoBean = mCourseInfo.getInfo();
        mView.showRecordDescView(infoBean.getChapter_count(), infoBean.getSales_num(), infoBean.getBrowse_num());
        showLiveLikeCoursePrice(infoBean);
    }

    /**
     * Shared by the live, recorded, system and face-to-face handlers. It passes price, vip_price,
     * is_setvip and the spell group in a single call.
     */
    private void showLiveLikeCoursePrice(CourseInfoBean.InfoBean infoBean) {
        mView.showCommonPrice(infoBean.getPrice(), infoBean.getVip_price(), infoBean.getIs_setvip(), mCourseInfo.getSpellGroup());
    }

    private void handlePublicCourse() {
        // Public courses use getPublicTime and no chapter count. They show the free view and never
        // call the shared price method.
        CourseInfoBean.InfoBean infoBean = mCourseInfo.getInfo();
        mView.showPublicDescView(LiveTimeHelper.getPublicTime(infoBean.getStart_play(), infoBean.getEnd_play()),
                infoBean.getSales_num());
        mView.showFreeView(infoBean);
    }

    private void handleFaceCourse() {
        // Face-to-face courses read start_play_date and end_play_date rather than start_play and
        // end_play. They call both showNormalPrice and the shared price method before showing the
        // stock count.
        CourseInfoBean.InfoBean infoBean = mCourseInfo.getInfo();
        mView.showPriceLayout();
        mView.showFaceDescView(infoBean.getAddress(),
                LiveTimeHelper.getPublicTime(infoBean.getStart_play_date(), infoBean.getEnd_play_date()));
        mView.showNormalPrice(infoBean.getPrice(), mCourseInfo.getSpellGroup());
        showLiveLikeCoursePrice(infoBean);
        mView.showCourseStoreNum(infoBean.getStore_num());
    }

    private void handleLiveCourse() {
        CourseInfoBean.InfoBean infoBean = mCourseInfo.getInfo();
        mView.showLiveDescView(LiveTimeHelper.getLiveTime(infoBean.getStart_play(), infoBean.getEnd_play()),
                infoBean.getChapter_count(), infoBean.getSales_num());
        showLiveLikeCoursePrice(infoBean);
    }

    @Override
    public void getBjyToken(String videoId) {
        mView.showLoadV("请求中.....");
        String mPhone = userLoginInfo.getUserPhone();
        HttpManager.getInstance().commonRequest(mModel.getBjyToken(videoId, mPhone), new BJYNetObserver<BaseResult<BjyTokenBean>>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscribe(disposable);
            }

            @Override
            public void onSuccess(BaseResult<BjyTokenBean> bjyTokenBeanBaseResult) {
                mView.closeLoadV();
                BjyTokenBean bjyTokenBean = bjyTokenBeanBaseResult.getData();
                mView.SuccessBjyToken(bjyTokenBean);
            }

            @Override
            public void onFail(ApiException e) {
                mView.closeLoadV();
                mView.showToastMsg(e.getMessage());
            }

            @Override
            public void onPreRequest() {

            }
        });
    }

    @Override
    public void handleBuyClick() {
        // Login and the VIP price below are both checked against the live user.
        if (AppUserInfoHelper.getInstance().getUserInfo() == null) {
            mView.jumpToLogin();
            return;
        }
        CourseInfoBean.InfoBean infoBean = mCourseInfo.getInfo();
        // Logged-in VIPs are charged vip_price and everyone else price. Example: price 100 and
        // vip_price 80 give 80 for a VIP and 100 otherwise.
        int mrice = AppUserInfoHelper.getInstance().getUserInfo().isVip() ? infoBean.getVip_price() : infoBean.getPrice();

        // Type 7 orders at mrice. Type 4 fetches a playback token for its chapter when bought, and
        // otherwise orders at price 0. Other types open the course when is_buy is 1, and otherwise
        // order at mrice. getShopType(2) never takes the type-1 shortcut, so it resolves by course
        // type.
        if (mCourseType == 7) {
            //面授
            mView.confirmOrder(infoBean.getId(), infoBean.getNeed_address() == 1, getShopType(2), mrice);
        } else if (mCourseType == 4) {
            //公开课
            if (infoBean.isBuy()) {
                getBjyToken(String.valueOf(mCourseInfo.getInfo().getChapter_id()));
            } else {
                //参加直播
                mView.confirmOrder(infoBean.getId(), infoBean.getNeed_address() == 1, getShopType(2), 0);
            }
        } else {
            if (infoBean.getIs_buy() == 1) {
                mView.showCourseDetail(mCourseInfo);
            } else {
                mView.confirmOrder(infoBean.getId(), infoBean.getNeed_address() == 1, getShopType(2), mrice);
            }
        }
    }

    @Override
    public void handleBuyAssociatedClick(AssociatedRegistrationBean associatedRegistrationBean) {
        if (AppUserInfoHelper.getInstance().getUserInfo() == null) {
            mView.jumpToLogin();
            return;
        }
        // A linked course always orders with shop type 7 and its own price, whatever the current
        // course's type.
        mView.confirmOrder(associatedRegistrationBean.getBasis_id(), associatedRegistrationBean.getNeed_adress() == 1, 7, associatedRegistrationBean.getCoursePrice());
    }

    @Override
    public void handleBuySuccess() {
        // Reloads everything with the stored id. This re-snapshots the user, redraws the page and
        // re-issues the follow-up request.
        getCourseInfo(String.valueOf(mShopId));
    }

    @Override
    public void joinGroup(int spell_id) {
        CourseInfoBean.InfoBean infoBean = mCourseInfo.getInfo();
        // This confirmOrder overload takes the shop type before the address flag. The price
        // follows the course bean's isVip rather than the live user, and the group's own spell_id
        // is sent along with the spell_id passed in.
        mView.confirmOrder(mShopId, getShopType(2), infoBean.getNeed_address() == 1, infoBean.isVip() ? infoBean.getVip_price() : infoBean.getPrice(), mCourseInfo.getSpellGroup().getSpell_id(), spell_id);
    }

    @Override
    public void getQrCode(int integrationId) {
        HttpManager.getInstance().commonRequest(mModel.getQRCode(integrationId), new BJYNetObserver<BaseResult<CodeBean>>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscribe(disposable);
            }

            @Override
            public void onSuccess(BaseResult<CodeBean> codeBeanBaseResult) {
                // A null payload is ignored. Only types 1 and 2 open the QR dialog; any other type
                // does nothing.
                if (codeBeanBaseResult.getData() == null) {
                    return;
                }
                if (codeBeanBaseResult.getData().getType() == 1 || codeBeanBaseResult.getData().getType() == 2) {
                    mView.showQrDialog(codeBeanBaseResult.getData());
                }
            }

            @Override
            public void onFail(ApiException e) {

            }

            @Override
            public void onPreRequest() {

            }
        });
    }
}
