/*
 * Horizontal row showing up to three teachers as avatar-and-name pairs, with optional tap
 * detection per teacher. The constructor builds six fixed children once: images at even indexes
 * and name text at odd ones. addTeacher copies the given list, and notifyDataSetChanged shows or
 * hides the pairs to match it. Taps are only detected after setOnTeacherClickListener creates a
 * GestureDetector, which dispatchTouchEvent consults before normal dispatch and which maps a tap's
 * x position back to an entry of infoList.
 */
package com.nj.baijiayun.module_common.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baijiayun.basic.utils.DensityUtil;
import com.baijiayun.basic.widget.RoundImageView;
import com.nj.baijiayun.imageloader.loader.ImageLoader;
import com.nj.baijiayun.module_common.R;
import com.nj.baijiayun.module_common.bean.ITheacherInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 老师列向量布局
 */
public class TeacherLayout extends LinearLayout {
    /**
     * Number of prebuilt avatar-name pairs; teachers beyond it stay in infoList but are never
     * shown.
     */
    private static final int MAX_COUNT=3;
    private List<ITheacherInfo> infoList=new ArrayList<>();
    public TeacherLayout(Context context) {
        this(context,null);
    }

    public TeacherLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public TeacherLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        initView();
    }

    private void initView() {
        int ivSize= DensityUtil.dp2px(27);
        LayoutParams lp1=new LayoutParams(ivSize,ivSize);
        LayoutParams lp2=new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        // Each pass adds an avatar and then its name, so pair k sits at children 2k and 2k+1; lp2
        // is one shared params object given the same margins each time.
        for (int i = 0; i < MAX_COUNT; i++) {
            RoundImageView imageView=new RoundImageView(getContext());
            imageView.setRoundMode(1);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            addView(imageView,lp1);
            TextView textView=new TextView(getContext());
            textView.setTextSize(12);
            textView.setLines(1);
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.main_text_color_subtitle));
            lp2.setMargins(DensityUtil.dp2px(9),0,DensityUtil.dp2px(18),0);
            addView(textView,lp2);
            setGravity(Gravity.CENTER_VERTICAL);
            }

    }

    /**
     * A null list returns early and keeps the current teachers; otherwise the entries are copied
     * into infoList, so later changes to the caller's list are not seen.
     */
    public void addTeacher(@Nullable List< ? extends ITheacherInfo> list) {
        if (list==null) {
            return;
        }
        infoList.clear();
        infoList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Child i belongs to teacher i/2 and is shown only when i is below twice the list size; with
     * two teachers children 0 to 3 show and 4 and 5 hide, while four or more teachers fill all
     * six.
     */
    private void notifyDataSetChanged() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if(i< 2 *infoList.size()){
                child.setVisibility(VISIBLE);
                ITheacherInfo info=infoList.get(i/2);
                if(i%2==0){
                    ImageLoader.with(getContext())
                            .error(R.drawable.common_default_head)
                            .load(info.getAvatar())
                            .into((ImageView) child);
                }else {
                    String name=info.getTeacher_name();
                    // Names longer than three characters are cut to their first three followed by
                    // ..., e.g. a five-character name shows three characters and then the dots.
                    if(name.length()>3){
                        ((TextView)child).setText(name.substring(0,3)+"...");
                    }else {
                        ((TextView)child).setText(name);
                    }
                }
            }else {
                child.setVisibility(GONE);
            }
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A tap the detector handles is consumed here and never reaches the children or the normal
        // click handling.
        if(gestureDetector!=null && gestureDetector.onTouchEvent(ev)){
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
    /**
     * Null until a listener is set, so by default touch dispatch goes straight to the superclass.
     */
    private GestureDetector gestureDetector;

    private OnTeacherClickListener onTeacherClickListener;

    public void setOnTeacherClickListener(OnTeacherClickListener listener) {
        this.onTeacherClickListener = listener;
        // Being clickable makes the layout accept ACTION_DOWN, so the rest of the gesture keeps
        // arriving through dispatchTouchEvent and the detector can see the tap finish.
        setClickable(true);
        // Created only once; later calls just replace the listener, which the tap handler reads at
        // tap time.
        if(gestureDetector==null){
            gestureDetector=new GestureDetector(getContext(),new GestureDetector.SimpleOnGestureListener(){
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    float x=e.getX();
                    int shown=Math.min(infoList.size(),MAX_COUNT);
                    if(shown>0 && onTeacherClickListener!=null){
                        View child=getChildAt(2*shown-1);
                        // A tap right of the last visible name's right edge is ignored. Otherwise
                        // the first name whose right edge lies past x wins, so a tap on an avatar
                        // picks that avatar's own teacher. E.g. with two teachers, a tap on the
                        // second avatar lies past the first name's edge but before the second's,
                        // which gives infoList index 1.
                        if(child.getX()+child.getWidth()>x) {
                            for (int i = 0; i < shown; i++) {
                                View childChild = getChildAt(2*i+1);
                                if (childChild.getX()+childChild.getWidth()>x){
                                    onTeacherClickListener.onTeacherClick(infoList.get(i));
                                    return true;
                                }
                            }
                        }
                    }
                    return false;
                }
            });
        }
    }
    public interface OnTeacherClickListener{
        void onTeacherClick(ITheacherInfo teacher);
    }
}
