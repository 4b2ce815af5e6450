/*
 * Renders a numbered selection button for each associated-registration bundle and styles it as
 * selected or unselected. The selected index is a static field, so calling setCurrentPosition on
 * any instance changes what every instance of this holder shows on its next bind. Rows already on
 * screen keep their old style until the adapter binds them again.
 */
package com.baijiayun.hdjy.module_course.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.baijiayun.hdjy.module_course.R;
import com.baijiayun.hdjy.module_course.activity.bean.AssociatedRegistrationBean;
import com.nj.baijiayun.annotations.AdapterCreate;
import com.nj.baijiayun.refresh.recycleview.BaseMultipleTypeViewHolder;
import com.nj.baijiayun.refresh.recycleview.BaseRecyclerAdapter;

@AdapterCreate(group = "associatedSelection")
public class AssociatedSelectionHolder extends BaseMultipleTypeViewHolder<AssociatedRegistrationBean> {
    public AssociatedSelectionHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public int bindLayout() {
        return R.layout.course_associated_selection_item;
    }

    @Override
    public void bindData(AssociatedRegistrationBean item, int position, BaseRecyclerAdapter m_this) {
        // Labels count from one, so position 0 shows 联报优惠1 and position 2 shows 联报优惠3; the bean's
        // own fields are not read.
        setText(R.id.btn_associated,"联报优惠"+(position + 1));
        // Both branches set the background and the text colour, so a recycled view never keeps the
        // style of the row it showed before.
        if(position==currentPosition)
        {
            getView(R.id.btn_associated).setBackground(getContext().getResources().getDrawable(R.drawable.bg_buy_btn_corner_12_1));
            ((TextView)getView(R.id.btn_associated)).setTextColor(getContext().getResources().getColor(R.color.course_btn_selected_1));
        }else
        {
            getView(R.id.btn_associated).setBackground(getContext().getResources().getDrawable(R.drawable.bg_buy_btn_corner_12_1_un_selected));
            ((TextView)getView(R.id.btn_associated)).setTextColor(getContext().getResources().getColor(R.color.course_btn_unselected_1));
        }
    }

    /**
     * Static, so one value is shared by all holders of this class; it starts at 0, which marks the
     * first button as selected until it is set.
     */
    private static int currentPosition;
    public void setCurrentPosition(int position)
    {
        currentPosition = position;
    }
}
