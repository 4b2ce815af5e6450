/*
 * Shows face-to-face courses as scrollable tabs, one CourseListFragment per grade, with a side
 * popup that filters by grade and subject. setTab creates both filter adapters, then sends two
 * requests. The grade response builds the tab titles, the fragments and the grade filter items at
 * matching indexes, then calls initTab. The subject response only fills the subject grid. The
 * popup writes the shared gradeID and subId fields as items are tapped, and its confirm button
 * refreshes the fragment at the index whose grade id matches gradeID. onDestroy disposes both
 * requests.
 */
package com.baijiayun.hdjy.module_course.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import com.baijiayun.basic.adapter.recycleview2.BaseRecyclerAdapter;
import com.baijiayun.basic.adapter.recycleview2.BaseViewHolder;
import com.baijiayun.hdjy.module_course.R;
import com.baijiayun.hdjy.module_course.activity.bean.FilterBean;
import com.baijiayun.hdjy.module_course.adapter.multtype.CourseCommonAdapter;
import com.baijiayun.hdjy.module_course.api.CourseApiService;
import com.baijiayun.hdjy.module_course.fragment.CourseListFragment;
import com.baijiayun.hdjy.module_course.fragment.bean.CourseTabBean;
import com.baijiayun.hdjy.module_course.fragment.bean.FaceFilterSubjectBean;
import com.nj.baijiayun.logger.log.Logger;
import com.nj.baijiayun.module_common.http.BJYNetObserver;
import com.nj.baijiayun.module_common.http.HttpManager;
import com.nj.baijiayun.module_common.http.exception.ApiException;
import com.nj.baijiayun.module_common.popupwindow.FilterPopupWindow;
import com.nj.baijiayun.module_common.template.multiTab.AbstractMultTabActivity;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/course/facelist")
public class CourseFaceListActivity extends AbstractMultTabActivity {


    /**
     * Stays true until the popup first opens with at least one grade item, which preselects grade
     * 0. If the grade list is still empty at that point, it stays true and the next opening tries
     * again.
     */
    private boolean defaultState = true;
    /**
     * Same as defaultState but for the subject grid; a subject click also clears it.
     */
    private boolean defaultStatetype = true;
    private Disposable netRequest;
    private Disposable subjectRequest;
    /**
     * Null until the grade response arrives; addTabs returns it, and the tabs are built only from
     * that callback through initTab.
     */
    private String[] titles;
    private List<CourseTabBean.DataBean> list;
    private List<FaceFilterSubjectBean.DataBean.ListBean> subList;
    /**
     * Filled in the same loop and order as curseBeanList, so index i here is the fragment for
     * grade item i.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Selected grade id. It changes as soon as an item is tapped or reset, but it reaches a
     * fragment only when confirm is pressed.
     */
    private String gradeID = "0";
    /**
     * Selected subject id; "0" at the time the grade fragments are created, so each fragment
     * starts with that value.
     */
    private String subId = "0";
    /**
     * Holds the grade entries shown under the grade title in the popup.
     */
    private CourseCommonAdapter mfilterCourseSubAdapter;
    /**
     * Holds the subject entries shown under the subject title in the popup.
     */
    private CourseCommonAdapter mfilterCourseTypeAdapter;
    private List<FilterBean> courseTypeList;
    /**
     * Grade entries kept in fragment order; getCurrentFragment searches it to turn gradeID into a
     * pager index.
     */
    private List<FilterBean> curseBeanList;
    private String subName;
    private String gradeName;


    @Override
    protected int getPageTitle() {
        return R.string.course_face_list;
    }

    @Override
    public String[] addTabs() {
        return titles;
    }

    @Override
    public ArrayList<Fragment> addFragment() {
        return fragments;
    }

