/*
 * Supplies the two panels of a drop-down filter menu: a two-level category list and a grid of
 * region choices, both built from the lists in a TeacherFilterBean. The panels share
 * selectedClassify and selectedFilter. Any final choice in either panel calls onFilterDone, which
 * reports both values together, so picking a region keeps the current category and the reverse.
 * Title changes go to the menu through onTitleChangeListener, and results go to the screen through
 * onFilterDoneListener.
 */
package com.baijiayun.hdjy.module_teacher.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.baijiayun.basic.utils.CommonUtil;
import com.baijiayun.basic.widget.FilterCheckedTextView;
import com.baijiayun.hdjy.module_teacher.activity.TeacherListActivity;
import com.baijiayun.hdjy.module_teacher.bean.TeacherFilterBean;
import com.nj.baijiayun.module_common.bean.Classify;
import com.nj.baijiayun.module_common.bean.FilterBean;
import com.nj.baijiayun.module_common.bean.FilterItem;
import com.nj.baijiayun.module_common.widget.MultiGridAdapter;
import com.nj.baijiayun.module_common.widget.MultiGridView;
import com.nj.baijiayun.module_common.widget.dropmenu.MenuAdapter;
import com.nj.baijiayun.module_common.widget.dropmenu.Simple1TextAdapter;
import com.nj.baijiayun.module_common.widget.dropmenu.SimpleTextAdapter;
import com.nj.baijiayun.module_common.widget.dropmenu.UIUtil;
import com.nj.baijiayun.module_common.widget.dropmenu.typeview.DoubleListView;

import java.util.ArrayList;
import java.util.List;

public class TeachDropMemuAdapter implements MenuAdapter {
    /**
     * The menu count and each title come from this array, so position 0 is the category panel and
     * 1 the filter panel.
     */
    private static final String[] TITLES = new String[]{"分类", "筛选"};
    private final Context mContext;
    private List<? extends Classify> mClassifyList;
    private List<? extends FilterItem> mFilterList;
    private OnTitleChangeListener onTitleChangeListener;
    private OnFilterDoneListener onFilterDoneListener;
    private String[] titles;
    private MultiGridAdapter multiGridAdapter;

    /**
     * Last chosen category. It is null until a choice is made, and that state is reported as id 0.
     */
    private Classify selectedClassify;
    /**
     * Id picked in the grid panel; it stays 0 until the grid is confirmed.
     */
    private int selectedFilter;

    public void setOnFilterDoneListener(OnFilterDoneListener onFilterDoneListener) {
        this.onFilterDoneListener = onFilterDoneListener;
    }

    public interface OnFilterDoneListener {
        /**
         * comTyeId is the chosen category id or 0; selectFilterId is the grid choice.
         */
        void onFilterDone(int comTyeId, int selectFilterId);
    }

    public TeachDropMemuAdapter(TeacherListActivity context, TeacherFilterBean filterBean) {
        this.mContext = context;
        mClassifyList = filterBean.getClassifyList();
        mFilterList = filterBean.getFilterList();
    }

    @Override
    public int getMenuCount() {
        return TITLES.length;
    }

    @Override
    public String getMenuTitle(int position) {
        return TITLES[position];
    }

    @Override
    public int getBottomMargin(int position) {
        // Positions 0 and 1, the only menus here, both get a 140dp bottom margin.
        if (position == 3) {
            return 0;
        }
        return UIUtil.dp(mContext, 140);
    }

    @Override
    public View getView(int position, FrameLayout parentContainer) {
        // Positions other than 0 and 1 fall back to the view already at that index of the
        // container. The two panels are built anew on each call.
        View view = parentContainer.getChildAt(position);
        switch (position) {
            case 0:
                view = createDoubleListView();
                break;
            case 1:
                view = createMultiGridView();
                break;
        }
        return view;
    }

    @Override
    public void setOnTitleChangeListener(OnTitleChangeListener onTitleChangeListener) {
        this.onTitleChangeListener = onTitleChangeListener;
    }

    /**
     * Kept so the panel built by createDoubleListView stays reachable after it is returned.
     */
    private DoubleListView<Classify, Classify> mComTypeDoubleListView;

