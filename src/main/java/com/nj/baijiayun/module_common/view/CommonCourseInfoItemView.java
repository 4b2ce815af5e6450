/*
 * Compound row that inflates a fixed layout into itself and fills its title, lesson count, price,
 * date and teacher text from an ItemBean. The constructors inflate and bind the child views once.
 * setData can then be called many times on the same instance, and each call rewrites only the
 * views its branches touch.
 */
package com.nj.baijiayun.module_common.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baijiayun.basic.utils.PriceUtil;
import com.nj.baijiayun.module_common.R;
import com.nj.baijiayun.module_common.helper.LiveTimeHelper;

public class CommonCourseInfoItemView extends LinearLayout {
    private TextView mCourseTitle, mCourseDate, mCoursePrice,mCourseClassTv,mTeacherName;

    public CommonCourseInfoItemView(Context context) {
        this(context, null);
    }

    public CommonCourseInfoItemView(Context context,  @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflating with attachToRoot true puts the layout's views under this LinearLayout, so
        // initView can look them up by id straight after.
        LayoutInflater.from(context).inflate(R.layout.common_course_info_item_layout, this, true);
        setLayoutParams(new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        initView();
    }

    private void initView() {
        mCourseTitle = findViewById(R.id.course_info_tittle);
        mCourseDate = findViewById(R.id.course_info_date_tv);
        mTeacherName=findViewById(R.id.course_info_teacher_name_tv);
        mCoursePrice = findViewById(R.id.info_price_tv);
        mCourseClassTv = findViewById(R.id.course_class_tv);


    }

    /**
     * A null bean returns at once and leaves every view as it was.
     */
    public void setData(ItemBean itemBean) {
        if (itemBean == null) {
            return;
        }
        mCourseTitle.setText(itemBean.getCourseTitle());
        int classNum = itemBean.getClassNums();
        // Type 4 or a zero count skips the text and keeps whatever the lesson-count view already
        // showed; e.g. type 1 with 12 lessons shows 共12个课时.
        if (itemBean.getClassType() != 4 && classNum != 0) {
            mCourseClassTv.setText("共" + classNum + "个课时");

        }

        // A price of exactly 0 gets the green free label; any other value is formatted by
        // PriceUtil into the common price string, in the normal course colour.
        long coursePrice = itemBean.getPrice();
        if (0L == coursePrice) {
            mCoursePrice.setTextColor(ContextCompat.getColor(getContext(), R.color.green_free));
            mCoursePrice.setText(getContext().getString(R.string.common_price_free));
        } else {
            mCoursePrice.setTextColor(ContextCompat.getColor(getContext(), R.color.base_course_txt_color));
            mCoursePrice.setText(getContext().getString(R.string.common_price_format, PriceUtil.getCommonPrice(coursePrice)));

        }
        long startPlay = itemBean.getStartPlay();
        long endPlay = itemBean.getEndPlay();
        // Types 1 and 9 use the live time format, while 4, 5 and 7 use the public format. Type 7
        // also forces the date visible and hides the lesson count, and 8 hides the date. Any other
        // type leaves the date visibility as it was; the lesson count is shown for every type but 7.
        mCourseClassTv.setVisibility(VISIBLE);
        switch (itemBean.getClassType()) {
            case 1://直播
            case 9:
                mCourseDate.setText(LiveTimeHelper.getLiveTime(startPlay, endPlay));
                break;
            case 4:
            case 5:
                mCourseDate.setText(LiveTimeHelper.getPublicTime(startPlay, endPlay));
                break;
            case 7:
                mCourseDate.setText(LiveTimeHelper.getPublicTime(startPlay, endPlay));
                mCourseDate.setVisibility(VISIBLE);
                mCourseClassTv.setVisibility(GONE);
                break;
            case 8:
                mCourseDate.setVisibility(GONE);
                break;
        }
        // The name is appended to a fixed label; by Java string concatenation a null name prints
        // as the text null.
        mTeacherName.setText("老师:" + itemBean.getTeacherName());
    }


    /**
     * Data the row reads; times and price are ints that setData widens to long before passing them
     * to LiveTimeHelper and PriceUtil.
     */
    public interface ItemBean {
        int getEndPlay();

        int getStartPlay();

        int getClassNums();

        int getClassType();

        String getCourseTitle();

        int getPrice();

        String getTeacherName();

    }
}
