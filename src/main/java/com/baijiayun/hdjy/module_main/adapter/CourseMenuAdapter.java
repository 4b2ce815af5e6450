/*
 * Builds the course filter drop-down menu and keeps one CourseFilterResult that every panel writes
 * to. Position 0 is a two-level classify list, 1 is a single sort list and 2 is a multi-select
 * grid of type, teacher and price. Each confirmed choice updates the result, may rename a menu
 * title through OnTitleChangeListener, and passes the same result object to OnFilterDoneListener.
 * resetSelection depends on all three panels already existing, so getView must have built
 * positions 0 to 2 first.
 */
package com.baijiayun.hdjy.module_main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.baijiayun.basic.interfaces.OnFilterItemClickListener;
import com.baijiayun.basic.utils.CommonUtil;
import com.baijiayun.basic.widget.FilterCheckedTextView;
import com.baijiayun.hdjy.module_main.R;
import com.baijiayun.hdjy.module_main.bean.CourseClassifyData;
import com.baijiayun.hdjy.module_main.bean.CourseFilterResult;
import com.baijiayun.hdjy.module_main.bean.CourseFilterSource;
import com.nj.baijiayun.module_common.bean.Classify;
import com.nj.baijiayun.module_common.bean.CourseFilterItem;
import com.nj.baijiayun.module_common.bean.FilterBean;
import com.nj.baijiayun.module_common.widget.MultiGridAdapter;
import com.nj.baijiayun.module_common.widget.MultiGridView;
import com.nj.baijiayun.module_common.widget.dropmenu.MenuAdapter;
import com.nj.baijiayun.module_common.widget.dropmenu.Simple1TextAdapter;
import com.nj.baijiayun.module_common.widget.dropmenu.Simple2TextAdapter;
import com.nj.baijiayun.module_common.widget.dropmenu.SimpleTextAdapter;
import com.nj.baijiayun.module_common.widget.dropmenu.UIUtil;
import com.nj.baijiayun.module_common.widget.dropmenu.typeview.DoubleListView;
import com.nj.baijiayun.module_common.widget.dropmenu.typeview.SingleListView;

import java.util.ArrayList;
import java.util.List;

public class CourseMenuAdapter implements MenuAdapter {

    private final Context mContext;
    private MultiGridAdapter multiGridAdapter;
    private String[] titles;
    /**
     * Shared and changed in place by every panel; listeners get this same instance, not a copy,
     * until resetSelection replaces it.
     */
    private CourseFilterResult mResult;
    /**
     * createMultiGridView reads indexes 0, 1 and 2, so it needs at least three groups here.
     */
    private final List<List<CourseFilterItem>> mFilterList;
    private final List<CourseFilterItem> sortList;
    private List<CourseClassifyData> mClassifyList;
    private OnTitleChangeListener onTitleChangeListener;
    private DoubleListView<Classify,Classify> mComTypeDoubleListView;
    private SingleListView<CourseFilterItem> mSingleListView;
    private OnFilterDoneListener onFilterDoneListener;

    public interface OnFilterDoneListener {
        void onFilterDone(CourseFilterResult result);
    }

    public void setOnFilterDoneListener(OnFilterDoneListener onFilterDoneListener) {
        this.onFilterDoneListener = onFilterDoneListener;
    }

    public CourseMenuAdapter(Context context,String[] titles, CourseFilterSource source) {
        mContext = context;
        this.titles = titles;
        mClassifyList = source.getClassify();
        sortList = source.getSort();
        mFilterList = source.getFilter();
        // The default result is sized to the number of filter groups, or 0 when the source has
        // none.
        mResult = CourseFilterResult.defaultResult(mFilterList == null ? 0 : mFilterList.size());
    }



    @Override
    public int getMenuCount() {
        return titles.length;
    }

    @Override
    public String getMenuTitle(int position) {
        return titles[position];
    }

    @Override
    public int getBottomMargin(int position) {
        // Position 3 gets no bottom margin, and every other position gets 140dp.
        if (position == 3) {
            return 0;
        }
        return UIUtil.dp(mContext, 140);
    }

    @Override
    public View getView(int position, FrameLayout parentContainer) {
        // Positions 0 to 2 always get a newly built panel that replaces the existing child. Any
        // other position returns the container's current child at that index, which may be null.
        View view = parentContainer.getChildAt(position);
        switch (position) {
            case 0:
                view = createDoubleListView();
                break;
            case 1:
                view = createSingleListView();
                break;
            case 2:
                view = createMultiGridView();
                break;
            default:
                break;
        }
        return view;
    }

    @Override
    public void setOnTitleChangeListener(OnTitleChangeListener onTitlteChangeListener) {
        this.onTitleChangeListener = onTitlteChangeListener;
    }