    @Override
    public void setTab() {
        setNeedChangeTabIndicatorWidth(false);
        curseBeanList = new ArrayList<>();
        courseTypeList = new ArrayList<>();
        // Both adapters must exist before getData, because the request callbacks add items to
        // them.
        mfilterCourseSubAdapter = new CourseCommonAdapter(this);
        mfilterCourseTypeAdapter = new CourseCommonAdapter(this);
        getData();
        mFilterLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void registerListener() {
        mFilterLayout.setOnClickListener(v -> showFilterDialog());
    }

    @Override
    public void setTabLayoutModel(TabLayout tabLayout) {
        getTabLayout().setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    private void getData() {
        loadNetWorkData();
    }

    private void loadNetWorkData() {
        //年级列表
        HttpManager.getInstance().commonRequest(HttpManager.getInstance().getService(CourseApiService.class).getFaceList(2, 0), new BJYNetObserver<CourseTabBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                netRequest = d;
            }

            @Override
            public void onPreRequest() {
            }

            @Override
            public void onSuccess(CourseTabBean courseTabBean) {
                // For each grade i the loop adds one filter item, one title and one fragment, all
                // at index i; an empty list gives no tabs.
                list = courseTabBean.getData();
                //添加一个标签
                titles = new String[list.size()];
                List<FilterBean> curseBeanList1 = new ArrayList<FilterBean>();
                for (int i = 0; i < list.size(); i++) {
                    FilterBean filterBean = new FilterBean();
                    filterBean.setGrade_name(list.get(i).getDetail_name());
                    filterBean.setGrade_id(String.valueOf(list.get(i).getId()));
                    // The course id is set to the grade id, which is the value getCurrentFragment
                    // later compares against gradeID.
                    filterBean.setCourseId(String.valueOf(list.get(i).getId()));
                    filterBean.setViee_type(2);
                    curseBeanList1.add(filterBean);
                    titles[i] = list.get(i).getDetail_name();
                    CourseListFragment instance = CourseListFragment.getInstance(String.valueOf(list.get(i).getId()), subId);
                    fragments.add(instance);
                }
                curseBeanList.addAll(curseBeanList1);
                //涉及 tablayout 切换，可以在获取完数据之后初始化标签
                initTab(titles, fragments);
                mfilterCourseSubAdapter.addAll(curseBeanList1);
            }

            @Override
            public void onFail(ApiException ex) {

            }

            @Override
            public void onComplete() {

            }
        });


        //科目列表
        HttpManager.getInstance().commonRequest(HttpManager.getInstance().getService(CourseApiService.class).getFaceFilterList(2, 0), new BJYNetObserver<FaceFilterSubjectBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                subjectRequest = d;
            }

            @Override
            public void onPreRequest() {
            }

            @Override
            public void onSuccess(FaceFilterSubjectBean filterSubjectBean) {
                // Subject items go only to the subject grid; no fragments or tabs are made from
                // them.
                subList = filterSubjectBean.getData().getList();

                List<FilterBean> curseBeanList1 = new ArrayList<FilterBean>();

                for (int i = 0; i < subList.size(); i++) {
                    FilterBean filterBean = new FilterBean();
                    filterBean.setGrade_name(subList.get(i).getDetail_name());
                    filterBean.setGrade_id(String.valueOf(subList.get(i).getId()));
                    filterBean.setCourseId(String.valueOf(subList.get(i).getId()));
                    filterBean.setViee_type(2);
                    curseBeanList1.add(filterBean);
                }

                mfilterCourseTypeAdapter.addAll(curseBeanList1);

            }

            @Override
            public void onFail(ApiException ex) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a request that is still pending, so its callbacks do not run against a destroyed
        // activity.
        if (netRequest != null)
            netRequest.dispose();
        if (subjectRequest != null)
            subjectRequest.dispose();
    }

