/*
 * Shows the detail screen for one course, whose id arrives as a string extra in the launching
 * intent. processLogic reads that id and asks the presenter to load the course. The presenter then
 * calls back into the show* and success* view methods to fill the header, price, promotion rows,
 * teachers, bundle offers, contained courses and bottom tabs. Fields such as courseDes,
 * courseMetr, coupons, teacherList and associtationCoursePosition are written by those callbacks
 * or by list taps, and read later by click handlers that open dialogs or start a purchase.
 * Event-bus subscriptions reload the course after a login event, react to a purchase event and ask
 * for an order's code.
 */
package com.baijiayun.hdjy.module_course.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.glide.GlideManager;
import com.baijiayun.basic.rxbus.RxBus;
import com.baijiayun.basic.utils.PriceUtil;
import com.baijiayun.basic.widget.dialog.CommonDialog;
import com.baijiayun.hdjy.module_course.R;
import com.baijiayun.hdjy.module_course.activity.bean.AssociatedRegistrationBean;
import com.baijiayun.hdjy.module_course.activity.bean.AssociatedRegistrationCourseBean;
import com.baijiayun.hdjy.module_course.activity.bean.SystemCourseInfoBean;
import com.baijiayun.hdjy.module_course.dialog.CourseBottomDialog;
import com.baijiayun.hdjy.module_course.dialog.CourseTeacherListDialog;
import com.baijiayun.hdjy.module_course.fragment.CourseOutFragment;
import com.baijiayun.hdjy.module_course.fragment.CourseSystemDatumFragment;
import com.baijiayun.hdjy.module_course.fragment.bean.CourseInfoBean;
import com.baijiayun.hdjy.module_course.fragment.bean.DatumBean;
import com.baijiayun.hdjy.module_course.mvp.contract.CourseInfoContract;
import com.baijiayun.hdjy.module_course.mvp.presenter.CourseInfoPresenter;
import com.baijiayun.hdjy.module_course.view.TeacherView;
import com.baijiayun.hdjy.module_course.viewholder.AssociatedSelectionHolder;
import com.nj.baijiayun.logger.log.Logger;
import com.nj.baijiayun.module_common.bean.CodeBean;
import com.nj.baijiayun.module_common.bean.CouponBean;
import com.nj.baijiayun.module_common.comment.fragment.CommentFragment;
import com.nj.baijiayun.module_common.fragment.BjyWebViewFragment;
import com.nj.baijiayun.module_common.groupbuy.bean.GroupBuyBean;
import com.nj.baijiayun.module_common.helper.SalesHelper;
import com.nj.baijiayun.module_common.taskBean.RxLoginBean;
import com.nj.baijiayun.module_common.taskBean.RxOrderMessage;
import com.nj.baijiayun.module_common.template.shopdetail.DetailActivity;
import com.nj.baijiayun.module_common.template.shopdetail.PriceLayout;
import com.nj.baijiayun.module_common.videoplay.BjyTokenBean;
import com.nj.baijiayun.module_common.videoplay.VideoPlayHelper;
import com.nj.baijiayun.module_common.widget.BJYDialogFactory;
import com.nj.baijiayun.module_common.widget.dialog.CommonMDDialog;
import com.nj.baijiayun.processor.Module_courseAdapterHelper;
import com.nj.baijiayun.refresh.recycleview.BaseMultipleTypeRvAdapter;
import com.nj.baijiayun.refresh.recycleview.BaseRecyclerAdapter;
import com.nj.baijiayun.refresh.recycleview.BaseViewHolder;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程详情
 */
@Route(path = "/course/info")
public class CourseInfoActivity extends DetailActivity<CourseInfoContract.CourseInfoPresenter> implements CourseInfoContract.CourseInfoView {
    /**
     * Intent extra key for the course id as a string. The same key is used when routing to a
     * related course, so tapping one opens a new instance of this screen for that id.
     */
    public final static String EXTRA_COURSE_ID = "course_id";
    /**
     * Read from the intent in processLogic and reused to reload after login and to build the
     * comment tabs. It is null if the extra was absent.
     */
    private String courseId;
    private TextView isbuy_tv;
    private PriceLayout mPriceLayout;
    private TextView mStoreNumTxt;
    private TextView mStoreDescTxt;
    private RelativeLayout mPromotionRl;
    private TextView mDescTxt, mTitleTxt;
    private ImageView mRefundeIv;
    private TextView courseDateTv, courseAddressTv;
    private LinearLayout dateLl, addressLl;
    //优惠活动
    private TextView mPromotionTitle;
    //vip
    private LinearLayout mVipLayout;
    private TextView mVipContentTv;
    private ImageView mVipArrow;
    //优惠券
    private LinearLayout mCouponLayout;
    private ImageView mCouponArrow;
    private TextView mCouponTv;

