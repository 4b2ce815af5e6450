/*
 * Course list card that inflates its layout into itself and binds a WrapBean to the title,
 * address, sign-up count, lesson count, crossed-out and current prices, date and a row of
 * teachers. setData first resets a few views and then applies the rules of each course type in a
 * switch. It hands the teachers to the nested TeacherLayout and returns this for chaining, or null
 * for a null bean. setNullBg separately strips the inner root's background and padding.
 */
package com.nj.baijiayun.module_common.view;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baijiayun.basic.utils.PriceUtil;
import com.nj.baijiayun.module_common.R;
import com.nj.baijiayun.module_common.bean.ITheacherInfo;
import com.nj.baijiayun.module_common.helper.LiveTimeHelper;
import com.nj.baijiayun.module_common.helper.SalesHelper;

import java.util.List;

public class CommonItemLayout extends LinearLayout {
    private TextView titleTv,courseDate,classTv,adressTv,priceNumTv,saleNumTv,delPriceTv;
    private ImageView mImAssociatedDiscount,adressIv,dateIv;
    private LinearLayout adressLayout,dateLayout,mItemRootLl;

    private TeacherLayout teacherLayout;
    public CommonItemLayout(Context context) {
        this(context,null);
    }

    public CommonItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.common_course_item_layout,this,true);
        setLayoutParams(new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        initView();
    }

    private void initView() {
        titleTv = findViewById(R.id.course_tittle);
        dateLayout = findViewById(R.id.date_ll);
        dateIv = findViewById(R.id.data_iv);
        courseDate = findViewById(R.id.course_date_tv);
        classTv = findViewById(R.id.course_class_tv);
        adressLayout = findViewById(R.id.ll_address);
        adressIv = findViewById(R.id.adress_img);
        adressTv = findViewById(R.id.course_address_tv);
        teacherLayout = findViewById(R.id.teacher_layout);
        saleNumTv = findViewById(R.id.students_num_tv);
        priceNumTv = findViewById(R.id.pricce_num_tv);
        mItemRootLl = findViewById(R.id.item_root_ll);

        delPriceTv = findViewById(R.id.tv_del_price);
        // OR-ing in the strike-through flag keeps the paint's existing flags while drawing the
        // original price crossed out.
        delPriceTv.getPaint().setFlags(delPriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        mImAssociatedDiscount = findViewById(R.id.im_associated_discount);
    }

    /**
     * Clears the background and all four paddings of the inner root layout, not of this view
     * itself.
     */
    public void setNullBg(){
        mItemRootLl.setBackground(null);
        mItemRootLl.setPadding(0,0,0,0);
    }
    /**
     * Returns null, not this, for a null bean, so a caller chaining on the result must check it.
     */
    public CommonItemLayout setData(WrapBean wrapBean) {
        if(wrapBean==null){
            return null;
        }
        adressTv.setText(wrapBean.getAddress());
        saleNumTv.setText(wrapBean.getSales_num()+ "人已报名");

        // SalesHelper writes the title into titleTv, using the bean's coupon flag.
        SalesHelper.setSalesText(getContext(),wrapBean.getTitle(),0,wrapBean.getIs_has_coupon(),titleTv);


        // These two resets undo what an earlier type 7 binding changed, since only case 7 shows
        // the date icon and hides the lesson count.
        classTv.setVisibility(VISIBLE);
        dateIv.setVisibility(GONE);
        int classNum = wrapBean.getClassNum();
        // Type 4 or a zero count leaves the lesson text as it was; e.g. 8 lessons on type 1 shows
        // 共8个课时.
        if (wrapBean.getCourse_type() != 4 && classNum != 0) {
            classTv.setText("共" + classNum + "个课时");

        }

        int delPrice=wrapBean.getDelPrice();
        // A non-zero original price shows the discount icon and the crossed-out price; zero hides
        // both.
        if (delPrice != 0) {
            mImAssociatedDiscount.setVisibility(VISIBLE);
            delPriceTv.setVisibility(VISIBLE);
            delPriceTv.setText(getContext().getString(R.string.common_price_format, PriceUtil.getCommonPrice(delPrice)));
        }else {
            mImAssociatedDiscount.setVisibility(GONE);
            delPriceTv.setVisibility(GONE);
        }

        long coursePrice = wrapBean.getPrice();
        if (0L == coursePrice) {
            priceNumTv.setTextColor(ContextCompat.getColor(getContext(), R.color.green_free));
            priceNumTv.setText(getContext().getString(R.string.common_price_free));
        } else {
            priceNumTv.setTextColor(ContextCompat.getColor(getContext(), R.color.base_course_txt_color));
            priceNumTv.setText(getContext().getString(R.string.common_price_format, PriceUtil.getCommonPrice(coursePrice)));
        }
        long startPlay = wrapBean.getStart_play();
        long endPlay = wrapBean.getEnd_play();
        // Types 1, 9, 4 and 5 hide the address row. Type 7 shows it only for a non-empty address
        // and otherwise leaves its visibility as it was, and any other type changes neither the
        // address nor the date. Type 7 also replaces the sign-up count with the remaining places,
        // e.g. 剩余名额:5 for a store number of 5.
        switch (wrapBean.getCourse_type()) {
            case 1://直播
            case 9:
                adressLayout.setVisibility(GONE);
                courseDate.setText(LiveTimeHelper.getLiveTime(startPlay, endPlay));
                break;
            case 4:
            case 5:
                adressLayout.setVisibility(GONE);
                courseDate.setText(LiveTimeHelper.getPublicTime(startPlay, endPlay));
                break;
            case 7:
                courseDate.setText(LiveTimeHelper.getPublicTime(startPlay, endPlay));
                saleNumTv.setText("剩余名额:"+wrapBean.getStoreNum());
                if(wrapBean.getAddress()!=null && !"".equals(wrapBean.getAddress())){
                    adressLayout.setVisibility(VISIBLE);
                }
                dateIv.setVisibility(VISIBLE);
                classTv.setVisibility(GONE);
                break;
        }
        // TeacherLayout returns early on a null list, so in that case the teachers from the
        // previous binding stay shown.
        teacherLayout.addTeacher(wrapBean.getTeachers());

        return this;
    }

    /**
     * Fields read by setData; the sales and store numbers are strings shown as given, not counted.
     */
    public interface WrapBean{
        int getCourse_type();
        long getEnd_play();
        long getStart_play();
        List<? extends ITheacherInfo> getTeachers();
        String getAddress();
        String getSales_num();
        String getTitle();
        int getClassNum();
        int getPrice();
        public int getDelPrice();
        int getIs_has_coupon();
        String getStoreNum();
    }
}
