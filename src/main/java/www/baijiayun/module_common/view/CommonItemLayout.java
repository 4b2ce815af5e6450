/*
 * Binds one course-list entry: the constructor inflates the row layout and caches its child views,
 * then setData copies a WrapBean's title, sign-up count, class count, price, schedule text,
 * address and teachers into them, and returns this row so calls can be chained. The course type
 * picks the time format and whether the address, date icon and class count are shown. Teacher
 * avatars and names go to the embedded TeacherLayout, which shows at most three.
 */
package www.baijiayun.module_common.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baijiayun.basic.utils.PriceUtil;

import java.util.List;

import www.baijiayun.module_common.R;
import www.baijiayun.module_common.bean.ITheacherInfo;
import www.baijiayun.module_common.helper.LiveTimeHelper;
import www.baijiayun.module_common.helper.SalesHelper;

public class CommonItemLayout extends LinearLayout{

    private TextView titleTv;
    private LinearLayout dateLayout, adressLayout;
    private ImageView dateIv, adressIv;
    private int dateIvVisibility;
    private TextView courseDate, classTv, adressTv;
    private TeacherLayout teacherLayout;
    private TextView saleNumTv;
    private TextView priceNumTv;

    public CommonItemLayout(Context context) {
        this(context, null);
    }

    public CommonItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.common_course_item_layout, this, true);
        // Replaces any params passed from XML with full-width, wrap-height margin params; a
        // parent's addView with its own params can still override these.
        setLayoutParams(new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        initView();
    }

    private void initView() {
        titleTv = findViewById(R.id.course_tittle);
        dateLayout = findViewById(R.id.date_ll);
        dateIv = findViewById(R.id.data_iv);
        // Records the date icon's visibility from the inflated layout, so each setData call can
        // restore it after course type 7 forced it visible.
        dateIvVisibility = dateIv.getVisibility();
        courseDate = findViewById(R.id.course_date_tv);
        classTv = findViewById(R.id.course_class_tv);
        adressLayout = findViewById(R.id.ll_address);
        adressIv = findViewById(R.id.adress_img);
        adressTv = findViewById(R.id.course_address_tv);
        teacherLayout = findViewById(R.id.teacher_layout);
        saleNumTv = findViewById(R.id.students_num_tv);
        priceNumTv = findViewById(R.id.pricce_num_tv);
    }

    /**
     * Returns null, leaving every view unchanged, when data is null; otherwise returns this row.
     */
    public CommonItemLayout setData(WrapBean data) {
        if (data == null)
            return null;
        adressTv.setText(data.getAddress());
        saleNumTv.setText(data.getSales_num()+"人已报名");
        SalesHelper.setSalesText(getContext(), data.getTitle(), 0, data.getIs_has_coupon(), titleTv);
        int classNum = data.getClassNum();
        // Type 4 never gets a class count, and a zero count leaves the previous text as it was
        // rather than showing zero.
        if (data.getCourse_type()!=4) {
            if (classNum != 0) {
                classTv.setText("共" + classNum + "个课时");
            }
        }
        // The int price is widened to long; exactly 0 shows the free label in green, any other
        // value goes through PriceUtil.getCommonPrice into the price format string.
        long priceNum = data.getPrice();
        if (0 == priceNum) {
            priceNumTv.setTextColor(ContextCompat.getColor(getContext(), R.color.green_free));
            priceNumTv.setText(getContext().getString(R.string.common_price_free));
        } else {
            priceNumTv.setTextColor(ContextCompat.getColor(getContext(), R.color.base_course_txt_color));
            priceNumTv.setText(getContext().getString(R.string.common_price_format, PriceUtil.getCommonPrice(priceNum)));
        }
        long beginTime = data.getStart_play();
        long endTime = data.getEnd_play();
        // Resets the views that case 7 changes before the switch runs; the address row is not
        // reset here and only types 1, 4, 5 and 7 touch it.
        dateIv.setVisibility(dateIvVisibility);
        classTv.setVisibility(VISIBLE);
        switch (data.getCourse_type()) {
            case 1:
                adressLayout.setVisibility(GONE);
                courseDate.setText(LiveTimeHelper.getLiveTime(beginTime,endTime));
                break;
            case 5:
            case 4:
                adressLayout.setVisibility(GONE);
                courseDate.setText(LiveTimeHelper.getPublicTime(beginTime,endTime));
                break;
            // Type 7 replaces the sign-up count with a remaining-places label, shows the address
            // row only for a non-empty address, forces the date icon visible and hides the class
            // count.
            case 7:
                courseDate.setText(LiveTimeHelper.getPublicTime(beginTime,endTime));
                saleNumTv.setText("剩余名额:"+data.getSales_num());
              if (data.getAddress() != null && !"".equals(data.getAddress())){
                  adressLayout.setVisibility(VISIBLE);
              }
              dateIv.setVisibility(VISIBLE);
              classTv.setVisibility(GONE);
                break;
            // Other types keep the address row's previous visibility and set no date text.
            default:
                break;
        }

        // A null teacher list is ignored by addTeacher, so the previous teachers stay visible.
        teacherLayout.addTeacher(data.getTeachers());
        return this;
    }

    /**
     * Data needed by setData; getSales_num is a String and is appended to the label text as is.
     */
    public interface WrapBean {
        public int getIs_has_coupon();

        public long getStart_play();

        public long getEnd_play();

        public int getClassNum();

        public int getCourse_type();

        public String getTitle();

        public String getAddress();

        public int getPrice();

        public String getSales_num();

        public List<? extends ITheacherInfo> getTeachers();
    }
}
