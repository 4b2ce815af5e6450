/*
 * Builds its layout in code rather than XML: a vertical, horizontally centred LinearLayout with a
 * 44dp round avatar above a one-line name. setContent fills both from a TeacherInfo and adds the
 * assistant suffix for type 2.
 */
package com.baijiayun.hdjy.module_course.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baijiayun.basic.utils.DensityUtil;
import com.baijiayun.basic.widget.RoundImageView;
import com.baijiayun.hdjy.module_course.R;
import com.nj.baijiayun.imageloader.loader.ImageLoader;
import com.nj.baijiayun.module_common.bean.ITheacherInfo;

/**
 * 课程详情里的一位老师：头像在上，名字在下；助教（type 2）名字后标“助教”
 */
public class TeacherView extends LinearLayout {

    private ImageView mAvatarIv;
    private TextView mNameTv;

    public TeacherView(Context context) {
        // Delegates so that both constructors create the same child views.
        this(context, null);
    }

    public TeacherView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int size = DensityUtil.dp2px(44);
        RoundImageView avatar = new RoundImageView(context);
        avatar.setRoundMode(1);
        avatar.setScaleType(ImageView.ScaleType.FIT_XY);
        mAvatarIv = avatar;
        // The avatar is added first, so it sits above the name in the vertical order.
        addView(mAvatarIv, new LayoutParams(size, size));
        mNameTv = new TextView(context);
        mNameTv.setTextSize(12);
        mNameTv.setLines(1);
        mNameTv.setTextColor(ContextCompat.getColor(context, R.color.main_text_color_content));
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = DensityUtil.dp2px(6);
        addView(mNameTv, lp);
    }

    /**
     * info must not be null. The avatar goes through ImageLoader with common_default_head as the
     * error image, and the name is set directly.
     */
    public void setContent(TeacherInfo info) {
        ImageLoader.with(getContext())
                .error(R.drawable.common_default_head)
                .load(info.getAvatar())
                .into(mAvatarIv);
        // Only type 2 gets the suffix: type 2 with name "X" shows "X(助教)", while type 1, 0 or any
        // other value shows just "X".
        mNameTv.setText(info.getType() == 2 ? info.getTeacher_name() + "(助教)" : info.getTeacher_name());
    }

    /**
     * 老师数据：type 1 老师，2 助教
     */
    public interface TeacherInfo extends ITheacherInfo {
        /**
         * Adds the role code that setContent checks on top of the ITheacherInfo getters.
         */
        int getType();
    }
}