    /**
     * 显示筛选弹框
     */
    private void showFilterDialog() {
        // A new popup is built on each opening, but the adapters are reused, so checked items and
        // ids carry over between openings.
        FilterPopupWindow popupWindow = new FilterPopupWindow(this);
        popupWindow.setGradeTitle("年级");
        popupWindow.setSubjectTitle("科目");
        popupWindow.setConfirmText("完成");
        RecyclerView subRecyclerView = popupWindow.getSubRecyclerView();
        RecyclerView typeRecyclerView = popupWindow.getTypeRecyclerView();
        GridLayoutManager subLayoutManager = new GridLayoutManager(this, 3);
        subLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (mfilterCourseSubAdapter.<FilterBean>getItem(position).isParent()) {
                    return 3;
                } else {
                    return 1;
                }
            }
        });
        subLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (mfilterCourseTypeAdapter.<FilterBean>getItem(position).isParent()) {
                    return 3;
                } else {
                    return 1;
                }
            }
        });

        // Both grids use getGridLayoutManager, so every item takes one of three columns.
        subRecyclerView.setLayoutManager(getGridLayoutManager(mfilterCourseSubAdapter));
        subRecyclerView.setAdapter(mfilterCourseSubAdapter);

        typeRecyclerView.setLayoutManager(getGridLayoutManager(mfilterCourseTypeAdapter));
        typeRecyclerView.setAdapter(mfilterCourseTypeAdapter);

        final List<FilterBean> sublist = mfilterCourseSubAdapter.getmItems();
        // First opening only: checks grade 0, unchecks the rest and takes grade 0's id as gradeID.
        if (defaultState) {
            for (int i = 0; i < sublist.size(); i++) {
                if (i == 0) {
                    sublist.get(i).setChecked(true);
                    defaultState = false;
                    gradeID = sublist.get(i).getCourseId();
                } else {
                    sublist.get(i).setChecked(false);
                }
            }
        }
        mfilterCourseSubAdapter.notifyDataSetChanged();
        mfilterCourseSubAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<FilterBean>() {
            @Override
            public void onItemClick(BaseViewHolder baseViewHolder, int i, View view, FilterBean filterBean) {

                // When a tap is not on item 0, item 0 is unchecked directly. setCheckedStatus then
                // clears the first checked item it finds and checks the tapped one.
                if (i != 0) {
                    sublist.get(0).setChecked(false);
                    defaultState = false;
                }
                mfilterCourseSubAdapter.notifyDataSetChanged();
                // Updated immediately on tap. Closing the popup without confirming leaves the new
                // value in place.
                gradeID = filterBean.getCourseId();
                gradeName = filterBean.getGrade_name();
                Logger.d("http subName gradeName" + gradeName);
                setCheckedStatus(mfilterCourseSubAdapter, i, filterBean);
            }
        });

        final List<FilterBean> list = mfilterCourseTypeAdapter.getmItems();
        // Same first-opening default as the grade grid: subject 0 is checked and its id becomes
        // subId.
        if (defaultStatetype) {
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    list.get(i).setChecked(true);
                    defaultStatetype = false;
                    subId = list.get(0).getCourseId();
                } else {
                    list.get(i).setChecked(false);
                }
            }
        }
        mfilterCourseTypeAdapter.notifyDataSetChanged();
        mfilterCourseTypeAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<FilterBean>() {
            @Override
            public void onItemClick(BaseViewHolder baseViewHolder, int i, View view, FilterBean filterBean) {
                defaultStatetype = false;
                mfilterCourseTypeAdapter.notifyDataSetChanged();

                // Like the grade grid, subId changes on tap, before confirm.
                subId = filterBean.getCourseId();
                subName = filterBean.getGrade_name();
                Logger.d("http subName" + subName);
                setCheckedStatus(mfilterCourseTypeAdapter, i, filterBean);
            }
        });


        // Reset checks the first entry in both lists and takes both ids from index 0 when that
        // list has entries.
        popupWindow.getResettingButton().setOnClickListener(v -> {
            // Reset only changes the checks and ids; no fragment is refreshed until confirm is
            // pressed.
            List<FilterBean> subList = mfilterCourseSubAdapter.getmItems();
            for (int i = 0; i < subList.size(); i++) {
                if (i == 0) {
                    subList.get(i).setChecked(true);
                } else {
                    subList.get(i).setChecked(false);
                }
            }
            mfilterCourseSubAdapter.notifyDataSetChanged();
            if (!subList.isEmpty()) {
                gradeID = subList.get(0).getCourseId();
            }

            List<FilterBean> subTypeList = mfilterCourseTypeAdapter.getmItems();

            if (!subTypeList.isEmpty()) {
                subId = subTypeList.get(0).getCourseId();
            }

            for (int i = 0; i < subTypeList.size(); i++) {
                if (i == 0) {
                    subTypeList.get(i).setChecked(true);
                } else {
                    subTypeList.get(i).setChecked(false);
                }
            }
            mfilterCourseTypeAdapter.notifyDataSetChanged();
        });

        popupWindow.getConfrimButton().setOnClickListener(v -> {

            // Example: if gradeID is "5" and grade item 2 has course id "5", position is 2. An id
            // that matches nothing gives 0.
            int position = getCurrentFragment(curseBeanList, gradeID);

            // Guards against confirming before the grade response has created any fragment.
            if (fragments.size() != 0) {
                CourseListFragment listFragment = (CourseListFragment) fragments.get(position);
                Logger.d("http gradeID" + gradeID + " ----- subId = " + subId);
                // The fragment at position gets both current ids, then the pager moves to that
                // tab. For example, position 2 refreshes fragment 2 with ("5", subId) and shows
                // tab 2.
                listFragment.refashData(gradeID, subId);
                Logger.d("http subName" + subName + " ----- gradeName = " + gradeName);
                mVp.setCurrentItem(position);
            }

            popupWindow.dismiss();
        });
        // The popup is anchored to the course list layout on its right edge.
        popupWindow.showAtLocation(this.<View>getViewById(R.id.course_list_layout), Gravity.RIGHT, 0, 0);
    }

    private GridLayoutManager getGridLayoutManager(CourseCommonAdapter filterCourseAdapter) {
        // Returns a three-column grid in which every position spans one column, so items always
        // sit three to a row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });

        return gridLayoutManager;
    }

    /**
     * Keeps a single checked item. The method finds the first checked item: if it is the tapped
     * position, it returns with nothing changed; otherwise it unchecks that item and checks the
     * tapped one. Example: item 0 checked, tap 2, so 0 is cleared and 2 is checked; tap 2 again,
     * so nothing changes.
     */
    private void setCheckedStatus(CourseCommonAdapter courseCommonAdapter, int position, FilterBean filterBean) {
        for (int i = 0; i < courseCommonAdapter.getItemCount(); i++) {
            FilterBean bean = (FilterBean) courseCommonAdapter.getItem(i);
            if (bean.isChecked()) {
                if (position == i) {
                    return;
                }
                bean.setChecked(false);
                courseCommonAdapter.notifyItemChanged(i);
                // Stops after the first checked item, so only one previous selection is cleared.
                break;
            }
        }
        filterBean.setChecked(true);
        courseCommonAdapter.notifyItemChanged(position);
    }


    /**
     * 根据年级找到对应的Fragment
     */
    private int getCurrentFragment(List<FilterBean> courseBeanList, String GardId) {
        for (int i = 0; i < courseBeanList.size(); i++) {
            FilterBean filterBean = courseBeanList.get(i);
            if (String.valueOf(filterBean.getCourseId()).equals(GardId)) {
                return i;
            }
        }
        return 0;
    }

}