    //资料
    private LinearLayout mMterialLayout;
    private ImageView mMterialArrow;
    private TextView mMterialTv;

    //课程说明
    private LinearLayout mCourseDesLayout;
    private TextView mCourseTittleTv;
    private TextView mCourseContentTv;
    private ImageView mDesArrow;
    /**
     * Set by the presenter through setCourseType. It stays 0 until then, and only the value 7
     * changes behaviour here, by hiding the sales layout.
     */
    private int mCourseType = 0;

    //老师展示
    private LinearLayout mTeacherArrowLayout;
    private LinearLayout teacherRl, teacherContainer;
    /**
     * Four adapters come from the generated helper. The selection adapter holds the bundle
     * options. The title and course adapters both show the courses of the chosen bundle.
     * courseContainAdapter lists the sub-courses returned by successSystemCourseInfo.
     */
    BaseMultipleTypeRvAdapter associatedCourseAdapter;
    BaseMultipleTypeRvAdapter associatedSelectionAdapter;
    BaseMultipleTypeRvAdapter associatedtitleAdapter;
    BaseMultipleTypeRvAdapter courseContainAdapter;
    private RecyclerView mAssociatedSelectionRl;
    private RecyclerView mAssociatedTitleRl;
    private TextView mAssociatedCountTv;
    private RelativeLayout mAssociatedLookMoreRl;
    private TextView mAssociatedCountMoneyTv;
    private TextView mAssociateSaveCountTv;
    private RecyclerView mAssociatedCourseListRl;
    private Button mBuyNowBtn;
    private LinearLayout mAssociatedCourseLl;
    private LinearLayout mAssociatedRegistionLl;
    private RelativeLayout mAssociatedDetailCourseRl;
    private TextView mCourseCountTv;
    private RecyclerView mRvCourseContain;
    private RelativeLayout mCourseContainRl;
    private TextView mAssociateSaveTitleTv;
    private RelativeLayout mAssociatedDialogRl;
    private CommonMDDialog commonTipDialog;
    /**
     * Starts empty and is replaced as a whole by showTeacherLayout, possibly with null. The
     * teacher-list dialog gets whatever list is held when it is tapped.
     */
    private List<CourseInfoBean.TeachersBean> teacherList = new ArrayList<>();
    /**
     * Empty until showCommonCourseInfo copies the note in. After that it may be null, but a null
     * or empty note also hides the row that opens its dialog.
     */
    private String courseDes = "";
    /**
     * Material name shown by the material dialog. It is null until showCommonCourseInfo runs.
     */
    private String courseMetr;
    /**
     * Kept from the latest showSalesLayout call, even when null, and passed to showCouponDialog
     * when the coupon row is tapped.
     */
    private List<CouponBean> coupons;
    /**
     * Index of the chosen bundle in the selection adapter. It starts at 0, matching the first
     * bundle that successAssociatedRegistrationBean displays. A tap on a selection item overwrites
     * it, and the buy-now button reads it to pick the bundle to purchase.
     */
    private int associtationCoursePosition = 0;

    @Override
    protected CourseInfoPresenter onCreatePresenter() {
        return new CourseInfoPresenter(this);
    }

    @Override
    protected int getTitleRes() {
        return R.string.course_course_detail;
    }


