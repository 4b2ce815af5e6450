/*
 * Home screen fragment that lets the user pick a grade, shows one course tab page per subject
 * returned for that grade, and offers a filter popup of subject and course type. Loading runs
 * through MainTabPresenter: doInit, the grade dialogs and the RxBus grade and login events request
 * tab, course-type and grade lists, and the presenter answers through the Success* callbacks,
 * which rebuild the ViewPager pages and refill four MainMultTypeAdapter instances. These paths
 * share the gradeId, gradeName, subId and courseType fields, and several of them also store
 * gradeId under "search_gradeId" in shared preferences. Confirming the filter forwards grade,
 * subject and type to the BaseCourseFragment page whose id matches subId.
 */
package com.baijiayun.hdjy.module_main.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.adapter.recycleview2.BaseRecyclerAdapter;
import com.baijiayun.basic.adapter.recycleview2.BaseViewHolder;
import com.baijiayun.basic.helper.SharedPrefsHelper;
import com.baijiayun.basic.rxbus.RxBus;
import com.baijiayun.basic.utils.NetUtil;
import com.baijiayun.basic.utils.ToActivityUtil;
import com.baijiayun.basic.widget.MultipleStatusView;
import com.baijiayun.hdjy.module_main.R;
import com.baijiayun.hdjy.module_main.adapter.MainMultTypeAdapter;
import com.baijiayun.hdjy.module_main.bean.AllTabBean;
import com.baijiayun.hdjy.module_main.bean.ChangeUserBean;
import com.baijiayun.hdjy.module_main.bean.CourseTypeBean;
import com.baijiayun.hdjy.module_main.bean.GradeBean;
import com.baijiayun.hdjy.module_main.bean.HomeGradeBean;
import com.baijiayun.hdjy.module_main.bean.HomeTabBean;
import com.baijiayun.hdjy.module_main.mvp.contract.MainTabContract;
import com.baijiayun.hdjy.module_main.mvp.presenter.MainTabPresenter;
import com.baijiayun.hdjy.module_main.popupwindow.FilterPopupWindow;
import com.baijiayun.hdjy.module_main.ui.CourseSearchActivity;
import com.nj.baijiayun.logger.log.Logger;
import com.nj.baijiayun.module_common.bean.UserLoginBean;
import com.nj.baijiayun.module_common.fragment.BjyMvpFragment;
import com.nj.baijiayun.module_common.helper.AppUserInfoHelper;
import com.nj.baijiayun.module_common.taskBean.RxLoginBean;
import com.nj.baijiayun.module_common.taskBean.RxMessageBean;
import com.nj.baijiayun.module_common.template.multiTab.TabFragmentPagerAdapter;
import com.nj.baijiayun.module_common.widget.BJYDialogFactory;
import com.nj.baijiayun.module_common.widget.dialog.CommonGridViewDialog;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainFragment extends BjyMvpFragment<MainTabPresenter> implements MainTabContract.IMainTabView {


    private LinearLayout mTopBarLayout;
    private LinearLayout filter;
    private LinearLayout mSearchLayout;
    private LinearLayout mSelectedGradeLayout;
    private TextView mSelectedGradeTv;
    private ImageView mNoticeImg;
    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    private TabFragmentPagerAdapter adapter;
    private MultipleStatusView mMultiplestatusview;
    /**
     * The grade, subject and course-type adapters back the first-time grade dialog and the two
     * grids of the filter popup; mGradeListAdapter backs the grouped grade picker opened from the
     * top bar.
     */
    private MainMultTypeAdapter mfilterGradeAdapter;
    private MainMultTypeAdapter mfilterCourseTypeAdapter;
    private MainMultTypeAdapter mfilterCourseSubAdapter;
    private MainMultTypeAdapter mGradeListAdapter;
    /**
     * Page fragments in tab order; SuccessIndexData clears and refills this same list, and the
     * filter confirm indexes into it.
     */
    private List<Fragment> fragments;
    private List<String> titles;
    /**
     * Current grade id as a string: null until doInit reads a logged-in user, "0" when the stored
     * user has no grade. Course-type requests parse it with Integer.valueOf.
     */
    private String gradeId;
    private  String gradeName;
    /**
     * Filter selections, "0" until the filter popup first preselects or a user picks an item;
     * subId is matched against tab ids to choose which page to refresh.
     */
    private String subId = "0";
    private String courseType = "0";
    /**
     * Holds one GradeBean per tab, built in the same order as fragments, so an index found here is
     * also the ViewPager page index.
     */
    private List<GradeBean> curseBeanList;
    private List<GradeBean> courseTypeList;
    /**
     * Raw tab entries of the last SuccessIndexData response; the reset button reads its first id.
     */
    private List<HomeTabBean.DataBean.ListBean> list;
    private String uid;
    private UserLoginBean mUserLoginBean;

    /**
     * When true, the next showFilterDialog checks the first subject (or course type) and copies
     * its id into subId (or courseType). Every grade change sets both back to true so the popup
     * restarts from defaults after new data arrives.
     */
    private boolean defaultState = true;
    private boolean defaultStatetype = true;

    @Override
    protected MainTabPresenter onCreatePresenter() {
        return new MainTabPresenter(this);
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // The outer layout is a MultipleStatusView and the real screen is registered as its
        // content, so showNoNetwork and showContent can swap between them.
        setContentView(R.layout.common_multi_status_layout1);
        mMultiplestatusview = (MultipleStatusView) findViewById(R.id.multiplestatusview);
        mMultiplestatusview.setContentViewResId(R.layout.main_fragment_layout);
        // Views and adapters must exist before doInit, because doInit writes mSelectedGradeTv and
        // the presenter callbacks fill these adapters.
        initView();
        // The lists are created before doInit so that callbacks fired by its requests find them
        // ready.
        list = new ArrayList<>();
        curseBeanList = new ArrayList<>();
        courseTypeList = new ArrayList<>();
        doInit();
        // Stores whatever doInit left in gradeId: null for a visitor, otherwise the user's grade
        // id.
        SharedPrefsHelper.saveCommonInfo(getActivity(),"search_gradeId",gradeId);
        registerListener();
        // The requests have already been sent; this only switches the status view, and its retry
        // listener runs doInit again.
        if (!NetUtil.isConnected(getContext())) {
            mMultiplestatusview.showNoNetwork();
        }
    }


    /**
     * Chooses the first requests by login state. A visitor gets tabs and course types for grade 0
     * and the placeholder label. A logged-in user's grade comes from the cached user info, with
     * gradeName taken from it. The grade list request at the end is sent in both cases.
     */
    private void doInit() {
        mUserLoginBean = AppUserInfoHelper.getInstance().getUserInfo();
        if (mUserLoginBean==null){
            mPresenter.getHomeCourseTypeList(0, 0);
            mPresenter.getHomeTabList("1",String.valueOf(0));
            gradeName = "选择年级";
            mSelectedGradeTv.setText(gradeName);
        }else {
            gradeId = String.valueOf(mUserLoginBean.getGradeId());
            gradeName = mUserLoginBean.getGradeName();
            // A stored grade of "0" adds a grade list request and replaces the label with the
            // placeholder; tabs and course types are still requested with grade 0.
            if (gradeId.equals("0")){
                mPresenter.getHomeGradeList("0","1");
                gradeName = "选择年级";
            }
            Logger.d("tester  onCreateViewLazy gradeName"+gradeName);
            mPresenter.getHomeTabList("1",String.valueOf(gradeId));
            mPresenter.getHomeCourseTypeList(1, Integer.valueOf(gradeId));
        }
        mPresenter.getSetGradeList(1);
    }

    @Override
    public void initView() {
        super.initView();
        mTopBarLayout = (LinearLayout) findViewById(R.id.top_bar_layout);
        filter = (LinearLayout) findViewById(R.id.filter_ll);
        mSearchLayout = (LinearLayout) findViewById(R.id.search_layout);
        mSelectedGradeLayout = (LinearLayout) findViewById(R.id.selected_grade_layout);
        mSelectedGradeTv = (TextView) findViewById(R.id.selected_grade_tv);
        mNoticeImg = (ImageView) findViewById(R.id.notice_img);
        mTabLayout = (TabLayout)findViewById(R.id.mtabLayout);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        mViewPager.setOffscreenPageLimit(3);
        mfilterGradeAdapter = new MainMultTypeAdapter(getActivity());
        mfilterCourseSubAdapter = new MainMultTypeAdapter(getActivity());
        mfilterCourseTypeAdapter = new MainMultTypeAdapter(getActivity());
        mGradeListAdapter = new MainMultTypeAdapter(getActivity());
        fragments = new ArrayList<>();
    }

    @Override
    public void SuccessIndexData(HomeTabBean mData) {
        int no_data = mData.getData().getNo_data();
        Logger.d("tester  SuccessIndexData no_data"+no_data);
        // A no_data value of 2 forces the placeholder label; otherwise the label shows the
        // gradeName already set by the caller.
        if (no_data==2){
            gradeName = "选择年级";
        }
        mSelectedGradeTv.setText(gradeName);
        Logger.d("tester  SuccessIndexData gradeName"+gradeName);
        list.clear();
        fragments.clear();
        list = mData.getData().getList();
        titles = new ArrayList<>();
        for (int i = 0; i <list.size() ; i++) {
            titles.add(list.get(i).getDetail_name());
            BaseCourseFragment fragment = BaseCourseFragment.newInstanceFragment(gradeId,String.valueOf(list.get(i).getId()),i,"");
            fragments.add(fragment);
        }
        // The TabLayout is re-linked after the adapter is set so its tabs take their titles from
        // the new pages.
        adapter = new TabFragmentPagerAdapter(getChildFragmentManager(),fragments,titles);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.setCurrentItem(0);
        if (curseBeanList!=null)
            curseBeanList.clear();
        for (int i = 0; i <mData.getData().getList().size() ; i++) {
            GradeBean bean = new GradeBean();
            bean.setGrade_name(mData.getData().getList().get(i).getDetail_name());
            bean.setCourseId(String.valueOf(mData.getData().getList().get(i).getId()));
            curseBeanList.add(bean);
        }
        mfilterCourseSubAdapter.clear();
        mfilterCourseSubAdapter.addAll(curseBeanList);
    }

    /**
     * Linear search for the position whose courseId equals subId. Returns 0 when nothing matches
     * or the list is empty, so the filter confirm falls back to the first page. Example: courseIds
     * "3" and "7" with subId "7" give 1; subId "9" gives 0.
     */
    private int getCurrentFragment(List<GradeBean> curseBeanList, String subId) {
        for (int i = 0; i <curseBeanList.size() ; i++) {
            String courseId = String.valueOf(curseBeanList.get(i).getCourseId());
            if(courseId.equals(subId))
                return i;
        }
        return 0;
    }

    @Override
    public void SuccessGradeDate(AllTabBean mData) {
        List<AllTabBean.DataBean> list = mData.getData();
        List<GradeBean> mAllItems = new ArrayList<>();
        mfilterGradeAdapter.clear();
        if (list.size()==0)
            gradeName = "选择年级";
        for (int i = 0; i <list.size() ; i++) {
            GradeBean gradeBean = new GradeBean();
            gradeBean.setGrade_name(list.get(i).getDetail_name());
            gradeBean.setGrade_id(String.valueOf(list.get(i).getId()));
            mAllItems.add(gradeBean);
        }
        mSelectedGradeTv.setText(gradeName);
        mfilterGradeAdapter.addAll(mAllItems);
        // The picker opens only when grades arrived and the stored grade is "0"; writing
        // "0".equals(gradeId) also covers a null gradeId, which skips the dialog.
        if (mAllItems.size()!=0 && "0".equals(gradeId)){
            showSelectedGradeDialog();
        }
    }

    @Override
    public void SuccessCourseTypeDate(CourseTypeBean mData) {
        courseTypeList.clear();
        for (int i = 0; i <mData.getData().size() ; i++) {
            GradeBean bean = new GradeBean();
            bean.setGrade_name(mData.getData().get(i).getName());
            bean.setCourseId(String.valueOf(mData.getData().get(i).getId()));
            bean.setCourseType(String.valueOf(mData.getData().get(i).getId()));
            courseTypeList.add(bean);
        }
            mfilterCourseTypeAdapter.clear();
            mfilterCourseTypeAdapter.addAll(courseTypeList);
    }

    @Override
    public void SucessGradeList(HomeGradeBean mData) {
        List<GradeBean> list = new ArrayList<>();
        mGradeListAdapter.clear();
        for (int i = 0; i <mData.getData().size() ; i++) {
            GradeBean bean = new GradeBean();
            bean.setGrade_id(String.valueOf(mData.getData().get(i).getId()));
            bean.setGrade_name(mData.getData().get(i).getMap_name());
            bean.setViee_type(1);
            list.add(bean);
            for (int j = 0; j <mData.getData().get(i).getList().size() ; j++) {
                GradeBean gradeBean = new GradeBean();
                gradeBean.setGrade_id(String.valueOf(mData.getData().get(i).getList().get(j).getDetail_id()));
                gradeBean.setGrade_name(mData.getData().get(i).getList().get(j).getDetail_name());
                list.add(gradeBean);
            }
        }
        mGradeListAdapter.addAll(list);
    }

    @Override
    public void SucessUpUserInfo(ChangeUserBean childAreaListBean) {
        mUserLoginBean = AppUserInfoHelper.getInstance().getUserInfo();
        mUserLoginBean.setGradeId(Integer.valueOf(gradeId));
        SharedPrefsHelper.saveCommonInfo(getActivity(),"search_gradeId",gradeId);
        AppUserInfoHelper.getInstance().saveLoginInfo(mUserLoginBean);
    }

    /**
     * The failure callbacks only hide the loading dialog; they leave the status view and any
     * existing pages as they are.
     */
    @Override
    public void showNoNetWork() {
        hidLoadDiaLog();
    }

    @Override
    public void showNoData() {
        hidLoadDiaLog();
    }

    @Override
    public void showErrorData() {
        hidLoadDiaLog();
    }

    @Override
    public void showLoadV(String s) {
        showLoadDiaLog(s);
    }

    @Override
    public void showLoadView() {

    }

    @Override
    public void closeLoadV() {
        hidLoadDiaLog();
    }

    @Override
    public void showToastMsg(String msg) {

    }

    @Override
    protected void registerListener() {
        super.registerListener();
        mNoticeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserLoginBean userInfo = AppUserInfoHelper.getInstance().getUserInfo();
                if (userInfo==null){
                    jumpToLogin();
                }else {
                    ARouter.getInstance().build("/public/notice").navigation();
                }
            }
        });

        mSearchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToActivityUtil.newInsance().toNextActivity(getActivity(), CourseSearchActivity.class);
            }
        });
        // Two separate consumers subscribe to RxMessageBean, and each ignores the types it does
        // not handle.
        RxBus.getInstanceBus().registerRxBus(this, RxMessageBean.class, new Consumer<RxMessageBean>() {
            @Override
            public void accept(RxMessageBean rxMessageBean) throws Exception {
                // Type 3301: an extras value of "1" shows the new-notice icon, and any other value
                // shows the plain icon.
                if(rxMessageBean.getMessageType() == 3301){
                    boolean hasNewNotice = "1".equals(rxMessageBean.getExtras());
                    mNoticeImg.setImageResource(hasNewNotice ? R.drawable.main_news_new_icon : R.drawable.main_news_icon);
                }
            }
        });

        RxBus.getInstanceBus().registerRxBus(this, RxMessageBean.class, new Consumer<RxMessageBean>() {
            @Override
            public void accept(RxMessageBean rxMessageBean) throws Exception {
                // Type 3601 carries the grade id in message and the name in extras. The label is
                // not set here; SuccessIndexData shows the new gradeName once the tab list
                // returns.
                if(rxMessageBean.getMessageType() ==3601){
                    defaultState = true;
                    defaultStatetype = true;
                    gradeId = rxMessageBean.getMessage();
                    gradeName = rxMessageBean.getExtras();
                    mPresenter.getHomeTabList("1",gradeId);
                    mPresenter.getHomeCourseTypeList(1,Integer.valueOf(gradeId));
                    SharedPrefsHelper.saveCommonInfo(getActivity(),"search_gradeId",gradeId);
                }
            }
        });

        RxBus.getInstanceBus().registerRxBus(this, RxLoginBean.class, new Consumer<RxLoginBean>() {
            @Override
            public void accept(RxLoginBean rxLoginBean) throws Exception {

                // Type 1002 re-reads the grade and uid from the cached user. A grade of 0 shows
                // the placeholder and requests the grade list, then tabs and course types are
                // reloaded for the grade read.
                if(rxLoginBean.getLoginType() == 1002){
                    gradeName = AppUserInfoHelper.getInstance().getUserInfo().getGradeName();
                    mSelectedGradeTv.setText(gradeName);
                    gradeId = String.valueOf(AppUserInfoHelper.getInstance().getUserInfo().getGradeId());
                    uid = AppUserInfoHelper.getInstance().getUserInfo().getUid();
                    if (AppUserInfoHelper.getInstance().getUserInfo().getGradeId()==0){
                        mSelectedGradeTv.setText("选择年级");
                        mPresenter.getHomeGradeList("0","1");
                    }
                    mPresenter.getHomeTabList("1",String.valueOf(gradeId));
                    mPresenter.getHomeCourseTypeList(1,Integer.valueOf(gradeId));
                }
            }
        });

        mSelectedGradeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSetGradeDialog();
            }
        });
        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilterDialog();
            }
        });

        /**
         * 断网,重试
         */
        mMultiplestatusview.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry does nothing while still offline, so the no-network view stays until a
                // connection exists.
                if (NetUtil.isConnected(getContext())){
                mMultiplestatusview.showContent();
                doInit();
                }
            }
        });
    }

    /**
     * Grade picker that cannot be dismissed by an outside touch or back, so only a selection
     * closes it. It uses a three-column grid in which parent items span the whole row. A pick
     * sends the grade to the server through upUserInfo, reloads tabs and course types, resets both
     * filter defaults, updates the label and check mark, closes the dialog and stores the grade
     * for search.
     */
    private void showSelectedGradeDialog() {
        CommonGridViewDialog mGroupDialog = BJYDialogFactory.buildCommonGridViewDialog(getActivity());
        RecyclerView recyclerView = mGroupDialog.getRecyclerView();
        mGroupDialog.setCanceledOnTouchOutside(false);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if(((GradeBean) mfilterGradeAdapter.getItem(position)).isParent()){
                    return 3;
                }else {
                    return 1;
                }
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(mfilterGradeAdapter);
        mGroupDialog.setCanceledOnTouchOutside(false);
        mfilterGradeAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<GradeBean>() {
            @Override
            public void onItemClick(BaseViewHolder holder, int position, View itemView, GradeBean data) {
                // uid keeps its previous value when no user is cached.
                if (AppUserInfoHelper.getInstance().getUserInfo()!=null)
                    uid = AppUserInfoHelper.getInstance().getUserInfo().getUid();
                gradeId = data.getGrade_id();
                // Request body for the user update: the user id under "id" and the chosen grade
                // under "grade_id".
                Map<String,String> map = new HashMap<>();
                map.put("id",uid);
                map.put("grade_id",data.getGrade_id());
                Logger.d("testeruserId = "+uid+"------ grade_id = "+data.getGrade_id());
                mPresenter.upUserInfo(map);
                mPresenter.getHomeTabList("1",data.getGrade_id());
                defaultState = true;
                defaultStatetype = true;
                mPresenter.getHomeCourseTypeList(1,Integer.valueOf(gradeId));
                gradeName = data.getGrade_name();
                mSelectedGradeTv.setText(gradeName);
                setCheckedStatus(mfilterGradeAdapter, position, data);
                mGroupDialog.dismiss();
                SharedPrefsHelper.saveCommonInfo(getActivity(),"search_gradeId",gradeId);
            }
        });
        mGroupDialog.show();
        mGroupDialog.setCancelable(false);
    }

    /**
     * Dismissible grade picker over mGradeListAdapter. Before it is shown, the item whose grade_id
     * equals the current gradeId is checked and all others are unchecked, header beans included. A
     * pick reloads tabs and course types and resets the filter defaults like the first-time
     * dialog, but it does not call upUserInfo, so the user's stored grade is not sent to the
     * server here.
     */
    private void showSetGradeDialog() {
        CommonGridViewDialog mGroupDialog = BJYDialogFactory.buildCommonGridViewDialog(getActivity());
        RecyclerView recyclerView = mGroupDialog.getRecyclerView();
        mGroupDialog.setCanceledOnTouchOutside(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if(((GradeBean) mGradeListAdapter.getItem(position)).isParent()){
                    return 3;
                }else {
                    return 1;
                }
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(mGradeListAdapter);
        List<GradeBean> gradeBeanList = mGradeListAdapter.getItems();
        for (int i = 0; i <gradeBeanList.size() ; i++) {
            if (gradeBeanList.get(i).getGrade_id().equals(gradeId)){
                gradeBeanList.get(i).setChecked(true);
            }else {
                gradeBeanList.get(i).setChecked(false);
            }
        }
        mGradeListAdapter.notifyDataSetChanged();
        mGroupDialog.setCanceledOnTouchOutside(true);
        mGradeListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<GradeBean>() {
            @Override
            public void onItemClick(BaseViewHolder holder, int position, View itemView, GradeBean data) {
                gradeId = data.getGrade_id();
                gradeName = data.getGrade_name();
                setCheckedStatus(mGradeListAdapter, position, data);
                mPresenter.getHomeTabList("1",data.getGrade_id());
                defaultState = true;
                defaultStatetype = true;
                mPresenter.getHomeCourseTypeList(1,Integer.valueOf(gradeId));
                mSelectedGradeTv.setText(data.getGrade_name());
                SharedPrefsHelper.saveCommonInfo(getActivity(),"search_gradeId",gradeId);
                mGroupDialog.dismiss();
            }
        });
        mGroupDialog.show();
    }

    /**
     * Builds the filter popup with a subject grid and a type grid, each laid out by
     * getGridLayoutManager. Selections only change subId and courseType and the check marks;
     * nothing is applied until the confirm button is pressed.
     */
    private void showFilterDialog() {
        FilterPopupWindow popupWindow = new FilterPopupWindow(getActivity());
        RecyclerView sub_recyclerView = popupWindow.getSubRecyclerView();
        RecyclerView type_recyclerView = popupWindow.getTypeRecyclerView();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if(((GradeBean) mfilterCourseSubAdapter.getItem(position)).isParent()){
                    return 3;
                }else {
                    return 1;
                }
            }
        });
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if(((GradeBean) mfilterCourseTypeAdapter.getItem(position)).isParent()){
                    return 3;
                }else {
                    return 1;
                }
            }
        });
        sub_recyclerView.setLayoutManager(getGridLayoutManager(mfilterCourseSubAdapter));
        sub_recyclerView.setAdapter(mfilterCourseSubAdapter);
        type_recyclerView.setLayoutManager(getGridLayoutManager(mfilterCourseTypeAdapter));
        type_recyclerView.setAdapter(mfilterCourseTypeAdapter);
        List<GradeBean> sublist = mfilterCourseSubAdapter.getmItems();

        // First opening after a grade change: item 0 is checked and its courseId becomes subId.
        // The flag is cleared only if the list is non-empty, so an empty list retries on the next
        // opening. Example: subjects "3" and "7" give subId "3"; later openings keep the user's
        // choice because the flag is false.
        if (defaultState){
            for (int i = 0; i <sublist.size() ; i++) {
                if (i==0) {
                    sublist.get(i).setChecked(true);
                    defaultState = false;
                    subId = sublist.get(i).getCourseId();
                }else {
                    sublist.get(i).setChecked(false);
                }
            }
        }


        mfilterCourseSubAdapter.notifyDataSetChanged();
        mfilterCourseSubAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<GradeBean>() {
            @Override
            public void onItemClick(BaseViewHolder holder, int position, View itemView, GradeBean data) {
                // setCheckedStatus clears only the first checked item it meets, so a pick other
                // than item 0 also unchecks item 0 here.
                if (position!=0){
                    sublist.get(0).setChecked(false);
                    defaultState = false;
                }
                mfilterCourseSubAdapter.notifyDataSetChanged();
                subId = data.getCourseId();
                setCheckedStatus(mfilterCourseSubAdapter, position, data);

            }
        });

        List<GradeBean> list1 = mfilterCourseTypeAdapter.getmItems();

        // Same default preselection for course types, setting courseType from the first entry.
        if (defaultStatetype){
            for (int i = 0; i <list1.size() ; i++) {
                if (i==0) {
                    list1.get(i).setChecked(true);
                    defaultStatetype = false;
                    courseType = list1.get(0).getCourseId();
                }else {
                    list1.get(i).setChecked(false);
                }
            }
        }

        mfilterCourseTypeAdapter.notifyDataSetChanged();

        mfilterCourseTypeAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<GradeBean>() {
            @Override
            public void onItemClick(BaseViewHolder holder, int position, View itemView, GradeBean data) {
               defaultStatetype =false;
               mfilterCourseTypeAdapter.notifyDataSetChanged();
               courseType = data.getCourseId();
                setCheckedStatus(mfilterCourseTypeAdapter, position, data);
            }
        });
        // Reset re-checks the first subject and first type. subId is taken from the first raw tab
        // id, which equals the first courseId in curseBeanList because both come from the same
        // response. Reset does not refresh any page.
        popupWindow.getResettingButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<GradeBean> list = mfilterCourseSubAdapter.getmItems();
                for (int i = 0; i <list.size() ; i++) {
                    if (i==0)
                        list.get(i).setChecked(true);
                    else
                        list.get(i).setChecked(false);
                }
                mfilterCourseSubAdapter.notifyDataSetChanged();
                if (!MainFragment.this.list.isEmpty())
                    subId = String.valueOf(MainFragment.this.list.get(0).getId());


                List<GradeBean> sublist = mfilterCourseTypeAdapter.getmItems();
                if (!sublist.isEmpty())
                    courseType = sublist.get(0).getCourseId();

                for (int i = 0; i <sublist.size() ; i++) {
                    if (i==0)
                        sublist.get(i).setChecked(true);
                    else
                        sublist.get(i).setChecked(false);
                }
                mfilterCourseTypeAdapter.notifyDataSetChanged();
            }
        });

        popupWindow.getConfrimButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no pages built yet, confirm only closes the popup.
                if (fragments.isEmpty()) {
                    popupWindow.dismiss();
                    return;
                }
                // Finds the page whose id equals subId, or 0 if none matches, has that page
                // refresh with the current grade, subject and type, and moves the pager to it.
                int a = getCurrentFragment(curseBeanList,subId);
                BaseCourseFragment baseCourseFragment = (BaseCourseFragment) fragments.get(a);
                baseCourseFragment.refashData(gradeId,subId,courseType);
                mViewPager.setCurrentItem(a);
                popupWindow.dismiss();
            }
        });

        // The popup is shown at the right edge, with the home_layout view as its parent.
        popupWindow.showAtLocation((View) getViewById(R.id.home_layout), Gravity.RIGHT,0,0);
    }

    /**
     * Single-selection helper. It scans for the first checked item: if that item is the tapped one
     * it returns with nothing changed; otherwise it unchecks that item, redraws its row and stops
     * scanning. Then it checks the tapped bean and redraws it. Example: with item 2 checked,
     * tapping 4 unchecks 2 and checks 4, while tapping 2 again changes nothing.
     */
    private void setCheckedStatus(MainMultTypeAdapter adapter, int position, GradeBean data) {
        for (int i = 0; i < adapter.getItemCount(); i++) {
            GradeBean bean = adapter.getItem(i);
            if (bean.isChecked()) {
                if (position == i) {
                    return;
                } else {
                    bean.setChecked(false);
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        }
        data.setChecked(true);
        adapter.notifyItemChanged(position);
    }

    /**
     * Three-column grid in which a bean reporting isParent spans all three columns and any other
     * bean takes one.
     */
    private GridLayoutManager getGridLayoutManager(MainMultTypeAdapter adapter) {
        GridLayoutManager gm = new GridLayoutManager(getActivity(),3);
        gm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if(((GradeBean) adapter.getItem(position)).isParent()){
                    return 3;
                }else {
                    return 1;
                }
            }
        });
        return gm;
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

}
