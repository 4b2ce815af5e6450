/*
 * Lays out checkbox tags in a flow, each holding an ITagInterface item in its view tag. addTag
 * inflates a checkbox and applies the current size and checkable settings. getCheckedList reads
 * the items back from the checked boxes. isCanChecked applies both to existing tags and to tags
 * added later, while tagHeight and mTagWidth only affect tags added after they are set.
 */
package com.nj.baijiayun.module_common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.baijiayun.basic.utils.DensityUtil;
import com.baijiayun.basic.widget.FlowLayout;
import com.nj.baijiayun.module_common.R;
import com.nj.baijiayun.module_common.bean.ITagInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * 可以多选的tag切换
 */
public class CommonTagViewLayout extends FlowLayout {

    /**
     * Given in dp and converted to pixels in addTag.
     */
    private int tagHeight = 20;
    private boolean isCanChecked = true;
    /**
     * 0 means wrap content. Any other value is used as a pixel width.
     */
    private int mTagWidth = 0;

    public CommonTagViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonTagViewLayout(Context context) {
        super(context, null);
    }

    /**
     * Only affects tags added after this call.
     */
    public void setTagHeight(int tagHeight) {
        this.tagHeight = tagHeight;
    }

    public void setIsCanChecked(boolean isCanChecked) {
        this.isCanChecked = isCanChecked;
        updateEnableState();
    }

    /**
     * Checks each element in order and throws at the first one that is not an ITagInterface. Tags
     * added before it stay: for [a, b, "x"], a and b are added and then the exception is thrown.
     */
    public void addTags(List strings) {
        for (int i = 0; i < strings.size(); i++) {
            if (strings.get(i) instanceof ITagInterface) {
                addTag((ITagInterface) strings.get(i));
            } else {
                throw new IllegalArgumentException("Data in List must be instanceof ITagInterface");
            }
        }
    }

    private void updateEnableState() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setEnabled(isCanChecked);
        }
    }

    public void setTagWdith(int width) {
        mTagWidth = width;
    }

    public void addTag(ITagInterface strings) {
        // Inflated with a null root, so size comes only from the layout params set below.
        CheckBox checkBox = (CheckBox) LayoutInflater.from(getContext()).inflate(R.layout.common_layout_tag_checkbox, null);
        // Formatting with "%s" shows a null content as the text "null".
        checkBox.setText(String.format("%s", strings.getShowContent()));
        // Keeps the item on the view so getCheckedList can return it.
        checkBox.setTag(strings);
        checkBox.setEnabled(isCanChecked);
        checkBox.setLayoutParams(new ViewGroup.MarginLayoutParams(mTagWidth == 0 ? ViewGroup.MarginLayoutParams.WRAP_CONTENT : mTagWidth, DensityUtil.dp2px(tagHeight)));
        addView(checkBox);
    }

    public List<ITagInterface> getCheckedList() {
        List<ITagInterface> list = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            // Skips any child that is not a CheckBox.
            if (getChildAt(i) instanceof CheckBox) {
                CheckBox checkBox = (CheckBox) getChildAt(i);
                if (checkBox.isChecked() && checkBox.getTag() instanceof ITagInterface) {
                    list.add((ITagInterface) checkBox.getTag());
                }

            }
        }
        return list;
    }

}