    @Override
    protected void initTopLayout() {
        // The bottom buy label is owned by the base class. The show*Button methods below switch
        // its text and enabled state, and its click is handed to the presenter.
        isbuy_tv = getBottomBuyTextView();
        mTitleTxt = findViewById(R.id.tv_title);
        mPriceLayout = getViewById(R.id.price_layout);
        mStoreNumTxt = getViewById(R.id.store_count_txt);
        mStoreDescTxt = getViewById(R.id.store_desc_txt);
        // A colour state list is used so that toggling setEnabled in showCourseStoreNum also
        // changes the count's colour.
        mStoreNumTxt.setTextColor(getResources().getColorStateList(R.color.common_store_selector));
        mPromotionRl = getViewById(R.id.promotion_layout);
        courseDateTv = findViewById(R.id.course_date_tv);
        dateLl = findViewById(R.id.date_ll);
        courseAddressTv = findViewById(R.id.course_address_tv);
        addressLl = findViewById(R.id.ll_address);

        mDescTxt = getViewById(R.id.desc_txt);
        mRefundeIv = getViewById(R.id.refund_icon);

        mPromotionTitle = getViewById(R.id.promotion_tittle_tv);
        mVipLayout = getViewById(R.id.promotion_vip_layout);
        mVipContentTv = getViewById(R.id.promotion_vip_content_tv);
        mVipArrow = getViewById(R.id.course_vip_arrow_iv);

        mCouponLayout = getViewById(R.id.promotion_coupon_layout);
        mCouponArrow = getViewById(R.id.course_coupon_arrow_iv);
        mCouponTv = getViewById(R.id.promotion_coupon_content_tv);

        mMterialLayout = getViewById(R.id.promotion_material_layout);
        mMterialArrow = getViewById(R.id.course_material_arrow_iv);
        mMterialTv = getViewById(R.id.promotion_material_content_tv);


        mCourseDesLayout = getViewById(R.id.course_des_layout);
        mCourseTittleTv = getViewById(R.id.course_des_tittle_tv);
        mCourseContentTv = getViewById(R.id.course_des_content_tv);
        mDesArrow = getViewById(R.id.course_material_arrow_iv);

        mTeacherArrowLayout = getViewById(R.id.teacher_arrow);
        teacherRl = getViewById(R.id.ll_teacher);
        teacherContainer = getViewById(R.id.teacher_group_layout);


        mAssociatedSelectionRl = (RecyclerView) findViewById(R.id.rl_associated_selection);
        mAssociatedTitleRl = (RecyclerView) findViewById(R.id.rl_associated_title);
        mAssociatedCountTv = (TextView) findViewById(R.id.tv_associated_count);
        mAssociatedLookMoreRl = (RelativeLayout) findViewById(R.id.rl_associated_look_more);
        mAssociatedCountMoneyTv = (TextView) findViewById(R.id.tv_associated_count_money);
        mAssociateSaveCountTv = (TextView) findViewById(R.id.tv_associate_save_count);
        mAssociatedCourseListRl = (RecyclerView) findViewById(R.id.rl_associated_course_list);
        mBuyNowBtn = (Button) findViewById(R.id.btn_buy_now);
        mAssociatedCourseLl = (LinearLayout) findViewById(R.id.ll_associated_course);
        mAssociatedRegistionLl = (LinearLayout) findViewById(R.id.ll_associated_registion);
        mAssociatedDetailCourseRl = (RelativeLayout) findViewById(R.id.rl_associated_detail_course);
        mCourseCountTv = (TextView) findViewById(R.id.tv_course_count);
        mRvCourseContain = (RecyclerView) findViewById(R.id.rv_course_contain);
        mCourseContainRl = (RelativeLayout) findViewById(R.id.rl_course_contain);
        // The adapters must exist here because registerListener attaches item click listeners to
        // them and would fail on null fields if it ran first.
        associatedSelectionAdapter = Module_courseAdapterHelper.getAssociatedselectionAdapter(this);
        associatedtitleAdapter = Module_courseAdapterHelper.getAssociatedtitleAdapter(this);
        associatedCourseAdapter = Module_courseAdapterHelper.getAssociatedAdapter(this);
        courseContainAdapter = Module_courseAdapterHelper.getCoursecontainAdapter(this);
        // The selection and title lists scroll horizontally. The contained-course and
        // bundle-course lists scroll vertically.
        mAssociatedSelectionRl.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mAssociatedSelectionRl.setAdapter(associatedSelectionAdapter);
        mAssociatedTitleRl.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mAssociatedTitleRl.setAdapter(associatedtitleAdapter);
        mRvCourseContain.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRvCourseContain.setAdapter(courseContainAdapter);
        mAssociatedCourseListRl.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAssociatedCourseListRl.setAdapter(associatedCourseAdapter);
        mAssociateSaveTitleTv = (TextView) findViewById(R.id.tv_associate_save_title);
        mAssociatedDialogRl = (RelativeLayout) findViewById(R.id.rl_associated_dialog);
    }

    @Override
    protected int getTopLayoutRes() {
        return R.layout.course_layout_course_info_top;
    }