    private View createDoubleListView() {
        mComTypeDoubleListView = new DoubleListView<Classify, Classify>(mContext)
                .leftAdapter(new Simple1TextAdapter<Classify>(null, mContext) {
                    @Override
                    public String provideText(Classify news) {
                        return news.getTitle();
                    }

                    @Override
                    protected void initCheckedTextView(FilterCheckedTextView v) {
                        v.setPadding(0, UIUtil.dp(mContext, 15), 0, UIUtil.dp(mContext, 15));
                    }
                })
                .rightAdapter(new SimpleTextAdapter<Classify>(null, mContext) {
                    @Override
                    public String provideText(Classify news) {
                        return news.getTitle();
                    }

                    @Override
                    protected void initCheckedTextView(FilterCheckedTextView v) {
                        v.setPadding(0, UIUtil.dp(mContext, 15), 0, UIUtil.dp(mContext, 15));
                        v.setBackgroundResource(android.R.color.white);
                    }
                }).onLeftItemClickListener(new DoubleListView.OnLeftItemClickListener<Classify, Classify>() {
                    @Override
                    public List<Classify> provideRightList(final Classify item, int position, boolean isDefault) {
                        // A first-level item without children counts as a final choice only when
                        // isDefault is set. It then renames menu 0, becomes the selection and is
                        // reported at once. An item with children just fills the right list.
                        List<? extends Classify> child = item.getChild();
                        if (CommonUtil.isEmpty(child) && isDefault) {
                            if (onTitleChangeListener != null) {
                                onTitleChangeListener.onTitleChanged(0, item.getTitle());
                            }
                            selectedClassify = item;
                            onFilterDone();
                        }
                        return (List<Classify>) child;
                    }
                }).onRightItemClickListener(new DoubleListView.OnRightItemClickListener<Classify, Classify>() {
                    @Override
                    public void onRightItemClick(Classify item, Classify subItem) {
                        // A second-level pick always completes the choice: the menu title becomes
                        // the sub item's title, and the sub item, not its parent, is reported.
                        if (onTitleChangeListener != null) {
                            onTitleChangeListener.onTitleChanged(0, subItem.getTitle());
                        }
                        selectedClassify = subItem;
                        onFilterDone();
                    }
                });
        // The first category starts selected. The right list shows its children, or an empty list
        // if there are no categories or the first has none, with -1 as its checked position.
        mComTypeDoubleListView.setLeftList((List<Classify>) mClassifyList, 0);
        final List<Classify> secondLevelList = mClassifyList.size() > 0 ? (List<Classify>) mClassifyList.get(0).getChild() : null;
        mComTypeDoubleListView.setRightList(secondLevelList == null ? new ArrayList<Classify>() : secondLevelList, -1);
        mComTypeDoubleListView.getLeftListView().setBackgroundColor(mContext.getResources().getColor(com.baijiayun.hdjy.module_teacher.R.color.b_c_fafafa));
        return mComTypeDoubleListView;
    }


    private View createMultiGridView() {
        List<FilterBean> datas = new ArrayList<>();
        // The grid holds a single group built from the filter list, so confirmation yields ids
        // from that group only.
        datas.add(new FilterBean("地域", mFilterList));
        multiGridAdapter = new MultiGridAdapter(mContext, datas);
        return new MultiGridView(mContext).setAdapter(multiGridAdapter).setFilterConfirmListener(new MultiGridView.FilterConfirmListener() {
            @Override
            public void filterConfirm(List<Integer> selectedIdList) {
                // Only the first selected id is kept.
                selectedFilter = selectedIdList.get(0);
                onFilterDone();
            }
        });
    }

    private void onFilterDone() {
        if (onFilterDoneListener != null) {
            // For example, with sub category id 12 picked and region id 3 confirmed, the listener
            // receives (12, 3). Before any category pick, it receives (0, 3).
            onFilterDoneListener.onFilterDone(selectedClassify == null ? 0 : selectedClassify.getId(), selectedFilter);
        }
    }


}
