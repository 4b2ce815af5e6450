/*
 * Supplies a RecyclerView with rows inflated from favorites_list_item, each wrapped in a
 * ViewHolder that caches its child views so they are looked up once per row rather than on every
 * bind. Items are typed only as Object, and setData keeps its own list reference alongside the
 * base adapter.
 */
package com.baijiayun.hdjy.module_favorites.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.widget.RoundImageView;
import com.baijiayun.hdjy.module_favorites.R;

import java.util.List;

public class FavoritesAdapter extends CommonRecyclerAdapter<Object, FavoritesAdapter.ViewHolder> {
    /**
     * Holds the list last passed to setData, by reference, so later changes the caller makes to
     * that list show through here; it stays null until setData runs.
     */
    private List<Object> list;

    public FavoritesAdapter(Context context) {
        super(context);
    }



    @Override
    protected FavoritesAdapter.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false applies the item's layout params
        // but leaves attaching the view to RecyclerView; the parent's context carries its theme
        // into the row.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.favorites_list_item, parent, false);
        return new FavoritesAdapter.ViewHolder(view);
    }
    /**
     * Only replaces the stored reference; this method sends no change notification.
     */
    public void setData(List<Object> list){
        this.list=list;
    }
    @Override
    protected void onBindViewHolder(FavoritesAdapter.ViewHolder holder, Object o, int position) {



    }

    /**
     * Caches the row's cover, title, date, class, student-count and price views, plus three
     * teacher slots, each made of a container, a round avatar and a name label. Each cast assumes
     * the id refers to that widget type in favorites_list_item; a mismatch throws
     * ClassCastException when the holder is built, and an id missing from the layout leaves its
     * field null.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mCouponIv;
        TextView mTittleTv, mDateTv, mClassTv;
        RoundImageView mAvatarOneIv, mAvatarTwoIv, mAvatarThreeIv;
        TextView mAvatarOneTv, mAvatarTwoTv, mAvatarThreeTv;
        TextView mStudentNumTv, mPriceNumTv;
        LinearLayout mTittleLayout, mDateLayout, mTeacherLayout;
        RelativeLayout mTeacherOneLayout, mTeacherTwoLayout, mTeacherThreeLayout;


        public ViewHolder(View view) {
            super(view);
            mCouponIv = (ImageView) view.findViewById(R.id.main_coupon_iv);
            mTittleTv = (TextView) view.findViewById(R.id.course_tittle);
            mDateTv = (TextView) view.findViewById(R.id.course_date_tv);
            mClassTv = (TextView) view.findViewById(R.id.course_class_tv);

            mAvatarOneIv = (RoundImageView) view.findViewById(R.id.teacher_one_iv);
            mAvatarTwoIv = (RoundImageView) view.findViewById(R.id.teacher_two_iv);
            mAvatarThreeIv = (RoundImageView) view.findViewById(R.id.teacher_three_iv);

            mAvatarOneTv = (TextView) view.findViewById(R.id.teacher_one_name_tv);
            mAvatarTwoTv = (TextView) view.findViewById(R.id.teacher_two_name_tv);
            mAvatarThreeTv = (TextView) view.findViewById(R.id.teacher_three_name_tv);
            mStudentNumTv = (TextView) view.findViewById(R.id.students_num_tv);
            mPriceNumTv = (TextView) view.findViewById(R.id.pricce_num_tv);

            mTittleLayout = (LinearLayout) view.findViewById(R.id.tittle_ll);
            mDateLayout = (LinearLayout) view.findViewById(R.id.date_ll);
            mTeacherLayout = (LinearLayout) view.findViewById(R.id.course_teacher_ll);
            mDateTv = (TextView) view.findViewById(R.id.course_date_tv);

            mTeacherOneLayout = (RelativeLayout) view.findViewById(R.id.teacher_one_rl);
            mTeacherTwoLayout = (RelativeLayout) view.findViewById(R.id.teacher_two_rl);
            mTeacherThreeLayout = (RelativeLayout) view.findViewById(R.id.teacher_three_rl);
        }
    }

}
