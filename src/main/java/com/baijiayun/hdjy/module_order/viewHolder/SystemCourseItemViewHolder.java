/*
 * Binds one OrderCourseBean into a course row: title, lesson count, a play-time line, an optional
 * price pair and the visibility of the date row. Whether prices appear comes from the adapter tag
 * under needShowPriceKey, which SystemCourseView.setNeedShowPrice sets. The course type decides
 * which of the count and time views show. A start or end time of zero counts as no time.
 */
package com.baijiayun.hdjy.module_order.viewHolder;

import android.graphics.Paint;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baijiayun.basic.utils.PriceUtil;
import com.baijiayun.hdjy.module_order.R;
import com.baijiayun.hdjy.module_order.bean.OrderCourseBean;
import com.nj.baijiayun.annotations.AdapterCreate;
import com.nj.baijiayun.module_common.helper.LiveTimeHelper;
import com.nj.baijiayun.refresh.recycleview.BaseMultipleTypeViewHolder;
import com.nj.baijiayun.refresh.recycleview.BaseRecyclerAdapter;

@AdapterCreate
public class SystemCourseItemViewHolder extends BaseMultipleTypeViewHolder<OrderCourseBean> {

    /**
     * Tag key shared with SystemCourseView.setNeedShowPrice. It must not collide with other tag
     * keys on the same adapter.
     */
    public static final int needShowPriceKey = 1001;

    private boolean isNeedShowPrice;
    /**
     * Makes each holder read the price tag once. Later changes to the tag are not seen by holders
     * already bound.
     */
    private boolean isFirstIn = true;

    public SystemCourseItemViewHolder(ViewGroup parent) {
        super(parent);
        TextView mTvDelPrice = getView(R.id.tv_del_price);
        // OR-ing the flag keeps the paint's other flags. Setting it once here is enough because
        // the same TextView is reused for every bind.
        mTvDelPrice.getPaint().setFlags(mTvDelPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    public int bindLayout() {
        return R.layout.order_item_system_course;
    }

    @Override
    public void bindData(OrderCourseBean subCourseBean, int position, BaseRecyclerAdapter adapter) {
        if(isFirstIn){
            isFirstIn = false;
            Object needShowPrice = getAdapter().getTag(needShowPriceKey);
            // The cast unboxes a Boolean, so a tag of another type throws ClassCastException. A
            // missing tag leaves the flag false.
            if(needShowPrice != null) isNeedShowPrice = (boolean) needShowPrice;
        }

        setText(R.id.tv_title, subCourseBean.getTitle());
        int chapterCount = subCourseBean.getChapterCount();
        // Type 4 never gets the lesson count. A zero count clears the text.
        if (subCourseBean.getCourseType() != 4 && chapterCount != 0) {
            setText(R.id.course_class_tv, "共" + chapterCount + "个课时");
        } else {
            setText(R.id.course_class_tv, "");
        }
        long startPlay = subCourseBean.getStartPlay();
        long endPlay = subCourseBean.getEndPlay();
        // Types 1, 4 and 5 show the count view and the time. Type 7 shows the time but hides the
        // count. Any other type hides the date view. Example: type 7 with startPlay 0 hides both
        // course_date_tv and course_class_tv.
        switch (subCourseBean.getCourseType()) {
            case 1:
                setVisible(R.id.course_class_tv, true);
                setTimeTvVisible(startPlay, endPlay,  R.id.course_date_tv,R.id.course_date_tv,
                        R.id.course_date_tv);
                break;
            case 4:
            case 5:
                setVisible(R.id.course_class_tv, true);
                setTimeTvVisible(startPlay,  endPlay, R.id.course_date_tv,R.id.course_date_tv,
                        R.id.course_date_tv);
                break;
            case 7:
                setTimeTvVisible(startPlay, endPlay,  R.id.course_date_tv,R.id.course_date_tv,
                        R.id.course_date_tv);
                setVisible(R.id.course_class_tv, false);
                break;
            default:
                setVisible(R.id.course_date_tv, false);
                setVisible(R.id.course_class_tv, true);
                break;
        }

        // When the flag is false nothing here touches ll_amount, so it keeps the visibility its
        // layout gives it.
        if(isNeedShowPrice){
            setVisible(R.id.ll_amount,true);
            // son_pay_price becomes the main price and old_price the struck-through one. Both are
            // formatted by PriceUtil.getCommonPrice.
            String price = "¥" + PriceUtil.getCommonPrice(subCourseBean.getSon_pay_price());
            setText(R.id.tv_origin_price,price);
            int discountPrice = subCourseBean.getOld_price();
            String delPrice = "¥" + PriceUtil.getCommonPrice(discountPrice);
            setText(R.id.tv_del_price, delPrice);
        }

        // date_ll is hidden only when a time is zero and chapterCount is also zero. Example: start
        // 0 with 3 lessons keeps the row visible for the count text.
        if (subCourseBean.getEndPlay() == 0 || subCourseBean.getStartPlay() == 0) {
            if (chapterCount == 0) {
                setVisible(R.id.date_ll, false);
            } else {
                setVisible(R.id.date_ll, true);
            }
        } else {
            setVisible(R.id.date_ll, true);
        }
    }

    /**
     * Every caller passes the same view id three times, so one view is either hidden or shown with
     * the time text. When hidden, its old text is left in place.
     */
    private void setTimeTvVisible(long start, long end,  int startLive,int startRep,int reserve) {
        if (start == 0 || end == 0) {
            setVisible(startLive, false);
        } else {
            setVisible(startRep, true);
            setText(reserve, LiveTimeHelper.getPublicTimeNoDay(start, end));
        }
    }

}