    private View createSingleListView() {
        mSingleListView = new SingleListView<>(mContext).adapter(new Simple2TextAdapter<CourseFilterItem>(null, mContext) {
            @Override
            public String provideText(CourseFilterItem item) {
                return item.getName();
            }

            @Override
            protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                int padding = UIUtil.dp(mContext, 15);
                checkedTextView.setPadding(padding, padding, 0, padding);
            }
        }).onItemClick(new OnFilterItemClickListener<CourseFilterItem>() {
            @Override
            public void onItemClick(CourseFilterItem item) {
                // Picking a sort item sets the sort id, renames menu title 1 and sends the filter
                // at once.
                mResult.setSortId(item.getId());

                if (onTitleChangeListener != null) {
                    onTitleChangeListener.onTitleChanged(1, item.getName());
                }
                onFilterDone(mResult);
            }
        });
        mSingleListView.setList(sortList, 0);
        return mSingleListView;
    }

    private View createDoubleListView() {

        mComTypeDoubleListView = new DoubleListView<>(mContext)
                .leftAdapter(new Simple1TextAdapter<Classify>(null, mContext) {
                    @Override
                    public String provideText(Classify item) {
                        return item.getTitle();
                    }

                    @Override
                    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                        checkedTextView.setPadding(0, UIUtil.dp(mContext, 15), 0, UIUtil.dp(mContext, 15));
                    }
                })
                .rightAdapter(new SimpleTextAdapter<Classify>(null, mContext) {
                    @Override
                    public String provideText(Classify item) {
                        return item.getTitle();
                    }

                    @Override
                    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                        checkedTextView.setPadding(0, UIUtil.dp(mContext, 15), 0, UIUtil.dp(mContext, 15));
                        checkedTextView.setBackgroundResource(android.R.color.white);
                    }
                })
                .onLeftItemClickListener(new DoubleListView.OnLeftItemClickListener<Classify, Classify>() {
                    @Override
                    public List<Classify> provideRightList(Classify item, int position, boolean isUserClick) {
                        // The left list is filled with CourseClassifyData objects, so the downcast
                        // to read the children matches what setLeftList receives.
                        List<Classify> classifies = ((CourseClassifyData)item).getChild();
                        // The parent id is saved first so that a right-side item with id 0 keeps
                        // the parent as the classify choice.
                        mResult.setClassifyId(item.getId());

                        if (onTitleChangeListener != null) {
                            onTitleChangeListener.onTitleChanged(0, item.getTitle());
                        }

                        // The filter is sent only for a user click on a parent with no children.
                        // Programmatic selection, and parents whose children still need a choice,
                        // send nothing.
                        if (CommonUtil.isEmpty(classifies)&&isUserClick) {
                            onFilterDone(mResult);
                        }
                        return classifies;
                    }
                }).onRightItemClickListener(new DoubleListView.OnRightItemClickListener<Classify, Classify>() {
                    @Override
                    public void onRightItemClick(Classify leftItem, Classify rightItem) {
                        // A right item with id 0 leaves the saved parent classify id and the title
                        // alone, but still sends the filter.
                        if (rightItem.getId() != 0) {
                            mResult.setClassifyId(rightItem.getId());

                            if (onTitleChangeListener != null) {
                                onTitleChangeListener.onTitleChanged(0, rightItem.getTitle());
                            }
                        }
                        onFilterDone(mResult);
                    }
                });

        // The raw-list cast lets the CourseClassifyData list be used where the view expects a
        // Classify list.
        mComTypeDoubleListView.setLeftList((List<Classify>)(List) mClassifyList, 0);

        // The right list starts with the first parent's children, or an empty list when there are
        // no parents or no children, so setRightList never gets null.
        List<CourseClassifyData.ChildBean> rightLists = mClassifyList.size()>0? mClassifyList.get(0).getChild():null;
        if(rightLists==null) rightLists = new ArrayList<>();
        // The right list is given -1 as its checked position, while the left list gets 0.
        mComTypeDoubleListView.setRightList((List<Classify>)(List)rightLists, -1);

        mComTypeDoubleListView.getLeftListView().setBackgroundColor(mContext.getResources()
                .getColor(R.color.b_c_fafafa));
        return mComTypeDoubleListView;
    }

    private View createMultiGridView() {
        ArrayList<FilterBean> filterBeans = new ArrayList<>();

        // Group titles are fixed and line up with filter groups 0, 1 and 2 in that order.
        filterBeans.add(new FilterBean("按类型", mFilterList.get(0)));
        filterBeans.add(new FilterBean("按老师", mFilterList.get(1)));
        filterBeans.add(new FilterBean("按价格", mFilterList.get(2)));
        multiGridAdapter = new MultiGridAdapter(mContext, filterBeans);

        return new MultiGridView(mContext)
                .setAdapter(multiGridAdapter)
                .setFilterConfirmListener(new MultiGridView.FilterConfirmListener() {
                    @Override
                    public void filterConfirm(List<Integer> checkedSelection) {
                        // The checked positions from the grid replace the result's filter list as
                        // a whole.
                        mResult.setFilter(checkedSelection);
                        onFilterDone(mResult);
                    }
                });
    }

    private void onFilterDone(CourseFilterResult result) {
        if (onFilterDoneListener != null) {
            onFilterDoneListener.onFilterDone(result);
        }
    }

    public void resetSelection(int type) {
        // The new result always has three filter groups, whatever size the constructor used.
        mResult = CourseFilterResult.defaultResult(3);
        // The sort list and the classify list go back to their first item; these calls fail if the
        // panels were not built through getView.
        mSingleListView.setChecked(0);
        mComTypeDoubleListView.setLeftChecked(0);
        multiGridAdapter.setCourseType(type);
        // Filter slot 0 holds the course type: the default value is removed and the given type is
        // put in its place, so slot 0 of a fresh result equals type.
        mResult.getFilter().remove(0);
        mResult.getFilter().add(0,type);
        if (onTitleChangeListener != null) {
            // Titles 0 and 1 go back to their starting titles; title 2 is not renamed.
            onTitleChangeListener.onTitleChanged(0, titles[0]);
            onTitleChangeListener.onTitleChanged(1, titles[1]);
        }
        onFilterDone(mResult);
    }

}
