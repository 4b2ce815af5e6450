/*
 * Declares the view, model and presenter contract for the course detail page. The presenter
 * extends DetailPresenter and the view extends IDetailView, which ties both to the shared
 * shop-detail template. Model requests return RxJava Observables of BaseResult or ListResult, and
 * their payload types line up with view callbacks: CodeBean with showQrDialog, BjyTokenBean with
 * SuccessBjyToken, and the AssociatedRegistrationBean and SystemCourseInfoBean lists with their
 * success methods.
 */
package com.baijiayun.hdjy.module_course.mvp.contract;

import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.hdjy.module_course.activity.bean.AssociatedRegistrationBean;
import com.baijiayun.hdjy.module_course.activity.bean.SystemCourseInfoBean;
import com.baijiayun.hdjy.module_course.fragment.bean.CourseInfoBean;
import com.baijiayun.hdjy.module_course.fragment.bean.DatumBean;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.bean.CodeBean;
import com.nj.baijiayun.module_common.bean.ListResult;
import com.nj.baijiayun.module_common.groupbuy.bean.GroupBuyBean;
import com.nj.baijiayun.module_common.template.shopdetail.DetailPresenter;
import com.nj.baijiayun.module_common.template.shopdetail.IDetailView;
import com.nj.baijiayun.module_common.videoplay.BjyTokenBean;

import io.reactivex.Observable;

import java.util.List;

public interface CourseInfoContract {

    public interface CourseInfoView extends IDetailView {
        void showFreeCourse();

        void finishPage();

        /**
         * hasPw is handed to the view for the register button; showSignButton takes the same flag.
         */
        void showRegisterButton(boolean hasPw);

        void showJoinButton();

        void showRegisteredButton();

        void showStudyButton();

        void showWatchButton();

        void showBuyButton();

        void showSignButton(boolean hasPw);

        void showCourseStoreNum(int courseNum);

        /**
         * Takes only the token, unlike the chapter contract's version, which also carries the item
         * and a live flag.
         */
        void SuccessBjyToken(BjyTokenBean data);

        void showQrDialog(CodeBean shareData);

        void showSingleCourseDetail(String courseDetail);

        /**
         * 公开课详情：详情 + 评论两个 tab
         *
         * @param courseDetail 详情url
         * @param courseId     课程id
         */
        void showDoubleCourseDetail(String courseDetail, int courseId);

        /**
         * 展示面授 公开课 回放详情
         *
         * @param beans   dataBean
         * @param content 内容详情
         * @param infoBean
         */
        void showFullCourseDetail(List<CourseInfoBean.ListBean> beans, String content, CourseInfoBean.InfoBean infoBean,
                                  List<DatumBean> datumBeans, CourseInfoBean.RoomInfo roomInfo);

        /**
         * 公开课 时间
         *
         * @param openTine  公开课 上课时间段
         * @param buyNumber 购买人数
         */
        void showPublicDescView(String openTine, int buyNumber);

        /**
         * @param liveTime 直播时间
         * @param catalog  目录数
         * @param dateNum  课时数
         */
        void showLiveDescView(String liveTime, int catalog, int dateNum);

        /**
         * @param catalog  目录数
         * @param dateNum  课时数
         * @param readNum  观看人数
         */
        void showRecordDescView(int catalog, int dateNum, int readNum);

        void showFaceDescView(String openTime, String address);

        /**
         * showFreeView, showCommonCourseInfo and showDelPrice all take the course's InfoBean.
         */
        void showFreeView(CourseInfoBean.InfoBean faceInfo);

        void showCommonCourseInfo(CourseInfoBean.InfoBean faceInfo);

        void showDelPrice(CourseInfoBean.InfoBean faceInfo);

        /**
         * The price is an int, given together with a GroupBuyBean.
         */
        void showNormalPrice(int price, GroupBuyBean groupBuyBean);

        void showTeacherLayout(List<CourseInfoBean.TeachersBean> teachers);

        void showContent();

        void showPriceLayout();

        /**
         * Store count, price and price type are all ints, followed by a GroupBuyBean.
         */
        void showCommonPrice(int storeNum, int typePrice, int priceType, GroupBuyBean groupBuyBean);

        /**
         * 刷新课程详情页面
         *
         * @param courseInfoBean
         */
        void showCourseDetail(CourseInfoBean courseInfoBean);


        /**
         * 正式课详情
         *
         * @param systemCourseDetail
         * @param layoutType
         */
        void showSystemCourseDetail(CourseInfoBean systemCourseDetail, String layoutType);

        void setCourseType(int type);

        void showSystemView(String typeName, int catalog, int readNum);

        /**
         * 正式课详情 友情报名
         *
         * @param linkList
         */
        void successAssociatedRegistrationBean(List<AssociatedRegistrationBean> linkList);

        /**
         * 正式课
         *
         * @param systemCourseInfo
         */
        void successSystemCourseInfo(List<SystemCourseInfoBean> systemCourseInfo);
    }

    public interface CourseInfoModule extends BaseModel {

        Observable<BaseResult<CourseInfoBean>> getCourseInfo(String courseId, int type);

        /**
         * sendCode and verifyCode return BaseResult with no type argument, so any payload is
         * untyped.
         */
        Observable<BaseResult> sendCode(String phone, String useType);

        Observable<BaseResult> verifyCode(String phone, String code, String useType);

        /**
         * The CodeBean payload is the type showQrDialog takes.
         */
        Observable<BaseResult<CodeBean>> getQRCode(int percent);

        /**
         * Takes two Strings, while the presenter's getBjyToken takes a single id.
         */
        Observable<BaseResult<BjyTokenBean>> getBjyToken(String imgSource, String basisId);

        /**
         * Looks system courses up by a title String, not an id; the element type matches
         * successSystemCourseInfo.
         */
        Observable<ListResult<SystemCourseInfoBean>> getSystemCourseInfo(String courseTitle);

        /**
         * Returns AssociatedRegistrationBean items, the type successAssociatedRegistrationBean
         * takes; busType is an int.
         */
        Observable<ListResult<AssociatedRegistrationBean>> getLinkList(String course_id, int busType);

    }

    /**
     * Concrete presenters implement the page's actions on top of DetailPresenter, bound to the
     * view and model types declared above.
     */
    public abstract static class CourseInfoPresenter extends DetailPresenter<CourseInfoView, CourseInfoModule> {

        /**
         * 获取课程信息
         *
         * @param courseId
         */
        public abstract void getCourseInfo(String courseId);

        public abstract void handleBuyClick();

        /**
         * 发送获取二维码请求
         *
         * @param id
         */
        public abstract void getQrCode(int id);

        /**
         * 获取视频播放token
         *
         * @param id 视频id
         */
        public abstract void getBjyToken(String id);

        /**
         * 友情报名 点击
         *
         * @param associatedRegistrationBean
         */
        public abstract void handleBuyAssociatedClick(AssociatedRegistrationBean associatedRegistrationBean);

        public abstract void joinGroup(int groupId);

        public abstract void handleBuySuccess();
    }
}