    @Override
    protected void registerListener() {
        // The base class registers its own listeners first. This class then adds the bus
        // subscriptions and the click handlers for the views found in initTopLayout.
        super.registerListener();

        // Each subscription is tied to this activity. This consumer reacts only to action type
        // 333: it shows a success toast and lets the presenter handle the purchase. Every other
        // type is ignored here.
        RxBus.getInstanceBus().registerRxBus(this, RxOrderMessage.class, new Consumer<RxOrderMessage>() {
            @Override
            public void accept(RxOrderMessage message) throws Exception {
                if (message.getActionType() == 333) {
                    Toast.makeText(CourseInfoActivity.this, getString(R.string.course_buy_success), Toast.LENGTH_SHORT).show();
                    mPresenter.handleBuySuccess();
                }
            }
        });

        // A second consumer on the same event class. Both consumers receive every RxOrderMessage
        // and each filters its own action type. Type 17 asks the presenter for the order's code,
        // which comes back through showQrDialog.
        RxBus.getInstanceBus().registerRxBus(this, RxOrderMessage.class, new Consumer<RxOrderMessage>() {
            @Override
            public void accept(RxOrderMessage message) throws Exception {
                if (message.getActionType() == 17) {
                    mPresenter.getQrCode(message.getOrderId());
                }
            }
        });

        // Only login type 1002 triggers a reload. The reload uses the stored courseId, so price,
        // buttons and sales rows are redrawn for the new session.
        RxBus.getInstanceBus().registerRxBus(this, RxLoginBean.class, new Consumer<RxLoginBean>() {
            @Override
            public void accept(RxLoginBean bean) throws Exception {
                if (bean.getLoginType() == 1002) {
                    mPresenter.getCourseInfo(courseId);
                }
            }
        });
        isbuy_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter decides what the tap does, based on the state it picked the label
                // for.
                mPresenter.handleBuyClick();
            }
        });

        mVipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation to the member centre happens only when the base class's checkLogin
                // returns true.
                if (checkLogin()) {
                    ARouter.getInstance().build("/user/membercenter").navigation();
                }
            }
        });
        mCouponLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The coupon row is only visible when showSalesLayout received a non-empty list
                // and a positive original price. In that case coupons holds that list.
                showCouponDialog(coupons);
            }
        });

        mMterialLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tap builds a new bottom dialog. It sets a fixed title and shows the
                // material name held in courseMetr.
                CourseBottomDialog dialog = new CourseBottomDialog(CourseInfoActivity.this);
                dialog.setTittle("活动");
                dialog.setData(courseMetr);
                dialog.show();
            }
        });
        mCourseDesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the material dialog, no title is set; only the stored course note is
                // shown.
                CourseBottomDialog dialog = new CourseBottomDialog(CourseInfoActivity.this);
                dialog.setData(courseDes);
                dialog.show();
            }
        });

        mTeacherArrowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CourseTeacherListDialog dialog = new CourseTeacherListDialog(CourseInfoActivity.this);
                dialog.setAdapterList(teacherList);
                dialog.show();
            }
        });
        mAssociatedLookMoreRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The look-more row and the detail row toggle each other. Expanding shows the
                // bundle course list and hides look-more; the detail row reverses that.
                mAssociatedCourseLl.setVisibility(View.VISIBLE);
                mAssociatedLookMoreRl.setVisibility(View.GONE);
            }
        });
        mAssociatedDetailCourseRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAssociatedCourseLl.setVisibility(View.GONE);
                mAssociatedLookMoreRl.setVisibility(View.VISIBLE);
            }
        });
        associatedSelectionAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<AssociatedRegistrationBean>() {
            @Override
            public void onItemClick(BaseViewHolder viewHolder, int viewType, View view, AssociatedRegistrationBean item) {
                ((AssociatedSelectionHolder) viewHolder).setCurrentPosition(viewType);
                associtationCoursePosition = viewType;
                setAssociatedData(item.getCourseList(), item.getSavePrice(), item.getCoursePrice());
                associatedSelectionAdapter.notifyDataSetChanged();
            }
        });
        associatedtitleAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<AssociatedRegistrationCourseBean>() {
            @Override
            public void onItemClick(BaseViewHolder viewHolder, int viewType, View view, AssociatedRegistrationCourseBean item) {
                // All three course lists open another instance of this screen through the same
                // route, passing the tapped item's numeric id as the string extra.
                ARouter.getInstance().build("/course/info").withString(EXTRA_COURSE_ID, String.valueOf(item.getId())).navigation();
            }
        });
        associatedCourseAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<AssociatedRegistrationCourseBean>() {
            @Override
            public void onItemClick(BaseViewHolder viewHolder, int viewType, View view, AssociatedRegistrationCourseBean item) {
                ARouter.getInstance().build("/course/info").withString(EXTRA_COURSE_ID, String.valueOf(item.getId())).navigation();
            }
        });
        courseContainAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<SystemCourseInfoBean>() {
            @Override
            public void onItemClick(BaseViewHolder viewHolder, int viewType, View view, SystemCourseInfoBean item) {
                ARouter.getInstance().build("/course/info").withString(EXTRA_COURSE_ID, String.valueOf(item.getId())).navigation();
            }
        });

        mBuyNowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Purchases the bundle at associtationCoursePosition. This requires the selection
                // adapter to hold an item at that index, which is 0 or an index taken from a
                // tapped item.
                mPresenter.handleBuyAssociatedClick((AssociatedRegistrationBean) associatedSelectionAdapter.getAllItems().get(associtationCoursePosition));
            }
        });
    }

    @Override
    protected void onJoinGroup(int groupId) {
        // The base class supplies the group id, and the presenter performs the join.
        mPresenter.joinGroup(groupId);
    }

    @Override
    protected boolean shouldShowSalesLayout() {
        // Reads mCourseType, so the result depends on whether setCourseType has already run.
        // Before that the type is 0 and the sales layout counts as shown.
        return mCourseType != 7;
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The id is fetched once per creation. The login subscription reuses it for later reloads.
        courseId = getIntent().getStringExtra(EXTRA_COURSE_ID);
        mPresenter.getCourseInfo(courseId);
    }


    @Override
    public void SuccessBjyToken(BjyTokenBean bjyTokenBean) {
        // Plays the token requested by showCourseDetail when the room's play type is 2.
        VideoPlayHelper.playVideo(bjyTokenBean);
    }

    @Override
    public void showCommonCourseInfo(CourseInfoBean.InfoBean infoBean) {
        // Both values are kept so the description and material dialogs can show them later,
        // independently of the rows' visibility.
        courseDes = infoBean.getNote();
        courseMetr = infoBean.getMaterial_name();

        // Passes the title, a fixed 0 and the coupon flag to SalesHelper, which writes the
        // decorated title into mTitleTxt.
        SalesHelper.setSalesText(this, infoBean.getTitle(), 0, infoBean.getIs_has_coupon(), mTitleTxt);

        // Only need_address 1 shows the material row and its name, and also reveals the promotion
        // title. Whether the whole promotion block shows is worked out later in showSalesLayout
        // from the three rows.
        if (infoBean.getNeed_address() == 1) {
            mMterialLayout.setVisibility(View.VISIBLE);
            mMterialTv.setText(infoBean.getMaterial_name());
            mPromotionTitle.setVisibility(View.VISIBLE);
        } else {
            mMterialLayout.setVisibility(View.GONE);
        }

        // A null or empty note hides the description row, so its dialog can't be opened with
        // nothing to show.
        if (infoBean.getNote() == null || "".equals(infoBean.getNote())) {
            mCourseDesLayout.setVisibility(View.GONE);
        } else {
            mCourseDesLayout.setVisibility(View.VISIBLE);
            mCourseContentTv.setText(infoBean.getNote());
        }


        // The badge is made visible first and hidden again in the fallback branch. Pay states 5
        // and 6 each select their own drawable, and any other state leaves no badge.
        mRefundeIv.setVisibility(View.VISIBLE);
        if (infoBean.getPay_states() == 5) {
            mRefundeIv.setBackground(getResources().getDrawable(R.drawable.course_backing_money));
        } else if (infoBean.getPay_states() == 6) {
            mRefundeIv.setBackground(getResources().getDrawable(R.drawable.course_backed_money));
        } else {
            mRefundeIv.setVisibility(View.GONE);
        }

    }


    @Override
    public void showSystemCourseDetail(CourseInfoBean courseInfoBean, String detail) {
        // The system course gets two tabs: a web detail page, and a datum fragment built from the
        // course id, bought flag and pay state.
        List<String> titles = new ArrayList<>();
        titles.add("课程详情");
        titles.add("课程大纲");
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(BjyWebViewFragment.newInstcace(detail));
        CourseInfoBean.InfoBean course = courseInfoBean.getInfo();
        fragments.add(CourseSystemDatumFragment.newInstance(course.getId(), course.getIs_buy(), course.getPay_states()));

        setBottomLayout(titles, fragments);
        // Reveals the bundle savings row. Its text is formatted with the number of included
        // courses and the save price converted by PriceUtil.
        mAssociatedDialogRl.setVisibility(View.VISIBLE);
        mAssociateSaveTitleTv.setText(getString(R.string.course_associated_save_count, courseInfoBean.getCourse().size(), PriceUtil.getCommonPrice(courseInfoBean.getInfo().getSave_price())));
    }

    @Override
    public void showFullCourseDetail(List<CourseInfoBean.ListBean> list, String detail, CourseInfoBean.InfoBean info, List<DatumBean> courseMaterialList, CourseInfoBean.RoomInfo roomInfo) {
        // The full course gets three tabs: the web detail, an outline built from the chapter list,
        // info and room info, and comments for this courseId.
        List<String> titles = new ArrayList<>();
        titles.add("课程详情");
        titles.add("课程大纲");
        titles.add("课程评论");
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(BjyWebViewFragment.newInstcace(detail));
        fragments.add(CourseOutFragment.newInstance(list, info, roomInfo));
        fragments.add(CommentFragment.newInstance(courseId, 1));          // 1 代表是课程评论tab
        setBottomLayout(titles, fragments);
    }

    @Override
    public void showDoubleCourseDetail(String detail, int count) {
        // The double course gets two tabs, web detail and comments, with no outline.
        List<String> titles = new ArrayList<>();
        titles.add("课程详情");
        titles.add("课程评论");
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(BjyWebViewFragment.newInstcace(detail));
        fragments.add(CommentFragment.newInstance(courseId, 1));          // 1 代表是课程评论tab
        setBottomLayout(titles, fragments);
    }

    @Override
    public void showCommonPrice(int currentPrice, int originPrice, int buyNum, GroupBuyBean groupBuyBean) {
        // showCommonPrice passes current, original, buyer count and group-buy data to the price
        // layout; showNormalPrice passes only the current price and group-buy data.
        mPriceLayout.setPrice(currentPrice, originPrice, buyNum, groupBuyBean);
    }

    @Override
    public void showNormalPrice(int currentPrice, GroupBuyBean groupBuyBean) {
        mPriceLayout.setNormalPrice(currentPrice, groupBuyBean);
    }

    @Override
    public void setCourseType(int courseType) {
        // Stored only for shouldShowSalesLayout.
        this.mCourseType = courseType;
    }

    @Override
    public void finishPage() {
        finish();
    }

    @Override
    public void showFreeView(CourseInfoBean.InfoBean info) {
        // The free view hides the store count and its description, and switches the price layout
        // to its simple free display.
        mStoreDescTxt.setVisibility(View.GONE);
        mStoreNumTxt.setVisibility(View.GONE);
        mPriceLayout.showSimpleFree();
    }

    @Override
    public void successAssociatedRegistrationBean(List<AssociatedRegistrationBean> list) {
        // A null or empty list leaves the bundle block as it was. Otherwise the block is shown,
        // the options are loaded into the selection adapter, and the first bundle's courses are
        // displayed to match the default index 0.
        if (list != null && list.size() > 0) {
            Logger.dTag("main1", "" + list.size());
            mAssociatedRegistionLl.setVisibility(View.VISIBLE);
            associatedSelectionAdapter.addAll(list, true);
            AssociatedRegistrationBean bean = list.get(0);
            setAssociatedData(bean.getCourseList(), bean.getSavePrice(), bean.getCoursePrice());
        }
    }

    @Override
    public void successSystemCourseInfo(List<SystemCourseInfoBean> list) {
        // A null or empty list leaves the contained-course block untouched. Otherwise the block is
        // shown with a count text built from the list size, and the list is loaded into its
        // adapter.
        if (list != null && list.size() > 0) {
            Logger.dTag("main1", "" + list.size());
            mCourseContainRl.setVisibility(View.VISIBLE);
            mCourseCountTv.setText(getString(R.string.course_count, list.size()));
            courseContainAdapter.addAll(list, true);
        }
    }

    @Override
    public void showDelPrice(CourseInfoBean.InfoBean mCourseInfo) {
        // Passes the course's old price to the price layout.
        mPriceLayout.setDelPrice(mCourseInfo.getOld_price());
    }

    @Override
    public void showQrDialog(CodeBean bean) {
        // The view is inflated before the null check, so a null bean returns with nothing shown.
        View view = LayoutInflater.from(this).inflate(R.layout.course_order_code_dialog_layout, null);
        TextView title = (TextView) view.findViewById(R.id.title);
        TextView code = (TextView) view.findViewById(R.id.code_txt);
        ImageView codeImg = (ImageView) view.findViewById(R.id.code_img);
        TextView btn = (TextView) view.findViewById(R.id.code_btn);
        ImageView closeImg = (ImageView) view.findViewById(R.id.close_img);

        if (bean == null) return;

        // Type 2 hides the title row and shows the bean's title as the code text. Any other type
        // shows the title and puts the code number in the code text. The button label changes to
        // match.
        if (bean.getType() == 2) {
            title.setVisibility(View.GONE);
            code.setText(bean.getTitle());
            btn.setText("复制公众号");
        } else {
            title.setText(bean.getTitle());
            title.setVisibility(View.VISIBLE);
            code.setText(bean.getCodeNum());
            btn.setText("复制微信号");
        }

        // The code image is loaded through GlideManager from the bean's image URL.
        GlideManager.getInstance().setCommonPhoto(codeImg, this, bean.getImgUrl());
        CommonDialog qrDialog = BJYDialogFactory.buildCommonDialog(this);
        // The dialog is sized with a 0.8 width scale and a 0.6 maximum-height scale and shown
        // before the button handlers are attached.
        qrDialog.setCustomView(view).setMaxHeightScale(0.6f)
                .setWidthScale(0.8f);
        qrDialog.show();
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The copied text follows the displayed case: the code number by default, the copy
                // title for type 2. After copying, the handler launches the external app and
                // closes the dialog.
                String copyCode = bean.getCodeNum();
                if (bean.getType() == 2) {
                    copyCode = bean.getCopyTitle();
                }
                copyCode(copyCode);
                openWxChat();
                qrDialog.dismiss();
            }
        });
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qrDialog.dismiss();
            }
        });
    }

    /**
     * Expects a non-empty course list. The last course's plus flag is switched off, so with 3
     * courses only courses 0 and 1 keep theirs. The same list feeds both the title and course
     * adapters. savePrice fills the count text and the saving text, and the course price fills the
     * total text, each formatted by PriceUtil.
     */
    private void setAssociatedData(List<AssociatedRegistrationCourseBean> list, int savePrice, int couursePrice) {
        list.get(list.size() - 1).setShowPlus(false);
        associatedtitleAdapter.addAll(list, true);
        associatedCourseAdapter.addAll(list, true);
        mAssociatedCountTv.setText(getString(R.string.course_link_count, PriceUtil.getCommonPrice(savePrice)));
        mAssociatedCountMoneyTv.setText(getString(R.string.course_link_discount_count, PriceUtil.getCommonPrice(couursePrice)));
        mAssociateSaveCountTv.setText(getString(R.string.course_link_discount_money, PriceUtil.getCommonPrice(savePrice)));
    }

    @Override
    public void showSingleCourseDetail(String detail) {
        // The single course gets only the web detail tab.
        List<String> titles = new ArrayList<>();
        titles.add("课程详情");
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(BjyWebViewFragment.newInstcace(detail));
        setBottomLayout(titles, fragments);
    }

    @Override
    public void showCourseDetail(CourseInfoBean courseInfoBean) {
        // Course types 1 and 4 need room info; without it the method returns before selecting any
        // tab. With play type 2 the presenter is asked for a token for the room's chapter id, and
        // playback follows in SuccessBjyToken. Otherwise tab 1 is selected, and type 1 also calls
        // selectNextLiveCourse. Any other type just selects tab 1, so type 4 with play type 1
        // behaves like that too.
        CourseInfoBean.InfoBean infoBean = courseInfoBean.getInfo();
        int courseType = infoBean.getCourse_type();
        if (courseType == 1 || courseType == 4) {
            if (courseInfoBean.getRoom_info() == null) return;
            if (courseInfoBean.getRoom_info().getPlay_type() == 2) {                                    //直播类型 1 直播头 2 回放头
                if (courseInfoBean.getRoom_info() != null) {
                    mPresenter.getBjyToken(String.valueOf(courseInfoBean.getRoom_info().getCourse_chapter_id()));
                }
            } else {
                selectPage(1);
                if (courseType == 1) {
                    selectNextLiveCourse();
                }
            }
        } else {
            selectPage(1);
        }
    }


    @Override
    public void showLiveDescView(String about, int size, int total_size) {
        // Live, system, record and public descriptions each format their arguments into a string
        // resource and write it into the shared description text. System courses reuse the live
        // format.
        mDescTxt.setText(getString(R.string.course_live_desc, about, size, total_size));
    }

    @Override
    public void showPriceLayout() {
        mPriceLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRecordDescView(int materialSize, int complete, int countSeconds) {
        mDescTxt.setText(getString(R.string.course_record_desc, materialSize, complete, countSeconds));
    }

    @Override
    public void showSystemView(String about, int size, int total_size) {
        mDescTxt.setText(getString(R.string.course_live_desc, about, size, total_size));
    }

    @Override
    public void showPublicDescView(String about, int size) {
        mDescTxt.setText(getString(R.string.course_public_desc, about, size));
    }

    @Override
    public void showSalesLayout(final List<CouponBean> _coupons, final int originPrice, int currentPrice, boolean canUseCoupon, int cashback, GroupBuyBean groupBuyBean, boolean canUseDiscount) {

        // Stored before any checks so the coupon dialog always sees the latest value, including
        // null.
        coupons = _coupons;
        // The coupon row is hidden when there are no coupons or the original price is zero or
        // below. For example, originPrice 0 with two coupons still hides it. Otherwise the first
        // coupon's amount is formatted into the row text and the promotion title is shown.
        if (_coupons == null || _coupons.size() <= 0 || originPrice <= 0) {
            mCouponLayout.setVisibility(View.GONE);
        } else {
            mCouponLayout.setVisibility(View.VISIBLE);
            String str = _coupons.get(0).getAccount();
            mCouponLayout.setVisibility(View.VISIBLE);
            mCouponTv.setText(getString(R.string.common_coupon_desc, PriceUtil.getCommonPrice(str)));
            mPromotionTitle.setVisibility(View.VISIBLE);
        }

        // When coupons can't be used, cashback equals 1 and the original price is non-zero, the
        // promotion title is shown.
        if (!canUseCoupon && cashback == 1) {
            PriceUtil.getCommonPrice(originPrice - currentPrice);
            if (originPrice != 0) {
                mPromotionTitle.setVisibility(View.VISIBLE);
            }
        }

        // The promotion block is hidden only when the VIP, coupon and material rows are all gone.
        // Otherwise it is shown again.
        if (mVipLayout.getVisibility() == View.GONE
                && mCouponLayout.getVisibility() == View.GONE
                && mMterialLayout.getVisibility() == View.GONE) {
            mPromotionRl.setVisibility(View.GONE);
        } else {
            mPromotionRl.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void showTeacherLayout(final List<CourseInfoBean.TeachersBean> teachersBeanList) {
        // The list replaces teacherList even when it is null. In that case, or when it is empty,
        // the whole teacher container is hidden.
        teacherList = teachersBeanList;
        if (teacherList == null || teacherList.size() == 0) {
            teacherContainer.setVisibility(View.GONE);
        } else {
            teacherContainer.setVisibility(View.VISIBLE);
            // There are exactly three fixed child slots, and getSafeItem yields null past the
            // list's end. With 2 teachers, slots 0 and 1 are filled and slot 2 is hidden. Filled
            // children are cast to TeacherView.
            for (int i = 0; i < 3; i++) {
                final CourseInfoBean.TeachersBean bean = getSafeItem(teachersBeanList, i);
                if (bean == null) {
                    teacherRl.getChildAt(i).setVisibility(View.GONE);
                } else {
                    TeacherView childView = (TeacherView) teacherRl.getChildAt(i);
                    childView.setVisibility(View.VISIBLE);
                    childView.setContent(bean);
                    // The loop index is copied so each click reads its own teacher from the list.
                    // Only entries whose isTeacher is true open the teacher detail route with
                    // teacher_id.
                    final int j = i;
                    childView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CourseInfoBean.TeachersBean bean = teachersBeanList.get(j);
                            if (bean.isTeacher()) {
                                ARouter.getInstance().build("/teacher/teacherdetail").withString("teacher_id", bean.getTeacher_id()).navigation();
                            }
                        }
                    });

                }
            }
        }
    }

    /**
     * Returns null for a null list or an index at or past its size, letting the caller hide that
     * slot instead of failing.
     */
    private <T> T getSafeItem(List<T> tList, int i) {
        if (tList == null)
            return null;
        else if (tList.size() > i) return tList.get(i);
        else return null;
    }

    @Override
    public void showContent() {
        // Delegates to the base class's status view to switch from the loading state to the
        // content.
        multipleStatusView.showContent();
    }

    @Override
    public void showWatchButton() {
        isbuy_tv.setText(R.string.course_watch_now);
        isbuy_tv.setEnabled(true);
    }

    @Override
    public void showRegisterButton(boolean enable) {
        // The register and sign labels take their enabled flag from the presenter. The registered
        // label below is always disabled, while the watch, buy, join and study labels are always
        // enabled.
        isbuy_tv.setText(R.string.course_sign_in);
        isbuy_tv.setEnabled(enable);
    }

    @Override
    public void showSignButton(boolean enable) {
        isbuy_tv.setText(R.string.course_not_sign_in);
        isbuy_tv.setEnabled(enable);
    }

    @Override
    public void showRegisteredButton() {
        isbuy_tv.setText(R.string.course_has_sign_in);
        isbuy_tv.setEnabled(false);
    }

    @Override
    public void showBuyButton() {
        isbuy_tv.setText(R.string.course_buy_now);
        isbuy_tv.setEnabled(true);
    }

    @Override
    public void showJoinButton() {
        isbuy_tv.setText(R.string.course_join_study);
        isbuy_tv.setEnabled(true);
    }

    @Override
    public void showStudyButton() {
        isbuy_tv.setText(R.string.course_study_now);
        isbuy_tv.setEnabled(true);
    }

    @Override
    public void showCourseStoreNum(int num) {
        // The count text is disabled for 0, which, through the selector set in initTopLayout,
        // changes its colour. Both the count and its description are made visible.
        mStoreNumTxt.setText(String.valueOf(num));
        mStoreNumTxt.setEnabled(num != 0);
        mStoreNumTxt.setVisibility(View.VISIBLE);
        mStoreDescTxt.setVisibility(View.VISIBLE);
    }

    @Override
    public void showFaceDescView(String aboutClass, String startTime) {
        // The face-to-face view replaces the description text with the date and address rows and
        // fills them with the given values.
        mDescTxt.setVisibility(View.GONE);
        dateLl.setVisibility(View.VISIBLE);
        addressLl.setVisibility(View.VISIBLE);
        courseAddressTv.setText(aboutClass);
        courseDateTv.setText(startTime);
    }

    @Override
    public boolean canRepeatBuy() {
        return false;
    }

    @Override
    public void showFreeCourse() {

    }

    private void openWxChat() {
        // Builds an explicit intent for the hard-coded package and launcher activity, with the
        // launcher category and NEW_TASK flag, and starts it.
        Intent intent = new Intent();
        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(cmp);
        startActivity(intent);
    }

    private void copyCode(String code) {
        // Puts the text on the system clipboard as a plain-text clip with a fixed label, then
        // shows a confirmation toast.
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("Label", code);
        cm.setPrimaryClip(mClipData);
        showToastMsg("已复制到剪切板");
    }

    private void selectNextLiveCourse() {
    }
}
